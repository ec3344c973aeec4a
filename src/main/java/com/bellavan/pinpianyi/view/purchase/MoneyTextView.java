/*
 * Custom view that draws a "¥" sign at a smaller unit size, then the money string at a larger
 * size, with both on a baseline 10 px above the bottom edge. The sizes and initial text come from
 * XML attributes, falling back to the defaults set in the constructor. Under wrap_content,
 * measurement derives the width from the text and the height from the paint's font metrics.
 * setMoney swaps the text and requests a new layout so that the width can follow it.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bellavan.pinpianyi.R;

public class MoneyTextView extends View {
    private int color;
    private String money;
    private int moneySize;
    private Paint paint;
    private int unitSize;

    public MoneyTextView(Context context) {
        this(context, null);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Holds a color resource id, not a color value; initPaint resolves it.
        this.color = R.color.cl_E74141;
        // These pixel defaults apply only when the matching XML dimension attribute is absent.
        this.unitSize = 40;
        this.moneySize = 60;
        this.money = "0";
        // The attribute values are read before recycle, since the TypedArray must not be used
        // after it is recycled.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MoneyTextView);
        this.unitSize = attributes.getDimensionPixelSize(R.styleable.MoneyTextView_money_unit_size, this.unitSize);
        this.moneySize = attributes.getDimensionPixelSize(R.styleable.MoneyTextView_money_size, this.moneySize);
        String text = attributes.getString(R.styleable.MoneyTextView_money_text);
        if (text != null) {
            this.money = text;
        }
        attributes.recycle();
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A default of 0 means UNSPECIFIED mode returns the spec size, because the maximum of 0
        // and the size is the size.
        int width = measureWidth(0, widthMeasureSpec);
        int height = measureHeight(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int defaultSize, int measureSpec) {
        int finalSize = defaultSize;
        int speMode = View.MeasureSpec.getMode(measureSpec);
        int speSize = View.MeasureSpec.getSize(measureSpec);
        Log.e("YViewWidth", "---speSize = " + speSize);
        if (speMode == View.MeasureSpec.EXACTLY) {
            Log.e("YViewWidth", "---speMode = EXACTLY");
            finalSize = speSize;
        } else if (speMode == View.MeasureSpec.AT_MOST) {
            // The whole string, sign included, is measured at the money size, then horizontal
            // padding is added. For example, a text width of 90 plus padding of 8 and 8 gives 106.
            this.paint.setTextSize(this.moneySize);
            finalSize = ((int) this.paint.measureText("¥" + this.money)) + getPaddingLeft() + getPaddingRight();
            Log.e("YViewWidth", "---speMode = AT_MOST");
        } else if (speMode == View.MeasureSpec.UNSPECIFIED) {
            Log.e("YViewWidth", "---speMode = UNSPECIFIED");
            finalSize = Math.max(finalSize, speSize);
        }
        return finalSize;
    }

    private int measureHeight(int defaultSize, int measureSpec) {
        int finalSize = defaultSize;
        int speMode = View.MeasureSpec.getMode(measureSpec);
        int speSize = View.MeasureSpec.getSize(measureSpec);
        Log.e("YViewHeight", "---speSize = " + speSize);
        if (speMode == View.MeasureSpec.EXACTLY) {
            Log.e("YViewHeight", "---speSize = EXACTLY");
            finalSize = speSize;
        } else if (speMode == View.MeasureSpec.AT_MOST) {
            // Uses the paint's current text size. measureWidth sets this to the money size when
            // the width mode is AT_MOST.
            finalSize = ((int) (-this.paint.ascent() + this.paint.descent())) + getPaddingTop() + getPaddingBottom();
            Log.e("YViewHeight", "---speMode = AT_MOST");
        } else if (speMode == View.MeasureSpec.UNSPECIFIED) {
            finalSize = Math.max(finalSize, speSize);
            Log.e("YViewHeight", "---speSize = UNSPECIFIED");
        }
        return finalSize;
    }

    private void initPaint() {
        this.paint = new Paint();
        // Converts the resource id stored in color into an actual ARGB value.
        this.paint.setColor(getResources().getColor(this.color));
        this.paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The sign is sized first, so its measured width decides where the amount starts.
        this.paint.setTextSize(this.unitSize);
        this.paint.setFakeBoldText(true);
        this.paint.setStrokeWidth(4.0f);
        float unitWidth = this.paint.measureText("¥");
        // Both draw calls use the same y, so the sign and the amount share one baseline.
        canvas.drawText("¥", 0.0f, getHeight() - 10, this.paint);
        canvas.save();
        this.paint.setTextSize(this.moneySize);
        // The amount starts 10 px after the sign. For example, a sign 24 px wide puts the amount
        // at x = 34.
        canvas.drawText("" + this.money, unitWidth + 10.0f, getHeight() - 10, this.paint);
    }

    public void setMoney(String money) {
        // requestLayout runs onMeasure again, so a wrap_content width is recomputed for the new
        // text.
        this.money = money;
        requestLayout();
    }
}
