package app.idioms.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.CategoryBinding;

import com.veltario.idioms.R;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final CategoryBinding binding;
    public final IdiomAdapter host;

    public CategoryHolder(IdiomAdapter idiomAdapter, CategoryBinding categoryBinding) {
        super((LinearLayout) categoryBinding.root);
        this.host = idiomAdapter;
        this.binding = categoryBinding;
    }

    /**
     * Applies the style for level 0, 1 or 2. Level 2 uses the defaults set just below, and level 1
     * replaces the icon and background. Every level uses the same text and menu colour resource.
     */
    public final void setLevel(int i) {
        IdiomAdapter host = this.host;
        if (i != 0) {
            int i2 = ContextCompat.getColor(host.context, R.color.text_on_accent);
            int i3 = R.drawable.ic_category_basic;
            int background = R.drawable.bg_category_basic;
            if (i == 1) {
                i2 = ContextCompat.getColor(host.context, R.color.text_on_accent);
                i3 = R.drawable.ic_category_intermediate;
                background = R.drawable.bg_category_intermediate;
            } else if (i != 2) {
                // Any level other than 0, 1 or 2 returns before anything is applied. A recycled
                // row then keeps whatever style it had before.
                return;
            }
            CategoryBinding vocabulariesCategoryItemViewBinding = this.binding;
            ((CardView) vocabulariesCategoryItemViewBinding.cardView).setBackground(ContextCompat.getDrawable(host.context, background));
            ((ImageView) vocabulariesCategoryItemViewBinding.iconView).setImageResource(i3);
            ((TextView) vocabulariesCategoryItemViewBinding.titleView).setTextColor(i2);
            ((TextView) vocabulariesCategoryItemViewBinding.learningView).setTextColor(i2);
            ((TextView) vocabulariesCategoryItemViewBinding.percentView).setTextColor(i2);
            ((TextView) vocabulariesCategoryItemViewBinding.totalView).setTextColor(i2);
            ((TextView) vocabulariesCategoryItemViewBinding.learnedView).setTextColor(i2);
            ((TextView) vocabulariesCategoryItemViewBinding.masteredView).setTextColor(i2);
            ((TextView) vocabulariesCategoryItemViewBinding.remainingView).setTextColor(i2);
            ((ImageButton) vocabulariesCategoryItemViewBinding.menuButton).setColorFilter(ContextCompat.getColor(host.context, R.color.text_on_accent));
            return;
        }
        int i4 = ContextCompat.getColor(host.context, R.color.text_on_accent);
        CategoryBinding vocabulariesCategoryItemViewBinding2 = this.binding;
        ((CardView) vocabulariesCategoryItemViewBinding2.cardView).setBackground(ContextCompat.getDrawable(host.context, R.drawable.bg_category_advanced));
        ((ImageView) vocabulariesCategoryItemViewBinding2.iconView).setImageResource(R.drawable.ic_category_advanced);
        ((TextView) vocabulariesCategoryItemViewBinding2.titleView).setTextColor(i4);
        ((TextView) vocabulariesCategoryItemViewBinding2.learningView).setTextColor(i4);
        ((TextView) vocabulariesCategoryItemViewBinding2.percentView).setTextColor(i4);
        ((TextView) vocabulariesCategoryItemViewBinding2.totalView).setTextColor(i4);
        ((TextView) vocabulariesCategoryItemViewBinding2.learnedView).setTextColor(i4);
        ((TextView) vocabulariesCategoryItemViewBinding2.masteredView).setTextColor(i4);
        ((TextView) vocabulariesCategoryItemViewBinding2.remainingView).setTextColor(i4);
        ((ImageButton) vocabulariesCategoryItemViewBinding2.menuButton).setColorFilter(ContextCompat.getColor(host.context, R.color.text_on_accent));
    }
}
