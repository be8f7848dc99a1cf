/*
 * Loads idiom progress and points the three level groups at the lists IdiomsProgress holds.
 * Because these are shared references, changes made through either side are seen by both.
 */
package k3;

import android.content.Context;

import java.util.ArrayList;

import app.stats.IdiomsProgress;

/**
 * The idioms of each level as groups of row positions (one group per topic), as IdiomsProgress
 * holds them after loading: answeredIds, wrongIds and reviewIds are the basic, intermediate and
 * advanced groups.
 */
public final class WordRepository {
    public static final class Groups {
        public ArrayList<ArrayList<Integer>> basic;
        public ArrayList<ArrayList<Integer>> intermediate;
        public ArrayList<ArrayList<Integer>> advanced;
    }

    /**
     * The group lists stay null until load has run.
     */
    public static Groups groups = new Groups();

    public static void load(Context context) {
        IdiomsProgress.loadProgress(context);
        groups.basic = IdiomsProgress.instance.answeredIds;
        groups.intermediate = IdiomsProgress.instance.wrongIds;
        groups.advanced = IdiomsProgress.instance.reviewIds;
    }
}
