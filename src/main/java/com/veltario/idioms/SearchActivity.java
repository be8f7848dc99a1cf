/*
 * Shows a search screen for idioms: onCreate wires a key listener and the search button, and the
 * static search method reads the typed text, scans every idiom row for a case-insensitive
 * substring match and shows the hits in a vertical list. Each match is built by Idiom.read from
 * the word row, its progress row and, when a language is chosen, its translation row, all at the
 * same cursor position. The fields set in onCreate must be in place before search runs, because
 * search reads them from the activity it is given.
 */
package com.veltario.idioms;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.ads2.MainScreenHelper;
import app.base.BaseActivity;
import base.SearchKeyListener;
import app.dialogs.ClickActionHandler;
import app.hints.IdiomsDatabaseHelper;
import app.idioms.ui.WordListAdapter;
import app.model.Idiom;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
    /**
     * Supplies the chosen language; a null language makes search skip the translation table.
     */
    public AccountStore accountStore; // 账号存储

    public EditText searchField; // 编辑框
    public RelativeLayout progressLayout; // 进度条

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setToolbarTitle(R.string.action_search);
        this.accountStore = AccountStore.getInstance(this);
        this.progressLayout = findViewById(R.id.wait_layout);
        HintSettings hintSettings = HintSettings.getInstance(this);
        new MainScreenHelper(this, hintSettings).setupAds((LinearLayout) findViewById(R.id.footer_banner));
        this.searchField = findViewById(R.id.edit_text); // 编辑框
        this.searchField.setOnKeyListener(new SearchKeyListener(this));
        ((ImageButton) findViewById(R.id.button_search)).setOnClickListener(new ClickActionHandler(this, 8));
    }

    /**
     * Works on the activity passed in rather than on an instance; all steps run on the calling
     * thread in order, and each call installs a new adapter and layout manager, so earlier results
     * are replaced.
     */
    public static void search(SearchActivity activity) {

        // 本地原生广告
        RelativeLayout adSpace = activity.findViewById(R.id.ad_container);
        new MainScreenHelper(activity, 1).loadNativeAd(adSpace, 4);

        // 使键盘消失
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.searchField.getWindowToken(), 0);
        }

        activity.progressLayout.setVisibility(View.VISIBLE); // 进度条

        // An empty query matches every idiom, because any string contains the empty string, so all
        // rows are listed.
        String query = activity.searchField.getText().toString();
        ArrayList<Idiom> idioms = new ArrayList<>();

        IdiomsDatabaseHelper idiomsHelper = new IdiomsDatabaseHelper(activity, "idioms_words.db", 1);
        SQLiteDatabase idiomsDb = idiomsHelper.getReadableDatabase();
        Cursor idiomsCursor = idiomsDb.query( // 打开 表单
                "table_words",
                null,
                null,
                null,
                null,
                null,
                null);

        IdiomsDatabaseHelper idiomsProgressHelper = new IdiomsDatabaseHelper(activity, "idioms_words_progress.db", 1);
        SQLiteDatabase idiomsProgressDb = idiomsProgressHelper.getReadableDatabase();
        Cursor idiomsProgressCursor = idiomsProgressDb.query( // 打开 表单
                "table_words_progress",
                null,
                null,
                null,
                null,
                null,
                null);

        if (activity.accountStore.getLanguage() != null) {
            IdiomsDatabaseHelper translateHelper = new IdiomsDatabaseHelper(activity, IdiomsDatabaseHelper.getDatabaseName(activity.accountStore.getLanguage().code), 1);
            SQLiteDatabase translateDb = translateHelper.getReadableDatabase();
            Cursor translateCursor = translateDb.query( // 打开 表单
                    "translate",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);

            // The three cursors move together, so row n of each table is treated as the same
            // idiom; the loop ends as soon as any cursor runs out, so with 500 words, 500 progress
            // rows and 480 translations only the first 480 idioms are checked. If any table is
            // empty, nothing is added.
            if (idiomsCursor.moveToFirst() && idiomsProgressCursor.moveToFirst() && translateCursor.moveToFirst()) {
                do {
                    String idiom = idiomsCursor.getString(idiomsCursor.getColumnIndex("idiom"));
                    // Both sides are lowered, so "Break" finds "break the ice"; toLowerCase uses
                    // the default locale.
                    if (idiom.toLowerCase().contains(query.toLowerCase())) {
                        Idiom idiomInList = Idiom.read(
                                idiomsCursor,
                                idiomsProgressCursor,
                                translateCursor,
                                activity.accountStore.getLanguage().code
                        );
                        idioms.add(idiomInList);
                    }
                } while (idiomsCursor.moveToNext() && idiomsProgressCursor.moveToNext() && translateCursor.moveToNext());
            }

            // The translation cursor and helper exist only in this branch, so they are closed here
            // rather than with the others.
            translateCursor.close();
            translateHelper.close();
        } else {
            // Without a language, Idiom.read gets null for both the translation cursor and the
            // code; the same lockstep rule applies to the two remaining cursors.
            if (idiomsCursor.moveToFirst() && idiomsProgressCursor.moveToFirst()) {
                do {
                    String idiom = idiomsCursor.getString(idiomsCursor.getColumnIndex("idiom"));
                    if (idiom.toLowerCase().contains(query.toLowerCase())) {
                        Idiom idiomInList = Idiom.read(
                                idiomsCursor,
                                idiomsProgressCursor,
                                null,
                                null
                        );
                        idioms.add(idiomInList);
                    }
                } while (idiomsCursor.moveToNext() && idiomsProgressCursor.moveToNext());
            }
        }

        // Each cursor is closed before its helper, and closing the helper closes the database it
        // opened.
        idiomsCursor.close(); // 关闭表单
        idiomsHelper.close(); // 关闭数据库
        idiomsProgressCursor.close(); // 关闭表单
        idiomsProgressHelper.close(); // 关闭数据库

        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true); // 每项大小固定
        WordListAdapter idiomAdapter = new WordListAdapter(activity, idioms);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(idiomAdapter);

        activity.progressLayout.setVisibility(View.GONE); // 进度条
    }

}
