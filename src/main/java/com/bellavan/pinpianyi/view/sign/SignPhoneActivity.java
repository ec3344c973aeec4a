/*
 * Shows the phone number stored under userPhone. On next, it hands that number to SendCodeActivity
 * with the SIGN_PHONE_SEND type and a title, so the code check runs there rather than here. If no
 * number is stored, it only shows a toast and stays.
 */
package com.bellavan.pinpianyi.view.sign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.login.v2.SendCodeActivity;

/**
 * 签约 手机验证：签名前先用店铺登录手机号收短信验证码（SendCodeActivity 的 SIGN_PHONE_SEND 流程，
 * 验证通过后它打开 SignNameActivity）。
 */
public class SignPhoneActivity extends BaseActivity {

    TextView tv_phone;
    TextView tv_next;
    /**
     * Read once in processData and reused by the click handler, so a number saved after this
     * screen opens is not picked up.
     */
    String phoneNum;

    public static void startAc(Context context) {
        context.startActivity(new Intent(context, SignPhoneActivity.class));
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sign_phone);
        setShownTitle("手机验证");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        tv_phone = findViewById(R.id.tv_phone);
        tv_next = findViewById(R.id.tv_next);
    }

    @Override
    protected void processData() {
        phoneNum = PreferencesUtils.getString(this, "userPhone");
        tv_phone.setText(phoneNum);
    }

    @Override
    protected void addOnListener() {
        tv_next.setOnClickListener(v -> {
            // Checked on click rather than by disabling the button; both a null and an empty value
            // stop here.
            if (TextUtils.isEmpty(phoneNum)) {
                toast("未获取到手机号");
                return;
            }
            Intent intent = new Intent(this, SendCodeActivity.class);
            intent.putExtra("phoneNum", phoneNum);
            intent.putExtra("sendCodeType", SendCodeActivity.SIGN_PHONE_SEND);
            intent.putExtra("title", "验证码");
            // This screen stays on the back stack after starting SendCodeActivity.
            startActivity(intent);
        });
    }
}
