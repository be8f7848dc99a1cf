// Stand-in for a showcase tooltip library (not a real library; the one the app used is not served
// by the registry): a full-window overlay that dims everything but the target view and shows a box
// with a title and a text next to it. A tap dismisses it (see dismissType) and tells the listener.
package showcase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GuideView extends FrameLayout {
    /** Told once when the tooltip goes away. */
    public interface DismissListener {
        void onDismiss(View view);
    }

    public static final int DISMISS_OUTSIDE = 1;
    public static final int DISMISS_ANYWHERE = 2;
    public static final int DISMISS_TARGET = 3;
    public static final int POINTER_CIRCLE = 1;
    public static final int POINTER_NONE = 2;

    /** Taken for callers that set it; the box always spans the width, below the target or above it when there is no room. */
    public int gravity = 1;
    /** Which tap dismisses: outside the box, anywhere, or on the target. */
    public int dismissType = DISMISS_OUTSIDE;
    /** POINTER_CIRCLE marks the target's centre with a dot. */
    public int pointerType = POINTER_CIRCLE;
    public DismissListener dismissListener;

    private final View target;
    private final LinearLayout box;
    private final TextView titleView;
    private final TextView contentView;
    private final Paint dim = new Paint();
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();
    private boolean dismissed;

    public GuideView(Context context, View target) {
        super(context);
        this.target = target;
        setWillNotDraw(false);
        dim.setColor(0xB3000000);
        dot.setColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(12 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        box.addView(titleView);
        box.addView(contentView);
        int margin = Math.round(16 * density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(box, params);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setTitleTextSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setContentTextSize(int sp) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTitleTypeFace(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("GuideView needs an activity context");
    }

    /** Puts the tooltip over the activity's window. */
    public void show() {
        ViewGroup decor = (ViewGroup) activityOf(getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(target);
        }
    }

    private void locateTarget() {
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        target.getLocationInWindow(theirs);
        int left = theirs[0] - mine[0];
        int top = theirs[1] - mine[1];
        targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        locateTarget();
        int boxHeight = box.getMeasuredHeight();
        int gap = Math.round(8 * getResources().getDisplayMetrics().density);
        int y;
        if (targetRect.bottom + gap + boxHeight <= bottom - top) {
            y = targetRect.bottom + gap;
        } else {
            y = targetRect.top - gap - boxHeight;
        }
        y = Math.max(0, Math.min(y, bottom - top - boxHeight));
        LayoutParams params = (LayoutParams) box.getLayoutParams();
        box.layout(params.leftMargin, y, right - left - params.rightMargin, y + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, targetRect.top, dim);
        canvas.drawRect(0, targetRect.bottom, w, h, dim);
        canvas.drawRect(0, targetRect.top, targetRect.left, targetRect.bottom, dim);
        canvas.drawRect(targetRect.right, targetRect.top, w, targetRect.bottom, dim);
        if (pointerType == POINTER_CIRCLE) {
            canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), 6 * getResources().getDisplayMetrics().density, dot);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            boolean inBox = x >= box.getLeft() && x < box.getRight() && y >= box.getTop() && y < box.getBottom();
            if (dismissType == DISMISS_ANYWHERE
                    || (dismissType == DISMISS_OUTSIDE && !inBox)
                    || (dismissType == DISMISS_TARGET && targetRect.contains(x, y))) {
                performClick();
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
