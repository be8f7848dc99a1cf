package app.util;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;

import androidx.core.content.ContextCompat;

import com.veltario.idioms.tests.TestActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonIOException;

import app.dialogs2.TestResultDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import requests.FacebookLoginRequest;

/**
 * One class plays many callback roles. kind picks the role and target holds the object that role
 * works on. Each method casts target to the type its role expects, so calling a method of another
 * role throws ClassCastException.
 */
public final class MultiTaskHandler implements OnSuccessListener, OnFailureListener, OnCanceledListener, OnUserEarnedRewardListener {

    // Selects which of the implemented roles this instance plays.
    public final int kind;
    // Role-specific object the methods of the selected role work on.
    public Object target;

    /**
     * target stays null here, so it must be assigned before any method that casts it.
     */
    public MultiTaskHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Target is a StringBuilder that must be non-empty; on an empty one, charAt(-1) throws. Empty
     * or null values add nothing. Key and value are appended verbatim. Example: "u?" plus (k, v)
     * gives "u?k=v", and then (x, y) gives "u?k=v&x=y".
     */
    public void appendParam(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            return;
        }
        StringBuilder sb = (StringBuilder) this.target;
        sb.append((sb.charAt(sb.length() - 1) == '?' ? "" : "&") + str + "=" + str2);
    }

    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * onSuccess, onFailure and onCanceled all count the latch down, so any task outcome releases a
     * waiter. The kind 17 latch has count 1, so the first outcome releases it.
     */
    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * target must be a ParameterizedType whose first argument is a Class. A raw EnumMap, a
     * wildcard or a type variable throws JsonIOException. Example: EnumMap<Color, String> gives
     * new EnumMap(Color.class).
     */
    public Object createEnumMap() {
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
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        FacebookLoginRequest request = (FacebookLoginRequest) this.target;
        TestActivity testActivity = (TestActivity) request.activity;
        // Each reward takes one off checksDone; no lower bound is applied.
        int checksDone = testActivity.checksDone - 1;
        testActivity.checksDone = checksDone;
        testActivity.setButtonState(2);
        ((TestResultDialog) request.dialog).cancel();
    }

    /**
     * Lookup order is active config, then defaults, then 0.
     */
    public int getIntValue(String str) {
        return (int) ((FirebaseRemoteConfig) this.target).getLong(str);
    }

    /**
     * Same lookup order as getIntValue, but it ends in an empty string, so the result is never
     * null.
     */
    public String getString(String str) {
        return ((FirebaseRemoteConfig) this.target).getString(str);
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
     * commit() writes synchronously before returning.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        Object obj = this.target;
        // A null client means no provider was found at construction. RemoteException, for example
        // after the provider process dies, also yields null rather than throwing.
        if (((ContentProviderClient) obj) == null) {
            return null;
        }
        try {
            // The selection is fixed, so strArr2 must hold exactly the one value bound to "query =
            // ?".
            return ((ContentProviderClient) obj).query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException unused) {
            return null;
        }
    }

    /**
     * Atomic, so concurrent increments are not lost; past Long.MAX_VALUE the count wraps to
     * Long.MIN_VALUE.
     */
    public void increment() {
        ((AtomicLong) this.target).getAndAdd(1L);
    }

    public MultiTaskHandler(String str) {
        this.kind = 16;
        // getClass() acts as a null check and throws NullPointerException for a null argument.
        str.getClass();
        this.target = str;
    }

    /**
     * The client may be null if no provider matches the uri. It must be released through close()
     * once, when no longer needed.
     */
    public MultiTaskHandler(Context context, Uri uri) {
        this.kind = 7;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiTaskHandler(ContentInfo contentInfo) {
        this.kind = 10;
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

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

    public MultiTaskHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.target = new CountDownLatch(1);
                return;
            case 25: {
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                this.target = remoteConfig;
                // The minimum fetch interval is in seconds, so 3600 allows at most one fetch per
                // hour.
                long fetchInterval = 3600L;
                if (fetchInterval < 0L) {
                    throw new IllegalArgumentException(new StringBuilder("Minimum interval between fetches has to be a non-negative number. ").append(fetchInterval).append(" is an invalid argument").toString());
                }
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(fetchInterval).build();
                // The settings are applied on the config executor and not awaited; the constructor
                // continues at once.
                remoteConfig.setConfigSettingsAsync(settings);
                Context context = FirebaseApp.getInstance().getApplicationContext();
                HashMap map = new HashMap();
                // Reads <entry><key/><value/></entry> pairs from the defaults XML resource.
                try {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        XmlPullParser xml = resources.getXml(2132082696);
                        String tagName = null;
                        String key = null;
                        String value = null;
                        // Event types are XmlPullParser constants: 1 END_DOCUMENT, 2 START_TAG, 3
                        // END_TAG, 4 TEXT. An entry missing a key or a value is dropped, and a
                        // later duplicate key overwrites an earlier one. A parse error stops
                        // reading but keeps entries already collected.
                        for (int eventType = xml.getEventType(); eventType != 1; eventType = xml.next()) {
                            if (eventType == 2) {
                                tagName = xml.getName();
                            } else if (eventType == 3) {
                                if (xml.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        map.put(key, value);
                                    }
                                    key = null;
                                    value = null;
                                }
                                // Cleared on every end tag, so whitespace text between elements is
                                // not taken as a key or value.
                                tagName = null;
                            } else if (eventType == 4 && tagName != null) {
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
                // Defaults are stored asynchronously, so they may not be readable right after the
                // constructor returns.
                remoteConfig.setDefaultsAsync(map);
                return;
            }
            default:
                this.target = new AtomicLong();
                return;
        }
    }

    /**
     * Files in the no-backup directory are not restored by Android backup, while shared
     * preferences can be. A missing marker file next to non-empty preferences means the stored
     * values predate this install's files, so they are cleared. If createNewFile returns false
     * because the file appeared meanwhile, nothing is cleared; an IOException is only logged.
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
                    // Same lock as the synchronized clearPreferences, so the emptiness check and
                    // the clear use one monitor.
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.getMessage();
                }
            }
        }
    }
}
