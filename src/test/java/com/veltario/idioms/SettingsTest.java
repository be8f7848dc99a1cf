/*
 * Exercises two settings screens: the one in the settings package and the older one in this
 * package. It also covers daily reminder scheduling, the share, rate and more-apps menu entries,
 * the bug report mail, and the older activities and receivers. setUp clears the account
 * preferences, drops the LegacyHelper singleton and allows exact alarms, so every test starts from
 * defaults. Tests click views and then read preferences, the shadow alarm and notification
 * managers, and the intents the shadow application records. The main looper is idled wherever
 * dialogs or posted work must settle.
 */
package com.veltario.idioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.revenuecat.purchases.Purchases;
import com.veltario.idioms.moreApps.MoreAppsActivity;
import com.veltario.idioms.notifications.NotificationReceiverNewDay;
import com.veltario.idioms.notifications.NotificationReceiverNextLesson;
import com.veltario.idioms.notifications.NotificationReceiverPractice;
import com.veltario.idioms.notifications.NotificationReceiverTest;
import com.veltario.idioms.pushNotifications.receivers.DailyNotificationReceiver;
import com.veltario.idioms.pushNotifications.receivers.NotificationReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.core.LegacyHelper;
import app.dialogs2.DurationPickerDialog;
import app.dialogs2.LessonDialog;
import app.dialogs2.RateAppDialog;
import app.dialogs2.TypedDialog;
import app.hints.IdiomsDatabaseHelper;
import app.hints.VoiceOption;
import app.model.Idiom;

/** Settings, daily reminder, rating and more apps, bug report, and the older screens (J12, J13, J19, J21, J22). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;
    /**
     * AccountStore's shared preferences, where the settings rows store their values.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = AccountStore.getInstance(app).preferences;
        // commit rather than apply, so the clear is finished before the test reads anything.
        prefs.edit().clear().commit();
        // Nulling the singleton makes the next getInstance build a fresh helper for this test's
        // application.
        LegacyHelper.instance = null;
        // Lets the shadow alarm manager report that exact alarms may be scheduled, so the
        // scheduling code can set them.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Every day: only the given hour on. */
    private void onlyHour(int hour) {
        // Seven day lists of 24 flags each, true only at the given hour; with hour 14, index 14 is
        // true on every day.
        ArrayList<ArrayList> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            ArrayList<Boolean> hours = new ArrayList<>();
            for (int h = 0; h < 24; h++) {
                hours.add(h == hour);
            }
            days.add(hours);
        }
        AccountStore.getInstance(app).setSchedule(days);
    }

    @Test
    public void j12_settingsRowsChangeTheirPreferences() {
        com.veltario.idioms.settings.SettingsActivity screen =
                Robolectric.buildActivity(com.veltario.idioms.settings.SettingsActivity.class).setup().get();

        Switch sound = screen.findViewById(R.id.switch_sound_effects);
        assertTrue(sound.isChecked());
        // Sound is on by default, so one click turns it off and the stored flag follows.
        sound.performClick();
        assertFalse(prefs.getBoolean("sound_effects", true));
        ((Switch) screen.findViewById(R.id.switch_vibrate)).performClick();
        assertFalse(prefs.getBoolean("vibration", true));
        ((Switch) screen.findViewById(R.id.switch_show_guide)).performClick();
        assertFalse(prefs.getBoolean("show_guide", true));

        // translation language: checking the box shows the flags, a flag is saved as the language
        CheckBox translation = screen.findViewById(R.id.checkbox_show_translation);
        translation.performClick();
        org.apmem.tools.layouts.FlowLayout flags = screen.findViewById(R.id.flag_flow_layout);
        // Flag 1 must map to entry 1 of getSupportedLanguages, so the flag order follows that
        // list.
        flags.getChildAt(1).performClick();
        assertEquals(IdiomsDatabaseHelper.getSupportedLanguages().get(1), AccountStore.getInstance(app).getLanguage());
        // The unchosen flag 0 is dimmed with an icon_tint DST_IN filter; the comparison relies on
        // the filters being equal by color and mode.
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.icon_tint), PorterDuff.Mode.DST_IN),
                ((ImageView) flags.getChildAt(0).findViewById(R.id.flagImageView)).getColorFilter());

        // the voice row opens the voice picker; a premium user picks a voice, confirms it, the row shows it
        Purchases.grantEntitlementForTests("premium", "premium_monthly");
        HintSettings.getInstance(app).refresh();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.voice_layout).performClick();
        LessonDialog picker = (LessonDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) picker.findViewById(R.id.rv_voices)).getChildAt(1).performClick();
        // Idling for a second lets the picker show its confirm button, which the next assertion
        // requires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ok = picker.findViewById(R.id.button_confirm_voice);
        assertTrue(picker.isShowing() && ok.isShown());
        ok.performClick();
        assertFalse(picker.isShowing());
        assertEquals(VoiceOption.BRITISH_FEMALE.describe(), ((TextView) screen.findViewById(R.id.voice)).getText().toString());
        // Revoking and refreshing keeps the premium state from reaching later steps.
        Purchases.revokeEntitlementsForTests();
        HintSettings.getInstance(app).refresh();

        // the intro row opens the intro again
        screen.findViewById(R.id.show_intro_layout).performClick();
        assertEquals(com.veltario.idioms.intro.IntroActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a new screen shows what was stored
        screen = Robolectric.buildActivity(com.veltario.idioms.settings.SettingsActivity.class).setup().get();
        assertFalse(((Switch) screen.findViewById(R.id.switch_sound_effects)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.checkbox_show_translation)).isChecked());

        // night mode: the row cycles the stored mode and the theme follows
        screen.findViewById(R.id.setting_night_layout).performClick();
        // From the default, the first click stores and applies MODE_NIGHT_NO and the second
        // applies MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, prefs.getInt("night_mode", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        screen.findViewById(R.id.setting_night_layout).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void j12_resetRowOfEitherSettingsScreenAsksAndOnlyItsConfirmationClearsTheProgress() {
        // Runs AsyncTasks inline, so a reset's background work finishes inside the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One idiom with progress 3 makes the main screen's statistics read "1" before any reset.
        Idiom.updateIntProgress(app, "repeat_calc", 0, 3);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView learned = main.get().findViewById(R.id.progress_text_description);
        assertEquals(app.getString(R.string.statistics_frag_explanation_string, "1"), learned.getText().toString());
        // Main is paused while the settings screens run and resumed afterwards, so resuming
        // refreshes its count.
        main.pause();
        for (Class<? extends Activity> settings : List.of(com.veltario.idioms.settings.SettingsActivity.class, SettingsActivity.class)) {
            Activity screen = Robolectric.buildActivity(settings).setup().get();
            // Progress is set again on each pass because the previous screen's confirmation
            // cleared it.
            Idiom.updateIntProgress(app, "repeat_calc", 0, 3);
            screen.findViewById(R.id.reset_progress_layout).performClick();
            TypedDialog ask = (TypedDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.settings_reset_progress_title), ask.titleView.getText().toString());
            assertEquals("Cancel", ((TextView) ask.findViewById(R.id.button_alt)).getText().toString());
            // button_alt is the Cancel action: it closes the dialog and leaves repeat_calc at 3.
            // button_cancel is the action that clears progress.
            ask.findViewById(R.id.button_alt).performClick();
            assertFalse(ask.isShowing());
            assertEquals(3, SubscriptionSyncTest.repeatCalcOfFirstIdiom());

            screen.findViewById(R.id.reset_progress_layout).performClick();
            ask = (TypedDialog) ShadowDialog.getLatestDialog();
            ask.findViewById(R.id.button_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(ask.isShowing());
            assertEquals(0, SubscriptionSyncTest.repeatCalcOfFirstIdiom());
        }
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After resuming, the main screen's statistics read "0".
        assertEquals(app.getString(R.string.statistics_frag_explanation_string, "0"), learned.getText().toString());

        // Signed in: Reset asks for the password; an empty or wrong one changes nothing.
        FirebaseAuth.signInForTests("uid-9", "Ann", "ann@example.com", "secret");
        // The older SettingsActivity in this package, now with a signed-in user.
        Activity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Idiom.updateIntProgress(app, "repeat_calc", 0, 3);
        // Once signed in, confirming opens an AlertDialog with a password field. Only the third
        // password, which matches the sign-in, clears the progress, so the check at the start of
        // each pass still sees 3.
        for (String password : List.of("", "wrong", "secret")) {
            assertEquals(3, SubscriptionSyncTest.repeatCalcOfFirstIdiom());
            screen.findViewById(R.id.reset_progress_layout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            // The first EditText found in the dialog's view tree is the password field.
            BrowseTest.all(ask.getWindow().getDecorView(), EditText.class).get(0).setText(password);
            ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, SubscriptionSyncTest.repeatCalcOfFirstIdiom());
        // Signing out keeps the session from reaching other tests.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void j12_learningSpeedIsStored() {
        // The settings activity serves as the themed context the dialog inflates with.
        Context themed = Robolectric.buildActivity(com.veltario.idioms.settings.SettingsActivity.class).setup().get();
        DurationPickerDialog dialog = new DurationPickerDialog(themed);
        dialog.show();
        android.widget.LinearLayout rows = (android.widget.LinearLayout) dialog.contentContainer.getChildAt(0);
        // Row 1 of the picker stores learning speed 5 and lesson frequency 3, then closes the
        // dialog.
        rows.getChildAt(1).performClick();
        assertEquals(5, prefs.getInt("learning_speed", 0));
        assertEquals(3, prefs.getInt("lesson_frequency", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j13_reminderIsScheduledPostedAndScheduledAgain() {
        onlyHour(14);
        com.veltario.idioms.settings.SettingsActivity screen =
                Robolectric.buildActivity(com.veltario.idioms.settings.SettingsActivity.class).setup().get();
        Switch reminder = screen.findViewById(R.id.switch_send_notifications);
        // Turning the reminder off stores false and leaves no alarm; turning it on again schedules
        // the next one.
        reminder.performClick();
        assertFalse(prefs.getBoolean("send_notification", true));
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
        reminder.performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getNextScheduledAlarm();
        assertNotNull(alarm);

        // On receipt the daily receiver posts notification 100 and schedules the following
        // reminder.
        new DailyNotificationReceiver().onReceive(app, new Intent(app, DailyNotificationReceiver.class));
        assertNotNull(shadowOf(notifications()).getNotification(100));
        assertNotNull(shadowOf(alarms()).getNextScheduledAlarm());
    }

    @Test
    public void j13_firstEnabledHourFromNineIsChosen() {
        // 7:00 and 14:00 on: from 9 on, 14:00 is the first enabled hour
        ArrayList<ArrayList> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            ArrayList<Boolean> hours = new ArrayList<>();
            for (int h = 0; h < 24; h++) {
                hours.add(h == 7 || h == 14);
            }
            days.add(hours);
        }
        AccountStore.getInstance(app).setSchedule(days);
        LegacyHelper.getInstance(app).scheduleDailyNotification();
        Calendar at = Calendar.getInstance();
        // The trigger is read back in the default time zone; hour 14 shows that the enabled 7:00
        // before nine was skipped.
        at.setTimeInMillis(shadowOf(alarms()).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(14, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void j19_rateShareAndMoreAppsSendTheirIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears activities started during setup, so getNextStartedActivity returns the menu's
        // intents.
        shadowOf(app).clearNextStartedActivities();

        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_share));
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());

        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_rate));
        RateAppDialog rate = (RateAppDialog) ShadowDialog.getLatestDialog();
        // below 5 stars: written feedback, stored with the rating
        rate.ratingBar.setRating(3f);
        rate.hintView.performClick();
        rate.feedbackInput.setText("more idioms");
        rate.hintView.performClick();
        SharedPreferences ratePrefs = app.getSharedPreferences("rate_dialog_prefs", 0);
        assertEquals(3f, ratePrefs.getFloat("last_rating", 0f), 0f);
        assertFalse(rate.isShowing());
        // 5 stars: the store page
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_rate));
        rate = (RateAppDialog) ShadowDialog.getLatestDialog();
        // At five stars a single click opens the store page as an ACTION_VIEW intent naming the
        // package.
        rate.ratingBar.setRating(5f);
        rate.hintView.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("details?id=com.veltario.idioms"));

        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_more_apps));
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreAppsActivity.class.getName(), more.getComponent().getClassName());
        MoreAppsActivity list = Robolectric.buildActivity(MoreAppsActivity.class, more).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Measuring and laying out by hand lets the RecyclerView create its rows; before layout it
        // has no children, so getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.getChildAt(0).findViewById(R.id.button_action).performClick();
        // The first row's action opens a link whose data contains "grammar".
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().contains("grammar"));
    }

    @Test
    public void j21_bugReportSendsAnEmail() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        screen.sendBugReport();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The mail is wrapped in a chooser, so the actual intent is the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The body names the screen the report was sent from.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Screen: MainActivity"));
    }

    @Test
    public void j22_olderScreensOpenAndReceiversPost() {
        assertNotNull(Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.flag_flow_layout));
        assertNotNull(Robolectric.buildActivity(IntroActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(com.veltario.idioms.MoreAppsActivity.class).setup().get().findViewById(R.id.rv));
        Intent vocs = new Intent(app, VocsActivity.class).putExtra("vocabularyName", app.getString(R.string.intermediate));
        assertNotNull(Robolectric.buildActivity(VocsActivity.class, vocs).setup().get().findViewById(R.id.rv));

        // Five receivers are fed empty intents. The ids listed below are checked as a set, not
        // matched to the receivers one by one.
        new NotificationReceiverNewDay().onReceive(app, new Intent());
        new NotificationReceiverNextLesson().onReceive(app, new Intent());
        new NotificationReceiverPractice().onReceive(app, new Intent());
        new NotificationReceiverTest().onReceive(app, new Intent());
        new NotificationReceiver().onReceive(app, new Intent());
        for (int id : new int[]{0, 200, 300, 400, 1}) {
            assertNotNull("notification " + id, shadowOf(notifications()).getNotification(id));
        }
    }

    @Test
    public void j22_olderSettingsHighlightTheHourFormatUsedAndShutTheirOldSpeechDown() {
        // the test locale is en-US, a 12-hour country
        SettingsActivity old = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(old.findViewById(R.id.hour_12).isSelected());
        assertFalse(old.findViewById(R.id.hour_24).isSelected());
        // The speech engine is kept before the click, so it can be checked after the switch has
        // been toggled.
        TextToSpeech first = old.textToSpeech;
        old.sendNotificationsSwitch.performClick();
        // Toggling the notification switch must shut down the speech instance the screen created
        // first.
        assertTrue(shadowOf(first).isShutdown());
    }

    @Test
    public void j22_olderIntroOnAFirstLaunchInTheAfternoonSchedulesTheLevelReminderAtMidnight() {
        TimeZone zone = TimeZone.getDefault();
        // The offset moves the local hour to 15. For example, at 22 UTC the offset is -7 hours and
        // local time is 15:xx; the minutes are unchanged.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((15 - utcHour) * 3600000, "afternoon"));
        try {
            // A first launch, with isFirst true, schedules the level reminder, whose trigger must
            // fall at local hour 0.
            Robolectric.buildActivity(IntroActivity.class, new Intent(app, IntroActivity.class).putExtra("isFirst", true)).setup();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(shadowOf(alarms()).getNextScheduledAlarm().getTriggerAtMs());
            assertEquals(0, at.get(Calendar.HOUR_OF_DAY));
        } finally {
            // The default zone is restored in finally, so later tests keep it even if the
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
