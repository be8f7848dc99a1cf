package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.veltario.idioms.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One class plays many roles, and each method casts target to the type its role needs. An instance
 * only works for methods that match what target holds.
 */
public class RatePrefs {

    public static RatePrefs instance;
    public Object target;

    /**
     * n picks the container. 6 gives the 4-byte buffer that updateDigest needs, 9 gives the empty
     * list the transcoder lookups walk, and any other value gives a map.
     */
    public RatePrefs(int n) {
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
     * Synchronized so that racing first calls build only one instance. Later calls ignore their
     * context and return the same preferences.
     */
    public static synchronized RatePrefs getInstance(Context context) {
        if (instance == null) {
            RatePrefs prefs = new RatePrefs();
            prefs.target = context.getSharedPreferences("rate_dialog_prefs", 0);
            instance = prefs;
        }
        return instance;
    }

    public void updateDigest(byte[] bytes, Object value, MessageDigest digest) {
        Integer integer = (Integer) value;
        // A null value adds nothing to the digest, not even the bytes.
        if (integer == null) {
            return;
        }
        digest.update(bytes);
        // The buffer is shared, so it is locked and rewound before each write. Without the rewind,
        // the second putInt would overflow the 4 bytes. The write is big-endian, so 1 adds 00 00
        // 00 01.
        synchronized ((ByteBuffer) target) {
            ((Buffer) (ByteBuffer) target).position(0);
            digest.update(((ByteBuffer) target).putInt(integer.intValue()).array());
        }
    }

    public void onStateChanged(int duration) {
    }

    public void onScrolled(int duration, float progress) {
    }

    public void onSelected(int duration) {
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
            for (Object key : logs.keySet()) {
                body.append(key).append(": ").append(logs.get(key)).append('\n');
            }
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.bug_report_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Bug report");
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        activity.startActivity(Intent.createChooser(intent, "Bug report"));
    }
}
