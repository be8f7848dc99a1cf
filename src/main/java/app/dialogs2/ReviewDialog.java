/*
 * Builds the practice-picker dialog by reading each idiom row with its progress row, plus a
 * translation row when a language is set. Words are filed into today, yesterday, last-week,
 * learned and mastered lists. Only category rows with a non-empty list are shown, and one visible
 * category is picked at random as the first selection. Row taps go through ActionClickListener,
 * which updates selectedCase, and the easy and writing buttons use PracticeStartListener, which
 * reads selectedCase and the lists. When every list is empty, only a no-words message appears.
 */
package app.dialogs2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltario.idioms.R;

import app.hints.IdiomsDatabaseHelper;
import app.model.Idiom;
import app.stats.IdiomsData;
import app.ads2.AccountStore;
import app.ads2.HintSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class ReviewDialog extends BaseDialog {
    public final androidx.fragment.app.FragmentActivity activity;
    /**
     * Read by isPracticeUnlocked and by PracticeStartListener for the purchase and premium checks.
     */
    public final HintSettings purchaseState;
    /**
     * Filled in populateContent in the same order as categoryKeys and the category layouts, so one
     * index names the same category in all three.
     */
    public final ArrayList checkBoxes = new ArrayList();  // Initialize an ArrayList to store checkboxes.
    public final ArrayList categoryKeys = new ArrayList();  // Initialize an ArrayList to store category keys.
    public final AccountStore settings;
    /**
     * Key of the chosen category, also the key of its list in practiceLists; it stays null when no
     * list has words.
     */
    public String selectedCase;
    public ProgressBar progressBar;
    public LinearLayout contentLayout;

    public ReviewDialog(androidx.fragment.app.FragmentActivity activity) {
        super(activity, 0.9f);
        this.activity = activity;

        // Initialize purchase state and settings, and load data.
        purchaseState = HintSettings.getInstance(activity);
        settings = AccountStore.getInstance(activity);
        IdiomsData.loadData(activity);
    }

    /**
     * True when the general "practice" purchase is stored as true or the user is premium; a
     * missing key counts as false, because Boolean.TRUE.equals(null) is false.
     */
    public static boolean isPracticeUnlocked(ReviewDialog dialog) {
        return Boolean.TRUE.equals(dialog.purchaseState.purchases.get("practice")) || dialog.purchaseState.isPremium();
    }

    /**
     * Compares days by formatting both instants with df, so two times count as the same day only
     * when their yyyy-MM-dd strings match; 23:59 and 00:01 of the next day do not.
     */
    public static boolean isSameDay(SimpleDateFormat df, Calendar checkedToday,
                                     long currentValueInMillis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(currentValueInMillis);
        String currentDate = df.format(day.getTime());
        String checkedDate = df.format(checkedToday.getTime());
        return currentDate.equals(checkedDate);
    }

    /**
     * Strict on both ends and exact to the millisecond: an instant equal to either bound is left
     * out.
     */
    public static boolean isWithinRange(Calendar endDate, Calendar weekBeforeYesterday,
                                         long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        return day.getTime().before(endDate.getTime()) && day.getTime().after(weekBeforeYesterday.getTime());
    }

    @Override
    public final void populateContent() {
        Logger.log();

        // Set the dialog icon and title.
        setIcon(R.drawable.ic_baseline_import_contacts_24);
        setTitle(getContext().getString(R.string.practice_name));

        // Customize the dialog UI using custom layout.
        View customView = getLayoutInflater().inflate(R.layout.dialog_review_layout, null);

        progressBar = customView.findViewById(R.id.pb_loading_indicator);
        contentLayout = customView.findViewById(R.id.content_layout);
        // Stays hidden until the lists are known to hold words; it is shown only in the non-empty
        // branch below.
        contentLayout.setVisibility(View.GONE);

        // Get references to UI elements from the custom layout.
        LinearLayout buttonsLayout = customView.findViewById(R.id.buttons_layout);
        Button easyButton = buttonsLayout.findViewById(R.id.easy_button);
        Button writingButton = buttonsLayout.findViewById(R.id.writing_button);

        // Define layouts for different cases.
        LinearLayout today = customView.findViewById(R.id.today_layout);
        LinearLayout yesterday = customView.findViewById(R.id.yesterday_layout);
        LinearLayout lastWeek = customView.findViewById(R.id.last_week_layout);
        LinearLayout learned = customView.findViewById(R.id.learned_layout);
        LinearLayout mastered = customView.findViewById(R.id.mastered_layout);

        // Create an ArrayList of layouts.
        ArrayList layouts = new ArrayList();
        // This order (today, yesterday, last week, learned, mastered) sets the category index used
        // by the checkboxes, the category keys and the ActionClickListener positions.
        layouts.add(today);
        layouts.add(yesterday);
        layouts.add(lastWeek);
        layouts.add(learned);
        layouts.add(mastered);

        // Get references to checkboxes.
        checkBoxes.add(customView.findViewById(R.id.today_checkbox));
        // Must follow the layout order above.
        checkBoxes.add(customView.findViewById(R.id.yesterday_checkbox));
        checkBoxes.add(customView.findViewById(R.id.last_week_checkbox));
        checkBoxes.add(customView.findViewById(R.id.learned_checkbox));
        checkBoxes.add(customView.findViewById(R.id.mastered_checkbox));

        // Add category keys to the ArrayList.
        categoryKeys.add("today");
        // Must follow the layout order above and match the practiceLists keys used below.
        categoryKeys.add("yesterday");
        categoryKeys.add("last week");
        categoryKeys.add("learned");
        categoryKeys.add("mastered");

        // Set click listeners for category layouts.
        for (int i = 0; i < layouts.size(); i++) {
            ((LinearLayout) layouts.get(i)).setOnClickListener(new ActionClickListener(this, i, 0));
        }

        // Initialize a HashMap to store practice lists.
        HashMap practiceLists = new HashMap();
        ArrayList todayWordsList = new ArrayList();
        ArrayList learnedList = new ArrayList();
        ArrayList masteredList = new ArrayList();

        ArrayList yesterdayWordsList = new ArrayList();
        ArrayList lastWeekWordsList = new ArrayList();

        // Open database connections.
        String databaseName = "idioms_words.db";
        // Rows are read with no filter or ordering and later matched to progress and translation
        // rows only by cursor position.
        IdiomsDatabaseHelper wordsDatabaseHelper = new IdiomsDatabaseHelper(getContext(), databaseName, 1);
        SQLiteDatabase db = wordsDatabaseHelper.getReadableDatabase();
        Cursor idiomsCursor = db.query("table_words", null,
                null, null, null,
                null, null);

        databaseName = "idioms_words_progress.db";
        IdiomsDatabaseHelper wordsProgressDatabaseHelper = new IdiomsDatabaseHelper(getContext(), databaseName, 1);
        SQLiteDatabase writableDatabase = wordsProgressDatabaseHelper.getWritableDatabase();
        Cursor progressCursor = writableDatabase.query("table_words_progress", null,
                null, null, null,
                null, null);

        // Define references to database columns.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",
                getContext().getResources().getConfiguration().locale);
        // Column positions are looked up once and reused for every row.
        int repeatCalcColumnIndex = progressCursor.getColumnIndex("repeat_calc");
        int firstRepeatDateColumnIndex = progressCursor.getColumnIndex("first_repeat_date");

        // Define date-related Calendar objects.
        Calendar todayCalendar = Calendar.getInstance();
        Calendar yesterdayCalendar = Calendar.getInstance();
        // Both calendars keep the current time of day: run at 10:00 on the 20th, yesterdayCalendar
        // is 10:00 on the 19th and weekBeforeYesterday is 10:00 on the 12th.
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);
        Calendar weekBeforeYesterday = Calendar.getInstance();
        weekBeforeYesterday.add(Calendar.DAY_OF_YEAR, -8);

        // Load data with translations if a language is selected.
        if (settings.getLanguage() != null) {
            // With a language set, a third cursor over that language's translate table is walked
            // alongside the other two.
            String idiomLanguageCode = settings.getLanguage().code;
            IdiomsDatabaseHelper translateDatabaseHelper = new IdiomsDatabaseHelper(getContext(),
                    IdiomsDatabaseHelper.getDatabaseName(idiomLanguageCode), 1);
            db = translateDatabaseHelper.getReadableDatabase();
            Cursor translateCursor = db.query("translate", null,
                    null, null, null,
                    null, null);

            // All cursors move together, so the n-th row of each table is taken as the same idiom;
            // the loop ends as soon as any cursor runs out, and nothing is read if any table is
            // empty.
            if (idiomsCursor.moveToFirst() && progressCursor.moveToFirst() && translateCursor.moveToFirst()) {
                do {
                    // A repeat_calc from 1 to 10 files the word as learned, and one above 11 as
                    // mastered; a word lands in at most one of these two lists.
                    if (progressCursor.getInt(repeatCalcColumnIndex) > 0
                            && progressCursor.getInt(repeatCalcColumnIndex) < 11) {
                        learnedList.add(Idiom.read(
                                idiomsCursor, progressCursor, translateCursor,
                                idiomLanguageCode));
                    } else if (progressCursor.getInt(repeatCalcColumnIndex) > 11) {
                        masteredList.add(Idiom.read(
                                idiomsCursor, progressCursor, translateCursor,
                                idiomLanguageCode));
                    }

                    // Collect words based on their learning date.
                    if (progressCursor.getInt(repeatCalcColumnIndex) > 0) {
                        // Any word with repeat_calc above 0 is also put into at most one date list
                        // by first_repeat_date, so it can appear in both a date list and learned
                        // or mastered; today is checked first, then yesterday, then the range.
                        if (isSameDay(df, todayCalendar, progressCursor.getLong(firstRepeatDateColumnIndex))) {
                            todayWordsList.add(Idiom.read(
                                    idiomsCursor, progressCursor, translateCursor,
                                    idiomLanguageCode));
                        } else if (isSameDay(df, yesterdayCalendar, progressCursor.getLong(firstRepeatDateColumnIndex))) {
                            yesterdayWordsList.add(Idiom.read(
                                    idiomsCursor, progressCursor, translateCursor,
                                    idiomLanguageCode));
                        } else if (isWithinRange(yesterdayCalendar, weekBeforeYesterday,
                                progressCursor.getLong(firstRepeatDateColumnIndex))) {
                            // Reached only for dates that are neither today nor yesterday; run at
                            // 10:00 on the 20th, this accepts instants after 10:00 on the 12th and
                            // before 10:00 on the 19th.
                            lastWeekWordsList.add(Idiom.read(
                                    idiomsCursor, progressCursor,
                                    translateCursor, idiomLanguageCode));
                        }
                    }
                } while (idiomsCursor.moveToNext() && progressCursor.moveToNext() && translateCursor.moveToNext());
            }

            // Close Cursors and SQLiteDatabases.
            translateCursor.close();
            // Each cursor is closed before its helper; the translation database is opened and
            // closed only in this branch.
            translateDatabaseHelper.close();

            idiomsCursor.close();
            wordsDatabaseHelper.close();

            progressCursor.close();
            wordsProgressDatabaseHelper.close();
        } else {
            // Without a language, Idiom.read gets null for both the translation cursor and the
            // language code; the filing rules are the same as in the branch above.
            if (idiomsCursor.moveToFirst() && progressCursor.moveToFirst()) {
                do {
                    if (progressCursor.getInt(repeatCalcColumnIndex) > 0
                            && progressCursor.getInt(repeatCalcColumnIndex) < 11) {
                        learnedList.add(Idiom.read(
                                idiomsCursor, progressCursor, null,
                                null));
                    } else if (progressCursor.getInt(repeatCalcColumnIndex) > 11) {
                        masteredList.add(Idiom.read(
                                idiomsCursor, progressCursor, null,
                                null));
                    }

                    // Collect words based on their learning date.
                    if (progressCursor.getInt(repeatCalcColumnIndex) > 0) {
                        if (isSameDay(df, todayCalendar, progressCursor.getLong(firstRepeatDateColumnIndex))) {
                            todayWordsList.add(Idiom.read(
                                    idiomsCursor, progressCursor, null,
                                    null));
                        } else if (isSameDay(df, yesterdayCalendar, progressCursor.getLong(firstRepeatDateColumnIndex))) {
                            yesterdayWordsList.add(Idiom.read(
                                    idiomsCursor, progressCursor, null,
                                    null));
                        } else if (isWithinRange(yesterdayCalendar, weekBeforeYesterday,
                                progressCursor.getLong(firstRepeatDateColumnIndex))) {
                            lastWeekWordsList.add(Idiom.read(
                                    idiomsCursor, progressCursor, null,
                                    null));
                        }
                    }
                } while (idiomsCursor.moveToNext() && progressCursor.moveToNext());
            }

            // Close Cursors and SQLiteDatabases.
            idiomsCursor.close();
            wordsDatabaseHelper.close();

            progressCursor.close();
            wordsProgressDatabaseHelper.close();
        }

        // Store lists in the HashMap based on their type.
        practiceLists.put("today", todayWordsList);
        // These keys must match categoryKeys, since PracticeStartListener looks up the list
        // through selectedCase.
        practiceLists.put("yesterday", yesterdayWordsList);
        practiceLists.put("last week", lastWeekWordsList);
        practiceLists.put("learned", learnedList);
        practiceLists.put("mastered", masteredList);

        // Show TextView if there are no words available.
        if ((practiceLists.get("today") == null || ((ArrayList) practiceLists.get("today")).isEmpty()) &&
                (practiceLists.get("yesterday") == null || ((ArrayList) practiceLists.get("yesterday")).isEmpty()) &&
                (practiceLists.get("last week") == null || ((ArrayList) practiceLists.get("last week")).isEmpty()) &&
                (practiceLists.get("learned") == null || ((ArrayList) practiceLists.get("learned")).isEmpty()) &&
                (practiceLists.get("mastered") == null || ((ArrayList) practiceLists.get("mastered")).isEmpty())) {
            // All five lists were just put into the map, so this branch runs exactly when all of
            // them are empty; contentLayout stays GONE and the buttons get no listeners.
            progressBar.setVisibility(View.GONE);
            TextView noWords = customView.findViewById(R.id.no_words_text_view);
            noWords.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // Visualise layouts if corresponding list is not empty.
            if (practiceLists.get("today") != null && !((ArrayList) practiceLists.get("today")).isEmpty()) {
                // A category row is visible only when its list has words, which the random pick
                // below relies on.
                today.setVisibility(View.VISIBLE);
            } else {
                today.setVisibility(View.GONE);
            }
            if (practiceLists.get("yesterday") != null && !((ArrayList) practiceLists.get("yesterday")).isEmpty()) {
                yesterday.setVisibility(View.VISIBLE);
            } else {
                yesterday.setVisibility(View.GONE);
            }
            if (practiceLists.get("last week") != null && !((ArrayList) practiceLists.get("last week")).isEmpty()) {
                lastWeek.setVisibility(View.VISIBLE);
            } else {
                lastWeek.setVisibility(View.GONE);
            }
            if (practiceLists.get("learned") != null && !((ArrayList) practiceLists.get("learned")).isEmpty()) {
                learned.setVisibility(View.VISIBLE);
            } else {
                learned.setVisibility(View.GONE);
            }
            if (practiceLists.get("mastered") != null && !((ArrayList) practiceLists.get("mastered")).isEmpty()) {
                mastered.setVisibility(View.VISIBLE);
            } else {
                mastered.setVisibility(View.GONE);
            }

            // Select a random case from available layouts.
            ArrayList availablePositions = new ArrayList<>();
            // At least one list is non-empty here, so at least one layout is visible and
            // availablePositions cannot be empty.
            for (int i = 0; i < layouts.size(); i++) {
                if (((LinearLayout) layouts.get(i)).getVisibility() == View.VISIBLE) {
                    availablePositions.add(i);
                }
            }

            // Math.random() lies in [0, 1), so the product floors to 0 through size-1; with
            // availablePositions [0, 3, 4], a draw of 0.7 gives 2.1, index 2, and so category 4,
            // mastered.
            int randomPosition = (int) (Math.random() * availablePositions.size());
            int selected = (Integer) availablePositions.get(randomPosition);
            ((CheckBox) checkBoxes.get(selected)).setChecked(true);
            // Sets the first selection the same way a tap through ActionClickListener would, so a
            // button press works without any row tap.
            selectedCase = (String) categoryKeys.get(selected);

            // Set click listeners for easy and writing buttons.
            easyButton.setOnClickListener(new PracticeStartListener(this, practiceLists, 0));
            // Mode 0 on the easy button starts easy practice and mode 1 on the writing button
            // starts writing practice; both share practiceLists and read selectedCase only at
            // click time.
            writingButton.setOnClickListener(new PracticeStartListener(this, practiceLists, 1));
        }

        // Set the dialog content
        setBody(customView);
    }
}
