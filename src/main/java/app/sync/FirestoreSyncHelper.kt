package app.sync

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import accessibility.ViewCommand
import adsmodel.AdResponse
import analytics.EventReceiver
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver
import app.ads2.AccountStore
import app.hints.IdiomsDatabaseHelper
import app.hints.QueuedTask
import app.stats.KeyCollection
import app.stats.UserIdData
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.LogTask
import clients.SharedHolder
import com.android.billingclient.api.ProxyBillingActivityV2
import com.veltario.idioms.MainActivity
import com.veltario.idioms.R
import com.facebook.g_2
import com.google.android.gms.internal.ads.zzdeh
import com.google.android.gms.internal.ads.zzgcd
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore
import compatdelegate.CompatDelegate
import consent.ConsentUpdateListener
import contentapi.ContentInfoApi31
import contentcompat.ContentInfoWrapper
import controllers.ConstraintController
import controllers.NetworkFlagController
import controllers.NetworkStateController
import controllers.TrackerController
import coordinator.ChildLayoutParams
import crumbs.BreadcrumbSource
import fbvalidate.SdkValidator
import fiam.DisplayEventListener
import firebaseapp.AppInstance
import firestore.CollectionRef
import firestore.MultiDbComponent
import firestore.RegistrationImpl
import firestore.SnapshotRelay
import firestore.WriteOptions
import firestorecore.AsyncListener
import firestorecore.ClientTask
import firestorecore.CoreQuery
import firestorecore.FirestoreCoreClient
import firestorecore.SnapshotQueryListener
import firestoremodel.FieldPathModel
import firestoremodel.ObjectData
import firestoremodel.PathSegments
import firestoreutil.ExecutorPool
import firestoreutil.VoidContinuation
import flows.CombinedFlow
import flows.FlowOperators
import flows.ValueFlow
import gsonreflect.Allocators
import gsonreflect.ObjectFactory
import inappcallbacks.DisplayCallbacks
import inappdisplay.InAppMessageDisplay
import listening.ListenOptionsData
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.ResourceIdLoader
import measurement.MeasurementService
import menus.MenuCallback
import menus.MenuData
import mutations.FieldMaskSet
import mutations.PatchWrite
import mutations.PreconditionSpec
import mutations.SetWrite
import network.ControllerDefaults
import network.NetworkRequestController
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.ParseAccumulator
import payloads.Payload
import profiling.ResultCallback
import signin.SignOutCallback
import trackers.BroadcastTracker
import trackers.ConstraintTracker
import uploadfailure.UploadFailureListener
import uploadsuccess.UploadSuccessListener
import viewcompat.ContentBuilder
import viewcompat.ContentInfoData
import viewcompat.Insets
import viewcompat.InsetsListener
import viewcompat.ViewCompatState
import work.StartStopToken
import workinit.Trackers
import worklog.WorkLogger
import workspec.WorkGenerationalId
import workspec.WorkSpec
import java.io.Serializable
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.Objects

/**
 * A single field, target, holds whatever a method works on, and each method casts it to its own
 * type. A method called on an instance built for another purpose throws ClassCastException.
 */
open class FirestoreSyncHelper : ResultCallback, InsetsListener, zzgcd<Any?>, EventReceiver,
    BreadcrumbSource, LoaderFactory, ContentBuilder, MenuCallback, ViewCommand,
    ActivityResultCallback<ActivityResult>, OnCompleteListener<Any?>, ConsentUpdateListener,
    ObjectFactory, DisplayEventListener {

    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor(variant: Int) {
        when (variant) {
            8 -> {
                // The provider class depends on the API level, and both are built around this
                // object.
                target = if (Build.VERSION.SDK_INT >= 26) {
                    NodeProviderApi26(this)
                } else {
                    NodeProviderBase(this)
                }
            }
            10 -> {
                target = LinkedHashMap<Any?, Any?>()
            }
            12 -> {
                val loggingBehaviors = g_2.a
                SdkValidator.sdkInitialized()
                target = g_2.h.getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences",
                    Context.MODE_PRIVATE
                )
            }
            else -> {
                val component = AppInstance.getInstance().get(MultiDbComponent::class.java) as MultiDbComponent?
                com.bumptech.glide.d_2.f(component, "Firestore component is not present.")
                // The component lock makes concurrent callers share one default instance. The
                // first caller creates it and caches it under "(default)".
                val firestore = synchronized(component!!) {
                    var defaultFirestore = component.instances.get("(default)") as FirebaseFirestore?
                    if (defaultFirestore == null) {
                        defaultFirestore = FirebaseFirestore.a(
                            component.context,
                            component.app,
                            component.authProvider,
                            component.appCheckProvider,
                            component.metadataProvider
                        )
                        component.instances.put("(default)", defaultFirestore)
                    }
                    defaultFirestore
                }
                target = firestore
            }
        }
    }

    constructor(trackers: Trackers) {
        val batteryChargingController = TrackerController(trackers.batteryCharging as ConstraintTracker, 0)
        val batteryNotLowController = TrackerController(trackers.batteryNotLow as BroadcastTracker)
        val storageNotLowController = TrackerController(trackers.storageNotLow as ConstraintTracker, 4)
        // One network tracker feeds five controllers, so they all see the same network state.
        val networkState = trackers.networkState as ConstraintTracker
        val networkController = TrackerController(networkState, 2)
        val networkSecondController = TrackerController(networkState, 3)
        val networkStateController = NetworkStateController(networkState)
        val networkFlagController = NetworkFlagController(networkState)
        // The network request controller exists only on API 28 and above. On older devices it
        // stays null and is dropped from the list.
        val requestController: NetworkRequestController?
        if (Build.VERSION.SDK_INT >= 28) {
            ControllerDefaults.value
            val context = trackers.context as Context
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            requestController = NetworkRequestController(manager)
        } else {
            requestController = null
        }
        // listOfNotNull drops the absent request controller, so the list holds seven or eight
        // controllers.
        target = listOfNotNull<ConstraintController>(
            batteryChargingController,
            batteryNotLowController,
            storageNotLowController,
            networkController,
            networkSecondController,
            networkStateController,
            networkFlagController,
            requestController
        )
    }

    constructor(data: ClipData, source: Int) {
        target = ContentInfoApi31.createBuilder(data, source)
    }

    constructor()

    companion object {
        @Volatile
        @JvmField
        var instance: FirestoreSyncHelper? = null

        @JvmField
        var userIdPrefix: String = ""

        @JvmStatic
        fun getInstance(context: Context): FirestoreSyncHelper {
            var helper = instance
            // Double-checked locking. The field is @Volatile, so a thread that sees a non-null
            // instance also sees it fully built, and only the first caller under the lock creates
            // it.
            if (helper == null) {
                synchronized(FirestoreSyncHelper::class.java) {
                    helper = instance
                    if (helper == null) {
                        // Variant 0 falls into the else branch, so the shared instance always
                        // wraps the default Firestore instance.
                        helper = FirestoreSyncHelper(0)
                        instance = helper
                        // The user id is loaded only when the instance is first created, not on
                        // later calls.
                        UserIdData.loadUserId(context)
                    }
                }
            }
            return helper!!
        }

        @JvmStatic
        fun ensureUserId(context: Context): Boolean {
            val userId = UserIdData.instance.userId
            // With no signed-in user, nothing is synced. The user is told to log in and the prefix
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
            // Both sync methods call this first, because they read userIdPrefix afterwards.
            userIdPrefix = "userId_$userId"
            return true
        }

        @JvmStatic
        fun checkSyncInterval(
            context: Context, type: String
        ): Boolean {
            val currentTime = Calendar.getInstance().timeInMillis
            var interval: Long = -1

            when (type) {
                "read" -> {
                    // The entry must hold a Long. The cast fails if it holds anything else.
                    val lastSync = UserIdData.instance.userData["lastFirestoreRead"] as Long
                    // Integer division truncates to whole minutes. For example, 30 min 59 s gives
                    // 30, so a read needs at least 31 full minutes since the last one.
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
                    val lastSync: Long = UserIdData.instance.lastFirestoreWrite
                    interval = (currentTime - lastSync) / (60 * 1000)
                    // As with reads, 20 min 59 s counts as 20 and is refused, so a write needs at
                    // least 21 full minutes.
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

        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(event: String, eventValue: Bundle): String {
            val eventJson = JSONObject()
            val nameEvent = JSONObject()
            for (key in eventValue.keySet()) {
                // Every bundle value is copied as it is, giving for example
                // {"name":"e","parameters":{"k":1}}.
                nameEvent.put(key, eventValue[key])
            }
            eventJson.put("name", event)
            eventJson.put("parameters", nameEvent)
            val eventString = eventJson.toString()
            return eventString
        }
    }

    // Copy of the payload that keeps only analytics keys and the sender
    fun analyticsParams(): Bundle {
        val source = target as Bundle
        val bundle = Bundle(source)
        // The loop walks the original bundle and removes keys from the copy, so nothing is removed
        // from the collection being iterated.
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    fun syncProgressFromFirestore(context: Context) {
        // Names of the document sections that a download restores.
        val settings: AbstractCollection<String> = KeyCollection<String>()
        settings.add("LearningProgress")
        settings.add("TestProgress")
        settings.add("Settings")
        //check if there is the user
        if (ensureUserId(context) && checkSyncInterval(context, "read")) {
            //get all data from the cloud
            val firestore = target as FirebaseFirestore
            firestore.i.ensureReady()
            val user = CollectionRef(PathSegments.fromString("idioms"), firestore).document(userIdPrefix)
            val documentTaskSource = TaskCompletionSource<Any?>()
            val listenerTaskSource = TaskCompletionSource<Any?>()
            val options = ListenOptionsData()
            // Metadata changes are included, and the listener waits for the server when online, so
            // the result reflects the cloud copy rather than only the local cache.
            options.includeDocumentMetadataChanges = true
            options.includeQueryMetadataChanges = true
            options.waitForSyncWhenOnline = true
            val executor = ExecutorPool.DIRECT
            val completedListener = SnapshotRelay(0, documentTaskSource, listenerTaskSource)
            val snapshotListener = SnapshotRelay(1, user, completedListener)
            val asyncListener = AsyncListener(executor, snapshotListener)
            val query = CoreQuery.atPath(user.key.path)
            val provider = user.firestore.i
            // The listen is set up under the provider lock, after the client is readied and
            // checked for termination, just as for uploads.
            val registration = synchronized(provider) {
                provider.ensureReady()
                val client = provider.client as FirestoreCoreClient
                client.verifyNotTerminated()
                val queryListener = SnapshotQueryListener(query, options, asyncListener)
                val listenTask = ClientTask(client, queryListener, 1)
                client.asyncQueue.enqueue(listenTask)
                RegistrationImpl(asyncListener, client, queryListener)
            }
            // The registration is handed to the relay only after the listen has been enqueued.
            listenerTaskSource.setResult(registration)
            // The result is processed for the three sections named in settings.
            documentTaskSource.task.addOnCompleteListener(Payload(this, settings, context, 22, false))
        }
    }

    fun remove(id: WorkGenerationalId): StartStopToken? {
        // Returns null when no token is stored for the id.
        return (target as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(id)
    }

    fun removeByWorkSpecId(workSpecId: String): List<StartStopToken> {
        val tokens = target as LinkedHashMap<WorkGenerationalId, StartStopToken>
        val matching = LinkedHashMap<WorkGenerationalId, StartStopToken>()
        // Matches are collected first and removed in a second pass, so the map is never changed
        // while it is iterated. The tokens come back in insertion order, and an unknown id gives
        // an empty list.
        for ((key, value) in tokens) {
            if (key.workSpecId == workSpecId) {
                matching[key] = value
            }
        }
        for (key in matching.keys) {
            tokens.remove(key)
        }
        return matching.values.toList()
    }

    fun tokenFor(id: WorkGenerationalId): StartStopToken {
        val tokens = target as LinkedHashMap<WorkGenerationalId, StartStopToken>
        // Creates and stores a token the first time an id is seen. Later calls for the same id
        // return that same token.
        var token = tokens[id]
        if (token == null) {
            token = StartStopToken(id)
            tokens[id] = token
        }
        return token
    }

    fun track(spec: WorkSpec): ValueFlow {
        // Only controllers that apply to this spec are combined. Distinct filtering stops an
        // unchanged combined state from being emitted again.
        val controllers = (target as List<ConstraintController>).filter { it.hasConstraint(spec) }
        val flows = controllers.map { it.track(spec.constraints) }
        val flowArray = flows.toList().toTypedArray()
        return FlowOperators.distinctUntilChanged(CombinedFlow(flowArray, 1))
    }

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
            val cursor = db.query(
                "table_words_progress",
                null,
                null,
                null,
                null,
                null,
                null
            )
            val mapedData: MutableMap<String, Any?> =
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
                    // A word is uploaded only if it shows some progress: a repeat count above
                    // zero, not marked as learning, or a first repeat date set.
                    if (cursor.getInt(repeatCalcIndex) > 0 ||
                        cursor.getInt(isLearningIndex) == 0 ||
                        cursor.getInt(firstRepeatDateIndex) != 0
                    ) {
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
                            // Entries are keyed by the row id as a string, for example id 42
                            // becomes "42". A row that throws while being read is skipped, because
                            // its map is stored only after every column has been read.
                            mapedData[cursor.getInt(idIndex).toString() + ""] = wordData
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } while (cursor.moveToNext())
            }
            // The cursors and helpers are closed before the next database is opened.
            cursor.close()
            idiomsDatabaseHelper.close()

            //put to allData
            allData["LearningProgress"] = mapedData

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
            val mapedDataTests: MutableMap<String, Any> =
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
                    // Only opened tests are uploaded, keyed by id the same way as words.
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
                            mapedDataTests[cursorTests.getInt(idIndexTests)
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
            allData["TestProgress"] = mapedDataTests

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
                (accountStore.preferences as SharedPreferences).getBoolean("sound_effects", true)
            settings["isVibrate"] =
                (accountStore.preferences as SharedPreferences).getBoolean("vibration", true)
            settings["isSendNotifications"] =
                (accountStore.preferences as SharedPreferences).getBoolean("send_notification", true)
            // The language is included only when one is set.
            if (accountStore.language() != null) {
                val lang = accountStore.language()!!.code
                settings["lang"] = accountStore.language()!!.code
            }
            val daysDay: MutableMap<Any, Any?> = HashMap()
            val hours = accountStore.schedule()
            // Turns the schedule list into a map keyed by index. For example, [8, 9] becomes {"0":
            // 8, "1": 9}.
            for (i in hours.indices) daysDay["" + i] = hours[i]
            settings["schedule"] = daysDay
            allData["Settings"] = settings

            // ----------------------- WRITE TO THE FIREBASE -----------------------
            val firestore = target as FirebaseFirestore
            firestore.i.ensureReady()
            val user = CollectionRef(PathSegments.fromString("idioms"), firestore).document(userIdPrefix)
            //additional settings to write the data on the cloud
            val setOptions = WriteOptions.MERGE
            com.bumptech.glide.d_2.f(setOptions, "Provided options must not be null.")
            val parsedData: Payload
            // When merge is set, the accumulator's field mask turns the upload into a patch that
            // only touches the uploaded fields. Any other fields already in the user's cloud
            // document are left as they are.
            if (setOptions.merge) {
                val reader = user.firestore.g
                val accumulator = ParseAccumulator(2, 8)
                val data = reader.parse(
                    allData,
                    com.bumptech.glide.manager.r_2(accumulator, FieldPathModel.EMPTY, false, 6)
                )
                val fieldMask = accumulator.fieldMask as HashSet<*>
                val fieldTransforms = accumulator.fieldTransforms as ArrayList<*>
                parsedData = Payload(data, FieldMaskSet(fieldMask), Collections.unmodifiableList(fieldTransforms), 16)
            } else {
                val reader = user.firestore.g
                val accumulator = ParseAccumulator(1, 8)
                val data = reader.parse(
                    allData,
                    com.bumptech.glide.manager.r_2(accumulator, FieldPathModel.EMPTY, false, 6)
                )
                parsedData = Payload(
                    data,
                    null,
                    Collections.unmodifiableList(accumulator.fieldTransforms as ArrayList<*>),
                    16
                )
            }
            val key = user.key
            // The write has no precondition, so it goes ahead whether or not the document already
            // exists.
            val precondition = PreconditionSpec.NONE
            // A non-null mask selects PatchWrite and a null one selects SetWrite. The SetWrite
            // path replaces the whole document with allData.
            val fieldMask = parsedData.second as FieldMaskSet?
            val mutations = Collections.singletonList(
                if (fieldMask != null) {
                    PatchWrite(key, parsedData.first as ObjectData, fieldMask, precondition, parsedData.third as List<*>)
                } else {
                    SetWrite(key, parsedData.first as ObjectData, precondition, parsedData.third as List<*>)
                }
            )
            val provider = user.firestore.i
            // The client is readied and checked for termination under the provider's lock, so the
            // write is never enqueued on a client that is still being created or has been shut
            // down.
            val task = synchronized(provider) {
                provider.ensureReady()
                val client = provider.client as FirestoreCoreClient
                client.verifyNotTerminated()
                val source = TaskCompletionSource<Any?>()
                val writeTask = QueuedTask(client, mutations, source, 16)
                client.asyncQueue.enqueue(writeTask)
                source.task
            }
            // The write result is mapped to no value, so the listeners only learn whether the
            // write succeeded or failed.
            task.continueWith(ExecutorPool.DIRECT, VoidContinuation.INSTANCE)
                .addOnSuccessListener(UploadSuccessListener(context))
                .addOnFailureListener(UploadFailureListener(context))
        }
    }

    fun isDebugLoggable(): Boolean {
        val logger = (target as MeasurementService).logger
        MeasurementService.checkInitialized(logger)
        return Log.isLoggable(logger.getLogTag(), Log.DEBUG)
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        target = handler
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    override fun onDisplayEvent() {
        val display = target as InAppMessageDisplay
        val state = display.state
        val message = state.message
        // Callbacks are notified only when both a message and callbacks are present.
        if (message != null && state.callbacks != null) {
            val details = message.details
            Log.isLoggable("FIAM.Display", Log.INFO)
            (display.state.callbacks as DisplayCallbacks).notifyEvent()
        }
    }

    override fun onCloseMenu(menu: MenuData, allMenusAreClosing: Boolean) {
        (target as CompatDelegate).checkCloseActionMenu(menu)
    }

    override fun perform(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        // Returns true only when the view was closed.
        if (DrawerLayout.o(view) && drawerLayout.j(view) != 2) {
            drawerLayout.c(view, true)
            return true
        }
        return false
    }

    override fun build(): ContentInfoData {
        return ContentInfoData(ContentInfoWrapper((target as ContentInfo.Builder).build()))
    }

    override fun onResultReceived(code: Int, data: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        var bundle: Bundle? = if (data == null) {
            null
        } else {
            data.extras
        }
        val resultCode = result.resultCode
        // -1 is Activity.RESULT_OK. Any other result adds the error reason and details to the
        // bundle, creating an empty bundle first if there were no extras.
        if (resultCode != -1) {
            if (bundle == null) {
                bundle = Bundle()
            }
            zzc.zzn("ProxyBillingActivityV2", "External offer flow finished with resultCode: $resultCode")
            bundle.putInt("INTERNAL_LOG_ERROR_REASON", zzie.ERROR_IN_ACTIVITY_RESULT.zza())
            bundle.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "External offer flow finished with error resultCode: $resultCode"
            )
        }
        // The billing response code is read from the intent whatever the activity result was.
        val responseCode = zzc.zzh(data, "ProxyBillingActivityV2").a
        val receiver = activity.f
        if (receiver != null) {
            receiver.send(responseCode, bundle)
        } else {
            zzc.zzn("ProxyBillingActivityV2", "External offer flow result receiver is null")
        }
        if (responseCode != 0) {
            zzc.zzn("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: $responseCode")
        }
        // The activity always finishes, even when there is no receiver to report to.
        activity.finish()
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi31.setExtras(target as ContentInfo.Builder, bundle)
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi31.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun onApplyWindowInsets(view: View, insets: Insets): Insets {
        val layout = target as CoordinatorLayout
        // Work runs only when the insets actually change, and the layout is requested again after
        // each change.
        if (!Objects.equals(layout.B, insets)) {
            layout.B = insets
            val top = insets.getSystemWindowInsetTop()
            // A status bar background is drawn only when there is a top inset. The view skips
            // drawing only if there is neither a top inset nor a background.
            val drawStatusBar = top > 0
            layout.C_3 = drawStatusBar
            layout.setWillNotDraw(!drawStatusBar && layout.background == null)
            val impl = insets.impl
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    val registry = ViewCompatState.registry
                    if (child.fitsSystemWindows &&
                        (child.layoutParams as ChildLayoutParams).behavior != null &&
                        impl.isConsumed()
                    ) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    override fun onEvent(name: String, params: Bundle) {
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                // Events are logged as "$A$:" followed by JSON with the event name and parameters.
                // The time is measured from the core's start, and an event that cannot be encoded
                // is dropped.
                val message = "\$A\$:" + eventToJson(name, params)
                val core = handler.core
                val elapsed = System.currentTimeMillis() - core.startTime
                core.workers.common.submit(LogTask(core, elapsed, message, 0))
            } catch (e: JSONException) {
            }
        }
    }

    fun areAllConstraintsMet(spec: WorkSpec): Boolean {
        val matching = (target as List<ConstraintController>).filter { it.isConstrained(spec) }
        if (matching.isNotEmpty()) {
            WorkLogger.get()
            ControllerDefaults.value
            matching.joinToString { it.javaClass.simpleName }
        }
        // True only when no controller reports the spec as constrained. An empty controller list
        // also gives true.
        return matching.isEmpty()
    }

    override fun onOpenSubMenu(menu: MenuData): Boolean {
        val callback: Window.Callback? = (target as CompatDelegate).window.callback
        callback?.onMenuOpened(108, menu)
        // Always reports the menu open as handled, even without a window callback.
        return true
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun construct(): Any? {
        val type = target as Class<*>
        try {
            return Allocators.unsafe.newInstance(type)
        } catch (e: Exception) {
            // Any failure to allocate is wrapped with the type name in the message.
            throw RuntimeException(
                "Unable to create instance of " + type +
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val callback = target as SignOutCallback
        val activity = callback.activity
        MainActivity.requestCode
        activity.showAccountInfo("", "", null)
        val mainActivity = callback.activity
        // Account info is cleared at once, and the follow-up runs 400 ms later on the calling
        // thread's looper.
        Handler().postDelayed(androidx.viewpager.widget.b_2(mainActivity, 12), 400L)
    }

    override fun onConsentInfoUpdateSuccess() {
        val holder = target as SharedHolder
        // The form is loaded only when the consent info reports one is available.
        if ((holder.consentInfo as zzj).isConsentFormAvailable) {
            holder.loadForm()
        }
    }

    open fun createAccessibilityNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    override fun build(factory: MultiLoaderFactory): Loader {
        val loader = factory.build(Uri::class.java, AssetFileDescriptor::class.java)
        val resources = target as Resources
        return ResourceIdLoader(resources, loader)
    }

    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        // True for "1" or for "true" in any case. A missing key gives false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    fun getInteger(key: String): Int? {
        val value = getString(key)
        // A missing or empty value gives null, and so does a value that is not a number.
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

    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        // A missing or empty value gives null, and so does a value that is not a JSON array.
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
        val value = getString(key)
        // A direct value wins over the localized fallback.
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getString(key + "_loc_key")
        val empty = TextUtils.isEmpty(locKey)
        var result: String? = null
        if (!empty) {
            val identifier = resources.getIdentifier(locKey, "string", packageName)
            // getIdentifier returns 0 when no such string resource exists, and then the result is
            // null.
            if (identifier == 0) {
                logMissingKey(key + "_loc_key")
            } else {
                val array = getJSONArray(key + "_loc_args")
                val args: Array<String?>?
                if (array == null) {
                    args = null
                } else {
                    val length = array.length()
                    args = arrayOfNulls(length)
                    for (i in 0 until length) {
                        // Each argument is taken as a string, so non-string JSON values are
                        // formatted from their string form.
                        args[i] = array.optString(i)
                    }
                }
                if (args == null) {
                    result = resources.getString(identifier)
                } else {
                    // If the arguments do not match the format, the result stays null.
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
        var lookupKey = key
        val bundle: BaseBundle = target as Bundle
        // The fallback is tried only when the key is absent and has the short prefix. For example,
        // "gcm.n.title" is looked up as "gcm.notification.title".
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

    override fun zza(error: Throwable) {
        (target as zzdeh).zzb(error.message)
    }

    override fun zzb(result: Any?) {
        (target as zzdeh).zza(result as AdResponse)
    }
}
