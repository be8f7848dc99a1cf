// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement local store; bodies return defaults.)
package measurement;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class MeasurementStore {
    public Object appClient;
    public MeasurementEngine parentEngine;

    public List getBatches(String appId, BatchRequest request, int limit) {
        return new ArrayList();
    }

    public void assertThread() {
    }

    public void assertReady() {
    }

    public SQLiteDatabase database() {
        throw new SQLiteException("no store");
    }

    public long queryLong(String sql, String[] args, long fallback) {
        return fallback;
    }

    public void backfillEvents(String appId, long since, Object filter, Bundle params) {
    }
}
