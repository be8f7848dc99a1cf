/*
 * Offers to unlock one test, identified by itemId, either by buying or by watching a rewarded ad.
 * Its HintPopup is created on every path, and each HintListener callback null-checks its views
 * because the ad may load before populateContent has inflated them. A caller must set pending to
 * an UnlockRequest before a reward arrives. onRewardEarned passes that request's adapter, holder
 * and data to TestListAdapter.unlockTest and then marks the test open in IdiomsData.
 */
package app.dialogs2;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.veltario.idioms.R;

import java.util.HashMap;

import app.idioms.ui.TestListAdapter;
import app.idioms.ui.TestListHolder;
import app.listener.HintListener;
import app.popup.HintPopup;
import app.stats.IdiomsData;
import app.unlock.UnlockRequest;

public final class RewardDialog extends BaseDialog implements HintListener {
    public UnlockRequest pending;
    public final HintPopup adLoader;
    public final FragmentActivity activity;
    public final int itemId;
    public ProgressBar loadingBar;
    public TextView messageView;
    public Button actionButton;

    public RewardDialog(FragmentActivity activity, int itemId) {
        super(activity, 0.8f);
        this.activity = activity;
        this.itemId = itemId;
        this.adLoader = new HintPopup(activity, this, activity.getString(R.string.unlock_tests_ad_unit_id));
        Handler handler = new Handler();
        // Runs once after 5000 ms on the looper of the thread that built the dialog; if no
        // rewarded ad exists by then, the dialog switches to the failure message.
        handler.postDelayed(() -> {
            if (adLoader.rewardedAd == null) {
                onAdFailedToLoad();
            }
        }, 5000L);
    }

    @Override // app.listener.HintListener
    public final void onAdOpened() {
    }

    @Override // app.listener.HintListener
    public final void onAdLoaded() {
        ProgressBar progressBar = loadingBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Button button = actionButton;
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override // app.listener.HintListener
    public final void onAdFailedToLoad() {
        ProgressBar progressBar = loadingBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        TextView textView = messageView;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        Button button = actionButton;
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    @Override // app.listener.HintListener
    public final void onAdClosed() {
    }

    @Override // app.listener.HintListener
    public final void onRewardEarned() {
        // The casts that follow require pending's adapter, holder and data to be a
        // TestListAdapter, a TestListHolder and a HashMap, and pending itself must already be set.
        UnlockRequest pendingState = this.pending;
        ((TestListAdapter) pendingState.adapter).unlockTest((TestListHolder) pendingState.holder, (HashMap) pendingState.data);
        // Writes is_open = 1 for itemId through IdiomsData after the list item has been updated.
        IdiomsData.updateTestField(activity, "is_open", this.itemId, 1L);
        Toast.makeText(this.activity, "" + activity.getResources().getString(R.string.test_unlocked), Toast.LENGTH_SHORT).show();
    }

    @Override // app.dialogs2.BaseDialog
    public final void populateContent() {
        soundPlayer.playSound();
        setIcon(R.drawable.ic_dialog_unlock);
        setTitle(getContext().getString(R.string.unlock_title));
        View view = getLayoutInflater().inflate(R.layout.dialog_video_unlock, null);
        Button upgradeButton = view.findViewById(R.id.video_unlock_feature_buy);
        // Action 0 opens the purchase screen, while the watch button below uses action 1, which
        // dismisses the dialog and shows the ad.
        upgradeButton.setOnClickListener(new RewardButtonListener(this, 0));
        actionButton = view.findViewById(R.id.video_unlock_feature_watch);
        TextView titleText = view.findViewById(R.id.video_unlock_feature_text_1);
        TextView descriptionText = view.findViewById(R.id.video_unlock_feature_text_2);
        loadingBar = view.findViewById(R.id.videoAdLoadingBar);
        messageView = view.findViewById(R.id.videoAdMessageTextView);
        titleText.setVisibility(View.GONE);
        descriptionText.setText(activity.getResources().getString(R.string.dialog_reward_description));
        // The button stays hidden until an ad is known to be loaded.
        actionButton.setVisibility(View.GONE);
        if (adLoader != null && adLoader.rewardedAd == null) {
            actionButton.setVisibility(View.GONE);
        }


        actionButton.setText(activity.getResources().getString(R.string.watch_video));
        actionButton.setOnClickListener(new RewardButtonListener(this, 1));

        ProgressBar loader = this.loadingBar;
        if (loader != null) {
            // The loading bar shows while the ad result is still pending.
            loader.setVisibility(View.VISIBLE);
        }
        descriptionText.setVisibility(View.VISIBLE);
        // If the ad finished loading before this body was built, onAdLoaded already ran while
        // these fields were null and did nothing. Calling it again here hides the bar and reveals
        // the watch button.
        if (adLoader != null && adLoader.rewardedAd != null) onAdLoaded();

        setBody(view);
        return;
    }
}
