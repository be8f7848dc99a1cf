/*
 * Saves a boolean setting when a switch changes. Kind 0 writes show_guide, kind 1 writes
 * sound_effects and any other kind writes vibration. Each write is applied asynchronously through
 * SharedPreferences and followed by a 50 ms vibration. Turning show_guide on also resets guide
 * progress. The stored view only supplies the Context.
 */
package app.voice.dialog;

import app.utils.DelayUtils;
import app.ads2.AccountStore;

import android.view.View;
import android.widget.CompoundButton;

import com.veltario.idioms.guide.GuideDataManager;
import com.veltario.idioms.guide.GuideStatus;
import com.veltario.idioms.guide.GuideStep;

import java.util.HashMap;
import java.util.Iterator;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 类型开关（按调用点区分写入的设置项）。<p>
     */
    public final int kind;

    /**
     * 所在的设置行视图，用于获取 Context。<p>
     */
    public final View view;

    public PreferenceToggleListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.kind) {
            case 0:
                AccountStore.getInstance(view.getContext()).preferences.edit().putBoolean("show_guide", checked).apply();
                DelayUtils.vibrate(view.getContext(), 50L);
                // Turning the guide off leaves the step records as they are.
                if (checked) {
                    // 重新开启引导时，把所有引导步骤标记为未展示
                    GuideDataManager guideDataManager = new GuideDataManager(view.getContext());
                    HashMap guideStates = guideDataManager.guideStates;
                    Iterator iterator = guideStates.keySet().iterator();
                    while (iterator.hasNext()) {
                        ((GuideStatus) guideStates.get((GuideStep) iterator.next())).shown = false;
                    }
                    // saveStates runs once after the loop, covering every changed step. Without it
                    // the reset stays only in this local manager object.
                    guideDataManager.saveStates();
                }
                break;
            case 1:
                AccountStore.getInstance(view.getContext()).preferences.edit().putBoolean("sound_effects", checked).apply();
                DelayUtils.vibrate(view.getContext(), 50L);
                break;
            default:
                AccountStore.getInstance(view.getContext()).preferences.edit().putBoolean("vibration", checked).apply();
                DelayUtils.vibrate(view.getContext(), 50L);
                break;
        }
    }
}
