/*
 * Dispatches a click to one of five behaviours chosen by mode: highlighting one language row,
 * starting the next test round with a slide-up animation, finding and calling an android:onClick
 * method by name, dismissing the loading overlay, or saving an edited meaning or translation. The
 * meaning of primary, secondary, owner and extra depends on the mode. owner and extra are not
 * final because mode 2 stores the Context and Method it finds on the first click and reuses them
 * on later clicks.
 */
package app.voice.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.veltario.idioms.R;

import com.veltario.idioms.tests.TestActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import app.ads2.AccountStore;
import app.dialogs2.TranslationInputDialog;
import app.hints.ResultItemViewHolder;
import app.idioms.ui.LoadProgressTask;
import app.idioms.ui.TestListAdapter;
import app.languages.Language;
import app.listeners.TestSlideAnimationListener;
import app.model.Idiom;

public final class DelayedClickListener implements View.OnClickListener {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public Object owner;
    public Object extra;

    /**
     * Fixes mode 2 and leaves owner and extra null, so the first click starts the method search.
     */
    public DelayedClickListener(View view, String methodName) {
        this.mode = 2;
        this.owner = null;
        this.extra = null;
        this.primary = view;
        this.secondary = methodName;
    }

    /**
     * The parameter order is owner, primary, secondary, extra, mode, which is not the field order;
     * the callers must supply the types the chosen mode casts to.
     */
    public DelayedClickListener(Object owner, Object primary, Object secondary, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        int mode = this.mode;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch(mode) {
            case 0:
                // Every row holder in the list is unstyled first, then the clicked holder is
                // styled, so at most one row in the list shows as selected.
                Iterator it = ((ArrayList) primary).iterator();
                while (it.hasNext()) {
                    ((ResultItemViewHolder) it.next()).applySelectedStyle(false);
                }
                ((ResultItemViewHolder) secondary).applySelectedStyle(true);
                TranslationLanguagePanel listPanel = (TranslationLanguagePanel) this.owner;
                Language selectedLanguage = (Language) this.extra;
                listPanel.selectedLanguage = selectedLanguage;
                // The choice is kept both on the panel and in AccountStore.
                AccountStore.getInstance(listPanel.context).setLanguage(selectedLanguage);
                return;
            case 1:
                TestActivity testActivity = (TestActivity) this.owner;
                // After the questions are prepared, difficulty and wrongOptionCount each go up by
                // one and the round and index counters reset to 0, all before loadQuestion reads
                // them.
                testActivity.prepareQuestions();
                testActivity.difficulty++;
                testActivity.wrongOptionCount++;
                testActivity.attemptsThisRound = 0;
                testActivity.currentIndex = 0;
                testActivity.loadQuestion();
                AnticipateOvershootInterpolator overshootInterpolator = new AnticipateOvershootInterpolator();
                View layout = (LinearLayout) this.extra;
                // The integer start and end values are promoted to floats, so the layout slides up
                // by its own measured height; for example, a 300 px tall layout ends 300 px above
                // its start, while an unmeasured layout (height 0) does not move.
                Animation slideAnimation = new TranslateAnimation(0.0f, 0.0f, 0, -layout.getMeasuredHeight());
                slideAnimation.setDuration(600);
                slideAnimation.setInterpolator(overshootInterpolator);
                layout.startAnimation(slideAnimation);
                // The listener is set right after startAnimation; this still works because the
                // animation only begins on the next draw pass.
                slideAnimation.setAnimationListener(new TestSlideAnimationListener(testActivity, (RelativeLayout) primary, (RelativeLayout) secondary));
                return;
            case 2:
                // The search runs only while extra is still null; once a method is cached, later
                // clicks skip straight to invoke.
                if ((Method) this.extra == null) {
                    View clickedView = (View) primary;
                    Context context = clickedView.getContext();
                    while (true) {
                        String methodName = (String) secondary;
                        // Reaching null means no context in the chain has the method. The message
                        // names the method, the view class and, when the id is not NO_ID, its
                        // resource entry name.
                        if (context == null) {
                            int id = clickedView.getId();
                            String idText = id != View.NO_ID
                                    ? " with id '" + clickedView.getContext().getResources().getResourceEntryName(id) + "'"
                                    : "";
                            String message = new StringBuilder("Could not find method ").append(methodName).append(
                                    "(View) in a parent or ancestor Context for android:onClick attribute defined on view ")
                                    .append(clickedView.getClass()).append(idText).toString();
                            throw new IllegalStateException(message);
                        }
                        try {
                            // getMethod finds only public methods, inherited ones included, and
                            // throws NoSuchMethodException instead of returning null; that
                            // exception is swallowed so the search moves on to the next context.
                            if (!context.isRestricted()) {
                                Method method = context.getClass().getMethod(methodName, View.class);
                                if (method != null) {
                                    this.extra = method;
                                    this.owner = context;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException unused) {
                        }
                        // A ContextWrapper is unwrapped to its base context and checked again; a
                        // plain Context that lacks the method ends the chain with null, which
                        // throws on the next pass.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                            continue;
                        }
                        context = null;
                    }
                }
                try {
                    ((Method) this.extra).invoke((Context) this.owner, view);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e2) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e2);
                }
            case 3:
                ((DrawerLayout) primary).removeView((RelativeLayout) secondary);
                LoadProgressTask progressTask = ((TestListAdapter) this.owner).progressTask;
                ((Handler) this.extra).removeCallbacks(progressTask);
                return;
            default:
                TranslationInputDialog translationInputDialog = (TranslationInputDialog) this.owner;
                int dialogMode = translationInputDialog.mode;
                TextView meaningText = (TextView) primary;
                TextView input = (EditText) secondary;
                Idiom idiom = translationInputDialog.item;
                // Dialog mode 0 edits one meaning at the dialog's position; any other mode edits
                // the translation for the stored language.
                if (dialogMode == 0) {
                    int pos = translationInputDialog.position;
                    String meaningWord = idiom.getMeaningWord(pos);
                    Context context = translationInputDialog.getContext();
                    int idiomId = idiom.id;
                    // The database is updated first, then the in-memory meanings list at the same
                    // index, so the row text matches what was saved.
                    Idiom.updateMeaning(context, idiomId, pos, meaningWord);
                    ArrayList meanings = idiom.meanings;
                    // ArrayList.set throws IndexOutOfBoundsException if pos is outside the list.
                    meanings.set(pos, meaningWord);
                    idiom.meanings = meanings;
                    meaningText.setText(meaningWord);
                    input.setText("");
                    translationInputDialog.listener.onTextSaved(meaningWord);
                } else {
                    // For this branch extra must be an AccountStore, and a null language from
                    // getLanguage would throw here.
                    String languageCode = ((AccountStore) this.extra).getLanguage().code;
                    String translationWord = idiom.getTranslationWord();
                    Context context = translationInputDialog.getContext();
                    int idiomId = idiom.id;
                    Idiom.updateTranslation(context, languageCode, idiomId, translationWord);
                    idiom.translation = translationWord;
                    meaningText.setText(translationWord);
                    input.setText("");
                    // Saving a new translation also clears the idiom's meaningTranslation.
                    idiom.meaningTranslation = "";
                    translationInputDialog.listener.onTextSaved(translationWord);
                }
                // The dialog closes after either branch, then a short toast shows the saved
                // message using the dialog's context.
                translationInputDialog.dismiss();
                Toast.makeText(translationInputDialog.getContext(), "" + translationInputDialog.getContext().getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
