/*
 * Click handler for one language flag. It clears the selected style of every holder in the list,
 * selects its own holder, and writes the language to both the activity and AppController.instance.
 */
package x2;

import android.view.View;

import java.util.ArrayList;

import app.languages.Language;

import k3.AppController;
import l3.FlagItemHolder;

import com.veltario.idioms.SettingsActivity;

/**
 * A flag of the older settings screen: marks it as the only selected one and makes its language
 * the translation language (saved with the other settings when the screen pauses).
 */
public final class FlagClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final ArrayList<FlagItemHolder> holders;
    public final FlagItemHolder holder;
    public final Language language;

    public FlagClickListener(SettingsActivity activity, ArrayList<FlagItemHolder> holders, FlagItemHolder holder, Language language) {
        this.activity = activity;
        this.holders = holders;
        this.holder = holder;
        this.language = language;
    }

    @Override
    public void onClick(View view) {
        // Clearing every holder before selecting one leaves at most one flag styled as selected.
        for (FlagItemHolder item : holders) {
            item.setSelected(false);
        }
        holder.setSelected(true);
        activity.selectedLanguage = language;
        // AppController.load must have run, or instance is null here.
        AppController.instance.language = language;
    }
}
