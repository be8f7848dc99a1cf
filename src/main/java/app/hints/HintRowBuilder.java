package app.hints;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltario.idioms.R;

import org.apmem.tools.layouts.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialogs.ClickActionHandler;
import app.listeners.ClickActionListener;
import app.lesson.BaseLessonActivity;
import app.model.Idiom;
import app.views.PronunciationRequest;

/**
 * Adds one row per phrase to the container, each with a speaker icon that carries the matching
 * spoken text and a microphone icon that checks the user's pronunciation of it.
 */
public final class HintRowBuilder {
    public final int iconResId;
    public final Context context;
    public final LinearLayout container;
    public final float paddingStart;
    public final float spacing;
    public Idiom idiom;
    public LinearLayout currentRow;

    public HintRowBuilder(Context context, LinearLayout container, Idiom idiom) {
        this.context = context;
        this.container = container;
        this.idiom = idiom;
        // getDimension returns pixels, so padding and spacing follow the screen density.
        this.paddingStart = context.getResources().getDimension(R.dimen.hint_row_padding);
        this.spacing = context.getResources().getDimension(R.dimen.hint_row_spacing);
        this.iconResId = R.drawable.ic_speaker_mute;
    }

    public void buildRows() {
        // currentRow here is the row from the previous call, and it is null on the first call.
        WordFlowBuilder builder = new WordFlowBuilder(context, idiom.idiom, paddingStart, spacing, true, currentRow);
        List<FlowLayout> rows = new ArrayList<>();

        // Convert each phrase into a flow layout row
        for (int j = 0; j < builder.phrases.size(); j++) {
            // Words are split on single spaces, so doubled spaces produce empty words.
            List<String> words = Arrays.asList(((String) builder.phrases.get(j)).split(" "));
            FlowLayout row = builder.buildFlowLayout(new ArrayList<>(words));
            rows.add(row);
        }

        // Setup audio and add rows to UI
        ArrayList<String> pronunciations = builder.spokenText;
        for (int i = 0; i < rows.size(); i++) {
            currentRow = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.haeder_speaker_right, null, false);

            // spokenText is indexed by row, so it needs at least as many entries as there are
            // phrases.
            String text = pronunciations.get(i);
            ImageView speakerIcon = currentRow.findViewById(R.id.idiomIcon);
            speakerIcon.setImageResource(iconResId);
            speakerIcon.setOnClickListener(new ClickActionListener(1, this, text));
            currentRow.findViewById(R.id.pronounceIcon).setOnClickListener(
                    new ClickActionHandler(new PronunciationRequest(activityOf(context), idiom, text), 2));

            ((LinearLayout) currentRow.findViewById(R.id.headerTextHolder)).addView(rows.get(i));
            container.addView(currentRow);
        }
    }

    /** The activity behind a dialog's themed context. */
    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * Leaves idiom null, so it has to be set before buildRows is called.
     */
    public HintRowBuilder(BaseLessonActivity context, LinearLayout container, float paddingStart, float spacing) {
        this.context = context;
        this.container = container;
        this.paddingStart = paddingStart;
        this.spacing = spacing;
        this.iconResId = R.drawable.ic_speaker_mute;
    }
}
