/*
 * Takes a business licence through photo, recognition, correction and submission. A picked image
 * is compressed and uploaded. The presenter's answer replaces mLicense and fills the four text
 * fields, which the user may edit before commit copies them back and submits the licence. The
 * intent sets one of two modes: with a StoreInfoBean an accepted licence triggers shop
 * registration and then restarts on the main page; without one an accepted licence just returns
 * RESULT_OK. Only the upload, submit, certification and register callbacks do work.
 */
package com.bellavan.pinpianyi.view.person;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavan.baseutillib.compressor.Compressor;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.StoreInfoBean;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.BusinessError;
import com.bellavan.pinpianyi.bean.person.BusinessLicenseBean;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.presenter.login.FillInStoresPresenter;
import com.bellavan.pinpianyi.presenter.login.IFillInStoresView;
import com.bellavan.pinpianyi.presenter.person.BusinessLicensePresenter;
import com.bellavan.pinpianyi.presenter.person.IBusinessLicenseView;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Business licence ("营业执照"): the photo is taken or picked and uploaded
 * (BusinessLicensePresenter.upImgFile, which answers with the recognised licence fields), the fields
 * can be corrected, and the licence is submitted (businessLicense). Opened from the store info and
 * review screens (extra "BusinessData", or the saved certification is loaded), and as the last
 * register step (startAc with the StoreInfoBean): there an accepted licence registers the shop
 * (FillInStoresPresenter.requestRegisterService) and the main page opens.
 */
public class BusinessLicensePhotoActivity extends BaseActivity implements IBusinessLicenseView, IFillInStoresView {
    ImageView iv_license;
    TextView tv_upload;
    EditText et_company_name;
    EditText et_credit_code;
    EditText et_legal;
    EditText et_company_address;
    TextView btn_commit;

    BusinessLicensePresenter mPresenter;
    /**
     * Created only when an accepted licence has to register a shop, so the profile path never
     * builds it.
     */
    FillInStoresPresenter mRegisterPresenter;
    /**
     * The licence being edited. It stays null until an upload, the "BusinessData" extra or the
     * saved certification supplies one, and commit refuses to submit while it or its picUrl is
     * null.
     */
    BusinessLicenseBean mLicense;
    /**
     * Non-null only when the screen was opened through startAc; its presence switches the screen
     * into registration mode.
     */
    StoreInfoBean mStoreInfoBean;

    /**
     * The bean goes in as an extra that processData reads back with getSerializableExtra.
     */
    public static void startAc(Context context, StoreInfoBean storeInfoBean) {
        Intent intent = new Intent(context, BusinessLicensePhotoActivity.class);
        intent.putExtra("storeInfo", storeInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_business_license_photo);
        setShownTitle("营业执照");
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        iv_license = findViewById(R.id.iv_license);
        tv_upload = findViewById(R.id.tv_upload);
        et_company_name = findViewById(R.id.et_company_name);
        et_credit_code = findViewById(R.id.et_credit_code);
        et_legal = findViewById(R.id.et_legal);
        et_company_address = findViewById(R.id.et_company_address);
        btn_commit = findViewById(R.id.btn_commit);
    }

    @Override
    protected void addOnListener() {
        // The album helper gets iv_license and calls uploadPic with the chosen file's path.
        tv_upload.setOnClickListener(v -> SelectImageUtils.openAlbum(this, iv_license, this::uploadPic));
        btn_commit.setOnClickListener(v -> commit());
    }

    @Override
    protected void processData() {
        // The presenter and its view are set up before any request, since the certification load
        // just below goes through it.
        mPresenter = new BusinessLicensePresenter();
        mPresenter.setView(this);
        mStoreInfoBean = (StoreInfoBean) getIntent().getSerializableExtra("storeInfo");
        mLicense = (BusinessLicenseBean) getIntent().getSerializableExtra("BusinessData");
        // A licence passed in is shown as is. In registration mode without one, the form starts
        // empty. Otherwise the saved certification is fetched and arrives through
        // getCertificationInfoBack.
        if (mLicense != null) {
            showLicense(mLicense);
        } else if (mStoreInfoBean == null) {
            mPresenter.getCertificationInfo();
        }
    }

    /**
     * The file is compressed to a bitmap before upload. If reading it fails, a toast is shown and
     * nothing is sent.
     */
    private void uploadPic(String imgPath) {
        try {
            mPresenter.upImgFile(new Compressor(this).compressToBitmap(new File(imgPath)));
        } catch (IOException e) {
            toast("图片读取失败");
        }
    }

    private void showLicense(BusinessLicenseBean bean) {
        et_company_name.setText(bean.companyName);
        et_credit_code.setText(bean.socialCreditCode);
        et_legal.setText(bean.legalRepresentative);
        et_company_address.setText(bean.companyAddress);
    }

    /**
     * Requires an uploaded picture. The trimmed texts then overwrite whatever recognition or an
     * earlier load put into mLicense, and the whole bean is submitted.
     */
    private void commit() {
        if (mLicense == null || mLicense.picUrl == null) {
            toast("请上传营业执照");
            return;
        }
        mLicense.companyName = et_company_name.getText().toString().trim();
        mLicense.socialCreditCode = et_credit_code.getText().toString().trim();
        mLicense.legalRepresentative = et_legal.getText().toString().trim();
        mLicense.companyAddress = et_company_address.getText().toString().trim();
        mPresenter.businessLicense(mLicense);
    }

    @Override
    public void upPhotoSuccess(BusinessLicenseBean response) {
        // A null answer leaves the current licence and form unchanged. Otherwise the recognised
        // licence replaces mLicense entirely, so edits typed before a re-upload are lost.
        if (response == null) return;
        mLicense = response;
        showLicense(response);
        tv_upload.setText("重新上传");
    }

    @Override
    public void businessLicenseBack(BusinessError response) {
        if (response == null) return;
        // Status 1 means accepted. Any other status shows the server message, or a fixed text when
        // that is null, and the user stays on the form.
        if (response.status == 1) {
            if (mStoreInfoBean != null) {
                if (mRegisterPresenter == null) mRegisterPresenter = new FillInStoresPresenter(this);
                // Sends the shop data gathered in the earlier register steps; the flow continues
                // in registerSuccess.
                mRegisterPresenter.requestRegisterService(mStoreInfoBean.contactMobilePhone, mStoreInfoBean.imgUrl, mStoreInfoBean.shopType,
                        mStoreInfoBean.shopName, mStoreInfoBean.shopAddress, mStoreInfoBean.contactUserName, mStoreInfoBean.latitude,
                        mStoreInfoBean.longitude, mStoreInfoBean.landmarkName, mStoreInfoBean.landmarkAddress, mStoreInfoBean.mSelAddressInfo);
            } else {
                toast("提交成功");
                setResult(RESULT_OK);
                finish();
            }
        } else {
            toast(response.message == null ? "营业执照认证未通过" : response.message);
        }
    }

    @Override
    public void registerSuccess(PersonStoresInfo person) {
        // Clearing the task leaves the main page as the only screen, so back cannot return to the
        // registration steps.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void getCertificationInfoBack(BusinessLicenseBean businessLicenseBean) {
        // A null answer leaves the form empty and mLicense unset, so commit will still ask for a
        // photo.
        if (businessLicenseBean == null) return;
        mLicense = businessLicenseBean;
        showLicense(businessLicenseBean);
    }

    /**
     * This and the callbacks below belong to the two view interfaces but have no role on this
     * screen.
     */
    @Override
    public void businessLicenseStatusBack(boolean body) {
    }

    @Override
    public void getDictCodeBack(List<StoresType> body) {
    }

    @Override
    public void authFaceRealNameBack(boolean response) {
    }

    @Override
    public void upImgSuccess(String imgUrl) {
    }

    @Override
    public void upImgDialog() {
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
