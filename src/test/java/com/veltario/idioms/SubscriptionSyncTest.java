/*
 * Robolectric tests of the paid and account features: subscription screens and plan lists, the
 * rewarded unlock dialog, the exit flow, and sign-in with cloud progress sync. Purchases and
 * FirebaseAuth offer test hooks (grantEntitlementForTests, revokeEntitlementsForTests,
 * signInForTests) that put the app into premium or signed-in states. Firestore documents in the
 * "idioms" collection, named "userId_" plus the user id, are read back to check uploads.
 * UserIdData is static, so forgetUser clears its id and sync times after every test, and j17 also
 * calls it mid-test to act as a fresh install. Small helpers count visible buttons, build the main
 * screen, sign in from the toolbar, and read the first idiom's repeat count straight from the
 * progress database.
 */
package com.veltario.idioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.ads2.MainScreenHelper;
import app.ads2.UnlockPrefs;
import app.base.SignInMenuListener;
import app.dialogs2.FeatureUnlockDialog;
import app.dialogs2.StatusDialog;
import app.hints.IdiomsDatabaseHelper;
import app.model.Idiom;
import app.stats.UserIdData;
import app.subscription.LimitedSubscriptionFragment;
import app.subscription.PlanViewHolder;
import app.subscription.SubscriptionFragment;
import app.sync.FirestoreSyncHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.revenuecat.purchases.Purchases;
import com.veltario.idioms.subscriptions.SubscriptionActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Subscription, rewarded unlocks, ads and exit, sign-in and cloud sync (J14, J15, J20, J17). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionSyncTest {

    /**
     * JUnit makes a new instance for each test, so this initializer picks up that test's
     * Application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs only tasks that are due now; delayed tasks need idleFor, as used for sign-out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** App singletons outlive a test: leave no user record and no sync times behind. */
    @After
    public void forgetUser() {
        // Both sync times are reset to 0L as well as the id; a time left over would make the first
        // upload of a later test count as too soon after this one.
        UserIdData.instance.userData.put("id", "");
        UserIdData.instance.userData.put("lastFirestoreRead", 0L);
        UserIdData.instance.userData.put("lastFirestoreWrite", 0L);
    }

    /**
     * Counts Button instances, subclasses included, among visible views; a hidden parent hides its
     * subtree, so a dialog with one visible Button and one GONE Button gives 1.
     */
    private static int shownButtons(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int n = view instanceof Button ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += shownButtons(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    private MainActivity mainScreen() {
        // setup() runs create, start and resume, so menus, the drawer and fragments exist when
        // tests use them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void j14_subscriptionListsTheStorePlansPurchaseStaysUnpaidAndOnlyATestGrantUnlocks() {
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        idle();
        SubscriptionFragment fragment = (SubscriptionFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The stand-in's "Premium" offering: monthly and yearly.
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        // On this screen the footer button restores purchases while the separate restore button
        // stays GONE, so only one restore control shows.
        assertEquals("Restore purchases", screen.purchaseButton.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.button_restore).getVisibility());
        assertEquals(View.GONE, screen.loadingBar.getVisibility());
        // Position 0 is the monthly plan, as its billing text shows.
        PlanViewHolder monthly = (PlanViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Billed monthly, $9.99 per month", monthly.detailView.getText().toString());
        ((PlanViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1)).rootLayout.performClick();
        idle();
        // Selecting the yearly row fills the message with its offer text and shows the fragment's
        // own purchase button.
        assertTrue(fragment.messageView.getText().toString().startsWith("7 days free $59.99"));
        assertEquals(View.VISIBLE, fragment.purchaseButton.getVisibility());
        fragment.purchaseButton.performClick();
        idle();
        // HintSettings keeps the premium state until refresh() is called, which is why each change
        // of entitlement below is followed by a refresh and an idle.
        HintSettings settings = HintSettings.getInstance(app);
        settings.refresh();
        idle();
        // The purchase flow alone grants nothing, so the user stays unpaid and ads stay allowed.
        assertFalse(settings.isPremium());
        assertTrue(new MainScreenHelper(app, 1).adsAllowed());
        // Built before the grant, so its restore button is still visible and can be clicked after
        // the entitlement exists.
        PremiumActivity older = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle();

        // Restore on both screens; the chosen monthly plan then shows as owned.
        Purchases.grantEntitlementForTests("premium", "premium_monthly");
        // Both restore buttons are clicked before one idle, so both screens update from the same
        // entitlement.
        screen.purchaseButton.performClick();
        older.restoreButton.performClick();
        idle();
        assertTrue(settings.isPremium());
        // Once premium is active, the older screen hides its restore button.
        assertEquals(View.GONE, older.restoreButton.getVisibility());
        assertEquals(app.getString(R.string.sub_plan_owned), fragment.messageView.getText().toString());
        // The owned plan cannot be bought again, so the fragment disables its purchase button.
        assertFalse(fragment.purchaseButton.isEnabled());
        // The owned row is greyed, the other keeps its card's colour; the selected card is the dark one.
        PlanViewHolder owned = (PlanViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        View other = ((PlanViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1)).rootLayout;
        assertEquals(0x809E9E9E, ((ColorDrawable) owned.rootLayout.getBackground().getCurrent()).getColor());
        // A colour of 0 is fully transparent, so the row that is not owned gets no tint.
        assertEquals(0, ((ColorDrawable) other.getBackground().getCurrent()).getColor());
        assertEquals(app.getColor(R.color.plan_card_selected), owned.cardView.getCardBackgroundColor().getDefaultColor());
        // With the premium entitlement, ads are no longer allowed.
        assertFalse(new MainScreenHelper(app, 1).adsAllowed());
        // Revoked and refreshed again so the rest of this test and later tests start unpaid.
        Purchases.revokeEntitlementsForTests();
        settings.refresh();
        idle();

        // The intro screen: the yearly plan is priced against the monthly one.
        Intent intro = new Intent(app, SubscriptionActivity.class).putExtra("extra_fragment_type", "intro");
        // The extra_fragment_type extra selects which fragment the subscription screen shows;
        // "intro" gives the discounted layout checked below.
        screen = Robolectric.buildActivity(SubscriptionActivity.class, intro).setup().get();
        idle();
        fragment = (SubscriptionFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals(View.GONE, ((PlanViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0)).discountView.getVisibility());
        // With the prices seen above, a year at 59.99 against 12 × 9.99 = 119.88 is a saving of
        // about 49.96%, shown as -50%; the monthly row has no discount to show.
        assertEquals("-50%", ((PlanViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1)).discountView.getText().toString());
    }

    @Test
    public void j20_backOnTheMainScreenAsksToExitAndLeavesThroughExitActivityWithoutAnAd() {
        // Back goes through the dispatcher, so the main screen's registered callback handles it
        // and shows the exit dialog instead of finishing.
        mainScreen().getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The cast fails with ClassCastException if the latest dialog is any other kind.
        StatusDialog exit = (StatusDialog) ShadowDialog.getLatestDialog();
        // No native ad fills; the dialog still offers cancel and exit.
        exit.findViewById(R.id.exit_text).performClick();
        assertFalse(exit.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK empties the task, so nothing stays behind ExitActivity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // ExitActivity finishes during its own setup, which ends the app.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void oneTimeOfferShowsTheLimitedOfferingWithoutTheFooterButton() {
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)
                .putExtra("extra_fragment_type", "one_time_offer");
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, offer).setup().get();
        idle();
        LimitedSubscriptionFragment fragment = (LimitedSubscriptionFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The limited offer has no footer button; only its price in the message is checked.
        assertEquals(View.GONE, screen.purchaseButton.getVisibility());
        assertTrue(fragment.messageView.getText().toString().contains("39.99"));
    }

    @Test
    public void j15_rewardedAdNeverFillsSoNothingUnlocksAndBuyOpensPurchaseScreen() {
        // The feature key "pronunciation" is also the suffix of the unlock key checked below.
        FeatureUnlockDialog dialog = new FeatureUnlockDialog(mainScreen(), "pronunciation");
        dialog.show();
        idle();
        // The ad stand-in answers "no fill": no watch button, the message instead; buy is the one button.
        assertEquals(View.GONE, dialog.watchAdButton.getVisibility());
        assertEquals(View.VISIBLE, dialog.messageText.getVisibility());
        assertTrue(dialog.messageText.getText().toString().startsWith("No video"));
        assertEquals(1, shownButtons(dialog.contentContainer));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.video_unlock_feature_buy).getVisibility());
        // The ad is shown directly even though none loaded, to show that this path also stores no
        // unlock.
        dialog.adLoader.showAd();
        idle();
        // 0L is what UnlockPrefs returns when no unlock is stored for the key.
        assertEquals(0L, UnlockPrefs.get(app, "unlock_pronunciation"));

        dialog.findViewById(R.id.video_unlock_feature_buy).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        // Choosing buy dismisses the dialog as well as opening the subscription screen.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j17_signedInProgressUploadsAndAFreshInstallOfTheSameUserDownloadsIt() throws Exception {
        // This class has no setUp, so only this test makes background tasks run inline; the sync
        // below relies on it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = mainScreen();
        // Sign-in from the toolbar; its first sync finds no cloud document for the new account.
        signIn(main);
        // hasAccount reflects the user record stored after the sign-in result came back.
        assertTrue(AccountStore.getInstance(app).hasAccount());
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Ann", ((TextView) header.findViewById(R.id.account_name)).getText().toString());

        // A lesson's progress on the first idiom, then the drawer's Sync uploads it.
        Idiom.updateIntProgress(app, "repeat_calc", 0, 3);
        Idiom.updateProgress(app, "first_repeat_date", 0, 1_700_000_000_000L);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sync, 0);
        idle();
        // The document id joins "userId_" with the id from signInForTests; get() returns a Task
        // whose result is read right away.
        Task<DocumentSnapshot> cloud = FirebaseFirestore.getInstance().collection("idioms").document("userId_uid-7").get();
        // Progress is stored as a map keyed by the idiom id as a string; Firestore returns whole
        // numbers as Long, hence 3L below.
        Map word = (Map) ((Map) cloud.getResult().get("LearningProgress")).get("0");
        assertEquals(3L, word.get("repeat_calc"));

        // A fresh install of the same user: local progress and sync times are gone, sign-in brings
        // the progress back.
        app.deleteDatabase("idioms_words_progress.db");
        // Clearing the id and sync times together with the deleted database makes the next sign-in
        // behave like the first on a new device.
        forgetUser();
        FirebaseAuth.getInstance().signOut();
        // The helper creates the database again, and there the first idiom's count is 0.
        assertEquals(0, repeatCalcOfFirstIdiom());
        signIn(mainScreen());
        // Signing in again downloads the cloud progress into the new local database.
        assertEquals(3, repeatCalcOfFirstIdiom());

        // A signed-in user's reset asks for the account's password; without it the progress stays,
        // here and in the cloud; the right one clears both, so no later sign-in brings it back.
        idle();
        // Two passes: an empty password must leave the progress in place (checked at the top of
        // the second pass), and the password given to signInForTests must clear it.
        for (String password : new String[]{"", "secret"}) {
            assertEquals(3, repeatCalcOfFirstIdiom());
            assertTrue(cloud.getResult().exists());
            main.findViewById(R.id.reset_progress_btn).performClick();
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            // The first EditText in the dialog's views is the password field.
            EditText field = BrowseTest.all(ask.getWindow().getDecorView(), EditText.class).get(0);
            assertEquals("Your account password", field.getHint().toString());
            field.setText(password);
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            // Read again after each attempt, because a Task holds the result of a single read.
            cloud = FirebaseFirestore.getInstance().collection("idioms").document("userId_uid-7").get();
        }
        assertEquals(0, repeatCalcOfFirstIdiom());
        // The cloud document itself is deleted, not just emptied, so no later sign-in can restore
        // the progress.
        assertFalse(cloud.getResult().exists());

        // Sign-out clears the signed-in user and, shortly after, the saved user record.
        new SignInMenuListener(main, 1).onMenuItemClick(null);
        // idle() would not run the delayed clearing of the user record, so simulated time is moved
        // on by half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(AccountStore.getInstance(app).hasAccount());
    }

    @Test
    public void uploadNeedsASignedInUserAndTwentyMinutesSinceTheLastOne() {
        MainActivity main = mainScreen();
        FirestoreSyncHelper sync = FirestoreSyncHelper.getInstance(main);
        Idiom.updateIntProgress(app, "repeat_calc", 0, 3);
        sync.uploadLocalProgress(main);
        // With no user id the upload stops at once and only shows the sign-in toast.
        assertEquals(app.getString(R.string.have_to_log_in_to_sync), ShadowToast.getTextOfLatestToast());

        // Setting the id directly, without FirebaseAuth, is enough for the upload path to go
        // ahead.
        UserIdData.instance.userData.put("id", "uid-8");
        // The first upload goes through and records its time.
        sync.uploadLocalProgress(main);
        idle();
        Idiom.updateIntProgress(app, "repeat_calc", 0, 5);
        // A second upload right after the first is refused, so the cloud keeps 3 and not 5.
        sync.uploadLocalProgress(main);
        idle();
        assertEquals("Please try to sync your progress a bit later", ShadowToast.getTextOfLatestToast());
        Task<DocumentSnapshot> cloud = FirebaseFirestore.getInstance().collection("idioms").document("userId_uid-8").get();
        assertEquals(3L, ((Map) ((Map) cloud.getResult().get("LearningProgress")).get("0")).get("repeat_calc"));
    }

    /** The toolbar's sign-in as Ann: the sign-in screen's answer goes back to the main screen. */
    private static void signIn(MainActivity main) throws Exception {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sign_in, 0);
        // The sign-in screen is started for a result; the intent is taken from the main activity's
        // shadow.
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        // The user is signed in before the sign-in screen is built, so that screen's setup already
        // sees an account and sets its result.
        FirebaseAuth.signInForTests("uid-7", "Ann", "ann@example.com", "secret");
        Activity screen = Robolectric.buildActivity(
                Class.forName(signIn.getComponent().getClassName()).asSubclass(Activity.class), signIn).setup().get();
        // Robolectric does not send results back by itself, so the sign-in screen's result code
        // and intent are handed to the main screen by hand.
        shadowOf(main).receiveResult(signIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    static int repeatCalcOfFirstIdiom() {
        // Opens a new helper and database on each call, so it reads whatever the app last wrote,
        // including a just-rebuilt file.
        Cursor c = new IdiomsDatabaseHelper(RuntimeEnvironment.getApplication(), "idioms_words_progress.db", 1).getReadableDatabase()
                .query("table_words_progress", null, "_id = ?", new String[]{"0"}, null, null, null);
        // Assumes a row with _id 0 exists; without one the cursor has no row to read and getInt
        // throws.
        c.moveToFirst();
        int value = c.getInt(c.getColumnIndex("repeat_calc"));
        c.close();
        return value;
    }
}
