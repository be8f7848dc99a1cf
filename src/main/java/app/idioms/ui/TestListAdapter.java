/*
 * Lists the tests of one part. Each item is a HashMap carrying word, is_open and the score,
 * questions, right_answers, right_answers_in_row and speed values. Open rows, or every row when
 * showAll is set, go through bindStats for the stats text, three rating bars and a start button.
 * Locked rows get a grey card and a get button handed to CardClickListener, and unlockTest marks a
 * map open and rebinds its row. The class declares no constructor, so its public fields are
 * assigned from outside. LoadProgressTask reads testResults and progressTask while it waits for
 * results.
 */
package app.idioms.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.DelayUtils;

import app.resources.AppResources;

import clicks.CardClickListener;

import app.voice.dialog.ActionClickListener2;

import testbindings.TestItemBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class TestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of every string, color and drawable used in binding.
     */
    public FragmentActivity context;
    /**
     * Rows to show; each entry must be a HashMap with the keys read in onBindViewHolder and
     * bindStats.
     */
    public ArrayList items;
    /**
     * Task that LoadProgressTask removes from its handler once results arrive.
     */
    public LoadProgressTask progressTask;
    /**
     * Compared with the meaning mode string to color the start button; it must be set before an
     * open row is bound, since equals is called on it.
     */
    public String selectedMode;
    /**
     * When true, every row is bound as open and is_open is never read.
     */
    public boolean showAll;
    /**
     * Null until results are loaded; LoadProgressTask polls it and then passes it on.
     */
    public ArrayList testResults;

    @Override // recycler.BaseAdapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // recycler.BaseAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        TestListHolder testListHolder = (TestListHolder) baseViewHolder;
        HashMap map = (HashMap) this.items.get(position);
        // holder.adapter is the adapter that created the holder in onCreateViewHolder.
        TestListAdapter testListAdapter = testListHolder.adapter;
        String word = (String) map.get("word");
        TestItemBinding testItemBinding = testListHolder.binding;
        ((TextView) testItemBinding.wordView).setText(word);
        // is_open is unboxed only when showAll is false, so then each item must carry it; a
        // missing value throws NullPointerException.
        if (testListAdapter.showAll || ((Boolean) map.get("is_open")).booleanValue()) {
            testListAdapter.bindStats(testListHolder, map);
            return;
        }
        ((ImageButton) testItemBinding.expandButton).setVisibility(View.VISIBLE);
        LinearLayout detailsLayout = (LinearLayout) testItemBinding.detailsLayout;
        // INVISIBLE keeps the row height; the lock icon is GONE. Clearing the click
        // listener stops a recycled details view from opening another test's stats.
        detailsLayout.setVisibility(View.INVISIBLE);
        detailsLayout.setOnClickListener(null);
        ((ImageView) testItemBinding.lockIcon).setVisibility(View.GONE);
        // A grey card and a dark button with white text and the get caption mark the row as
        // locked. The button passes this row's map and holder to CardClickListener with code 1.
        FragmentActivity context = testListAdapter.context;
        Drawable drawable = AppResources.getDrawable(context, R.drawable.round_btn_grey);
        CardView cardView = (CardView) testItemBinding.card;
        cardView.setBackground(drawable);
        Button button = (Button) testItemBinding.actionButton;
        button.setBackground(AppResources.getDrawable(context, R.drawable.button_back_dark));
        button.setTextColor(AppResources.getColor(context, android.R.color.white));
        button.setText(context.getResources().getString(R.string.btn_caption_get));
        button.setOnClickListener(new CardClickListener(testListAdapter, testListHolder, map, 1));
    }

    @Override // recycler.BaseAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Same lookup scheme as IdiomAdapter: missingId holds the ID being checked so the exception names
        // the first missing view. The root must be a LinearLayout.
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.content_test_item, viewGroup, false);
        // viewType is ignored: every row inflates content_test_item and needs all nine child
        // views.
        int missingId = R.id.action_container;
        LinearLayout detailsLayout = (LinearLayout) DelayUtils.findChildViewById(root, R.id.action_container);
        if (detailsLayout != null) {
            missingId = R.id.button_action;
            Button actionButton = (Button) DelayUtils.findChildViewById(root, R.id.button_action);
            if (actionButton != null) {
                missingId = R.id.card;
                CardView card = (CardView) DelayUtils.findChildViewById(root, R.id.card);
                if (card != null) {
                    missingId = R.id.lock_button;
                    ImageButton expandButton = (ImageButton) DelayUtils.findChildViewById(root, R.id.lock_button);
                    if (expandButton != null) {
                        missingId = R.id.mode_icon;
                        ImageView lockIcon = (ImageView) DelayUtils.findChildViewById(root, R.id.mode_icon);
                        if (lockIcon != null) {
                            missingId = R.id.rating_item_1;
                            RatingBar firstRating = (RatingBar) DelayUtils.findChildViewById(root, R.id.rating_item_1);
                            if (firstRating != null) {
                                missingId = R.id.rating_item_2;
                                RatingBar secondRating = (RatingBar) DelayUtils.findChildViewById(root, R.id.rating_item_2);
                                if (secondRating != null) {
                                    missingId = R.id.rating_item_3;
                                    RatingBar thirdRating = (RatingBar) DelayUtils.findChildViewById(root, R.id.rating_item_3);
                                    if (thirdRating != null) {
                                        missingId = R.id.test_name_text;
                                        TextView wordView = (TextView) DelayUtils.findChildViewById(root, R.id.test_name_text);
                                        if (wordView != null) {
                                            TestItemBinding testItemBinding = new TestItemBinding();
                                            testItemBinding.root = (LinearLayout) root;
                                            testItemBinding.detailsLayout = detailsLayout;
                                            testItemBinding.actionButton = actionButton;
                                            testItemBinding.card = card;
                                            testItemBinding.expandButton = expandButton;
                                            testItemBinding.lockIcon = lockIcon;
                                            testItemBinding.firstRating = firstRating;
                                            testItemBinding.secondRating = secondRating;
                                            testItemBinding.thirdRating = thirdRating;
                                            testItemBinding.wordView = wordView;
                                            return new TestListHolder(this, testItemBinding);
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

    /**
     * A locked test opened by a reward: its row shows as open from now on.
     */
    public final void unlockTest(TestListHolder holder, HashMap map) {
        map.put("is_open", Boolean.TRUE);
        // When the map is the one held in items, rebinding takes the open branch, and bindStats
        // then fills the row.
        notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * Fills an open row with the stats text for the details click, three ratings, a warning icon
     * when the ratings come near full, and a start button.
     */
    public final void bindStats(TestListHolder holder, HashMap map) {
        StringBuilder builder = new StringBuilder();
        Context context = this.context;
        // Three lines, each made of the score, repeat or speed label, ": " and the map value; for
        // example, with score 12 the first line is the score label, ": " and 12.
        StringBuilder stats = builder.append(context.getResources().getString(R.string.stats_score)).append(": ")
                .append(map.get("score")).append("\n").append(context.getResources().getString(R.string.stats_repeat)).append(": ")
                .append(map.get("right_answers_in_row")).append("\n").append(context.getResources().getString(R.string.stats_speed))
                .append(": ").append(map.get("speed"));
        TestItemBinding testItemBinding = holder.binding;
        ((ImageButton) testItemBinding.expandButton).setVisibility(View.INVISIBLE);
        ((LinearLayout) testItemBinding.detailsLayout).setVisibility(View.VISIBLE);
        ((LinearLayout) testItemBinding.detailsLayout).setOnClickListener(new CardClickListener(this, holder, stats, 2));
        RatingBar secondRating = (RatingBar) testItemBinding.secondRating;
        // The second bar rates questions against right answers, and the first rates right answers
        // against answers in a row, each scaled by the bar's own star count.
        secondRating.setRating(app.stats.ProgressMath.rating(secondRating.getNumStars(), (Integer) map.get("questions"),
                (Integer) map.get("right_answers")));
        RatingBar firstRating = (RatingBar) testItemBinding.firstRating;
        firstRating.setRating(app.stats.ProgressMath.rating(firstRating.getNumStars(), (Integer) map.get("right_answers"),
                (Integer) map.get("right_answers_in_row")));
        int speed = ((Integer) map.get("speed")).intValue();
        int rightAnswers = ((Integer) map.get("right_answers")).intValue();
        RatingBar thirdRating = (RatingBar) testItemBinding.thirdRating;
        // Speed is used as the star count directly, except that speed 1 with no right answers
        // shows 0 stars.
        if (speed == 1 && rightAnswers < 1) {
            thirdRating.setRating(0.0f);
        } else {
            thirdRating.setRating(speed);
        }
        // The sum uses the ratings read back from the bars, not the computed values.
        float rating = firstRating.getRating();
        float sum = secondRating.getRating() + rating;
        // stars missing from the three ratings together
        float missing = 9.0f - (thirdRating.getRating() + sum);
        ImageView lockIcon = (ImageView) testItemBinding.lockIcon;
        // The icon shows in red only when the three ratings add up to 7.5 or more. For example, 3
        // + 2.5 + 2 leaves 1.5 missing and shows it, while 3 + 2 + 2 leaves 2 and hides it (GONE).
        if (missing > 1.5f) {
            lockIcon.setVisibility(View.GONE);
        } else {
            lockIcon.setVisibility(View.VISIBLE);
            lockIcon.setColorFilter(AppResources.getColor(context, R.color.red));
        }
        ((CardView) testItemBinding.card).setBackground(AppResources.getDrawable(context, R.drawable.round_btn_light));
        Button button = (Button) testItemBinding.actionButton;
        button.setText(context.getResources().getString(R.string.start_btn_text));
        button.setTextColor(AppResources.getColor(context, R.color.blueText));
        String meaning = context.getResources().getString(R.string.mode_meaning);
        // Green background for the meaning mode, blue for any other. The click goes to
        // ActionClickListener2 with code 7 and this row's map.
        button.setBackground(AppResources.getDrawable(context, this.selectedMode.equals(meaning) ? R.drawable.round_btn_green : R.drawable.round_btn_blue));
        button.setOnClickListener(new ActionClickListener2(7, this, map));
    }
}
