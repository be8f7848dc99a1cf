package app.voice.dialog;

import android.view.View;

/**
 * Contract for a single settings row.
 * 单个设置行的契约。
 */
public interface SettingsRow {

    /**
     * Implementations set their fields in bindView, so refresh must not run before it.
     */
    void refresh();

    void release();

    /**
     * 绑定从布局中找到的视图并建立监听器。<p>
     */
    void bindView(View root);


}
