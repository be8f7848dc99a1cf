/*
 * Releases each MediaPlayer it is attached to once playback completes.
 */
package app.hints;

import android.media.MediaPlayer;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }

}
