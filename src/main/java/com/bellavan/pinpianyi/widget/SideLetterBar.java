package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside the city list: touching or sliding over it picks the letter under the finger,
 * shows it in the overlay and reports it to the listener. "#" is the section of the list's head rows
 * (located and hot cities), as PinyinUtils.getFirstLetter names it.
 */
public class SideLetterBar extends View {
    /**
     * Row i of the bar shows LETTERS[i], and the listener receives these exact strings.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener onLetterChangedListener;
    private TextView overlay;

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 550 px bar gives 20 px rows and leaves 10 px unused at the bottom.
        int singleHeight = height / LETTERS.length;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#5c5c5c") : Color.parseColor("#8c8c8c"));
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2;
            // The baseline is the bottom of row i, so with 20 px rows letter 0 is drawn at y 20.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int c = letterIndexAt(event.getY());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a move onto a new letter is reported. Sliding within one row, or touching a
                // bar of height 0, reports nothing.
                if (c != choose && c >= 0) {
                    choose = c;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[c]);
                    }
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(LETTERS[c]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared on release so that touching the same letter again is reported again.
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Every touch is consumed here and super is not called, so the view's own touch and click
        // handling never run.
        return true;
    }

    /**
     * The letter under a touch at y: the bar is split in equal rows, one per letter; a touch above or
     * below the bar gives the first or last letter, an empty bar none (-1).
     */
    int letterIndexAt(float y) {
        if (getHeight() <= 0) {
            return -1;
        }
        // Example: height 540 and y 100 give 100 / 540 * 27 = 5, which is "E". y -10 gives 0
        // ("#"), and y 600 gives 30, clamped to 26 ("Z").
        int c = (int) (y / getHeight() * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, c));
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
