/*
 * Settings row for one of three switches, chosen by kind: 0 is show guide, 1 is sound effects and
 * any other value is vibration. bindView finds the switch and attaches a PreferenceToggleListener
 * with the matching kind. refresh reads the stored value back into the switch. bindView must run
 * first, since refresh uses the toggle it sets.
 */
package app.voice.dialog;

import app.ads2.AccountStore;

import android.view.View;
import android.widget.Switch;

import com.veltario.idioms.R;

/**
 * SettingsRow implementation for the toggle items.
 * 开关类设置行的 SettingsRow 实现。
 */
public final class SwitchRow
        implements SettingsRow {
    public final int kind;
    public Switch toggle;


    public SwitchRow(int kind) {
        this.kind = kind;
    }

    /**
     * 绑定 UI 并设置开关监听。<p>
     */
    @Override
    public void bindView(View root) {
        switch (this.kind) {
            case 0:
                this.toggle = (Switch) root.findViewById(R.id.switch_show_guide);
                this.toggle.setOnCheckedChangeListener(new PreferenceToggleListener(root, 0));
                break;
            case 1:
                this.toggle = (Switch) root.findViewById(R.id.switch_sound_effects);
                this.toggle.setOnCheckedChangeListener(new PreferenceToggleListener(root, 1));
                break;
            default:
                this.toggle = (Switch) root.findViewById(R.id.switch_vibrate);
                this.toggle.setOnCheckedChangeListener(new PreferenceToggleListener(root, 2));
        }
    }

    @Override
    public void refresh() {
        // Sound and vibration default to true when unset, and the guide state comes from
        // shouldShowGuide. The listener is already attached, so if the value here differs from the
        // switch, setChecked writes it back and vibrates.
        switch (this.kind) {
            case 0:
                this.toggle.setChecked(AccountStore.getInstance(this.toggle.getContext()).shouldShowGuide());
                break;
            case 1:
                this.toggle.setChecked(AccountStore.getInstance(this.toggle.getContext()).preferences.getBoolean("sound_effects", true));
                break;
            default:
                this.toggle.setChecked(AccountStore.getInstance(this.toggle.getContext()).preferences.getBoolean("vibration", true));
        }
    }

    @Override
    public void release() {
    }
}
