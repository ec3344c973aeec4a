/*
 * Implemented by ExposureListener and OnExposureEnd, which forward both times to their own
 * methods.
 */
package com.alromex.burying.utils.viewExposure;

import java.util.Date;

/**
 * 曝光结束回调：视图从可见变为不可见时给出本次曝光的开始与结束时间
 */
public interface IExposureCallback {
    void finishShow(Date startExposureTime, Date endExposureTime);
}
