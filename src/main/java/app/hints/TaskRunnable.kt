/*
 * Packs many unrelated jobs into one Runnable: kind selects the job in run, and owner, argument
 * and extra are cast to the types that job needs. A wrong combination of kind and values fails
 * only when run executes, with a ClassCastException. The jobs include revealing UI after loading,
 * crash-report keys and non-fatal events, intent processing, cancellable completers, worker
 * completion and start, performance metric dispatch, emoji font loading, billing and
 * device-identifier callbacks, personalization logging, and local database writes and target
 * allocation. Some jobs only forward to a static or owner method. Others carry their logic inline
 * in run or in the two private helpers.
 */
package app.hints

import analytics.AnalyticsConnector
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import auth.User
import billing.BillingResult
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.SessionManager
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import com.veltario.idioms.R
import com.wang.avi.AVLoadingIndicatorView
import concurrent.Completer
import concurrent.FutureHolder
import configs.ConfigContainer
import core.ProcessorHolder
import crashlytics.CrashReporter
import emoji.BackgroundEmojiLoader
import events.EventMetadata
import firestore.FirestoreClient
import firestore.QueryTarget
import fonts.FontConfigs
import functions.ResultCallback
import handlers.CompositeHandler
import inject.Provider
import loading.LoaderCallback
import local.LocalStore
import local.LocalWriteResult
import local.QueryPurpose
import local.TargetData
import local.TargetHolder
import logging.Logger
import messaging.IntentProcessor
import metrics.GaugeMetric
import metrics.NetworkRequestMetric
import metrics.PerfMetric
import metrics.ProcessState
import metrics.TraceMetric
import model.Mutation
import perf.AppState
import remote.RemoteStore
import remoteconfig.PersonalizationListener
import tasks.LocalWriteTask
import time.Timestamp
import work.ExecutionListener
import work.WorkProcessor
import work.WorkToken
import work.WorkerWrapper
import workspec.WorkSpecs
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0

/**
 * The fields are typed Any? so one class can carry any job's values; their meaning depends
 * entirely on kind.
 */
class TaskRunnable(
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Shortcut for kind 5: owner is the cancellation flag, argument the completer and extra the
     * function.
     */
    constructor(cancelled: AtomicBoolean, completer: Completer, function: Function0<*>) : this(
        cancelled, completer, function as kotlin.jvm.internal.l_2, 5)

    /**
     * Used by kind 12, with owner as the loader, argument as the callback and extra as the
     * executor.
     */
    private fun initEmojiCompat() {
        val loader = owner as BackgroundEmojiLoader
        val callback = argument as LoaderCallback
        val executor = extra as ThreadPoolExecutor
        try {
            // A null config becomes an exception, so it reaches the same catch block as any other
            // failure.
            val config = FontConfigs.create(loader.context)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            val metadataLoader = config.metadataLoader as androidx.emoji2.text.o_2
            synchronized(metadataLoader.d) {
                metadataLoader.f = executor
            }
            (config.metadataLoader as androidx.emoji2.text.g_2).a(androidx.emoji2.text.i_2(callback, executor))
        } catch (th: Throwable) {
            // Any failure, including a missing font provider, is reported to the callback, and the
            // executor is shut down so its threads can end.
            callback.onFailed(th)
            executor.shutdown()
        }
    }

    /**
     * Used by kind 15: owner is the listener, argument the config key and extra the activated
     * container. It logs at most one assignment per key and choiceId pair.
     */
    private fun logPersonalization() {
        val listener = owner as PersonalizationListener
        val key = argument as String
        val container = extra as ConfigContainer
        val personalization = listener.personalization
        // When no analytics connector is available, nothing is logged.
        val connector = (personalization.analyticsConnector as Provider<*>).get() as AnalyticsConnector?
        if (connector != null) {
            val metadata = container.personalizationMetadata
            // Returns without logging when the personalization metadata or the configs are empty,
            // or when the key has no metadata entry or no choiceId.
            if (metadata.length() >= 1) {
                val configs = container.configsJson
                if (configs.length() >= 1) {
                    val entry = metadata.optJSONObject(key)
                    if (entry != null) {
                        val choiceId = entry.optString("choiceId")
                        if (!choiceId.isEmpty()) {
                            val choiceIds = personalization.loggedChoiceIds as MutableMap<Any?, Any?>
                            // The comparison and the update happen under the map's lock, so
                            // concurrent calls for the same key and choice log it once. A
                            // different choiceId for the key is logged again.
                            synchronized(choiceIds) {
                                if (choiceId == choiceIds[key]) {
                                    return
                                }
                                choiceIds[key] = choiceId
                            }
                            Bundle().also {
                                it.putString("arm_key", key)
                                it.putString("arm_value", configs.optString(key))
                                it.putString("personalization_id", entry.optString("personalizationId"))
                                // armIndex defaults to -1 when the entry lacks it.
                                it.putInt("arm_index", entry.optInt("armIndex", -1))
                                it.putString("group", entry.optString("group"))
                            }.let { bundle ->
                                connector.logEvent("fp", "personalization_assignment", bundle)
                            }
                            Bundle().also {
                                it.putString("_fpid", choiceId)
                            }.let { bundle2 ->
                                connector.logEvent("fp", "_fpc", bundle2)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0: owner is the popup controller, argument the content layout and extra the
                // loading indicator.
                val controller = owner as PopupController
                (extra as AVLoadingIndicatorView).hide()
                val linearLayout: View = argument as LinearLayout
                // The layout is shown only after the loading indicator is hidden.
                linearLayout.visibility = View.VISIBLE
                linearLayout.startAnimation(
                    AnimationUtils.loadAnimation(controller.context, R.anim.fade_in_loading))
                val soundPlayer = controller.soundPlayer
                soundPlayer.update(soundPlayer.count)
            }

            1 -> {
                val key = argument as String
                val value = extra as String
                // Kind 1 adds a custom crash key. An IllegalArgumentException from putKey is
                // swallowed unless the app is debuggable.
                val controller = (owner as CrashReporter).controller
                try {
                    (controller.userMetadata.customKeys as CompositeHandler).putKey(key, value)
                } catch (e: IllegalArgumentException) {
                    val context = controller.context
                    // rethrown only for debuggable apps
                    if (context != null && (context.applicationInfo.flags and 2) != 0) {
                        throw e
                    }
                }
            }

            2 -> {
                // Kind 2 records a non-fatal exception: argument is the exception and extra its
                // custom key map.
                val controller = (owner as CrashReporter).controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val crashHandler = controller.crashHandler
                // Recording is skipped while the crash handler is already handling an exception,
                // and also when there is no current session.
                if (crashHandler == null || !crashHandler.handlingException.get()) {
                    // Converts milliseconds to whole seconds; for example, 12345678 ms becomes
                    // 12345.
                    val timestamp = currentTimeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    if (sessionId != null) {
                        val eventMetadata = EventMetadata(sessionId, timestamp, extra as Map<*, *>)
                        val eventRecorder = controller.eventRecorder
                        // The result is discarded, so this call has no effect on recording.
                        Log.isLoggable("FirebaseCrashlytics", 2)
                        eventRecorder.record(argument as Exception, thread, "error", eventMetadata, false)
                    }
                }
            }

            3 -> {
                // Kind 3: the finally block completes the task with null even when processing
                // throws, so waiters are released while the exception still leaves run.
                val taskCompletionSource = extra as TaskCompletionSource<Any?>
                try {
                    (owner as IntentProcessor).process(argument as Intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }

            4 -> {
                val completer = argument as Completer
                val function = extra as Function0<*>
                // Kind 4: if the cancellation flag in owner is already set, the completer is left
                // untouched. Otherwise it receives the function's result or the error it threw.
                if (!(owner as AtomicBoolean).get()) {
                    try {
                        completer.set(function.invoke())
                    } catch (th: Throwable) {
                        completer.setException(th)
                    }
                }
            }

            5 -> {
                val completer = argument as Completer
                val function = extra as kotlin.jvm.internal.l_2
                // Same as kind 4, except that extra arrives through the secondary constructor's
                // cast and is cast back to Function0 before it is invoked.
                if (!(owner as AtomicBoolean).get()) {
                    try {
                        completer.set((function as Function0<*>).invoke())
                    } catch (th: Throwable) {
                        completer.setException(th)
                    }
                }
            }

            6 -> {
                val processor = owner as WorkProcessor
                val futureHolder = argument as FutureHolder
                val workerWrapper = extra as WorkerWrapper
                // Starts as true, so an interrupted or failed future still reports that
                // rescheduling is needed.
                var needsReschedule = true
                try {
                    needsReschedule = futureHolder.future.get() as Boolean
                } catch (th: InterruptedException) {
                    // keeps the default of true
                } catch (th: ExecutionException) {
                    // keeps the default of true
                }
                // Under the processor lock, cleanup happens only if the wrapper registered for
                // this id is this exact object, so a different wrapper under the same id is left
                // in place. Every outer listener is then notified with the flag.
                synchronized(processor.lock) {
                    val generationalId = WorkSpecs.generationalId(workerWrapper.workSpec)
                    val workSpecId = generationalId.workSpecId
                    if (processor.getWorker(workSpecId) === workerWrapper) {
                        processor.cleanUpWorker(workSpecId)
                    }
                    Logger.get()
                    for (listener in processor.outerListeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(generationalId, needsReschedule)
                    }
                }
            }

            7 ->
                ((owner as ProcessorHolder).processor as WorkProcessor).startWork(argument as WorkToken,
                    extra as com.facebook.t_2)

            8 ->
                SessionManager.b(owner as SessionManager,
                    argument as Context, extra as AppState)

            9 ->
                (owner as TransportManager).let { transportManager ->
                    PerfMetric.newBuilder().also { builder ->
                        builder.copyOnWrite()
                        PerfMetric.setTraceMetric(builder.instance as PerfMetric, argument as TraceMetric)
                    }.also {
                        transportManager.dispatchLog(it, extra as ProcessState)
                    }
                }

            10 ->
                (owner as TransportManager).let { transportManager ->
                    PerfMetric.newBuilder().also { builder ->
                        builder.copyOnWrite()
                        PerfMetric.setNetworkRequestMetric(builder.instance as PerfMetric, argument as NetworkRequestMetric)
                    }.also {
                        transportManager.dispatchLog(it, extra as ProcessState)
                    }
                }

            11 ->
                (owner as TransportManager).let { transportManager ->
                    PerfMetric.newBuilder().also { builder ->
                        builder.copyOnWrite()
                        PerfMetric.setGaugeMetric(builder.instance as PerfMetric, argument as GaugeMetric)
                    }.also {
                        transportManager.dispatchLog(it, extra as ProcessState)
                    }
                }

            12 ->
                initEmojiCompat()

            // Kinds 13 and 14 forward their three values unchanged to static callbacks.
            13 ->
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(owner as BillingResult,
                    argument as AtomicBoolean, extra as Callback)

            14 ->
                GoogleDeviceIdentifiersFetcher.a(owner as GoogleDeviceIdentifiersFetcher,
                    argument as Application, extra as ResultCallback)

            15 ->
                logPersonalization()

            16 -> {
                // Kind 16 writes mutations locally: argument is the mutation list and extra the
                // completion source stored against the resulting batch.
                val syncEngine = (owner as FirestoreClient).syncEngine
                syncEngine.assertCallback("writeMutations")
                val localStore = syncEngine.localStore as LocalStore
                // A single timestamp taken now is used for the whole batch.
                val timestamp = Timestamp(Date())
                // A set is used, so several mutations with the same key count once.
                val keys = HashSet<Any?>()
                val mutations = argument as List<*>
                for (mutation in mutations as List<Mutation>) {
                    keys.add(mutation.key)
                }
                val writeTask = LocalWriteTask(localStore, keys, mutations, timestamp)
                // The whole local write runs as one persistence transaction and returns the batch
                // id and the resulting changes.
                val result = localStore.persistence.runTransaction("Locally write mutations", writeTask) as LocalWriteResult
                val batchId = result.batchId
                val userCallbacks = syncEngine.userCallbacks as HashMap<Any?, MutableMap<Any?, Any?>?>
                var map = userCallbacks[syncEngine.currentUser as User]
                // Callbacks are grouped by current user, then by batch id; a user's map is created
                // on that user's first write.
                if (map == null) {
                    map = HashMap()
                    userCallbacks[syncEngine.currentUser as User] = map
                }
                map[batchId] = extra as TaskCompletionSource<*>
                // Snapshots from the local changes are emitted before the remote store's write
                // pipeline is filled.
                syncEngine.emitNewSnapshots(result.changes, null)
                (syncEngine.remoteStore as RemoteStore).fillWritePipeline()
            }

            else -> {
                // Default kind: allocates a listen target. owner is the local store, argument
                // receives the id and target data, and extra is the query target.
                val localStore = owner as LocalStore
                val targetIdGenerator = localStore.targetIdGenerator
                val targetId = targetIdGenerator.nextId
                // Ids advance by 2, so parity is preserved: from 4, the generator hands out 4 and
                // then 6.
                targetIdGenerator.nextId = targetId + 2
                val targetHolder = argument as TargetHolder
                targetHolder.targetId = targetId
                val sequenceNumber = localStore.persistence.referenceDelegate().currentSequenceNumber()
                val purpose = QueryPurpose.LISTEN
                val targetData = TargetData(extra as QueryTarget, targetId, sequenceNumber, purpose)
                targetHolder.targetData = targetData
                val targetCache = localStore.targetCache
                targetCache.saveTargetData(targetData)
                val highestTargetId = targetCache.highestTargetId
                val dataTargetId = targetData.targetId
                // The cached highest id and last listen sequence number only ever increase. For
                // example, with a highest id of 6, a new id of 8 raises it to 8, while a new id of
                // 4 leaves it at 6.
                if (dataTargetId > highestTargetId) {
                    targetCache.highestTargetId = dataTargetId
                }
                val lastSequenceNumber = targetCache.lastListenSequenceNumber
                val dataSequenceNumber = targetData.sequenceNumber
                if (dataSequenceNumber > lastSequenceNumber) {
                    targetCache.lastListenSequenceNumber = dataSequenceNumber
                }
                // The count grows by one per allocation, and metadata is written once after all
                // three updates.
                targetCache.targetCount += 1L
                targetCache.writeMetadata()
            }
        }
    }
}
