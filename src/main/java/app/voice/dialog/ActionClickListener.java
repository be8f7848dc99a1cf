/*
 * Runs one of several small click actions, chosen by an integer code given at construction. Each
 * code casts the stored target to the type that action expects. Rows and listeners in this package
 * create it with a target and a code: NightModeRow passes itself with code 0, and
 * CheckedChangeListener passes a NotificationRow with code 1 and a Context with code 2. A target
 * of the wrong type for its code throws ClassCastException when clicked. Codes with no case of
 * their own, such as 9, fall to the default branch, which runs the target as a Runnable.
 */
package app.voice.dialog;

import textfield.EditableFieldHolder;
import textfield.ListItemHolder;
import textfield.PasswordFieldHost;
import form.FormHolder;
import ads.AdRequestParams;
import app.ads2.AppSettingsLoader;
import app.dialogs2.DurationPickerDialog;
import app.dialogs2.SpeechInputDialog;
import app.dialogs2.TranslationInputDialog;
import app.hints.SpeechCache;
import app.subscription.LimitedSubscriptionFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veltario.idioms.MainActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 回调目标对象。<p>
     * 作用：保存需要执行动作的对象（Fragment/设置行/View 等）。<p>
     */
    public final Object target;

    /**
     * 动作类型编码，决定 onClick 中执行的分支。<p>
     */
    public final int action;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The code is final, so each instance performs one fixed action; the clicked view argument
        // is never used.
        switch (this.action) {
            case 0: {
                NightModeRow nightModeRow = (NightModeRow) this.target;
                // The mode is cycled before the icon is redrawn, so updateIcon runs after the
                // change.
                nightModeRow.themeHelper.cycleNightMode();
                nightModeRow.updateIcon();
                return;
            }
            case 1:
                ((NotificationRow) this.target).messagePanel.setVisibility(View.GONE);
                return;
            case 2: {
                Intent intent;
                // Android 12 (API S) and later get the exact-alarm permission screen, which older
                // releases lack; older releases get the app details page instead. Both use the
                // package URI built below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                }
                Context context = (Context) this.target;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                // NEW_TASK is needed because the target may be a non-Activity Context, and
                // starting an activity from one without this flag fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            case 3: {
                Fragment fragment = (LimitedSubscriptionFragment) this.target;
                Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TOP brings MainActivity forward and drops any activities
                // above it if it is already in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
                // The host is finished only while the fragment is still attached, because
                // requireActivity throws when there is no activity.
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    fragment.requireActivity().finish();
                }
                return;
            }
            case 4: {
                AdRequestParams params = (AdRequestParams) this.target;
                SpeechCache.getInstance((Context) params.context).speak((String) params.text, false);
                return;
            }
            case 5:
                ((FormHolder) this.target).inputField.setError(null);
                return;
            case 6: {
                EditableFieldHolder holder = (EditableFieldHolder) this.target;
                EditText editText = holder.editText;
                // With no field the click does nothing. Otherwise the text is cleared in place
                // through its Editable, then the holder refreshes its icon state.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.refreshIconState();
                }
                return;
            }
            case 7:
                ((ListItemHolder) this.target).toggle();
                return;
            case 8: {
                PasswordFieldHost host = (PasswordFieldHost) this.target;
                EditText passwordField = host.passwordField;
                if (passwordField != null) {
                    // The caret position is saved before the transformation changes and put back
                    // afterwards. A value of -1, meaning no selection, is skipped.
                    int selectionEnd = passwordField.getSelectionEnd();
                    TextView current = host.passwordField;
                    // A field masked by PasswordTransformationMethod is switched to plain text.
                    // Any other state, including no transformation at all, is masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        host.passwordField.setTransformationMethod(null);
                    } else {
                        host.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        host.passwordField.setSelection(selectionEnd);
                    }
                    host.refreshIconState();
                }
                return;
            }
            case 10:
                ((SpeechInputDialog) this.target).dismiss();
                return;
            case 11: {
                Dialog dialog = (DurationPickerDialog) this.target;
                // The purchase screen opens with the dialog's own context, and the dialog itself
                // stays open.
                AppSettingsLoader.getInstance(dialog.getContext()).openPurchaseScreen(dialog.getContext(), null);
                return;
            }
            case 12:
                ((TranslationInputDialog) this.target).dismiss();
                return;
            case 13: {
                RelativeLayout layout = (RelativeLayout) this.target;
                // Children are removed before hiding. INVISIBLE keeps the layout's space reserved,
                // unlike GONE.
                layout.removeAllViews();
                layout.setVisibility(View.INVISIBLE);
                return;
            }
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
