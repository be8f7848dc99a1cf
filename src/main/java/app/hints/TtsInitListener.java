/*
 * On a successful init, marks the shared TextToSpeech in SpeechAztecHelper ready and sets its rate
 * to 0.9; other statuses change nothing.
 */
package app.hints;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            SpeechAztecHelper.ttsReady = true;
            SpeechAztecHelper.tts.setSpeechRate(0.9F);
            SpeechAztecHelper.tts.getDefaultEngine();
        }
    }
}
