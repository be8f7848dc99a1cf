/*
 * Runs a six-page onboarding slideshow in portrait. Each page has its own indicator color, and the
 * color is refreshed on every page change. When it is launched with the "isFirst" extra, it first
 * enables the "intermediate" level and schedules three reminders. If the device language is
 * Russian, it stores the matching repository language as the saved language. Skip and Done behave
 * the same: each logs an "intro" analytics event with its own flag, opens MainActivity and records
 * that the intro is done. The status bar icons follow the app's night-mode setting.
 */
package com.veltario.idioms;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.google.firebase.analytics.FirebaseAnalytics;

import a3.AppInitializer;
import d3.SlideFactory;
import app.languages.Language;
import f2.ColorResolver;
import androidx.appcompat.app.AppCompatDelegate;
import ia.ReminderScheduler;
import k3.AppController;
import l3.LanguageRepository;

import java.util.Calendar;
import java.util.List;

public class IntroActivity extends AppIntro {

    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * One bundle is shared by the Skip and Done handlers, so any key put by one handler stays in
     * it for later events in the same activity instance.
     */
    public Bundle mBundle;
    /**
     * Holds color resource ids, one per slide, in slide order. updateIndicatorColor indexes this
     * array with the pager's current position, so a slide added without a matching entry would
     * index past the end.
     */
    public int[] slideColors;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mBundle = new Bundle();
        /*
         *  on the first launch enable the intermediate level
         *  and schedule its reminders
         * */

        if (getIntent().getBooleanExtra("isFirst", false)) {
            // This branch runs only when the launching intent sets "isFirst" to true.
            // SettingsActivity opens this screen without that extra, so replaying the intro from
            // there skips it.
            AppController.setLevelEnabled(IntroActivity.this, "intermediate", true);
            Calendar time = Calendar.getInstance();
            // Moves the time back to midnight today and leaves the millisecond field unchanged.
            // For example, a launch at 15:42:10 gives 00:00:00 of the same day, which is already
            // in the past.
            time.set(Calendar.HOUR_OF_DAY, 0);
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 0);
            ReminderScheduler.schedule(time.getTimeInMillis(), IntroActivity.this, "intermediate");
            // The two practice reminders are scheduled at the current moment instead of at
            // midnight.
            ReminderScheduler.schedule(Calendar.getInstance().getTimeInMillis(), IntroActivity.this, "practice_context");
            ReminderScheduler.schedule(Calendar.getInstance().getTimeInMillis(), IntroActivity.this, "practice_writing");
        }

        Toast.makeText(IntroActivity.this, "", Toast.LENGTH_LONG);

        AppInitializer.initialize(IntroActivity.this);

        // The slide order must stay in step with slideColors. Slide 0 (welcome) pairs with
        // logo_green, and slide 3 (test) pairs with logo_red.
        addSlide(SlideFactory.newInstance(R.layout.fragment_intro_welcome));
        addSlide(SlideFactory.newInstance(R.layout.fragment_intro_value_time));
        addSlide(SlideFactory.newInstance(R.layout.fragment_intro_brain));
        addSlide(SlideFactory.newInstance(R.layout.fragment_intro_test));
        addSlide(SlideFactory.newInstance(R.layout.fragment_intro_conversation));
        addSlide(SlideFactory.newInstance(R.layout.fragment_intro_value_commitment));

        slideColors = new int[6];
        slideColors[0] = R.color.logo_green;
        slideColors[1] = R.color.logo_second;
        slideColors[2] = R.color.logo_blue;
        slideColors[3] = R.color.logo_red;
        slideColors[4] = R.color.logo_second;
        slideColors[5] = R.color.logo_green;

        setFadeAnimation();
        setBarColor(getResources().getColor(R.color.colorToolbar));
        setSeparatorColor(getResources().getColor(R.color.logo_blue));
        showSkipButton(true);
        setProgressButtonEnabled(true);
        setColorDoneText(getResources().getColor(R.color.textColorLIGHT));
        setColorSkipButton(getResources().getColor(R.color.textColorLIGHT));
        setNextArrowColor(getResources().getColor(R.color.textColorLIGHT));
        // This call must come after slideColors is filled, because it reads the array. At this
        // point it colors the indicator for the first page.
        updateIndicatorColor();

        /*
         * check the language
         * */
        String language = Resources.getSystem().getConfiguration().locale.getLanguage();
        // The outer test only passes when the device language is "ru". In that case the loop stops
        // at the first repository language whose code equals "ru", ignoring case. For any other
        // device language it changes nothing and the saved language stays as it was.
        List<Language> languages = LanguageRepository.getLanguages();
        for (Language lang : languages) {
            if (language.equalsIgnoreCase("ru")) {
                if (language.equalsIgnoreCase(lang.code)) {
                    // Loading first puts the stored settings into the instance, so that only the
                    // language field changes before everything is written back.
                    AppController.load(this);
                    AppController.instance.language = lang;
                    AppController.save(this);
                    break;
                }
            }
        }
    }

    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // Skip marks the event with "skipped" and Done marks it with "done". Both then open
        // MainActivity and set "isIntroDone".
        mBundle.putBoolean("skipped", true);
        mFirebaseAnalytics.logEvent("intro", mBundle);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        AppController.putBoolean(IntroActivity.this, "isIntroDone", true);
    }

    @Override
    public final void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        mBundle.putBoolean("done", true);
        mFirebaseAnalytics.logEvent("intro", mBundle);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        AppController.putBoolean(IntroActivity.this, "isIntroDone", true);
    }

    @Override
    public final void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
        // Repaints the indicator with the color for the page that is now showing.
        updateIndicatorColor();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // night mode (2): light status bar icons, otherwise dark ones
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Clearing the light-status-bar bit gives light icons over a dark bar. The flag
                // and the bar color are only changed on API 23 and later; older versions keep
                // their defaults.
                int flags = getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
                getWindow().setStatusBarColor(ColorResolver.getStatusBarColor(getResources()));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting the bit gives dark icons whenever night mode is anything other than
            // MODE_NIGHT_YES.
            int flags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(ColorResolver.getStatusBarColor(getResources()));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public final void updateIndicatorColor() {
        // The selected dot takes the color for the current page, and the other dots take
        // textColorLIGHT. For example, page 3 gives logo_red.
        setIndicatorColor(
                getResources().getColor(slideColors[pager.getCurrentItem()]),
                getResources().getColor(R.color.textColorLIGHT)
        );
    }
}
