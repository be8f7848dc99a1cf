package app.hints;

import app.utils.DelayUtils;

import android.widget.Toast;

public final class DelayedAction implements Runnable {

    public final String message;
    public final int mode;

    public DelayedAction(String message, int mode) {
        this.mode = mode;
        this.message = message;
    }

    /**
     * SpeechCache.context and SpeechCache.deviceVoice must already be set when this runs.
     */
    @Override
    public void run() {
        switch (mode) {
            case 1:
                DelayUtils.vibrate(SpeechCache.context, 50L);
                SpeechCache.deviceVoice.speak(message);
                break;
            case 2:
                SpeechCache.deviceVoice.speak(message);
                break;
            case 0:
                Toast.makeText(SpeechCache.context, message, Toast.LENGTH_SHORT).show();
                break;
            // Any mode other than 0 and 2 behaves like mode 1: it waits 50 ms, then speaks.
            default:
                DelayUtils.vibrate(SpeechCache.context, 50L);
                SpeechCache.deviceVoice.speak(message);
        }
    }
}
