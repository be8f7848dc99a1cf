/*
 * Bundles many unrelated callback and helper roles into one class: the int kind picks the role and
 * target holds the object that role works on. Every method casts target to the type its role
 * expects, so calling a method under another role fails at the cast. Constructors either take kind
 * and target as given or build the target themselves, such as a latch, an AtomicLong, a
 * remote-config instance with parsed defaults, a content provider client, content-info wrappers or
 * preferences. Among the methods, only toString, onMenuItemSelected and onMenuModeChange branch on
 * kind; the rest assume the caller already holds an instance of the matching role.
 */
package app.util;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import adconfig.AdsConfig;

import adservices.AdsServices;

import analytics.EventLogger;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import appbar.ActionMenuView;
import appbar.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import appbar.Callback;
import appbar.ToolbarHost;

import com.google.gson.internal.ObjectConstructor;

import com.veltario.idioms.HowItWorksActivity;
import com.veltario.idioms.MainActivity;
import com.veltario.idioms.R;
import com.veltario.idioms.SearchActivity;
import com.veltario.idioms.moreApps.MoreAppsActivity;
import com.veltario.idioms.settings.SettingsActivity;
import com.veltario.idioms.tests.TestActivity;
import com.facebook.FacebookException;
import com.google.android.gms.internal.ads.zzbcc;
import com.google.android.gms.internal.ads.zzbcl;
import com.google.android.gms.internal.ads.zzgcd;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonIOException;

import androidx.core.content.ContextCompat;

import androidx.core.view.GravityCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import content.Tagged;

import kotlinx.coroutines.CancellableContinuation;

import counters.Incrementable;

import crypto.EngineWrapper;
import crypto.ProviderPolicy;

import app.dialogs2.RateAppDialog;
import app.dialogs2.TestResultDialog;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import encoders.DataEncoder;
import encoders.EncodeOptions;

import events.EventSink;

import app.ads2.AppSettingsLoader;
import app.ads2.HintPrefs;
import helpers.ToolbarMenuListener;

import inputcontent.FrameworkInputContentInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import loaders.ContextLoader;
import loaders.Continuation2;
import loaders.Loader;
import loaders.Request2;

import logging.AdLogger;

import androidx.appcompat.view.menu.MenuBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pings.EventPinger;

import pools.BytePool;

import progress.CircleProgressHelper;

import provider.QueryWrapper;

import app.login.TestResultSession;

import kotlin.ResultKt;

import com.google.android.material.shape.CornerSize;
import shapes.InsetSource;
import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.RelativeCornerSize;

import signals.SignalGenerator;

import social.BasicInputContentInfo;
import social.CompletionListener;
import social.ProtocolIntents;
import social.WebDialogFragment;

import app.stats.UserIdData;

import app.sync.FirestoreSyncHelper;

import triggers.Trigger;

import widgets.MenuItemClickListener;
import widgets.MenuPresenter;

public final class MultiTaskHandler implements Incrementable, zzgcd, MenuBuilder.Callback, QueryWrapper, Continuation2, DataEncoder, AccessibilityViewCommand, Tagged, ObjectConstructor, OnSuccessListener, OnFailureListener, OnCanceledListener, OnCompleteListener, Trigger, OnUserEarnedRewardListener, ProviderPolicy, CompletionListener {

    // Selects which of the implemented roles this instance plays.
    public final int kind;
    // Role-specific object the methods of the selected role work on.
    public Object target;

    /**
     * The flag argument is ignored and target stays null until assigned, so the owner must set
     * target before calling any method that casts it.
     */
    public MultiTaskHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Target must be a non-empty StringBuilder; an empty one would fail at charAt(-1). Null or
     * empty values are skipped. The separator depends on the last character: with "u?",
     * appendParam("a","1") gives "u?a=1", and a following appendParam("b","2") gives "u?a=1&b=2".
     */
    public void appendParam(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        StringBuilder sb = (StringBuilder) this.target;
        sb.append((sb.charAt(sb.length() - 1) == '?' ? "" : "&") + key + "=" + value);
    }

    /**
     * These ContentInfo accessors serve the kind-10 wrapper built by the ContentInfo constructor
     * and delegate straight to it.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * onSuccess, onFailure and onCanceled all count down the same latch. The kind-17 constructor
     * creates that latch with a count of one, so a waiting thread is released once by whichever
     * terminal outcome arrives first.
     */
    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        boolean handled = true;
        switch (this.kind) {
            case 5:
                NavigationView.OnNavigationItemSelectedListener mainViewRef = (NavigationView.OnNavigationItemSelectedListener) this.target;
                // A null drawer listener means there is nothing to act on, so the item is reported
                // as unhandled.
                if (mainViewRef == null) {
                    handled = false;
                    break;
                } else {
                    MainActivity mainActivity = (MainActivity) mainViewRef;
                    int itemId = menuItem.getItemId();
                    // The sync item compares the stored lastFirestoreRead time with the last write
                    // time. For example, a read at 200 and a write at 150 upload local progress,
                    // while a read at 150 and a write at 200 pull progress instead. userData must
                    // hold that key as a Long; otherwise the unboxing throws.
                    if (itemId == R.id.nav_sync) {
                        UserIdData userIdData = UserIdData.instance;
                        // getClass() here only forces a NullPointerException if the singleton is
                        // not set yet.
                        userIdData.getClass();
                        long longValue = ((Long) userIdData.userData.get("lastFirestoreRead")).longValue();
                        UserIdData userIdData2 = UserIdData.instance;
                        userIdData2.getClass();
                        boolean readAfterWrite = longValue > UserIdData.getLastFirestoreWrite();
                        FirestoreSyncHelper firestoreSyncHelper = FirestoreSyncHelper.getInstance(mainActivity);
                        if (readAfterWrite) {
                            firestoreSyncHelper.uploadLocalProgress(mainActivity);
                        } else {
                            firestoreSyncHelper.syncProgressFromFirestore(mainActivity);
                        }
                    } else if (itemId == R.id.nav_premium) {
                        AppSettingsLoader.getInstance(mainActivity).openPurchaseScreen(mainActivity, null);
                    } else if (itemId == R.id.nav_search) {
                        mainActivity.startActivity(new Intent(mainActivity, SearchActivity.class));
                    } else if (itemId == R.id.nav_how_it_works) {
                        mainActivity.startActivity(new Intent(mainActivity, HowItWorksActivity.class));
                    } else if (itemId == R.id.nav_settings) {
                        // Settings and more-apps call the activity's back handling before starting
                        // the new screen; the other items start theirs directly.
                        mainActivity.onBackPressed();
                        mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                    } else if (itemId == R.id.nav_more_apps) {
                        mainActivity.onBackPressed();
                        mainActivity.startActivity(new Intent(mainActivity, MoreAppsActivity.class));
                    } else if (itemId == R.id.nav_share) {
                        String string = mainActivity.getResources().getString(R.string.invite_text);
                        Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=com.example.idioms&referrer=utm_source%3Din_app_sharing%26utm_medium%3Dinvite_friends");
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        // The shared text is the invite string, a newline, and then the store
                        // link.
                        intent.putExtra("android.intent.extra.TEXT", string + "\n" + parse);
                        mainActivity.startActivity(intent);
                    } else if (itemId == R.id.nav_rate) {
                        new RateAppDialog(mainActivity).show();
                    } else if (itemId == R.id.nav_link_tertiary) {
                        mainActivity.drawerHelper.openTertiaryLink();
                    } else if (itemId == R.id.nav_link_primary) {
                        mainActivity.drawerHelper.openPrimaryLink();
                    } else if (itemId == R.id.nav_link_secondary) {
                        mainActivity.drawerHelper.openSecondaryLink();
                    }
                    ((DrawerLayout) mainActivity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                    break;
                }
            case 18:
                handled = false;
                break;
            default:
                MenuItemClickListener clickListener = ((ActionMenuView) this.target).O;
                if (clickListener == null) {
                    handled = false;
                } else {
                    Toolbar toolbar = (Toolbar) ((ToolbarMenuListener) clickListener).toolbar;
                    // When toolbar.U.a accepts the item, handled stays true. Otherwise the item
                    // goes to the window callback reached through presenter W with feature id 0,
                    // and that call's answer becomes the result. Without a presenter the result is
                    // false.
                    if (toolbar.U.a(menuItem)) {
                        break;
                    } else {
                        MenuPresenter menuPresenter = toolbar.W;
                        if (menuPresenter != null) {
                            handled = ((ToolbarHost) ((CircleProgressHelper) menuPresenter).delegate).windowCallback.wrapped.onMenuItemSelected(0, menuItem);
                            break;
                        } else {
                            handled = false;
                            break;
                        }
                    }
                }
                break;
        }
        return handled;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // Kind 5 ignores mode changes. Kind 18 reports a panel close when the toolbar's o() is
        // true. Otherwise onPreparePanel must return true before onMenuOpened is sent. Every other
        // kind forwards to the action menu view's J callback when one is set.
        int currentKind = this.kind;
        Object obj = this.target;
        switch (currentKind) {
            case 5:
                return;
            case 18:
                ToolbarHost toolbarHost = (ToolbarHost) obj;
                boolean menuShowing = toolbarHost.toolbarWrapper.toolbar.o();
                Callback callback = toolbarHost.windowCallback;
                if (menuShowing) {
                    callback.onPanelClosed(108, menuBuilder);
                    return;
                } else {
                    if (callback.onPreparePanel(0, null, menuBuilder)) {
                        callback.onMenuOpened(108, menuBuilder);
                        return;
                    }
                    return;
                }
            default:
                MenuBuilder.Callback menuCallback = ((ActionMenuView) obj).J;
                if (menuCallback != null) {
                    menuCallback.onMenuModeChange(menuBuilder);
                    return;
                }
                return;
        }
    }

    private void handleMenu(MenuBuilder menuBuilder) {
    }

    @Override
    public Loader createEngine(Request2 request2) {
        return new ContextLoader((Context) this.target, 0);
    }

    @Override
    public Object construct() {
        Type type = (Type) this.target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (type2 instanceof Class) {
            return new EnumMap((Class) type2);
        }
        throw new JsonIOException("Invalid EnumMap type: " + type.toString());
    }

    @Override
    public void zza(Throwable th) {
        AdsServices.instance.errorReporter.zzw(th, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        SignalGenerator signalGenerator = (SignalGenerator) this.target;
        zzbcc zzbccVar = zzbcl.zzjB;
        String message = th.getMessage();
        String num = Integer.toString(6);
        AtomicInteger atomicInteger = signalGenerator.retryCount;
        EventPinger.ping(signalGenerator.reporter, "sgf", new Pair("sgf_reason", message), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", num), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(atomicInteger.get())));
        AdLogger.logFailure();
        // The && chain short-circuits, so the counter advances only when the flag is on and
        // initialization has not succeeded.
        if (((Boolean) AdsConfig.instance.flags.zza(zzbccVar)).booleanValue() && !signalGenerator.initialized.get() && atomicInteger.getAndIncrement() < ((Integer) AdsConfig.instance.flags.zza(zzbcl.zzjC)).intValue()) {
            signalGenerator.retryInitialization();
        }
    }

    @Override
    public void zzb(Object obj) {
        AdLogger.logInfo("Initialized webview successfully for SDKCore.");
        zzbcc zzbccVar = zzbcl.zzjB;
        if (((Boolean) AdsConfig.instance.flags.zza(zzbccVar)).booleanValue()) {
            SignalGenerator signalGenerator = (SignalGenerator) this.target;
            String num = Integer.toString(6);
            AtomicInteger atomicInteger = signalGenerator.retryCount;
            EventPinger.ping(signalGenerator.reporter, "sgs", new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", num), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(atomicInteger.get())));
            signalGenerator.initialized.set(true);
        }
    }

    @Override
    public boolean writeStream(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        BytePool byteArrayPool = (BytePool) this.target;
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);
        boolean written = false;
        OutputStream fileOutputStream = null;
        boolean failed = false;
        try {
            try {
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    // read returns -1 at end of stream, and each chunk writes only the bytes
                    // actually read, so a short final read does not copy stale buffer contents.
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                // Closing inside the try means a failed flush on close is treated like any other
                // IOException.
                fileOutputStream.close();
            } catch (IOException unused) {
                Log.isLoggable("StreamEncoder", 3);
                failed = true;
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            byteArrayPool.put(buffer);
            throw th;
        }
        // On an IOException the method returns false, since written is never set. A second close
        // on a FileOutputStream is harmless, so this extra close needs no state check.
        if (failed) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            byteArrayPool.put(buffer);
            return written;
        }
        // Success closes the already-closed stream once more, which has no effect, then releases
        // the buffer.
        try {
            fileOutputStream.close();
        } catch (IOException unused) {
        }
        byteArrayPool.put(buffer);
        return true;
    }

    @Override
    public Object initProvider(String str) throws GeneralSecurityException {
        String[] rawValue = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        final ArrayList<Provider> arrayList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(rawValue[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Exception firstException = null;
        for (Provider provider2 : arrayList) {
            try {
                return ((EngineWrapper) this.target).getInstance(str, provider2);
            } catch (Exception e) {
                if (firstException == null) {
                    firstException = e;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", firstException);
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        CancellableContinuation continuation = (CancellableContinuation) this.target;
        if (exception != null) {
            continuation.resumeWith(ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void finishWithResult(Bundle bundle, FacebookException facebookException) {
        Activity activity = ((WebDialogFragment) this.target).getActivity();
        activity.setResult(facebookException == null ? -1 : 0, ProtocolIntents.createResultIntent(activity.getIntent(), bundle, facebookException));
        activity.finish();
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        TestResultSession request = (TestResultSession) this.target;
        TestActivity testActivity = (TestActivity) request.activity;
        int checksDone = testActivity.checksDone - 1;
        testActivity.checksDone = checksDone;
        testActivity.setButtonState(2);
        ((TestResultDialog) request.dialog).cancel();
    }

    /**
     * Lookup order is active config, then defaults, then 0.
     */
    public int getIntValue(String key) {
        // The long value is narrowed to int, so values outside int range wrap; 4294967297 becomes
        // 1.
        return (int) ((FirebaseRemoteConfig) this.target).getLong(key);
    }

    public String getString(String key) {
        return ((FirebaseRemoteConfig) this.target).getString(key);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        int currentItem = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 viewPager2 = (ViewPager2) ((accessibility.PagerHost) this.target).pager;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(currentItem);
        }
        return true;
    }

    @Override
    public String toString() {
        int currentKind = this.kind;
        Object obj = this.target;
        switch (currentKind) {
            case 10:
                return "ContentInfoCompat{" + ((ContentInfo) obj) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Synchronized on this, the same monitor as the emptiness check in the Context constructor.
     * commit() writes synchronously before returning.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    /**
     * RelativeCornerSize is passed through unchanged; any other corner is wrapped with the inset
     * negated. With an inset of 8 the result is AdjustedCornerSize(-8, corner).
     */
    public CornerSize negate(CornerSize corner) {
        if (!(corner instanceof RelativeCornerSize)) {
            return new AdjustedCornerSize(-((InsetSource) this.target).getInset(), corner);
        }
        return corner;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        Object obj = this.target;
        if (((ContentProviderClient) obj) == null) {
            return null;
        }
        try {
            return ((ContentProviderClient) obj).query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException unused) {
            return null;
        }
    }

    @Override
    public void increment() {
        ((AtomicLong) this.target).getAndAdd(1L);
    }

    @Override
    public void fire() {
        ((EventSink) this.target).onEvent();
    }

    public MultiTaskHandler(String str) {
        this.kind = 16;
        // getClass() rejects a null string before it is stored.
        str.getClass();
        this.target = str;
    }

    public MultiTaskHandler(Context context, Uri uri) {
        this.kind = 7;
        // The acquire call returns null when no provider serves the uri, which query and close
        // both tolerate. A non-null client stays held until close releases it.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiTaskHandler(ContentInfo contentInfo) {
        this.kind = 10;
        // getClass() rejects a null ContentInfo before it is stored.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    public void logEvent(String str, Bundle bundle) {
        HashSet hashSet = com.facebook.g_2.a;
        // The event is forwarded only while com.facebook.w_2.a() returns true; otherwise it is
        // dropped.
        if (com.facebook.w_2.a()) {
            ((EventLogger) this.target).logEvent(str, bundle);
        }
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    public MultiTaskHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 17 gets a one-count latch and kind 25 a configured remote-config instance. Every other
     * kind gets an AtomicLong starting at zero, so a role that expects another target needs the
     * two-argument constructor instead.
     */
    public MultiTaskHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.target = new CountDownLatch(1);
                return;
            case 25: {
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                this.target = remoteConfig;
                // The minimum fetch interval is 3600 seconds, one hour.
                long fetchInterval = 3600L;
                if (fetchInterval < 0L) {
                    throw new IllegalArgumentException(new StringBuilder("Minimum interval between fetches has to be a non-negative number. ").append(fetchInterval).append(" is an invalid argument").toString());
                }
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(fetchInterval).build();
                // Settings and defaults are applied asynchronously, so the constructor returns
                // before either takes effect.
                remoteConfig.setConfigSettingsAsync(settings);
                // Requires the default FirebaseApp to be initialized already; otherwise
                // getInstance throws.
                Context context = FirebaseApp.getInstance().getApplicationContext();
                HashMap map = new HashMap();
                // Reads <entry><key/><value/></entry> pairs from the defaults XML resource.
                try {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                        String tagName = null;
                        String key = null;
                        String value = null;
                        // Event types are XmlPullParser constants.
                        // An entry missing a key or a value is dropped, and a
                        // later duplicate key overwrites an earlier one. A parse error stops
                        // reading but keeps entries already collected.
                        for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                            // tagName tracks the element whose text is being read and is cleared
                            // at each end tag, so whitespace between tags is never taken as a key
                            // or value. For <entry><key>a</key><value>1</value></entry>, the map
                            // gets a→1.
                            if (eventType == XmlPullParser.START_TAG) {
                                tagName = xml.getName();
                            } else if (eventType == XmlPullParser.END_TAG) {
                                if (xml.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        map.put(key, value);
                                    }
                                    key = null;
                                    value = null;
                                }
                                tagName = null;
                            } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                                switch (tagName) {
                                    case "key":
                                        key = xml.getText();
                                        break;
                                    case "value":
                                        value = xml.getText();
                                        break;
                                }
                            }
                        }
                    }
                } catch (XmlPullParserException | IOException e) {
                }
                // Defaults are applied even when parsing stopped early or found no entries, in
                // which case the map is empty.
                remoteConfig.setDefaultsAsync(map);
                return;
            }
            default:
                this.target = new AtomicLong();
                return;
        }
    }

    public MultiTaskHandler(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 14;
        // API 25 and later wrap the framework's input-content type; older releases use the basic
        // holder with the same three values.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new FrameworkInputContentInfo(uri, clipDescription, uri2);
        } else {
            this.target = new BasicInputContentInfo(uri, clipDescription, uri2);
        }
    }

    /**
     * Kind 0 opens the preferences and keeps a marker file in the no-backup directory, which is
     * excluded from backup. When the marker is missing and gets created now, any preferences
     * already present are cleared. For example, values restored onto a new install without the
     * marker are dropped once, and the marker keeps later constructions from clearing again.
     */
    public MultiTaskHandler(Context context) {
        this.kind = 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        // Reads under the same monitor that clearPreferences holds, so the check
                        // cannot interleave with a clear.
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                // If creating the marker fails, the preferences stay as they are and the check
                // runs again on the next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    e.getMessage();
                }
            }
        }
    }
}
