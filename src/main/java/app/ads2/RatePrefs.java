/*
 * Serves many unrelated callback roles through one untyped target field, whose type depends on how
 * the instance was built. The int constructor makes a 4-byte buffer, a transcoder list or a map,
 * the Object constructor takes any value, and getInstance makes one shared instance holding
 * preferences. Each method casts target to the type its role needs without checking first. Calling
 * a method on an instance built for another role therefore throws ClassCastException. Apart from
 * getInstance, the methods share no state beyond target.
 */
package app.ads2;

import loader.Callback2;
import loader.Continuation2;
import loader.Listener;
import loader.Loader;
import loader.PackageInfoProvider;
import loader.Request2;

import tagging.Tagged;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.veltario.idioms.R;

import swipe.SwipeDismissBehavior;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import holder.Holder;

import referrer.Logger;
import referrer.ReferrerClient;

import observers.Wrapper;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import tasks.TaskState;
import tasks.TaskHelper;

import fetch.UriSource;
import progress.ProgressListener;
import io.reactivex.MaybeObserver;
import viewstate.ViewRegistry;
import wrappers.PackageManagers;
import transcode.IdentityTranscoder;
import transcode.Transcoder;
import transcode.TranscoderEntry;

public class RatePrefs implements SuccessContinuation, Continuation2, Listener, UriSource, ProgressListener, Holder, MaybeObserver, Tagged {

    public static RatePrefs instance;
    /**
     * Set once by a constructor or getInstance. Its runtime type decides which methods of this
     * instance can be called.
     */
    public Object target;

    public RatePrefs(int n) {
        // For example, n = 6 gives a 4-byte buffer, enough for one int in updateDigest. n = 9
        // gives the list scanned by the transcoder methods, and any other n gives a map.
        switch (n) {
            case 6:
                target = ByteBuffer.allocate(4);
                return;
            case 9:
                target = new ArrayList();
                return;
            default:
                target = new HashMap();
                new HashMap();
        }
    }

    public RatePrefs() {
    }

    public RatePrefs(Object obj) {
        this.target = obj;
    }

    /**
     * The first call builds the shared instance on the private rate_dialog_prefs file. Later calls
     * return it and ignore their context, and synchronized stops two threads from each creating
     * one.
     */
    public static synchronized RatePrefs getInstance(Context context) {
        if (instance == null) {
            RatePrefs prefs = new RatePrefs();
            prefs.target = context.getSharedPreferences("rate_dialog_prefs", Context.MODE_PRIVATE);
            instance = prefs;
        }
        return instance;
    }

    @Override
    public void updateDigest(byte[] bytes, Object value, MessageDigest digest) {
        Integer integer = (Integer) value;
        if (integer == null) {
            return;
        }
        digest.update(bytes);
        // The shared buffer is locked and rewound so that concurrent callers cannot interleave
        // writes. putInt fills positions 0 to 3, and array() hands over exactly those four bytes.
        synchronized ((ByteBuffer) target) {
            ((Buffer) (ByteBuffer) target).position(0);
            digest.update(((ByteBuffer) target).putInt(integer.intValue()).array());
        }
    }

    @Override
    public void onStateChanged(int duration) {
    }

    @Override
    public void onScrolled(int duration, float progress) {
    }

    @Override
    public void onSelected(int duration) {
    }

    @Override
    public boolean onViewDismissed(View view) {
        // When the behavior refuses the view, false is returned and the view is left as it was.
        if (((SwipeDismissBehavior) target).canSwipeDismissView(view)) {
            // For example, with width 300, swipe direction 0 under
            // RTL or direction 1 under LTR gives -300, and every other case gives +300.
            boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = ((SwipeDismissBehavior) target).swipeDirection;
            // Slide the view off toward the side it is dismissed to.
            int offset = ((swipeDirection != 0 || !isRtl) && (swipeDirection != 1 || isRtl)) ? view.getWidth() : -view.getWidth();
            WeakHashMap views = ViewRegistry.views;
            // The view is shifted a full width sideways and made transparent before the listener
            // runs, so the listener sees it already gone.
            view.offsetLeftAndRight(offset);
            view.setAlpha(0f);
            SwipeDismissBehavior.OnDismissListener listener = ((SwipeDismissBehavior) target).listener;
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * The Maybe events are forwarded to the wrapper's delegate. onSubscribe instead stores the
     * disposable in the wrapper, and setOnce keeps only the first one, disposing any later one.
     */
    @Override
    public void onComplete() {
        ((Wrapper) target).delegate.onComplete();
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce((Wrapper) target, d);
    }

    @Override
    public void onError(Throwable error) {
        ((Wrapper) target).delegate.onError(error);
    }

    @Override
    public void onSuccess(Object value) {
        ((Wrapper) target).delegate.onSuccess(value);
    }

    /**
     * If fromClass is already a toClass, the identity transcoder is returned without a scan.
     * Otherwise the first entry in list order whose from accepts fromClass and whose to fits
     * toClass wins. No match throws.
     */
    public synchronized Transcoder findTranscoder(Class fromClass, Class toClass) {
        if (toClass.isAssignableFrom(fromClass)) {
            return IdentityTranscoder.instance;
        }
        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) target) {
            if (entry.from.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.to)) {
                return entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    /**
     * For example, String to CharSequence returns just [CharSequence] through the identity case.
     * Otherwise each matching output class is added once, in first-seen order, and an empty list
     * means no route exists.
     */
    public synchronized ArrayList getTranscodeTypes(Class fromClass, Class toClass) {
        ArrayList result = new ArrayList();
        if (toClass.isAssignableFrom(fromClass)) {
            result.add(toClass);
            return result;
        }
        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) target) {
            if (entry.from.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.to) && !result.contains(entry.to)) {
                result.add(entry.to);
            }
        }
        return result;
    }

    /**
     * Answers whether the Play Store's version code is at least 80837300. A null package manager
     * or any exception gives false after a warning is logged.
     */
    public boolean isPlayStoreVersionOk() {
        try {
            PackageInfoProvider packageInfoProvider = PackageManagers.get(((ReferrerClient) target).context);
            if (packageInfoProvider == null) {
                Logger logger = ((ReferrerClient) target).logger;
                ReferrerClient.checkReady(logger);
                logger.warnings.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            return packageInfoProvider.getPackageInfo(PackageManager.GET_META_DATA, "com.android.vending").versionCode >= 80837300;
        } catch (Exception e) {
            Logger logger = ((ReferrerClient) target).logger;
            ReferrerClient.checkReady(logger);
            logger.warnings.logException(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }

    /**
     * Each request gets a new Callback2 wrapping this instance, and the request itself is not
     * read.
     */
    @Override
    public Loader newCallback(Request2 request2) {
        return new Callback2(this);
    }

    /**
     * A null settings value ends the chain with an already finished task. Otherwise the result
     * completes once both the helper's start task and the send for the current session id
     * complete.
     */
    @Override
    public Task then(Object settings) {
        return settings == null
                ? Tasks.forResult((Void) null)
                : Tasks.whenAll(TaskHelper.start(((TaskState) target).helper), ((TaskState) target).helper.sender.send(((TaskState) target).helper.session.id, null));
    }

    /**
     * Opens an e-mail app with a bug report from the screen in target: the device, the Android
     * version and the screen's own logs (may be null).
     */
    public void sendBugReportUtil(HashMap logs) {
        Activity activity = (Activity) target;
        StringBuilder body = new StringBuilder();
        body.append("Screen: ").append(activity.getClass().getSimpleName()).append('\n');
        body.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        body.append("Android: ").append(Build.VERSION.RELEASE).append('\n');
        if (logs != null) {
            // Each entry adds a "key: value" line in the map's iteration order, which HashMap does
            // not fix.
            for (Object key : logs.keySet()) {
                body.append(key).append(": ").append(logs.get(key)).append('\n');
            }
        }
        // With ACTION_SENDTO, the empty mailto: URI offers the chooser only apps that handle
        // e-mail, and the recipient comes from resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.bug_report_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Bug report");
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        activity.startActivity(Intent.createChooser(intent, "Bug report"));
    }
}
