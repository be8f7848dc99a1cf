package app.dialogs2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hints.HintRowBuilder;
import app.model.Idiom;
import app.subscription.MultiClickListener;
import app.ui.CircleProgressHelper;
import app.voice.dialog.ActionClickListener;
import app.voice.dialog.DelayedClickListener;

/**
 * Asks the user to type an answer for a word. Mode 0 shows the meaning at position; any other mode
 * shows the display meaning with different header texts.
 */
public final class TranslationInputDialog extends BaseDialog {
    public final int position;
    public final Idiom item;
    public final int mode;
    public results.ResultCallback listener;

    /**
     * nword must be a valid index into item.getMeaningTexts() in every mode, because that list is
     * read before the mode is checked.
     */
    public TranslationInputDialog(Context context, Idiom item, int nword, int mode) {
        super(context, 0.8f);
        this.item = item;
        this.mode = mode;
        this.position = nword;
    }

    @Override
    public final void populateContent() {
        // The error sound plays each time the content is built.
        this.prefs.playSound(this.prefs.errorSoundId);
        View body = this.getLayoutInflater().inflate(2131492954, null);
        LinearLayout wordLayout = body.findViewById(2131297224);
        HintRowBuilder builder = new HintRowBuilder(this.getContext(), wordLayout, item);
        builder.buildRows();
        TextView meaningText = body.findViewById(2131296533);
        TextView input = body.findViewById(2131296850);
        meaningText.setText((CharSequence) item.getMeaningTexts().get(position));
        if (mode == 0) {
            meaningText.setText((CharSequence) item.getMeaningTexts().get(position));
        } else {
            meaningText.setText(item.getDisplayMeaning());
        }

        CircleProgressHelper formatter = new CircleProgressHelper(getContext());
        // Formatting runs after the mode-specific text has been set, so it applies to the text
        // that is actually shown.
        formatter.attach(meaningText);
        TextView hintText = body.findViewById(2131296390);
        if (mode == 0) {
            // The hint becomes INVISIBLE (4) when the shown text already equals the word, ignoring
            // case. It keeps its space in the layout.
            if (((String)item.getMeaningTexts().get(position)).equalsIgnoreCase(item.getMeaningWord(position))) {
                hintText.setVisibility(4);
            }
        } else {
            if (item.getDisplayMeaning().equalsIgnoreCase(item.getTranslationWord())) {
                hintText.setVisibility(4);
            }

            TextView headerText = body.findViewById(2131297133);
            TextView subheaderText = body.findViewById(2131297134);
            headerText.setText(this.getContext().getResources().getString(2131886820));
            subheaderText.setText(this.getContext().getResources().getString(2131886706));
            hintText.setText(this.getContext().getResources().getString(2131886707));
        }

        app.ads2.AccountStore tracker = app.ads2.AccountStore.getInstance(this.getContext());
        hintText.setOnClickListener(new DelayedClickListener(this, meaningText, input, tracker, 4));
        Button checkButton = body.findViewById(2131296995);
        checkButton.setOnClickListener(new MultiClickListener(this, input, tracker, 2));
        Button cancelButton = body.findViewById(2131296466);
        // The check button starts disabled. The watcher added below enables it only on later text
        // changes, not for text already in the field.
        checkButton.setEnabled(false);
        cancelButton.setOnClickListener(new ActionClickListener(this, 12));
        input.addTextChangedListener(new ButtonTextWatcher(this, checkButton));
        this.setBody(body);
    }
}
