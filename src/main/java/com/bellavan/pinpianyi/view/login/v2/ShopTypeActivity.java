/*
 * Collects a shop's name and type during sign-up. It passes them, with the phone number from the
 * launching intent, to ShopAddressActivity inside a StoreInfoBean. FillInStoresPresenter holds two
 * type lists, a main one and an optional "other" one, which the two adapters share by reference,
 * and it calls adapterNotify when they change. Tapping an item in either list stores it in
 * mStoresType and tells the presenter which index is selected in each list, where -1 clears the
 * other list. When launched with isTryAgain, stored shop info is fetched first and prefilled
 * through respondInfo.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.ShopTypeAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.StoreInfoBean;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.presenter.login.FillInStoresPresenter;
import com.bellavan.pinpianyi.presenter.login.IFillInStoresView;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;

public class ShopTypeActivity extends BaseActivity implements IFillInStoresView {


    @BindView(R.id.et_shop_name)
    MyEditText et_shop_name;
    @BindView(R.id.rv_shop_type)
    RecyclerView rv_shop_type;
    @BindView(R.id.rv_shop_type_other)
    RecyclerView rv_shop_type_other;
    @BindView(R.id.ll_other_info)
    LinearLayout ll_other_info;
    @BindView(R.id.tv_other_text)
    TextView tv_other_text;
    @BindView(R.id.iv_other_ind)
    ImageView iv_other_ind;
    @BindView(R.id.btn_next)
    Button btn_next;


    FillInStoresPresenter mFillInStoresPresenter;
    String phoneNum;
    /**
     * Filled by jumpToAddress or respondInfo. The same instance goes into the address intent, so
     * fields set by respondInfo that jumpToAddress does not overwrite (location, address,
     * landmark, contact name, image) travel with it.
     */
    StoreInfoBean mStoreInfoBean = new StoreInfoBean();
    ShopTypeAdapter mShopTypeAdapter;
    ShopTypeAdapter shopTypeOtherAdapter;
    /**
     * The chosen type. It is null until the user taps a list item or respondInfo prefills a code,
     * and verificationData treats null as not ready.
     */
    StoresType mStoresType;

    /**
     * isFinish is set only when the user confirms the leave prompt, and it lets finish() really
     * close the page.
     */
    boolean isBackUpPage = false, isTryAgain = false, isFinish = false;
    HideMsgInfoPop mHideMsgInfoPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens. It is set before
        // super.onCreate so it applies from the start.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void loadActivityLayout() {
        if (Build.VERSION.SDK_INT >= 23) {
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);
        }

        setContentView(R.layout.activity_shop_type);
        setShownTitle("");
        setBackTvText("返回", -13487565, 0);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the content that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {
        et_shop_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks on every edit, including the setText made by initPage.
                verificationData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables the next button only when both a name and a type are present. For example, a name of
     * "  " trims to empty, so the button stays disabled even with a type chosen, and a valid name
     * with mStoresType still null also stays disabled.
     */
    private void verificationData() {
        if (TextUtils.isEmpty(et_shop_name.getText().toString().trim()) || mStoresType == null) {
            btn_next.setClickable(false);
            btn_next.setBackgroundResource(R.drawable.shape_circle_no_data);
        } else {
            btn_next.setClickable(true);
            btn_next.setBackgroundResource(R.drawable.selector_login_button_commit);
        }
    }

    @OnClick({R.id.ll_other_info, R.id.btn_next,})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                jumpToAddress();
                break;
            case R.id.ll_other_info:
                changeOther();
                break;
        }
    }

    /**
     * Toggles the "other" type list and swaps the indicator icon to match. The header row itself
     * is only made visible by adapterNotify.
     */
    private void changeOther() {
        if (rv_shop_type_other.getVisibility() == View.VISIBLE) {
            rv_shop_type_other.setVisibility(View.GONE);
            iv_other_ind.setImageResource(R.drawable.ic_shop_type_2);
        } else {
            rv_shop_type_other.setVisibility(View.VISIBLE);
            iv_other_ind.setImageResource(R.drawable.ic_shop_type_1);
        }
    }

    /**
     * Relies on the button being clickable only once verificationData has seen a non-null
     * mStoresType, since codeValue is read here without a check.
     */
    private void jumpToAddress() {
        Intent intent = new Intent(this, ShopAddressActivity.class);
        mStoreInfoBean.shopName = et_shop_name.getText().toString().trim();
        mStoreInfoBean.shopType = mStoresType.codeValue;
        mStoreInfoBean.contactMobilePhone = phoneNum;
        intent.putExtra("storeInfo", mStoreInfoBean);
        startActivity(intent);
    }

    @Override
    protected void processData() {
        phoneNum = getIntent().getStringExtra("phoneNum");
        isBackUpPage = getIntent().getBooleanExtra("isBackUpPage", false);
        isTryAgain = getIntent().getBooleanExtra("isTryAgain", false);
        // The button starts unclickable until verificationData sees both a name and a type.
        btn_next.setClickable(false);
        mFillInStoresPresenter = new FillInStoresPresenter(this);
        // On a retry, existing shop info is requested so respondInfo can prefill the form.
        if (isTryAgain){
            mFillInStoresPresenter.requestStoreInfo("");
        }
        // The adapters wrap the presenter's lists directly, so when the presenter refills them,
        // adapterNotify only needs notifyDataSetChanged.
        mShopTypeAdapter = new ShopTypeAdapter(mFillInStoresPresenter.storesTypeList);
        rv_shop_type.setLayoutManager(new LinearLayoutManager(this));
        rv_shop_type.setNestedScrollingEnabled(false);
        rv_shop_type.setAdapter(mShopTypeAdapter);
        // Picking from the main list sets its index and passes -1 for the other list, so only one
        // row is selected across both lists.
        mShopTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mStoresType = mFillInStoresPresenter.storesTypeList.get(position);
            //清除第二项
            mFillInStoresPresenter.setSelectOtherType(-1);
            mFillInStoresPresenter.setSelectType(position);
            verificationData();
        });
        rv_shop_type_other.setLayoutManager(new LinearLayoutManager(this));
        rv_shop_type_other.setNestedScrollingEnabled(false);
        shopTypeOtherAdapter = new ShopTypeAdapter(mFillInStoresPresenter.storesOtherTypeList);
        rv_shop_type_other.setAdapter(shopTypeOtherAdapter);
        // Mirrors the main list: picking here sets the other-list index and clears the main one
        // with -1.
        shopTypeOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            mStoresType = mFillInStoresPresenter.storesOtherTypeList.get(position);
            //清除第一项
            mFillInStoresPresenter.setSelectOtherType(position);
            mFillInStoresPresenter.setSelectType(-1);
            verificationData();
        });
        // Loads both type lists; the results arrive through adapterNotify.
        mFillInStoresPresenter.getStoresType("");

        // A leave-confirmation popup used by finish(). Agreeing sets isFinish first, so the
        // finish() call that follows passes straight through.
        mHideMsgInfoPop = new HideMsgInfoPop(this);
        mHideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {
            }

            @Override
            public void onAgree() {
                isFinish = true;
                finish();
            }
        });

    }

    @Override
    public void modifySuccess(String message) {

    }

    /**
     * Copies the fetched record into mStoreInfoBean so the later address page receives every
     * stored field, then fills in the visible ones.
     */
    @Override
    public void respondInfo(PersonStoresInfo info) {
        mStoreInfoBean.shopName = info.shopName;
        mStoreInfoBean.shopType = info.shopType;
        mStoreInfoBean.contactMobilePhone = info.contactMobilePhone;
        mStoreInfoBean.latitude = info.latitude;
        mStoreInfoBean.longitude = info.longitude;
        mStoreInfoBean.shopAddress = info.shopAddress;
        mStoreInfoBean.landmarkName = info.landmarkName;
        mStoreInfoBean.landmarkAddress = info.landmarkAddress;
        mStoreInfoBean.contactUserName = info.contactUserName;
        mStoreInfoBean.contactMobilePhone = info.contactMobilePhone;
        mStoreInfoBean.imgUrl = info.headerPics;
        initPage();
    }


    /**
     * Only the type code is known here, so a new StoresType holding just that code becomes the
     * selection. No list row is highlighted, but the next button can be enabled.
     */
    private void initPage() {
        et_shop_name.setText(mStoreInfoBean.shopName);
        mStoresType = new StoresType();
        mStoresType.codeValue = mStoreInfoBean.shopType;
        verificationData();
    }


    @Override
    public void queryTraByPointViewOk(String originalWayByPoint) {

    }

    @Override
    public void registerSuccess(PersonStoresInfo regInfo) {

    }

    @Override
    public void setCityCodeSuccess() {
    }

    /**
     * Called after the presenter updates its lists. The other-type header and its title are shown
     * only when that list has entries; nothing here hides them again.
     */
    @Override
    public void adapterNotify() {
        mShopTypeAdapter.notifyDataSetChanged();
        shopTypeOtherAdapter.notifyDataSetChanged();
        if (mFillInStoresPresenter.storesOtherTypeList.size() > 0) {
            ll_other_info.setVisibility(View.VISIBLE);
            tv_other_text.setText(mFillInStoresPresenter.itemTitle);
        }
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void upImgDialog() {
    }

    @Override
    public void upImgSuccess(String imageOssUrl) {
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String error) {
        ToastUtils.showShortToast(error);
    }

    @Override
    public void toast(String shopTypeActivity) {
        ToastUtils.showShortToast(shopTypeActivity);
    }

    /**
     * Routed through finish() so the back key shows the same confirmation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Intercepts each finish. Until the user confirms, it shows the leave prompt anchored on
     * tv_right instead of closing. If the popup has not been created yet, it closes directly.
     */
    @Override
    public void finish() {
        if (!isFinish) {
            if (mHideMsgInfoPop != null) {
                mHideMsgInfoPop.setContent("点击“返回”将中断入驻，确认返回？");
                mHideMsgInfoPop.show(tv_right);
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }
}
