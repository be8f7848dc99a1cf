// Stand-in for AVLoadingIndicatorView (not the real library, which the registry does not serve): a
// small loading view (a plain arc). show() makes it appear after 500 ms (unless hidden before);
// hide() takes it away at once.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long SHOW_DELAY_MS = 500L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private boolean showPosted;
    private final Runnable delayedShow = () -> {
        showPosted = false;
        setVisibility(VISIBLE);
    };

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Always gray: the indicatorColor and indicatorName attributes that the real view reads
        // are ignored here.
        paint.setColor(Color.GRAY);
    }

    /** Appears after 500 ms; a second call before then posts nothing more. */
    public void show() {
        if (!showPosted) {
            showPosted = true;
            postDelayed(delayedShow, SHOW_DELAY_MS);
        }
    }

    public void hide() {
        removeCallbacks(delayedShow);
        showPosted = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(delayedShow);
        showPosted = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        arc.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Draws one still arc, while the real view animates the indicator chosen by indicatorName.
        canvas.drawArc(arc, -90f, 270f, false, paint);
    }
}
