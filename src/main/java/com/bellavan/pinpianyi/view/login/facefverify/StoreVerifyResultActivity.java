/*
 * Shows the store certification result: findId asks StoreVerifyResultPresenter for the record, and
 * certificationInfoBack fills the status banner, license photo and text rows and keeps the record
 * in mCertificationInfo. The isEnterHome extra is read before the layout is set and decides the
 * exits. When true, the back icon is hidden and both the bottom button and the back key restart
 * MainActivity as a new task. When false, back works normally and the button opens
 * BusinessLicensePhotoActivity with the kept record.
 */
package com.bellavan.pinpianyi.view.login.facefverify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.person.BusinessLicenseBean;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.presenter.login.verify.IStoreVerifyResultView;
import com.bellavan.pinpianyi.presenter.login.verify.StoreVerifyResultPresenter;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;

/**
 * @category 门店认证结果页面
 */

public class StoreVerifyResultActivity extends BaseActivity implements IStoreVerifyResultView {

    StoreVerifyResultPresenter mResultPresenter;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_social_credit_code)
    TextView tv_social_credit_code;
    @BindView(R.id.tv_legal_representative)
    TextView tv_legal_representative;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Holds the last record delivered by certificationInfoBack. next() builds the
     * BusinessLicenseBean from it, so it is null until that callback has run.
     */
    CertificationInfo mCertificationInfo;

    /**
     * Set once from the launch intent. When true, every way out of this page leads to
     * MainActivity.
     */
    boolean isEnterHome;

    /**
     * A Boolean argument is stored as a boxed extra, and a null value reads back as the false
     * default in loadActivityLayout.
     */
    public static void startAc(Context context, Boolean isEnterHome) {
        Intent intent = new Intent(context, StoreVerifyResultActivity.class);
        intent.putExtra("isEnterHome", isEnterHome);
        context.startActivity(intent);
    }


    @Override
    protected void loadActivityLayout() {
        // Read first because the back icon visibility further down depends on it.
        isEnterHome = getIntent().getBooleanExtra("isEnterHome", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //白色状态栏
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_store_verify_result);
        setShownTitle("门店认证");
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        // In home mode the title bar offers no way back to the previous screen.
        if (isEnterHome) {
            setBackIconVisibility(false);
        }
        // Must follow setContentView, because binding looks the views up in the layout just set
        // and fails on a missing required id.
        ButterKnife.bind(this);

    }


    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }

    @Override
    protected void findId() {
        mResultPresenter = new StoreVerifyResultPresenter(this);
        // Only starts the request; the views are filled when the result comes back through
        // certificationInfoBack.
        mResultPresenter.certificationInfo();
    }

    @Override
    public void certificationInfoBack(CertificationInfo mCertificationInfo) {
        this.mCertificationInfo = mCertificationInfo;
        // certificationStatus 1 with examineStatus 0 or 3 shows the in-review banner and hides the
        // button, so 1 and 3 give the review text and hideBottom(true). 1 with 2 shows the
        // certified banner. 1 with 1, or any other certificationStatus, hides the banner. These
        // last cases keep the button visible.
        if (mCertificationInfo.certificationStatus == 1
                && (mCertificationInfo.examineStatus == 0 || mCertificationInfo.examineStatus == 3)) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setBackgroundColor(0x88FBE7E7);
            tv_status.setText("认证信息平台审核中");
            hideBottom(true);
        } else if (mCertificationInfo.certificationStatus == 1 && mCertificationInfo.examineStatus == 2) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setBackgroundColor(0x1623B10E);
            tv_status.setText("已认证");
            hideBottom(false);
        } else if (mCertificationInfo.certificationStatus == 1 && mCertificationInfo.examineStatus == 1) {
            tv_status.setVisibility(View.GONE);
            hideBottom(false);
        } else {
            tv_status.setVisibility(View.GONE);
            hideBottom(false);
        }

        // TextUtils.isEmpty covers null as well as an empty URL, so no load starts without an
        // address.
        if (TextUtils.isEmpty(mCertificationInfo.picUrl)) {
            iv_photo.setVisibility(View.GONE);
        } else {
            iv_photo.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadNetImageGlide(mCertificationInfo.picUrl, iv_photo, R.drawable.ic_default_goods_pic);
        }
        tv_company_name.setText("单位名称：" + mCertificationInfo.companyName);
        tv_social_credit_code.setText("社会信用代码：" + mCertificationInfo.socialCreditCode);
        tv_legal_representative.setText("法定代表人/经营者：" + mCertificationInfo.legalRepresentative);
        tv_id_card.setText("身份证号：" + mCertificationInfo.idCard);
        tv_user_name.setText("姓名:" + mCertificationInfo.certName);
    }

    /**
     * isHide matters only outside home mode. In home mode the button is always shown and labelled
     * as a return to the home page, whatever the status.
     */
    private void hideBottom(boolean isHide) {
        if (isEnterHome) {
            tv_next.setVisibility(View.VISIBLE);
            tv_next.setText("返回首页");
        } else {
            tv_next.setVisibility(isHide ? View.GONE : View.VISIBLE);
            tv_next.setText("变更认证信息");
        }
    }

    @OnClick({R.id.tv_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                next();
                break;

            default:
                break;
        }
    }

    /**
     * Outside home mode it passes the record kept by certificationInfoBack to the license photo
     * page, wrapped in a BusinessLicenseBean under the "BusinessData" key.
     */
    private void next() {
        if (isEnterHome) {
            jumpToMain();
        } else {
            Intent intent = new Intent(this, BusinessLicensePhotoActivity.class);
            intent.putExtra("BusinessData", new BusinessLicenseBean(mCertificationInfo));
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // In home mode back never returns to the previous screen; it restarts MainActivity
        // instead.
        if (isEnterHome) {
            jumpToMain();
        } else {
            super.onBackPressed();
        }
    }

    private void jumpToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, this one included,
        // so MainActivity is left as the only screen without an explicit finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
