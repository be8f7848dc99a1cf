/*
 * Runnable that plays one file with a new MediaPlayer, preparing it synchronously before starting.
 */
package playback;

import android.media.MediaPlayer;

import java.io.File;

import app.hints.PlayerReleaseListener;

/**
 * Plays a cached audio file once; the player is released when it finishes.
 */
public final class FileRunnable implements Runnable {
    public final File file;
    public final int kind;

    public FileRunnable(File file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(new PlayerReleaseListener());
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Any failure, from a missing file to an unreadable format, releases the player at
            // once, because no completion would ever fire for it.
            player.release();
        }
    }
}
