/*
 * Handles the answer to one OkHttp speech request. On success it reads "audioContent" from the
 * JSON body, decodes it from base64 and writes it to a ".part" file next to the cache file. It
 * then renames that file over the cache file, reports progress to SpeechCache and, if play is set,
 * posts playback to the main looper. Every path ends with the text removed from
 * SpeechCache.pendingRequests: a network failure, an error status, a missing field or a write that
 * throws.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.hints.SpeechCache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import playback.FileRunnable;

/**
 * Handles the answer to one SpeechCache synthesize request: the base64 "audioContent" is saved as
 * the phrase's cache file and, when asked, played. The phrase stops being pending either way.
 */
public final class CompositeHandler implements Callback {
    public final SpeechCache cache;
    public final String text;
    public final File file;
    public final boolean play;

    public CompositeHandler(SpeechCache cache, String text, File file, boolean play) {
        this.cache = cache;
        this.text = text;
        this.file = file;
        this.play = play;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Nothing is written, and the phrase is simply no longer marked as pending.
        SpeechCache.pendingRequests.remove(text);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // An early return still passes through finally, so the response is closed and the
            // pending mark is cleared.
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            String audio = new JSONObject(response.body().string()).getString("audioContent");
            // written beside the cache file and renamed, so the file never exists half written
            File part = new File(file.getPath() + ".part");
            try (FileOutputStream out = new FileOutputStream(part)) {
                out.write(Base64.decode(audio, Base64.DEFAULT));
            }
            part.renameTo(file);
            SpeechCache.notifyProgress(cache);
            if (play) {
                // Posting to the main looper makes FileRunnable run on the UI thread, whichever
                // thread delivers the response.
                new Handler(Looper.getMainLooper()).post(new FileRunnable(file, 4));
            }
        } catch (org.json.JSONException e) {
            // no audio in the answer: the phrase stays uncached
        } finally {
            // An IOException from the write still reaches this block before it propagates to the
            // caller.
            response.close();
            SpeechCache.pendingRequests.remove(text);
        }
    }
}
