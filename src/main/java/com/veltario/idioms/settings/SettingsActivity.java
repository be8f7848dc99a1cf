package com.veltario.idioms.settings;

import app.voice.dialog.NightModeRow;
import app.voice.dialog.NotificationRow;
import app.voice.dialog.IntroRow;
import app.voice.dialog.SettingsRow;
import app.voice.dialog.SwitchRow;
import app.voice.dialog.VoiceListPanel;
import app.voice.dialog.VoiceSummaryPanel;

import android.os.Bundle;
import android.view.View;

import com.veltario.idioms.R;

import java.util.ArrayList;

import app.base.BaseActivity;

/**
 * Builds the settings screen from a fixed list of rows. Each row binds to the content view and
 * refreshes itself.
 */
public class SettingsActivity extends BaseActivity {

    public final ArrayList<SettingsRow> settingItems = new ArrayList<>();
    public SwitchRow firstOption;
    public SwitchRow secondOption;
    public SwitchRow thirdOption;
    public VoiceSummaryPanel themeOption;
    public IntroRow reminderOption;
    public IntroRow reminderTimeOption;
    public VoiceListPanel supportOption;
    public NotificationRow aboutOption;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_list);

        setToolbarTitle(R.string.settings);

        NightModeRow nightModeOption = new NightModeRow();

        firstOption = new SwitchRow(0);

        secondOption = new SwitchRow(1);

        thirdOption = new SwitchRow(2);

        themeOption = new VoiceSummaryPanel();

        reminderTimeOption = new IntroRow(1);

        reminderOption = new IntroRow(0);

        supportOption = new VoiceListPanel();

        aboutOption = new NotificationRow();

        // Add all rows to the list in display order
        settingItems.add(nightModeOption);
        settingItems.add(firstOption);
        settingItems.add(secondOption);
        settingItems.add(thirdOption);
        settingItems.add(themeOption);
        settingItems.add(reminderTimeOption);
        settingItems.add(reminderOption);
        settingItems.add(supportOption);
        settingItems.add(aboutOption);

        View root = findViewById(android.R.id.content);
        // Every row is bound before the first refresh runs.
        for (SettingsRow item : settingItems) {
            item.bindView(root);
        }

        for (SettingsRow item : settingItems) {
            item.refresh();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // release all rows
        for (SettingsRow item : settingItems) {
            item.release();
        }
    }
}
