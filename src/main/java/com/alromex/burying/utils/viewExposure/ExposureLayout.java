/*
 * While the view is attached, checkExposure runs before each draw and on each scroll of the
 * window's view tree, and also after layout and when the window becomes visible. It opens an
 * exposure when the view is attached, shown and passes ViewUtils.isVisible, and closes it
 * otherwise. startDate is the only timing state: non-null means an exposure is open. Repeated
 * starts or ends are ignored, so each start callback is followed by at most one end callback,
 * which carries that same start time.
 */
package com.alromex.burying.utils.viewExposure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alromex.burying.utils.ViewUtils;

import java.util.Date;

/**
 * 曝光容器：包住要统计曝光的内容，内容在屏幕上出现时回调曝光开始，
 * 离开屏幕（滚出、隐藏、离开窗口）时回调曝光结束并给出开始/结束时间。
 * 曝光 id 由调用方在开始回调里设置，结束回调里取回以结束同一条记录。
 */
public class ExposureLayout extends FrameLayout {

    /** 曝光开始 */
    public interface ExposureStartListener {
        void exposureStartCallback();
    }

    /** 曝光开始（另一种写法） */
    public interface OnExposureStart extends ExposureStartListener {
        void onExposureStart();

        /**
         * Lets an OnExposureStart implementer write only onExposureStart, while the layout still
         * calls exposureStartCallback.
         */
        @Override
        default void exposureStartCallback() {
            onExposureStart();
        }
    }

    /** 曝光结束 */
    public interface ExposureListener extends IExposureCallback {
        void exposureCallback(Date startDate, Date endDate);

        /**
         * Lets an ExposureListener be passed to setExposureCallback; both dates are handed on
         * unchanged.
         */
        @Override
        default void finishShow(Date startExposureTime, Date endExposureTime) {
            exposureCallback(startExposureTime, endExposureTime);
        }
    }

    /** 曝光结束（另一种写法） */
    public interface OnExposureEnd extends IExposureCallback {
        void onExposureEnd(Date startTime, Date endTime);

        /**
         * The same bridge for OnExposureEnd.
         */
        @Override
        default void finishShow(Date startExposureTime, Date endExposureTime) {
            onExposureEnd(startExposureTime, endExposureTime);
        }
    }

    private String exposureId = "";
    private IExposureCallback exposureCallback;
    private ExposureStartListener exposureStartCallback;
    /** 本次曝光开始时间，null 表示当前未在曝光 */
    private Date startDate;

    /**
     * Returning true lets the frame draw; the check only observes.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        checkExposure();
        return true;
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkExposure;

    public ExposureLayout(Context context) {
        super(context);
    }

    public ExposureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getExposureId() {
        return exposureId;
    }

    public void setExposureId(String exposureId) {
        this.exposureId = exposureId;
    }

    public void setExposureCallback(IExposureCallback callback) {
        this.exposureCallback = callback;
    }

    public void setExposureStartCallback(ExposureStartListener callback) {
        this.exposureStartCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        // Added here and removed in onDetachedFromWindow using the same final instances, because
        // removal matches the listener object.
        observer.addOnPreDrawListener(preDrawListener);
        observer.addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewTreeObserver observer = getViewTreeObserver();
        observer.removeOnPreDrawListener(preDrawListener);
        observer.removeOnScrollChangedListener(scrollListener);
        // Closes any open exposure before detaching, because the draw and scroll checks stop once
        // the listeners are removed.
        endExposure();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout pass can move the view on or off screen without any scroll, so visibility is
        // checked again here.
        checkExposure();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A non-VISIBLE window ends the exposure at once. VISIBLE still runs the full check,
        // because the view itself may be hidden or off screen.
        if (visibility != VISIBLE) {
            endExposure();
        } else {
            checkExposure();
        }
    }

    /** 按当前是否在屏幕上开始或结束曝光 */
    private void checkExposure() {
        boolean visible = isAttachedToWindow() && isShown()
                && ViewUtils.isVisible(this);
        if (visible) {
            startExposure();
        } else {
            endExposure();
        }
    }

    private void startExposure() {
        // An open exposure keeps its first start time, so continued scrolling while the view stays
        // visible does not restart it.
        if (startDate != null) {
            return;
        }
        startDate = new Date();
        if (exposureStartCallback != null) {
            exposureStartCallback.exposureStartCallback();
        }
    }

    private void endExposure() {
        if (startDate == null) {
            return;
        }
        Date start = startDate;
        // Cleared before the callback runs, so a check triggered from inside the callback cannot
        // end the same exposure twice.
        startDate = null;
        if (exposureCallback != null) {
            exposureCallback.finishShow(start, new Date());
        }
    }
}
