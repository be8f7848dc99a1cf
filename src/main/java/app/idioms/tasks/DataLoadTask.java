/*
 * Runs one of two background jobs, picked by the constructor. Type 0 is built from a MainActivity
 * and applies packed field edits to table_words in idioms_words.db. Type 1 is built from an
 * AdRequestState: it waits briefly for a signals provider, builds a URL from the request
 * parameters and loads that URL into the state's WebView. doInBackground and onPostExecute both
 * switch on type, and any value other than 0 takes the second path. applyUpdate is the per-field
 * step of the first job.
 */
package app.idioms.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import app.dialogs2.SdkMappings;
import app.hints.IdiomsDatabaseHelper;

import com.veltario.idioms.MainActivity;
import com.google.android.gms.internal.ads.zzava;
import com.google.android.gms.internal.ads.zzavb;
import com.google.android.gms.internal.ads.zzbdx;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import adparams.AdRequestParams;

import adrequests.AdRequestState;

import logging.AdLogger;

public final class DataLoadTask
        extends AsyncTask {

    public final int type;
    /**
     * Holds the constructor argument, which each branch casts back to MainActivity or
     * AdRequestState, so it must match type.
     */
    public final Object target;

    public DataLoadTask(MainActivity parent) {
        super();
        this.type = 0;
        this.target = parent;
    }

    public DataLoadTask(AdRequestState parent) {
        super();
        this.type = 1;
        this.target = parent;
    }

    /**
     * Splits val on ':'. The first field names the column (exactly idiom, or any name containing
     * meaning_ or example_) and the last field is the value, so "meaning_0:to give up" writes "to
     * give up" into meaning_0 and "idiom:a:b" writes "b". A field that matches none of these, such
     * as the bare position number that doInBackground also passes in, is ignored. The write
     * happens only when the cursor's current row holds a different value.
     */
    public static void applyUpdate(SQLiteDatabase db, Cursor cursor, String id, String val) {
        String[] field = val.split(":");
        if (field[0].equals("idiom")) {
            String newValue = field[field.length - 1];
            // Any exception, such as a column the cursor lacks or a null stored value, is printed
            // and drops only this field.
            try {
                if (!cursor.getString(cursor.getColumnIndex("idiom")).equals(newValue)) {
                    ContentValues values = new ContentValues();
                    values.put("idiom", newValue);
                    db.update("table_words", values, "_id = ?", new String[]{id});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (field[0].contains("meaning_")) {
            String column = field[0];
            String newValue = field[field.length - 1];
            try {
                if (!cursor.getString(cursor.getColumnIndex(column)).equals(newValue)) {
                    ContentValues values = new ContentValues();
                    values.put(column, newValue);
                    db.update("table_words", values, "_id = ?", new String[]{id});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (field[0].contains("example_")) {
            String column = field[0];
            String newValue = field[field.length - 1];
            try {
                if (!cursor.getString(cursor.getColumnIndex(column)).equals(newValue)) {
                    ContentValues values = new ContentValues();
                    values.put(column, newValue);
                    db.update("table_words", values, "_id = ?", new String[]{id});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.type) {
            case 0: {
                // Only params[0] is read. It holds entries separated by ';', each a row position
                // followed by '~'-separated column:value fields; for example "2~idiom:break a
                // leg~meaning_0:good luck" moves to row 2 and applies both fields with id "2".
                String[] updates = (String[]) params;
                try {
                    String[] ids = updates[0].split(";");
                    IdiomsDatabaseHelper idiomsDatabase = new IdiomsDatabaseHelper((MainActivity) this.target, "idioms_words.db", 1);
                    try (idiomsDatabase) {
                        SQLiteDatabase mDb = idiomsDatabase.getWritableDatabase();
                        for (String val : ids) {
                            String[] vals = val.split("~");
                            int position = Integer.parseInt(vals[0]);
                            // A fresh query for each entry lets that entry see the rows as earlier
                            // entries left them.
                            Cursor cursor = mDb.query("table_words", null, null, null, null, null, null);
                            try (cursor) {
                                // A position outside the result set skips the entry. A non-numeric
                                // position throws at parseInt, and the outer catch then abandons
                                // every remaining entry.
                                if (cursor.moveToPosition(position)) {
                                    for (String v : vals) {
                                        applyUpdate(mDb, cursor, "" + position, v);
                                    }
                                }
                                cursor.close();
                            }
                        }
                        idiomsDatabase.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            default: {
                AdRequestState adRequest = (AdRequestState) this.target;
                try {
                    // Waits at most one second; on interruption, failure or timeout the error is
                    // logged and signalsProvider keeps its previous value.
                    Object objectSignalProvider = adRequest.getSignalsFuture.get(1000L, TimeUnit.MILLISECONDS);
                    adRequest.signalsProvider = (zzava) objectSignalProvider;
                } catch (InterruptedException interruptionException) {
                    AdLogger.log(5);
                } catch (ExecutionException executionException) {
                    AdLogger.log(5);
                } catch (TimeoutException timeoutException) {
                    AdLogger.log(5);
                }
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme("https://").appendEncodedPath((String) zzbdx.zzd.zze());
                AdRequestParams adRequestParams = adRequest.requestParams;
                uriBuilder.appendQueryParameter("query", (String) adRequestParams.query);
                uriBuilder.appendQueryParameter("pubId", (String) adRequestParams.publisherId);
                uriBuilder.appendQueryParameter("mappver", (String) adRequestParams.appVersion);
                // TreeMap iterates its keys in sorted order, so the extra parameters follow the
                // three fixed ones alphabetically.
                TreeMap map = (TreeMap) adRequestParams.extras;
                Iterator iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    uriBuilder.appendQueryParameter(key, (String) map.get(key));
                }
                Uri uri = uriBuilder.build();
                zzava signalProvider = adRequest.signalsProvider;
                // When a provider is present, the URI is replaced by the provider's result; if
                // that call throws zzavb, the unmodified URI is kept.
                if (signalProvider != null) {
                    try {
                        uri = signalProvider.zzb(uri, adRequest.context);
                    } catch (zzavb e5) {
                        AdLogger.log(5);
                    }
                }
                return SdkMappings.concat3(adRequest.zzq(), "#", uri.getEncodedQuery());
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.type) {
            case 0:
                super.onPostExecute(result);
                return;
            default:
                String url = (String) result;
                WebView webView = ((AdRequestState) this.target).webView;
                // Nothing loads when the state has no WebView or no URL string was produced.
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                return;
        }
    }
}
