/*
 * Lists the idioms of one vocabulary group and lets the user filter them by progress or turn
 * learning on or off for all of them. onCreate loads IdiomsProgress, shows the counts passed in
 * the intent, picks one of its id-group lists by comparing the vocabulary name string, then calls
 * refreshList. Menu items change filterMode, and the select and cancel actions also write
 * is_learning to every listed row before refreshing; refreshList reads filterMode and words, so
 * both must be set first.
 */
package com.veltario.idioms;

import app.ads2.HintSettings;
import app.ads2.MainScreenHelper;
import app.base.BaseActivity;
import app.hints.IdiomsDatabaseHelper;
import app.idioms.ui.ContentAdapter;
import app.stats.IdiomsProgress;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VocActivity extends BaseActivity {
    /**
     * 0 shows all, 1 rows with repeat_calc of 12 or more, 2 rows with repeat_calc from 1 to 11, 3
     * rows whose is_learning is 0.
     */
    public int filterMode = 0;
    /**
     * Groups of row numbers in the progress table; the nested shape is kept when filtering and
     * passed to ContentAdapter.
     */
    public ArrayList<ArrayList<Integer>> words;

    @Override
    public final void setToolbarTitle(int idName) {
        // Makes the layout toolbar the action bar with an up arrow and the given title string,
        // then paints it in the toolbar colour.
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(idName);
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_color));
    }

    public final void refreshList() {
        ArrayList<ArrayList<Integer>> newList;

        // In mode 0 the adapter gets the words list itself, not a copy.
        if (filterMode == 0) {
            newList = words;
        } else {
            newList = new ArrayList<>();

            IdiomsDatabaseHelper idiomsHelper = new IdiomsDatabaseHelper(this, "idioms_words_progress.db", 1);
            SQLiteDatabase idiomsDb = idiomsHelper.getReadableDatabase();
            Cursor idiomsCursor = idiomsDb.query( // 打开 db
                    "table_words_progress",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);

            // Column indexes are looked up once, before the loop moves the cursor around.
            int is_learning_index = idiomsCursor.getColumnIndex("is_learning");
            int repeat_calc_index = idiomsCursor.getColumnIndex("repeat_calc");

            // An empty progress table leaves newList empty, so every filter then shows nothing.
            if (idiomsCursor.moveToFirst()) {
                for (int i = 0; i < words.size(); i++) {
                    ArrayList<Integer> filteredGroup = new ArrayList<>();
                    for (int q = 0; q < words.get(i).size(); q++) {
                        // Each stored number is used as a zero-based cursor position, not as an
                        // _id.
                        idiomsCursor.moveToPosition(words.get(i).get(q));

                        // Example: group [3, 7] where row 3 has repeat_calc 5 and row 7 has 12
                        // gives [3] in mode 2 and [7] in mode 1; a row with repeat_calc 0 passes
                        // neither.
                        if ((filterMode == 2
                                && idiomsCursor.getInt(repeat_calc_index) > 0
                                && idiomsCursor.getInt(repeat_calc_index) < 12)
                                || (filterMode == 1
                                && idiomsCursor.getInt(repeat_calc_index) >= 12)
                                ||
                                (filterMode == 3
                                        && idiomsCursor.getInt(is_learning_index) == 0)
                        ) {
                            filteredGroup.add(words.get(i).get(q));
                        }
                    }
                    // Groups with no remaining rows are dropped rather than shown empty.
                    if (!filteredGroup.isEmpty()) {
                        newList.add(filteredGroup);
                    }
                }
            }

            idiomsCursor.close(); // 关闭 cursor
            idiomsHelper.close(); // 关闭 helper
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        ContentAdapter wordAdapter = new ContentAdapter(this, newList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(wordAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voc);
        // Must run before the IdiomsProgress.instance lists are read below.
        IdiomsProgress.loadProgress(this);

        Intent intent = getIntent();
        // Missing extras fall back to the default vocabulary name and zero counts.
        int vocabularyNameId = intent.getIntExtra("vocabularyName", R.string.vocabulary_default);
        int totalWordsNumber = intent.getIntExtra("totalWords", 0);
        int answeredWordsNumber = intent.getIntExtra("learnedWords", 0);
        int masteredWordsNumber = intent.getIntExtra("masteredWords", 0);

        setToolbarTitle(vocabularyNameId);

        HintSettings hintSettings = HintSettings.getInstance(this); // 提示设置
        new MainScreenHelper(this, hintSettings).setupAds((LinearLayout) findViewById(R.id.footer_banner));

        ((TextView) findViewById(R.id.words_total)).setText("" + totalWordsNumber);
        ((TextView) findViewById(R.id.words_learned)).setText("" + answeredWordsNumber);
        ((TextView) findViewById(R.id.words_mastered)).setText("" + masteredWordsNumber);

        String vocabularyName = getString(vocabularyNameId);
        // The choice compares resolved strings, so it follows whatever text the intermediate and
        // advanced resources hold; any other name falls back to answeredIds.
        if (vocabularyName.equals(getResources().getString(R.string.intermediate))) {
            words = IdiomsProgress.instance.wrongIds;
        } else if (vocabularyName.equals(getResources().getString(R.string.advanced))) {
            words = IdiomsProgress.instance.reviewIds;
        } else {
            words = IdiomsProgress.instance.answeredIds;
        }

        refreshList();
    }

    /**
     * Sets is_learning to 1 or 0 on every row listed in words, whatever the current filter; the
     * row is found by moving to the stored position, and that position is then used as the _id in
     * the WHERE clause, so each number serves as both.
     */
    public final void updateLearningState(boolean isLearning) {
        IdiomsDatabaseHelper idiomsHelper = new IdiomsDatabaseHelper(this, "idioms_words_progress.db", 1);
        SQLiteDatabase idiomsWritableDb = idiomsHelper.getWritableDatabase();
        Cursor wordsCursor = idiomsWritableDb.query( // 打开 DB
                "table_words_progress",
                null,
                null,
                null,
                null,
                null,
                null);

        ContentValues values = new ContentValues();
        int isLearningValue = 0;
        if (isLearning) {
            isLearningValue = 1;
        }
        values.put("is_learning", isLearningValue);

        // With an empty table, no row is updated.
        if (wordsCursor.moveToFirst()) {
            for (int i = 0; i < words.size(); i++) {
                for (int q = 0; q < words.get(i).size(); q++) {
                    wordsCursor.moveToPosition(words.get(i).get(q)); // 移动到该单词所在行
                    idiomsWritableDb.update( // 使用新数据更新数据库
                            "table_words_progress", // 表名
                            values, // 新参数
                            "_id = ?", // 更新行
                            new String[]{Integer.toString(wordsCursor.getPosition())});
                }
            }
        }

        wordsCursor.close();
        idiomsHelper.close();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // 用于扩展菜单；如果存在，它将动作栏项放入
        // 动作栏。
        getMenuInflater().inflate(R.menu.menu_vocab, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int i = menuItem.getItemId(); // 处理动作栏项目点击
        if (i == R.id.action_show_all) { // 所有单词
            filterMode = 0;
            refreshList();
            return true;
        } else if (i == R.id.action_show_mastered) { // 知道单词
            filterMode = 1;
            refreshList();
            return true;
        } else if (i == R.id.action_show_learned) { // 不太了解
            filterMode = 2;
            refreshList();
            return true;
        } else if (i == R.id.action_show_skipped) { // 未在学习的单词
            filterMode = 3;
            refreshList();
            return true;
        } else if (i == R.id.action_select_all) { // 全选并添加到学习中
            // filterMode is reset to 0 so the refreshed list shows every word with its new state.
            filterMode = 0;
            updateLearningState(true);
            refreshList();
            return true;
        } else if (i == R.id.action_cancel_all) { // 选择并移除学习
            filterMode = 0;
            updateLearningState(false);
            refreshList();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
