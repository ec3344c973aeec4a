/*
 * Draws a fixed-height rounded bar with two adjacent gradient segments over a light background: a
 * green segment from the left edge and a blue segment starting where the green one ends. Callers
 * set the two fractions through the setters, which clamp each to 0..1 and call invalidate. onDraw
 * then turns the fractions into pixel widths against the current view width and builds fresh
 * gradient shaders on every pass. onMeasure keeps the parent's width but forces the height
 * computed once in init, so the bar height never follows layout attributes.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 支持绿色到浅绿色、蓝色到浅蓝色渐变的两段进度条自定义View
 */
public class GradientSegmentProgressView extends View {
    // 默认高度
    private static final float DEFAULT_HEIGHT_DP = 6;
    // 默认背景色（浅灰色，适用于两段进度条背景）
    private static final int DEFAULT_BG_COLOR = 0xFFF7F8FA;

    // 绿色段颜色
    private static final int GREEN_START_COLOR = 0xFF6DD400; // 绿色起始色
    private static final int GREEN_END_COLOR = 0xFFE8FF89;   // 绿色结束色（浅绿色）

    // 蓝色段颜色
    private static final int BLUE_START_COLOR = 0xFF5890FF;  // 蓝色起始色
    private static final int BLUE_END_COLOR = 0xFF7CDEFF;    // 蓝色结束色（浅蓝色）

    private Paint greenPaint;      // 绿色段画笔
    private Paint bluePaint;       // 蓝色段画笔
    private Paint backgroundPaint; // 背景画笔

    /**
     * Pixel height converted once from DEFAULT_HEIGHT_DP in init. At a density of 2.0 it is 12 px,
     * and cornerRadius is 6 px, which gives fully round ends.
     */
    private float progressHeight;  // 进度条高度
    private float cornerRadius;    // 圆角大小
    /**
     * One rect is reused for the background and both segments within each onDraw, so each
     * drawRoundRect or drawRect must come right after its own set call.
     */
    private RectF rectF;           // 绘制区域

    // 绿色段进度 (0.0 - 1.0)
    private float greenProgress = 0.0f;
    // 蓝色段进度 (0.0 - 1.0)
    private float blueProgress = 0.0f;

    // 绿色渐变颜色数组
    private int[] greenColors = new int[]{GREEN_START_COLOR, GREEN_END_COLOR};
    // 蓝色渐变颜色数组
    private int[] blueColors = new int[]{BLUE_START_COLOR, BLUE_END_COLOR};

    public GradientSegmentProgressView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Used when inflating from XML. attrs goes to View, but no custom attributes are read, so
     * height and colors always start from the constants.
     */
    public GradientSegmentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GradientSegmentProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // dp转px
        progressHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_HEIGHT_DP,
                context.getResources().getDisplayMetrics()
        );
        cornerRadius = progressHeight / 2; // 圆角为高度的一半

        // 初始化画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(DEFAULT_BG_COLOR);

        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setStyle(Paint.Style.FILL);

        bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bluePaint.setStyle(Paint.Style.FILL);

        rectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super already records a size; setMeasuredDimension below replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 强制使用固定高度，符合进度条组件特性
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // heightMeasureSpec is ignored and the float is truncated: 6 dp at density 2.625 is 15.75
        // px, measured as 15. Width is the spec size even for wrap_content, so the bar takes all
        // the width offered.
        int height = (int) progressHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();

        // 绘制背景（灰色全段）
        rectF.set(0, 0, width, height);
        // The background covers the whole view, so any width not taken by the segments shows it.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint);

        // 计算绿色和蓝色进度的宽度
        float greenWidth = width * greenProgress;
        // Example: width 300, green 0.4 and blue 0.3 give greenWidth 120 and blueWidth 90, so blue
        // covers x 120 to 210.
        float blueWidth = width * blueProgress;

        // 绘制绿色进度条段（左侧）
        if (greenProgress > 0) {
            // 绿色渐变 - 使用线性着色器
            Shader greenShader = new LinearGradient(
                    0, 0, greenWidth, 0,
                    greenColors,
                    null,
                    Shader.TileMode.CLAMP
            );
            // The gradient is rebuilt per draw because its end point is greenWidth, which changes
            // with progress and view width.
            greenPaint.setShader(greenShader);

            // 绿色段绘制为完整圆角矩形
            rectF.set(0, 0, greenWidth, height);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, greenPaint);
        }

        // 绘制蓝色进度条段（右侧）
        if (blueProgress > 0) {
            // 蓝色渐变 - 使用线性着色器
            float blueStart = greenWidth;
            // With the earlier example blueEnd is 210. Only setProgress caps green plus blue at 1;
            // the single setters clamp each fraction alone.
            float blueEnd = greenWidth + blueWidth;
            Shader blueShader = new LinearGradient(
                    blueStart, 0, blueEnd, 0,
                    blueColors,
                    null,
                    Shader.TileMode.CLAMP
            );
            bluePaint.setShader(blueShader);

            // 绘制蓝色段（没有绿色段时绘制完整圆角矩形，否则接在绿色段之后）
            rectF.set(blueStart, 0, blueEnd, height);
            // With no green segment, blue starts at x 0, so both its ends are rounded like a
            // standalone bar.
            if (greenProgress == 0) {
                // 没有绿色段，绘制完整圆角矩形
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bluePaint);
            } else {
                // 有绿色段，蓝色段左侧紧接绿色段
                rectF.set(blueStart, 0, blueEnd, height);
                // 如果蓝色段填充到尽头，添加右侧圆角
                if (greenProgress + blueProgress >= 0.99f) { // 接近100%
                    // At a sum of 0.99 or more the blue end reaches, or nearly reaches, the right
                    // edge, so rounded corners match the background's rounded end. For example,
                    // 0.5 + 0.5 takes this branch, while 0.4 + 0.3 draws a square-ended rect.
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bluePaint);
                } else {
                    // 未填满，普通矩形
                    canvas.drawRect(rectF, bluePaint);
                }
            }
        }
    }

    /**
     * 设置绿色段进度
     * @param progress 进度值 (0.0 - 1.0)
     */
    public void setGreenProgress(float progress) {
        // Clamps to 0..1 (1.5 becomes 1, -0.2 becomes 0) without looking at the blue fraction.
        this.greenProgress = Math.max(0.0f, Math.min(1.0f, progress));
        invalidate(); // 重新绘制
    }

    /**
     * 设置蓝色段进度
     * @param progress 进度值 (0.0 - 1.0)
     */
    public void setBlueProgress(float progress) {
        this.blueProgress = Math.max(0.0f, Math.min(1.0f, progress));
        invalidate(); // 重新绘制
    }

    /**
     * 同时设置绿色和蓝色进度
     * @param green 绿色进度 (0.0 - 1.0)
     * @param blue 蓝色进度 (0.0 - 1.0)
     */
    public void setProgress(float green, float blue) {
        // Both values are clamped first, then blue is trimmed so green keeps its full share: (0.7,
        // 0.5) ends as green 0.7 and blue about 0.3.
        this.greenProgress = Math.max(0.0f, Math.min(1.0f, green));
        this.blueProgress = Math.max(0.0f, Math.min(1.0f, blue));
        
        // 确保绿色+蓝色不超过100%
        if (greenProgress + blueProgress > 1.0f) {
            // 优先保证绿色段，调整蓝色段
            this.blueProgress = 1.0f - greenProgress;
        }
        
        invalidate(); // 重新绘制
    }

    /**
     * 设置绿色渐变颜色
     * @param startColor 渐变起始颜色
     * @param endColor 渐变结束颜色
     */
    public void setGreenColors(int startColor, int endColor) {
        // Replaces the array onDraw reads; the new gradient appears on the draw that invalidate
        // schedules.
        this.greenColors = new int[]{startColor, endColor};
        invalidate();
    }

    /**
     * 设置蓝色渐变颜色
     * @param startColor 渐变起始颜色
     * @param endColor 渐变结束颜色
     */
    public void setBlueColors(int startColor, int endColor) {
        this.blueColors = new int[]{startColor, endColor};
        invalidate();
    }

    /**
     * 获取当前绿色进度
     * @return 进度值 (0.0 - 1.0)
     */
    public float getGreenProgress() {
        // Returns the clamped value, which may differ from what the caller passed.
        return greenProgress;
    }

    /**
     * 获取当前蓝色进度
     * @return 进度值 (0.0 - 1.0)
     */
    public float getBlueProgress() {
        return blueProgress;
    }

    /**
     * 重置进度条（所有段都归零）
     */
    public void reset() {
        // Both segments are skipped by onDraw's greater-than-zero checks, leaving only the
        // background.
        this.greenProgress = 0.0f;
        this.blueProgress = 0.0f;
        invalidate();
    }
}
