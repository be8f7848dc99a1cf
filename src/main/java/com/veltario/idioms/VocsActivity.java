/*
 * Shows one vocabulary level's word list with its total, learned and mastered counts, a premium
 * upsell button for non-premium users, and a menu that filters the list by study progress or marks
 * every word in the level as learning or not learning. onCreate must run first because it picks
 * wordGroups for the level named in the launching intent and builds adHandler. The methods
 * refreshWordList and setAllLearningState then read that same wordGroups, together with the shared
 * filterMode, against the per-word rows of the progress database. Each menu action changes
 * filterMode or the database and then rebuilds the list adapter from scratch.
 */
package com.veltario.idioms;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f2.ColorResolver;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

import k3.AppController;
import k3.WordRepository;

import l3.LanguageRepository;

import v1.DefaultAdHandler;

import x2.GoPremiumClickListener;

import y2.WordListAdapter;

import z2.ActivityLauncher;
import z2.AdMobInterstitial;
import z2.InterstitialAdHandler;

public class VocsActivity extends AppCompatActivity implements ActivityLauncher {

    /**
     * Word indices split into groups, one inner list per group. Each index doubles as the row
     * position in table_words_progress, and refreshWordList and setAllLearningState both rely on
     * that.
     */
    public ArrayList<ArrayList<Integer>> wordGroups;

    public boolean isPremium;
    /**
     * List filter: 0 shows all, 1 mastered (repeat_calc >= 12), 2 learned (repeat_calc 1..11), 3
     * not being learned (is_learning == 0).
     */
    public int filterMode = 0;
    /**
     * Becomes 1 once a language is loaded and is handed unchanged to each WordListAdapter that
     * refreshWordList creates.
     */
    public int promoFlag = 0;
    /**
     * Taken from the launching intent and forwarded to PremiumActivity, so a null here reaches
     * that screen as null.
     */
    public String whiteList;
    public InterstitialAdHandler adHandler;


    /**
     * Opens the premium screen as a plain purchase (neither restore nor promo), carrying the white
     * list received by this activity.
     */
    public void onClickGoPremium(View view) {
        Intent goPremium = new Intent(VocsActivity.this, PremiumActivity.class);
        goPremium.putExtra("isRestore", false);
        goPremium.putExtra("isPromo", false);
        goPremium.putExtra("gpaWhiteList", whiteList);

        VocsActivity.this.startActivity(goPremium);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocs);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Both loads must come before isPremium and WordRepository.groups are read below.
        AppController.load(this);
        WordRepository.load(this);

        isPremium = AppController.isPremiumUser(this);

        if (AppController.instance.language != null) {
            String lang = AppController.instance.language.code;
            promoFlag = 1;
        }

        //get attenders to this activity
        final Intent vocIntent = getIntent();
        // vocabularyName is required, since a null name makes the level check below throw; the
        // three counts default to 0 when missing.
        String vocName = vocIntent.getStringExtra("vocabularyName");
        int totalWords = vocIntent.getIntExtra("totalWords", 0);
        int learnedWords = vocIntent.getIntExtra("learnedWords", 0);
        int masteredWords = vocIntent.getIntExtra("masteredWords", 0);
        whiteList = vocIntent.getStringExtra("gpaWhiteList");

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        myToolbar.setTitleTextColor(getResources().getColor(R.color.textColorMAIN));
        setSupportActionBar(myToolbar);

        //ActionBar stuff
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(vocName);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        LinearLayout statistics = findViewById(R.id.statistics);
        TextView totalWordsTitle = findViewById(R.id.total_words);
        TextView totalWordsValue = findViewById(R.id.words_total);
        // Concatenating with "" passes a String, because TextView.setText(int) would treat the
        // number as a resource id.
        totalWordsValue.setText("" + totalWords);

        TextView learnedWordsTitle = findViewById(R.id.learned_words);
        TextView learnedWordsValue = findViewById(R.id.words_learned);
        learnedWordsValue.setText("" + learnedWords);

        TextView masteredWordsTitle = findViewById(R.id.mastered_words);
        TextView masteredWordsValue = findViewById(R.id.words_mastered);
        masteredWordsValue.setText("" + masteredWords);

        LinearLayout goPremiumButton = findViewById(R.id.vocs_go_premium);
        Drawable backgroundGreenToBlue = getResources().getDrawable(R.drawable.background_green_to_blue);
        int white = getResources().getColor(android.R.color.white);

        if (isPremium) {
            goPremiumButton.setVisibility(View.GONE);
        } else {
            // About 30% of non-premium sessions show the gradient background; the rest keep the
            // layout's default.
            double rnd = Math.random();
            if (rnd < 0.30) {
                goPremiumButton.setBackground(backgroundGreenToBlue);
            }

            goPremiumButton.setOnClickListener(new GoPremiumClickListener(this));
            TextView goPremiumText = findViewById(R.id.get_premium_text_view);
            goPremiumText.setTextColor(white);
        }

        //check the type

        String intermediateString = getResources().getString(R.string.intermediate);
        String advancedString = getResources().getString(R.string.advanced);

        // The name is compared with the localized level titles, so any name that matches neither,
        // including the basic one, selects the basic groups.
        if (vocName.equals(intermediateString)) {
            wordGroups = WordRepository.groups.intermediate;
        } else if (vocName.equals(advancedString)) {
            wordGroups = WordRepository.groups.advanced;
        } else {
            wordGroups = WordRepository.groups.basic;
        }

        // First build of the list, with filterMode still 0, so every group is shown.
        refreshWordList();

        // Ads are shown only to users who are neither premium nor ad-free; otherwise
        // DefaultAdHandler takes the same calls.
        boolean useAd = !AppController.isPremiumUser(this) && !AppController.hasAdFree(this);
        adHandler = useAd
                ? new AdMobInterstitial(this, this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                : new DefaultAdHandler(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_vocab, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Both bulk actions reset the filter to 0 before writing, so the refreshed list shows
            // the whole level again.
            case R.id.action_cancel_all:
                filterMode = 0;
                setAllLearningState(false);
                refreshWordList();
                return true;

            case R.id.action_select_all:
                filterMode = 0;
                setAllLearningState(true);
                refreshWordList();
                return true;

            case R.id.action_show_all:
                filterMode = 0;
                refreshWordList();
                return true;

            case R.id.action_show_mastered:
                //show all mastered
                filterMode = 1;
                refreshWordList();
                return true;

            case R.id.action_show_learned:
                //show all learned
                filterMode = 2;
                refreshWordList();
                return true;

            case R.id.action_show_skipped:
                //show all not learned
                filterMode = 3;
                refreshWordList();
                return true;


            //Back arrow
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Night mode: light status bar icons; otherwise dark icons
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            // Night mode clears the light-status-bar flag to get light icons, while day mode sets
            // it to get dark ones; both branches need API 23 (M) for the flag and color call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
                getWindow().setStatusBarColor(ColorResolver.getStatusBarColor(getResources()));

            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
                getWindow().setStatusBarColor(ColorResolver.getStatusBarColor(getResources()));
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void launchIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes directly: it gives the ad handler a MainActivity intent and asks it
        // to show an ad, and the handler then decides the navigation.
        Intent mainIntent = new Intent(VocsActivity.this, MainActivity.class);
        adHandler.setIntent(mainIntent);
        adHandler.showAd();
    }

    /**
     * Rebuilds the RecyclerView for the current filterMode. Mode 0 reuses wordGroups as is. Other
     * modes query the whole progress table, jump to each word's index and keep only the matching
     * words. For example, group [3, 7, 9] with repeat_calc 12, 5 and 0 gives [3] under mode 1 and
     * [7] under mode 2.
     */
    public final void refreshWordList() {
        ArrayList<ArrayList<Integer>> wordList;

        if (filterMode == 0) {
            wordList = wordGroups;
        } else {
            wordList = new ArrayList<>();

//        open database
            LanguageRepository myDbHelper = new LanguageRepository(this, "idioms_words_progress.db", 1);
            SQLiteDatabase db = myDbHelper.getReadableDatabase();
            Cursor cursor = db.query("table_words_progress", null, null, null,
                    null, null, null);

            int isLearningCol = cursor.getColumnIndex("is_learning");
            int repeatCalcCol = cursor.getColumnIndex("repeat_calc");

            // An empty progress table leaves wordList empty, so the filtered view shows nothing.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < wordGroups.size(); i++) {
                    ArrayList<Integer> wordListPart = new ArrayList<>();

                    for (int j = 0; j < wordGroups.get(i).size(); j++) {
                        cursor.moveToPosition(wordGroups.get(i).get(j));

                        if ((filterMode == 2 &&
                                cursor.getInt(repeatCalcCol) > 0
                                && cursor.getInt(repeatCalcCol) < 12)
                                || (filterMode == 1 &&
                                cursor.getInt(repeatCalcCol) >= 12)
                                || (filterMode == 3 &&
                                cursor.getInt(isLearningCol) == 0)) {
                            wordListPart.add(wordGroups.get(i).get(j));
                        }
                    }

                    // Groups with no matching words are dropped, so the adapter never receives an
                    // empty group.
                    if (wordListPart.size() > 0) {
                        wordList.add(wordListPart);
                    }
                }
            }
            cursor.close();
            myDbHelper.close();
        }

        RecyclerView rvVocabularies = this.findViewById(R.id.rv);
        rvVocabularies.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvVocabularies.setLayoutManager(llm);

        // Uses the isPremium cached in onCreate but checks ad-free again on each rebuild.
        boolean useAd = !isPremium && !AppController.hasAdFree(this);
        WordListAdapter wordAdapter = new WordListAdapter(this, wordList, useAd, promoFlag);
        rvVocabularies.setAdapter(wordAdapter);

    }


    /**
     * Sets is_learning to 1 or 0 only for words in this level's groups, not the whole table. Each
     * update matches _id against the cursor position, which is the word index itself, so index 5
     * updates the row where _id is 5.
     */
    public final void setAllLearningState(boolean isLearning) {
//        open database
        LanguageRepository myDbHelper = new LanguageRepository(this, "idioms_words_progress.db", 1);
        SQLiteDatabase db = myDbHelper.getWritableDatabase();
        Cursor wordCursor = db.query("table_words_progress",
                null,
                null,
                null,
                null,
                null,
                null);


        ContentValues cv = new ContentValues();
        int isLearningInt;
        if (isLearning) {
            isLearningInt = 1;
        } else {
            isLearningInt = 0;
        }

        cv.put("is_learning", isLearningInt);

        if (wordCursor.moveToFirst()) {
            for (int i = 0; i < wordGroups.size(); i++) {
                for (int j = 0; j < wordGroups.get(i).size(); j++) {
                    wordCursor.moveToPosition(wordGroups.get(i).get(j));

                    db.update("table_words_progress", cv, "_id = ?",
                            new String[]{Integer.toString(wordCursor.getPosition())});
                }
            }
        }

        wordCursor.close();
        myDbHelper.close();
    }
}
// END OF ACTIVITY
