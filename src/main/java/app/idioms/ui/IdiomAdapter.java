/*
 * Feeds a RecyclerView in one of two row styles fixed by the constructor's viewType: 0 shows level
 * category cards, and any other value shows part cards with progress stats. onCreateViewHolder
 * inflates and checks the row layout for that style, and onBindViewHolder fills it. Category rows
 * read level unlocks from HintSettings and switch states from AccountStore; part rows read
 * per-part stats from IdiomsProgress. The shared store field holds the HintSettings in category
 * mode and, when viewType is 1, a HashMap that PartClickListener fills with each part's test rows
 * the first time that part is expanded. Clicks go to listener objects built on each bind.
 */
package app.idioms.ui;

import app.utils.DelayUtils;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.dialogs.ClickActionHandler;
import app.listeners.ClickActionListener;
import app.stats.IdiomsData;
import app.stats.IdiomsProgress;

import app.bindings.ButtonHolder;
import app.bindings.CategoryBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class IdiomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Activity used for strings, resources, AccountStore and the listeners; in part mode it is
     * also handed to the IdiomsData and IdiomsProgress loaders.
     */
    public final FragmentActivity context;
    /**
     * Row data and item count: in category mode each entry is a list whose indexes 0, 1 and 2 hold
     * the Integer counts for the three count views; otherwise each entry is a part title String.
     */
    public final ArrayList items;
    /**
     * HintSettings when viewType is not 1, read for premium access and level purchases; a HashMap
     * from part key to cached test list when viewType is 1, filled by PartClickListener. Both
     * readers cast it, so its type must match the mode.
     */
    public final Object store;
    /**
     * Fixed for the adapter's life; create and bind both switch on it, and the type argument
     * RecyclerView passes to onCreateViewHolder is ignored.
     */
    public final int viewType;

    /**
     * Part mode (1) gets an empty cache and calls the IdiomsData and IdiomsProgress loaders before
     * any row is bound; every other value stores the HintSettings instance and calls no loader.
     */
    public IdiomAdapter(FragmentActivity context, ArrayList items, int viewType) {
        switch (viewType) {
            case 1:
                this.viewType = 1;
                this.store = new HashMap();
                this.context = context;
                this.items = items;
                IdiomsData.loadData(context);
                IdiomsProgress.loadProgress(context);
                break;
            default:
                this.viewType = viewType;
                this.context = context;
                this.items = items;
                this.store = HintSettings.getInstance(context);
                break;
        }
    }

    /**
     * Returns 0 when the map is null, lacks the key or maps it to null; for example {score=7}
     * gives 7 for "score" and 0 for "speed". A value of another type throws ClassCastException,
     * which onBindViewHolder catches by resetting the row.
     */
    public static int getIntOrZero(String key, HashMap map) {
        if (map != null && map.containsKey(key) && map.get(key) != null) {
            return ((Integer) map.get(key)).intValue();
        }
        return 0;
    }

    /**
     * Shows an empty part card: score 0, "0 / 0", no stars, and a progress bar with max 1 at 0 so
     * it draws empty. Used when stats are absent or reading them fails.
     */
    public static void resetViews(ButtonHolder buttonHolder) {
        buttonHolder.scoreText.setText("0");
        buttonHolder.ratioText.setText("0 / 0");
        ProgressBar progressBar = buttonHolder.progressBar;
        progressBar.setMax(1);
        progressBar.setProgress(0);
        buttonHolder.ratingBar.setRating(0.0f);
    }

    @Override
    public final int getItemCount() {
        // Every view type counts the entries in items; the switch has a single outcome.
        switch (this.viewType) {
            case 0:
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        switch (this.viewType) {
            case 0: {
                CategoryHolder categoryHolder = (CategoryHolder) baseViewHolder;
                // The list must hold Integers at indexes 0 to 2; a shorter list or another type
                // throws here, outside any catch.
                ArrayList counts = (ArrayList) this.items.get(i);
                int totalWords = ((Integer) counts.get(0)).intValue();
                int learnedWords = ((Integer) counts.get(1)).intValue();
                int masteredWords = ((Integer) counts.get(2)).intValue();
                CategoryBinding binding = categoryHolder.binding;
                binding.firstCount.setText(String.valueOf(totalWords));
                binding.secondCount.setText(String.valueOf(learnedWords));
                binding.thirdCount.setText(String.valueOf(masteredWords));
                ImageView lockIcon = binding.lockIcon;
                // host is the adapter that created the holder, so the store and context read below
                // are that adapter's.
                IdiomAdapter adapter = categoryHolder.host;
                String level;
                int titleRes;
                boolean unlocked;
                // Only the first three positions map to levels. Position 0 is always unlocked and
                // its lock icon hidden (INVISIBLE, so it keeps its space).
                if (i == 0) {
                    lockIcon.setVisibility(View.INVISIBLE);
                    categoryHolder.setLevel(0);
                    level = "basic";
                    titleRes = R.string.basic;
                    unlocked = true;
                } else if (i == 1) {
                    // Unlocked with full access or when unlockedLevels holds Boolean.TRUE for the
                    // level; comparing against Boolean.TRUE treats a missing or null entry as
                    // locked. The lock icon shows whether or not the level is
                    // unlocked.
                    unlocked = ((HintSettings) adapter.store).isPremium()
                            || Boolean.TRUE.equals(((HintSettings) adapter.store).purchases.get("intermediate"));
                    lockIcon.setVisibility(View.VISIBLE);
                    categoryHolder.setLevel(1);
                    titleRes = R.string.intermediate;
                    level = "intermediate";
                } else if (i == 2) {
                    boolean fullAccess = ((HintSettings) adapter.store).isPremium();
                    level = "advanced";
                    unlocked = fullAccess
                            || Boolean.TRUE.equals(((HintSettings) adapter.store).purchases.get("advanced"));
                    lockIcon.setVisibility(View.VISIBLE);
                    categoryHolder.setLevel(2);
                    titleRes = R.string.advanced;
                } else {
                    // Positions past 2 get a placeholder level name and the default title, and
                    // unlocked is false, so the switch is held off.
                    categoryHolder.setLevel(0);
                    level = "Error Group Name";
                    titleRes = R.string.vocabulary_default;
                    unlocked = false;
                }
                // The title comes from the same string resource that is later passed to
                // VocabularyClickListener.
                String title = adapter.context.getString(titleRes);
                binding.titleView.setText(title);
                Switch toggle = binding.toggle;
                AccountStore accountStore = AccountStore.getInstance(adapter.context);
                // The switch is checked only when the level is both enabled in AccountStore and
                // unlocked. setChecked runs before the new listener is attached, so this change
                // does not reach ToggleListener. If anything here throws, the switch keeps
                // the state it already had, with no listener.
                try {
                    // A rebound row drops its previous binding's listener first.
                    toggle.setOnCheckedChangeListener(null);
                    toggle.setChecked(accountStore.isLevelEnabled(level) && unlocked);
                    // ToggleListener gets the unlocked flag, the switch, the AccountStore and the
                    // level name, so taps on a locked level reach it with unlocked false.
                    toggle.setOnCheckedChangeListener(new ToggleListener(categoryHolder, unlocked, toggle, accountStore, level));
                } catch (Exception e) {
                    // ignored
                }
                // The info button gets the title resource and all three counts; a tap on the card
                // goes to ClickActionHandler with code 11.
                binding.infoButton.setOnClickListener(new VocabularyClickListener(categoryHolder, titleRes, totalWords, learnedWords, masteredWords));
                binding.card.setOnClickListener(new ClickActionHandler(categoryHolder, 11));
                return;
            }
            default: {
                PlainHolder plainHolder = (PlainHolder) baseViewHolder;
                // Part mode reads the position from the holder rather than the bind argument i,
                // and items must hold Strings here.
                int position = plainHolder.getAdapterPosition();
                String title = (String) this.items.get(position);
                Context context = this.context;
                // The title is compared with the meaning mode string from the current resources;
                // any other title is treated as the context part. partKey picks both the card
                // background and the stats key.
                boolean isMeaning = title.equals(context.getResources().getString(R.string.mode_meaning));
                ButtonHolder buttonHolder = plainHolder.binding;
                String partKey;
                int iconRes;
                if (isMeaning) {
                    buttonHolder.card.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_part_meaning));
                    partKey = "meaning";
                    iconRes = R.drawable.ic_part_meaning;
                } else {
                    buttonHolder.card.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_part_context));
                    partKey = "context";
                    iconRes = R.drawable.ic_part_context;
                }
                buttonHolder.titleText.setText(title);
                buttonHolder.iconView.setImageResource(iconRes);
                try {
                    IdiomsProgress progress = IdiomsProgress.instance;
                    // A null IdiomsProgress instance or a null stats map for this part shows the
                    // empty card; any exception while stats are read or shown also falls back to
                    // it.
                    if (progress == null || progress.getStats(partKey) == null) {
                        resetViews(buttonHolder);
                    } else {
                        // Stats missing from the map read as 0 through getIntOrZero.
                        int score = getIntOrZero("score", IdiomsProgress.instance.getStats(partKey));
                        int passed = getIntOrZero("passed", IdiomsProgress.instance.getStats(partKey));
                        int total = getIntOrZero("total", IdiomsProgress.instance.getStats(partKey));
                        int questions = getIntOrZero("questions", IdiomsProgress.instance.getStats(partKey));
                        int rightAnswers = getIntOrZero("right_answers", IdiomsProgress.instance.getStats(partKey));
                        int rightAnswersInRow = getIntOrZero("right_answers_in_row", IdiomsProgress.instance.getStats(partKey));
                        int speed = getIntOrZero("speed", IdiomsProgress.instance.getStats(partKey));
                        TextView scoreText = buttonHolder.scoreText;
                        RatingBar ratingBar = buttonHolder.ratingBar;
                        ProgressBar progressBar = buttonHolder.progressBar;
                        scoreText.setText(String.valueOf(score));
                        String ratio = passed + " / " + total;
                        buttonHolder.ratioText.setText(ratio);
                        // A total of 0 or less sets max to 1, so with passed 0 the bar draws
                        // empty. For example, passed 3 and total 10 show "3 / 10" and a bar at 3
                        // of 10.
                        progressBar.setMax(total <= 0 ? 1 : total);
                        progressBar.setProgress(passed);
                        // ProgressMath.rating gets the bar's star count and two sums. With passed
                        // 2, questions 5 and right answers 4 the first sum is 2*3+5+4 = 15; with 1
                        // in a row and speed 2 the second is 4+1+2 = 7.
                        ratingBar.setRating(app.stats.ProgressMath.rating(ratingBar.getNumStars(),
                                passed * 3 + (questions + rightAnswers), rightAnswers + rightAnswersInRow + speed));
                    }
                } catch (Exception e) {
                    resetViews(buttonHolder);
                }
                // Listeners are attached whether or not stats loaded. PartClickListener expands or
                // collapses this card's test list for partKey, and a tap on the card goes to
                // ClickActionListener with code 5.
                buttonHolder.expandButton.setOnClickListener(new PartClickListener(this, buttonHolder, partKey, title));
                buttonHolder.card.setOnClickListener(new ClickActionListener(5, this, buttonHolder));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Each child is looked up in turn and missingId is set to its ID before the check, so the
        // exception names the first missing view. headerLayout is checked but not kept. The root
        // must be a LinearLayout, since it is cast to one.
        switch (this.viewType) {
            // Category rows: thirteen child views are checked and twelve go into the
            // CategoryBinding, with the root cast to LinearLayout; the holder also keeps this
            // adapter as its host.
            case 0: {
                View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category_item, viewGroup, false);
                int missingId = R.id.lockIcon;
                ImageView lockIcon = (ImageView) DelayUtils.findChildViewById(root, R.id.lockIcon);
                if (lockIcon != null) {
                    missingId = R.id.accentBar;
                    ImageView accentBar = (ImageView) DelayUtils.findChildViewById(root, R.id.accentBar);
                    if (accentBar != null) {
                        missingId = R.id.card;
                        CardView card = (CardView) DelayUtils.findChildViewById(root, R.id.card);
                        if (card != null) {
                            missingId = R.id.headerLayout;
                            if (((LinearLayout) DelayUtils.findChildViewById(root, R.id.headerLayout)) != null) {
                                missingId = R.id.expand_button;
                                ImageButton expandButton = (ImageButton) DelayUtils.findChildViewById(root, R.id.expand_button);
                                if (expandButton != null) {
                                    missingId = R.id.titleView;
                                    TextView titleView = (TextView) DelayUtils.findChildViewById(root, R.id.titleView);
                                    if (titleView != null) {
                                        missingId = R.id.toggle;
                                        Switch toggle = (Switch) DelayUtils.findChildViewById(root, R.id.toggle);
                                        if (toggle != null) {
                                            missingId = R.id.tvCount1;
                                            TextView firstCount = (TextView) DelayUtils.findChildViewById(root, R.id.tvCount1);
                                            if (firstCount != null) {
                                                missingId = R.id.tvCount2;
                                                TextView secondCount = (TextView) DelayUtils.findChildViewById(root, R.id.tvCount2);
                                                if (secondCount != null) {
                                                    missingId = R.id.tvCount3;
                                                    TextView thirdCount = (TextView) DelayUtils.findChildViewById(root, R.id.tvCount3);
                                                    if (thirdCount != null) {
                                                        missingId = R.id.tvLabel1;
                                                        TextView firstLabel = (TextView) DelayUtils.findChildViewById(root, R.id.tvLabel1);
                                                        if (firstLabel != null) {
                                                            missingId = R.id.tvLabel2;
                                                            TextView secondLabel = (TextView) DelayUtils.findChildViewById(root, R.id.tvLabel2);
                                                            if (secondLabel != null) {
                                                                missingId = R.id.tvLabel3;
                                                                TextView thirdLabel = (TextView) DelayUtils.findChildViewById(root, R.id.tvLabel3);
                                                                if (thirdLabel != null) {
                                                                    CategoryBinding categoryBinding = new CategoryBinding((LinearLayout) root, lockIcon, accentBar, card, expandButton, titleView, toggle, firstCount, secondCount, thirdCount, firstLabel, secondLabel, thirdLabel);
                                                                    return new CategoryHolder(this, categoryBinding);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            // Part rows: twelve child views are checked and eleven are stored. ButtonHolder is
            // filled field by field and attached to the PlainHolder after construction.
            default: {
                View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_idioms_item, viewGroup, false);
                int missingId = R.id.main_layout;
                // main_layout becomes the container that PartClickListener empties on collapse and
                // hands to the ad loader on expand.
                RelativeLayout container = (RelativeLayout) DelayUtils.findChildViewById(root, R.id.main_layout);
                if (container != null) {
                    missingId = R.id.card;
                    CardView card = (CardView) DelayUtils.findChildViewById(root, R.id.card);
                    if (card != null) {
                        missingId = R.id.headerLayout;
                        if (((LinearLayout) DelayUtils.findChildViewById(root, R.id.headerLayout)) != null) {
                            missingId = R.id.expand_button;
                            ImageButton expandButton = (ImageButton) DelayUtils.findChildViewById(root, R.id.expand_button);
                            if (expandButton != null) {
                                missingId = R.id.textView;
                                TextView detailText = (TextView) DelayUtils.findChildViewById(root, R.id.textView);
                                if (detailText != null) {
                                    missingId = R.id.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) DelayUtils.findChildViewById(root, R.id.progress_bar);
                                    if (progressBar != null) {
                                        missingId = R.id.rating_bar;
                                        RatingBar ratingBar = (RatingBar) DelayUtils.findChildViewById(root, R.id.rating_bar);
                                        if (ratingBar != null) {
                                            missingId = R.id.recycler_view;
                                            RecyclerView recyclerView = (RecyclerView) DelayUtils.findChildViewById(root, R.id.recycler_view);
                                            if (recyclerView != null) {
                                                missingId = R.id.score_text;
                                                TextView scoreText = (TextView) DelayUtils.findChildViewById(root, R.id.score_text);
                                                if (scoreText != null) {
                                                    missingId = R.id.title_icon;
                                                    ImageView iconView = (ImageView) DelayUtils.findChildViewById(root, R.id.title_icon);
                                                    if (iconView != null) {
                                                        missingId = R.id.title_text;
                                                        TextView titleText = (TextView) DelayUtils.findChildViewById(root, R.id.title_text);
                                                        if (titleText != null) {
                                                            missingId = R.id.tvPH;
                                                            TextView ratioText = (TextView) DelayUtils.findChildViewById(root, R.id.tvPH);
                                                            if (ratioText != null) {
                                                                // Every ButtonHolder field read in onBindViewHolder
                                                                // and PartClickListener is set here, before the
                                                                // holder is returned.
                                                                ButtonHolder buttonHolder = new ButtonHolder();
                                                                buttonHolder.container = container;
                                                                buttonHolder.card = card;
                                                                buttonHolder.expandButton = expandButton;
                                                                buttonHolder.detailText = detailText;
                                                                buttonHolder.progressBar = progressBar;
                                                                buttonHolder.ratingBar = ratingBar;
                                                                buttonHolder.recyclerView = recyclerView;
                                                                buttonHolder.scoreText = scoreText;
                                                                buttonHolder.iconView = iconView;
                                                                buttonHolder.titleText = titleText;
                                                                buttonHolder.ratioText = ratioText;
                                                                PlainHolder plainHolder = new PlainHolder((LinearLayout) root);
                                                                plainHolder.binding = buttonHolder;
                                                                return plainHolder;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
        }
    }
}
