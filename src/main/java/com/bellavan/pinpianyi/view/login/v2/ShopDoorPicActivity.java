/*
 * Camera and album both return a local image path to uploadPic, which compresses it to a bitmap
 * and uploads it while a loading dialog shows. The presenter answers through IFillInStoresView:
 * upImgSuccess stores the URL in mStoreInfoBean, and upImgDialog only closes the dialog. The next
 * button reads that same bean. It goes on only after an upload has succeeded, and it passes the
 * bean along with the earlier steps' data.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavan.baseutillib.compressor.Compressor;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.login.StoreInfoBean;
import com.bellavan.pinpianyi.presenter.login.FillInStoresPresenter;
import com.bellavan.pinpianyi.presenter.login.IFillInStoresView;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;

import java.io.File;
import java.io.IOException;

/**
 * Register step after the boss info (ShopBossInfoActivity, extra "storeInfo"): a photo of the shop
 * door is taken or picked, uploaded (FillInStoresPresenter.upImgFile) and its URL goes into the
 * StoreInfoBean, which then moves on to the business licence step (BusinessLicensePhotoActivity).
 */
public class ShopDoorPicActivity extends BaseActivity implements IFillInStoresView {
    ImageView iv_door_pic;
    TextView tv_take_photo;
    TextView tv_sel_album;
    TextView btn_next;

    StoreInfoBean mStoreInfoBean;
    FillInStoresPresenter presenter;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_shop_door_pic);
        setShownTitle("门头照");
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        iv_door_pic = findViewById(R.id.iv_door_pic);
        tv_take_photo = findViewById(R.id.tv_take_photo);
        tv_sel_album = findViewById(R.id.tv_sel_album);
        btn_next = findViewById(R.id.btn_next);
    }

    @Override
    protected void addOnListener() {
        tv_take_photo.setOnClickListener(v -> SelectImageUtils.openCamera(this, iv_door_pic, this::uploadPic));
        tv_sel_album.setOnClickListener(v -> SelectImageUtils.openAlbum(this, iv_door_pic, this::uploadPic));
        btn_next.setOnClickListener(v -> {
            // An empty imgUrl means no upload has succeeded yet, so the user stays on this screen.
            if (TextUtils.isEmpty(mStoreInfoBean.imgUrl)) {
                toast("请上传门头照");
                return;
            }
            BusinessLicensePhotoActivity.startAc(this, mStoreInfoBean);
        });
    }

    @Override
    protected void processData() {
        mStoreInfoBean = (StoreInfoBean) getIntent().getSerializableExtra("storeInfo");
        // Without the extra the screen still works, with a new bean that then carries only the
        // photo URL.
        if (mStoreInfoBean == null) mStoreInfoBean = new StoreInfoBean();
        presenter = new FillInStoresPresenter(this);
    }

    private void uploadPic(String imgPath) {
        try {
            showDialog();
            // If compressing throws, the dialog closes and no upload starts; imgUrl stays as
            // before.
            presenter.upImgFile(new Compressor(this).compressToBitmap(new File(imgPath)));
        } catch (IOException e) {
            hideDialog();
        }
    }

    @Override
    public void upImgSuccess(String imgUrl) {
        hideDialog();
        mStoreInfoBean.imgUrl = imgUrl;
        // Once a photo is uploaded, the camera button's text offers a retake; a later upload
        // replaces imgUrl.
        tv_take_photo.setText("重新拍摄");
    }

    @Override
    public void upImgDialog() {
        // Closes the dialog without touching imgUrl, so an earlier successful upload still lets
        // the user go on.
        hideDialog();
    }

    /**
     * The remaining callbacks belong to other users of the presenter and do nothing here.
     */
    @Override
    public void registerSuccess(PersonStoresInfo person) {
    }

    @Override
    public void adapterNotify() {
    }

    @Override
    public void setCityCodeSuccess() {
    }

    @Override
    public void modifySuccess(String msg) {
    }

    @Override
    public void respondInfo(PersonStoresInfo personStoresInfo) {
    }

    @Override
    public void queryTraByPointViewOk(String tra) {
    }
}
