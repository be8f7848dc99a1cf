/*
 * Robolectric tests that drive the real activities and dialogs through their views. Each test
 * clicks views found in the live tree and idles the main looper. It then checks started intents,
 * the latest dialog, the clipboard, recognizer results, or values stored through the app's model
 * classes. Speech tests point the app at a local TtsServer through the idioms.tts.url system
 * property and null the SpeechCache singleton, so getInstance builds a fresh cache. Shared
 * preferences and singletons outlive each test, which is why setUp and tearDown set and remove the
 * guide and language keys.
 */
package com.veltario.idioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.ads2.AccountStore;
import app.ads2.UnlockPrefs;
import app.dialogs2.FeatureUnlockDialog;
import app.dialogs2.LessonDialog;
import app.dialogs2.SpeechInputDialog;
import app.dialogs2.TranslationInputDialog;
import app.dialogs2.TypedDialog;
import app.hints.SpeechCache;
import app.hints.DeviceVoice;
import app.idioms.ui.CategoryHolder;
import app.idioms.ui.IdiomAdapter;
import app.idioms.ui.SelectableHolder;
import app.idioms.ui.WordHolder;
import app.idioms.ui.WordListAdapter;
import app.languages.Language;
import app.model.Idiom;
import app.stats.IdiomsProgress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tts.TtsServer;

/**
 * J4 levels, J5 the idiom dialog, J16 its pronunciation check, J6 the cloud voice through the local TTS replacement, J7 the
 * vocabulary list, J11 search.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Switching show_guide off keeps guide steps out of the screens under test.
        AccountStore.getInstance(app).preferences.edit().putBoolean("show_guide", false).commit();
    }

    /** The settings object outlives the test: put back what the tests changed. */
    @After
    public void tearDown() {
        AccountStore.getInstance(app).preferences.edit().remove("show_guide").remove("language").commit();
    }

    /**
     * Advances the paused main looper by three seconds of fake time, running every task posted
     * within it, delayed ones included.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Robolectric does not lay views out by itself. A pass 1080 pixels wide and at most 5000
     * pixels tall lets a RecyclerView create and bind enough rows for
     * findViewHolderForAdapterPosition to find them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Every view under root of the given type, in tree order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        // Only each view's own visibility is checked, so a VISIBLE child inside a GONE parent is
        // still collected.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Joins the text of every collected TextView, each followed by '|', so an assertion can look
     * for a phrase anywhere on screen.
     */
    private static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView tv : all(root, TextView.class)) {
            sb.append(tv.getText()).append('|');
        }
        return sb.toString();
    }

    /**
     * Kept so that tests can still reach the search activity after openIdiom, for example to read
     * its permission requests.
     */
    private SearchActivity search;

    /**
     * Each call builds a new SearchActivity, types the query and taps search, then lays out the
     * results so their first rows are bound.
     */
    private SearchActivity search(String query) {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_text)).setText(query);
        search.findViewById(R.id.button_search).performClick();
        idle();
        layout(search.findViewById(R.id.recycler_view));
        return search;
    }

    /** Opens the idiom dialog from the first search result for query. */
    private LessonDialog openIdiom(String query) {
        RecyclerView results = search(query).findViewById(R.id.recycler_view);
        // The query has to give at least one result; otherwise row is null and the click throws.
        WordHolder row = (WordHolder) results.findViewHolderForAdapterPosition(0);
        row.binding.cardView.performClick();
        idle();
        // The latest dialog is the one the row's click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LessonDialog && dialog.isShowing());
        return (LessonDialog) dialog;
    }

    @Test
    public void j4_levelCardOpensItsIdiomsAndLockedLevelAsksToBuy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The level list is looked for only after the pager has moved to its third page.
        main.pager.setCurrentItem(2);
        idle();
        RecyclerView levels = null;
        for (RecyclerView list : all(main.getWindow().getDecorView(), RecyclerView.class)) {
            // The level list is taken to be the one whose IdiomAdapter has viewType 0; if several
            // match, the last one wins.
            if (list.getAdapter() instanceof IdiomAdapter && ((IdiomAdapter) list.getAdapter()).viewType == 0) {
                levels = list;
            }
        }
        assertNotNull(levels);
        layout(levels);

        // the basic level opens its idiom list
        CategoryHolder basic = (CategoryHolder) levels.findViewHolderForAdapterPosition(0);
        basic.binding.infoButton.performClick();
        // The info button starts VocActivity instead of showing it, so the intent is taken from
        // the shadow application and the activity is built by hand.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VocActivity.class.getName(), open.getComponent().getClassName());
        VocActivity voc = Robolectric.buildActivity(VocActivity.class, open).setup().get();
        RecyclerView groups = voc.findViewById(R.id.recycler_view);
        layout(groups);
        assertTrue(groups.getAdapter().getItemCount() > 0);

        // the intermediate level is locked without a purchase: switching it on asks to buy
        CategoryHolder intermediate = (CategoryHolder) levels.findViewHolderForAdapterPosition(1);
        intermediate.binding.toggle.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TypedDialog && dialog.isShowing());
        // The purchase prompt is a TypedDialog of type 1, and the toggle has to stay unchecked
        // because switching it on was refused.
        assertEquals(1, ((TypedDialog) dialog).type);
        assertFalse(intermediate.binding.toggle.isChecked());
    }

    @Test
    public void j5_idiomDialogShowsItsDataAndEditsSharesCopiesIt() {
        // "ice" finds break the ice, whose meaning and example are checked below.
        LessonDialog dialog = openIdiom("ice");
        View body = dialog.getWindow().getDecorView();
        layout(body);
        String shown = texts(body);
        assertTrue(shown, shown.contains("break"));
        assertTrue(shown, shown.contains("to start a friendly conversation"));
        assertTrue(shown, shown.contains("Tom told a funny story to BREAK THE ICE at the meeting."));

        // In this dialog show_more_button is the Share action; tapping it starts an ACTION_SEND
        // whose text begins with the idiom and a newline.
        assertEquals("Share", ((TextView) body.findViewById(R.id.show_more_button)).getText().toString());
        body.findViewById(R.id.show_more_button).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("break the ice\n"));

        TextView meaning = all(body, TextView.class).stream()
                .filter(tv -> tv.getText().toString().equals("to start a friendly conversation")).findFirst().get();
        // A long click on the meaning copies it to the system clipboard.
        meaning.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("to start a friendly conversation", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // edit the meaning: the text typed is saved after the meaning's keyword and shown at once
        body.findViewById(R.id.prevButton).performClick();
        // prevButton opens a TranslationInputDialog for the meaning, and saving it updates the
        // same TextView in place.
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit instanceof TranslationInputDialog);
        ((EditText) edit.findViewById(R.id.new_translation_input)).setText("to make people relax");
        edit.findViewById(R.id.save_button).performClick();
        // A fresh search shows the new text as well, so it reached the database and not just the
        // open dialog.
        assertEquals("to make people relax", meaning.getText().toString());
        assertTrue(texts(search("ice").findViewById(R.id.recycler_view)).contains("to make people relax"));
    }

    @Test
    public void j16_microphoneBesideAPhraseAsksForTheMicThenTheUnlockThenJudgesTheSpokenPhrase() {
        LessonDialog details = openIdiom("piece of cake");
        View mic = details.getWindow().getDecorView().findViewById(R.id.pronounceIcon);
        mic.performClick();
        // The first tap only asks for RECORD_AUDIO. The search activity hosts the dialog, so its
        // shadow records the request.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(search).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        mic.performClick();
        // With the permission granted the feature is still locked, so the tap offers the unlock
        // instead.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeatureUnlockDialog);

        // Storing the current time under pronunciation in UnlockPrefs lets the next tap open the
        // speech dialog.
        UnlockPrefs.set(app, "pronunciation", System.currentTimeMillis());
        mic.performClick();
        SpeechInputDialog dialog = (SpeechInputDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.text, dialog.text.toLowerCase().contains("piece of cake"));
        // A touch-down on the speech button starts listening before the recognizer results are fed
        // in.
        dialog.findViewById(R.id.speech_input_button).dispatchTouchEvent(
                MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Hearing the dialog's own phrase colours the field skyBlue. A different phrase is written
        // into the field and coloured blueLightSky.
        shadowOf(dialog.recognizer).triggerOnResults(heard(dialog.text.toLowerCase()));
        assertEquals(app.getColor(R.color.skyBlue), dialog.inputField.getCurrentTextColor());
        shadowOf(dialog.recognizer).triggerOnResults(heard("it was a bag of chips"));
        assertEquals("it was a bag of chips", dialog.inputField.getText().toString());
        assertEquals(app.getColor(R.color.blueLightSky), dialog.inputField.getCurrentTextColor());
    }

    @Test
    public void j16_closingTheSpeechDialogReleasesItsRecognizer() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        UnlockPrefs.set(app, "pronunciation", System.currentTimeMillis());
        openIdiom("piece of cake").getWindow().getDecorView().findViewById(R.id.pronounceIcon).performClick();
        SpeechInputDialog dialog = (SpeechInputDialog) ShadowDialog.getLatestDialog();
        // result_button closes the dialog, and the recognizer has to be destroyed by then.
        dialog.findViewById(R.id.result_button).performClick();
        assertTrue(shadowOf(dialog.recognizer).isDestroyed());
    }

    /**
     * Builds the bundle a SpeechRecognizer delivers with its results, with the phrase as the only
     * candidate.
     */
    private static Bundle heard(String phrase) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(phrase)));
        return bundle;
    }

    @Test
    public void j6_speakerFetchesFromLocalTtsAndSecondTapReadsTheCache() throws Exception {
        // Port 0 lets the system pick a free port; url() is the address the app is given through
        // idioms.tts.url.
        TtsServer server = TtsServer.start(0);
        System.setProperty("idioms.tts.url", server.url());
        // Clearing the singleton makes getInstance build a new SpeechCache for this test.
        SpeechCache.instance = null;
        SpeechCache.getInstance(app);
        // Every media source reports a length of 500 ms, so playback can be prepared under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        try {
            LessonDialog dialog = openIdiom("piece of cake");
            View speaker = dialog.getWindow().getDecorView().findViewById(R.id.idiomIcon);
            File cached = SpeechCache.cacheFile("piece of cake");
            assertFalse(cached.exists());

            speaker.performClick();
            // The download runs off the main thread, so the test polls for up to ten seconds (200
            // × 50 ms) and only then idles the looper.
            for (int i = 0; i < 200 && !cached.exists(); i++) {
                Thread.sleep(50);
            }
            idle();
            assertTrue(cached.exists() && cached.length() > 44);
            assertEquals(1, server.requests.get());

            // The second tap has to be served from the cache file, so the server's request count
            // stays at 1.
            speaker.performClick();
            idle();
            assertEquals(1, server.requests.get());
        } finally {
            System.clearProperty("idioms.tts.url");
            server.stop();
        }
    }

    /** Opens the main screen and waits until its progress stats (the level groups) are built. */
    private void mainScreenStats() throws InterruptedException {
        // The progress statistics are built in the background.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits up to about five seconds (100 × 50 ms) for answeredIds to fill, idling the looper
        // each round so posted results are delivered.
        for (int i = 0; i < 100 && IdiomsProgress.instance.answeredIds.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void speechThatFailedToLoadIsRequestedAgainOnTheNextTap() throws Exception {
        // Starting a server and stopping it at once gives an address nothing listens on, so the
        // first fetch fails.
        TtsServer down = TtsServer.start(0);
        down.stop();
        System.setProperty("idioms.tts.url", down.url());
        SpeechCache.instance = null;
        SpeechCache cache = SpeechCache.getInstance(app);
        TtsServer server = null;
        try {
            cache.speak("spill the beans", false);
            // pendingRequests holds the phrase while its fetch is running; once the phrase is
            // gone, the failed request has ended.
            for (int i = 0; i < 100 && SpeechCache.pendingRequests.containsKey("spill the beans"); i++) {
                Thread.sleep(50);
            }
            assertFalse(SpeechCache.cacheFile("spill the beans").exists());

            // A working server at a new address must get exactly one request, so the failure was
            // not kept as a result.
            server = TtsServer.start(0);
            System.setProperty("idioms.tts.url", server.url());
            cache.speak("spill the beans", false);
            for (int i = 0; i < 200 && !SpeechCache.cacheFile("spill the beans").exists(); i++) {
                Thread.sleep(50);
            }
            assertEquals(1, server.requests.get());
            assertTrue(SpeechCache.cacheFile("spill the beans").exists());
        } finally {
            System.clearProperty("idioms.tts.url");
            if (server != null) {
                server.stop();
            }
        }
    }

    @Test
    public void offlineTheDeviceVoiceSpeaks() throws Exception {
        TtsServer server = TtsServer.start(0);
        System.setProperty("idioms.tts.url", server.url());
        SpeechCache.instance = null;
        SpeechCache cache = SpeechCache.getInstance(app);
        TextToSpeech device = DeviceVoice.getInstance(app).tts;
        // The device engine's initialisation is completed by hand, so it reports itself ready.
        shadowOf(device).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the phrase is spoken by the device voice, and the server must see
        // no request at all.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            cache.speak("hit the sack", false);
            idle();
            assertEquals("hit the sack", shadowOf(device).getLastSpokenText());
            assertEquals(0, server.requests.get());
        } finally {
            System.clearProperty("idioms.tts.url");
            server.stop();
        }
    }

    @Test
    public void j7_vocabularyAddsAndRemovesWordsInTheDatabase() throws Exception {
        mainScreenStats();
        // vocabularyName carries the level's string resource id, here the basic level.
        Intent open = new Intent(app, VocActivity.class).putExtra("vocabularyName", R.string.basic);
        VocActivity voc = Robolectric.buildActivity(VocActivity.class, open).setup().get();
        idle();
        assertFalse(voc.words.isEmpty());
        // words holds groups of idiom ids; the first id of the first group is followed through the
        // menu actions.
        int id = voc.words.get(0).get(0);

        // Select all and cancel all set is_learning to 1 and then 0, checked here on a single id.
        shadowOf(voc).clickMenuItem(R.id.action_select_all);
        assertEquals(1L, Idiom.getProgress(voc, "is_learning", id));
        shadowOf(voc).clickMenuItem(R.id.action_cancel_all);
        assertEquals(0L, Idiom.getProgress(voc, "is_learning", id));

        // one word: its group is opened and the word's box ticked
        RecyclerView groups = voc.findViewById(R.id.recycler_view);
        // The group rows must be laid out before the first group's holder exists.
        layout(groups);
        SelectableHolder group = (SelectableHolder) groups.findViewHolderForAdapterPosition(0);
        // The icon expands the group's own inner list, which needs its own layout pass before its
        // rows exist.
        group.binding.iconView.performClick();
        idle();
        layout(group.binding.recyclerView);
        WordHolder word = (WordHolder) group.binding.recyclerView.findViewHolderForAdapterPosition(0);
        word.binding.checkBox.performClick();
        assertEquals(1L, Idiom.getProgress(voc, "is_learning", id));
    }

    @Test
    public void j11_aResultRowReusedFromAMasteredIdiomShowsItsProgressBar() {
        // The first result of an empty search gets repeat_calc 12 before the search is run again.
        Idiom mastered = (Idiom) ((WordListAdapter) ((RecyclerView) search("").findViewById(R.id.recycler_view)).getAdapter()).words.get(0);
        Idiom.updateProgress(app, "repeat_calc", mastered.id, 12);
        RecyclerView results = search("").findViewById(R.id.recycler_view);
        // A fixed height of 600 pixels keeps few rows bound, so scrolling 3000 pixels recycles the
        // first row's holder for a later position.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 600);
        WordHolder row = (WordHolder) results.findViewHolderForAdapterPosition(0);
        // At position 0 the holder shows no progress bar. Once reused for a later row, it must
        // show one.
        assertEquals(View.GONE, row.binding.progressBar.getVisibility());
        results.scrollBy(0, 3000);
        assertTrue(row.getAdapterPosition() > 0);
        assertEquals(View.VISIBLE, row.binding.progressBar.getVisibility());
    }

    /** Each time the list is opened its group row is bound; with a translation language no database stays open. */
    @Test
    public void j7_vocabularyGroupsCloseTheDatabasesTheyRead() throws Exception {
        mainScreenStats();
        AccountStore.getInstance(app).setLanguage(Language.GERMAN);
        Intent open = new Intent(app, VocActivity.class).putExtra("vocabularyName", R.string.basic);
        // Counts the process's open file descriptors through /proc/self/fd. A database left open
        // by each opening of the list would add at least three.
        int before = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 3; i++) {
            RecyclerView groups = Robolectric.buildActivity(VocActivity.class, open).setup().get().findViewById(R.id.recycler_view);
            layout(groups);
            assertTrue(groups.getChildCount() > 0);
        }
        // Fewer than three new descriptors after three openings means the databases read while
        // binding were closed again.
        assertTrue(new File("/proc/self/fd").list().length < before + 3);
    }

    @Test
    public void j11_searchFindsAnIdiomByAWordAndShowsItsTranslation() {
        // An empty query lists all 16 idioms of the bundled data.
        assertEquals(16, ((RecyclerView) search("").findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Matching ignores case: ICE finds break the ice.
        RecyclerView results = search("ICE").findViewById(R.id.recycler_view);
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(texts(results).contains("break"));

        // With German set, each result also shows its translation; the check looks for a word of
        // the idiom and one of the German text.
        AccountStore.getInstance(app).setLanguage(Language.GERMAN);
        results = search("weather").findViewById(R.id.recycler_view);
        assertEquals(1, results.getAdapter().getItemCount());
        String shown = texts(results);
        assertTrue(shown, shown.contains("under") && shown.contains("sich"));
    }
}
