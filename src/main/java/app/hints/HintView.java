/*
 * Drives a hint bar made of a lightbulb icon and tinted circles over two rows that show a
 * remaining count, and reacts to ad callbacks through HintListener. The constructor reads
 * settings, purchase, unlock and a stored counter to decide whether the lightbulb shows and
 * whether a HintPopup exists, then fills the rows. Ad callbacks recolour or animate the lightbulb.
 * onRewardEarned hides it and turns the second row blue, and updateCounter folds a long second row
 * into a "+n" label.
 */
package app.hints;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ads2.UnlockPrefs;

import com.veltario.idioms.R;

import java.util.ArrayList;

import app.popup.HintPopup;
import app.ads2.HintPrefs;
import app.ads2.HintSettings;
import app.base.BaseActivity;
import app.listener.HintListener;
import app.dialogs.ClickActionHandler;
import app.dialogs2.OfferDialog;

public final class HintView implements HintListener
{

    public final BaseActivity mActivity;
    public int hintCount;
    public boolean hintHidden;
    public final ArrayList<ImageView> firstRowIcons;
    public final ArrayList<ImageView> secondRowIcons;
    public final int firstRowCount;
    public final int totalCount;
    public Animation animation;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final TextView moreText;
    public final ImageView hintIcon;
    public final HintPopup hintPopup;

    public HintView(BaseActivity activity, LinearLayout barLayout, int count)
    {
        firstRowIcons = new ArrayList<>();
        secondRowIcons = new ArrayList<>();
        mActivity = activity;
        hintCount = 0;
        HintSettings settings = HintSettings.getInstance(mActivity);
        // A missing "hint" purchase counts as not bought, since Boolean.TRUE.equals(null) is
        // false.
        hintHidden = settings.isHidden() || Boolean.TRUE.equals(settings.purchases.get("hint"));
        if(!hintHidden && HintPrefs.getInstance(activity).isUnlocked()) {
            hintHidden = true;
        }
        hintCount = (int) UnlockPrefs.get(activity, "unlock_hint_skipped");
        boolean showPopup = false;
        // A popup exists only when hints are enabled, the counter is below 21 and a network is
        // connected or connecting; otherwise hintPopup stays null.
        if (settings.isEnabled() && hintCount < 21) {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = (cm == null) ? null : cm.getActiveNetworkInfo();
            showPopup = network != null && network.isConnectedOrConnecting();
        }
        hintPopup = showPopup
                ? new HintPopup(activity, this,
                activity.getString(R.string.unlock_voices_ads5)) : null;
        totalCount = count;

        firstRow = (LinearLayout) barLayout.findViewById(R.id.firstIconsLayout);
        secondRow = (LinearLayout) barLayout.findViewById(R.id.secondIconsLayout);
        moreText = (TextView) barLayout.findViewById(R.id.moreText);
        hintIcon = (ImageView) barLayout.findViewById(R.id.hintIcon);

        if (!hintHidden) {
            hintIcon.setImageResource(R.drawable.ic_lightbulb);
            hintIcon.setColorFilter(ContextCompat.getColor(mActivity, R.color.hint_grey));
            hintIcon.setVisibility(View.VISIBLE);
            hintIcon.setOnClickListener(new ClickActionHandler(this, 3));
        } else {
            hintIcon.setVisibility(View.GONE);
        }

        // This test skips the HintPrefs unlock, so an unlocked user still gets the two-row split
        // with the lightbulb hidden.
        settings = HintSettings.getInstance(mActivity);
        if (settings.isHidden() || Boolean.TRUE.equals(settings.purchases.get("hint"))) {
            hintIcon.setVisibility(View.GONE);
            firstRowCount = 0;
            fillRow(secondRow, totalCount, R.color.blue);
        } else {
            // Below 12 the first row takes a third, rounded down: 9 gives 3 and 6, and 2 gives 0
            // and 2, with the empty first row then hidden by fillRow. From 12 up it takes 4, so 20
            // gives 4 and 16.
            firstRowCount = (totalCount < 12) ? (totalCount / 3) : 4;
            fillRow(firstRow, firstRowCount, R.color.blue);
            fillRow(secondRow, (totalCount - firstRowCount), R.color.hint_blue);
        }
    }

    @Override
    public void onAdOpened(){
        // Stores the construction-time count plus one without changing the field, so the
        // every-fifth test below also uses that count; a count of 10 shows the OfferDialog and 0
        // never does.
        UnlockPrefs.set(mActivity,"hint_skipped", hintCount + 1);
        hintIcon.setImageResource(R.drawable.ic_lightbulb_on);
        hintIcon.setColorFilter(ContextCompat.getColor(mActivity, R.color.blue));
        animateIcon(hintIcon);
        if (hintCount != 0 && hintCount % 5 == 0) {
            new OfferDialog(mActivity, hintPopup).show();
        }
    }

    @Override
    public void onAdLoaded(){
        hintIcon.setImageResource(R.drawable.ic_lightbulb);
        hintIcon.setColorFilter(ContextCompat.getColor(mActivity, R.color.red));
    }

    @Override
    public void onAdFailedToLoad(){
        UnlockPrefs.set(mActivity,"hint_skipped", 0L);
    }

    @Override
    public void onAdClosed(){
        hintIcon.setImageResource(R.drawable.ic_lightbulb);
        hintIcon.setColorFilter(ContextCompat.getColor(mActivity, R.color.red));
    }

    /**
     * The GONE-then-VISIBLE toggle runs only while hintHidden is false, so a lightbulb hidden by
     * settings or by a reward stays hidden.
     */
    public void animateIcon(ImageView icon) {
        // Kept in the field so onRewardEarned can cancel it.
        animation = AnimationUtils.loadAnimation(mActivity, R.anim.jump_to_top);
        animation.setAnimationListener(new ImageFadeListener(this, icon));
        icon.setAnimation(animation);
        if (!hintHidden) {
            icon.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero hides the label, the second row and the lightbulb. Fewer than 4 shows every second-row
     * icon with no label. 4 or more hides all second-row icons but the last and labels the rest,
     * so left 7 shows one icon and "+6".
     */
    public void updateCounter(int left) {
        if (left == 0) {
            moreText.setVisibility(View.GONE);
            secondRow.setVisibility(View.GONE);
            hintIcon.setVisibility(View.GONE);
        }

        if (left < 4) {
            moreText.setVisibility(View.GONE);
            for (int i = 0; i < secondRowIcons.size(); i++) {
                secondRowIcons.get(i).setVisibility(View.VISIBLE);
            }
        } else {
            moreText.setVisibility(View.VISIBLE);
            moreText.setText("+" + (left-1));
            for (int i = 0; i < secondRowIcons.size() - 1; i++) {
                secondRowIcons.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the row's views before adding count tinted circles, and records each one in the list
     * for its row by identity with firstRow; a count of zero or less hides the row instead.
     */
    public void fillRow(LinearLayout row, int count, int colorId) {
        row.removeAllViews();
        if (count > 0) {
            row.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                ImageView icon = new ImageView(mActivity);
                icon.setImageResource(R.drawable.circle);
                icon.setColorFilter(ContextCompat.getColor(mActivity, colorId), PorterDuff.Mode.SRC_IN);
                if (row == firstRow) firstRowIcons.add(icon);
                else secondRowIcons.add(icon);
                row.addView(icon);
            }
        } else row.setVisibility(View.GONE);
    }

    /**
     * animateIcon must have run first, since animation is otherwise null. Ends the animation and
     * hides the lightbulb, and sets hintHidden so later animateIcon calls leave it hidden. It then
     * rebuilds the second row in blue and recounts it, so totalCount 20 refills 16 icons and
     * updateCounter(16) shows "+15".
     */
    @Override
    public void onRewardEarned() {
        hintIcon.clearAnimation();
        animation.cancel();
        hintIcon.setVisibility(View.GONE);
        hintHidden = true;
        secondRow.removeAllViews();
        fillRow(secondRow, (totalCount - firstRowCount), R.color.blue);
        updateCounter(totalCount - firstRowCount);
    }
}
