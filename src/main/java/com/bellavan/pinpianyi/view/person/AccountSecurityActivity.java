package com.bellavan.pinpianyi.view.person;

import android.content.Intent;
import android.view.View;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.login.v2.SendCodeActivity;

/**
 * Account security ("账号与安全", from the store info screen): change the account phone (choose how
 * to verify in SelChangePhoneActivity) or set a new login password (SMS code to the saved phone
 * first, SendCodeActivity FORGET_PASSWORD).
 */
public class AccountSecurityActivity extends BaseActivity {
    View ll_change_phone;
    View ll_change_pwd;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_account_security);
        setShownTitle("账号与安全");
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        ll_change_phone = findViewById(R.id.ll_change_phone);
        ll_change_pwd = findViewById(R.id.ll_change_pwd);
    }

    @Override
    protected void addOnListener() {
        // Choosing how to verify the phone change happens in SelChangePhoneActivity.
        ll_change_phone.setOnClickListener(v -> startActivity(new Intent(this, SelChangePhoneActivity.class)));
        ll_change_pwd.setOnClickListener(v -> {
            Intent intent = new Intent(this, SendCodeActivity.class);
            // The code goes to the phone saved as "userPhone". The user types no number on this
            // path.
            intent.putExtra("phoneNum", PreferencesUtils.getString(this, "userPhone"));
            // The forgotten-password flow is used for changing the password. The title extra makes
            // that screen read 修改密码.
            intent.putExtra("sendCodeType", SendCodeActivity.FORGET_PASSWORD);
            intent.putExtra("title", "修改密码");
            startActivity(intent);
        });
    }

    @Override
    protected void processData() {
    }
}
