/*
 * Runs the contact step of store registration. It reads the StoreInfoBean from "storeInfo" and
 * fills in any contact name and phone saved in it. The next button is enabled only while both
 * fields are non-blank; text watchers on each field keep that state current. On tap, the name
 * length and phone format are checked, the trimmed values are stored in the bean, and the bean is
 * passed to ShopDoorPicActivity.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.StoreInfoBean;

public class ShopBossInfoActivity extends BaseActivity {
    @BindView(R.id.et_boss_name)
    MyEditText et_boss_name;
    @BindView(R.id.et_boss_phone)
    MyEditText et_boss_phone;

    @BindView(R.id.btn_next)
    Button btn_next;

    StoreInfoBean mStoreInfoBean;

    @Override
    protected void loadActivityLayout() {

        if (Build.VERSION.SDK_INT >= 23) {
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);
        }

        setContentView(R.layout.activity_shop_boss_info);
        setShownTitle("");
        setBackTvText("返回", 0xff323233, 0);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        ButterKnife.bind(this);

    }

    @Override
    protected void processData() {
        mStoreInfoBean = (StoreInfoBean) getIntent().getSerializableExtra("storeInfo");
        // Values already stored in the bean are shown again, for example when the user comes back
        // to this step.
        if (!TextUtils.isEmpty(mStoreInfoBean.contactMobilePhone)) {
            et_boss_phone.setText(mStoreInfoBean.contactMobilePhone);
        }
        if (!TextUtils.isEmpty(mStoreInfoBean.contactUserName)) {
            et_boss_name.setText(mStoreInfoBean.contactUserName);
        }
        // Sets the first button state after the fields are filled in.
        verificationData();
    }

    @OnClick({R.id.btn_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                jumpToDoorPic();
                break;
        }
    }

    @Override
    protected void addOnListener() {
        et_boss_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                verificationData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_boss_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                verificationData();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void verificationData() {
        // Both fields are trimmed first, so input made only of spaces counts as empty.
        if (!TextUtils.isEmpty(et_boss_name.getText().toString().trim()) && !TextUtils.isEmpty(et_boss_phone.getText().toString().trim())) {
            btn_next.setClickable(true);
            btn_next.setBackgroundResource(R.drawable.selector_login_button_commit);
        } else {
            btn_next.setClickable(false);
            btn_next.setBackgroundResource(R.drawable.shape_circle_no_data);
        }
    }

    private void jumpToDoorPic() {
        // The trimmed name may have at most 10 characters; an 11-character name shows a toast and
        // stays on the screen.
        if (et_boss_name.getText().toString().trim().length() > 10) {
            Toast.makeText(this, "姓名不能超过10个字", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone must pass RegexUtils.checkPhone; otherwise a toast is shown and the screen
        // does not advance.
        if (!RegexUtils.checkPhone(et_boss_phone.getText().toString().trim())) {
            toast("手机号码格式不正确");
            return;
        }
        Intent intent = new Intent(this, ShopDoorPicActivity.class);
        // The bean gets the same trimmed text that passed the checks.
        mStoreInfoBean.contactUserName = et_boss_name.getText().toString().trim();
        mStoreInfoBean.contactMobilePhone = et_boss_phone.getText().toString().trim();
        intent.putExtra("storeInfo", mStoreInfoBean);
        startActivity(intent);
    }

    @Override
    protected void findId() {

    }
}
