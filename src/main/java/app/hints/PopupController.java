/*
 * Drives one idiom's detail popup. inflateView adds the content layout to contentContainer, picks
 * a header icon, wires the previous and next buttons, and fills in the question and meaning.
 * playLoadingAnimation then runs a short loading sequence that reveals the content with sounds and
 * a fade-in. The caller must assign contentContainer before inflateView, and inflateView must run
 * before playLoadingAnimation, because that is where the loading views are found.
 */
package app.hints;

import app.stats.IdiomsData;
import app.model.Idiom;
import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.ads2.SoundPlayer;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltario.idioms.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public final class PopupController {
    public final int position;
   public final Idiom item;
   public final LinearLayout rootView;
   public final TextView subtitleText;
   public final Context context;
   public final SoundPlayer soundPlayer;
   public final HintSettings licenseManager;
   public final AccountStore accountStore;
   public TextView questionText;
   public TextView hintText;
   public ImageView nextButton;
   public ImageView previousButton;
   public LinearLayout hintContainer;
   public LinearLayout loadingContainer;
   /**
    * Never assigned in this class; the caller sets it, and inflateView and bindViews fail with a
    * NullPointerException if it is still null.
    */
   public LinearLayout contentContainer;
   public ImageView hintIcon;
   public AVLoadingIndicatorView loadingIndicator;

    public PopupController(Context context, LinearLayout rootView, Idiom idiom, TextView subtitleText, int position) {
        this.context = context;
        this.rootView = rootView;
        this.item = idiom;
        this.subtitleText = subtitleText;
        this.position = position;
        this.soundPlayer = SoundPlayer.getInstance(context);
        this.licenseManager = HintSettings.getInstance(context);
        this.accountStore = AccountStore.getInstance(context);
    }

    public final void inflateView() {
        Context context = this.context;
        IdiomsData.loadData(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout content = (LinearLayout) inflater.inflate(R.layout.idiom_detail_content, null, false);
        LinearLayout contentContainer = this.contentContainer;
        contentContainer.addView(content);
        View root = this.rootView;
        ImageView imageView = root.findViewById(R.id.fish_icon);
        // With hints enabled the header shows the selected voice's icon; otherwise one of the nine
        // loading icons is picked at random.
        if (this.licenseManager.isEnabled()) {
            VoiceOption voice = VoiceOption.fromVoiceName(accountStore.getSelectedVoice());
            imageView.setImageResource(voice.iconRes);
        } else {
            // Any failure here is swallowed, and the image keeps whatever the layout gave it.
            try {
                ArrayList<Object> loadingIcons = PopupController.getLoadingIcons();
                // Math.random() is below 1, so the index stays within 0 to 8; for instance 0.95 ×
                // 9 = 8.55 truncates to 8.
                Object randomIconObj = loadingIcons.get((int) (Math.random() * loadingIcons.size()));
                Integer randomIcon = (Integer) randomIconObj;
                imageView.setImageResource(randomIcon);
            } catch (Exception ignored) {

            }
        }
        this.loadingIndicator = root.findViewById(R.id.progressBar);
        LinearLayout loadingContainer = root.findViewById(R.id.cl_container);
        this.loadingContainer = loadingContainer;
        // GONE, so the loading area takes no space until playLoadingAnimation.
        loadingContainer.setVisibility(View.GONE);
        // Must follow addView above, since the views are looked up inside the added content.
        bindViews();
        // A negative position leaves both buttons without click handlers.
        if (this.position >= 0) {
            View previousButton = this.previousButton;
            if (previousButton != null) {
                previousButton.setOnClickListener(new ActionClickListener(this, 0));
            }
            View nextButton = this.nextButton;
            if (nextButton != null) {
                nextButton.setOnClickListener(new ActionClickListener(this, 1));
            }
        }
        TextView textView = this.questionText;
        Idiom idiom = this.item;
        // Takes the first meaning text, so an idiom with no meaning texts throws here.
        textView.setText((CharSequence) idiom.getMeaningTexts().get(0));
        this.hintText.setText(idiom.getDisplayMeaning());
    }

    public final void playLoadingAnimation() {
        View container = loadingContainer;
        // INVISIBLE, not GONE, so the container keeps its layout space while the indicator runs.
        container.setVisibility(View.INVISIBLE);
        SoundPlayer soundPlayer = this.soundPlayer;
        soundPlayer.playSound(soundPlayer.swipeSoundId);
        AVLoadingIndicatorView indicator = loadingIndicator;
        indicator.setVisibility(View.VISIBLE);
        indicator.show();
        // After 1500 ms the content is revealed.
        new Handler().postDelayed(() -> reveal((LinearLayout) container, indicator), 1500L);
    }

    /**
     * Hides the loading indicator, then shows the layout with its animation.
     */
    public final void reveal(LinearLayout container, AVLoadingIndicatorView indicator) {
        indicator.hide();
        container.setVisibility(View.VISIBLE);
        container.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_loading));
        // The open sound plays together with the fade-in, ending the sequence that the swipe sound
        // started.
        soundPlayer.playSound(soundPlayer.openSoundId);
    }

    public final void bindViews() {
        // Ids are resolved within contentContainer, so views in rootView outside it are not found
        // here.
        this.questionText = contentContainer.findViewById(R.id.questionTextView);
        this.previousButton = contentContainer.findViewById(R.id.prevButton);
        this.hintIcon = contentContainer.findViewById(R.id.hintToggleButton);
        this.hintContainer = contentContainer.findViewById(R.id.hintContainer);
        this.hintText = contentContainer.findViewById(R.id.hintTextView);
        this.nextButton = contentContainer.findViewById(R.id.nextButton);
    }

    public final void updateHint() {
        Idiom idiom = this.item;
        // Null and empty meanings are treated alike: both the hint area and its toggle icon are
        // hidden.
        if (idiom.getDisplayMeaning() == null || idiom.getDisplayMeaning().isEmpty()) {
            hintContainer.setVisibility(View.GONE);
            hintIcon.setVisibility(View.GONE);
        } else {
            hintContainer.setVisibility(View.VISIBLE);
            hintText.setText(idiom.getDisplayMeaning());
        }
    }

    /**
     * Nine drawable ids in a fresh list per call; inflateView draws its random index from this
     * size.
     */
    public static ArrayList getLoadingIcons() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.drawable.loading_01);
        list.add(R.drawable.loading_02);
        list.add(R.drawable.loading_03);
        list.add(R.drawable.loading_04);
        list.add(R.drawable.loading_05);
        list.add(R.drawable.loading_06);
        list.add(R.drawable.loading_07);
        list.add(R.drawable.loading_08);
        list.add(R.drawable.loading_09);
        return list;
    }
}
