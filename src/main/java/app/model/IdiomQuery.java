/*
 * Collects every idiom that shares the given idiom's topic_0, leaving out those whose text matches
 * it, and loads each through Idiom.load with its progress row. When the account's translation mode
 * is 1, each idiom also gets its translation row. The method returns a random sample of the
 * requested size. A static initializer fills a ProgressMap with base verbs mapped to comma-joined
 * past forms when the class is first loaded.
 */
package app.model;

import app.analytics.Analytics;
import app.ads2.AccountStore;
import android.content.Context;
import app.hints.IdiomsDatabaseHelper;
import app.languages.Language;
import app.stats.ProgressMap;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public abstract class IdiomQuery
{
	static
	{
		AbstractMap map = new ProgressMap();
		map.put("get", "Got,Gotten");
		map.put("go", "Went,Gone");
		map.put("come", "Came,Come");
		map.put("give", "Gave,Given");
		map.put("take", "Took,Taken");
		map.put("put", "Put,Put");
		map.put("run", "Ran,Run");
		map.put("bring", "Brought,Brought");
		map.put("hold", "Held,Held");
		map.put("keep", "Kept,Kept");
		map.put("fall", "Fell,Fallen");
		map.put("make", "Made,Made");
		map.put("sit", "Sat,Sat");
		map.put("hang", "Hung,Hanged");
		map.put("grow", "Grew,Grown");
		map.put("have", "Had,Had");
		map.put("stand", "Stood,Stood");
		map.put("stick", "Stuck,Stuck");
		map.put("cut", "Cut,Cut");
		map.put("set", "Set,Set");
		map.put("break", "Broke,Broken");
		map.put("hit", "Hit,Hit");
	}


	/**
	 * Returns at most idiomsCount idioms: with 7 matches and idiomsCount 3 it returns the first 3
	 * of the shuffled list, and with 2 matches it returns both. The text match ignores case, so
	 * differently cased copies of the source idiom are also left out.
	 */
	public static ArrayList getIdioms(Context context, Idiom word, int idiomsCount)
	{
		Analytics.getInstance().setString("SingleWordGetter.getIdioms: init", word.idiom);
		Analytics.getInstance().setInt(idiomsCount, "SingleWordGetter.getIdioms: size");
		Analytics analytics = Analytics.getInstance();
		String[] selectionArgs = new String[1];
		// The assignment inside the call stores the topic as the single query argument while also
		// logging it.
		analytics.setString("SingleWordGetter.madeIdiomsArray: topic", selectionArgs[0] = word.topic);
		HashSet set = new HashSet();
		IdiomsDatabaseHelper db = new IdiomsDatabaseHelper(context, "idioms_words.db", 1);
		SQLiteDatabase database = db.getWritableDatabase();
		Cursor cursor = database.query("table_words", null, "topic_0 = ?", selectionArgs, null, null, null);
		AccountStore store = AccountStore.getInstance(context);
		int translationMode = store.getTranslationMode();

		String selectedIdiom = word.idiom;

		if(translationMode == 1)
		{
			Language language = store.getLanguage();
			IdiomsDatabaseHelper translateHelper = new IdiomsDatabaseHelper(context, IdiomsDatabaseHelper.getDatabaseName(language.code), 1);
			SQLiteDatabase translateDb = translateHelper.getReadableDatabase();
			Cursor translateCursor= translateDb.query("translate", null, null, null, null, null, null);

			// Both cursors must have rows; an empty translate table leaves the result empty even
			// when topic rows exist.
			if(cursor.moveToFirst())
			{
				if(translateCursor.moveToFirst())
				{
					do
					{
						String idiomText = cursor.getString(cursor.getColumnIndex("idiom"));

						// Skip if idiom text matches the selected idiom
						if (!idiomText.equalsIgnoreCase(selectedIdiom))
						{
							int idiomId = cursor.getInt(cursor.getColumnIndex("_id"));
							// The row's _id serves as the translate cursor's row position, and
							// load uses the same value for the progress row.
							translateCursor.moveToPosition(idiomId);
							Idiom idiom = Idiom.load(context, cursor, translateCursor, language.code, idiomId);
							set.add(idiom);
						}
					}
					while(cursor.moveToNext());
				}

			}

			translateCursor.close();
			translateHelper.close();
			cursor.close();
			db.close();
		}
		else
		{
			if(cursor.moveToFirst())
			{
				do
				{
					String idiomText = cursor.getString(cursor.getColumnIndex("idiom"));

					if (!idiomText.equalsIgnoreCase(selectedIdiom))
					{
						int wordId = cursor.getInt(cursor.getColumnIndex("_id"));
						// Passing null for the translation cursor and language code makes read
						// leave both translation fields empty.
						Idiom idiom = Idiom.load(context, cursor, null, null, wordId);
						set.add(idiom);
					}
				}
				while(cursor.moveToNext());
			}

			cursor.close();
			db.close();
		}

		// Idiom does not override equals, so the set keeps every loaded object; shuffling happens
		// before truncation, so the sample is random.
		ArrayList listFromSet = new ArrayList(set);
		Collections.shuffle(listFromSet);
		return listFromSet.size() > idiomsCount ? new ArrayList(listFromSet.subList(0, idiomsCount)):listFromSet;
	}


}
