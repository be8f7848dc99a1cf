/*
 * Keeps one process-wide set of question, test, answer, record and bookmark collections, created
 * empty at class load and replaced as a whole when loadData reads "idiomsData.ser" from the app's
 * private files. saveData writes the current instance back to that file with Java serialization,
 * so a save followed by a load round-trips the object graph. Both methods are synchronized on the
 * class, so a load and a save never overlap. Read and write failures are dropped silently.
 * updateTestField works apart from the serialized state, changing one column of one row in the
 * "tests" table of an SQLite database.
 */
package app.stats;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

import app.hints.IdiomsDatabaseHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;

public final class IdiomsData
        implements Serializable {

    public ArrayList questions;
    public HashSet questionIds;
    public ArrayList tests;
    public ArrayList answers;
    public ArrayList records;
    public HashSet bookmarkIds;

    /**
     * Shared by all callers, but loadData replaces the reference, so code that kept an earlier
     * instance still holds the old object.
     */
    public static IdiomsData instance;

    static {
        ArrayList questions = new ArrayList();
        HashSet questionIds = new HashSet();
        ArrayList tests = new ArrayList();
        ArrayList answers = new ArrayList();
        ArrayList records = new ArrayList();
        HashSet bookmarkIds = new HashSet();

        // Builds the default instance with empty collections so that instance is never null, even
        // before any load or when no saved file exists yet.
        IdiomsData data = new IdiomsData();
        data.questions = questions;
        data.questionIds = questionIds;
        data.tests = tests;
        data.answers = answers;
        data.records = records;
        data.bookmarkIds = bookmarkIds;
        IdiomsData.instance = data;
    }

    public static synchronized void loadData(Context context) {
        try {
            FileInputStream fis;
            fis = context.openFileInput("idiomsData.ser");
            try (fis) {
                final ObjectInputStream in = new ObjectInputStream(fis);

                // The assignment runs only after readObject returns a whole object, so a missing
                // file (FileNotFoundException is an IOException) or an unknown class leaves the
                // current instance in place.
                IdiomsData.instance = (IdiomsData) in.readObject();
                in.close();
                fis.close();
            }
        } catch (IOException | ClassNotFoundException ignored) {
        }
    }

    public static synchronized void saveData(Context context) {
        try {

            FileOutputStream fos;
            fos = context.openFileOutput("idiomsData.ser", Context.MODE_PRIVATE);
            try (fos) {
                final ObjectOutputStream out = new ObjectOutputStream(fos);
                // Serializes the whole graph reachable from instance; if another thread changes
                // one of the collections while writeObject walks it, the
                // ConcurrentModificationException is swallowed like an IOException.
                out.writeObject(IdiomsData.instance);
                out.close();
                fos.close();
            }
        } catch (IOException | ConcurrentModificationException ignored) {
        }
    }

    /**
     * Sets column fieldName of the "tests" row whose _id equals id. Nothing changes if no such
     * row exists, and any exception is swallowed.
     */
    public static void updateTestField(FragmentActivity activity, String fieldName, int id, long value) {
        try {
            IdiomsDatabaseHelper helper = new IdiomsDatabaseHelper(
                    activity,
                    "idioms_tests.db", 1);

            SQLiteDatabase database = helper.getWritableDatabase();
            String[] args = new String[1];
            args[0] = Integer.toString(id);

            // This query only checks that a row with the given _id exists before the update; none
            // of its columns are read.
            Cursor cursor =
                    database.query(
                            "tests", // use the tests table
                            null,
                            "_id = ?",
                            args,
                            null,
                            null,
                            null);

            if (cursor.moveToFirst()) {
                ContentValues testValues = new ContentValues();
                testValues.put(fieldName, value);
                String[] testId = new String[1];
                testId[0] = Integer.toString(id);
                // fieldName is used directly as the column name, and value is stored as a long;
                // the id is bound through the "_id = ?" argument.
                database.update("tests", testValues, "_id = ?", testId);
            }

            cursor.close();
            helper.close();

        } catch (Exception ignored) {
        }
    }

}
