package com.bellavan.pinpianyi.widget.icontools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A short track under a sideways list with a thumb that shows how far the list is scrolled.
 */
public class IconIndicatorView extends View {
    private static final int TRACK_COLOR = 0xFFE5E5E5;
    private static final int THUMB_COLOR = 0xFFFF4C34;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Part of the list that is in view (0..1). */
    private float thumbRatio = 0.5f;
    /** How far the list is scrolled (0..1). */
    private float progress;

    public IconIndicatorView(Context context) {
        super(context);
    }

    public IconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Follows the list's sideways scrolling from now on.
     */
    public void addIndicatorListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                update(rv);
            }
        });
        recyclerView.post(() -> update(recyclerView));
    }

    private void update(RecyclerView rv) {
        int range = rv.computeHorizontalScrollRange();
        int extent = rv.computeHorizontalScrollExtent();
        int offset = rv.computeHorizontalScrollOffset();
        thumbRatio = range > 0 ? Math.min(1f, (float) extent / range) : 1f;
        progress = range > extent ? (float) offset / (range - extent) : 0f;
        invalidate();
    }

    /** A wrap_content height is the track's own 4dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (4 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        paint.setColor(TRACK_COLOR);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        float thumbWidth = w * thumbRatio;
        float left = (w - thumbWidth) * progress;
        paint.setColor(THUMB_COLOR);
        rect.set(left, 0, left + thumbWidth, h);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
