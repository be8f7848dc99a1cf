/*
 * On finger lift over the rating bar, it shows an InfoPopup anchored to the bar with the
 * rate_tooltip text. It never consumes the touch.
 */
package app.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import app.popup.InfoPopup;

import com.veltario.idioms.R;

/**
 * A tap on the rating bar (its ACTION_UP) opens the login-state dialog.
 */
public final class RatingTouchListener implements View.OnTouchListener {
    public final StatsFragment fragment;
    public final RatingBar ratingBar;

    public RatingTouchListener(StatsFragment fragment, RatingBar ratingBar) {

    this.fragment = fragment;
    this.ratingBar = ratingBar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

    StatsFragment statsFragment = this.fragment;
    // Only ACTION_UP shows the popup; down and move events pass straight through.
    if (motionEvent.getAction() != MotionEvent.ACTION_UP) return false;
    // Any exception from building or showing the popup, such as a null context after detaching, is
    // printed and swallowed.
    try {
        new InfoPopup(statsFragment.getActivity(), this.ratingBar, "" + statsFragment.getContext().getResources().getString(R.string.rate_tooltip), 1).build().show();
    } catch (Exception exception) {
        exception.printStackTrace();
    }
    // Returning false leaves the event to the RatingBar's own handling, so the rating still
    // changes.
    return false;

    }
}
