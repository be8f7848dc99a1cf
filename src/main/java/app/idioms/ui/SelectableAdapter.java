/*
 * RecyclerView adapter listing VoiceOption entries as cards with an icon and a description, and
 * marking the one held in selectedItem. onCreateViewHolder inflates content_voice_item and fills
 * the IconHolder's views by id. onBindViewHolder styles each card by whether it holds the selected
 * option and attaches a click listener that receives this adapter and that option.
 */
package app.idioms.ui;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.hints.VoiceOption;
import app.voice.dialog.ActionClickListener2;

import callbacks.FragmentCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.veltario.idioms.R;

import java.util.ArrayList;

public final class SelectableAdapter extends RecyclerView.Adapter<IconHolder>
{
    public final Context context;
    public final FragmentCallback listener;
    public final ArrayList items;
    /**
     * Compared by reference when binding, so it must be the very instance stored in items; an
     * equal copy or null leaves every card unselected.
     */
    public VoiceOption selectedItem;

    public SelectableAdapter(Context context, ArrayList items, VoiceOption selectedItem, FragmentCallback listener)
    {
        this.context = context;
        this.items = items;
        this.selectedItem = selectedItem;
        this.listener = listener;
    }

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(IconHolder holder, int position)
    {
        VoiceOption voiceOption = (VoiceOption) this.items.get(position);
        holder.icon.setImageResource(voiceOption.iconRes);

        holder.title.setText(voiceOption.describe());
        // The selected option is drawn flat with a different background
        if (voiceOption == this.selectedItem) {
            holder.card.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.card_voice_selected));
            holder.card.setCardElevation(0.0f);
        } else {
            holder.card.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.card_voice));
            holder.card.setCardElevation(4.0f);
        }
        ActionClickListener2 clickListener = new ActionClickListener2(9, this, voiceOption);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the view the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.content_voice_item, parent, false);

        IconHolder holder = new IconHolder(view);

        holder.icon = view.findViewById(R.id.voice_icon);
        holder.title = view.findViewById(R.id.voice_name);
        holder.card = view.findViewById(R.id.voice_card);
        return holder;
    }
}
