/*
 * Callbacks that EvaluationPresenter uses to pass the labels, the uploaded image path and the
 * submit result to the screen.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.base.IBaseView;

import java.util.Map;

public interface IEvaluationView extends IBaseView {

    void getLabelsOk(Map<String,String> labels);

    void upPhotoSuccess(String imagePath);

    void evaluationAddOk(boolean suc);

}
