/*
 * RecyclerView adapter that shows one card per Idiom, with the idiom's words laid out by
 * WordFlowBuilder and its meanings below them. onCreateViewHolder inflates card_list_item into a
 * CardItemBinding and throws if a required child view is absent. onBindViewHolder fills a holder
 * for one position. The display mode is read from AccountStore once and chooses between a single
 * meaning and a joined list of all meanings.
 */
package app.idioms.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ads2.AccountStore;
import app.hints.WordFlowBuilder;
import app.model.Idiom;

import cards.CardItemBinding;
import clicks.CardClickListener;

import com.veltario.idioms.R;

import java.util.ArrayList;

public final class CardListAdapter extends RecyclerView.Adapter<CardHolder>
{
    /**
     * Fixed at construction, so a mode change in AccountStore only shows once a new adapter is
     * created.
     */
    public final int displayMode;
    public final FragmentActivity fragment;
    /**
     * Raw list whose elements are cast to Idiom when bound, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList items;

    public CardListAdapter(FragmentActivity fragment, ArrayList items)
    {
        this.fragment = fragment;
        this.items = items;
        this.displayMode = AccountStore.getInstance(fragment).getDisplayMode();
    }

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(CardHolder holder, int i)
    {
        Idiom idiom = (Idiom) this.items.get(i);
        CardItemBinding u = holder.binding;
        ((CardView) u.card).setOnClickListener(new CardClickListener(this, idiom, holder, 3));
        // The spacer is only shown below the last card
        if (i == this.items.size() - 1) {
            ((Space) u.bottomSpace).setVisibility(View.VISIBLE);
        } else {
            ((Space) u.bottomSpace).setVisibility(View.GONE);
        }
        String idiomText = idiom.idiom;
        Context context = this.fragment;
        // Both sizes are dimension resources resolved to pixels, and they are passed to
        // WordFlowBuilder along with the container it fills.
        float sizeBig = context.getResources().getDimension(R.dimen.word_text);
        float sizeSmall = context.getResources().getDimension(R.dimen.word_text_small);

        LinearLayout container = (LinearLayout) u.textContainer;
        WordFlowBuilder builder = new WordFlowBuilder(context, idiomText, sizeBig, sizeSmall, false, container);
        builder.render();

        int mode = this.displayMode;
        TextView textView = (TextView) u.meaningText;
        // Mode 1 shows a single meaning, otherwise all meanings are joined with "; "
        if (mode == 1) {
            String displayMeaning = idiom.getDisplayMeaning();
            if (displayMeaning != null && !displayMeaning.isEmpty()) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(displayMeaning);
            } else
                textView.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            // Each meaning is lowercased, and a separator is added only when another meaning
            // follows, the next one is non-empty and text is already written. For example, ["Bad",
            // "", "Good"] gives "bad; good", and ["", "Good"] gives "good" because nothing is
            // written before the empty first entry.
            for (int i3 = 0; i3 < idiom.getMeaningTexts().size(); i3++) {
                sb.append(((String) idiom.getMeaningTexts().get(i3)).toLowerCase());
                if (i3 < idiom.getMeaningTexts().size() - 1 && idiom.getMeaningTexts().size() > 1 && sb.length() > 0 && !((String) idiom.getMeaningTexts().get(i3 + 1)).isEmpty()) {
                    sb.append("; ");
                }
            }
            // With no meanings the text becomes an empty string, and this branch never changes the
            // view's visibility.
            textView.setText(sb.toString());
        }
    }

    @Override
    public final CardHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_list_item, viewGroup, false);
        // missingId always holds the next view to look up, so the exception names the first absent
        // one; with card present and meaning_text absent, it names meaning_text.
        int missingId = R.id.card;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.card);
        if (cardView != null) {
            missingId = R.id.meaning_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.meaning_text);
            if (textView != null) {
                missingId = R.id.space_top;
                // space_top only has to exist and is not passed into the binding.
                if (((Space) ViewBindings.findChildViewById(view, R.id.space_top)) != null) {
                    missingId = R.id.space_bottom;
                    Space space = (Space) ViewBindings.findChildViewById(view, R.id.space_bottom);
                    if (space != null) {
                        missingId = R.id.words_layout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.words_layout);
                        if (linearLayout != null) {
                            CardItemBinding binding = new CardItemBinding((LinearLayout) view, cardView, textView, space, linearLayout);
                            return new CardHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
