/*
 * Syncs a user's idiom learning progress, test results and settings with one Firestore document,
 * and reads values out of message payload bundles. Every helper holds one untyped target whose
 * real type depends on the method called: a FirebaseFirestore for both sync methods, a Bundle for
 * the payload getters, and a SignInMenuListener for onComplete. Each sync first passes
 * ensureUserId, which sets the shared userDocumentId, and then checkSyncInterval, which throttles
 * it. The download hands the fetched document to SyncDownloadListener, while the upload reads two
 * SQLite databases plus AccountStore settings and merges them into the document. All payload
 * getters go through getString, which also tries the long "gcm.notification." form of a short key.
 */
package app.sync

import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.widget.Toast
import app.ads2.AccountStore
import app.hints.IdiomsDatabaseHelper
import app.stats.UserIdData
import app.base.SignInMenuListener
import com.veltario.idioms.MainActivity
import com.veltario.idioms.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import uploadfailure.UploadFailureListener
import uploadsuccess.UploadSuccessListener
import java.io.Serializable
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.Objects

/**
 * Also serves as the completion listener of a sign-out task, and the same object then needs a
 * SignInMenuListener as its target.
 */
open class FirestoreSyncHelper : OnCompleteListener<Void> {

    /**
     * Each method casts this to the type it needs. A helper built with the wrong kind of target
     * throws at that cast, and so does one whose target is still null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Wraps a given object, for example a payload Bundle for the getters or a SignInMenuListener
     * for onComplete.
     */
    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Variant 10 gives an empty LinkedHashMap. Any other value, such as the 0 that getInstance
     * passes, gives the Firestore instance the sync methods cast target to.
     */
    constructor(variant: Int) {
        when (variant) {
            10 -> {
                target = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                target = FirebaseFirestore.getInstance()
            }
        }
    }

    /**
     * Leaves target null, so every method that casts target fails until something assigns it.
     */
    constructor()

    companion object {
        // Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
        // built helper.
        @Volatile
        @JvmField
        var instance: FirestoreSyncHelper? = null

        // Shared by all helpers and empty until ensureUserId succeeds. Both sync methods build the
        // document path from it.
        @JvmField
        var userDocumentId: String = ""

        // Uses double-checked locking so only one helper is created. The user id is loaded only on
        // that first creation, so later calls with another context do not reload it.
        @JvmStatic
        fun getInstance(context: Context): FirestoreSyncHelper {
            var helper = instance
            if (helper == null) {
                synchronized(FirestoreSyncHelper::class.java) {
                    helper = instance
                    if (helper == null) {
                        helper = FirestoreSyncHelper(0)
                        instance = helper
                        UserIdData.loadUserId(context)
                    }
                }
            }
            return helper!!
        }

        @JvmStatic
        fun ensureUserId(context: Context): Boolean {
            val userId = UserIdData.getUserId()
            // With no signed-in user, nothing is synced. The user is told to log in and userDocumentId
            // keeps its previous value.
            if (userId == "") {
                Toast.makeText(
                    context,
                    "" + context.resources.getString(R.string.have_to_log_in_to_sync),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
            // The document id is the user id with a prefix, for example "abc" gives "userId_abc".
            // Both sync methods call this first, because they read userDocumentId afterwards.
            userDocumentId = "userId_$userId"
            return true
        }

        // Gives true only when enough whole minutes have passed since the last stored read or
        // write: more than 30 for "read" and more than 20 for "write". An unknown type gives false
        // with no toast. Nothing here updates the stored times.
        @JvmStatic
        fun checkSyncInterval(
            context: Context, type: String
        ): Boolean {
            val currentTime = Calendar.getInstance().timeInMillis
            var interval: Long = -1

            when (type) {
                "read" -> {
                    // The map entry must exist and hold a Long, or the cast throws.
                    val lastSync = UserIdData.instance.userData["lastFirestoreRead"] as Long
                    // Integer division drops partial minutes. For example, 1,830,000 ms is 30
                    // minutes, which is not above 30, so the read is refused.
                    interval = (currentTime - lastSync) / (60 * 1000)
                    if (interval > 30) { // allowed sync interval is 30 mins
                        return true
                    } else {
                        Toast.makeText(
                            context, "Please try to sync your progress a bit later",
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }
                }
                "write" -> {
                    val lastSync: Long = UserIdData.getLastFirestoreWrite()
                    interval = (currentTime - lastSync) / (60 * 1000)
                    if (interval > 20) { // allowed sync interval is 20 mins
                        return true
                    } else {
                        Toast.makeText(
                            context, "Please try to sync your progress a bit later",
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }
                }
                else -> return false
            }
        }

        // True when the flag is "1" under either the short key or its "gcm.notification." form.
        @JvmStatic
        fun isRemoteNotificationFlagSet(bundle: Bundle): Boolean =
            "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))

        @JvmStatic
        fun logMissingKey(key: String) {
            if (key.startsWith("gcm.n.")) {
                key.substring(6)
            }
        }

        // Produces {"name": event, "parameters": {...}} with every bundle entry copied as-is. A
        // JSONException from put is passed to the caller.
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(event: String, eventValue: Bundle): String {
            val eventJson = JSONObject()
            val parameters = JSONObject()
            for (key in eventValue.keySet()) {
                parameters.put(key, eventValue[key])
            }
            eventJson.put("name", event)
            eventJson.put("parameters", parameters)
            return eventJson.toString()
        }
    }

    // Copy of the payload that keeps only analytics keys and the sender
    fun analyticsParams(): Bundle {
        // The target must be a Bundle. Keys are removed from a copy while the original's key set
        // is iterated, so the loop never changes the set it walks. For example, with
        // "google.c.a.e", "from" and "title", only the first two remain.
        val source = target as Bundle
        val bundle = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /**
     * Always returns false here, so no action is handled unless a subclass overrides it.
     */
    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Nothing happens unless a user is signed in and more than 30 minutes have passed since the
     * last read. Both refusals are shown to the user as toasts.
     */
    fun syncProgressFromFirestore(context: Context) {
        val sections: AbstractCollection<String> = ArrayList<String>()
        sections.add("LearningProgress")
        sections.add("TestProgress")
        sections.add("Settings")
        //check if there is the user
        if (ensureUserId(context) && checkSyncInterval(context, "read")) {
            //get all data from the cloud
            val firestore = target as FirebaseFirestore
            // The path is "idioms/userId_<id>", the same document that uploadLocalProgress writes.
            val user = firestore.collection("idioms").document(userDocumentId)
            // The result is processed for the three sections listed in sections.
            user.get().addOnCompleteListener(SyncDownloadListener(sections, context))
        }
    }

    /**
     * Builds one map with three sections, LearningProgress, TestProgress and Settings, under the
     * same names the download passes to SyncDownloadListener, and writes it at most once every 20
     * minutes.
     */
    fun uploadLocalProgress(context: Context) {
        if (ensureUserId(context) && checkSyncInterval(context, "write")) {
            //in case to collect all data
            val allData: MutableMap<String, Any?> =
                HashMap()

            // ----- SYNCED DATA -----
            //LearningProgress
            val idiomsDatabaseHelper =
                IdiomsDatabaseHelper(
                    context, "idioms_words_progress.db",
                    1
                )
            val db = idiomsDatabaseHelper.readableDatabase
            // Selects every row and every column of the word progress table. Column indexes are
            // looked up once, before the loop.
            val cursor = db.query(
                "table_words_progress",
                null,
                null,
                null,
                null,
                null,
                null
            )
            val mappedData: MutableMap<String, Any?> =
                HashMap()
            val idIndex =
                cursor.getColumnIndex("_id")
            val isLearningIndex = cursor.getColumnIndex("is_learning")
            val repeatCalcIndex = cursor.getColumnIndex("repeat_calc")
            val firstRepeatDateIndex =
                cursor.getColumnIndex("first_repeat_date")
            val masteredDateIndex = cursor.getColumnIndex("mastered_date")
            val nextRepeatDateIndex =
                cursor.getColumnIndex("next_repeat_date")
            if (cursor.moveToFirst()) {
                do {
                    //put only words with progress
                    val wordData: MutableMap<String, Any?> =
                        HashMap()
                    // A word counts as having progress if it was repeated, its is_learning value
                    // is 0, or its first repeat date is set. For example, repeat_calc 0,
                    // is_learning 1 and first_repeat_date 0 means the word is skipped.
                    if (cursor.getInt(repeatCalcIndex) > 0 ||
                        cursor.getInt(isLearningIndex) == 0 ||
                        cursor.getInt(firstRepeatDateIndex) != 0
                    ) {
                        // A row that fails to read is printed and skipped, and the loop goes on
                        // with the next row.
                        try {
                            wordData["_id"] =
                                cursor.getInt(idIndex)
                            wordData["is_learning"] =
                                cursor.getInt(isLearningIndex)
                            wordData["repeat_calc"] =
                                cursor.getInt(repeatCalcIndex)
                            wordData["first_repeat_date"] =
                                cursor.getLong(firstRepeatDateIndex)
                            wordData["mastered_date"] =
                                cursor.getLong(masteredDateIndex)
                            wordData["next_repeat_date"] =
                                cursor.getLong(nextRepeatDateIndex)
                            // The word id becomes a string key, for example 17 becomes "17",
                            // because Firestore map keys are strings.
                            mappedData[cursor.getInt(idIndex).toString() + ""] = wordData
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } while (cursor.moveToNext())
            }
            // The cursor is closed before its helper, and both are closed before the second
            // database is opened.
            cursor.close()
            idiomsDatabaseHelper.close()

            //put to allData
            allData["LearningProgress"] = mappedData

            //Tests
            val idiomsDatabaseHelperTests =
                IdiomsDatabaseHelper(
                    context, "idioms_tests.db",
                    1
                )
            val dbTest = idiomsDatabaseHelperTests.readableDatabase
            val cursorTests =
                dbTest.query(
                    "tests",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            val mappedDataTests: MutableMap<String, Any> =
                HashMap()
            val idIndexTests =
                cursorTests.getColumnIndex("_id")
            val isOpenIndexTests = cursorTests.getColumnIndex("is_open")
            val firstTimeIndexTests =
                cursorTests.getColumnIndex("first_time")
            val lastTimeIndexTests = cursorTests.getColumnIndex("last_time")
            val testTimeIndexTests = cursorTests.getColumnIndex("test_time")
            val scoreIndexTests = cursorTests.getColumnIndex("score")
            val questionsIndexTests = cursorTests.getColumnIndex("questions")
            val rightAnswersIndexTests =
                cursorTests.getColumnIndex("right_answers")
            val rightAnswersInRowIndexTests =
                cursorTests.getColumnIndex("right_answers_in_row")
            val speedIndexTests = cursorTests.getColumnIndex("speed")
            if (cursorTests.moveToFirst()) {
                do {
                    //put only opened tests
                    val testData: MutableMap<String, Any> =
                        HashMap()
                    // Only tests with a non-zero is_open value are uploaded. Closed tests are left
                    // out entirely.
                    if (cursorTests.getInt(isOpenIndexTests) != 0) {
                        try {
                            testData["_id"] =
                                cursorTests.getInt(idIndexTests)
                            testData["is_open"] =
                                cursorTests.getInt(isOpenIndexTests)
                            testData["first_time"] =
                                cursorTests.getLong(firstTimeIndexTests)
                            testData["last_time"] =
                                cursorTests.getLong(lastTimeIndexTests)
                            testData["test_time"] =
                                cursorTests.getLong(testTimeIndexTests)
                            testData["score"] =
                                cursorTests.getInt(scoreIndexTests)
                            testData["questions"] =
                                cursorTests.getInt(questionsIndexTests)
                            testData["right_answers"] =
                                cursorTests.getInt(rightAnswersIndexTests)
                            testData["right_answers_in_row"] =
                                cursorTests.getInt(rightAnswersInRowIndexTests)
                            testData["speed"] =
                                cursorTests.getInt(speedIndexTests)
                            // Keyed by the test id as a string, in the same way as the words.
                            mappedDataTests[cursorTests.getInt(idIndexTests)
                                .toString() + ""] = testData
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } while (cursorTests.moveToNext())
            }
            cursorTests.close()
            idiomsDatabaseHelperTests.close()

            //put to allData
            allData["TestProgress"] = mappedDataTests

            //- Settings
            // collect all settings
            val settings: MutableMap<String, Any> =
                HashMap()
            val accountStore: AccountStore =
                AccountStore.getInstance(context)

            settings["learningSpeed"] = accountStore.learningSpeed()
            settings["lessonsFrequently"] = accountStore.lessonsFrequency()
            // SharedPreferences data
            settings["isSoundEffects"] =
                accountStore.preferences.getBoolean("sound_effects", true)
            settings["isVibrate"] =
                accountStore.preferences.getBoolean("vibration", true)
            settings["isSendNotifications"] =
                accountStore.preferences.getBoolean("send_notification", true)
            // With no language set, "lang" is not sent, and the merged write keeps whatever value
            // the cloud already has.
            if (accountStore.getLanguage() != null) {
                settings["lang"] = accountStore.getLanguage()!!.code
            }
            val scheduleMap: MutableMap<Any, Any?> = HashMap()
            val schedule = accountStore.getSchedule()
            // The schedule array becomes a map keyed by index. For example, three entries give the
            // keys "0", "1" and "2".
            for (i in schedule.indices) scheduleMap["" + i] = schedule[i]
            settings["schedule"] = scheduleMap
            allData["Settings"] = settings

            // ----------------------- WRITE TO THE FIREBASE -----------------------
            val firestore = target as FirebaseFirestore
            val user = firestore.collection("idioms").document(userDocumentId)
            //additional settings to write the data on the cloud
            // With merge, the upload only touches the uploaded fields. Any other fields already in
            // the user's cloud document are left as they are.
            val task = user.set(allData, SetOptions.merge())
            // The listeners only learn whether the write succeeded or failed.
            task.addOnSuccessListener(UploadSuccessListener(context))
                .addOnFailureListener(UploadFailureListener(context))
        }
    }

    /**
     * The target must be a SignInMenuListener. The task's outcome is not checked, so the same
     * clearing runs whether the task succeeded or failed.
     */
    override fun onComplete(task: Task<Void>) {
        val callback = target as SignInMenuListener
        val activity = callback.activity
        activity.showAccountInfo("", "", null)
        // Account info is cleared at once, and the follow-up runs 400 ms later on the calling
        // thread's looper: the saved user record is emptied, so sync asks for a sign-in again.
        Handler().postDelayed({
            // An empty id is exactly what ensureUserId treats as "not signed in".
            UserIdData.instance.userData["id"] = ""
            UserIdData.instance.userData["name"] = ""
            UserIdData.instance.userData["photoURL"] = ""
            UserIdData.saveUserId(activity)
        }, 400L)
    }

    /**
     * True for "1" and for "true" in any letter case. A missing key, or any other text, gives
     * false.
     */
    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * A missing or empty value gives null, and so does text that is not a number. For example,
     * "12" gives 12 and "abc" gives null.
     */
    fun getInteger(key: String): Int? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                logMissingKey(key)
                return null
            }
        }
        return null
    }

    /**
     * Like getInteger, text that is not a valid JSON array gives null instead of throwing.
     */
    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                logMissingKey(key)
                return null
            }
        }
        return null
    }

    // Falls back to a string resource named by "<key>_loc_key", formatted with "<key>_loc_args"
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        // A direct value always wins over the localized fallback.
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getString(key + "_loc_key")
        val empty = TextUtils.isEmpty(locKey)
        var result: String? = null
        if (!empty) {
            // getIdentifier returns 0 when no string resource has that name, and the result then
            // stays null.
            val identifier = resources.getIdentifier(locKey, "string", packageName)
            if (identifier == 0) {
                logMissingKey(key + "_loc_key")
            } else {
                // Each JSON element becomes a string format argument. For example, ["x", 3] gives
                // "x" and "3". With no args key, the resource is returned without formatting.
                val array = getJSONArray(key + "_loc_args")
                val args: Array<String?>?
                if (array == null) {
                    args = null
                } else {
                    val length = array.length()
                    args = arrayOfNulls(length)
                    for (i in 0 until length) {
                        args[i] = array.optString(i)
                    }
                }
                if (args == null) {
                    result = resources.getString(identifier)
                } else {
                    // If the resource needs more arguments than were supplied, the exception is
                    // caught and the method returns null.
                    try {
                        result = resources.getString(identifier, *args)
                    } catch (e: MissingFormatArgumentException) {
                        logMissingKey(key)
                        Arrays.toString(args)
                    }
                }
            }
        }
        return result
    }

    // Looks the key up, also under its "gcm.notification." form
    fun getString(key: String): String? {
        // The long form is tried only when the short key is absent and starts with "gcm.n.". For
        // example, if "gcm.n.title" is missing but "gcm.notification.title" is present, the latter
        // is read. If neither is present, the original key is read and gives null.
        var lookupKey = key
        val bundle: BaseBundle = target as Bundle
        if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val alternativeKey = if (!lookupKey.startsWith("gcm.n.")) {
                lookupKey
            } else {
                lookupKey.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(alternativeKey)) {
                lookupKey = alternativeKey
            }
        }
        return bundle.getString(lookupKey)
    }

}
