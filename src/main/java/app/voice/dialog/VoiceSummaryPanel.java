/*
 * Runs a settings row that shows the current voice: bindView finds the views and makes a row tap
 * open the voice dialog through ActionClickListener2 kind 1, refresh shows the saved voice's
 * description or the default label depending on HintSettings, and release saves the app data.
 * bindView must run first, because refresh and release both read container.
 */
package app.voice.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.hints.VoiceOption;
import app.stats.IdiomsData;

import com.veltario.idioms.R;

public final class VoiceSummaryPanel implements SettingsRow {
    public LinearLayout container;
    public TextView selectedVoiceLabel;

    @Override
    public void bindView(View view) {
        this.container = (LinearLayout) view.findViewById(R.id.voice_layout);
        this.selectedVoiceLabel = (TextView) view.findViewById(R.id.voice);
        this.container.setOnClickListener(new ActionClickListener2(1, this, view));
    }

    @Override
    public void refresh() {
        Context context = this.container.getContext();
        String savedVoice = AccountStore.getInstance(context).getSelectedVoice();
        VoiceOption selectedVoice = VoiceOption.fromVoiceName(savedVoice);
        // When hints are disabled the saved voice is ignored and the default voice text is shown.
        if (HintSettings.getInstance(this.container.getContext()).isEnabled()) {
            this.selectedVoiceLabel.setText(selectedVoice.describe());
        } else {
            this.selectedVoiceLabel.setText(this.container.getContext().getString(R.string.voice_default));
        }
    }

    @Override
    public void release() {
        IdiomsData.saveData(this.container.getContext());
    }
}
