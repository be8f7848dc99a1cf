/*
 * Keeps the views of one category card together with the IdiomAdapter that created it, and
 * recolors the card for a level. setLevel chooses a background drawable and an icon from the
 * level, then applies the same text_on_accent color to all seven text views and tints the menu
 * button with it. The listeners in this package reach the adapter's context through the host
 * field.
 */
package app.idioms.ui;


import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.CategoryBinding;

import com.veltario.idioms.R;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final CategoryBinding binding;
    /**
     * Owning adapter. Its context is used for every color and drawable lookup here, and
     * ToggleListener and VocabularyClickListener go through it to show dialogs and start
     * activities.
     */
    public final IdiomAdapter host;

    public CategoryHolder(IdiomAdapter host, CategoryBinding binding) {
        super(binding.root);
        this.host = host;
        this.binding = binding;
    }

    /**
     * Level 0 gets the advanced background and icon, 1 the intermediate pair and 2 the basic pair;
     * the text color is the same for all three.
     */
    public final void setLevel(int level) {
        IdiomAdapter host = this.host;
        if (level != 0) {
            int textColor = ContextCompat.getColor(host.context, R.color.text_on_accent);
            int iconRes = R.drawable.ic_category_basic;
            int background = R.drawable.bg_category_basic;
            if (level == 1) {
                textColor = ContextCompat.getColor(host.context, R.color.text_on_accent);
                iconRes = R.drawable.ic_category_intermediate;
                background = R.drawable.bg_category_intermediate;
            } else if (level != 2) {
                return;
            }
            CategoryBinding binding = this.binding;
            binding.cardView.setBackground(ContextCompat.getDrawable(host.context, background));
            binding.iconView.setImageResource(iconRes);
            binding.titleView.setTextColor(textColor);
            binding.learningView.setTextColor(textColor);
            binding.percentView.setTextColor(textColor);
            binding.totalView.setTextColor(textColor);
            binding.learnedView.setTextColor(textColor);
            binding.masteredView.setTextColor(textColor);
            binding.remainingView.setTextColor(textColor);
            binding.menuButton.setColorFilter(ContextCompat.getColor(host.context, R.color.text_on_accent));
            return;
        }
        int textColor = ContextCompat.getColor(host.context, R.color.text_on_accent);
        CategoryBinding binding = this.binding;
        binding.cardView.setBackground(ContextCompat.getDrawable(host.context, R.drawable.bg_category_advanced));
        binding.iconView.setImageResource(R.drawable.ic_category_advanced);
        binding.titleView.setTextColor(textColor);
        binding.learningView.setTextColor(textColor);
        binding.percentView.setTextColor(textColor);
        binding.totalView.setTextColor(textColor);
        binding.learnedView.setTextColor(textColor);
        binding.masteredView.setTextColor(textColor);
        binding.remainingView.setTextColor(textColor);
        binding.menuButton.setColorFilter(ContextCompat.getColor(host.context, R.color.text_on_accent));
    }
}
