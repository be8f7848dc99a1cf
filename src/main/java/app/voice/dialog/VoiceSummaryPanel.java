package app.voice.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.hints.VoiceOption;
import app.stats.IdiomsData;

public final class VoiceSummaryPanel implements SettingsRow {
    public LinearLayout container;
    public TextView selectedVoiceLabel;

    @Override
    public void bindView(View view) {
        this.container = (LinearLayout) view.findViewById(2131297210);
        this.selectedVoiceLabel = (TextView) view.findViewById(2131297207);
        // The whole container is the tap target, handled by ActionClickListener2 kind 1.
        this.container.setOnClickListener(new ActionClickListener2(1, this, view));
    }

    @Override
    public void refresh() {
        Context context = this.container.getContext();
        String savedVoice = AccountStore.getInstance(context).getSelectedVoice();
        VoiceOption selectedVoice = VoiceOption.fromVoiceName(savedVoice);
        // The voice description shows only when hint settings are enabled. Otherwise a fixed
        // resource string is shown.
        if (HintSettings.getInstance(this.container.getContext()).isEnabled()) {
            this.selectedVoiceLabel.setText(selectedVoice.describe());
        } else {
            this.selectedVoiceLabel.setText(this.container.getContext().getString(2131886718));
        }
    }

    @Override
    public void release() {
        // Releasing the row persists data through IdiomsData.saveData.
        IdiomsData.saveData(this.container.getContext());
    }
}
