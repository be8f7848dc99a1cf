/*
 * Builds the settings screen, which has switches for sound, vibration and notifications, a voice
 * picker, a progress reset, replay of the intro, and a grid of flags for choosing a translation
 * language. onCreate loads the saved state, calls bindViews to wire the controls, and then builds
 * a weekly notification grid of days by hours inside a DayGridHolder. It picks a 12- or 24-hour
 * format from the device's country. bindViews is also called again from the notifications switch,
 * so it re-reads every control and rebuilds the flag list each time. Settings are reloaded on
 * resume and saved on pause, and the text-to-speech engine is shut down on destroy.
 */
package com.veltario.idioms;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.ButtonClickListener;
import app.base.ToggleClickListener;
import app.dialogs2.LessonDialog;
import app.dialogs2.TypedDialog;
import app.hints.VoiceOption;

import dd.Haptics;
import app.languages.Language;
import f2.ColorResolver;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import k3.AppController;
import k3.ProgressTracker;
import l3.FlagItemHolder;
import l3.LanguageRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import views.DayGridHolder;

import org.apmem.tools.layouts.FlowLayout;

import x2.FlagClickListener;
import x2.MessageCloseListener;
import x2.ShowTranslationClickListener;
import x2.TtsInitListener;

public class SettingsActivity extends AppCompatActivity {
    // Layouts
    public LinearLayout showIntroLayout;
    /**
     * The voice row, which opens the voice picker on API 21 and later and is hidden on older
     * versions.
     */
    public LinearLayout voiceLayout;
    public LinearLayout resetProgressLayout;
    /**
     * Shown only while notifications are enabled.
     */
    public LinearLayout scheduleArea;
    /**
     * Holds the notice that is shown after notifications are turned on.
     */
    public LinearLayout messageArea;

    // UI elements
    public Switch showGuideSwitch;
    public TextView voiceText;
    public Switch soundEffectsSwitch;
    public Switch vibrateSwitch;
    public Switch sendNotificationsSwitch;

    // other
    public TextToSpeech textToSpeech;
    /**
     * Set from AppController.instance.language in bindViews. A flag is marked as selected only
     * when its Language is this same object.
     */
    public Language selectedLanguage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /**
         * initialise Toolbar
         * */
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.textColorMAIN));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.settings));
        }

        // The state must be loaded before bindViews, because bindViews reads
        // AppController.instance for the voice name and the language.
        AppController.load(this);
        bindViews();

        /**
         * schedule table
         * */
        Button saveButton = findViewById(R.id.save_button);
        LinearLayout scheduleTableLayout = findViewById(R.id.schedule_table_layout);
        DayGridHolder mTableController = new DayGridHolder(this, scheduleTableLayout);
        mTableController.saveButton = saveButton;
        // The save button starts out disabled. Listener codes are assigned as 2 for save, 0 for
        // the hour_24 button and 1 for the hour_12 button.
        mTableController.setSaveEnabled(false);
        if (mTableController.saveButton != null) {
            mTableController.saveButton.setOnClickListener(new ButtonClickListener(mTableController, 2));
        }
        // The grid is built inside a separately inflated view, which is added to the holder's
        // container at the end of onCreate.
        mTableController.dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.schedule_table_layout, null, false);
        mTableController.primaryButton = mTableController.dialogView.findViewById(R.id.hour_24);
        mTableController.secondaryButton = mTableController.dialogView.findViewById(R.id.hour_12);
        //get the country
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, the first locale in the list is used. Older versions only have
            // the single locale field.
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        // check the country to choose a hour format
        if (
                locale.getCountry().equals(Locale.CANADA.getCountry()) ||
                        locale.getCountry().equals(Locale.US.getCountry()) ||
                        locale.getCountry().equals("AU") ||
                        locale.getCountry().equals("PH") ||
                        locale.getCountry().equals("NZ")
        ) {
            // Devices in Canada, the US, Australia, the Philippines or New Zealand start in
            // 12-hour format. For example, en_US gives 12 and de_DE gives 24. Whichever button
            // matches the format is highlighted and the other is dimmed.
            mTableController.highlightButton(mTableController.secondaryButton);
            mTableController.dimButton(mTableController.primaryButton);
            mTableController.hourFormat = 12;
        } else {
            mTableController.highlightButton(mTableController.primaryButton);
            mTableController.dimButton(mTableController.secondaryButton);
            mTableController.hourFormat = 24;
        }
        mTableController.primaryButton.setOnClickListener(new ButtonClickListener(mTableController, 0));
        mTableController.secondaryButton.setOnClickListener(new ButtonClickListener(mTableController, 1));
        LinearLayout scheduleLayout = mTableController.dialogView.findViewById(R.id.schedule_layout);
        // layout and weight parameters
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ); //weight = 0f
        // These sizes are in pixels. Hour cells and grid cells take weight 3 and the day-name
        // column takes weight 1. Each LayoutParams object is shared by many views, so a change to
        // one affects all of them.
        LinearLayout.LayoutParams daysRowCellParams = new LinearLayout.LayoutParams(
                48,
                48,
                3f
        );
        LinearLayout.LayoutParams dayNameCellParams = new LinearLayout.LayoutParams(
                48,
                48,
                1f
        );
        //add the schedule table
        for (int i = 0; i < mTableController.selections.size(); i++) {
            // One row per entry in selections. Index 0 is labelled Sunday through 6 for
            // Saturday. Any index past 6 gets an empty label.
            LinearLayout daysRow = new LinearLayout(SettingsActivity.this);
            daysRow.setLayoutParams(leftLayoutParams);
            daysRow.setGravity(Gravity.CENTER);
            TextView cell = new TextView(SettingsActivity.this);
            cell.setLayoutParams(dayNameCellParams);
            cell.setTextColor(getResources().getColor(R.color.textColorMAIN));
            String dayText = "";
            switch (i) {
                case 0:
                    dayText = getResources().getString(R.string.Sunday);
                    break;
                case 1:
                    dayText = getResources().getString(R.string.Monday);
                    break;
                case 2:
                    dayText = getResources().getString(R.string.Tuesday);
                    break;
                case 3:
                    dayText = getResources().getString(R.string.Wednesday);
                    break;
                case 4:
                    dayText = getResources().getString(R.string.Thursday);
                    break;
                case 5:
                    dayText = getResources().getString(R.string.Friday);
                    break;
                case 6:
                    dayText = getResources().getString(R.string.Saturday);
                    break;
            }
            cell.setText(dayText);
            daysRow.addView(cell);
            // Adds one clickable cell per stored value for this day. Each cell starts checked or
            // unchecked from that value, and its listener receives the day index i, the slot index
            // j and the cell itself so it can toggle it later.
            for (int j = 0; j < mTableController.selections.get(i).size(); j++) {
                LinearLayout daysRowCell = new LinearLayout(SettingsActivity.this);
                mTableController.setCellChecked(daysRowCell, mTableController.selections.get(i).get(j));
                daysRowCell.setLayoutParams(daysRowCellParams);
                daysRowCell.setOnClickListener(new ToggleClickListener(mTableController, i, j, daysRowCell));
                daysRow.addView(daysRowCell);
            }
            // Day rows are added in index order, so Sunday sits at the top.
            scheduleLayout.addView(daysRow);
        }
        // add hour row
        LinearLayout hourHeaderRow = new LinearLayout(SettingsActivity.this);
        hourHeaderRow.setLayoutParams(leftLayoutParams);
        hourHeaderRow.setGravity(Gravity.CENTER);
        // The blank first cell keeps the hour labels aligned with the day-name column above.
        TextView emptyCell = new TextView(SettingsActivity.this);
        emptyCell.setLayoutParams(dayNameCellParams);
        emptyCell.setTextColor(getResources().getColor(android.R.color.white));
        hourHeaderRow.addView(emptyCell);
        for (int k = 0; k < 24; k++) {
            // Only even hours get a label, which makes 12 labels (0, 2, …, 22). Their text comes
            // from formatHour and follows hourFormat.
            if (k % 2 == 0) {
                TextView hour = new TextView(SettingsActivity.this);
                hour.setGravity(Gravity.START);
                hour.setLayoutParams(daysRowCellParams);
                hour.setTextColor(getResources().getColor(R.color.textColorMAIN));
                hour.setText(mTableController.formatHour(k));
                // getDimension returns pixels, and setTextSize(float) reads its argument as sp.
                // For example, a dimension of 50 px gives a size of 16.
                hour.setTextSize(getResources().getDimension(R.dimen.textSize_description) * 0.32f);
                hourHeaderRow.addView(hour);
            }
        }
        scheduleLayout.addView(hourHeaderRow);
        // Keeps a reference to the header row in the holder.
        mTableController.hoursRow = hourHeaderRow;
        mTableController.container.addView(mTableController.dialogView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the saved state each time the screen returns, and writes it back on pause, so
        // changes made through AppController.instance, such as the chosen language, are kept.
        AppController.load(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppController.save(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // textToSpeech is always assigned, because bindViews runs during onCreate.
        textToSpeech.shutdown();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // night mode (2): light status bar icons, otherwise dark ones
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Same status-bar handling as the other screens: light icons in night mode, dark
                // icons otherwise, and only on API 23 and later.
                int flags = getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
                getWindow().setStatusBarColor(ColorResolver.getStatusBarColor(getResources()));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(ColorResolver.getStatusBarColor(getResources()));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Looks up the views, sets each control from the saved settings and attaches every listener.
     * It can run more than once: the notifications switch calls it again after a change, so every
     * step here must be safe to repeat.
     */
    public final void bindViews() {
        showIntroLayout = findViewById(R.id.show_intro_layout);
        showGuideSwitch = findViewById(R.id.switch_show_guide);
        voiceLayout = findViewById(R.id.voice_layout);
        voiceText = findViewById(R.id.voice);
        soundEffectsSwitch = findViewById(R.id.switch_sound_effects);
        sendNotificationsSwitch = findViewById(R.id.switch_send_notifications);
        vibrateSwitch = findViewById(R.id.switch_vibrate);
        resetProgressLayout = findViewById(R.id.reset_progress_layout);
        scheduleArea = findViewById(R.id.schedule_area);
        messageArea = findViewById(R.id.message_area);
        if (textToSpeech != null) {
            // A second run would otherwise leave the earlier engine running, so it is shut down
            // before the new one is created.
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
        showGuideSwitch.setChecked(AppController.isAutoSound(this));
        soundEffectsSwitch.setChecked(AppController.isSoundEffects(this));
        vibrateSwitch.setChecked(AppController.getLong(this, "isVibrate") == 1);
        sendNotificationsSwitch.setChecked(AppController.isSendNotifications(this));
        // The schedule area is shown only while notifications are enabled.
        if (AppController.isSendNotifications(this)) {
            scheduleArea.setVisibility(View.VISIBLE);
        } else {
            scheduleArea.setVisibility(View.GONE);
        }

        showIntroLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Starts the intro without the "isFirst" extra, so its first-launch setup does not
                // run again.
                Intent intent = new Intent(SettingsActivity.this, IntroActivity.class);
                startActivity(intent);
            }
        });
        showGuideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value stored under "isAutoSound" is read from the switch itself, which
                // matches isChecked here.
                AppController.putBoolean(SettingsActivity.this, "isAutoSound", showGuideSwitch.isChecked());
                Haptics.vibrate(SettingsActivity.this, 50);
                if (isChecked) {
                    // Only when the switch is turned on, and only if ProgressTracker.items has
                    // already been loaded: the tracker is reloaded from storage, the listed
                    // entries are set to disabled and the result is saved. If items is null,
                    // nothing is changed.
                    if (ProgressTracker.items != null) {
                        ProgressTracker.load(SettingsActivity.this);
                        ProgressTracker.items.get("Learn_fragment_goal").enabled = false;
                        ProgressTracker.items.get("Learn_fragment_flashcard").enabled = false;
                        ProgressTracker.items.get("Vocs_enable_word").enabled = false;
                        ProgressTracker.items.get("Vocs_enable_level").enabled = false;
                        ProgressTracker.items.get("Vocs_open_voc").enabled = false;
                        ProgressTracker.items.get("Test_fragment_open_test").enabled = false;
                        ProgressTracker.items.get("Test_question").enabled = false;
                        ProgressTracker.items.get("Test_answer").enabled = false;
                        ProgressTracker.items.get("Test_check").enabled = false;
                        ProgressTracker.items.get("Test_score").enabled = false;
                        ProgressTracker.items.get("Lesson0_word").enabled = false;
                        ProgressTracker.items.get("Lesson0_meaning").enabled = false;
                        ProgressTracker.items.get("Lesson0_example").enabled = false;
                        ProgressTracker.items.get("Lesson0_long_press").enabled = false;
                        ProgressTracker.items.get("Lesson0_skip").enabled = false;
                        ProgressTracker.items.get("Lesson0_continue").enabled = false;
                        ProgressTracker.items.get("Lesson1_question").enabled = false;
                        ProgressTracker.items.get("Lesson1_answer").enabled = false;
                        ProgressTracker.items.get("Lesson1_check").enabled = false;

                        ProgressTracker.items.get("Lesson2_read_question").enabled = false;
                        ProgressTracker.items.get("Lesson2_answer").enabled = false;
                        ProgressTracker.items.get("Lesson2_description").enabled = false;
                        ProgressTracker.items.get("Lesson2_tip").enabled = false;
                        ProgressTracker.items.get("Lesson2_undo").enabled = false;
                        ProgressTracker.save(SettingsActivity.this);
                    }
                }
            }
        });
        // TTS stuff
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // show the saved voice name, or nothing if none is saved
            String savedVoiceName = AppController.instance.voiceName;
            if (savedVoiceName != null) {
                // Shows the saved voice's description, or empty text when no voice name has been
                // saved.
                voiceText.setText(VoiceOption.fromVoiceName(savedVoiceName).describe());
            } else {
                voiceText.setText("");
            }
            voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The dialog gets the voice TextView so that it can show the chosen voice.
                    LessonDialog dialog = new LessonDialog(SettingsActivity.this, (TextView) findViewById(R.id.voice));
                    dialog.show();
                }
            });
        } else {
            voiceLayout.setVisibility(View.GONE);
        }
        soundEffectsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the switch state and then gives a short 50 ms vibration as feedback. The
                // vibration switch does the same.
                AppController.putBoolean(SettingsActivity.this, "isSoundEffects", soundEffectsSwitch.isChecked());
                Haptics.vibrate(SettingsActivity.this, 50);
            }
        });
        vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppController.putBoolean(SettingsActivity.this, "isVibrate", vibrateSwitch.isChecked());
                Haptics.vibrate(SettingsActivity.this, 50);
            }
        });
        resetProgressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens the reset-progress dialog.
                TypedDialog dialog = new TypedDialog(SettingsActivity.this, 0.6f, 0);
                dialog.show();
            }
        });
        sendNotificationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The notification setting is stored before bindViews runs again. bindViews then
                // sets this switch to the value it already has, so setChecked does not change its
                // state and this listener does not fire a second time.
                AppController.putBoolean(SettingsActivity.this, "isSendNotifications", sendNotificationsSwitch.isChecked());
                if (sendNotificationsSwitch.isChecked()) {
                    scheduleArea.setVisibility(View.VISIBLE);
                } else {
                    scheduleArea.setVisibility(View.GONE);
                }
                if (sendNotificationsSwitch.isChecked()) {
                    // Old messages are cleared first, so repeated toggles show only one notice.
                    // Its close button is handled by MessageCloseListener.
                    messageArea.removeAllViews();
                    RelativeLayout messageView = (RelativeLayout) LayoutInflater.from(SettingsActivity.this).inflate(R.layout.message_layout, null, false);
                    ImageButton closeButton = messageView.findViewById(R.id.button_close_message);
                    closeButton.setOnClickListener(new MessageCloseListener(SettingsActivity.this));
                    messageArea.addView(messageView);
                    messageArea.setVisibility(View.VISIBLE);
                } else {
                    messageArea.setVisibility(View.GONE);
                }
                bindViews();
                Haptics.vibrate(SettingsActivity.this, 50);
            }
        });
        /**
         * select saved language
         */
        selectedLanguage = AppController.instance.language;
        FlowLayout flagFlowLayout = findViewById(R.id.flag_flow_layout);
        // The layout is emptied first, so flags from an earlier bindViews run are not added twice.
        flagFlowLayout.removeAllViews();
        List<Language> languagesList = LanguageRepository.getLanguages();
        ArrayList<FlagItemHolder> flagItemViewsList = new ArrayList<>();
        for (Language language : languagesList) {
            LinearLayout flagItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_flag, null, false);
            FlagItemHolder flagViewItem = new FlagItemHolder(this, flagItem, language);
            ImageView flagImageView = flagViewItem.flagImage;

            // decode resource into bitmap :
            Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), language.iconRes);

            // scale if needed :
            final int IMG_TARGET_SIZE = 100; // target width/height
            // Every flag is made 100×100 px. For example, a 128×96 resource is scaled down to
            // 100×100 without filtering.
            if (srcBitmap.getWidth() != IMG_TARGET_SIZE || srcBitmap.getHeight() != IMG_TARGET_SIZE) {
                srcBitmap = Bitmap.createScaledBitmap(srcBitmap, IMG_TARGET_SIZE, IMG_TARGET_SIZE, false);
            }

            // create circular bitmap
            Bitmap croppedBitmap = Bitmap.createBitmap(srcBitmap.getWidth(),
                    srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(croppedBitmap);

            Paint paint = new Paint();
            final Rect clipRect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            // First the bitmap is cleared to transparent, then a white circle is drawn. With
            // SRC_IN, the flag is drawn only where the circle already has pixels, which leaves a
            // round flag. For a width of 100, the integer division gives a center of 50.7 and a
            // radius of 50.1.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(getResources().getColor(android.R.color.white));
            int diameter;
            diameter = srcBitmap.getWidth();
            canvas.drawCircle(diameter / 2 + 0.7f,
                    diameter / 2 + 0.7f, diameter / 2 + 0.1f, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(srcBitmap, clipRect, clipRect, paint);
            flagImageView.setImageBitmap(croppedBitmap);
            /// end Circle

            flagViewItem.nameText.setText(language.name);
            // mark a previously selected language
            if (selectedLanguage != null) {
                // Uses reference equality. A saved Language object that is not the same instance
                // as the repository entry leaves every flag unselected.
                if (language == selectedLanguage) {
                    flagViewItem.setSelected(true);
                } else {
                    flagViewItem.setSelected(false);
                }
            } else {
                flagViewItem.setSelected(false);
            }

            // Each listener gets the shared list. The list only holds the earlier flags when the
            // listener is created, but by the time a click happens the loop has finished and the
            // list contains every flag.
            flagItem.setOnClickListener(new FlagClickListener(this, flagItemViewsList, flagViewItem, language));
            flagItemViewsList.add(flagViewItem);
            flagFlowLayout.addView(flagItem);
        }

        LinearLayout flagLayout = findViewById(R.id.flag_layout);
        CheckBox showGuideTranslationCheckbox = findViewById(R.id.checkbox_show_translation);
        // The checkbox is ticked when a language is saved, and the flag grid is shown only while
        // the box is ticked.
        showGuideTranslationCheckbox.setChecked(AppController.instance.language != null);
        if (showGuideTranslationCheckbox.isChecked()) {
            flagLayout.setVisibility(View.VISIBLE);
        } else {
            flagLayout.setVisibility(View.GONE);
        }
        // The listener receives the checkbox and the flag layout, so it can show or hide the flags
        // when the box is clicked.
        showGuideTranslationCheckbox.setOnClickListener(new ShowTranslationClickListener(this, showGuideTranslationCheckbox, flagLayout));
    }

}
