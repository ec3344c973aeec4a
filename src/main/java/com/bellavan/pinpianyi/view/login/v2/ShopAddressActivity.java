/*
 * Runs the shop-location step of store registration. It reads a StoreInfoBean from the "storeInfo"
 * extra. The user can pick a map point through SelAddressActivity or a province, city, district
 * and street through SelCityPop, and types a detailed address. The chosen coordinates, titles and
 * region stay in fields until the next button copies them into the bean and sends it on to
 * ShopBossInfoActivity. verificationData runs after every change, so the button is clickable only
 * when the detailed address is non-blank and either the latitude is nonzero or a region was
 * chosen. RegisterProPresenter's callback sets isSelAddress, which decides whether the map and
 * region views are switched.
 */
package com.bellavan.pinpianyi.view.login.v2;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.keyboard.KeyBoardUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.StoreInfoBean;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.presenter.login.FillInStoresPresenter;
import com.bellavan.pinpianyi.presenter.login.IFillInStoresView;
import com.bellavan.pinpianyi.presenter.login.RegisterProPresenter;
import com.bellavan.pinpianyi.presenter.login.RegisterProView;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.login.SelAddressActivity;
import com.bellavan.pinpianyi.view.login.bean.CityInfo;
import com.bellavan.pinpianyi.view.login.bean.SelAddressInfo;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.SelCityPop;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.List;

public class ShopAddressActivity extends BaseActivity implements IFillInStoresView, RegisterProView {

    @BindView(R.id.tv_sel_map_address)
    TextView tv_sel_map_address;
    @BindView(R.id.tv_scope_hide)
    TextView tv_scope_hide;
    @BindView(R.id.et_address_info)
    MyEditText et_address_info;

    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Must hold a bean by the end of processData, because that method dereferences it without a
     * null check; jumpToBossInfo later writes into it and forwards it.
     */
    StoreInfoBean mStoreInfoBean;
    @BindView(R.id.tv_sel_address)
    TextView tv_sel_address;
    @BindView(R.id.ll_sel_address)
    LinearLayout ll_sel_address;
    @BindView(R.id.iv_sel_address_map)
    ImageView iv_sel_address_map;
    //地址纬度
    double selLatitude;
    //地址经度
    double selLongitude;
    //地址位置的名字
    String selTitle;
    //地址位置的详名字
    String selSnippet;
    //地址位置城市
    String selCity;
    //搜索的地址关键字
    String searchKey;
    private FillInStoresPresenter presenter;

    /**
     * Caches the region list after the first countryRegionBack, so later taps on the region text
     * reuse it instead of asking the presenter again.
     */
    List<CityInfo> mCityInfos;
    /**
     * Stays null until a region is picked; in verificationData a picked region can replace a map
     * point.
     */
    SelAddressInfo mSelAddressInfo;
    private RegisterProPresenter mRegisterProPresenter;

    @Override
    protected void loadActivityLayout() {

        // The status bar styling is applied only on API level 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            setOpenStatusBar(true, R.color.white);
            setStatusBarTextColor(true);
        }

        setContentView(R.layout.activity_shop_address);
        setShownTitle("");
        setBackTvText("返回", 0xff323233, 0);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        // Has to come after setContentView, because the generated binding looks the views up from
        // the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void processData() {
        // The button starts disabled; the verificationData call at the end of this method sets its
        // state again once the saved values are filled in.
        btn_next.setClickable(false);
        mStoreInfoBean = (StoreInfoBean) getIntent().getSerializableExtra("storeInfo");
        presenter = new FillInStoresPresenter(this);
        mRegisterProPresenter = new RegisterProPresenter(this);
        // Asks whether the user may type the address; the answer comes back through
        // hwCreateUserSupportInputAddressBack.
        mRegisterProPresenter.hwCreateUserSupportInputAddress();
        // When the bean already holds a landmark, the map fields are restored from it, so
        // jumpToBossInfo writes those same values back instead of zeros and nulls.
        if (!TextUtils.isEmpty(mStoreInfoBean.landmarkName)) {
            tv_sel_map_address.setText(mStoreInfoBean.landmarkName);
            this.selLatitude = mStoreInfoBean.latitude;
            this.selLongitude = mStoreInfoBean.longitude;
            selLatitude = mStoreInfoBean.latitude;
            selLongitude = mStoreInfoBean.longitude;
            selTitle = mStoreInfoBean.landmarkName;
            selSnippet = mStoreInfoBean.landmarkAddress;
        }
        if (!TextUtils.isEmpty(mStoreInfoBean.shopAddress)) {
            et_address_info.setText(mStoreInfoBean.shopAddress);
        }
        verificationData();
    }

    /**
     * The map address text and the map icon both open the map picker.
     */
    @OnClick({R.id.btn_next, R.id.tv_sel_map_address, R.id.iv_sel_address_map, R.id.tv_sel_address})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:

                jumpToBossInfo();
                break;
            case R.id.tv_sel_address:
                selCityInfo();


                break;
            case R.id.tv_sel_map_address:
            case R.id.iv_sel_address_map:
                selAddressForMap();
                break;
        }
    }

    /**
     * 设置地图地址
     */
    private void selAddressForMap() {
        // Without location permission, an explanation popup is shown before the system prompt. A
        // refusal in either the popup or the system dialog switches the screen to region entry.
        if (!PermissionUtils.havePermission(ACCESS_FINE_LOCATION)) {

            //请求定位
            HideMsgInfoPop pop = new HideMsgInfoPop(this);
            pop.setTitle("授权说明");
            pop.setContent("通过定位选择地址更便捷，在您同意开启位置权限后，即允许我们获取您的位置信息，同时我们可根据您的准确位置信息为您提供精准的可下单商品信息和配送服务，确认继续？");
            pop.setDisagreeStyle("取消", 0);
            pop.setAgreeStyle("继续", 0);
            pop.show(tv_sel_map_address);
            pop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onDisagree() {
                    getPermissionIsOk(false);
                }

                @Override
                public void onAgree() {
                    // RxPermissions emits true only when the permission is granted; the picker
                    // then opens and the map layout is shown.
                    new RxPermissions(ShopAddressActivity.this).request(ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                        if (aBoolean) {
                            jumpToSelAddress();
                            getPermissionIsOk(true);
                        } else {
                            getPermissionIsOk(false);
                        }
                    });
                }
            });
        } else {
            jumpToSelAddress();
            getPermissionIsOk(true);
        }
    }

    /**
     * 处理地址转填写/输入框
     */
    boolean isSelAddress = false;

    /**
     * Switches between the two ways of entering a location. true shows the map address text and
     * hides the region row and the map icon. false does the reverse, and the map icon stays so the
     * user can try the picker again.
     */
    private void getPermissionIsOk(boolean isOk) {
        if (isSelAddress) {
            //支持自己填写地址，则不管
            return;
        }
        if (isOk) {
            tv_sel_map_address.setVisibility(View.VISIBLE);
            ll_sel_address.setVisibility(View.GONE);
            iv_sel_address_map.setVisibility(View.GONE);
        } else {
            tv_sel_map_address.setVisibility(View.GONE);
            ll_sel_address.setVisibility(View.VISIBLE);
            iv_sel_address_map.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择省市区
     */
    private void selCityInfo() {
        // The first tap loads the regions through the presenter, which calls back into
        // countryRegionBack; later taps use the cache directly.
        if (mCityInfos == null) {
            mRegisterProPresenter.countryRegion();
        } else {
            countryRegionBack(mCityInfos);
        }
    }


    /**
     * Stores the list and opens the picker anchored on btn_next. The display text joins the names
     * with no separator. For example, province "A" and city "B" with no district or street show
     * "AB".
     */
    @Override
    public void countryRegionBack(List<CityInfo> cityInfos) {
        mCityInfos = cityInfos;
        SelCityPop selCityPop = new SelCityPop(this);
        selCityPop.setData(cityInfos);
        // The four arguments are province, city, district and street. District and street may be
        // null and are then passed on as null, matching the null checks in the name building below.
        selCityPop.setOnPopListener((selCityInfo, selCityInfo1, selCityInfo2, selCityInfo3) -> {

            mSelAddressInfo = new SelAddressInfo(selCityInfo.provinceCode,
                    selCityInfo.provinceName,
                    selCityInfo1.cityCode,
                    selCityInfo1.cityName,
                    selCityInfo2 == null ? null : selCityInfo2.districtCode,
                    selCityInfo2 == null ? null : selCityInfo2.districtName,
                    selCityInfo3 == null ? null : selCityInfo3.streetCode,
                    selCityInfo3 == null ? null : selCityInfo3.streetName);
            String cityName = "";
            if (selCityInfo != null) {
                cityName += selCityInfo.provinceName;
            }
            if (selCityInfo1 != null) {
                cityName += selCityInfo1.cityName;
            }
            if (selCityInfo2 != null) {
                cityName += selCityInfo2.districtName;
            }
            if (selCityInfo3 != null) {
                cityName += selCityInfo3.streetName;
            }
            tv_sel_address.setText(cityName);
            selCityPop.dismiss();
            // Checked again because a picked region alone can meet the location requirement.
            verificationData();
        });
        selCityPop.show(btn_next);
    }

    @Override
    protected void addOnListener() {
        // Rechecks the button state on every keystroke.
        et_address_info.addTextChangedListener(new TextWatcher() {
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

    /**
     * 页面跳转
     */
    private void jumpToBossInfo() {
        // The trimmed text must be 5 to 30 characters long. A 4-character or a 31-character
        // address shows a toast, and the screen stays open.
        String address = et_address_info.getText().toString().trim();
        if (address.length() < 5) {
            toast("详细地址不得少于5个字");
            return;
        }

        if (address.length() > 30) {
            toast("详细地址不能大于30个字");
            return;
        }

        Intent intent = new Intent(this, ShopBossInfoActivity.class);
        // These are copied in every case, so if no map point was picked or restored, the bean gets
        // 0 coordinates and null titles.
        mStoreInfoBean.latitude = selLatitude;
        mStoreInfoBean.longitude = selLongitude;
        mStoreInfoBean.shopAddress = address;
        mStoreInfoBean.landmarkName = selTitle;
        mStoreInfoBean.landmarkAddress = selSnippet;
        // Only a region picked on this visit replaces the one already in the bean; otherwise the
        // earlier region is kept.
        if (mSelAddressInfo != null) {
            mStoreInfoBean.mSelAddressInfo = mSelAddressInfo;
        }
        intent.putExtra("storeInfo", mStoreInfoBean);
        startActivity(intent);
    }

    @Override
    protected void findId() {

    }

    /**
     * 跳转到选择地址的界面
     */
    private void jumpToSelAddress() {
        // Closes the keyboard before leaving for the picker.
        KeyBoardUtil.closeAllSystemKeyBoard(this);

        Intent intent = new Intent(this, SelAddressActivity.class);
        // The last chosen point, city and search keyword are sent along; before any choice they
        // are 0, 0, null and null.
        intent.putExtra("enterLat", this.selLatitude);
        intent.putExtra("enterLon", this.selLongitude);
        intent.putExtra("selCity", selCity);
        intent.putExtra("searchKey", searchKey);
        // Uses request code 100; onActivityResult accepts a result only when the result code is
        // 100 and data is present.
        startActivityForResult(intent, 100);
    }


    @Override
    public void hwCreateUserSupportInputAddressBack(boolean isSelAddressTwo) {
        this.isSelAddress = isSelAddressTwo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && data != null) {
            // A missing coordinate defaults to 0, which verificationData treats as no map point.
            selLatitude = data.getDoubleExtra("latitude", 0d);
            selLongitude = data.getDoubleExtra("longitude", 0d);
            selTitle = data.getStringExtra("title");
            selSnippet = data.getStringExtra("snippet");
            selCity = data.getStringExtra("selCity");
            searchKey = data.getStringExtra("searchKey");
            tv_sel_map_address.setText(selTitle);
            verificationData();
        }
    }

    private void verificationData() {
        // A latitude of exactly 0 counts as no map point, so a region has to be chosen instead.
        if (!TextUtils.isEmpty(et_address_info.getText().toString().trim()) && (selLatitude != 0 || mSelAddressInfo != null)) {
            btn_next.setClickable(true);
            btn_next.setBackgroundResource(R.drawable.selector_login_button_commit);
        } else {
            btn_next.setClickable(false);
            btn_next.setBackgroundResource(R.drawable.shape_circle_no_data);
        }
    }

    /**
     * 验证地址
     */
    @Override
    public void queryTraByPointViewOk(String response) {
        // An empty response hides the notice; any other text is shown in tv_scope_hide.
        if (TextUtils.isEmpty(response)) {
            //验证地址全通过
            tv_scope_hide.setVisibility(View.GONE);
        } else {
            //提示信息
            tv_scope_hide.setVisibility(View.VISIBLE);
            tv_scope_hide.setText(response);
        }
    }

    /**
     * Presenter callbacks this screen does not act on are left empty.
     */
    @Override
    public void modifySuccess(String skuId) {

    }

    @Override
    public void respondInfo(PersonStoresInfo data) {

    }

    /**
     * Loading indicators are passed to the base activity's dialog.
     */
    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    /**
     * Errors and plain messages are both shown as short toasts.
     */
    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void upImgDialog() {

    }

    @Override
    public void upImgSuccess(String urlCode) {

    }

    @Override
    public void registerSuccess(PersonStoresInfo msg) {

    }

    @Override
    public void setCityCodeSuccess() {

    }

    @Override
    public void adapterNotify() {

    }
}
