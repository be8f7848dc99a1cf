/*
 * Models one idiom built from a row of the idioms table, its progress row and an optional
 * translation row, and offers static helpers that read or write single columns in those databases.
 * read parses already positioned cursors. load, getProgress and the update methods each open their
 * own helper, run one query and close it again. Several text fields pack "~"-separated parts: the
 * part before the first "~" is the word, and the remaining parts, joined without separators, are
 * the descriptive text. compareTo orders idioms by their level code alone.
 */
package app.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.hints.IdiomsDatabaseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public final class Idiom implements Comparable, Serializable
{
	public int id;
	public String idiom;
	public String level;
	public String topic;

	/**
	 * Entries may hold "~"-separated parts; the first part is what getMeaningWord returns.
	 */
	public ArrayList meanings;
	/**
	 * Parallel to meanings: element i is the list of example strings for meaning i.
	 */
	public ArrayList examples;
	/**
	 * When read finds a packed translation, this holds only the part before the first "~"; it is
	 * empty when no translation was loaded.
	 */
	public String translation;
	/**
	 * The remainder after the first "~" of the translation, joined without separators, or empty
	 * when there was none.
	 */
	public String meaningTranslation;
	/**
	 * Copied from the repeat_calc column of the progress row.
	 */
	public int repeatCount;


	/**
	 * Returns the text before the first "~" of the given meaning, so "a~b" gives "a", or the whole
	 * entry when it has no "~". An entry starting with "~" gives "". An index outside meanings
	 * throws IndexOutOfBoundsException.
	 */
	public String getMeaningWord(int index)
	{
		ArrayList list = new ArrayList(Arrays.asList(((String) this.meanings.get(index)).split("~")));
		return (String) list.get(0);
	}

	/**
	 * Applies the same split as getMeaningWord to translation. For an Idiom built by read,
	 * translation already contains no "~", so this returns it unchanged.
	 */
	public String getTranslationWord()
	{
		ArrayList list = new ArrayList(Arrays.asList(this.translation.split("~")));
		return (String) list.get(0);
	}

	/**
	 * Builds one text per meaning. Entries with "~" drop their first part and concatenate the rest
	 * with no separator, so "a~b~c" gives "bc". Entries without "~" are kept whole. split discards
	 * trailing empty parts, so "a~" gives "".
	 */
	public ArrayList getMeaningTexts()
	{
		ArrayList list = new ArrayList();

		for (String meaning : (ArrayList<String>) this.meanings)
		{
			if (meaning.contains("~"))
			{
				ArrayList parts = new ArrayList(Arrays.asList(meaning.split("~")));
				StringBuilder builder = new StringBuilder();

				for (int i = 1; i < parts.size(); i++)
					builder.append((String) parts.get(i));

				list.add(builder.toString());
			}
			else
				list.add(meaning);
		}

		return list;
	}

	/**
	 * Maps A1 through C2 to 1 through 6 and any other code to 0, then returns the difference, so
	 * unknown levels sort first; B2 against A2 gives 4 - 2 = 2. Idioms at the same level compare
	 * as 0 whatever their text. The argument must be an Idiom, and both levels must be non-null,
	 * because a switch on a null String throws NullPointerException.
	 */
	public int compareTo(Object other)
	{
		int levelValue;

		switch (this.level)
		{
			case "A1":
				levelValue = 1;
				break;
			case "A2":
				levelValue = 2;
				break;
			case "B1":
				levelValue = 3;
				break;
			case "B2":
				levelValue = 4;
				break;
			case "C1":
				levelValue = 5;
				break;
			case "C2":
				levelValue = 6;
				break;
			default:
				levelValue = 0;
				break;
		}

		int otherLevelValue;

		switch (((Idiom) other).level)
		{
			case "A1":
				otherLevelValue = 1;
				break;
			case "A2":
				otherLevelValue = 2;
				break;
			case "B1":
				otherLevelValue = 3;
				break;
			case "B2":
				otherLevelValue = 4;
				break;
			case "C1":
				otherLevelValue = 5;
				break;
			case "C2":
				otherLevelValue = 6;
				break;
			default:
				otherLevelValue = 0;
				break;
		}

		return levelValue - otherLevelValue;
	}

	/**
	 * Prefers meaningTranslation and falls back to translation when it is null or empty. The
	 * fallback is itself empty when no translation was loaded.
	 */
	public String getDisplayMeaning()
	{
		String meaning = this.meaningTranslation;

		if (meaning != null && !meaning.isEmpty())
			meaning = this.meaningTranslation;
		else
			meaning = this.translation;

		return meaning;
	}

	/**
	 * Queries every row of table_words_progress without ordering and moves to row position
	 * progressId in that result, then delegates to read and closes the cursor and helper.
	 * wordCursor and translationCursor must already sit on their rows, and the result is null
	 * whenever read returns null.
	 */
	public static Idiom load(Context context, Cursor wordCursor, Cursor translationCursor, String languageCode, int progressId)
	{
		IdiomsDatabaseHelper databaseHelper = new IdiomsDatabaseHelper(context, "idioms_words_progress.db", 1);
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		Cursor progressCursor = database.query("table_words_progress", null, null, null, null, null, null);
		progressCursor.moveToPosition(progressId);
		Idiom idiom = read(wordCursor, progressCursor, translationCursor, languageCode);
		progressCursor.close();
		databaseHelper.close();
		return idiom;
	}

	/**
	 * wordCursor and progressCursor must already be on the idiom row and its progress row. Only meaning_0 is
	 * read, so meanings always holds exactly one entry.
	 */
	public static Idiom read(Cursor wordCursor, Cursor progressCursor, Cursor translationCursor, String languageCode)
	{
		int idIndex = wordCursor.getColumnIndex("_id");
		int levelIndex = wordCursor.getColumnIndex("level");
		int topicIndex = wordCursor.getColumnIndex("topic_0");
		int topic1Index = wordCursor.getColumnIndex("topic_1");
		int idiomIndex = wordCursor.getColumnIndex("idiom");
		int[] meaningIndexes = {wordCursor.getColumnIndex("meaning_0")};
		ArrayList meanings = new ArrayList();
		ArrayList exampleLists = new ArrayList();
		int id = wordCursor.getInt(idIndex);
		String level = wordCursor.getString(levelIndex);
		String topic = wordCursor.getString(topicIndex);
		wordCursor.getString(topic1Index);
		String idiom = wordCursor.getString(idiomIndex);
		meanings.add(wordCursor.getString(meaningIndexes[0]));

		// For meaning i the example columns are example_i0, example_i1 and example_i2, so the
		// single meaning read here uses example_00 to example_02.
		for (int i = 0; i < meanings.size(); i++)
		{
			ArrayList<String> examples = new ArrayList<>();
			int[] exampleIndexes = {wordCursor.getColumnIndex("example_" + i + "0"), wordCursor.getColumnIndex("example_" + i + "1"), wordCursor.getColumnIndex("example_" + i + "2")};

			// Collection stops at the first null, empty or single-space value, so one gap hides
			// every later example of that meaning.
			for (int exampleIndex : exampleIndexes)
			{
				boolean isNull = wordCursor.getString(exampleIndex) == null;
				boolean empty = !isNull && wordCursor.getString(exampleIndex).isEmpty();
				boolean spaces = !isNull && wordCursor.getString(exampleIndex).equals(" ");

				if (!empty && !spaces && !isNull)
					examples.add(wordCursor.getString(exampleIndex));
				else
					break;
			}

			exampleLists.add(examples);
		}

		int isLearningIndex = progressCursor.getColumnIndex("is_learning");
		int repeatCountIndex = progressCursor.getColumnIndex("repeat_calc");
		int firstRepeatDateIndex = progressCursor.getColumnIndex("first_repeat_date");
		int nextRepeatDateIndex = progressCursor.getColumnIndex("next_repeat_date");
		int masteredDateIndex = progressCursor.getColumnIndex("mastered_date");
		Calendar firstRepeatDate = Calendar.getInstance();
		Calendar nextRepeatDate = Calendar.getInstance();
		Calendar masteredDate = Calendar.getInstance();
		progressCursor.getInt(isLearningIndex);
		int repeatCount = progressCursor.getInt(repeatCountIndex);
		firstRepeatDate.setTimeInMillis(progressCursor.getLong(firstRepeatDateIndex));
		nextRepeatDate.setTimeInMillis(progressCursor.getLong(nextRepeatDateIndex));
		masteredDate.setTimeInMillis(progressCursor.getLong(masteredDateIndex));
		// Both stay empty unless a translation cursor and a non-empty language code are given.
		String meaningTranslation = "";
		String translation = "";

		if (translationCursor != null && languageCode != null && !languageCode.equals(""))
		{
			translation = translationCursor.getString(translationCursor.getColumnIndex("translation"));

			// A packed value such as "t~m1~m2" splits into translation "t" and meaningTranslation
			// "m1m2". A value without "~" stays whole, and meaningTranslation stays empty.
			if (translation.contains("~"))
			{
				ArrayList<String> translationParts = new ArrayList<>(Arrays.asList(translation.split("~")));
				StringBuilder meaningTranslationBuilder = new StringBuilder();

				for (int i = 1; i < translationParts.size(); i++)
					meaningTranslationBuilder.append(translationParts.get(i));

				meaningTranslation = meaningTranslationBuilder.toString();
				translation = translationParts.get(0);
			}
		}

		// An empty idiom text yields null, which callers must handle. The idiom column must not be
		// null, because equals is called on it.
		if (idiom.equals(""))
			return null;
		else
		{
			Idiom idiomObj = new Idiom();
			idiomObj.id = id;
			idiomObj.idiom = idiom;
			idiomObj.level = level;
			idiomObj.topic = topic;
			idiomObj.meanings = meanings;
			idiomObj.examples = exampleLists;
			idiomObj.translation = translation;
			idiomObj.meaningTranslation = meaningTranslation;
			idiomObj.repeatCount = repeatCount;
			return idiomObj;
		}
	}

	/**
	 * Reads one column of the progress row whose _id equals id as a long, and returns 0 when no
	 * such row exists. column must name a column of table_words_progress.
	 */
	public static long getProgress(Context context, String column, int id)
	{
		long progressValue = 0;

		IdiomsDatabaseHelper databaseHelper = new IdiomsDatabaseHelper(context, "idioms_words_progress.db", 1);
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		Cursor cursor = database.query("table_words_progress", null, "_id = ?", new String[]{Integer.toString(id)}, null, null, null);
		int columnIndex = cursor.getColumnIndex(column);

		if (cursor.moveToFirst())
			progressValue = cursor.getLong(columnIndex);

		cursor.close();
		databaseHelper.close();
		return progressValue;
	}

	/**
	 * Writes meaning into column meaning_num of the row with _id wordId in idioms_words.db; num 0
	 * targets meaning_0. Nothing is written when the row is absent, and exceptions from the update
	 * are printed and swallowed.
	 */
	public static void updateMeaning(Context context, int wordId, int num, String meaning)
	{
		IdiomsDatabaseHelper helper = new IdiomsDatabaseHelper(context, "idioms_words.db", 1);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query("table_words", null, "_id = ?", new String[]{Integer.toString(wordId)}, null, null, null);
		String columnName = "meaning_" + num;

		if (cursor.moveToFirst())
			try
			{
				ContentValues contentValues = new ContentValues();
				contentValues.put(columnName, meaning);
				db.update("table_words", contentValues, "_id = ?", new String[]{Integer.toString(wordId)});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		cursor.close();
		helper.close();
	}

	/**
	 * Follows the updateMeaning pattern on the translate table of the database chosen by
	 * languageCode. The stored value is the packed form that read later splits on "~".
	 */
	public static void updateTranslation(Context context, String languageCode, int wordId, String translation)
	{
		IdiomsDatabaseHelper helper = new IdiomsDatabaseHelper(context, IdiomsDatabaseHelper.getDatabaseName(languageCode), 1);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query("translate", null, "_id = ?", new String[]{Integer.toString(wordId)}, null, null, null);

		if (cursor.moveToFirst())
			try
			{
				ContentValues contentValues = new ContentValues();
				contentValues.put("translation", translation);
				db.update("translate", contentValues, "_id = ?", new String[]{Integer.toString(wordId)});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		cursor.close();
		helper.close();
	}

	/**
	 * Widens value to long and delegates, so int and long progress columns share one write path.
	 */
	public static void updateIntProgress(Context context, String columnName, int wordId, int value)
	{
		updateProgress(context, columnName, wordId, value);
	}

	/**
	 * Writes value into columnName only if a progress row with _id wordId exists. Unlike the
	 * meaning and translation updates, a failing update is not caught and reaches the caller.
	 */
	public static void updateProgress(Context context, String columnName, int wordId, long value)
	{
		IdiomsDatabaseHelper databaseHelper = new IdiomsDatabaseHelper(context, "idioms_words_progress.db", 1);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		Cursor cursor = db.query("table_words_progress", null, "_id = ?", new String[]{Integer.toString(wordId)}, null, null, null);

		if (cursor.moveToFirst())
		{
			ContentValues contentValues = new ContentValues();
			contentValues.put(columnName, Long.valueOf(value));
			db.update("table_words_progress", contentValues, "_id = ?", new String[]{Integer.toString(wordId)});
		}

		cursor.close();
		databaseHelper.close();
	}
}
