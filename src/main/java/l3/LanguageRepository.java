/*
 * An SQLiteOpenHelper whose constructor first lets IdiomsDatabaseHelper prepare the named
 * database. Its onCreate and onUpgrade do nothing, so the schema comes only from that prepared
 * file. getLanguages forwards to IdiomsDatabaseHelper.
 */
package l3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import app.hints.IdiomsDatabaseHelper;
import app.languages.Language;

/**
 * The older screens' access to the asset databases (copied on first use by IdiomsDatabaseHelper)
 * and the list of translation languages.
 */
public final class LanguageRepository extends SQLiteOpenHelper {
    public LanguageRepository(Context context, String name, int version) {
        super(context, name, null, version);
        // Created and closed at once, since only the work done by its constructor is wanted.
        new IdiomsDatabaseHelper(context, name, version).close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static List<Language> getLanguages() {
        return IdiomsDatabaseHelper.getSupportedLanguages();
    }
}
