/*
 * Shows the company details passed in by startAc and asks for a name and an ID number to start
 * face-based real-name verification. findId reads the three extras and fills the labels. The save
 * button checks the ID number locally before handing the name and number to the presenter. The
 * presenter reports back through checkIdCard, which enables or disables the save button, and
 * through authFaceRealNameBack, which opens the result screen on success or shows a toast on
 * failure.
 */
package com.bellavan.pinpianyi.view.login.facefverify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.presenter.login.verify.IStoreVerifyView;
import com.bellavan.pinpianyi.presenter.login.verify.StoreVerifyPresenter;
import com.bellavan.pinpianyi.utils.IDCardUtil;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;

public class StoreVerifyActivity extends BaseActivity implements IStoreVerifyView {
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_society_code)
    TextView tv_society_code;
    @BindView(R.id.tv_company_user_name)
    TextView tv_company_user_name;
    @BindView(R.id.tv_company_user_name2)
    TextView tv_company_user_name2;
    @BindView(R.id.tv_company_user_name3)
    TextView tv_company_user_name3;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_input_ok)
    ImageView iv_input_ok;
    @BindView(R.id.tv_save_verify)
    TextView tv_save_verify;
    StoreVerifyPresenter mStoreVerifyPresenter;
    String companyName;
    String societyCode;
    String companyUserName;
    /**
     * The three extra keys must match the ones read back in findId.
     */
    public static void startAc(Context context, String companyName, String societyCode, String companyUserName) {
        Intent intent = new Intent(context, StoreVerifyActivity.class);
        intent.putExtra("companyName", companyName);
        intent.putExtra("societyCode", societyCode);
        intent.putExtra("companyUserName", companyUserName);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置是否启用状态栏
            setOpenStatusBar(true, R.color.white);
            // 设置状态栏字体为深色
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_store_verify);
        setShownTitle("门店认证");
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        // 设置标题内容字体颜色
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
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
        // initPage runs last because it needs all three fields read from the intent.
        mStoreVerifyPresenter = new StoreVerifyPresenter(this);
        companyName = getIntent().getStringExtra("companyName");
        societyCode = getIntent().getStringExtra("societyCode");
        companyUserName = getIntent().getStringExtra("companyUserName");
        initPage();
    }

    /**
     * The operator name appears three times: once after a label and twice on its own.
     */
    private void initPage() {
        tv_company_name.setText("单位名称："+companyName);
        tv_society_code.setText("社会信用代码："+societyCode);
        tv_company_user_name.setText("法定代表人/经营者："+companyUserName);
        tv_company_user_name2.setText(companyUserName);
        tv_company_user_name3.setText(companyUserName);
    }


    /**
     * Driven by the presenter. When isOk is true, the tick appears and the save button becomes
     * clickable with the active background. Otherwise the tick is hidden and clicks on the button
     * are turned off.
     */
    @Override
    public void checkIdCard(boolean isOk) {
        if (isOk) {
            iv_input_ok.setVisibility(View.VISIBLE);
            tv_save_verify.setClickable(true);
            tv_save_verify.setBackgroundResource(R.drawable.selector_login_button_commit);
        } else {
            iv_input_ok.setVisibility(View.GONE);
            tv_save_verify.setClickable(false);
            tv_save_verify.setBackgroundResource(R.drawable.shape_circle_no_data);
        }
    }

    /**
     * Both clickable views share this handler and are told apart by id.
     */
    @OnClick({ R.id.tv_save_verify, R.id.tv_change_business})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_business:
                jumpToBusiness();
                break;
            case R.id.tv_save_verify:
                authFaceRealName();
                break;
        }
    }

    /**
     * Because this screen finishes, going back from the licence screen does not return here.
     */
    private void jumpToBusiness() {
        startActivity(new Intent(this, BusinessLicensePhotoActivity.class));
        finish();
    }

    private void authFaceRealName() {
        openScan();
    }

    /**
     * 校验身份证号后发起人脸实名认证
     */
    private void openScan() {
        // The name is passed on as typed, only trimmed. Only the ID number is checked here.
        String name = et_name.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // An empty ID number, or one that fails validation, stops the request before it reaches
        // the presenter.
        if (TextUtils.isEmpty(code) || !IDCardUtil.idCardValidate(code)) {
            ToastUtils4.showToast("请输入有效身份证号");
            return;
        }
        mStoreVerifyPresenter.authFaceRealName(name, code, "");
    }

    /**
     * Both callbacks end in certificationBack, so a success from either one opens the result
     * screen with true.
     */
    @Override
    public void authFaceRealNameBack(boolean isOk) {
        certificationBack(isOk);
    }

    @Override
    public void certificationBack(boolean isOk) {
        // This screen stays open under the result screen. On failure the user can correct the
        // input and try again.
        if (isOk) {
            StoreVerifyResultActivity.startAc(this, true);
        } else {
            toast("认证失败,请重试");
        }
    }
}
