/*
 * Keeps one shared snapshot of learning progress: per-level counts, id lists, a streak, the
 * current level, per-mode statistics and seven daily counters. The static initializer builds
 * defaults, and loadProgress can swap in an instance deserialized from "idiomsProgressData.ser",
 * printing the stack trace and keeping the current one when reading fails. getStats,
 * getCalculatedStats and getLearnedWordsStats read the current instance's fields to produce
 * per-mode maps, a learned-or-mastered percentage and a day-by-day series.
 */
package app.stats;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.Triple;

public final class IdiomsProgress implements Serializable {

    public ArrayList levels;
    public int totalIdioms;
    public ArrayList answeredIds;
    public ArrayList wrongIds;
    public ArrayList reviewIds;
    public int streak;
    public int currentLevel;
    public HashMap stats;
    public int[] dayCorrect;
    public int[] dayQuestions;

    public static IdiomsProgress instance;

    static {
        // initialize level 1 -> level 3
        ItemList levels = new ItemList();
        // Each level is a three-element list read by getCalculatedStats as index 0 total, index 1
        // learned, index 2 mastered; level 1 starts at 200 total with nothing learned or mastered.
        ItemList level1 = new ItemList();
        level1.add(200);
        level1.add(0);
        level1.add(0);

        levels.add(level1);
        ItemList level2 = new ItemList();
        level2.add(500);
        level2.add(0);
        level2.add(0);

        levels.add(level2);
        ItemList level3 = new ItemList();
        level3.add(1370);
        level3.add(0);
        level3.add(0);
        levels.add(level3);

        ArrayList answeredIds = new ArrayList();
        ArrayList wrongIds = new ArrayList();
        ArrayList reviewIds = new ArrayList();
        int streak = 0;
        int currentLevel = 0;
        // Equals the sum of the level totals: 200 + 500 + 1370 = 2070.
        int totalIdioms = 2070;

        // Seven daily slots, one per day of the last week; getLearnedWordsStats treats index 0 as
        // today and index 6 as six days ago.
        int[] dayCorrect = {0, 0, 0, 0, 0, 0, 0};
        int[] dayQuestions = {0, 0, 0, 0, 0, 0, 0};

        // Both mode maps start with the same seven keys set to 0, and stats keys them as "meaning"
        // and "context".
        ProgressMap meaning = new ProgressMap();
        meaning.put("score", 0);
        meaning.put("questions", 0);
        meaning.put("right_answers", 0);
        meaning.put("right_answers_in_row", 0);
        meaning.put("speed", 0);
        meaning.put("passed", 0);
        meaning.put("total", 0);

        ProgressMap context = new ProgressMap();
        context.put("score", 0);
        context.put("questions", 0);
        context.put("right_answers", 0);
        context.put("right_answers_in_row", 0);
        context.put("speed", 0);
        context.put("passed", 0);
        context.put("total", 0);

        ProgressMap stats = new ProgressMap();
        stats.put("meaning", meaning);
        stats.put("context", context);

        IdiomsProgress progress = new IdiomsProgress();
        progress.levels = levels;
        progress.answeredIds = answeredIds;
        progress.wrongIds = wrongIds;
        progress.reviewIds = reviewIds;
        progress.streak = streak;
        progress.currentLevel = currentLevel;
        progress.totalIdioms = totalIdioms;
        progress.dayCorrect = dayCorrect;
        progress.dayQuestions = dayQuestions;
        progress.stats = stats;
        IdiomsProgress.instance = progress;
    }

    public final HashMap getStats(String type) {
        // Returns the inner map for one mode, such as "meaning"; a type with no entry gives null.
        return (HashMap) stats.get(type);
    }

    /**
     * (percent of all idioms learned or mastered, words learned, words mastered), summed over the
     * three levels.
     */
    public final Triple<Integer, Integer, Integer> getCalculatedStats(Context context) {
        int total = 0;
        int learned = 0;
        int mastered = 0;
        for (Object level : levels) {
            // Casts assume every level entry is a list whose first three elements are Integers.
            total += (Integer) ((ArrayList) level).get(0);
            learned += (Integer) ((ArrayList) level).get(1);
            mastered += (Integer) ((ArrayList) level).get(2);
        }
        // Integer division truncates: with 2070 total, 100 learned and 50 mastered, 150 * 100 /
        // 2070 gives 7; a zero total returns 0 instead of dividing by zero.
        int percent = total > 0 ? (learned + mastered) * 100 / total : 0;
        return new Triple<>(percent, learned, mastered);
    }

    /**
     * Words learned on each of the last seven days, oldest first, labelled with the weekday.
     * dayCorrect[0] is today.
     */
    public final ArrayList<Pair<String, Float>> getLearnedWordsStats() {
        // "EEE" formats the abbreviated weekday name in the default locale.
        SimpleDateFormat weekday = new SimpleDateFormat("EEE");
        ArrayList<Pair<String, Float>> points = new ArrayList<>();
        // Counts i down from 6 to 0 so the oldest day comes first; for i = 6 the calendar moves
        // back six days and pairs that weekday with dayCorrect[6].
        for (int i = dayCorrect.length - 1; i >= 0; i--) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -i);
            points.add(new Pair<>(weekday.format(day.getTime()), (float) dayCorrect[i]));
        }
        return points;
    }

    public static final class State {
        /**
         * Gives the all-zero triple with the same shape as getCalculatedStats.
         */
        public static Triple<Integer, Integer, Integer> emptyCalculatedStats() {
            return new Triple<>(0, 0, 0);
        }
    }

    public static synchronized void loadProgress(Context context) {
        try {
            FileInputStream fis;
            fis = context.openFileInput("idiomsProgressData.ser");
            try (fis) {
                ObjectInputStream in = new ObjectInputStream(fis);

                // Replaces the instance only once a full object has been read; on an IOException
                // or ClassNotFoundException the current instance, initially the defaults, stays.
                IdiomsProgress.instance = (IdiomsProgress) in.readObject();
                in.close();
                fis.close();
            }
        } catch (IOException i) {
            i.printStackTrace();
        } catch (ClassNotFoundException c) {
            c.printStackTrace();
        }
    }

}
