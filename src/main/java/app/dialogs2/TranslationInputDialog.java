/*
 * Asks the user to type a translation for an idiom. populateContent plays the error sound, builds
 * hint rows for the idiom, and shows either the meaning at position (mode 0) or the display
 * meaning (other modes). It wires a hint text, a check button and a cancel button, and a
 * ButtonTextWatcher keeps the check button disabled while the input is empty.
 */
package app.dialogs2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hints.HintRowBuilder;
import app.model.Idiom;
import app.subscription.MultiClickListener;
import app.ui.CopyableTextHelper;
import app.voice.dialog.ActionClickListener;
import app.voice.dialog.DelayedClickListener;

import com.veltario.idioms.R;

public final class TranslationInputDialog extends BaseDialog {
    public final int position;
    public final Idiom item;
    public final int mode;
    public results.ResultCallback listener;

    /**
     * position must be a valid index into item.getMeaningTexts() in every mode, because that list is
     * read before the mode is checked.
     */
    public TranslationInputDialog(Context context, Idiom item, int position, int mode) {
        super(context, 0.8f);
        this.item = item;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public final void populateContent() {
        this.soundPlayer.playSound(this.soundPlayer.errorSoundId);
        View body = this.getLayoutInflater().inflate(R.layout.dialog_translation_input, null);
        LinearLayout wordLayout = body.findViewById(R.id.words_layout);
        HintRowBuilder builder = new HintRowBuilder(this.getContext(), wordLayout, item);
        builder.buildRows();
        TextView meaningText = body.findViewById(R.id.content_text);
        TextView input = body.findViewById(R.id.new_translation_input);
        meaningText.setText((CharSequence) item.getMeaningTexts().get(position));
        // Mode 0 keeps the meaning at position. Every other mode overwrites it with the display
        // meaning and later replaces the header, subheader and hint texts.
        if (mode == 0) {
            meaningText.setText((CharSequence) item.getMeaningTexts().get(position));
        } else {
            meaningText.setText(item.getDisplayMeaning());
        }

        CopyableTextHelper copyableText = new CopyableTextHelper(getContext());
        // The copy helper is attached to whichever meaning text is shown.
        copyableText.attach(meaningText);
        TextView hintText = body.findViewById(R.id.answer_hint_text);
        if (mode == 0) {
            // The hint becomes INVISIBLE when the shown text already equals the word, ignoring
            // case. It keeps its space in the layout.
            if (((String)item.getMeaningTexts().get(position)).equalsIgnoreCase(item.getMeaningWord(position))) {
                hintText.setVisibility(View.INVISIBLE);
            }
        } else {
            if (item.getDisplayMeaning().equalsIgnoreCase(item.getTranslationWord())) {
                hintText.setVisibility(View.INVISIBLE);
            }

            TextView headerText = body.findViewById(R.id.text_header);
            TextView subheaderText = body.findViewById(R.id.text_subheader);
            headerText.setText(this.getContext().getResources().getString(R.string.translation_header));
            subheaderText.setText(this.getContext().getResources().getString(R.string.translation_subheader));
            hintText.setText(this.getContext().getResources().getString(R.string.translation_hint));
        }

        app.ads2.AccountStore settings = app.ads2.AccountStore.getInstance(this.getContext());
        // The hint text passes the meaning view, the input and the settings to
        // DelayedClickListener with code 4.
        hintText.setOnClickListener(new DelayedClickListener(this, meaningText, input, settings, 4));
        Button checkButton = body.findViewById(R.id.save_button);
        // MultiClickListener with code 2 receives the input and the settings.
        checkButton.setOnClickListener(new MultiClickListener(this, input, settings, 2));
        Button cancelButton = body.findViewById(R.id.button_dismiss);
        // Disabled here because the input starts empty and ButtonTextWatcher only reacts to later
        // changes. Without this line the check button could be pressed with no text.
        checkButton.setEnabled(false);
        // Cancel sends code 12 to ActionClickListener.
        cancelButton.setOnClickListener(new ActionClickListener(this, 12));
        input.addTextChangedListener(new ButtonTextWatcher(this, checkButton));
        this.setBody(body);
    }
}
