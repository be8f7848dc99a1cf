package app.dialogs2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import app.ui.CircleProgressHelper;
import app.voice.dialog.ActionClickListener2;

import ads.AdRequestParams;

import callbacks.FragmentCallback;

/**
 * kind 0 is the voice picker, kind 1 the idiom details. prefs2 is a HintSettings for kind 0 and an
 * AccountStore for kind 1; the casts in populateContent depend on that pairing.
 */
public final class LessonDialog extends BaseDialog {
    public final TextView summaryView;
    public Object selection;
    public final Object prefs2;
    public final int kind;

    public LessonDialog(Context context, Idiom idiom, TextView summaryView) {
        super(context, 0.9F);
        this.kind = 1;
        AccountStore prefs2 = AccountStore.getInstance(context);
        this.prefs2 = prefs2;
        this.selection = idiom;
        this.summaryView = summaryView;
    }

    /**
     * selection starts null here and is set in populateContent only when a voice is available.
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
                this.setIcon(2131231110);
                this.setTitle(this.getContext().getString(2131886746));
                LayoutInflater inflater = this.getLayoutInflater();
                View selectVoiceView = inflater.inflate(2131492961, null);
                // initialOption is always derived from the saved voice, even when selection stays
                // null, so the play button gets a value either way.
                String savedVoiceName = AccountStore.getInstance(this.getContext()).getSelectedVoice();
                VoiceOption initialOption = VoiceOption.fromVoiceName(savedVoiceName);
                HintSettings prefs2 = (HintSettings) this.prefs2;
                if (prefs2.isVoiceAvailable()) {
                    this.selection = VoiceOption.fromVoiceName(savedVoiceName);
                }

                RecyclerView recyclerView = (RecyclerView)selectVoiceView.findViewById(2131296993);
                recyclerView.setHasFixedSize(true);
                Context ctx2 = this.getContext();
                recyclerView.setLayoutManager(new GridLayoutManager(ctx2, 3));
                List list = Arrays.asList(VoiceOption.values());
                ArrayList<VoiceOption> voiceOptions = new ArrayList(list);
                VoiceOption selection = (VoiceOption) this.selection;
                // The adapter receives the current selection, which may be null.
                recyclerView.setAdapter(new SelectableAdapter(this.getContext(), voiceOptions, selection, new FragmentCallback(this, 24)));
                TextView playBtn = (TextView)selectVoiceView.findViewById(2131296424);
                playBtn.setOnClickListener((View.OnClickListener)(new ActionClickListener2(10, this, initialOption)));
                LinearLayout optionsLayout = selectVoiceView.findViewById(2131296569);
                TextView purchaseVoicesView = selectVoiceView.findViewById(2131296455);

                // Purchased: options are hidden and purchaseVoicesView confirms the choice.
                // Otherwise the options show, okBtn leads to the purchase screen, and
                // purchaseVoicesView only gets a new colour with no listener here.
                if (prefs2.isPurchased()) {
                    optionsLayout.setVisibility(8);
                    purchaseVoicesView.setOnClickListener((View.OnClickListener)(new DialogButtonListener2(this, 0)));
                } else {
                    optionsLayout.setVisibility(View.VISIBLE);
                    Button okBtn = selectVoiceView.findViewById(2131296446);
                    okBtn.setOnClickListener((View.OnClickListener)(new DialogButtonListener2(this, 1)));
                    purchaseVoicesView.setTextColor(ContextCompat.getColor(this.getContext(), 2131099707));
                }
                this.setBody(selectVoiceView);
                return;
            }
            default: {
                View view = this.getLayoutInflater().inflate(2131492965, null);
                Context ctx = this.getContext();
                CircleProgressHelper circleProgressHelper = new CircleProgressHelper(ctx);
                ProgressBar progressBar = view.findViewById(2131297226);
                TextView percentageTextView = view.findViewById(2131297225);
                Drawable drawable = ContextCompat.getDrawable(this.getContext(), 2131231225);

                progressBar.setProgressDrawable(drawable);
                int[] initialAndTargetProgress = {0, 0};
                ObjectAnimator objectAnimator;
                int progress = 0;
                Idiom idiom = (Idiom)this.selection;
                progressBar.setOnLongClickListener((View.OnLongClickListener)(new RepeatInfoLongClickListener(this, progressBar, idiom)));
                progress = app.stats.ProgressMath.repeatPercent(idiom.repeatCount);


                percentageTextView.setText(String.valueOf(progress));
                // The text shows the raw value while the bar animates from 0 to value×100 over one
                // second; e.g. 3 shows "3" and fills the bar to 300.
                initialAndTargetProgress[1] = progress * 100;
                objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", initialAndTargetProgress);
                objectAnimator.setDuration((long)1000);
                objectAnimator.setInterpolator(new DecelerateInterpolator());
                objectAnimator.start();
                LinearLayout progressRowContainer = view.findViewById(2131297224);
                Context rowContext = this.getContext();
                HintRowBuilder builder = new HintRowBuilder(rowContext, progressRowContainer, idiom);
                builder.buildRows();

                ArrayList<String> meaningTexts = idiom.getMeaningTexts();
                LinearLayout meanings = view.findViewById(2131296562);

                // Blank meanings (empty or a single space) are skipped, but i stays the original
                // index, so examples.get(i), the popup and the row button still point at the
                // matching meaning.
                for (int i = 0; i < meaningTexts.size(); ++i) {
                    if (!((String) meaningTexts.get(i)).isEmpty() && !((String) meaningTexts.get(i)).equals(" ")
                            && meaningTexts.get(i) != null) {
                        LinearLayout meaningRow = (LinearLayout) LayoutInflater.from(this.getContext())
                                .inflate(2131493032, null, false);
                        LinearLayout contentContainer = meaningRow.findViewById(2131296773);
                        Context popupContext = this.getContext();
                        TextView summaryView = this.summaryView;
                        Idiom popupIdiom = (Idiom) this.selection;
                        PopupController popupController = new PopupController(popupContext, meaningRow, popupIdiom, summaryView, i);
                        popupController.contentContainer = contentContainer;
                        popupController.inflateView();
                        circleProgressHelper.attach(popupController.questionText);
                        AccountStore account = (AccountStore) this.prefs2;
                        // Hints show only for hint mode 1; any other mode, or no account, hides
                        // both the hint icon and its container.
                        if (account != null && account.getHintMode() == 1) {
                            popupController.updateHint();
                            circleProgressHelper.attach(popupController.hintText);
                        } else {
                            popupController.hintIcon.setVisibility(8);
                            popupController.hintContainer.setVisibility(8);
                        }

                        LinearLayout examples = meaningRow.findViewById(2131296614);
                        ArrayList exampleTexts = (ArrayList) idiom.examples.get(i);

                        for (int j = 0; j < exampleTexts.size(); ++j) {
                            LinearLayout exampleRow = (LinearLayout) LayoutInflater.from(this.getContext())
                                    .inflate(2131492966, null, false);
                            Context exampleContext = this.getContext();
                            String text = (String) exampleTexts.get(j);
                            // Only the final example of each meaning is flagged as last.
                            boolean isLast = j == exampleTexts.size() - 1;
                            Idiom auxiliarIdiom = (Idiom) this.selection;
                            AdRequestParams adRequestParams = new AdRequestParams(exampleContext, exampleRow, text, isLast, auxiliarIdiom);
                            circleProgressHelper.attach((TextView) adRequestParams.textView);
                            examples.addView(exampleRow);
                        }

                        ((Button) meaningRow.findViewById(2131297051)).setOnClickListener((View.OnClickListener) new ActionClickListener(this, i, 1));
                        meanings.addView(meaningRow);
                        popupController.playLoadingAnimation();
                    }
                }

                Context emptyViewContext = this.getContext();
                // An empty TextView after the meanings acts as bottom spacing.
                TextView addedEmptyView = new TextView(emptyViewContext);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimension, which already
                // returns pixels.
                addedEmptyView.setTextSize(0, this.getContext().getResources().getDimension(2131166286));
                // The same dimension is used for left and right, and for top and bottom, so the
                // padding is symmetric.
                addedEmptyView.setPadding((int) this.getContext().getResources().getDimension(2131165265), (int) this.getContext().getResources().getDimension(2131165270), (int) this.getContext().getResources().getDimension(2131165265), (int) this.getContext().getResources().getDimension(2131165270));
                meanings.addView((View)addedEmptyView);
                ((Button) view.findViewById(2131296869)).setOnClickListener((View.OnClickListener)(new ClickActionHandler((BaseDialog)this, 17)));
                this.setBody(view);
                return;
            }
        }
    }
}
