/*
 * Draws a one-dp-high dashed line that encodes a number. For each decimal digit it draws that many
 * dashes followed by a dot, then two more dots, then dashes until the right edge. setNumber stores
 * the value and asks for a redraw. onMeasure fixes the height and the dash, gap and dot sizes from
 * the screen density. onDraw then lays everything out left to right from x = 0.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomLineDotView extends View {

  private Paint linePaint;
  private Paint bgPaint;
  private Paint dotPaint;
  private int number = 0;
  int spaceWith ;
  int oneLineWidth;
  int pointRadius;

  public CustomLineDotView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // 初始化画笔
    linePaint = new Paint();
    linePaint.setColor(0xFF969799);  // 深灰色
    linePaint.setStrokeWidth(3);

    bgPaint = new Paint();
    bgPaint.setColor(0xFFF3F3F3);  // 浅灰色
    bgPaint.setStrokeWidth(3);

    dotPaint = new Paint();
    dotPaint.setColor(0xFF969799);  // 深灰色
    dotPaint.setStyle(Paint.Style.FILL);
  }

  public void setNumber(int num) {
    this.number = num;
    invalidate(); // 触发重绘
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int viewWith = MeasureSpec.getSize(widthMeasureSpec);
    // The height is 1 dp whatever the parent asks for, while the width takes the parent's size.
    int viewHeight = (int) (getResources().getDisplayMetrics().density * 1);//线的高度
    oneLineWidth = (int) (2 * getResources().getDisplayMetrics().density);//线的长度
    spaceWith = (int) (2 * getResources().getDisplayMetrics().density);//线的间距
    pointRadius = (int) (0.5 * getResources().getDisplayMetrics().density);//圆点半径
    setMeasuredDimension(viewWith, viewHeight);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    int startX = 0;
    int[] drawTimes  = parseDigits(number);
    // At density 2 the dash and gap are 4 px each, so 21 draws dashes at 0 and 8 and a dot at 16,
    // then a dash at 20 and a dot at 28. A digit 0 draws only a dot.
    for (int drawTime : drawTimes) {
      for (int i = 0; i < drawTime; i++) {
        canvas.drawLine(startX, height / 2, startX + oneLineWidth, height / 2, linePaint);
        startX += oneLineWidth + spaceWith;
      }
      canvas.drawCircle(startX, height / 2, pointRadius, dotPaint);
      startX += spaceWith;
    }
    // Two dots after the digits, at 32 and 36 in the example, end the encoded part.
    canvas.drawCircle(startX, height / 2, pointRadius, dotPaint);
    startX += spaceWith;
    canvas.drawCircle(startX, height / 2, pointRadius, dotPaint);
    startX += spaceWith;
    // The do-while draws at least one dash even when the digits already pass the width. It stops
    // once the next start is beyond the width.
    do {
      canvas.drawLine(startX, height / 2, startX + oneLineWidth, height / 2, linePaint);
      startX += oneLineWidth + spaceWith;
    } while (startX<=width);
  }
  private int[] parseDigits(int number) {
    // Digits come from the decimal string left to right, so 305 gives 3, 0, 5.
    String numberString = String.valueOf(number);
    int length = numberString.length();
    int[] digits = new int[length];
    for (int i = 0; i < length; i++) {
      char digitChar = numberString.charAt(i);
      digits[i] = Character.getNumericValue(digitChar);
    }
    return digits;
  }

}
