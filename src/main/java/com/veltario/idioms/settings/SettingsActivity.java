/*
 * Builds the settings screen from a fixed list of row objects, each of which binds to the
 * activity's content view and refreshes its own state. settingItems fixes the display order and is
 * walked three times: once to bind every row, once to refresh them, and once in onPause to release
 * them.
 */
package com.veltario.idioms.settings;

import app.voice.dialog.NightModeRow;
import app.voice.dialog.NotificationRow;
import app.voice.dialog.IntroRow;
import app.voice.dialog.SettingsRow;
import app.voice.dialog.SwitchRow;
import app.voice.dialog.TranslationLanguagePanel;
import app.voice.dialog.VoiceSummaryPanel;

import android.os.Bundle;
import android.view.View;

import com.veltario.idioms.R;

import java.util.ArrayList;

import app.base.BaseActivity;

public class SettingsActivity extends BaseActivity {

    /**
     * Final and filled only in onCreate; its order is the order used for binding, refreshing and
     * releasing.
     */
    public final ArrayList<SettingsRow> settingItems = new ArrayList<>();
    public SwitchRow showGuideRow;
    public SwitchRow soundEffectsRow;
    public SwitchRow vibrateRow;
    public VoiceSummaryPanel voiceRow;
    public IntroRow resetProgressRow;
    public IntroRow showIntroRow;
    public TranslationLanguagePanel translationRow;
    public NotificationRow notificationRow;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_list);

        setToolbarTitle(R.string.settings);

        NightModeRow nightModeRow = new NightModeRow();

        // The integer arguments to SwitchRow and IntroRow select which setting each row handles;
        // rows of one class are told apart only by this number.
        showGuideRow = new SwitchRow(0);

        soundEffectsRow = new SwitchRow(1);

        vibrateRow = new SwitchRow(2);

        voiceRow = new VoiceSummaryPanel();

        showIntroRow = new IntroRow(1);

        resetProgressRow = new IntroRow(0);

        translationRow = new TranslationLanguagePanel();

        notificationRow = new NotificationRow();

        // Add all rows to the list in display order
        settingItems.add(nightModeRow);
        settingItems.add(showGuideRow);
        settingItems.add(soundEffectsRow);
        settingItems.add(vibrateRow);
        settingItems.add(voiceRow);
        settingItems.add(showIntroRow);
        settingItems.add(resetProgressRow);
        settingItems.add(translationRow);
        settingItems.add(notificationRow);

        // Each row receives the activity's root content view and binds its own views from it.
        View root = findViewById(android.R.id.content);
        for (SettingsRow item : settingItems) {
            item.bindView(root);
        }

        // A separate loop ensures every row is bound before the first refresh runs.
        for (SettingsRow item : settingItems) {
            item.refresh();
        }
    }

    @Override
    public final void onPause() {
        // Every row is released on each pause.
        super.onPause();
        // release all rows
        for (SettingsRow item : settingItems) {
            item.release();
        }
    }
}
