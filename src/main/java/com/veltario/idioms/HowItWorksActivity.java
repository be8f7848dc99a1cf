/*
 * Shows a fixed layout under a toolbar title; BaseActivity supplies the rest of the screen setup,
 * and no state or logic lives here.
 */
package com.veltario.idioms;

import android.os.Bundle;

import app.base.BaseActivity;

/**
 * Drawer screen that explains how lessons, reviews, tests and the vocabulary work.
 */
public class HowItWorksActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_it_works);
        setToolbarTitle(R.string.how_it_works_title);
    }
}
