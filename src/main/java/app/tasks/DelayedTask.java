/*
 * Runs one delayed step chosen by kind, casting owner to the type that kind expects. Any owner of
 * another type fails at the cast, and a kind not listed runs nothing. Each case returns at once
 * and shares no state with the others.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import app.ads2.AccountStore;
import app.ads2.SoundPlayer;
import app.base.AlertDialogBuilder;
import app.hints.ImageFadeListener;
import app.hints.StateViewModel;
import app.idioms.ui.SelectableAdapter;
import app.listeners.AnimationEndListener;

import com.veltario.idioms.R;
import com.veltario.idioms.practice.PracticeDifficultActivity;

import kotlin.Unit;

/**
 * A delayed step, by kind. Kind 2: a test answer falling away when the time ran out sounds. Kind
 * 7: the hint bulb, lit and jumping after a hint was used, goes back to its resting look. Kind 10:
 * the reset-progress dialog, once its spinner has shown, resets the progress (with an account, after
 * asking for the password) and closes.
 * Kind 13 (typed practice): after the wrong letters have been shown marked, the answer field keeps
 * only its leading letters that match the answer.
 * Kind 6: the voice list shows the stored choice again; the picker stays open for its OK or Cancel.
 */
public final class DelayedTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The sound player comes from the AnimationEndListener's own owner, not from this
                // task's owner.
                SoundPlayer sounds = SoundPlayer.getInstance(((AnimationEndListener) owner).owner);
                sounds.playSound(sounds.swipeSoundId);
                return;
            }
            case 6:
                ((SelectableAdapter) owner).notifyDataSetChanged();
                return;
            case 7: {
                ImageFadeListener listener = (ImageFadeListener) owner;
                listener.imageView.setImageResource(R.drawable.ic_lightbulb);
                // The colour is resolved through the parent's mActivity.
                listener.imageView.setColorFilter(ContextCompat.getColor(listener.parent.mActivity, R.color.hint_grey));
                return;
            }
            case 10: {
                Dialog resetDialog = (Dialog) owner;
                Context context = resetDialog.getContext();
                AccountStore store = AccountStore.getInstance(context);
                // Shared by both reset paths for their messages, which are given as string
                // resource ids.
                Consumer<Integer> toast = messageId -> Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
                // With an account, the reset waits for the typed password; the cancel action only
                // returns Unit, so cancelling resets nothing.
                if (store.hasAccount()) {
                    new AlertDialogBuilder(context).showJustQuestionWithCustomEditText(
                            context.getString(R.string.settings_reset_progress_title),
                            context.getString(R.string.settings_reset_progress_text_confirm), () -> Unit.INSTANCE,
                            password -> {
                                // The typed password is handed on together with the store.
                                new StateViewModel().resetUserActivities(context, store, toast, password);
                                return Unit.INSTANCE;
                            },
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                            context.getString(R.string.settings_password_requested));
                } else {
                    // Without an account, the reset runs at once with no prompt.
                    new StateViewModel().resetUserActivities(context, store, toast);
                }
                // The spinner dialog closes in both paths; with an account, it closes while the
                // password prompt is still open.
                resetDialog.cancel();
                return;
            }
            case 13: {
                PracticeDifficultActivity activity = (PracticeDifficultActivity) owner;
                // With no answer field there is nothing to trim.
                if (activity.answerField == null) {
                    return;
                }
                String entered = activity.answerField.getText().toString();
                int keep = 0;
                // Case is ignored, and the loop stops at the shorter string. Example: answer
                // "Break" and entered "brxak" keep "br".
                while (keep < entered.length() && keep < activity.answer.length()
                        && Character.toLowerCase(entered.charAt(keep)) == Character.toLowerCase(activity.answer.charAt(keep))) {
                    keep++;
                }
                // The kept prefix keeps the user's own casing.
                activity.answerField.setText(entered.substring(0, keep));
                // The cursor moves to the end of the kept text, so typing continues from there.
                activity.answerField.setSelection(keep);
                return;
            }
        }
    }
}
