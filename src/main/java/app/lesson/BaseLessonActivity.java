package app.lesson;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.ads2.SoundPlayer;
import app.base.BaseActivity;
import app.hints.HintRowBuilder;
import app.hints.ProgressAnimation;
import app.listeners.AnimationEndListener;
import app.model.Idiom;
import app.stats.IdiomsData;
import app.voice.dialog.ActionClickListener2;
import app.analytics.Analytics;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import tasks.IndexedTask;

/**
 * Base activity for lesson screens.
 */
public abstract class BaseLessonActivity extends BaseActivity {

    public TextView progressText;
    public LinearLayout hintsLayout, actionsLayout, optionsLayout;
    public Button leftButton, rightButton;
    public HintRowBuilder hintRows;
    public String questionText;
    public ArrayList<String> choices;

    public Idiom currentWord;
    public AccountStore prefs;
    public HintSettings settings;
    public SoundPlayer soundPlayer;
    /**
     * The counters start at 0, and cardIndex is restored in onCreate.
     */
    public int attempts = 0, cardIndex = 0, lessonsPart = 0, totalLessonsParts = 0, initialCount = 0;
    public final BaseLessonActivity self = this;
    public ProgressBar progressBar;
    /**
     * Static, so every lesson activity shares it, and onCreate resets it to 0. While it stays 0,
     * showFeedback never loads another word and the progress bar max is 0.
     */
    public static int maxCards;
    public ArrayList<Idiom> repeatList;
    public ArrayList exampleLists;
    public FirebaseAnalytics statsTracker;


    @Override
    public HashMap<String, String> getLogs() {
        HashMap<String, String> logs = new HashMap<>();
        logs.put("lessons_part", String.valueOf(lessonsPart));
        logs.put("total_lesson_parts", String.valueOf(totalLessonsParts));
        logs.put("max", String.valueOf(maxCards));
        // Throws if repeatList is still null, because it is iterated without a check. Entries read
        // as "\n0. first\n1. second".
        StringBuilder repeatList = new StringBuilder();
        for (int i = 0; i < this.repeatList.size(); i++) {
            repeatList.append("\n").append(i).append(". ").append(this.repeatList.get(i).idiom);
        }
        logs.put("repeat_list", repeatList.toString());
        logs.put("question", currentWord != null && currentWord.idiom != null
                ? currentWord.idiom
                : "[null word]");
        return logs;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.lesson_5_primary;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IdiomsData.loadData(this);

        maxCards = 0;
        Intent intent = getIntent();
        // When the extras are missing, the defaults make the progress text read "1/3".
        totalLessonsParts = intent.getIntExtra("totalLessonsParts", 3);
        lessonsPart = intent.getIntExtra("lessonsPart", 1);
        settings = HintSettings.getInstance(this);
        prefs = AccountStore.getInstance(this);
        statsTracker = FirebaseAnalytics.getInstance(this);

        soundPlayer = SoundPlayer.getInstance(this);

        if (prefs.getProfile() != null) {

            prefs.getProfile();
        }

        initialCount = prefs.getInitialCount();

        // Retrieve the current card number from savedInstanceState if available
        cardIndex = 0;
        // Restores the card position after recreation. A fresh start begins at card 0.
        if (savedInstanceState != null) {
            cardIndex = savedInstanceState.getInt("currentCard");
        }

        // On first run only, showGuides runs 2000 ms later with sound effects on, or 500 ms later
        // with them off.
        long delay = prefs.preferences.getBoolean("sound_effects", true) ? 2000 : 500;
        // on the first run, continue after a delay
        if (prefs.isFirstRun()) {
            Handler handler = new Handler();
            Runnable runnable = new DelayedLessonRunnable(this, 0);
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * Any failure while reading the word ends every activity and returns to MainActivity. This
     * includes a null currentWord left by loadCurrentWord.
     */
    public void loadNextWord() {
        IdiomsData.loadData(this);
        attempts = 0;
        loadCurrentWord();
        try {
            Idiom currentWord = this.currentWord;

            Analytics.getInstance().setString("questionWord", currentWord.idiom);
            questionText = currentWord.idiom.trim();

            getResources().getString(R.string.nothing);

            choices = currentWord.getMeaningTexts();

            currentWord.getDisplayMeaning();

            //get list of sentences
            exampleLists = currentWord.examples;

        } catch (Exception e) {
            String toastMessage = getResources().getString(R.string.unknown_error);
            Toast.makeText(self, toastMessage, Toast.LENGTH_LONG).show();
            // finish all activities
            finishAffinity();
            // return to the main screen
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    // Subclass should load their specific words
    public abstract void loadCurrentWord();

    public abstract boolean hasMoreCards();

    /**
     * Shows the feedback layout with animations and updates the UI.
     *
     * @param feedbackMessage message to show on the correct screen, if equals to null a random praise will be chosen
     */
    public void showFeedback(String feedbackMessage) {
        // cardIndex is incremented before the check. With maxCards 5, index 3 becomes 4 and
        // another word loads, but only if hasMoreCards is false. Index 4 becomes 5 and shows the
        // feedback screen.
        cardIndex++;

        if (cardIndex < maxCards && !hasMoreCards()) {
            loadNextWord();
        } else {

            // layout that receives the feedback screen
            RelativeLayout lessonLayout = findViewById(R.id.layout_word_main_activity);
            // present view with "right" or "don't know"
            LayoutInflater inflater = LayoutInflater.from(self);
            // Inflated without a parent, so the fill-parent layout params are set by hand below.
            RelativeLayout rightLayout = (RelativeLayout) inflater.inflate(R.layout.layout_right, null, false);

            // change text message
            TextView feedbackText = rightLayout.findViewById(R.id.translation);
            if (feedbackMessage != null) {
                feedbackText.setText(feedbackMessage);
            } else {
                String[] randomPraise = {
                        getResources().getString(R.string.well_done),
                        getResources().getString(R.string.awesome),
                        getResources().getString(R.string.incredible),
                        getResources().getString(R.string.outstanding),
                };
                // Math.random() is below 1, so the index is always 0 to 3.
                feedbackText.setText(randomPraise[(int) (Math.random() * randomPraise.length)]);
            }

            RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rightLayout.setLayoutParams(rightLayoutParams);
            // three icons to animate

            ArrayList<View> icons = new ArrayList<View>();
            icons.add(rightLayout.findViewById(R.id.icon1));
            icons.add(rightLayout.findViewById(R.id.icon2));
            icons.add(rightLayout.findViewById(R.id.icon3));

            // add the feedback screen
            lessonLayout.addView(rightLayout);

            for (View view : icons) {
                // indexOf gives 0, 1 and 2 here, so the icons start at 0, 50 and 100 ms.
                int timeIndex = icons.indexOf(view);
                int offset = 50 * timeIndex;
                Animation anim = AnimationUtils.loadAnimation(self, R.anim.animation_alpha2);
                Interpolator interpolator = new OvershootInterpolator();
                anim.setInterpolator(interpolator);
                anim.setDuration(500);
                anim.setStartOffset(offset);
                view.startAnimation(anim);
            }
            soundPlayer.playSound(soundPlayer.tapSoundId);
            // After 800 ms, case 1 of DelayedLessonRunnable opens the session manager.
            Handler handler = new Handler();
            Runnable runnable = new DelayedLessonRunnable(this, 1);
            handler.postDelayed(runnable, 800);
        }
    }

    /**
     * Resets the styles of the two bottom buttons.
     */
    public void updateButtons() {
        // The left button is disabled and the right one enabled.
        styleButton(leftButton, false, R.drawable.bg_answer_unselected, R.color.button_text_disabled);
        styleButton(rightButton, true, R.drawable.shape_main_8, R.color.white);
    }

    /**
     * Applies styling to a button based on its state.
     *
     * @param button    The button to style.
     * @param enabled   Whether the button is enabled or disabled.
     * @param bgRes     The resource id for the button background.
     * @param textRes   The resource id for the button text color.
     */
    public final void styleButton(Button button, boolean enabled, int bgRes, int textRes) {
        button.setEnabled(enabled);
        button.setBackground(ContextCompat.getDrawable(this, bgRes));
        button.setTextColor(ContextCompat.getColor(this, textRes));
    }

    /**
     * Makes the given layout visible.
     *
     * @param layout The layout to show.
     */
    public void showLayout(LinearLayout layout) {
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the given button visible.
     *
     * @param button The button to show.
     */
    public void showButton(Button button) {
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Initializes the progress bar with the provided layout.
     *
     * @param parent The parent layout containing the progress bar, and close button.
     */
    public final void bindLayout(LinearLayout parent) {
        progressBar = parent.findViewById(R.id.progressBar);
        progressText = parent.findViewById(R.id.progress);

        final ImageButton closeButton = parent.findViewById(R.id.button_back);
        // Case 0 runs the back callback, and case 1 shows the lesson's guides again.
        closeButton.setOnClickListener(new LessonButtonClickListener(this, 0));
        final Button helpButton = parent.findViewById(R.id.hint_button);
        helpButton.setOnClickListener(new LessonButtonClickListener(this, 1));
        progressText.setText(lessonsPart + "/" + totalLessonsParts);

        // == settings button
        ImageButton settingsButton = findViewById(R.id.button_settings);
        if (settingsButton != null) {
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(new ActionClickListener2(5, this, settingsButton));
        }
    }

    /**
     * Schedules a staggered animation for each choice.
     */
    public final void animateWords() {
        // Choice i is posted at i × 400 ms, so 0, 400, 800 and so on. Any exception, such as a
        // null choices list, skips the remaining animations.
        try {
            Handler handler = new Handler();
            long delay;
            for (int i = 0; i < choices.size(); i++) {
                delay = i * 400L;
                final int index = i;
                handler.postDelayed(new IndexedTask(this, index, 7), delay);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Animates the progress bar based on the current card index.
     */
    public final void animateProgress() {
        // With maxCards 10 and cardIndex 2, the max is 1000 and the bar animates from 200 to 300.
        int finalProgress = 100 * (maxCards);
        int offset = 100 * cardIndex;
        int progressTo = 100 * (cardIndex + 1);
        progressBar.setMax(finalProgress);
        // Create a ProgressAnimation to animate the progress
        ProgressAnimation progressAnimation = new ProgressAnimation(progressBar, offset, progressTo);
        progressAnimation.setDuration(1000); // Duration of the animation in milliseconds
        progressBar.startAnimation(progressAnimation);
        progressAnimation.setAnimationListener(new AnimationEndListener(this, 1));
    }

    public abstract void showGuides();

    public abstract void resetGuides();

    public abstract void onLessonFinished();

    /**
     * Spaced-repetition schedule keyed by the stored repeat_calc stage. Stages up to 1 wait 1
     * minute, 2 waits 1 hour and 3 waits 8 hours. Stages 4 to 8 wait 1, 2, 3, 5 and 7 days, 9
     * waits 14 days, 10 waits 21 days, and above that 1 month.
     */
    public final void scheduleRepeat(Idiom idiom) {
        // The stored value is truncated to int.
        int repeatCalculation = (int) Idiom.getProgress(this, "repeat_calc", idiom.id);
        Calendar calendar = Calendar.getInstance();
        // Stage 0 or below also records first_repeat_date, one minute ahead.
        if (repeatCalculation < 1){
            calendar.add(Calendar.MINUTE, 1);
            long firstDate = calendar.getTimeInMillis();
            Idiom.updateProgress(this, "first_repeat_date", idiom.id, firstDate);
        } else if (repeatCalculation == 1){
            calendar.add(Calendar.MINUTE, 1);
        } else if (repeatCalculation < 3){
            calendar.add(Calendar.HOUR, 1);
        } else if (repeatCalculation == 3){
            calendar.add(Calendar.HOUR, 8);
        } else if (repeatCalculation == 4) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        } else if (repeatCalculation == 5) {
            calendar.add(Calendar.DAY_OF_YEAR, 2);
        } else if (repeatCalculation == 6) {
            calendar.add(Calendar.DAY_OF_YEAR, 3);
        } else if (repeatCalculation == 7) {
            calendar.add(Calendar.DAY_OF_YEAR, 5);
        } else if (repeatCalculation == 8) {
            calendar.add(Calendar.DAY_OF_YEAR, 7);
        } else if (repeatCalculation == 9) {
            // Stage 9 stamps mastered_date with the current time before adding 14 days.
            long mastered = calendar.getTimeInMillis();
            Idiom.updateProgress(this, "mastered_date",  idiom.id, mastered);
            calendar.add(Calendar.DAY_OF_YEAR, 14);
        } else if (repeatCalculation == 10) {
            calendar.add(Calendar.DAY_OF_YEAR, 21);
        } else {
            calendar.add(Calendar.MONTH, 1);
        }
        // The stage always advances by one, so every call moves the idiom to the next interval.
        repeatCalculation++;
        Idiom.updateProgress(this, "repeat_calc",  idiom.id, repeatCalculation);
        long nextRepeat = calendar.getTimeInMillis();
        Idiom.updateProgress(this, "next_repeat_date",  idiom.id, nextRepeat);
    }
}
