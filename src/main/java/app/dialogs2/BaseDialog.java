/*
 * Provides the common frame for the app's popup dialogs. The constructor sizes the window and
 * looks up the icon, title, footer and body views from one shared layout. Subclasses supply
 * populateContent and may override getStyle. show() first displays the dialog, then calls
 * populateContent, which in the subclasses shown calls setIcon, setTitle and setBody, and then
 * hides the icon, the title or the footer when they were left empty. getStyle picks the window
 * background and the icon and title colors, and it is called inside this constructor, so an
 * override must not depend on subclass fields.
 */
package app.dialogs2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltario.idioms.R;

import app.ads2.SoundPlayer;

public abstract class BaseDialog extends Dialog {
    public final LinearLayout footer;
    public final ImageView iconView;
    public final TextView titleView;
    public final SoundPlayer soundPlayer;
    public final LinearLayout contentContainer;
    public Window window;

    public BaseDialog(Context context, float widthShare) {
        super(context);
        soundPlayer = SoundPlayer.getInstance(context);
        // Accepts widthShare only when it is above 0.5 and at most 1.0; 0.5 itself, anything
        // lower, or anything above 1.0 reaches the throw at the end.
        if (!(widthShare <= 0.5d || widthShare > 1.0d)) {
            setContentView(R.layout.layout_base_dialog);
            // The background resource comes from SdkMappings for the current getStyle value, and
            // setBackground also stores the window that the sizing below uses.
            setBackground(SdkMappings.getIconRes(getStyle()));
            // Shares between 0.5 and 0.7 are raised to 0.7. On a 1080 px wide screen, 0.8f widens
            // to about 0.80000001 as a double and gives 864 px.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * (widthShare < 0.7d ? 0.7d : widthShare));
            // window is set by setBackground, which throws if it is null. WRAP_CONTENT makes
            // the height fit the content.
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The lookups must follow setContentView because findViewById searches the inflated
            // layout, and every final field has to be assigned on this path since the other path
            // throws.
            footer = findViewById(R.id.dialogBaseContentFooterContainer);
            iconView = findViewById(R.id.dialogIcon);
            titleView = findViewById(R.id.dialogTitle);
            contentContainer = findViewById(R.id.dialogBaseContentContainer);
            return;
        }
        throw new IllegalArgumentException("widthShare must be between 0.5 and 1.0");
    }

    public abstract void populateContent();

    public int getStyle() {
        return 1;
    }

    public final void setBackground(int bg) {
        window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(bg);
        } else {
            throw new IllegalStateException("Window cannot be null");
        }
    }

    /**
     * Clearing the container first means a later showing replaces the body instead of stacking a
     * second copy.
     */
    public final void setBody(View contentView) {
        if (contentContainer != null) {
            contentContainer.removeAllViews();
            contentContainer.addView(contentView);
        }
    }

    public final void setIcon(int res) {
        if (iconView != null) {
            // Visibility is restored here because show() may have set the icon to GONE on an
            // earlier showing.
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(res);
            Context context = getContext();

            // icon tint depends on the dialog style
            int resID;
            switch (getStyle()) {
                case 1: {
                    resID = R.color.dialog_tint_info;
                    break;
                }
                case 2: {
                    resID = R.color.dialog_tint_success;
                    break;
                }
                case 3: {
                    resID = R.color.dialog_tint_warning;
                    break;
                }
                case 4: {
                    resID = R.color.dialog_tint_error;
                    break;
                }
                case 5: {
                    resID = R.color.dialog_tint_neutral;
                    break;
                }
                default:
                    // A style outside 1 to 5 throws a NullPointerException, because throwing null
                    // does so.
                    throw null;
            }

            int color = context.getColor(resID);
            iconView.setColorFilter(color);
        }
    }

    public final void setTitle(String title) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            Context context = getContext();

            // title color depends on the dialog style
            int res;
            // Styles 1 and 2 share the plain title color, while 3 to 5 reuse the matching tint
            // colors.
            switch (getStyle()) {
                case 1:
                case 2: {
                    res = R.color.dialog_title_color;
                    break;
                }
                case 3: {
                    res = R.color.dialog_tint_warning;
                    break;
                }
                case 4: {
                    res = R.color.dialog_tint_error;
                    break;
                }
                case 5: {
                    res = R.color.dialog_tint_neutral;
                    break;
                }
                default:
                    throw null;
            }

            int color = context.getColor(res);
            titleView.setTextColor(color);
        }
    }

    @Override
    public void show() {
        // populateContent runs after super.show() on every showing, so the content is rebuilt each
        // time the dialog opens.
        super.show();
        populateContent();
        ImageView iconView = this.iconView;
        // The icon counts as present when any drawable is set, whether by setIcon or by the
        // layout, while the title counts only when it has non-empty text.
        boolean hasIcon = iconView.getDrawable() != null;
        TextView titleView = this.titleView;
        boolean hasTitle = titleView.getText() != null && !titleView.getText().toString().isEmpty();
        if (!hasIcon) {
            iconView.setVisibility(View.GONE);
        }
        if (!hasTitle) {
            titleView.setVisibility(View.GONE);
        }
        // The footer container is hidden only when both the icon and the title are absent.
        if (!hasIcon && !hasTitle) {
            footer.setVisibility(View.GONE);
        }
    }
}
