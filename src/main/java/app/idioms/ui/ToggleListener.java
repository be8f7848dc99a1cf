/*
 * Reacts to a category switch being flipped. When changes are not allowed, it shows a TypedDialog
 * and forces the switch off. Otherwise it stores the new state under the given key, clears and
 * saves the shared question list, and cancels RemoteConfigProvider's pending load task between two
 * ensureLoaded calls.
 */
package app.idioms.ui;

import android.os.AsyncTask;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import java.util.ArrayList;

import app.dialogs2.TypedDialog;

import app.ads2.AccountStore;

import app.stats.IdiomsData;

import app.idioms.tasks.RemoteConfigProvider;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * When false, every change is blocked: the dialog is shown and the switch is set off.
     */
    public final boolean allowed;
    public final CategoryHolder holder;
    public final String key;
    public final AccountStore progressStore;
    public final Switch toggle;

    public ToggleListener(CategoryHolder categoryHolder, boolean z, Switch switchR, AccountStore progressStore2, String str) {
        this.holder = categoryHolder;
        this.allowed = z;
        this.toggle = switchR;
        this.progressStore = progressStore2;
        this.key = str;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Switch toggle = this.toggle;
        CategoryHolder categoryHolder = this.holder;
        IdiomAdapter adapter = categoryHolder.host;
        if (!this.allowed) {
            new TypedDialog(adapter.context, 0.7f, 1).show();
            toggle.setChecked(false);
            return;
        }
        this.progressStore.putBoolean(this.key, isChecked);
        toggle.setChecked(isChecked);
        IdiomsData idiomsData = IdiomsData.instance;
        // The shared question list is replaced with an empty one and then saved, so the stored
        // questions are discarded along with the in-memory ones.
        idiomsData.questions = new ArrayList();
        IdiomsData.saveData(adapter.context);
        Toast.makeText(adapter.context, "", Toast.LENGTH_LONG);
        RemoteConfigProvider.ensureLoaded(adapter.context);
        AsyncTask loadTask = RemoteConfigProvider.loadTask;
        if (loadTask != null) {
            // cancel(false) does not interrupt a task that is already running.
            loadTask.cancel(false);
        }
        RemoteConfigProvider.ensureLoaded(adapter.context);
    }
}
