/*
 * Wraps one TextToSpeech engine in a singleton that is created lazily. The engine starts
 * asynchronously: until onInit reports success, ready stays false and both speak and enqueue drop
 * text silently. speak replaces what is being said and enqueue appends, but enqueue only works
 * once getInstance has created the singleton.
 */
package app.hints;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * The device voice (Android TextToSpeech at rate 0.9), used when the cloud voice can't be
 * reached.
 */
public final class DeviceVoice implements TextToSpeech.OnInitListener {
    private static DeviceVoice instance;

    public final TextToSpeech tts;
    public boolean ready;

    private DeviceVoice(Context context) {
        this.tts = new TextToSpeech(context, this);
    }

    public static synchronized DeviceVoice getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the static instance holds no Activity.
            instance = new DeviceVoice(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            ready = true;
            tts.setSpeechRate(0.9f);
        }
    }

    /** Speaks the text now, cutting off anything being spoken. */
    public void speak(String text) {
        if (ready && text != null) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    /** Adds the text to the device voice's queue (SpeechCache's offline path). */
    public static void enqueue(String text) {
        DeviceVoice voice = instance;
        if (voice != null && voice.ready && text != null) {
            voice.tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
    }
}
