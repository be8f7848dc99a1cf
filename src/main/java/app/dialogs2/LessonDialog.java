/*
 * Builds a dialog body in one of two modes fixed by the constructor: a voice picker (kind 0) or an
 * idiom detail sheet (kind 1). Each constructor pairs kind with the right store in prefs2:
 * HintSettings for the picker, AccountStore for details; the details constructor also puts the
 * idiom in selection. populateContent casts prefs2 and selection back according to kind, so kind
 * and these fields must stay in step. In the picker, the adapter and DialogButtonListener2 read
 * selection; in the detail sheet, the idiom drives an animated progress bar, hint rows, one row
 * per meaning with its examples, and a close button.
 */
package app.dialogs2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.dialogs.ClickActionHandler;
import app.hints.HintRowBuilder;
import app.hints.PopupController;
import app.hints.VoiceOption;
import app.idioms.ui.SelectableAdapter;
import app.model.Idiom;
import app.ui.CopyableTextHelper;
import app.voice.dialog.ActionClickListener2;

import ads.AdRequestParams;

import callbacks.FragmentCallback;

public final class LessonDialog extends BaseDialog {
    public final TextView summaryView;
    /**
     * Holds a VoiceOption in kind 0 and an Idiom in kind 1; kind 0 starts as null and stays null
     * if no voice is available.
     */
    public Object selection;
    public final Object prefs2;
    /**
     * 0 means voice picker; any other value takes the detail-sheet branches in getStyle and
     * populateContent.
     */
    public final int kind;

    /**
     * Kind 1: the idiom becomes selection, and AccountStore supplies the hint mode checked in the
     * meanings loop.
     */
    public LessonDialog(Context context, Idiom idiom, TextView summaryView) {
        super(context, 0.9F);
        this.kind = 1;
        AccountStore prefs2 = AccountStore.getInstance(context);
        this.prefs2 = prefs2;
        this.selection = idiom;
        this.summaryView = summaryView;
    }

    /**
     * Kind 0: selection is not set here; populateContent fills it only when a voice is available.
     */
    public LessonDialog(Context context, TextView summaryView) {
        super(context, 0.9F);
        Context ctx = context;
        this.kind = 0;
        this.summaryView = summaryView;
        HintSettings prefs2 = HintSettings.getInstance(ctx);
        this.prefs2 = prefs2;
    }

    @Override
    public int getStyle() {
        // The picker asks for style 2; the detail sheet keeps the base style.
        switch (this.kind) {
            case 0:
                return 2;
            default:
                return super.getStyle();
        }
    }

    @Override
    public final void populateContent() {
        switch (this.kind) {
            case 0: {
                this.setIcon(R.drawable.ic_dialog_voice);
                this.setTitle(this.getContext().getString(R.string.select_voice));
                LayoutInflater inflater = this.getLayoutInflater();
                View selectVoiceView = inflater.inflate(R.layout.dialog_voice_picker, null);
                String savedVoiceName = AccountStore.getInstance(this.getContext()).getSelectedVoice();
                // initialOption always reflects the saved voice, while selection gets that voice
                // only when HintSettings reports a voice available, so the play button and the
                // grid's selection can differ.
                VoiceOption initialOption = VoiceOption.fromVoiceName(savedVoiceName);
                HintSettings prefs2 = (HintSettings) this.prefs2;
                if (prefs2.isVoiceAvailable()) {
                    this.selection = VoiceOption.fromVoiceName(savedVoiceName);
                }

                RecyclerView recyclerView = selectVoiceView.findViewById(R.id.rv_voices);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
                // Every VoiceOption value is shown, copied into an ArrayList so the adapter gets a
                // resizable list rather than the fixed-size one from Arrays.asList.
                List list = Arrays.asList(VoiceOption.values());
                ArrayList<VoiceOption> voiceOptions = new ArrayList(list);
                VoiceOption selection = (VoiceOption) this.selection;
                recyclerView.setAdapter(new SelectableAdapter(this.getContext(), voiceOptions, selection, new FragmentCallback(this, 24)));
                TextView playBtn = selectVoiceView.findViewById(R.id.button_alt);
                playBtn.setOnClickListener(new ActionClickListener2(10, this, initialOption));
                LinearLayout optionsLayout = selectVoiceView.findViewById(R.id.details_options);
                TextView purchaseVoicesView = selectVoiceView.findViewById(R.id.button_confirm_voice);

                // Purchased: the upsell options are hidden and the confirm button commits the
                // selection through action 0. Not purchased: the options are shown, the buy button
                // opens the purchase screen through action 1, and the confirm button is only
                // recolored, with no listener set here.
                if (prefs2.isPurchased()) {
                    optionsLayout.setVisibility(View.GONE);
                    purchaseVoicesView.setOnClickListener((View.OnClickListener)(new DialogButtonListener2(this, 0)));
                } else {
                    optionsLayout.setVisibility(View.VISIBLE);
                    Button okBtn = selectVoiceView.findViewById(R.id.video_unlock_feature_buy);
                    okBtn.setOnClickListener((View.OnClickListener)(new DialogButtonListener2(this, 1)));
                    purchaseVoicesView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.text_accent));
                }
                this.setBody(selectVoiceView);
                return;
            }
            default: {
                View view = this.getLayoutInflater().inflate(R.layout.dialog_word_details, null);
                Context ctx = this.getContext();
                // One helper is shared by every question, hint and example text attached below.
                CopyableTextHelper copyableText = new CopyableTextHelper(ctx);
                ProgressBar progressBar = view.findViewById(R.id.word_progress_bar);
                TextView percentageTextView = view.findViewById(R.id.word_progress_text);
                Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.progress_repeat);

                progressBar.setProgressDrawable(drawable);
                // Start and end values for the animator; the end is filled in once the percentage
                // is known.
                int[] initialAndTargetProgress = {0, 0};
                ObjectAnimator objectAnimator;
                int progress = 0;
                Idiom idiom = (Idiom)this.selection;
                progressBar.setOnLongClickListener(new RepeatInfoLongClickListener(this, progressBar, idiom));
                // repeatPercent turns the repeat count into a whole percentage, which is shown as
                // text and drives the bar target.
                progress = app.stats.ProgressMath.repeatPercent(idiom.repeatCount);


                percentageTextView.setText(String.valueOf(progress));
                // Scaled by 100: a percentage of 40 gives the animator a target of 4000, reached
                // over one second with deceleration.
                initialAndTargetProgress[1] = progress * 100;
                objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", initialAndTargetProgress);
                objectAnimator.setDuration(1000);
                objectAnimator.setInterpolator(new DecelerateInterpolator());
                objectAnimator.start();
                LinearLayout progressRowContainer = view.findViewById(R.id.words_layout);
                // HintRowBuilder adds its rows for this idiom into words_layout.
                HintRowBuilder builder = new HintRowBuilder(this.getContext(), progressRowContainer, idiom);
                builder.buildRows();

                ArrayList<String> meaningTexts = idiom.getMeaningTexts();
                LinearLayout meanings = view.findViewById(R.id.details_meanings);

                // Index i is shared by meaningTexts, idiom.examples and PopupController, so
                // examples must have a list at the index of every non-blank meaning; skipped
                // blanks still advance i, which keeps the lists aligned.
                for (int i = 0; i < meaningTexts.size(); ++i) {
                    // Entries that are empty or a single space produce no row.
                    if (!meaningTexts.get(i).isEmpty() && !meaningTexts.get(i).equals(" ")
                            && meaningTexts.get(i) != null) {
                        LinearLayout meaningRow = (LinearLayout) LayoutInflater.from(this.getContext())
                                .inflate(R.layout.layout_word_meaning, null, false);
                        LinearLayout contentContainer = meaningRow.findViewById(R.id.meaning_content);
                        Idiom popupIdiom = (Idiom) this.selection;
                        // contentContainer is assigned before inflateView, and the controller's
                        // question and hint views are used only after that call.
                        PopupController popupController = new PopupController(this.getContext(), meaningRow, popupIdiom, summaryView, i);
                        popupController.contentContainer = contentContainer;
                        popupController.inflateView();
                        copyableText.attach(popupController.questionText);
                        AccountStore account = (AccountStore) this.prefs2;
                        // Hints appear only in hint mode 1; any other mode, or a null store, hides
                        // the hint icon and container instead of filling them.
                        if (account != null && account.getHintMode() == 1) {
                            popupController.updateHint();
                            copyableText.attach(popupController.hintText);
                        } else {
                            popupController.hintIcon.setVisibility(View.GONE);
                            popupController.hintContainer.setVisibility(View.GONE);
                        }

                        LinearLayout examples = meaningRow.findViewById(R.id.examples_layout);
                        ArrayList exampleTexts = (ArrayList) idiom.examples.get(i);

                        for (int j = 0; j < exampleTexts.size(); ++j) {
                            LinearLayout exampleRow = (LinearLayout) LayoutInflater.from(this.getContext())
                                    .inflate(R.layout.dialog_word_example, null, false);
                            String text = (String) exampleTexts.get(j);
                            // Only the final example of the meaning is flagged; with three
                            // examples, only j = 2 gives true.
                            boolean isLast = j == exampleTexts.size() - 1;
                            Idiom exampleIdiom = (Idiom) this.selection;
                            AdRequestParams adRequestParams = new AdRequestParams(this.getContext(), exampleRow, text, isLast, exampleIdiom);
                            copyableText.attach((TextView) adRequestParams.textView);
                            examples.addView(exampleRow);
                        }

                        // Each row's button gets its own meaning index.
                        meaningRow.findViewById(R.id.show_more_button).setOnClickListener(new ActionClickListener(this, i, 1));
                        meanings.addView(meaningRow);
                        // Started after the row has been added to the meanings layout.
                        popupController.playLoadingAnimation();
                    }
                }

                // A blank TextView added after all meaning rows adds trailing space, sized like
                // word text and padded like the dialog edges.
                TextView addedEmptyView = new TextView(this.getContext());
                // COMPLEX_UNIT_PX matches getDimension, which already
                // returns pixels.
                addedEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimension(R.dimen.word_text));
                // getDimension returns float pixels; the int casts drop any fraction.
                addedEmptyView.setPadding((int) this.getContext().getResources().getDimension(R.dimen.dialog_padding_side), (int) this.getContext().getResources().getDimension(R.dimen.dialog_padding_top), (int) this.getContext().getResources().getDimension(R.dimen.dialog_padding_side), (int) this.getContext().getResources().getDimension(R.dimen.dialog_padding_top));
                meanings.addView(addedEmptyView);
                view.findViewById(R.id.ok_close).setOnClickListener(new ClickActionHandler(this, 17));
                this.setBody(view);
                return;
            }
        }
    }
}
