/*
 * Serves as one small implementation of many callback and factory interfaces, with the kind field
 * choosing the value that provide() returns. The static FLAG_ constants are preset instances whose
 * kind selects one flag read in provide(). ensureLoaded starts ProgressStatsTask runs and keeps
 * the latest one in loadTask. buildCard, buildTextModel and createBuilder turn card data into an
 * ActionData, rejecting a button or text without a color. The remaining interface methods return
 * new containers, the current time or a fixed request config, or do nothing.
 */
package app.idioms.tasks;

import app.invalidation.ExtraParams;

import caching.CacheRequest;

import flags.ConfigBundle;

import platform.PlatformService;

import time.TimeProvider;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpr;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqg;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.measurement.zzqp;

import login.FacebookLoginRequest;

import validation.SdkChecks;

import models.ActionData;
import models.ButtonModel;
import models.TextModel;

import entries.CacheEntry;

import requests.RequestFactory;
import requests.RequestResult;
import requests.RequestSpec;

import images.ImageCache;

import listeners.Listener;

import settings.ConfigSource;
import settings.RequestBackoff;
import settings.RequestConfig;

import actions.ActionListener;

import events.EventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import modelstore.ModelStore;

import sources.Constants;
import sources.ModelSource;

import org.json.JSONObject;

import callbacks.Callback2;

import cards.CardData;
import cards.CardInfo;
import cards.TextData;

import lifecycle.Lifecycle;

public final class RemoteConfigProvider
        implements
        RequestFactory,
        Listener,
        PlatformService,
        ConfigSource,
        ActionListener,
        EventListener,
        Lifecycle,
        ModelSource,
        Callback2 {

    /**
     * Kinds 16 to 27 each have their own case in provide(). FLAG_QG_A's 28 has none and takes the
     * default, as does the 0 given to instance.
     */
    public static final RemoteConfigProvider FLAG_PC_B = new RemoteConfigProvider(16);
    public static final RemoteConfigProvider FLAG_PC_AK = new RemoteConfigProvider(17);
    public static final RemoteConfigProvider FLAG_PC_U = new RemoteConfigProvider(18);
    public static final RemoteConfigProvider FLAG_PC_I = new RemoteConfigProvider(19);
    public static final RemoteConfigProvider FLAG_PC_V = new RemoteConfigProvider(20);
    public static final RemoteConfigProvider FLAG_PC_T = new RemoteConfigProvider(21);
    public static final RemoteConfigProvider FLAG_QM_C = new RemoteConfigProvider(22);
    public static final RemoteConfigProvider FLAG_PC_P = new RemoteConfigProvider(23);
    public static final RemoteConfigProvider FLAG_PC_AR = new RemoteConfigProvider(24);
    public static final RemoteConfigProvider FLAG_PU_C = new RemoteConfigProvider(25);
    public static final RemoteConfigProvider FLAG_PR_C = new RemoteConfigProvider(26);
    public static final RemoteConfigProvider FLAG_QP_F = new RemoteConfigProvider(27);
    public static final RemoteConfigProvider FLAG_QG_A = new RemoteConfigProvider(28);
    /**
     * Volatile so that the unlocked first check in ensureLoaded sees an instance created under the
     * lock by another thread.
     */
    public static volatile RemoteConfigProvider instance;
    /**
     * The most recently started load; ensureLoaded reads its status to decide whether to start
     * another.
     */
    public static ProgressStatsTask loadTask;
    public static RemoteConfigProvider sharedInstance;
    public final int kind;

    public RemoteConfigProvider(int kind)
    {
        this.kind = kind;
    }

    /**
     * Starts from createBuilder's url, and a card equal to the default instance leaves the
     * builder's button untouched. Otherwise the text model is built first, so a text with no color
     * fails with its own message before the button's color and text checks run.
     */
    public static ActionData buildCard(CardInfo action, CardData card) {
        FacebookLoginRequest builder = createBuilder(action);
        if (!card.equals(CardData.getDefaultInstance())) {
            String color = TextUtils.isEmpty(card.getColor()) ? null : card.getColor();
            TextModel text = card.hasText() ? buildTextModel(card.getText()) : null;
            if (TextUtils.isEmpty(color)) {
                throw new IllegalArgumentException("Button model must have a color");
            }
            if (text == null) {
                throw new IllegalArgumentException("Button model must have text");
            }
            builder.button = new ButtonModel(text, color);
        }

        return new ActionData((String) builder.url, (ButtonModel) builder.button);
    }

    /**
     * An empty text becomes null and is allowed, but an empty color throws
     * IllegalArgumentException. For example, text "hi" with no color fails, while color "red" with
     * no text gives a TextModel with null text.
     */
    public static TextModel buildTextModel(TextData data) {
        String text = null;
        String color;
        if (!TextUtils.isEmpty(data.getColor())) {
            color = data.getColor();
        } else {
            color = null;
        }

        if (!TextUtils.isEmpty(data.getText())) {
            text = data.getText();
        }

        if (!TextUtils.isEmpty(color)) {
            return new TextModel(text, color);
        } else {
            throw new IllegalArgumentException("Text model must have a color");
        }
    }

    /**
     * The url is copied only when non-empty, so an empty CardInfo url leaves the builder's default
     * in place.
     */
    public static FacebookLoginRequest createBuilder(CardInfo action) {
        FacebookLoginRequest builder = new FacebookLoginRequest(6, false);
        if (!TextUtils.isEmpty(action.getUrl())) {
            String url = action.getUrl();
            if (!TextUtils.isEmpty(url)) {
                builder.url = url;
            }
        }

        return builder;
    }

    public static RequestConfig createConfig(TimeProvider timeProvider) {
        // timeProvider is ignored; the config is stamped from the system clock plus 3,600,000 ms,
        // which is one hour ahead.
        return new RequestConfig(System.currentTimeMillis() + 3600000L, new RequestBackoff(8), new ConfigBundle(true, false, false), 10.0D, 1.2D, 60);
    }

    /**
     * Must run on the main thread, where AsyncTask.execute may be called. The locked block creates
     * instance and the first task only once; later calls start a new task only when the last one
     * has finished or been cancelled.
     */
    public static void ensureLoaded(Context context) {
        if (instance == null) {
            synchronized (RemoteConfigProvider.class) {
                if (instance == null) {
                    instance = new RemoteConfigProvider(0);
                    ProgressStatsTask task = new ProgressStatsTask(context);
                    loadTask = task;
                    // On the first call this task is still pending or running, so the status check
                    // below does not start a second one.
                    task.execute(new Void[0]);
                }
            }
        }
        // start again once the previous run is over
        if (loadTask.getStatus().toString().equals("FINISHED") || loadTask.isCancelled()) {
            ProgressStatsTask task = new ProgressStatsTask(context);
            loadTask = task;
            task.execute(new Void[0]);
        }
    }

    @Override
    public final Object createList() {
        return new ArrayList();
    }

    @Override
    public final Object provide() {
        // Cases 17, 21, 23 and 24 narrow the number they read to int, and the default wraps
        // zzqg.zza() in a Boolean.
        switch (this.kind) {
            case 16: {
                List flags = Constants.flags;
                return zzpc.zzb();
            }
            case 17: {
                List flags = Constants.flags;
                return (int) zzpc.zzak();
            }
            case 18: {
                List flags = Constants.flags;
                return zzpc.zzU();
            }
            case 19: {
                List flags = Constants.flags;
                return zzpc.zzI();
            }
            case 20: {
                List flags = Constants.flags;
                return zzpc.zzV();
            }
            case 21: {
                List flags = Constants.flags;
                return (int) zzpc.zzt();
            }
            case 22: {
                List flags = Constants.flags;
                return zzqm.zzc();
            }
            case 23: {
                List flags = Constants.flags;
                return (int) zzpc.zzp();
            }
            case 24: {
                List flags = Constants.flags;
                return (int) zzpc.zzar();
            }
            case 25: {
                List flags = Constants.flags;
                return zzpu.zzc();
            }
            case 26: {
                List flags = Constants.flags;
                return zzpr.zzc();
            }
            case 27: {
                List flags = Constants.flags;
                return zzqp.zzf();
            }
            default: {
                boolean enabled = zzqg.zza();
                return new Boolean(enabled);
            }
        }
    }

    @Override
    public final RequestConfig requestConfig(TimeProvider timeProvider, JSONObject json) {
        // The JSON argument is not read; every call gets a fresh config from createConfig.
        return createConfig(timeProvider);
    }

    @Override
    public final RequestResult createRequest(RequestSpec spec) {
        // Copies the spec's context, name, extras and two flags into a new CacheRequest.
        return new CacheRequest(spec.context, (String) spec.name, (ExtraParams) spec.extras, spec.primaryFlag, spec.secondaryFlag);
    }

    @Override
    public final void storeBitmap(ImageCache cache, Bitmap bitmap) {
    }

    @Override
    public final File getCacheFile(CacheEntry entry) {
        // Callers get null for every entry, so no cache file is offered.
        return null;
    }

    @Override
    public final Object createSkipListMap() {
        return new ConcurrentSkipListMap();
    }

    @Override
    public final long currentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public final void onEvent(CacheEntry entry, com.facebook.t_2 event) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // Only a true argument does anything. After SdkChecks.ensureInitialized,
        // ModelStore.preferences is set to the MODEL_STORE shared preferences opened with mode 0,
        // while handlers and behaviors are only read into locals.
        if (enabled) {
            ConcurrentHashMap handlers = ModelStore.entries;
            HashSet behaviors = com.facebook.g_2.a;
            SdkChecks.ensureInitialized();
            ModelStore.preferences = com.facebook.g_2.h.getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);

        }
    }
}
