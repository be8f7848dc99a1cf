/*
 * Holds the flag image and name label of one language row and restyles them to show whether the
 * row is selected.
 */
package app.hints;

import androidx.core.content.ContextCompat;

import com.veltario.idioms.R;
import app.languages.Language;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ResultItemViewHolder {
   public final ImageView icon;
   public final TextView label;
   public final Context context;

    public ResultItemViewHolder(Context context, LinearLayout item, Language language) {
        this.context = context;
        this.icon = item.findViewById(R.id.flagImageView);
        this.label = item.findViewById(R.id.languageTextView);
    }

    public final void applySelectedStyle(boolean isSelected) {
        if (isSelected) {
            this.icon.clearColorFilter();
            this.label.setTextColor(ContextCompat.getColor(this.context, R.color.primary_ai));
        } else {
            // DST_IN keeps the flag's own colours but scales its alpha by the tint colour's alpha,
            // dimming it instead of recolouring; the selected branch clears this filter.
            this.icon.setColorFilter(ContextCompat.getColor(this.context, R.color.icon_tint), PorterDuff.Mode.DST_IN);
            this.label.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray_600));
        }
    }
}
