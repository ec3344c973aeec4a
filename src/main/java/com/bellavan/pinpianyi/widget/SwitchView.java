package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch (on = quality goods only): a tap flips it and tells the listener the new state.
 */
public class SwitchView extends View {
    private static final int COLOR_ON = 0xFFFF4C34;
    private static final int COLOR_OFF = 0xFFDCDEE0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean viewStatus;
    private OnViewChange onViewChange;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            // Flipped before the listener runs, so onChange and getViewStatus both give the new
            // state. A tap is the only thing that changes viewStatus.
            viewStatus = !viewStatus;
            invalidate();
            if (onViewChange != null) {
                onViewChange.onChange(viewStatus);
            }
        });
    }

    public boolean getViewStatus() {
        return viewStatus;
    }

    public void setOnViewChange(OnViewChange onViewChange) {
        this.onViewChange = onViewChange;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(viewStatus ? COLOR_ON : COLOR_OFF);
        // A corner radius of half the height makes the track a pill.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob is 2 px smaller than half the height. Height 60 gives radius 28, centred at x
        // 30 when off and at w - 30 when on.
        float r = h / 2 - 2;
        canvas.drawCircle(viewStatus ? w - h / 2 : h / 2, h / 2, r, paint);
    }

    public interface OnViewChange {
        void onChange(boolean flag);
    }
}
