/*
 * Uploads a photo for the after-sale form by reusing FillInStoresModel and its
 * IFillInStoresPresenter callback interface. upImgFile encodes a bitmap as Base64 with BitmapUtils
 * and sends it to the model under the key fileBase64Data. The model replies through
 * upPhotoSuccess, which hands the result to the view. Among the callbacks, upload success and the
 * two generic failure callbacks are the ones that update the view.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import android.graphics.Bitmap;

import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.bean.login.CityCodeBean;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.model.login.FillInStoresModel;
import com.bellavan.pinpianyi.model.login.IFillInStoresPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteBackInfoPresenter implements IFillInStoresPresenter {

    private IWriteBackInfoView mView;
    private FillInStoresModel fillInStoresModel;

    public WriteBackInfoPresenter(IWriteBackInfoView view) {
        this.mView = view;
        fillInStoresModel = new FillInStoresModel(this);
    }

    @Override
    public void requestStoreInfo(String storeId) {

    }

    @Override
    public void requestSuccess(PersonStoresInfo info) {

    }

    @Override
    public void respondDataFail(String msg) {
        this.mView.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        this.mView.hideDialog();
    }

    @Override
    public void respondCityCode(ArrayList<CityCodeBean> data) {

    }

    @Override
    public void respondCityCodeFail(String msg) {

    }

    @Override
    public void respondStoreInfo(PersonStoresInfo info) {

    }

    @Override
    public void modifyInfoSuccess() {

    }

    @Override
    public void modifyInfoFail(String msg) {

    }

    @Override
    public void restoreType(List<StoresType> data) {

    }

    /**
     * The view gets the uploaded photo's string before the loading dialog closes.
     */
    @Override
    public void upPhotoSuccess(String photoUrl) {
        mView.upPhotoSuccessViewOk(photoUrl);
        mView.hideDialog();
    }

    @Override
    public void queryTraByPointOk(String data) {

    }


    @Override
    public void upPhotoFail(String msg) {

    }

    /**
     * A null bitmap stops here with a toast, and no dialog or request follows. Otherwise the whole
     * image is encoded in memory before the dialog appears. The dialog stays open until
     * upPhotoSuccess, respondDataFail or respondError hides it.
     */
    public void upImgFile(Bitmap bitmap) {
        if (bitmap == null) {
            mView.toast("上传照片信息发生错误");
            return;
        }
        String bit64 = BitmapUtils.bitmapToBase64(bitmap);
        Map<String, Object> resquest = new HashMap<>();
        resquest.put("fileBase64Data", bit64);
        mView.showDialog();
        this.fillInStoresModel.upLoadPhotoServer(resquest);
    }


}
