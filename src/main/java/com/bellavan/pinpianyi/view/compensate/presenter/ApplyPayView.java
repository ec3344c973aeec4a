/*
 * Callbacks that ApplyPayPresenter invokes after its requests: one per successful call, carrying
 * the parsed bean or the uploaded path, plus queryPredictAmountError for a failed prediction.
 */
package com.bellavan.pinpianyi.view.compensate.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.compensate.bean.ApplyPayBean;
import com.bellavan.pinpianyi.view.compensate.bean.QueryPredictAmountBean;

public interface ApplyPayView extends IBaseView {

    void queryApplyCompensateBack(ApplyPayBean bean);

    void upPhotoSuccess(String path);

    void queryPredictAmountBack(QueryPredictAmountBean data);

    void submitApplyBack();

    void queryPredictAmountError();
}
