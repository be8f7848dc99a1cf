/*
 * ViewHolder whose icon, title and card fields start null and are filled by
 * SelectableAdapter.onCreateViewHolder right after construction.
 */
package app.idioms.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class IconHolder extends RecyclerView.ViewHolder
{
    public ImageView icon;
    public TextView title;
    public CardView card;

    public IconHolder(View view)
    {
        super(view);
    }
}
