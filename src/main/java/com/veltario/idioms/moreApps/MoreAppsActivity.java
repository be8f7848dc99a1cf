/*
 * Lists the "more apps" entries under a toolbar title by feeding them through a shared content
 * adapter into a vertical RecyclerView.
 */
package com.veltario.idioms.moreApps;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import app.idioms.ui.ContentAdapter;

import items.MoreAppItem;

import com.veltario.idioms.R;

import java.util.Arrays;

/**
 * Shows every MoreAppItem constant, in declaration order, as one vertical list.
 */
public class MoreAppsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        setToolbarTitle(R.string.more_apps);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // The list never changes after it is built, so item changes cannot resize the
        // RecyclerView.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // values() returns a new array, and Arrays.asList wraps it as a fixed-size list.
        recyclerView.setAdapter(new ContentAdapter(this, Arrays.asList(MoreAppItem.values())));
    }
}
