/*
 * Turns phrases into spoken audio by keeping synthesized MP3 files in app storage and requesting
 * them from the text:synthesize endpoint when they are missing. getInstance must run first,
 * because it sets the shared context that cacheFile, synthesize and speak all dereference with !!.
 * speak normalizes the phrase and then takes one of three paths: it plays an existing file, starts
 * at most one synthesis per normalized key through pendingRequests, or hands the key to
 * DeviceVoice when it is offline and not forced. synthesize builds the JSON request from the
 * selected voice and an API key held in secure preferences. It then enqueues the request on the
 * shared OkHttp client with a CompositeHandler, which receives the text, the target file and the
 * play flag.
 */
package app.hints

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ads2.AccountStore
import app.network.NetworkState
import com.veltario.idioms.R
import handlers.CompositeHandler
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import playback.FileRunnable
import secure.SecurePreferences
import settings.PreferenceHolder

/**
 * Fetches and caches Google Cloud Text-to-Speech audio.
 */
class SpeechCache {

    /**
     * Counts calls to notifyProgress on this instance. The count, not elapsed time, decides when a
     * progress message is posted.
     */
    @JvmField
    var requestCount = 0

    companion object {
        /** The synthesize endpoint; the system property "idioms.tts.url" points it elsewhere. */
        private val URL: String
            get() = System.getProperty("idioms.tts.url",
                "https://texttospeech.googleapis.com/v1/text:synthesize?key=")

        /**
         * One client is shared by every request, so connection pools and dispatcher threads are
         * reused across synthesize calls.
         */
        @JvmField
        val httpClient = OkHttpClient()

        /**
         * Keys are the normalized phrases that speak has passed to synthesize. putIfAbsent on this
         * map lets only the first caller for a key start a request.
         */
        @JvmField
        val pendingRequests = ConcurrentHashMap<String, Boolean>()

        /** Exposes the internal storage File for a phrase+voice combination. */
        @JvmStatic
        fun cacheFile(phrase: String?): File {
            // Uses the same normalization as speak: lowercase, trim, then drop one trailing period
            // with any spaces before it. So "Hello world ." and "hello world" share a key, and a
            // null phrase yields an empty key.
            val key = phrase?.lowercase(Locale.getDefault())?.trim { it <= ' ' }
                ?.replace(Regex("\\s*\\.$"), "") ?: ""
            // Reads the currently selected voice on every call, so the returned file follows voice
            // changes. This requires context to have been set by getInstance.
            val settings = AccountStore.getInstance(context!!)
            val voice    = VoiceOption.fromVoiceName(settings.getSelectedVoice())
            val langTag  = voice.locale.toLanguageTag()
            // Whitespace runs become underscores, so "hello world" maps to
            // "<langTag>_<gender>_<voiceName>_hello_world.mp3". A voice change therefore points
            // to a different file.
            val name = key
                .replace(Regex("\\s+"), "_")
                .lowercase(Locale.getDefault())
            return File(context!!.filesDir, "${langTag}_${voice.gender}_${voice.voiceName}_$name.mp3")
        }

        @JvmField
        var instance: SpeechCache? = null

        @JvmStatic
        fun notifyProgress(cache: SpeechCache) {
            // The check runs before the increment, so messages are posted on the 1st, 11th and
            // 21st calls (counts 0, 10 and 20), and so on.
            if (cache.requestCount % 10 == 0) {
                val msg = context!!.getString(R.string.speech_templates) + ": " +
                          context!!.getString(R.string.mp3_files_bracket)
                // Posting to the main looper means the message is handled on the UI thread,
                // whichever thread calls this.
                Handler(Looper.getMainLooper()).post(DelayedAction(msg, 0))
            }
            cache.requestCount++
        }

        /**
         * Set once by getInstance to the application context, which outlives any Activity that was
         * passed in.
         */
        @JvmField
        var context:      Context?      = null
        @JvmField
        var deviceVoice:  DeviceVoice?  = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SpeechCache {
            // Only the first call initializes. Later calls return the same instance and ignore
            // their context argument.
            if (null == instance) {
                val cache = SpeechCache().also { it.requestCount = 0 }
                SpeechCache.context      = context.applicationContext
                deviceVoice  = DeviceVoice.getInstance(context)
                instance     = cache
            }
            return instance!!
        }
    }

    fun synthesize(text: String, cacheFile: File, play: Boolean) {
        // Voice settings are read at request time, so the language code and gender match the voice
        // that cacheFile used for the target name, unless the selection changes in between.
        val settings = AccountStore.getInstance(context!!)
        val voice    = VoiceOption.fromVoiceName(settings.getSelectedVoice())
        val langTag  = voice.locale.toLanguageTag()
        val gender   = voice.gender

        // A JSONException aborts silently: no request is sent and the caller gets no signal.
        val jsonBody = try {
            JSONObject()
                .put("input", JSONObject().put("text", text))
                .put("voice", JSONObject()
                    .put("languageCode", langTag)
                    .put("ssmlGender", gender))
                .put("audioConfig", JSONObject().put("audioEncoding", "MP3"))
        } catch (_: JSONException) { return }

        // The cast assumes PreferenceHolder is backed by SecurePreferences; otherwise a
        // ClassCastException is thrown here.
        val apiKey = (PreferenceHolder.getInstance(context!!).preferences as SecurePreferences)
            .getString("api_key", null)

        // The key is appended directly after the "key=" query parameter that URL ends with.
        val request = Request.Builder()
            .url(URL + apiKey)
            .post(jsonBody.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()

        // enqueue returns immediately. The response is handled on OkHttp's threads by
        // CompositeHandler, which is given the text, the target file and the play flag.
        httpClient.newCall(request).enqueue(CompositeHandler(this, text, cacheFile, play))
    }

    fun prefetch(phrases: List<String>) {
        for (phrase in phrases) {
            // Phrases whose cache file already exists are skipped. The others are synthesized with
            // play set to false.
            val file = cacheFile(phrase)
            if (!file.exists()) {
                synthesize(phrase, file, false)
            }
        }
    }

    /** Play a phrase via cache, falling back to synthesis on miss. */
    fun speak(phrase: String?, speak: Boolean) {
        // Null, empty and whitespace-only phrases are ignored.
        if (phrase != null && phrase.trim { it <= ' ' }.isNotEmpty()) {
            val key = phrase.lowercase(Locale.getDefault()).trim { it <= ' ' }
                .replace(Regex("\\s*\\.$"), "")
            // When speak is false and there is no connection, the key is queued through
            // DeviceVoice.enqueue instead.
            if (speak || NetworkState.isConnected(context!!)) {
                // cacheFile normalizes the raw phrase itself, so the name matches prefetch's.
                val file = cacheFile(phrase)
                // A cache hit plays the file from the main thread without any network call.
                if (file.exists()) {
                    Handler(Looper.getMainLooper()).post(FileRunnable(file, 4))
                } else if (null == pendingRequests.putIfAbsent(key, true)) {
                    synthesize(key, file, true)
                }
            } else {
                DeviceVoice.enqueue(key)
            }
        }
    }
}
