/*
 * Sets or clears the shared AppController translation language from a settings checkbox, keeps the
 * flag row's visibility in step with it, and gives a short vibration on every click.
 */
package x2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import dd.Haptics;

import k3.AppController;

import com.veltario.idioms.SettingsActivity;

/**
 * The show-translation box of the older settings screen: checked makes the selected language the
 * translation language and shows the flags, unchecked clears the language and hides them.
 */
public final class ShowTranslationClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final CheckBox checkBox;
    public final LinearLayout flagLayout;

    public ShowTranslationClickListener(SettingsActivity activity, CheckBox checkBox, LinearLayout flagLayout) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.flagLayout = flagLayout;
    }

    @Override
    public void onClick(View view) {
        // The box has already toggled when onClick runs, so isChecked gives its new state.
        if (checkBox.isChecked()) {
            AppController.instance.language = activity.selectedLanguage;
            flagLayout.setVisibility(View.VISIBLE);
        } else {
            // Null means no translation language. GONE, unlike INVISIBLE, also gives up the flags'
            // space in the layout.
            AppController.instance.language = null;
            flagLayout.setVisibility(View.GONE);
        }
        Haptics.vibrate(activity, 50);
    }
}
