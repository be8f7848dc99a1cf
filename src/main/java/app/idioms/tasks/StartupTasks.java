/*
 * Runs when the intro starts. It loads the saved IdiomsData, tops up its question queue from the
 * progress database and saves it, then hands the statistics rebuild to a background task. Idioms
 * are read by walking progress rows in _id order and moving the words cursor to the position given
 * by each _id, so the two tables must stay aligned by row. IdiomsData.instance is the shared
 * state, and loadData must fill it before topUpQuestions reads it.
 */
package app.idioms.tasks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.ads2.AccountStore;
import app.hints.IdiomsDatabaseHelper;
import app.model.Idiom;
import app.stats.IdiomsData;

import com.veltario.idioms.lessons.Lesson0Activity;

/**
 * Work started when the intro opens: the progress statistics are rebuilt from the databases in
 * the background, so the main screen finds them ready, and the queue of new idioms is filled, so
 * the intro's end and the lessons find the next lesson's words.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void run(Context context) {
        // The top-up runs first: on a fresh install it copies the idiom databases, which the
        // background task then only opens.
        IdiomsData.loadData(context);
        topUpQuestions(context);
        IdiomsData.saveData(context);
        // Given the application context, so the background task keeps no reference to the calling
        // screen.
        new ProgressStatsTask(context.getApplicationContext()).execute();
    }

    /**
     * Tops up IdiomsData.questions, when it holds fewer idioms than a lesson takes, with idioms of
     * the learning set that were never repeated.
     */
    public static ArrayList topUpQuestions(Context context) {
        // Works on the shared list itself, so additions are visible to every reader of
        // IdiomsData.instance, and the same list is returned.
        ArrayList questions = IdiomsData.instance.questions;
        // Only a queue shorter than learningSpeed is filled, and then every matching idiom is
        // added, not just enough to reach that count. With learningSpeed 5, 2 idioms queued and 40
        // unrepeated learning idioms, none of them already queued, the queue grows to 42.
        if (questions.size() < AccountStore.getInstance(context).learningSpeed()) {
            // Integer.MAX_VALUE lifts the size limit of loadProgressWords, so all rows with
            // is_learning 1 and repeat_calc 0 are read.
            for (Object idiom : loadProgressWords(context, Integer.MAX_VALUE, "is_learning = ? AND repeat_calc = ?", "1", "0")) {
                // An idiom already queued under the same id is skipped, so a repeated top-up adds
                // no duplicates.
                if (Lesson0Activity.indexOf(questions, ((Idiom) idiom).id) < 0) {
                    questions.add(idiom);
                }
            }
        }
        return questions;
    }

    /**
     * Reads up to max idioms of the enabled levels whose progress rows match the selection, in _id
     * order. The _id of a row is its position in table_words.
     */
    public static ArrayList loadProgressWords(Context context, int max, String selection, String... args) {
        AccountStore prefs = AccountStore.getInstance(context);
        ArrayList list = new ArrayList();
        IdiomsDatabaseHelper wordsHelper = new IdiomsDatabaseHelper(context, "idioms_words.db", 1);
        // The words table is read with no selection or order, so a cursor position is a row's
        // place in the order the database returns it.
        Cursor words = wordsHelper.getReadableDatabase().query("table_words", null, null, null, null, null, null);
        IdiomsDatabaseHelper progressHelper = new IdiomsDatabaseHelper(context, "idioms_words_progress.db", 1);
        SQLiteDatabase progressDb = progressHelper.getReadableDatabase();
        Cursor progress = progressDb.query("table_words_progress", null, selection,
                args, null, null, "_id");
        // Stops at max idioms or at the last progress row; rows left out below don't count toward
        // max.
        while (list.size() < max && progress.moveToNext()) {
            // A progress _id past the last words row makes moveToPosition fail, and that row is
            // skipped.
            if (words.moveToPosition(progress.getInt(progress.getColumnIndex("_id")))) {
                Idiom idiom = Idiom.read(words, progress, null, null);
                // A null from Idiom.read and idioms of levels turned off in AccountStore are both
                // left out.
                if (idiom != null && prefs.isLevelEnabled(idiom.level)) {
                    list.add(idiom);
                }
            }
        }
        // Every call opens both databases and closes the cursors and helpers here before
        // returning.
        progress.close();
        progressHelper.close();
        words.close();
        wordsHelper.close();
        return list;
    }
}
