/*
 * Shows a list of Idiom objects as content_word_item rows. onCreateViewHolder inflates the layout
 * and wires every required child into a WordRowBinding. onBindViewHolder fills the row with the
 * idiom text, its meaning, a progress bar or a title depending on the repeat count, and the
 * learning checkbox. It hands card and checkbox clicks to ItemClickListener in modes 0 and 1.
 * Settings are read once in the constructor, so the display mode stays fixed for the adapter's
 * lifetime.
 */
package app.idioms.ui;

import app.utils.DelayUtils;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.veltario.idioms.R;

import java.util.ArrayList;

import app.ads2.AccountStore;

import app.base.BaseActivity;

import app.base.DispatchRunnable;

import app.hints.WordFlowBuilder;

import app.model.Idiom;

import app.bindings.WordRowBinding;

public final class WordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseActivity context;
    /**
     * Read once from settings here; a later change in display mode takes effect only in a new
     * adapter.
     */
    public final int displayMode;
    public final AccountStore settings;
    /**
     * Each element is cast to Idiom when bound.
     */
    public final ArrayList words;

    public WordListAdapter(BaseActivity context, ArrayList words) {
        this.context = context;
        this.words = words;
        this.settings = AccountStore.getInstance(context);
        this.displayMode = this.settings.getDisplayMode();
    }

    @Override
    public final int getItemCount() {
        return this.words.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WordHolder wordHolder = (WordHolder) viewHolder;
        Idiom word = (Idiom) this.words.get(position);
        WordRowBinding binding = wordHolder.binding;
        binding.cardView.setOnClickListener(new ItemClickListener(this, word, wordHolder, 0));
        // Only the last row shows the bottom spacer; the else branch is needed because holders are
        // recycled.
        if (position == this.words.size() - 1) {
            binding.space.setVisibility(View.VISIBLE);
        } else {
            binding.space.setVisibility(View.GONE);
        }
        String idiomText = word.idiom;
        BaseActivity activity = this.context;
        // WordFlowBuilder lays the idiom text out into the tags layout using the word_text and
        // word_text_small dimensions.
        new WordFlowBuilder(activity, idiomText, activity.getResources().getDimension(R.dimen.word_text), activity.getResources().getDimension(R.dimen.word_text_small), false, (LinearLayout) binding.tagsLayout).render();
        StringBuilder sb = new StringBuilder();
        TextView meaningView = binding.meaningView;
        // Display mode 1 uses the word's display meaning; any other mode joins its lowercased
        // meaning texts.
        if (this.displayMode == 1) {
            meaningView.setText(word.getDisplayMeaning());
        } else {
            for (int index = 0; index < word.getMeaningTexts().size(); index++) {
                sb.append(((String) word.getMeaningTexts().get(index)).toLowerCase());
                // A separator is added only when something has been written and the next text is
                // non-empty. For Easy, an empty text and Simple, the loop writes easy, skips the
                // separator before the empty text and adds one before Simple, giving easy; simple.
                // A leading empty text gets no separator either.
                if (index < word.getMeaningTexts().size() - 1 && sb.length() > 0 && !((String) word.getMeaningTexts().get(index + 1)).isEmpty()) {
                    sb.append("; ");
                }
            }
            meaningView.setText(sb.toString());
        }
        ProgressBar progressBar = binding.progressBar;
        TextView titleTextView = binding.titleView;
        int repeatCount = word.repeatCount;
        // 12 or more repeats shows the title instead of the bar; ItemClickListener relies on the
        // title's visibility to tell such words apart when unticking them.
        if (repeatCount >= 12) {
            titleTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(app.stats.ProgressMath.repeatPercent(repeatCount));
        }
        // The guide is scheduled only when the first row is bound and the settings ask for it.
        // DispatchRunnable runs 500 ms later on the looper of the thread calling onBindViewHolder,
        // since the Handler is created there.
        if (position == 0 && this.settings.shouldShowGuide()) {
            new Handler().postDelayed(new DispatchRunnable(1, this, wordHolder), 500);
        }
        boolean learning = true;
        BaseActivity baseActivity = this.context;
        // As in ItemClickListener, only a stored value of exactly 1 counts as learning.
        if (Idiom.getProgress(baseActivity, "is_learning", word.id) != 1) {
            learning = false;
        }
        CheckBox checkBox = binding.checkBox;
        checkBox.setChecked(learning);
        checkBox.setOnClickListener(new ItemClickListener(this, word, wordHolder, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Starts as main_title_text because a missing title view is the one failed lookup with no
        // else branch to set it.
        int missingId = R.id.main_title_text;
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.content_word_item, viewGroup, false);
        // Each child is looked up in turn, and the else branches record which one failed so the
        // exception names it.
        CardView cardView = (CardView) DelayUtils.findChildViewById(root, R.id.card);
        if (cardView != null) {
            LinearLayout contentLinearLayout = (LinearLayout) DelayUtils.findChildViewById(root, R.id.item_content);
            if (contentLinearLayout != null) {
                TextView titleTextView = (TextView) DelayUtils.findChildViewById(root, R.id.main_title_text);
                if (titleTextView != null) {
                    TextView meaningTextView = (TextView) DelayUtils.findChildViewById(root, R.id.meaning_text);
                    if (meaningTextView != null) {
                        ProgressBar progressBar = (ProgressBar) DelayUtils.findChildViewById(root, R.id.progress_horizontal);
                        if (progressBar != null) {
                            Space space = (Space) DelayUtils.findChildViewById(root, R.id.space_bottom);
                            if (space != null) {
                                CheckBox checkBox = (CheckBox) DelayUtils.findChildViewById(root, R.id.word_checkbox);
                                if (checkBox != null) {
                                    LinearLayout tagsLinearLayout = (LinearLayout) DelayUtils.findChildViewById(root, R.id.words_layout);
                                    if (tagsLinearLayout != null) {
                                        // The binding is created empty and filled field by field,
                                        // so all nine references must be set before the holder is
                                        // returned.
                                        WordRowBinding wordRowBinding = new WordRowBinding();
                                        wordRowBinding.root = (LinearLayout) root;
                                        wordRowBinding.cardView = cardView;
                                        wordRowBinding.contentLayout = contentLinearLayout;
                                        wordRowBinding.titleView = titleTextView;
                                        wordRowBinding.meaningView = meaningTextView;
                                        wordRowBinding.progressBar = progressBar;
                                        wordRowBinding.space = space;
                                        wordRowBinding.checkBox = checkBox;
                                        wordRowBinding.tagsLayout = tagsLinearLayout;
                                        return new WordHolder(wordRowBinding);
                                    }
                                    missingId = R.id.words_layout;
                                } else {
                                    missingId = R.id.word_checkbox;
                                }
                            } else {
                                missingId = R.id.space_bottom;
                            }
                        } else {
                            missingId = R.id.progress_horizontal;
                        }
                    } else {
                        missingId = R.id.meaning_text;
                    }
                }
            } else {
                missingId = R.id.item_content;
            }
        } else {
            missingId = R.id.card;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
