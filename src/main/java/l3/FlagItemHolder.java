/*
 * Wraps a ResultItemViewHolder built for one language row. It exposes that holder's icon and label
 * under older names and passes selection styling through to it.
 */
package l3;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hints.ResultItemViewHolder;
import app.languages.Language;

/**
 * A language flag row of the older settings screen; the app's language row holder under its older
 * names.
 */
public final class FlagItemHolder {
    public final ResultItemViewHolder row;
    public final ImageView flagImage;
    public final TextView nameText;

    public FlagItemHolder(Context context, LinearLayout item, Language language) {
        // flagImage and nameText are the very same view objects as row.icon and row.label.
        row = new ResultItemViewHolder(context, item, language);
        flagImage = row.icon;
        nameText = row.label;
    }

    public void setSelected(boolean selected) {
        row.applySelectedStyle(selected);
    }
}
