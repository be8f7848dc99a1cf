/*
 * Opens each bundled SQLite database through IdiomsDatabaseHelper and checks that their rows line
 * up by position. It then reads one word through Idiom.read and Idiom.load, and distractors
 * through IdiomQuery. The model combines rows of separate databases taken at the same position, so
 * the alignment checks guard what the reads rely on.
 */
package com.veltario.idioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ads2.AccountStore;
import app.hints.IdiomsDatabaseHelper;
import app.languages.Language;
import app.model.Idiom;
import app.model.IdiomQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shipped databases open on a fresh install and are read through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Returns a cursor over the whole table; the caller has to close it.
     */
    private Cursor all(String db, String table) {
        SQLiteDatabase database = new IdiomsDatabaseHelper(ctx, db, 1).getReadableDatabase();
        return database.query(table, null, null, null, null, null, null);
    }

    /** Every table has one row per word, in _id = position order, so cursors can walk in step. */
    private void assertAligned(Cursor c, int rows) {
        // Besides the row count, _id must equal the cursor position: the third row read has
        // position 2 and _id 2.
        assertEquals(rows, c.getCount());
        while (c.moveToNext()) {
            assertEquals(c.getPosition(), c.getInt(c.getColumnIndex("_id")));
        }
        c.close();
    }

    @Test
    public void freshInstallOpensEveryDatabaseAndReadsAWordWithProgressAndTranslation() {
        Cursor words = all("idioms_words.db", "table_words");
        int rows = words.getCount();
        assertTrue(rows > 0);
        assertAligned(all("idioms_words_progress.db", "table_words_progress"), rows);
        List<Language> languages = IdiomsDatabaseHelper.getSupportedLanguages();
        for (Language language : languages) {
            // Every supported language has its own translate database with exactly one row per
            // word.
            assertAligned(all(IdiomsDatabaseHelper.getDatabaseName(language.code), "translate"), rows);
        }
        Cursor tests = all("idioms_tests.db", "tests");
        HashSet<String> parts = new HashSet<>();
        while (tests.moveToNext()) {
            parts.add(tests.getString(tests.getColumnIndex("part")));
        }
        tests.close();
        // The tests table holds exactly two parts, meaning and context, and no others.
        assertEquals(new HashSet<>(java.util.Arrays.asList("meaning", "context")), parts);

        Cursor progress = all("idioms_words_progress.db", "table_words_progress");
        Cursor translate = all(IdiomsDatabaseHelper.getDatabaseName(Language.RUSSIAN.code), "translate");
        // All three cursors sit on their first row, which is the same word because the tables are
        // aligned.
        words.moveToFirst();
        progress.moveToFirst();
        translate.moveToFirst();
        Idiom idiom = Idiom.read(words, progress, translate, Language.RUSSIAN.code);
        assertEquals("break the ice", idiom.idiom);
        assertEquals("basic", idiom.level);
        assertEquals("begin", idiom.getMeaningWord(0));
        assertEquals("to start a friendly conversation", idiom.getMeaningTexts().get(0));
        assertTrue(((List) idiom.examples.get(0)).get(0).toString().contains("BREAK THE ICE"));
        assertEquals("начать", idiom.translation);
        // With a translation language set, the displayed meaning comes from the translation
        // database instead of the English text.
        assertEquals("начать дружескую беседу", idiom.getDisplayMeaning());
        assertEquals(0, idiom.repeatCount);
        // A fresh install already marks this word as being learned.
        assertEquals(1L, Idiom.getProgress(ctx, "is_learning", idiom.id));
        words.close();
        progress.close();
        translate.close();
    }

    @Test
    public void distractorsCarryTheirOwnTranslations() {
        // The language is set in the shared account store so that loaded idioms carry German
        // translations.
        AccountStore.getInstance(ctx).setLanguage(Language.GERMAN);
        Cursor words = all("idioms_words.db", "table_words");
        words.moveToFirst();
        Idiom word = Idiom.load(ctx, words, null, null, 0);
        // Distractors share the word's topic, differ from it, and have three distinct
        // translations, so no answer option repeats.
        ArrayList others = IdiomQuery.getIdioms(ctx, word, 3);
        assertEquals(3, others.size());
        HashSet<String> translations = new HashSet<>();
        for (Object o : others) {
            Idiom other = (Idiom) o;
            assertEquals(word.topic, other.topic);
            assertNotEquals(word.idiom, other.idiom);
            translations.add(other.translation);
        }
        assertEquals(3, translations.size());
    }
}
