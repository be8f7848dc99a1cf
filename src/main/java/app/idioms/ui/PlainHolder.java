/*
 * ViewHolder wrapping a view; the constructor leaves its ButtonHolder binding field null.
 */
package app.idioms.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ButtonHolder;

import android.view.View;

public final class PlainHolder extends RecyclerView.ViewHolder {
    public ButtonHolder binding;
    public PlainHolder(View view) {
        super(view);
    }
}
