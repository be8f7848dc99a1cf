package com.veltario.idioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.hints.SpeechCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

import tts.TtsServer;

/**
 * J6 the cloud voice through the local TTS replacement (more jobs join as their screens build).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void j6_speakerFetchesFromLocalTtsAndSecondTapReadsTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TtsServer server = TtsServer.start(0);
        System.setProperty("idioms.tts.url", server.url());
        SpeechCache.instance = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        try {
            SpeechCache cache = SpeechCache.getInstance(app);
            File cached = SpeechCache.cacheFile("piece of cake");
            assertFalse(cached.exists());

            cache.speak("piece of cake", false);
            for (int i = 0; i < 200 && !cached.exists(); i++) {
                Thread.sleep(50);
            }
            Thread.sleep(200);
            idle();
            assertTrue(cached.exists() && cached.length() > 44);
            assertEquals(1, server.requests.get());

            cache.speak("piece of cake", false);
            idle();
            assertEquals(1, server.requests.get());
        } finally {
            System.clearProperty("idioms.tts.url");
            server.stop();
        }
    }
}
