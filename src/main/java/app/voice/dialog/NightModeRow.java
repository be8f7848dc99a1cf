/*
 * Settings row for night mode. bindView finds the container and icon, creates the theme helper,
 * draws the icon and makes the container clickable. A click goes to ActionClickListener code 0,
 * which cycles the mode and calls updateIcon. bindView must run before refresh or updateIcon,
 * since both use the fields it sets.
 */
package app.voice.dialog;

import app.ads2.AccountStore;
import app.ads2.MainScreenHelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltario.idioms.R;

/**
 * SettingsRow implementation for the night mode item.
 * 夜间模式设置行：显示当前模式图标，点击时切换模式。
 */
public final class NightModeRow
        implements SettingsRow {
    public LinearLayout container;
    public ImageView icon;
    public MainScreenHelper themeHelper;

    /**
     * 绑定 UI、刷新图标并设置点击监听。<p>
     */
    @Override
    public void bindView(View root) {
        Context ctx = root.getContext();
        this.container = (LinearLayout) root.findViewById(R.id.setting_night_layout);
        this.icon = (ImageView) root.findViewById(R.id.setting_night_icon);
        this.themeHelper = new MainScreenHelper(ctx, 0);
        updateIcon();
        this.container.setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override
    public void refresh() {
        updateIcon();
    }

    @Override
    public void release() {
    }

    public void updateIcon() {
        MainScreenHelper helper = this.themeHelper;
        ImageView target = this.icon;
        int mode = ((AccountStore) helper.settings).preferences.getInt("night_mode", -1);
        // A stored night_mode of 1 shows the night icon and 2 shows the day icon. Any other value,
        // including the default -1 when the key is unset, shows the auto icon.
        target.setImageResource(mode != 1 ? mode != 2 ? R.drawable.ic_mode_auto : R.drawable.ic_mode_day : R.drawable.ic_mode_night);
        target.setColorFilter(((Context)helper.context).getColor(R.color.icon_night_mode));
    }
}
