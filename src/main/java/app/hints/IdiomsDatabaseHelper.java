/*
 * Opens a prebuilt SQLite database shipped in the app's assets. On first use the asset is copied
 * byte for byte into the app's databases folder, and the normal helper then opens that file.
 * Because the schema arrives with the file, the create and upgrade callbacks do nothing. Static
 * helpers give the list of supported languages and map a language code to its database file name.
 */
package app.hints;

import app.languages.Language;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class IdiomsDatabaseHelper extends SQLiteOpenHelper {

    public final Context context;

    public static String databasePath = "";

    public IdiomsDatabaseHelper(Context context, String dbname, int version)
    {
        super(context, dbname, null, version);

        // Static and rewritten by every construction; copyDatabaseFromAssets builds its target
        // path from it.
        databasePath = new StringBuilder().append(context.getApplicationInfo().dataDir).append("/databases/").toString();
        this.context = context;
        synchronized (this) {
            File databaseFile = new File(databasePath + dbname);
            if(!databaseFile.exists()) {
                // Opening once lets the helper create the databases folder and an empty file, so
                // the copy below has a folder to write into; closing releases the file before it
                // is overwritten.
                this.getReadableDatabase();
                this.close();
                try {
                    copyDatabaseFromAssets(dbname);
                } catch (IOException e) {
                    // A failed copy is rethrown as an Error, which ordinary catch (Exception)
                    // blocks do not catch.
                    throw new Error("ErrorCopyingDataBase");
                }
            }
        }
        this.getReadableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final synchronized void close() {
        super.close();
    }

    public final void copyDatabaseFromAssets(String dbname) throws IOException
    {
        InputStream input = this.context.getAssets().open(dbname);
        OutputStream output = new FileOutputStream(
                new StringBuilder().append(databasePath).append(dbname).toString());
        // Reads in 1024-byte chunks until read returns -1; a 2500-byte asset is written as 1024,
        // 1024 and then 452 bytes.
        try (input; output) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            input.close();
        }
    }

    // Supported languages
    public static ArrayList getSupportedLanguages() {
        // 28 languages, returned as a new mutable list on every call.
        return new ArrayList(Arrays.asList(
                Language.ARABIC,
                Language.CHINESE,
                Language.CHINESE_MANDARIN,
                Language.CZECH,
                Language.GERMAN,
                Language.SPANISH,
                Language.FARSI,
                Language.FRENCH,
                Language.GREEK,
                Language.HINDI,
                Language.HUNGARIAN,
                Language.INDONESIAN,
                Language.ITALIAN,
                Language.JAPANESE,
                Language.KOREAN,
                Language.MALAYSIAN,
                Language.DUTCH,
                Language.DANISH,
                Language.NORWEGIAN,
                Language.SWEDISH,
                Language.FINNISH,
                Language.PORTUGUESE,
                Language.ROMANIAN,
                Language.POLISH,
                Language.RUSSIAN,
                Language.THAI,
                Language.TURKISH,
                Language.VIETNAMESE
        ));
    }

    public static String getDatabaseName(String code) {
        // For example, code "xx" gives idioms_translate_xx.db.
        return "idioms_translate_" + code + ".db";
    }

}
