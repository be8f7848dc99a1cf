/*
 * A Runnable holding an integer kind and four untyped slots, whose run() switches on the kind to
 * do one of many unrelated background jobs. The jobs are loading ads in several formats, closing
 * streams and notifying close listeners, and releasing pooled resources. They also include closing
 * popup menus, filling a grid of tests, assembling queued measurement upload batches, saving
 * default event parameters, forwarding measurement requests to a bound service, logging events and
 * scoring suggested events. The constructors put each argument into a chosen slot, and each case
 * casts the slots back to the types it expects, so the kind must match the slot layout or run()
 * throws ClassCastException. Kind 13 builds and queues a new kind 17 task, and any kind without
 * its own case falls to the interstitial load in default.
 */
package app.ads.tasks;

import com.veltario.idioms.R;

import rpc.CallHeaders;
import rpc.CallStatus;

import transport.CallCloser;
import transport.CloseListener;
import transport.ListenerHolder;
import transport.PendingStream;
import transport.ProgressKind;
import transport.Reservation;
import transport.Resource;
import transport.ResourcePool;
import transport.ServiceTask;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zzbal;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzbuh;
import com.google.android.gms.internal.ads.zzbwy;
import com.google.android.gms.internal.ads.zzbxj;
import com.google.android.gms.internal.ads.zzbyy;
import com.google.android.gms.internal.ads.zzdrq;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzhz;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzic;
import com.google.android.gms.internal.measurement.zzmr;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import measurement.AppIdWrapper;
import measurement.AppInfo;
import measurement.BatchReceiver;
import measurement.BatchRequest;
import measurement.BatchType;
import measurement.Constants;
import measurement.EventParcel;
import measurement.EventRecord;
import measurement.Logger;
import measurement.MeasurementBinder;
import measurement.MeasurementComponent;
import measurement.MeasurementEngine;
import measurement.MeasurementService;
import measurement.MeasurementStore;
import measurement.MeasurementUtils;
import measurement.ProtoUtils;
import measurement.QueuedBatch;
import measurement.ReferrerClient;
import measurement.ServiceConnector;
import measurement.TriggerUrisCallback;
import measurement.UploadBatch;
import measurement.UploadBatchList;
import measurement.UploadBatchesCallback;

import org.json.JSONObject;

import ads.AdRequest;
import analytics.Analytics;
import appopen.AppOpenLoadListener;
import availability.ServicesChecker;
import base.Component;
import binder.BinderStub;
import app.bindings.ButtonHolder;
import clock.WallClock;
import features.FeatureExtractor;
import helpers.SdkGuard;
import app.idioms.ui.IdiomAdapter;
import app.idioms.ui.TestListAdapter;
import interstitial.InterstitialLoadListener;
import logging.LogCore;
import logging.LogTask;
import menu.CascadingPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import menu.PopupInfo;
import models.ModelRunner;
import app.base.ProgressController;
import rewarded.RewardedLoadListener;
import rewardedinterstitial.RewardedInterstitialLoadListener;
import runner.EngineHolder;
import app.ads2.HintSettings;
import shared.PopupHolder;
import app.stats.IdiomsProgress;
import app.analytics2.SuggestedEventsHistory;
import suggestions.ViewEventTracker;

/**
 * All five fields are final and set once in a constructor, so a task's slots cannot change after
 * it is created or queued.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Picks the branch in run(): 0 to 21 each have a case, and any other value runs the default
     * interstitial load.
     */
    public final int kind;
    /**
     * The four Object slots have no fixed meaning; for example kind 20 keeps the event name in
     * target and the user id in payload, while kind 14 keeps the app id in payload and the params
     * in extra.
     */
    public final Object host;
    public final Object target;
    public final Object payload;
    public final Object extra;


    /**
     * General constructor for callers that already know the slot layout of kind; each argument
     * goes to the field of the same name.
     */
    public BackgroundTask(Object target, Object payload, Object extra, Object host, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Same assignments as the first constructor with host moved first; the boolean is not stored
     * and only gives this overload a distinct signature, as used by kind 13 to create kind 17
     * tasks.
     */
    public BackgroundTask(Object host, Object target, Object payload, Object extra, int kind, boolean flag) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Runs under the pool's monitor, so release and the bookkeeping on active and executor happen
     * as one step against other users of the same pool.
     */
    private void releaseSlot() {
        ResourcePool pool = (ResourcePool) host;
        synchronized (pool) {
            Reservation reservation = (Reservation) target;
            // The finally belongs to the try inside this if, so a nonzero count releases nothing
            // and leaves the active set and executor untouched.
            if (reservation.count == 0) try {
                Resource resource = (Resource) payload;
                resource.release(extra);
            } finally {
                // Being in finally, the resource leaves the active set even when release throws.
                pool.active.remove((Resource) payload);
                // Removing the last active resource shuts the executor down and nulls the field,
                // so no executor stays alive with nothing to serve.
                if (pool.active.isEmpty()) {
                    pool.executor.shutdown();
                    pool.executor = null;
                }
            }
        }
    }

    /**
     * Holds the monitor of the result reference for the whole request. With no bound service it
     * only logs. Otherwise it passes a TriggerUrisCallback that holds the same reference, so the
     * result can reach that reference.
     */
    private void requestTriggerUris() {
        ServiceConnector connector = (ServiceConnector) target;
        AtomicReference trigger = (AtomicReference) payload;
        AppInfo appInfo = (AppInfo) extra;
        Bundle params = (Bundle) host;
        synchronized (trigger) {
            try {
                MeasurementService service = connector.service;
                if (service == null) {
                    String error = "Failed to request trigger URIs; not connected to service";
                    Logger logger = ((ReferrerClient) connector.client).logger;
                    ReferrerClient.requireReady(logger);
                    logger.error.log(error);
                } else {
                    service.requestTriggerUris(appInfo, params, new TriggerUrisCallback(connector, trigger));
                    // Reached only when the remote call returns without throwing, so a failed call
                    // never marks the connector active.
                    connector.markActive();
                }
            } catch (RemoteException e2) {
                Logger logger = ((ReferrerClient) connector.client).logger;
                ReferrerClient.requireReady(logger);
                logger.error.logWith(e2, "Failed to request trigger URIs; remote exception");
                // Wakes threads waiting on this reference so they do not keep waiting for a
                // callback from a call that threw.
                trigger.notifyAll();
            }
        }
    }

    /**
     * Same steps as requestTriggerUris, but for upload batches: host holds the BatchRequest, and
     * the reply goes to the reference through an UploadBatchesCallback.
     */
    private void requestUploadBatches() {
        ServiceConnector connector = (ServiceConnector) target;
        AtomicReference atomicBatches = (AtomicReference) payload;
        AppInfo appInfo = (AppInfo) extra;
        BatchRequest batchRequest = (BatchRequest) host;
        synchronized (atomicBatches) {
            try {
                MeasurementService service = connector.service;
                if (service == null) {
                    String error = "[sgtm] Failed to get upload batches; not connected to service";
                    Logger logger = ((ReferrerClient) connector.client).logger;
                    ReferrerClient.requireReady(logger);
                    logger.error.log(error);
                } else {
                    service.getUploadBatches(appInfo, batchRequest, new UploadBatchesCallback(connector, atomicBatches));
                    connector.markActive();
                }
            } catch (RemoteException e2) {
                Logger logger = ((ReferrerClient) connector.client).logger;
                ReferrerClient.requireReady(logger);
                logger.error.logWith(e2, "[sgtm] Failed to get upload batches; remote exception");
                atomicBatches.notifyAll();
            }
        }
    }




    /**
     * Kind 14 layout: the binder in target, the app id in payload, the params in extra, and the
     * AppInfo in host, whose eventTimestamp bounds the backfill check.
     */
    public BackgroundTask(MeasurementBinder binder, Bundle bundle, String appId, AppInfo appInfo) {
        kind = 14;
        target = binder;
        extra = bundle;
        payload = appId;
        host = appInfo;
    }

    /**
     * Kind 20 layout: the event name in target, the user id in payload and the params in extra; a
     * null holder throws before any field is set.
     */
    public BackgroundTask(EngineHolder holder, String userId, String eventName, Bundle bundle) {
        kind = 20;
        payload = userId;
        target = eventName;
        extra = bundle;
        Objects.requireNonNull(holder);
        host = holder;
    }





    /**
     * Kind 16 layout: the receiver in target and the two strings in payload and extra; run() later
     * sends these strings to the service with a fresh AppInfo.
     */
    public BackgroundTask(AppMeasurementDynamiteService service, zzcu receiver, String first, String second) {
        kind = 16;
        target = receiver;
        payload = first;
        extra = second;
        Objects.requireNonNull(service);
        host = service;
    }

    /**
     * Kind 13 layout: the receiver in target, the app id in payload and the event in extra; the
     * service must be non-null.
     */
    public BackgroundTask(AppMeasurementDynamiteService service, zzcu receiver, EventParcel event, String appId) {
        kind = 13;
        target = receiver;
        extra = event;
        payload = appId;
        Objects.requireNonNull(service);
        host = service;
    }


    /**
     * Kind 15 layout: the result reference in target and the two strings in payload and extra,
     * with the component kept in host to reach its client.
     */
    public BackgroundTask(MeasurementComponent component, AtomicReference reference, String first, String second) {
        kind = 15;
        target = reference;
        payload = first;
        extra = second;
        Objects.requireNonNull(component);
        host = component;
    }

    // Each kind reads the four slots with its own meaning.
    @Override
    public final void run() {

        // Every case ends in a return, so none falls through to the next.
        switch (this.kind) {
            // Kind 0 refreshes the registry, then asks the generator to handle request with a
            // binder stub over the loader's context. It does so only when name is not yet in the
            // registry and the loader is not disabled.
            case 0: {
                SignalLoader service = (SignalLoader) target;
                String name = (String) payload;
                SignalGenerator generator = (SignalGenerator) extra;
                zzbyy request = (zzbyy) host;
                SignalRegistry registry = service.registry;
                registry.refresh();
                boolean contains;
                // Only the membership test holds registry.lock; the generator call runs after the
                // lock is released.
                synchronized (registry.lock) {
                    contains = registry.entries.contains(name);
                }
                if (!contains && !service.isDisabled()) {
                    Context context = service.context;
                    generator.zzf(new BinderStub(context), request, null);
                }
                return;
            }
            // Kind 1 records the same item twice, first against the deque in extra with label
            // "to", then against the one in host with "of".
            case 1: {
                EventRecorder service = (EventRecorder) target;
                zzdrq record = (zzdrq) payload;
                service.record(record, (ArrayDeque) extra, "to");
                service.record(record, (ArrayDeque) host, "of");
                return;
            }
            // Kind 2 loads a rewarded ad; an IllegalStateException from the loader is reported
            // under "RewardedAd.load" and does not escape run().
            case 2: {
                Context context = (Context) target;
                String string = (String) payload;
                AdRequest request = (AdRequest) extra;
                RewardedLoadListener callback = (RewardedLoadListener) host;
                try {
                    zzbwy loader = new zzbwy(context, string);
                    loader.zzb(request.data, callback);
                } catch (IllegalStateException exception) {
                    zzbuh.zza(context).zzh(exception, "RewardedAd.load");
                }
                return;
            }
            // Kind 3 follows kind 2 step for step, for a rewarded interstitial ad reported under
            // "RewardedInterstitialAd.load".
            case 3: {
                Context context = (Context) this.target;
                String string = (String) this.payload;
                AdRequest request = (AdRequest) this.extra;
                RewardedInterstitialLoadListener callback = (RewardedInterstitialLoadListener) this.host;
                try {
                    zzbxj loader = new zzbxj(context, string);
                    loader.zza(request.data, callback);
                } catch (IllegalStateException exception) {
                    zzbuh.zza(context).zzh(exception, "RewardedInterstitialAd.load");
                }
                return;
            }
            // Kind 4 passes status, progress kind and headers to the closer held in host.
            case 4: {
                ((CallCloser) this.host).close((CallStatus) this.target, (ProgressKind) this.payload, (CallHeaders) this.extra);
                return;
            }
            // Kind 5 notifies the holder's listener directly and changes no state.
            case 5: {
                CallStatus status = (CallStatus) this.target;
                CloseListener listener = ((ListenerHolder) this.host).listener;
                ProgressKind progress = (ProgressKind) this.payload;
                CallHeaders headers = (CallHeaders) this.extra;
                listener.onClosed(status, progress, headers);
                return;
            }
            // Kind 6 sets closed before calling the listener, so code running inside onClosed
            // already sees the stream as closed.
            case 6: {
                CallStatus status = (CallStatus) this.target;
                PendingStream stream = (PendingStream) this.host;
                stream.closed = true;
                CloseListener listener = stream.listener;
                ProgressKind progress = (ProgressKind) this.payload;
                CallHeaders headers = (CallHeaders) this.extra;
                listener.onClosed(status, progress, headers);
                return;
            }
            case 7: {
                releaseSlot();
                return;
            }
            // Kind 8 first closes the open menu, when target is non-null, and then opens the
            // item's submenu if the item is enabled and has one.
            case 8: {
                PopupInfo popupInfo = (PopupInfo) this.target;
                if (popupInfo != null) {
                    PopupHolder popupHolder = (PopupHolder) this.host;
                    ((CascadingPopup) popupHolder.popup).suppressClose = true;
                    popupInfo.menu.close(false);
                    ((CascadingPopup) popupHolder.popup).suppressClose = false;
                }
                MenuItemImpl entry = (MenuItemImpl) this.payload;
                if (entry.isEnabled() && entry.hasSubMenu()) {
                    MenuBuilder controller = (MenuBuilder) this.extra;
                    controller.performItemAction(entry, null, 4);
                }
                return;
            }
            // Kind 9 shows progress only when the controller is added and has a view and a
            // context, and the shared "meaning" stats exist with a nonzero "total".
            case 9: {
                ProgressController progressController = (ProgressController) this.host;
                // The checks run left to right, so the stats map is read only after instance is
                // non-null, and the cast is reached only after total is non-null; any failed check
                // returns without touching the handler.
                if (!progressController.isAdded() || progressController.getView() == null || progressController.getContext() == null || IdiomsProgress.instance == null || IdiomsProgress.instance.getStats("meaning") == null || IdiomsProgress.instance.getStats("meaning").get("total") == null || ((Integer) IdiomsProgress.instance.getStats("meaning").get("total")).intValue() == 0)
                    return;
                progressController.showProgress((View) this.target, (ProgressBar) this.payload);
                ((Handler) this.extra).removeCallbacks(this);
                return;
            }
            // Kind 10 gives the holder's recycler view a two-column grid and fills it with a
            // TestListAdapter for the mode in payload, using the list in extra.
            case 10: {
                IdiomAdapter idiomAdapter = (IdiomAdapter) this.host;
                idiomAdapter.getClass();

                ButtonHolder buttonHolder = (ButtonHolder) this.target;
                RecyclerView rv = buttonHolder.recyclerView;
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new GridLayoutManager(idiomAdapter.context, 2));

                // The mode picks the unlock key: the meaning-mode string gives "tests_meaning",
                // the context-mode string gives "tests_context", and any other mode keeps "tests".
                String suffix = "tests";
                String mode = (String) this.payload;
                androidx.fragment.app.FragmentActivity activity = idiomAdapter.context;
                if (mode.equals(activity.getResources().getString(R.string.test_mode_meaning))) {
                    suffix = "tests_meaning";
                } else if (mode.equals(activity.getResources().getString(R.string.test_mode_context))) {
                    suffix = "tests_context";
                }

                HintSettings instance4 = HintSettings.getInstance(activity);
                Analytics analytics = Analytics.getInstance();
                String message = "suffix: " + suffix;
                LogCore core = analytics.core;
                long elapsed = System.currentTimeMillis() - core.startTime;
                // The suffix is logged through the analytics worker queue, stamped with the
                // milliseconds elapsed since the core's startTime.
                core.workers.queue.submit(new LogTask(core, elapsed, message, 0));
                // All tests are shown if the user is premium, has the "tests" purchase, or has
                // unlocked this suffix; Boolean.TRUE.equals treats a missing or null purchase
                // entry as false.
                boolean showAll = instance4.isPremium() || Boolean.TRUE.equals(instance4.purchases.get("tests")) || instance4.isUnlocked(suffix);

                TestListAdapter testListAdapter = new TestListAdapter();
                testListAdapter.context = activity;
                testListAdapter.selectedMode = (String) this.payload;
                testListAdapter.showAll = showAll;
                testListAdapter.items = (ArrayList) extra;
                rv.setAdapter(testListAdapter);

                // INVISIBLE hides the detail text but keeps its layout space.
                buttonHolder.detailText.setVisibility(View.INVISIBLE);
                return;
            }
            // Kind 11 loads an app open ad and reports an IllegalStateException under
            // "AppOpenAd.load".
            case 11: {
                Context context = (Context) this.target;
                String string = (String) this.payload;
                AdRequest request = (AdRequest) this.extra;
                AppOpenLoadListener callback = (AppOpenLoadListener) this.host;
                try {
                    new zzbal(context, string, request.data, 3, callback).zza();
                } catch (IllegalStateException exception) {
                    zzbuh.zza(context).zzh(exception, "AppOpenAd.load");
                }
                return;
            }
            // Kind 12 reads queued batches for appId, drops those not ready to send, stamps the
            // rest with the current time, and sends the list to the BatchReceiver in host.
            case 12: {
                MeasurementEngine engine = ((MeasurementBinder) this.target).engine;
                // The engine is started, the scheduler thread checked and the store prepared
                // before the store is read.
                engine.ensureStarted();
                engine.scheduler().verifyThread();
                engine.prepareStore();

                MeasurementStore store = engine.store;
                MeasurementEngine.requireInitialized(store);
                int batchLimit = (Integer) Constants.uploadBatchLimit.get(null);
                String appId = (String) this.payload;

                BatchRequest request = (BatchRequest) this.extra;
                List batches = store.getBatches(appId, request, batchLimit);
                ArrayList<UploadBatch> uploadBatches = new ArrayList<>();

                for (QueuedBatch batch : (List<QueuedBatch>) batches) {
                    // A destination in backoff skips the batch without checking its retry timing.
                    if (!engine.canUpload(appId, batch.url)) {
                        engine.logger().verbose.logWithThree("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, batch.rowId, batch.url);
                        continue;
                    }
                    // A batch that has never been retried skips the timing check and is sent at
                    // once.
                    if (batch.retryCount > 0) {
                        boolean due = false;
                        int maxRetryCount = (Integer) Constants.maxRetryCount.get(null);
                        // A retry count above the maximum leaves due false, so such a batch is
                        // skipped on every run.
                        if (batch.retryCount <= maxRetryCount) {
                            // Exponential backoff, capped at the configured maximum.
                            long delay = Math.min(((Long) Constants.retryBaseMillis.get(null)) * (1L << (batch.retryCount - 1)), ((Long) Constants.retryMaxMillis.get(null)).longValue());
                            ((WallClock) engine.clock()).getClass();
                            // For example, with a base of 1000 ms and a retry count of 3 the delay
                            // is 1000 * 4 = 4000 ms, unless the maximum is lower, and the batch is
                            // due once lastUploadMillis plus 4000 has passed.
                            due = System.currentTimeMillis() >= delay + batch.lastUploadMillis;
                        }
                        if (!due) {
                            engine.logger().verbose.logWithThree("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, batch.rowId, batch.lastUploadMillis);
                            continue;
                        }
                    }

                    // Each header is copied into the Bundle as a string pair and handed to the
                    // UploadBatch.
                    Bundle formData = new Bundle();
                    for (Map.Entry header : (Set<Map.Entry>) batch.headers.entrySet()) {
                        formData.putString((String) header.getKey(), (String) header.getValue());
                    }

                    byte[] payloadBytes = batch.payload.zzcc();
                    BatchType type = batch.type;

                    String url = batch.url;
                    long sent = batch.creationTime;
                    long rowId = batch.rowId;
                    UploadBatch uploadBatch = new UploadBatch(rowId, payloadBytes, url, formData, type.code, sent, "");
                    try {
                        // The queued bytes are parsed back into a builder, each nested entry gets
                        // the current wall-clock time, and the rebuilt bytes replace
                        // uploadBatch.data.
                        zzhz builder = (zzhz) ProtoUtils.mergeFrom(zzib.zzh(), uploadBatch.data);
                        for (int index = 0; index < builder.zzb(); index++) {
                            zzic builder2 = (zzic) builder.zzc(index).zzcl();
                            ((WallClock) engine.clock()).getClass();
                            builder2.zzs(System.currentTimeMillis());
                            builder.zzd(index, builder2);
                        }
                        uploadBatch.data = ((zzib) builder.zzbc()).zzcc();
                        // The readable description is built only when the VERBOSE
                        // level is enabled for the tag.
                        if (Log.isLoggable(engine.logger().tag(), Log.VERBOSE)) {
                            ProtoUtils serializer = engine.serializer;
                            MeasurementEngine.requireInitialized(serializer);
                            uploadBatch.debugText = serializer.describe((zzib) builder.zzbc());
                        }
                    } catch (zzmr exception) {
                        engine.logger().warn.logWith(appId, "Failed to parse queued batch. appId");
                        continue;
                    }

                    uploadBatches.add(uploadBatch);
                }

                // The list is sent even when it is empty, for example when every batch was
                // skipped.
                UploadBatchList batchList = new UploadBatchList(uploadBatches);
                try {
                    ((BatchReceiver) this.host).onBatches(batchList);
                    engine.logger().verbose.logWithTwo(appId, "[sgtm] Sending queued upload batches to client. appId, count", uploadBatches.size());
                } catch (RemoteException e4) {
                    engine.logger().error.logWithTwo(appId, "[sgtm] Failed to return upload batches for app", e4);
                }
                return;
            }
            // Kind 13 checks service availability first and, when it is unavailable, answers the
            // receiver at once; otherwise it hands the bundling to a kind 17 task on the
            // connector.
            case 13: {
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.host;
                zzcu receiver = (zzcu) this.target;
                EventParcel event = (EventParcel) this.extra;
                String appId = (String) this.payload;
                ServiceConnector connector = appMeasurementDynamiteService.a.connector();
                // The thread and readiness checks run before the client or its utils are read, as
                // in kinds 15 and 16.
                connector.checkThread();
                connector.checkReady();

                ReferrerClient referrerClient = (ReferrerClient) connector.client;
                Component utilsComponent = referrerClient.utils;
                ReferrerClient.requireActive(utilsComponent);
                int availability = ServicesChecker.DEFAULT.check(((ReferrerClient) utilsComponent.parent).context, 12451000);
                // Any nonzero result from the checker counts as unavailable.
                if (availability != 0) {
                    Logger logger = referrerClient.logger;
                    ReferrerClient.requireReady(logger);
                    logger.warn.log("Not bundling data. Service unavailable or out of date");
                    MeasurementUtils utils = referrerClient.utils;
                    ReferrerClient.requireActive(utils);
                    // Here the receiver gets an empty array, while kind 17 sends null when
                    // bundling fails.
                    utils.sendBytes(receiver, new byte[0]);
                } else {
                    // The new task keeps the event in target, the app id in payload, the receiver
                    // in extra and the connector in host, the layout that case 17 reads.
                    connector.runOnService(new BackgroundTask(connector, event, appId, receiver, 17, false));
                }

                return;
            }
            // Kind 14 stores the params when they are non-empty or the clear flag is off, then may
            // backfill; only an empty Bundle with the flag on deletes the app's saved row.
            case 14: {
                MeasurementEngine engine = ((MeasurementBinder) this.target).engine;
                boolean clearEmpty = engine.config().isEnabled(null, Constants.clearEmptyDefaultParams);
                Bundle params = (Bundle) this.extra;
                boolean paramsEmpty = params.isEmpty();
                String appId = (String) this.payload;
                if (!paramsEmpty || !clearEmpty) {
                    MeasurementStore store = engine.store;
                    MeasurementEngine.requireInitialized(store);
                    store.assertThread();
                    store.assertReady();

                    ReferrerClient client = (ReferrerClient) store.appClient;
                    // The params are wrapped in an EventRecord named "dep" with zero timestamps,
                    // which the serializer turns into the bytes that are stored.
                    EventRecord record = new EventRecord(client, "", appId, "dep", 0L, 0L, params);

                    ProtoUtils serializer = store.parentEngine.serializer;
                    MeasurementEngine.requireInitialized(serializer);
                    byte[] paramBytes = serializer.toProto(record).zzcc();

                    Logger logger = ((ReferrerClient) store.appClient).logger;
                    ReferrerClient.requireReady(logger);
                    logger.verbose.logWithTwo(appId, "Saving default event parameters, appId, data size", paramBytes.length);
                    ContentValues values = new ContentValues();
                    values.put("app_id", appId);
                    values.put("parameters", paramBytes);

                    try {
                        // CONFLICT_REPLACE keeps one row per app id. A
                        // return of -1 means the insert failed.
                        if (store.database().insertWithOnConflict("default_event_params", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
                            ReferrerClient.requireReady(logger);
                            logger.error.logWith(Logger.wrapAppId(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException exception) {
                        ReferrerClient.requireReady(logger);
                        AppIdWrapper wrappedAppId = Logger.wrapAppId(appId);
                        logger.error.logWithTwo(wrappedAppId, "Error storing default event parameters. appId", exception);
                    }

                    MeasurementStore backfillCheckStore = engine.store;
                    MeasurementEngine.requireInitialized(backfillCheckStore);
                    // Backfill runs only if, since the app's eventTimestamp, there are no plain
                    // events (names without a leading underscore) but at least one
                    // underscore-prefixed event.
                    String[] plainArgs = new String[2];

                    AppInfo appInfo = (AppInfo) this.host;
                    long firstOpenTimestamp = appInfo.eventTimestamp;
                    String timestampText = String.valueOf(firstOpenTimestamp);

                    plainArgs[0] = appId;
                    plainArgs[1] = timestampText;

                    try {
                        long fallbackCount = 0L;
                        // The '!' escape makes the underscore match a literal leading "_" rather
                        // than any single character.
                        long plainEventCount = backfillCheckStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", plainArgs, fallbackCount);
                        if (plainEventCount > fallbackCount) {
                            return;
                        } else {
                            String[] underscoreArgs = new String[2];
                            underscoreArgs[0] = appId;
                            underscoreArgs[1] = String.valueOf(firstOpenTimestamp);
                            // For example, if the only event since the timestamp is "_f", the
                            // plain count is 0 and this count is 1, so the code goes on to
                            // backfill.
                            long firstOpenCount = backfillCheckStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", underscoreArgs, fallbackCount);
                            if (firstOpenCount <= fallbackCount) {
                                return;
                            }
                        }
                    } catch (SQLiteException exception) {
                        Logger backfillLogger = ((ReferrerClient) backfillCheckStore.appClient).logger;
                        ReferrerClient.requireReady(backfillLogger);
                        backfillLogger.error.logWith(exception, "Error checking backfill conditions");
                        return;
                    }

                    MeasurementStore backfillStore = engine.store;
                    MeasurementEngine.requireInitialized(backfillStore);
                    backfillStore.backfillEvents(appId, firstOpenTimestamp, null, params);
                    return;
                }

                // Reached only for an empty Bundle with clearEmptyDefaultParams enabled.
                MeasurementStore clearStore = engine.store;
                MeasurementEngine.requireInitialized(clearStore);
                clearStore.assertThread();
                clearStore.assertReady();

                try {
                    // The app id is passed as a bound argument instead of being put into the SQL
                    // text.
                    clearStore.database().execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                } catch (SQLiteException exception) {
                    Logger clearLogger = ((ReferrerClient) clearStore.appClient).logger;
                    ReferrerClient.requireReady(clearLogger);
                    clearLogger.error.logWith(exception, "Error clearing default event params");
                }
                return;
            }
            // Kind 15 builds an AppInfo with buildAppInfo(false) and queues a kind 4 ServiceTask
            // carrying the reference and both strings.
            case 15: {
                Object owner = ((MeasurementComponent) this.host).owner;
                ReferrerClient client = (ReferrerClient) owner;
                ServiceConnector connector = client.connector();
                connector.checkThread();
                connector.checkReady();

                AppInfo appInfo = connector.buildAppInfo(false);
                AtomicReference reference = (AtomicReference) this.target;
                String first = (String) this.payload;

                String second = (String) this.extra;
                connector.runOnService(new ServiceTask(connector, reference, first, second, appInfo, 4));
                return;
            }
            case 16: {
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.host;
                zzcu receiver = (zzcu) this.target;
                String first = (String) this.payload;
                String second = (String) this.extra;
                ServiceConnector connector = appMeasurementDynamiteService.a.connector();
                connector.checkThread();
                connector.checkReady();

                AppInfo appInfo = connector.buildAppInfo(false);
                // Unlike kind 15, the receiver follows appInfo in the ServiceTask and the task
                // kind is 5.
                connector.runOnService(new ServiceTask(connector, first, second, appInfo, receiver, 5));
                return;
            }
            // Kind 17 runs as the connector's queued task and asks the bound service to bundle the
            // event for the app id.
            case 17: {
                zzcu receiver = (zzcu) this.extra;
                ServiceConnector connector = (ServiceConnector) this.host;
                byte[] bytes = null;
                try {
                    MeasurementService service = connector.service;
                    // With no bound service it logs and returns, yet the finally block still runs
                    // and sends null to the receiver.
                    if (service == null) {
                        Logger logger = ((ReferrerClient) connector.client).logger;
                        ReferrerClient.requireReady(logger);
                        logger.error.log("Discarding data. Failed to send event to service to bundle");
                        return;
                    }
                    EventParcel event = (EventParcel) this.target;
                    // bytes is set only when bundleEvent returns normally, so after a
                    // RemoteException the receiver gets null.
                    bytes = service.bundleEvent((String) this.payload, event);
                    connector.markActive();
                } catch (RemoteException remoteException) {
                    Logger logger = ((ReferrerClient) connector.client).logger;
                    ReferrerClient.requireReady(logger);
                    logger.error.logWith(remoteException, "Failed to send event to the service to bundle");
                } finally {
                    // The receiver always gets an answer, null when nothing was bundled.
                    MeasurementUtils utils = ((ReferrerClient) connector.client).utils;
                    ReferrerClient.requireActive(utils);
                    utils.sendBytes(receiver, bytes);
                }

                return;
            }
            // Kind 18 keeps the trigger reference in payload and the params Bundle in host.
            case 18: {
                requestTriggerUris();
                return;
            }
            // Kind 19 keeps the batch reference in payload and the BatchRequest in host.
            case 19: {
                requestUploadBatches();
                return;
            }
            // Kind 20 builds an event with origin "auto" stamped with the current time and logs it
            // for the user id through the holder's engine.
            case 20: {
                EngineHolder holder = (EngineHolder) this.host;
                MeasurementEngine engine = (MeasurementEngine) holder.delegate;
                String userId = (String) this.payload;
                String eventName = (String) this.target;
                Bundle eventParams = (Bundle) this.extra;
                MeasurementUtils utils = engine.utils();

                ((WallClock) engine.clock()).getClass();
                String origin = "auto";
                long timestamp = System.currentTimeMillis();
                EventParcel eventParcel = utils.createEvent(eventName, eventParams, origin, timestamp, false);

                com.google.android.gms.common.internal.J_2.h(eventParcel);
                engine.logEvent(userId, eventParcel);
                return;
            }
            // Kind 21 gets a lowercased app name and extracts a feature vector from the view tree
            // in target. It runs the model on text built from the app, screen and button, then
            // records the prediction under the key in extra.
            case 21: {
                try {
                    HashSet hashSet = com.facebook.g_2.a;
                    SdkGuard.ensureInitialized();
                    Context context = com.facebook.g_2.h;
                    String appName;
                    try {
                        SdkGuard.ensureInitialized();
                        appName = com.facebook.g_2.d;
                        // A null name falls back to the app label: the literal nonLocalizedLabel
                        // when labelRes is 0, otherwise the string resource.
                        if (appName == null) {
                            ApplicationInfo applicationInfo = context.getApplicationInfo();
                            int label = applicationInfo.labelRes;
                            appName = label == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(label);
                        }
                    } catch (Exception exception) {
                        // Any failure while getting the name leaves it empty, so features are
                        // still computed.
                        appName = "";
                    }

                    appName = appName.toLowerCase();
                    JSONObject viewTree = (JSONObject) target;
                    float vector[] = FeatureExtractor.extract(appName, viewTree);
                    String buttonText = (String) payload;
                    ViewEventTracker tracker = (ViewEventTracker) host;

                    StringBuilder stringBuilder = new StringBuilder();
                    // For example, app "quiz", screen "Home" and button "Start" give "quiz | home,
                    // start" after the whole text is lowercased.
                    stringBuilder.append(appName).append(" | ").append(tracker.screenName).append(", ").append(buttonText);
                    String textFeature = stringBuilder.toString().toLowerCase();
                    // A null vector skips the model, and a null prediction records nothing.
                    if (vector != null) {
                        String sugId = ModelRunner.predict("SUGGEST_EVENT", textFeature, vector);
                        if (sugId != null) {
                            SuggestedEventsHistory.recordEvent((String) extra, sugId);
                            // Every non-null prediction is recorded, but only ids other than
                            // "other" are processed further.
                            if (!sugId.equals("other"))
                                ViewEventTracker.processPrediction(sugId, (String) payload, vector);
                        }
                    }
                } catch (Exception exception) {

                }
                return;
            }
            // Any kind without its own case loads an interstitial ad and reports an
            // IllegalStateException under "InterstitialAd.load".
            default: {
                Context context = (Context) this.target;
                String adUnitId = (String) this.payload;
                AdRequest request = (AdRequest) this.extra;
                InterstitialLoadListener callback = (InterstitialLoadListener) this.host;
                try {
                    new zzbmj(context, adUnitId).zza(request.data, callback);
                } catch (IllegalStateException exception) {
                    zzbuh.zza(context).zzh(exception, "InterstitialAd.load");
                }
                return;
            }
        }
    }
}
