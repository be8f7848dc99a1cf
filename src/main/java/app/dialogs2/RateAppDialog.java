/*
 * Shows a rating dialog that cannot be cancelled and sends users to the Play Store.
 * populateContent inflates the layout, keeps the rating views in public fields, wires the rating
 * and not-now listeners, and staggers a pop-in animation over five star views. rateOnPlayStore
 * closes the dialog and opens the store app; if that fails, openPlayStore tries a market URI and
 * then the web store page.
 */
package app.dialogs2;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads2.RatePrefs;

import com.veltario.idioms.MainActivity;

import com.veltario.idioms.R;

import java.util.ArrayList;

// Shows rate dialog
public final class RateAppDialog extends BaseDialog {
    /**
     * Filled in populateContent with the glow view and four star views, in animation order.
     */
    public final ArrayList stars;
    public final boolean showEnabled;

    public TextView hintView;
    public float rating;
    public TextView messageText;
    public EditText feedbackInput;
    public RelativeLayout ratingLayout;
    public RatingBar ratingBar;

    /**
     * Instance initializers run after the super constructor, so getContext already returns the
     * dialog's context here.
     */
    public final RatePrefs settings = RatePrefs.getInstance(this.getContext());

    public RateAppDialog(MainActivity context) {
        super(context, 0.9F);
        this.stars = new ArrayList();
        this.rating = 0.0F;
        // Set true in this constructor and final, so show passes through to super.show.
        this.showEnabled = true;
        // Back presses and outside touches cannot close the dialog; it has to be dismissed from
        // code.
        this.setCancelable(false);
    }

    @Override
    public final void show() {
        if (this.showEnabled) {
            super.show();
        }

    }

    @Override
    public final void populateContent() {
        this.soundPlayer.playDefaultSound();
        LayoutInflater inflater = this.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_rate_app, null);
        this.ratingLayout = view.findViewById(R.id.rating_layout);
        this.ratingBar = view.findViewById(R.id.rating_bar_rate);
        this.messageText = view.findViewById(R.id.message_text);
        this.feedbackInput = view.findViewById(R.id.edit_text);
        view.findViewById(R.id.not_now_text).setOnClickListener(new RatingSubmitListener(this, 0));
        TextView hintView = view.findViewById(R.id.rate_hint);
        this.hintView = hintView;

        // INVISIBLE: the hint keeps its layout space, so nothing shifts if it is shown
        // later.
        hintView.setVisibility(View.INVISIBLE);

        stars.add(view.findViewById(R.id.star_glow));
        stars.add(view.findViewById(R.id.star_1));
        stars.add(view.findViewById(R.id.star_2));
        stars.add(view.findViewById(R.id.star_3));
        stars.add(view.findViewById(R.id.star_4));

        // Each star loads its own Animation so that duration and offset can differ: star i lasts
        // 400 + 10i ms and starts after 80i ms, so i = 4 runs 440 ms starting at 320 ms.
        for(int i = 0; i < stars.size(); ++i) {
            View star = (View)stars.get(i);


            Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.star_pop_in);
            anim.setInterpolator(new OvershootInterpolator());
            anim.setDuration(i * 10 + 400);
            anim.setStartOffset(i * 80);
            star.startAnimation(anim);
        }
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        this.setBody(view);
    }

    public final void openPlayStore() {
        Uri uri;
        final String appPackageName = "com.veltario.idioms";

        // If no app handles the market URI, the same intent is pointed at the web store page
        // before it is started.
        Intent in = new Intent(Intent.ACTION_VIEW, uri=Uri.parse("market://details?id="+appPackageName));
        if (in.resolveActivity(getContext().getPackageManager()) == null){
            uri = Uri.parse("https://play.google.com/store/apps/details?id="+appPackageName);
            in.setData(uri);
        }
        getContext().startActivity(in);
    }

    public final void rateOnPlayStore() {
        // Dismissing first closes the dialog whether the store opens or the fallback runs.
        this.dismiss();

        try {
            Uri uri;
            final String appPackageName = "com.veltario.idioms";
            Intent in = new Intent(Intent.ACTION_VIEW, uri=Uri.parse("market://details?id="+appPackageName));
            // Pinning the Play Store package skips other market handlers; if it is absent, or
            // starting it throws, openPlayStore retries without the pin.
            in.setPackage("com.android.vending");
            if (in.resolveActivity(getContext().getPackageManager()) != null)
                getContext().startActivity(in);
            else
                openPlayStore();


        } catch (Exception e) {
            openPlayStore();
        }
    }
}
