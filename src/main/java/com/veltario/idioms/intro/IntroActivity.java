/*
 * Shows the app's onboarding slides on top of the AppIntro library and then routes the user into
 * the app. onCreate reads the isFirst extra; on a first run it picks the app language from the
 * device locale and stamps three unlock times. It then styles the system bars, runs the startup
 * tasks, and adds six layout slides, plus a subscription slide on a first run when offerings were
 * received, the user is eligible and not premium. Pressing Done opens the first lesson or the main
 * screen, marks the intro as shown and, on Android 13 and later, asks for notification permission,
 * whose result is saved in accountStore.
 */
package com.veltario.idioms.intro;

import app.hints.IdiomsDatabaseHelper;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.ads2.UnlockPrefs;
import androidx.fragment.app.Fragment;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.R;
import com.veltario.idioms.lessons.Lesson0Activity;
import com.github.paolorotolo.appintro.AppIntro;

import java.util.Calendar;
import java.util.List;

import app.ads2.AccountStore;
import app.ads2.AppSettingsLoader;
import app.ads2.HintPrefs;
import app.ads2.HintSettings;
import app.idioms.tasks.StartupTasks;
import app.intro.AppIntroSlide;
import app.offers.OfferEligibility;
import app.stats.IdiomsData;
import app.languages.Language;

public class IntroActivity
        extends
            AppIntro
{

    /**
     * Assigned in onCreate and read by onDonePressed and onRequestPermissionsResult, so both rely
     * on onCreate having run.
     */
    public AccountStore accountStore;
    /**
     * False when the extra is missing; decides the language and unlock reset, the subscription
     * slide and whether Done leads to Lesson0Activity.
     */
    public boolean isFirst = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Activity requires the super call; skipping it makes the framework throw.
        super.onCreate(savedInstanceState);

        accountStore = AccountStore.getInstance(this);

        Intent intent = getIntent();
        this.isFirst = intent.getBooleanExtra("isFirst", false);

        if (isFirst) {
            applySystemLanguage();
            reset_quest_times();
        }

        Window window = getWindow();

// 1. Check if we should use light status bar icons (for light backgrounds)
        boolean useLightStatusBar = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
// 2. Set Status Bar / Navigation Bar color using modern APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Modern approach (API 30+)
            WindowInsetsController controller =
                    window.getInsetsController();
            if (controller != null) {
                int flags = 0;
                if (useLightStatusBar) {
                    flags = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                }
                // The mask limits the change to the light-status-bar bit: in day mode flags holds
                // that bit and it is set, while in night mode flags is 0 and the bit is cleared.
                controller.setSystemBarsAppearance
                        (
                                flags,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
            }
            // This still works for bottom navigation color
            window.setNavigationBarColor(
                    ContextCompat.getColor(this, R.color.white));
        } else {
            // Older approach for API < 30
            int flags = window.getDecorView().getSystemUiVisibility();
            // Same choice for older versions, changing only this bit and keeping the other
            // visibility flags of the decor view.
            if (useLightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }


        // Runs after the appearance step on every version from Lollipop up, so the bar color is
        // set on both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor
                    (this, R.color.correct_answer_color));
        }

        // Set the content and functionality of the introduction slides
        Toast.makeText(this, "", Toast.LENGTH_LONG);
        StartupTasks.run(
                this
        );
        // Slides are added in this order, so the optional subscription slide can only come after
        // these six.
        addSlide(AppIntroSlide.newInstance(R.layout.app_intro_slide0, null));
        addSlide(AppIntroSlide.newInstance(R.layout.app_intro_slide1, null));
        addSlide(AppIntroSlide.newInstance(R.layout.app_intro_slide2, null));
        addSlide(AppIntroSlide.newInstance(R.layout.app_intro_slide3, null));
        addSlide(AppIntroSlide.newInstance(R.layout.app_intro_slide4, null));
        addSlide(AppIntroSlide.newInstance(R.layout.app_intro_slide5, null));

        if (isFirst) {
            AppSettingsLoader settings =
                    AppSettingsLoader.getInstance(
                            this
                    );
            HintSettings hintSettings = HintSettings.getInstance(this);
            boolean isFirstLaunch = false;
            long firstLaunchMillis = 0;
            // All three checks must pass; settings is checked last, and the preferences objects
            // are cast to SharedPreferences before use.
            if (((SharedPreferences) accountStore.preferences).getBoolean("offerings_received", false)
                    && OfferEligibility.isEligible(this) && settings != null) {
                firstLaunchMillis = ((SharedPreferences) ((HintPrefs) settings.hintPrefs).preferences)
                        .getLong("first_launch_timestamp", 0L);
                // True when no timestamp was stored (0) or when it is not earlier than the last
                // fetch: first launch 1000 with lastFetchTime 900 gives true, with 1200 gives
                // false.
                isFirstLaunch = (firstLaunchMillis == 0
                        || firstLaunchMillis >= settings.lastFetchTime);
                if (isFirstLaunch && !hintSettings.isPremium()) {
                    // Any exception while creating or adding the slide is caught, so the intro
                    // goes on with the six base slides.
                    try {
                        addSlide(AppIntroSlide.newInstance
                                (
                                        R.layout.app_intro_slide_fragment,
                                        "app.subscription.IntroSubscriptionFragment"
                                ));
                    } catch (Exception e) {
                    }
                }
            }
        }

        // final settings
        setFadeAnimation();

        // OPTIONAL METHODS - Customize the appearance

        // Bottom Bar
        setBarColor(ContextCompat.getColor(this, R.color.white));
        setSeparatorColor(ContextCompat.getColor
                (this, R.color.blue_idioms_middle_color));
        // Showing the skip button is what lets onSkipPressed be called.
        showSkipButton(true);
        setProgressButtonEnabled(true);

        // Navigation Arrows
        setColorSkipButton(ContextCompat.getColor
                (this, R.color.blue_idioms_back_color));
        setNextArrowColor(ContextCompat.getColor(this,
                R.color.blue_idioms_back_color));
        setColorDoneText(ContextCompat.getColor(this,
                R.color.blue_idioms_back_color));
    }

    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        // After the super call the pager jumps to index size minus one, for example 6 when the
        // subscription slide made seven slides; already on the last slide, nothing moves.
        super.onSkipPressed(currentFragment);

        // Get the last slide.
        int lastSlide = getSlides().size() - 1;
        // Check if should go to the last slide.
        if (getPager().getCurrentItem() < lastSlide)
            getPager().setCurrentItem(lastSlide);
    }

    @Override
    public final void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        // loadData has to run first so that IdiomsData.instance holds questions; a first run with
        // fewer than four questions goes to the main screen instead.
        IdiomsData.loadData(this);
        if (isFirst && IdiomsData.instance.questions.size() >= 4) {
            // NEW_TASK with CLEAR_TOP starts the lesson in a task and clears any copy of it above
            // in the back stack.
            Intent intent = new Intent(this, Lesson0Activity.class);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // Written after the next screen is started; apply saves in the background.
        accountStore.preferences.edit().putBoolean("intro_shown", true).apply();
        // Only on Android 13 and later, and only when not yet granted; code 1001 matches the check
        // in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        1001
                );
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);

        // An empty grantResults array, as when the request is cancelled, counts as denied and
        // stores false.
        if (requestCode == 1001) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                accountStore.setSendNotification(true);
            } else {
                accountStore.setSendNotification(false);
            }
        }
    }

    @Override
    public final void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        // Sets the indicator colors again on every slide change.
        super.onSlideChanged(oldFragment, newFragment);
        // Do something when the slide changes.
        setIndicatorColor(ContextCompat.getColor(this, R.color.blue_idioms_color),
                ContextCompat.getColor(this, R.color.blue_idioms_top_color));
    }

    /**
     * Compares the device locale's language code, case-insensitively, with each supported
     * language's code and stores the first match; with no match the stored language stays as it
     * was.
     */
    private void applySystemLanguage() {
        String androidLang = Resources.getSystem().getConfiguration().locale.getLanguage();
        List<Language> languages = IdiomsDatabaseHelper.getSupportedLanguages();

        for (Language language : languages) {
            if (androidLang.equalsIgnoreCase(language.code)) {
                accountStore.setLanguage(language);
                break;
            }
        }
    }

    private void reset_quest_times() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Each key gets the current time in milliseconds from its own Calendar.getInstance call,
        // so the three values can differ slightly.
        UnlockPrefs.set(
                this,
                "pronunciation",
                Calendar.getInstance().getTimeInMillis()
        );
        UnlockPrefs.set(
                this,
                "practice_context",
                Calendar.getInstance().getTimeInMillis()
        );
        UnlockPrefs.set(
                this,
                "practice_writing",
                Calendar.getInstance().getTimeInMillis()
        );
    }

}
