/*
 * Shows an unlock offer for one named feature and lets the user either buy or watch a rewarded ad.
 * Unless the no_ads purchase is recorded, the constructor picks an ad unit by feature and creates
 * a HintPopup with this dialog as its listener. The HintListener callbacks then replace the
 * loading bar with either the watch button or a message. When a reward is earned, the current time
 * is stored in UnlockPrefs under the feature's key. populateContent rebuilds the body on each
 * showing and records the views that those callbacks change.
 */
package app.dialogs2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ads2.UnlockPrefs;

import com.veltario.idioms.R;

import app.ads2.HintSettings;
import app.listener.HintListener;
import app.popup.HintPopup;

import java.util.Calendar;

public final class FeatureUnlockDialog extends BaseDialog implements HintListener {
    public final String feature;
    public final HintPopup adLoader;
    public final HintSettings settings;
    public Button watchAdButton;
    public ProgressBar loadingBar;
    public TextView messageText;

    public FeatureUnlockDialog(Activity activity, String feature) {
        // A width share of 0.8 passes BaseDialog's range check and is used unchanged.
        super(activity, 0.8f);
        this.feature = feature;
        settings = HintSettings.getInstance(activity);
        HintPopup popup;

        // Boolean.TRUE.equals treats a missing or null no_ads entry as not purchased, so ads are
        // set up in that case.
        if (Boolean.TRUE.equals(settings.purchases.get("no_ads"))) {
            popup = null;
        } else {
            // Both practice features share one ad unit, and any other feature string gets no ad
            // loader and no timeout check.
            switch (feature) {
                case "pronunciation":
                    popup = new HintPopup(activity, this, getContext().getString(R.string.unlock_pronunciation_ad_unit_id));
                    break;
                case "practice_context":
                case "practice_writing":
                    popup = new HintPopup(activity, this, getContext().getString(R.string.unlock_practice_ad_unit_id));
                    break;
                default:
                    popup = null;
                    break;
            }
        }

        adLoader = popup;
        // The 5000 ms delayed task is scheduled only when an ad loader exists. An ad that has not
        // loaded by then is treated as not available.
        if (adLoader != null) {
            // A no-argument Handler posts to the looper of the thread that builds the dialog, so
            // that thread must have one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (adLoader.rewardedAd == null) {
                    onAdFailedToLoad();
                }
            }, 5000L);
        }
        return;
    }

    @Override // app.listener.HintListener
    public final void onAdOpened() {
    }

    @Override // app.listener.HintListener
    public final void onAdLoaded() {
        // Both this callback and onAdFailedToLoad use views assigned in populateContent, so they
        // rely on the dialog having been shown before the ad reports back.
        loadingBar.setVisibility(View.GONE);
        watchAdButton.setVisibility(View.VISIBLE);
    }

    @Override // app.listener.HintListener
    public final void onAdFailedToLoad() {
        loadingBar.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        watchAdButton.setVisibility(View.GONE);
    }

    @Override // app.listener.HintListener
    public final void onAdClosed() {
    }

    @Override // app.listener.HintListener
    public final void onRewardEarned() {
        // The toast appears for every feature, but a timestamp is stored only for the three known
        // feature names.
        Toast.makeText(getContext(), "Feature has been unlocked for 1 hour", Toast.LENGTH_SHORT).show();
        String str = this.feature;
        if (str.equals("pronunciation")) {
            // The stored value is the current epoch time in milliseconds.
            UnlockPrefs.set(getContext(), "pronunciation", Calendar.getInstance().getTimeInMillis());
            return;
        }
        if (str.equals("practice_context")) {
            UnlockPrefs.set(getContext(), "practice_context", Calendar.getInstance().getTimeInMillis());
            return;
        }
        if (str.equals("practice_writing")) {
            UnlockPrefs.set(getContext(), "practice_writing", Calendar.getInstance().getTimeInMillis());
        }
    }

    @Override
    public final void populateContent() {
        soundPlayer.playSound();
        setIcon(R.drawable.ic_dialog_unlock);
        setTitle(getContext().getString(R.string.unlock_title));
        View view = getLayoutInflater().inflate(R.layout.dialog_video_unlock, null);
        Button buyButton = view.findViewById(R.id.video_unlock_feature_buy);
        // Action 0 makes DialogButtonListener open the purchase screen.
        buyButton.setOnClickListener(new DialogButtonListener(this, 0));
        watchAdButton = view.findViewById(R.id.video_unlock_feature_watch);
        TextView textView1 = view.findViewById(R.id.video_unlock_feature_text_1);
        textView1.setVisibility(View.GONE);
        TextView textView2 = view.findViewById(R.id.video_unlock_feature_text_2);
        loadingBar = view.findViewById(R.id.videoAdLoadingBar);
        messageText = view.findViewById(R.id.videoAdMessageTextView);
        // The watch button starts hidden on every path and becomes visible only when onAdLoaded
        // runs.
        watchAdButton.setVisibility(View.GONE);
        // When no_ads is purchased, the description and the loading bar are hidden and the watch
        // button gets no listener.
        if (Boolean.TRUE.equals(settings.purchases.get("no_ads"))) {
            textView2.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
        } else {
            if (adLoader != null && adLoader.rewardedAd == null) {
                watchAdButton.setVisibility(View.GONE);
            }

            watchAdButton.setText(getContext().getResources().getString(R.string.watch_video));
            watchAdButton.setOnClickListener(new DialogButtonListener(this, 1));

            // The loading bar stays visible until onAdLoaded or onAdFailedToLoad runs, and the 5 s
            // check can trigger the second of these.
            loadingBar.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
        }
        setBody(view);
        return;
    }
}
