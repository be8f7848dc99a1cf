/*
 * Rebuilds the shared IdiomsProgress.instance in the background from three SQLite files and saves
 * it to a private file. doInBackground fixes the order of steps. initDayCalendars sets the date
 * format and the last seven days, then loadWordProgress walks the words and their progress rows to
 * count totals and learned and mastered words, per level and per day. hasPendingUpdates compares
 * those totals with the grouped id lists, and only when a level falls short does loadLevelIds
 * regroup word ids by level and topic through groupByTopic. loadTestStats then sums the tests
 * table, the instance is serialized under a lock on IdiomsProgress.class, and onPostExecute pushes
 * it to the optional LiveData.
 */
package app.idioms.tasks;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import app.hints.IdiomsDatabaseHelper;
import app.stats.IdiomsProgress;
import app.stats.ProgressMap;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class ProgressStatsTask
        extends AsyncTask {

    /**
     * Used to open the three databases, read the locale and write the saved file.
     */
    public final Context context;
    /**
     * Per-level word totals written by loadWordProgress and read by hasPendingUpdates; they stay
     * zero until loadWordProgress runs.
     */
    public int basicTotal = 0;
    public int intermediateTotal = 0;
    public int advancedTotal = 0;
    /**
     * Index i counts words whose first repeat date (learnedPerDay) or mastery date
     * (masteredPerDay) falls on days[i]. doInBackground hands both arrays to the instance as
     * dayCorrect and dayQuestions.
     */
    public final int[] learnedPerDay = new int[7];
    public final int[] masteredPerDay = new int[7];
    public final Calendar[] days = new Calendar[7];
    /**
     * Null until initDayCalendars runs, and countByDay depends on it.
     */
    public SimpleDateFormat dateFormat;
    /** When set, receives the rebuilt instance on the main thread once the task is done. */
    public MutableLiveData<IdiomsProgress> result;

    public ProgressStatsTask(Context context) {
        this.context = context;
    }

    /**
     * Splits ids into runs of consecutive ids that share the same topic_0, reading each id as a
     * row position in cursor. Because the starting topic is a fixed string, an empty run before
     * the first real topic is dropped, while the last run is always added, even when it is empty,
     * so empty ids with a non-empty cursor give [[]]. Example: ids [3, 4, 5] whose rows have
     * topics A, A, B (neither equal to the starting string) give [[3, 4], [5]]. An empty cursor
     * yields an empty list.
     */
    public static ArrayList groupByTopic(ArrayList ids, Cursor cursor) {
        int index = 0;
        ArrayList groups = new ArrayList();
        if (cursor.moveToFirst()) {
            ArrayList group = new ArrayList();
            String currentTopic = "50 popular english idioms";
            while (index < ids.size()) {
                cursor.moveToPosition(((Integer) ids.get(index)).intValue());
                String topic = cursor.getString(cursor.getColumnIndex("topic_0"));

                if (topic.equalsIgnoreCase(currentTopic)) {
                    group.add((Integer) ids.get(index));
                } else {
                    if (group.size() > 0) {
                        groups.add(group);
                    }
                    group = new ArrayList();
                    // look at the same id again under the new topic
                    index--;
                    currentTopic = topic;
                }
                index++;
            }
            groups.add(group);
        }
        return groups;
    }

    /**
     * Compares whole calendar days as yyyy-MM-dd strings, so the time of day is ignored. A
     * timestamp from yesterday evening increments data[1], and one older than six days changes
     * nothing.
     */
    public final void countByDay(long time, int[] data) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        for (int i = 0; i < data.length; i++) {
            if (this.dateFormat.format(cal.getTime()).equals(this.dateFormat.format(this.days[i].getTime()))) {
                data[i] = data[i] + 1;
            }
        }
    }

    /**
     * Sums the sizes of all topic groups per level and returns true when any level has fewer
     * grouped ids than loadWordProgress counted words; for example, 48 grouped basic ids against a
     * basicTotal of 50 give true. answeredIds, wrongIds and reviewIds hold the basic, intermediate
     * and advanced groups, as loadLevelIds fills them.
     */
    public final boolean hasPendingUpdates() {
        boolean pending = false;
        Iterator iter = IdiomsProgress.instance.answeredIds.iterator();
        int basicCount = 0;
        while (iter.hasNext()) {
            basicCount += ((ArrayList) iter.next()).size();
        }

        Iterator iter2 = IdiomsProgress.instance.wrongIds.iterator();
        int intermediateCount = 0;
        while (iter2.hasNext()) {
            intermediateCount += ((ArrayList) iter2.next()).size();
        }

        Iterator iter3 = IdiomsProgress.instance.reviewIds.iterator();
        int advancedCount = 0;
        while (iter3.hasNext()) {
            advancedCount += ((ArrayList) iter3.next()).size();
        }

        if (basicCount < this.basicTotal || intermediateCount < this.intermediateTotal || advancedCount < this.advancedTotal) {
            pending = true;
        }
        return pending;
    }

    /**
     * Starts the meaning and context maps with seven zero counters each, then folds every tests
     * row into the map named by its part column, which must be one of those two keys. Every row
     * adds 1 to total. Only rows with right_answers above 0 add 1 to passed and add their score,
     * questions, right_answers, right_answers_in_row and speed. Example: two meaning rows, one
     * with right_answers 3 and score 30 and one with right_answers 0, give total 2, passed 1 and
     * score 30.
     */
    public final ProgressMap loadTestStats() {
        AbstractMap<String, Object> meaningStats = new ProgressMap();
        meaningStats.put("score", 0);
        meaningStats.put("questions", 0);
        meaningStats.put("right_answers", 0);
        meaningStats.put("right_answers_in_row", 0);
        meaningStats.put("speed", 0);
        meaningStats.put("passed", 0);
        meaningStats.put("total", 0);
        AbstractMap<String, Object> contextStats = new ProgressMap();
        contextStats.put("score", 0);
        contextStats.put("questions", 0);
        contextStats.put("right_answers", 0);
        contextStats.put("right_answers_in_row", 0);
        contextStats.put("speed", 0);
        contextStats.put("passed", 0);
        contextStats.put("total", 0);
        ProgressMap testStats = new ProgressMap();
        testStats.put("meaning", meaningStats);
        testStats.put("context", contextStats);
        IdiomsDatabaseHelper testsDb = new IdiomsDatabaseHelper(this.context, "idioms_tests.db", 1);
        Cursor testsCur = testsDb.getReadableDatabase().query("tests", null, null, null, null, null, null);
        if (testsCur.moveToFirst()) {
            int rightAnswers;
            do {
                rightAnswers = testsCur.getInt(testsCur.getColumnIndex("right_answers"));
                ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).put("total", ((Integer) ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).get("total")).intValue() + 1);
                if (rightAnswers > 0) {
                    ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).put("passed", ((Integer) ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).get("passed")).intValue() + 1);
                    int partScore = ((Integer) ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).get("score")).intValue();
                    int rowScore = testsCur.getInt(testsCur.getColumnIndex("score"));
                    ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).put("score", partScore + rowScore);
                    ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).put("questions", ((Integer) ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).get("questions")).intValue() + testsCur.getInt(testsCur.getColumnIndex("questions")));
                    ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).put("right_answers", ((Integer) ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).get("right_answers")).intValue() + rightAnswers);
                    ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).put("right_answers_in_row", ((Integer) ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).get("right_answers_in_row")).intValue() + testsCur.getInt(testsCur.getColumnIndex("right_answers_in_row")));
                    ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).put("speed", ((Integer) ((HashMap) testStats.get(testsCur.getString(testsCur.getColumnIndex("part")))).get("speed")).intValue() + testsCur.getInt(testsCur.getColumnIndex("speed")));
                }
            } while (testsCur.moveToNext());
        }
        testsCur.close();
        testsDb.close();
        return testStats;
    }

    /**
     * Walks both tables in lockstep, so row i of table_words must be the same word as row i of
     * table_words_progress; the walk stops at the shorter table. Each level list is [total,
     * learned, mastered]: repeat_calc above 10 counts as mastered, and 1 to 10 as learned.
     * Example: a basic word with repeat_calc 12 turns basicCounts into [1, 0, 1].
     */
    public final ArrayList loadWordProgress() {
        IdiomsDatabaseHelper idiomsDatabase = new IdiomsDatabaseHelper(this.context, "idioms_words.db", 1);
        Cursor wordsCur = idiomsDatabase.getReadableDatabase().query("table_words", null, null, null, null, null, null);
        IdiomsDatabaseHelper progressDb = new IdiomsDatabaseHelper(this.context, "idioms_words_progress.db", 1);
        Cursor progressCur = progressDb.getReadableDatabase().query("table_words_progress", null, null, null, null, null, null);
        ArrayList lists = new ArrayList();
        ArrayList basicCounts = new ArrayList(Arrays.asList(new Integer[]{0,
                0, 0}));
        ArrayList intermediateCounts = new ArrayList(Arrays.asList(new Integer[]{0,
                0, 0}));
        ArrayList advancedCounts = new ArrayList(Arrays.asList(new Integer[]{0,
                0, 0}));
        boolean moved = progressCur.moveToFirst();
        if (wordsCur.moveToFirst() && moved) {
            int[] counts;
            do {
                String level = wordsCur.getString(wordsCur.getColumnIndex("level"));
                // counts[0] marks a learned word and counts[1] a mastered one for this row; at
                // most one of them is set.
                counts = new int[]{0,
                        0};
                if (progressCur.getInt(progressCur.getColumnIndex("repeat_calc")) > 10) {
                    counts[1] = counts[1] + 1;
                    // Per-day counts are taken before the level switch, so a word with an
                    // unrecognised level still counts by day but appears in no level list.
                    countByDay(progressCur.getLong(progressCur.getColumnIndex("mastered_date")), this.masteredPerDay);
                } else if (progressCur.getInt(progressCur.getColumnIndex("repeat_calc")) > 0) {
                    counts[0] = counts[0] + 1;
                    countByDay(progressCur.getLong(progressCur.getColumnIndex("first_repeat_date")), this.learnedPerDay);
                }
                switch (level) {
                    case "intermediate":
                        intermediateCounts.set(0, ((Integer) intermediateCounts.get(0)).intValue() + 1);
                        intermediateCounts.set(1, ((Integer) intermediateCounts.get(1)).intValue() + counts[0]);
                        intermediateCounts.set(2, ((Integer) intermediateCounts.get(2)).intValue() + counts[1]);
                        break;
                    case "advanced":
                        advancedCounts.set(0, ((Integer) advancedCounts.get(0)).intValue() + 1);
                        advancedCounts.set(1, ((Integer) advancedCounts.get(1)).intValue() + counts[0]);
                        advancedCounts.set(2, ((Integer) advancedCounts.get(2)).intValue() + counts[1]);
                        break;
                    case "basic":
                        basicCounts.set(0, ((Integer) basicCounts.get(0)).intValue() + 1);
                        basicCounts.set(1, ((Integer) basicCounts.get(1)).intValue() + counts[0]);
                        basicCounts.set(2, ((Integer) basicCounts.get(2)).intValue() + counts[1]);
                        break;
                    default:
                        break;
                }
            } while (wordsCur.moveToNext() && progressCur.moveToNext());
        }
        wordsCur.close();
        idiomsDatabase.close();
        progressCur.close();
        progressDb.close();
        lists.add(basicCounts);
        lists.add(intermediateCounts);
        lists.add(advancedCounts);
        // totalIdioms, streak and currentLevel receive the sums across all levels of total,
        // learned and mastered words respectively.
        IdiomsProgress.instance.totalIdioms = (((Integer) advancedCounts.get(0)).intValue() + ((Integer) intermediateCounts.get(0)).intValue()) + ((Integer) basicCounts.get(0)).intValue();
        IdiomsProgress.instance.streak = (((Integer) advancedCounts.get(1)).intValue() + ((Integer) intermediateCounts.get(1)).intValue()) + ((Integer) basicCounts.get(1)).intValue();
        IdiomsProgress.instance.currentLevel = (((Integer) advancedCounts.get(2)).intValue() + ((Integer) intermediateCounts.get(2)).intValue()) + ((Integer) basicCounts.get(2)).intValue();
        // Kept for hasPendingUpdates, which doInBackground calls right after this method.
        this.basicTotal = ((Integer) basicCounts.get(0)).intValue();
        this.intermediateTotal = ((Integer) intermediateCounts.get(0)).intValue();
        this.advancedTotal = ((Integer) advancedCounts.get(0)).intValue();
        return lists;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The returned instance is discarded.
        FirebaseAnalytics.getInstance(this.context);

        IdiomsProgress.loadProgress(this.context);
        try {
            // Throws if there is still no instance. That exception, like any other in these steps,
            // skips the rest of the rebuild but not the save below.
            IdiomsProgress.instance.getClass();
            // Must come before loadWordProgress, whose countByDay calls read dateFormat and days.
            initDayCalendars();
            IdiomsProgress.instance.levels = loadWordProgress();
            if (hasPendingUpdates()) {
                loadLevelIds();
            }
            IdiomsProgress.instance.stats = loadTestStats();
            // The arrays are handed over, not copied, so the instance shares them with this task.
            IdiomsProgress.instance.dayCorrect = this.learnedPerDay;
            IdiomsProgress.instance.dayQuestions = this.masteredPerDay;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context appContext = this.context;
        // Serializing under the class lock keeps this write from overlapping other code that locks
        // IdiomsProgress.class. A ConcurrentModificationException from a collection that changes
        // mid-write is reported rather than thrown.
        synchronized (IdiomsProgress.class) {
            try {
                // MODE_PRIVATE replaces any previous file of this name.
                FileOutputStream fos = appContext.openFileOutput("idiomsProgressData.ser", Context.MODE_PRIVATE);
                try (fos) {
                    ObjectOutputStream out = new ObjectOutputStream(fos);
                    out.writeObject(IdiomsProgress.instance);
                    out.close();
                    fos.close();
                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            } catch (ConcurrentModificationException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads every word's _id into one of three lists by level, skipping any other level, then
     * groups each list by topic using the same cursor, which groupByTopic repositions. The groups
     * land in answeredIds (basic), wrongIds (intermediate) and reviewIds (advanced), the lists
     * that hasPendingUpdates measures.
     */
    public final void loadLevelIds() {
        IdiomsDatabaseHelper db = new IdiomsDatabaseHelper(this.context, "idioms_words.db", 1);
        Cursor cur = db.getReadableDatabase().query("table_words", null, null, null, null, null, null);
        ArrayList basicIds = new ArrayList();
        ArrayList intermediateIds = new ArrayList();
        ArrayList advancedIds = new ArrayList();
        if (cur.moveToFirst()) {
            do {
                String level = cur.getString(cur.getColumnIndex("level"));
                switch (level) {
                    case "intermediate":
                        intermediateIds.add(Integer.valueOf(cur.getInt(cur.getColumnIndex("_id"))));
                        break;
                    case "advanced":
                        advancedIds.add(Integer.valueOf(cur.getInt(cur.getColumnIndex("_id"))));
                        break;
                    case "basic":
                        basicIds.add(Integer.valueOf(cur.getInt(cur.getColumnIndex("_id"))));
                        break;
                    default:
                        break;
                }
            } while (cur.moveToNext());
        }
        IdiomsProgress.instance.answeredIds = groupByTopic(basicIds, cur);
        IdiomsProgress.instance.wrongIds = groupByTopic(intermediateIds, cur);
        IdiomsProgress.instance.reviewIds = groupByTopic(advancedIds, cur);
        cur.close();
        db.close();
    }

    /**
     * Falls back to Locale.US if the configuration cannot be read.
     * days[i] is today moved back i days.
     */
    public final void initDayCalendars() {
        Locale locale = Locale.US;
        try {
            locale = this.context.getResources().getConfiguration().locale;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fixed yyyy-MM-dd pattern lets countByDay match dates by string equality.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        int i = 0;
        while (i < this.days.length) {
            // Each slot gets a fresh Calendar holding the current time, so the slots differ only
            // by date.
            this.days[i] = Calendar.getInstance();
            this.days[i].add(Calendar.DATE, -i);
            i++;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // onPostExecute runs on the main thread, which setValue requires; with no LiveData set,
        // the rebuilt data is only saved to the file.
        if (this.result != null) {
            this.result.setValue(IdiomsProgress.instance);
        }
    }
}
