/*
 * Second step of changing the account phone: shows the current number from the "phoneNum" extra,
 * checks the new number typed here and opens SendCodeActivity in NEW_PHONE_SEND mode for it.
 */
package com.bellavan.pinpianyi.view.person;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.login.v2.SendCodeActivity;

/**
 * Change the account phone, second step: the old phone ("phoneNum") has passed its SMS check in
 * SendCodeActivity; the new phone typed here gets its own code there (NEW_PHONE_SEND), which submits
 * the change.
 */
public class ChangePhoneActivity extends BaseActivity {
    TextView tv_old_phone;
    EditText et_new_phone;
    TextView btn_next;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_change_phone);
        setShownTitle("更换手机号");
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        tv_old_phone = findViewById(R.id.tv_old_phone);
        et_new_phone = findViewById(R.id.et_new_phone);
        btn_next = findViewById(R.id.btn_next);
    }

    @Override
    protected void addOnListener() {
        btn_next.setOnClickListener(v -> {
            String phone = et_new_phone.getText().toString().trim();
            // The trimmed number must pass RegexUtils.checkPhone; otherwise a toast is shown and
            // nothing opens.
            if (!RegexUtils.checkPhone(phone)) {
                toast("手机号码不正确,请检查");
                return;
            }
            Intent intent = new Intent(this, SendCodeActivity.class);
            // The new number travels under the same "phoneNum" key that carried the old one into
            // this screen.
            intent.putExtra("phoneNum", phone);
            intent.putExtra("sendCodeType", SendCodeActivity.NEW_PHONE_SEND);
            intent.putExtra("title", "验证码");
            startActivity(intent);
        });
    }

    @Override
    protected void processData() {
        // A missing extra shows the label with an empty number instead of "null".
        String old = getIntent().getStringExtra("phoneNum");
        tv_old_phone.setText("当前手机号：" + (old == null ? "" : old));
    }
}
