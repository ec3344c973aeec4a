/*
 * Lets the user choose how to verify before changing the phone number. Tapping ll_use_phone opens
 * SendCodeActivity with the stored phone number and the old-phone send type; tapping
 * ll_use_customer shows a bottom popup anchored to that row.
 */
package com.bellavan.pinpianyi.view.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.login.v2.SendCodeActivity;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;

public class SelChangePhoneActivity extends BaseActivity {
    @BindView(R.id.ll_use_customer)
    LinearLayout ll_use_customer;
    /**
     * Created once in processData and reused on every tap of ll_use_customer.
     */
    HideBottomInfoPop mHideMsgInfoPop;
    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sel_change_phone);
        ButterKnife.bind(this);
        setShownTitle("选择验证方式");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void processData() {
        mHideMsgInfoPop = new HideBottomInfoPop(this);
    }

    @OnClick({R.id.ll_use_phone,R.id.ll_use_customer})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_use_phone:
                jumpToSendCode();
                break;
            case R.id.ll_use_customer:
                // Anchored to the tapped row and asked to fetch its data as it shows.
                mHideMsgInfoPop.showAndGetData(ll_use_customer);
                break;
            default:
                break;
        }
    }

    /**
     * 去验证码
     */
    private void jumpToSendCode() {
        Intent intent = new Intent(this,SendCodeActivity.class);
        // The number is read from shared preferences under the "userPhone" key.
        intent.putExtra("phoneNum", PreferencesUtils.getString(this,"userPhone"));
        // Tells SendCodeActivity that the code goes to the current, old number.
        intent.putExtra("sendCodeType",SendCodeActivity.OLD_PHONE_SEND);
        intent.putExtra("title","验证码");
        startActivity(intent);
    }
}
