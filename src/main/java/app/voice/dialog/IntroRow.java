/*
 * Settings row with no state of its own. bindView attaches a HelpClickListener to the
 * reset_progress_layout (kind 0) or to the show_intro_layout (any other kind). It passes the row
 * root so the listener can reach a Context. refresh and release do nothing.
 */
package app.voice.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.veltario.idioms.R;

/**
 * SettingsRow implementation for the intro/help items.
 * 介绍/帮助类设置行的 SettingsRow 实现。
 */
public final class IntroRow
        implements SettingsRow {

    /**
     * 实现逻辑分支编码（不同功能入口复用同一类）。<p>
     */
    public final int kind;


    public IntroRow(int kind) {
        this.kind = kind;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void release() {
    }

    @Override
    public void bindView(View root) {
        switch (this.kind) {
            case 0:
                ((LinearLayout) root.findViewById(R.id.reset_progress_layout)).setOnClickListener(new HelpClickListener(root, 0));
                break;
            default:
                ((LinearLayout) root.findViewById(R.id.show_intro_layout)).setOnClickListener(new HelpClickListener(root, 1));
                break;
        }
    }
}
