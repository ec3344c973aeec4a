/*
 * Edits one piece of shop text, chosen by the "title" extra, and returns it to the caller.
 * processData fills the fields from the intent. The right-hand title text confirms, and changeData
 * runs the validator that matches the title. A passing validator calls backData, which returns
 * "conent" and "phone" with RESULT_OK and finishes. A failing one shows a toast and keeps the
 * screen open.
 */
package com.bellavan.pinpianyi.view.person;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

public class UpdataShopInfoActivity extends BaseActivity {
    @BindView(R.id.et_content)
    MyEditText et_content;
    @BindView(R.id.et_phone)
    MyEditText et_phone;

    /**
     * All three are read from the intent in processData. title chooses both the shown heading and
     * the validation rules.
     */
    String title;
    String conent;
    String phone;

    @Override
    protected void loadActivityLayout() {
        // The white status bar with dark text is applied only on Android M and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);
        }

        setContentView(R.layout.activity_updata_shop_info);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        setRightTextVisibility(true);
        setRightText("确定");
        tv_right.setTextColor(0xFF4E8DFF);
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeData();
            }
        });
    }

    private void changeData(){
        // Only these three titles do anything. With any other title, confirming leaves the screen
        // open and returns nothing.
        switch (title){
            case "门牌号" :
                opShopAddress();
                break;
            case "店铺名称" :
                opShopName();
                break;
            case "收货人" :
                bossInfo();
                break;
        }
    }

    /**
     * The trimmed name must have 1 to 10 characters, and the trimmed phone must pass
     * RegexUtils.checkPhone. For example, an 11-character name is rejected before the phone is
     * checked.
     */
    private void bossInfo(){
        String content = et_content.getText().toString().trim();
        String shopPhone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (content.length() > 10) {
            Toast.makeText(this, "姓名不能多于10个字", Toast.LENGTH_SHORT).show();
            return;
        } else if(!RegexUtils.checkPhone(shopPhone)){
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;

        }
        backData(content);
    }

    /**
     * The trimmed address must have 1 to 100 characters. Errors here go through ToastUtils4, not
     * Toast.
     */
    private void opShopAddress(){
        String address = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils4.showToast("门牌号不能为空");
            return;
        } else if (address.length()>100){
            ToastUtils4.showToast("门牌号不能多于100个字");
            return;

        }
        backData(address);
    }

    /**
     * The trimmed name must have 1 to 20 characters. For example, a 21-character name shows the
     * length toast and is not returned.
     */
    private void opShopName(){
        String name = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "店铺名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (name.length() > 20) {
            Toast.makeText(this, "店铺名称不能多于20个字", Toast.LENGTH_SHORT).show();
            return;
        }
        backData(name);
    }

    /**
     * msg is the trimmed, validated text. phone is read from et_phone untrimmed, whether or not
     * that field is visible.
     */
    private void backData(String msg){
        Intent intent = new Intent();
        intent.putExtra("conent", msg);
        intent.putExtra("phone",et_phone.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void processData() {
        title = getIntent().getStringExtra("title");
        conent = getIntent().getStringExtra("conent");
        phone = getIntent().getStringExtra("phone");

        setShownTitle(title);
        et_content.setText(conent);
        // Puts the cursor at the end of the prefilled text so typing continues after it.
        et_content.setSelection(conent.length());

        // The phone field is shown only when a non-empty phone was passed in. Otherwise it keeps
        // the visibility set by the layout.
        if (!TextUtils.isEmpty(phone)){
            et_phone.setVisibility(View.VISIBLE);
            et_phone.setText(phone);
        }
    }


}
