/*
 * Engine-ready callback that switches the activity's shared TextToSpeech to US English once
 * initialisation succeeds.
 */
package x2;

import android.speech.tts.TextToSpeech;

import com.veltario.idioms.SettingsActivity;

import java.util.Locale;

/**
 * Sets the older settings screen's text-to-speech to US English once it is ready.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final SettingsActivity activity;

    public TtsInitListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        // Any other status leaves the engine's language as it was.
        if (status == TextToSpeech.SUCCESS) {
            activity.textToSpeech.setLanguage(Locale.US);
        }
    }
}
