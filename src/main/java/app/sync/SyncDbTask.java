/*
 * Applies remotely fetched data to the local stores on a background thread. doInBackground chooses
 * one routine by database file name: settings go into preferences through AccountStore, progress
 * rows are merged into the progress table and can add idioms to the question set kept by
 * IdiomsData, and test rows overwrite the tests table. Any text collected in message is shown in
 * the supplied Toast by onPostExecute, and only the progress routine sets it.
 */
package app.sync;

import app.stats.IdiomsData;

import app.analytics.Analytics;

import app.ads2.AccountStore;

import app.hints.IdiomsDatabaseHelper;

import app.model.Idiom;

import app.languages.Language;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SyncDbTask extends AsyncTask<Void, Void, Void> {
    /**
     * Cast to Map<String, Object> by every routine: scalar values by key for settings, and a map
     * whose values are row maps for progress and tests; numbers are read as Long.
     */
    public final Object data;
    public final String databaseName;
    public final int databaseVersion;
    public final String tableName;
    public final Toast toast;
    public final Context context;
    /**
     * Stays empty unless a routine appends to it, which keeps onPostExecute from showing the
     * toast.
     */
    public String message = "";

    public SyncDbTask(Context context, String databaseName, int databaseVersion, String tableName, Object data, Toast toast) {
        this.context = context;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
        this.tableName = tableName;
        this.data = data;
        this.toast = toast;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Unrecognised names fall through and do nothing, and a null name throws
        // NullPointerException as any string switch does.
        switch (databaseName) {
            case "idioms_settings.db":
                syncSettings();
                break;
            case "idioms_words_progress.db":
                syncProgress();
                break;
            case "idioms_tests.db":
                syncTests();
                break;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // An empty message means nothing to report, so the toast is left untouched.
        if (!message.equals("")) {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * One try covers every step, so a missing key or wrong type stops the rest while earlier
     * preferences stay applied. Numeric settings arrive as Long and are narrowed to int.
     */
    public synchronized void syncSettings() {
        @SuppressWarnings("unchecked")
        Map<String, Object> dataMap = (Map<String, Object>) data;
        AccountStore store = AccountStore.getInstance(context);
        try {
            // learning speed
            long value = (long) dataMap.get("learningSpeed");
            int learningSpeed = (int) value;
            store.preferences.edit().putInt("learning_speed", learningSpeed).apply();

            // frequency of lessons
            value = (long) dataMap.get("lessonsFrequently");
            int lessonsFrequently = (int) value;
            store.preferences.edit().putInt("lesson_frequency", lessonsFrequently).apply();

            boolean isSoundEffects = (boolean) dataMap.get("isSoundEffects");
            store.preferences.edit().putBoolean("sound_effects", isSoundEffects).apply();

            boolean isVibrate = (boolean) dataMap.get("isVibrate");
            store.preferences.edit().putBoolean("vibration", isVibrate).apply();

            Boolean isSendNotifications = (Boolean) dataMap.get("isSendNotifications");
            store.setSendNotifications(isSendNotifications);

            String lang = (String) dataMap.get("lang");
            // Stays null when no Language code equals lang, including when lang is absent, and
            // null is then passed to setLanguage.
            Language language = null;
            for (Language item : Language.values()) {
                if (item.code.equals(lang)) {
                    language = item;
                    break;
                }
            }
            store.setLanguage(language);

            ArrayList<ArrayList> schedule = new ArrayList<>();
            @SuppressWarnings("unchecked")
            Map<String, Object> scheduleMap = (Map<String, Object>) dataMap.get("schedule");
            // Reads keys "0", "1", ... up to the current schedule size; e.g. size 7 reads "0" to
            // "6". A missing key adds null, and a failed cast or a null scheduleMap stops the
            // loop, so setSchedule receives only the entries read so far.
            for (int i = 0; i < store.getSchedule().size(); i++) {
                try {
                    schedule.add((ArrayList) scheduleMap.get(Integer.toString(i)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    break;
                }
            }
            store.setSchedule(schedule);
        } catch (Exception ex) {
            // write the failure to the crash log
            Analytics.getInstance().log("Exception in SyncDBRead.syncDBSettings()");
        }
    }

    /**
     * Opens the progress database under the given name and version plus the fixed words database,
     * and queries both tables whole. Each remote row's _id is used directly as a cursor position,
     * so position N must hold the record with _id N.
     */
    public synchronized void syncProgress() {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) this.data;
        IdiomsDatabaseHelper appDbProgress = new IdiomsDatabaseHelper(context, databaseName, databaseVersion);
        SQLiteDatabase dbProgress = appDbProgress.getWritableDatabase();
        Cursor cursorProgress = dbProgress.query(tableName, null, null, null, null, null, null);
        IdiomsDatabaseHelper appDbWords = new IdiomsDatabaseHelper(context, "idioms_words.db", 1);
        SQLiteDatabase dbWords = appDbWords.getWritableDatabase();
        Cursor cursorWords = dbWords.query("table_words", null, null, null, null, null, null);

        // Both tables must have rows; otherwise no entry is merged, but the cursors are still
        // closed and the message is still set.
        if (cursorProgress.moveToFirst() && cursorWords.moveToFirst()) {
            Calendar today = Calendar.getInstance();
            // The question set is loaded here, extended inside the loop, and written back after
            // it.
            IdiomsData.loadData(context);
            HashSet<Idiom> questionIds = IdiomsData.instance.questionIds;
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                try {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> row = (Map<String, Object>) entry.getValue();
                    ContentValues cv = new ContentValues();

                    // When _id is beyond the last row the move fails, the reads below throw, and
                    // the catch skips that entry.
                    cursorProgress.moveToPosition(((Long) row.get("_id")).intValue());

                    long repeatCalc = (long) row.get("repeat_calc");
                    long firstRepeatDate = (long) row.get("first_repeat_date");
                    long localRepeatCalc = cursorProgress.getLong(cursorProgress.getColumnIndex("repeat_calc"));
                    long localFirstRepeatDate = cursorProgress.getLong(cursorProgress.getColumnIndex("first_repeat_date"));

                    // The remote row wins when its repeat count is higher. If the local first date
                    // is later by under 7 whole days, the two counts are summed; e.g. local 3,
                    // remote 5, local 2 days later stores 8, while 10 days later stores 5.
                    if (localRepeatCalc < repeatCalc) {
                        if (localFirstRepeatDate > firstRepeatDate && ((localFirstRepeatDate - firstRepeatDate) / 24 / 3600 / 1000 < 7))
                            cv.put("repeat_calc", localRepeatCalc + repeatCalc);
                        else
                            cv.put("repeat_calc", repeatCalc);
                        // requireNonNull turns a missing remote field into an exception, so that
                        // entry is abandoned before any update.
                        Long isLearning = (Long) row.get("is_learning");
                        Objects.requireNonNull(isLearning);
                        cv.put("is_learning", isLearning);
                        Long date = (Long) row.get("first_repeat_date");
                        Objects.requireNonNull(date);
                        cv.put("first_repeat_date", date);
                        date = (Long) row.get("mastered_date");
                        Objects.requireNonNull(date);
                        cv.put("mastered_date", date);
                        date = (Long) row.get("next_repeat_date");
                        Objects.requireNonNull(date);
                        cv.put("next_repeat_date", date);
                        String table = tableName;
                        String whereClause = "_id = ?";
                        long rowId = (long) row.get("_id");
                        String[] whereArgs = {Integer.toString((int) rowId)};
                        dbProgress.update(table, cv, whereClause, whereArgs);
                    } else if (cursorProgress.getLong(cursorProgress.getColumnIndex("is_learning")) != (long) row.get("is_learning")) {
                        Long isLearning = (Long) row.get("is_learning");
                        Objects.requireNonNull(isLearning);
                        cv.put("is_learning", isLearning);
                        String table = tableName;
                        String whereClause = "_id = ?";
                        long rowId = (long) row.get("_id");
                        String[] whereArgs = {Integer.toString((int) rowId)};
                        dbProgress.update(table, cv, whereClause, whereArgs);
                    }

                    // закладываем временную последовательность для апдейта вопросов
                    Calendar repeatCal = Calendar.getInstance();

                    // The offset is picked from the remote repeat count, not the merged one. For
                    // example, count 2 at 09:30 gives 08:30 on the same day, so the idiom is
                    // added, while at 00:30 it falls on the previous day and is not.
                    if (repeatCalc < 4)
                        repeatCal.add(Calendar.HOUR, -1);
                    else if (repeatCalc == 4)
                        repeatCal.add(Calendar.HOUR, -8);
                    else if (repeatCalc == 5)
                        repeatCal.add(Calendar.DAY_OF_YEAR, -1);
                    else if (repeatCalc == 6)
                        repeatCal.add(Calendar.DAY_OF_YEAR, -2);
                    else if (repeatCalc == 7)
                        repeatCal.add(Calendar.DAY_OF_YEAR, -3);
                    else if (repeatCalc == 8)
                        repeatCal.add(Calendar.DAY_OF_YEAR, -5);
                    else if (repeatCalc == 9)
                        repeatCal.add(Calendar.DAY_OF_YEAR, -7);
                    else if (repeatCalc == 10)
                        repeatCal.add(Calendar.DAY_OF_YEAR, -14);
                    else if (repeatCalc == 11)
                        repeatCal.add(Calendar.DAY_OF_YEAR, -21);
                    else
                        repeatCal.add(Calendar.MONTH, -1);

                    // Only day of year is compared, not the year.
                    if (repeatCal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                        cursorWords.moveToPosition(((Long) row.get("_id")).intValue());
                        // Both cursors now sit at the entry's position, so the idiom is read from
                        // its word row and its progress row together.
                        Idiom idiom = Idiom.read(cursorWords, cursorProgress, null, null);
                        questionIds.add(idiom);
                    }
                } catch (Exception ex) {
                    // Failures are recorded per entry, and the loop goes on with the next one.
                    Analytics.getInstance().recordException(ex);
                }
            }
            IdiomsData.instance.questionIds = questionIds;
            IdiomsData.saveData(context);
        }
        // Cursors are closed before their helpers, and this runs whether or not any entry merged.
        cursorProgress.close();
        appDbProgress.close();
        cursorWords.close();
        appDbWords.close();

        // Appended once the method reaches its end, even when no entry was updated.
        message = message + ("Synchronization has been done successfully!");
    }

    /**
     * Skips a remote row only when the local last_time is at least as recent and the remote
     * is_open is 0. Otherwise all nine columns are overwritten with remote values; e.g. local 100,
     * remote 90, is_open 1 still overwrites. No message is set, so no toast follows.
     */
    private synchronized void syncTests() {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) this.data;
        IdiomsDatabaseHelper appDbTests = new IdiomsDatabaseHelper(context, databaseName, databaseVersion);
        SQLiteDatabase dbTests = appDbTests.getReadableDatabase();
        Cursor cursorTests = dbTests.query(tableName, null, null, null, null, null, null);

        if (cursorTests.moveToFirst()) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                try {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> row = (Map<String, Object>) entry.getValue();
                    ContentValues cv = new ContentValues();

                    cursorTests.moveToPosition(((Long) row.get("_id")).intValue());

                    long localLastTime = cursorTests.getLong(cursorTests.getColumnIndex("last_time"));
                    long syncedLastTime = (long) row.get("last_time");
                    long isOpen = (long) row.get("is_open");
                    if (localLastTime >= syncedLastTime && isOpen == 0) continue;

                    // A missing field throws before the update, so a row is written either fully
                    // or not at all.
                    Long value = (Long) row.get("is_open");
                    Objects.requireNonNull(value);
                    cv.put("is_open", value);
                    value = (Long) row.get("first_time");
                    Objects.requireNonNull(value);
                    cv.put("first_time", value);
                    value = (Long) row.get("last_time");
                    Objects.requireNonNull(value);
                    cv.put("last_time", value);
                    value = (Long) row.get("test_time");
                    Objects.requireNonNull(value);
                    cv.put("test_time", value);
                    value = (Long) row.get("score");
                    Objects.requireNonNull(value);
                    cv.put("score", value);
                    value = (Long) row.get("questions");
                    Objects.requireNonNull(value);
                    cv.put("questions", value);
                    value = (Long) row.get("right_answers");
                    Objects.requireNonNull(value);
                    cv.put("right_answers", value);
                    value = (Long) row.get("right_answers_in_row");
                    Objects.requireNonNull(value);
                    cv.put("right_answers_in_row", value);
                    value = (Long) row.get("speed");
                    Objects.requireNonNull(value);
                    cv.put("speed", value);

                    // The row is matched by its _id, passed as the decimal string of its int
                    // value.
                    dbTests.update(tableName, cv, "_id = ?", new String[]{Integer.toString(((Long) row.get("_id")).intValue())});

                } catch (Exception ex) {
                    // write the failure to the crash log
                    Analytics.getInstance().log("Exception in SyncDBRead.syncDBTests()");
                }
            }
        }
        // The cursor and helper are closed even when the table was empty.
        cursorTests.close();
        appDbTests.close();
    }
}
