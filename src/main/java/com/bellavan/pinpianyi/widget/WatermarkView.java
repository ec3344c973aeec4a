/*
 * Tiles a text across the whole view as translucent gray, anti-aliased 13sp text. Each copy is
 * rotated 30 degrees counterclockwise around its own anchor point. The setDrawText method replaces
 * the text and redraws the view. An empty or null text draws nothing.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class WatermarkView extends View {
    private Paint paint;
    private String drawText;

    public WatermarkView(Context context) {
        super(context);
        this.paint = new Paint();
        this.drawText = "";
        init();
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.drawText = "";
        init();
    }

    private void init() {
        paint.setColor(Color.parseColor("#50CCCCCC"));//设置paint为半透明灰色
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));//设置字体大小
        paint.setAntiAlias(true);
    }

    public void setDrawText(String text) {
        this.drawText = text;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(this.drawText)) {
            int canvasWidth = this.getWidth();//控件宽度
            int canvasHeight = this.getHeight();//控件高度
            int xInterval = 400;//x方向间隔
            int yInterval = 300;//y方向间隔
            // Anchors copies every 400 px across and every 300 px down from the origin. For
            // example, a 1080×1920 view gets x at 0, 400 and 800, and y from 0 to 1800 in seven
            // steps, which makes 21 copies.
            for (int x = 0; x < canvasWidth; x += xInterval) {
                for (int y = 0; y < canvasHeight; y += yInterval) {
                    //设置画笔角度为逆时针30度
                    canvas.save();
                    // Because of save and restore, each rotation pivots only its own copy and does
                    // not add up over the loop.
                    canvas.rotate(-30, x, y);
                    canvas.drawText(this.drawText, x, y, paint);
                    canvas.restore();
                }
            }
        }
    }
}
