package com.veltario.idioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.veltario.idioms.notifications.NotificationReceiverNewDay;
import com.veltario.idioms.notifications.NotificationReceiverNextLesson;
import com.veltario.idioms.notifications.NotificationReceiverPractice;
import com.veltario.idioms.notifications.NotificationReceiverTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import android.content.SharedPreferences;

import app.ads2.AccountStore;
import app.dialogs2.RateAppDialog;

/** Settings, daily reminder, rating and more apps, bug report, and the older screens (J12, J13, J19, J21, J22). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AccountStore.getInstance(app).preferences.edit().clear().commit();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void j19_shareAndRateSendTheirIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();

        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_share));
        assertEquals(Intent.ACTION_SEND, shadowOf(app).getNextStartedActivity().getAction());

        RateAppDialog rate = new RateAppDialog(main);
        rate.show();
        // below 5 stars: written feedback, stored with the rating
        rate.ratingBar.setRating(3f);
        rate.hintView.performClick();
        rate.feedbackInput.setText("more idioms");
        rate.hintView.performClick();
        SharedPreferences ratePrefs = app.getSharedPreferences("rate_dialog_prefs", 0);
        assertEquals(3f, ratePrefs.getFloat("last_rating", 0f), 0f);
        assertFalse(rate.isShowing());
        // 5 stars: the store page
        rate = new RateAppDialog(main);
        rate.show();
        rate.ratingBar.setRating(5f);
        rate.hintView.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("details?id=com.veltario.idioms"));
    }

    @Test
    public void j21_bugReportSendsAnEmail() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        screen.sendBugReport();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Screen: MainActivity"));
    }

    @Test
    public void j22_olderScreensOpenAndReceiversPost() {
        assertNotNull(Robolectric.buildActivity(IntroActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(MoreAppsActivity.class).setup().get().findViewById(R.id.rv));

        new NotificationReceiverNewDay().onReceive(app, new Intent());
        new NotificationReceiverNextLesson().onReceive(app, new Intent());
        new NotificationReceiverPractice().onReceive(app, new Intent());
        new NotificationReceiverTest().onReceive(app, new Intent());
        for (int id : new int[]{0, 200, 300, 400}) {
            assertNotNull("notification " + id, shadowOf(notifications()).getNotification(id));
        }
    }
}
