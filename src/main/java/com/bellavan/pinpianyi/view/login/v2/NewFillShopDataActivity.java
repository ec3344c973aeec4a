/*
 * Gathers a new shop's registration details (a map-picked location, detailed address, uploaded
 * storefront photo, name, type, contact name and phone) and passes them in a StoreInfoBean to
 * BusinessLicensePhotoActivity. Picking an address returns coordinates through onActivityResult,
 * which asks NewRegisterPresenter for the shop types allowed at that point; the first type is
 * selected automatically and an enforcement check runs for those coordinates and that type. The
 * photo is compressed, uploaded through FillInStoresPresenter, and its returned URL is sent with
 * the shop name for a name check that can reveal a mismatch-reason field. The next button reruns
 * the enforcement check with goNext true, and only that check's callback runs the final field
 * validation in nextPage.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.compressor.Compressor;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.keyboard.KeyBoardUtil;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.StoreInfoBean;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.presenter.login.FillInStoresPresenter;
import com.bellavan.pinpianyi.presenter.login.IFillInStoresView;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.view.login.SelAddressActivity;
import com.bellavan.pinpianyi.view.login.v2.bean.AuthenUserEnforceBean;
import com.bellavan.pinpianyi.view.login.v2.bean.ValidateShopNamePicBean;
import com.bellavan.pinpianyi.view.login.v2.presenter.NewRegisterPresenter;
import com.bellavan.pinpianyi.view.login.v2.presenter.NewRegisterView;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.NoCircleHidePop;
import com.bellavan.pinpianyi.widget.SelShopTypePop;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写店铺数据
 */
public class NewFillShopDataActivity extends BaseActivity implements IFillInStoresView, NewRegisterView {
    @BindView(R.id.tv_sel_shop_type)
    TextView tv_sel_shop_type;
    @BindView(R.id.tv_sel_address)
    TextView tv_sel_address;
    @BindView(R.id.iv_icon_door)
    ImageView iv_icon_door;
    @BindView(R.id.iv_door_pic)
    ImageView iv_door_pic;
    @BindView(R.id.et_shop_address)
    MyEditText et_shop_address;
    @BindView(R.id.et_shop_name)
    MyEditText et_shop_name;
    @BindView(R.id.fl_add_pic)
    FrameLayout fl_add_pic;
    @BindView(R.id.et_real_name)
    MyEditText et_real_name;
    @BindView(R.id.et_boos_phone)
    MyEditText et_boos_phone;
    @BindView(R.id.et_inconsistency_reason)
    MyEditText et_inconsistency_reason;
    @BindView(R.id.et_invite_code)
    MyEditText et_invite_code;
    @BindView(R.id.ll_inconsistency_reason)
    LinearLayout ll_inconsistency_reason;
    //选择地址的纬度
    double selLatitude;
    //选择地址的经度
    double selLongitude;
    //选择地址的标题
    String selTitle;
    //选择地址的快照
    String selSnippet;
    //选择地址后保存的城市
    String selCity;
    //门头照片
    String doorPicUrl;
    //手机号
    String phoneNum;
    //选择地址的关键字
    String searchKey;
    /**
     * Shop types returned for the chosen location. It stays null until an address has been chosen,
     * and selShopType refuses to open the picker while it is null or empty.
     */
    List<StoresType> shopStoreType;
    //店铺类型的实体类
    StoresType mSelStoresType;
    private FillInStoresPresenter presenter;
    /**
     * Result of the latest enforcement check. Every authenticateUserEnforceBack overwrites it,
     * possibly with null, and nextPage refuses to continue while it is null.
     */
    AuthenUserEnforceBean mAuthenUserEnforceBean;
    /**
     * Labels for the bottom picker. In selectPhotoStatus, index 0 opens the camera and index 1
     * opens the album.
     */
    private String[] photoList;
    private PopupBottom popupBottom;
    /**
     * One instance is reused across attempts, so each nextPage overwrites the fields of the same
     * object before passing it on.
     */
    StoreInfoBean storeInfoBean = new StoreInfoBean();
    NewRegisterPresenter mNewRegisterPresenter;

    /**
     * The phone number travels as the "phoneNum" extra, which findId reads back.
     */
    public static void startActivity(Context context, String phoneNum) {
        Intent intent = new Intent(context, NewFillShopDataActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        context.startActivity(intent);
    }

    /**
     * ButterKnife.bind must follow setContentView so that the annotated views exist when they are
     * bound. The right-hand title text opens ShopCheckInActivity.
     */
    @Override
    protected void loadActivityLayout() {
        setShownTitle("店铺注册");
        setTitleBackground(R.color.white);
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.cl_262626);
        setContentView(R.layout.activity_new_fill_shop_data);
        ButterKnife.bind(this);
        setRightTextColor(R.color.cl_4E8DFF);
        setRightText("入驻引导");
        setRightTextVisibility(true);
        tv_right.setOnClickListener(view ->
                startActivity(new Intent(NewFillShopDataActivity.this, ShopCheckInActivity.class))
        );
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }

    /**
     * Creates both presenters before any click can reach them. When the shop name field loses
     * focus, the name check runs.
     */
    @Override
    protected void findId() {
        mNewRegisterPresenter = new NewRegisterPresenter(this);
        presenter = new FillInStoresPresenter(this);
        phoneNum = getIntent().getStringExtra("phoneNum");
        popupBottom = new PopupBottom(this);
        photoList = new String[]{getResources().getString(R.string.fill_in_stores_photo_1), getResources().getString(R.string.fill_in_stores_photo_2)};
        et_shop_name.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validateShopName();
            }
        });
    }

    /**
     * Both photo views lead to the same permission flow. The next button does not validate
     * directly; it requests an enforcement check with goNext true, and validation happens in that
     * check's callback.
     */
    @OnClick({R.id.iv_door_pic, R.id.iv_icon_door, R.id.tv_sel_shop_type, R.id.tv_sel_address, R.id.tv_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_door_pic:
            case R.id.iv_icon_door:
                getPermission();
                break;
            case R.id.tv_sel_address:
                selAddressForMap();
                break;
            case R.id.tv_sel_shop_type:
                selShopType();
                break;
            case R.id.tv_next:
                authenticateUserEnforce(true);
                break;
            default:
                break;
        }
    }

    /**
     * Anchored to the door icon; authenticateUserEnforceBack shows it when the check reports
     * cityTraPoint false.
     */
    private void shopNoCircleHidePop() {
        new NoCircleHidePop(this).show(iv_icon_door);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. A latitude or
     * longitude of exactly 0 counts as no address chosen. The invite code and mismatch reason are
     * optional, so empty strings pass through.
     */
    private void nextPage() {
        if (selLongitude == 0 || selLatitude == 0) {
            toast("请选择店铺地址");
        } else {
            String shopAddress = et_shop_address.getText().toString().trim();
            if (TextUtils.isEmpty(shopAddress)) {
                toast("请填写详细地址");
                return;
            }

            if (TextUtils.isEmpty(doorPicUrl)) {
                toast("请上传门头照片");
                return;
            }
            String shopName = et_shop_name.getText().toString().trim();
            if (TextUtils.isEmpty(shopName)) {
                toast("请填写店铺名称");
                return;
            }

            if (mSelStoresType == null) {
                toast("请选择店铺类型");
                return;
            }

            if (mAuthenUserEnforceBean == null) {
                toast("获取商圈校验失败,请重试");
                return;
            }
            String realName = et_real_name.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                toast("请填写真实姓名");
                return;
            }
            String bossPhone = et_boos_phone.getText().toString().trim();
            if (TextUtils.isEmpty(bossPhone)) {
                toast("请填写联系电话");
                return;
            }
            String inconsistencyReason = et_inconsistency_reason.getText().toString().trim();
            String inviteCode = et_invite_code.getText().toString().trim();
            // Only reached when every required field is present; all values are copied into the
            // shared bean just before handing it on.
            storeInfoBean.latitude = selLatitude;
            storeInfoBean.longitude = selLongitude;
            storeInfoBean.shopAddress = shopAddress;
            storeInfoBean.landmarkName = selTitle;
            storeInfoBean.landmarkAddress = selSnippet;
            storeInfoBean.imgUrl = doorPicUrl;
            storeInfoBean.shopName = shopName;
            storeInfoBean.shopType = mSelStoresType.codeValue;
            storeInfoBean.contactUserName = realName;
            storeInfoBean.contactMobilePhone = bossPhone;
            storeInfoBean.inviteCode = inviteCode;
            storeInfoBean.shopNameMismatchReason = inconsistencyReason;
            storeInfoBean.enforceShopCertification = mAuthenUserEnforceBean.enforceShopCertification;
            BusinessLicensePhotoActivity.startAc(this, storeInfoBean);
        }
    }

    /**
     * Needs both a photo URL and a name. It is called on focus loss and after an upload, so
     * whichever of the two arrives second triggers the check; for example, typing the name first
     * and then uploading still validates it.
     */
    private void validateShopName() {
        if(TextUtils.isEmpty(doorPicUrl)){
            return;
        }
        String shopName = et_shop_name.getText().toString().trim();
        if(TextUtils.isEmpty(shopName)){
            return;
        }
        mNewRegisterPresenter.validateShopName(doorPicUrl,shopName);
    }

    /**
     * The presenter calls this after the name check.
     */
    @Override
    public void validateShopNameBack(ValidateShopNamePicBean modifyBodyBean) {
        if(modifyBodyBean.needReasonExplanation){
            ll_inconsistency_reason.setVisibility(View.VISIBLE);
        }else{
            // Clearing the hidden reason keeps a stale explanation out of what nextPage submits.
            et_inconsistency_reason.setText("");
            ll_inconsistency_reason.setVisibility(View.GONE);
        }
    }

    /**
     * With no types loaded (no address chosen yet) it asks the user to pick a location instead of
     * opening an empty picker.
     */
    private void selShopType() {
        if (shopStoreType == null || shopStoreType.size() == 0) {
            toast("请选择店铺位置");
            return;
        }

        List<String> list = new ArrayList<>();

        for (StoresType storesType : shopStoreType) {
            list.add(storesType.codeText);
        }
        SelShopTypePop pop = new SelShopTypePop(this);
        pop.setData(shopStoreType);
        // A null pick keeps the popup open with a toast. A valid pick replaces the current type
        // and reruns the enforcement check without advancing.
        pop.setOnPopClick(selStoresType -> {
            if (selStoresType == null) {
                toast("请选择店铺类型");
                return;
            }
            pop.dismiss();
            mSelStoresType = selStoresType;
            tv_sel_shop_type.setText(selStoresType.codeText);
            authenticateUserEnforce(false);
        });
        pop.show(tv_sel_shop_type);
    }

    /**
     * Hides the keyboard first so it does not cover the popup. Without camera permission an
     * explanation popup appears, and only agreeing triggers the system request; declining either
     * one does nothing.
     */
    private void getPermission() {
        KeyboardUtils.hideSoftInput(et_boos_phone);
        if (!PermissionUtils.havePermission(Manifest.permission.CAMERA)) {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("授权说明");
            hideMsgInfoPop.setContent("在您开启相机/摄像头权限后，您启用的拍照或摄像功能使得我们因此授权访问您的相机，以便于您通过相机拍摄上传店铺信息、营业执照、门头照等信息或进行人脸识别认证时提供生物识别信息，这些信息可协助平台快速通过您的店铺认证申请，为您提供下单服务。确认继续？");
            hideMsgInfoPop.setDisagreeStyle("取消", 0);
            hideMsgInfoPop.setAgreeStyle("继续", 0);
            hideMsgInfoPop.show(fl_add_pic);
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onDisagree() {

                }

                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(NewFillShopDataActivity.this);
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        if (aBoolean) {
                            openPic();
                        }
                    });
                }
            });
        } else {
            openPic();
        }
    }

    private void openPic() {
        //延迟50毫秒再显示选择弹窗
        new Handler().postDelayed(() -> {
            popupBottom.setItemText(photoList);
            popupBottom.showPopupWindow();
            // The listener is registered each time the picker is shown, replacing the previous
            // one.
            selectPhotoStatus(popupBottom, photoList);
        }, 50);
    }

    /**
     * Any choice dismisses the popup afterwards, and an unexpected position only dismisses it.
     */
    private void selectPhotoStatus(PopupBottom popup, String[] photolist) {
        popup.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0://使用相机
                        selPic(true);
                        break;
                    case 1://从相册选择
                        selPic(false);
                        break;
                    default:
                        popup.dismiss();
                        break;
                }
                popup.dismiss();
            }
        });
    }

    /**
     * Both sources hand back a local file path that goes to uploadPic, anchored on the photo
     * frame.
     */
    private void selPic(boolean isCamera) {
        if (isCamera) {
            //使用相机
            SelectImageUtils.openCamera(this, fl_add_pic, (imgPath) -> uploadPic(imgPath));
        } else {
            //从相册选择
            SelectImageUtils.openAlbum(this, fl_add_pic, (imgPath) -> uploadPic(imgPath));
        }
    }

    private void uploadPic(String imgPath) {
        // showDialog is called after compressing, so if compression throws, no dialog is open and
        // the user is told.
        try {
            // The compressed bitmap goes to the presenter, and the resulting URL comes back
            // through upImgSuccess.
            Bitmap compressed = new Compressor(this).compressToBitmap(new File(imgPath));
            showDialog();
            presenter.upImgFile(compressed);
        } catch (IOException e) {
            toast("图片处理失败,请重试");
        }
    }

    /**
     * Follows the same pattern as the camera flow, except that a refusal at either the explanation
     * popup or the system dialog shows a toast asking for location permission.
     */
    private void selAddressForMap() {

        if (!PermissionUtils.havePermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("授权说明");
            hideMsgInfoPop.setContent("通过定位选择地址更便捷，在您同意开启位置权限后，即允许我们获取您的位置信息，同时我们可根据您的准确位置信息为您提供精准的可下单商品信息和配送服务，确认继续？");
            hideMsgInfoPop.setDisagreeStyle("取消", 0);
            hideMsgInfoPop.setAgreeStyle("继续", 0);
            hideMsgInfoPop.show(tv_sel_address);
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onDisagree() {
                    toast("请打开位置权限");
                }

                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(NewFillShopDataActivity.this);
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                        if (granted) {
                            jumpToSelAddress();
                        } else {
                            toast("请打开位置权限");
                        }
                    });
                }
            });
        } else {
            jumpToSelAddress();
        }
    }

    /**
     * Passes the previous selection so the picker can start from it. On first use the coordinates
     * are 0 and the city and key are null. 100 is the request code.
     */
    private void jumpToSelAddress() {
        KeyBoardUtil.closeAllSystemKeyBoard(this);
        Intent intent = new Intent(this, SelAddressActivity.class);
        intent.putExtra("enterLat", selLatitude);
        intent.putExtra("enterLon", selLongitude);
        intent.putExtra("selCity", selCity);
        intent.putExtra("searchKey", searchKey);
        startActivityForResult(intent, 100);
    }

    /**
     * Tests resultCode, not requestCode, so the address screen must finish with result code 100.
     * The coordinates default to 0, so missing extras leave the address counted as unchosen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && data != null) {
            selLatitude = data.getDoubleExtra("latitude", 0);
            selLongitude = data.getDoubleExtra("longitude", 0);
            selTitle = data.getStringExtra("title");
            selSnippet = data.getStringExtra("snippet");
            selCity = data.getStringExtra("selCity");
            searchKey = data.getStringExtra("searchKey");
            tv_sel_address.setText(selTitle);
            // Changing the address fetches a fresh list of shop types, which replaces any earlier
            // type choice.
            mNewRegisterPresenter.authenticateUserShopType(selLatitude, selLongitude);
        }
    }

    /**
     * Auto-selects the first type and runs the enforcement check. An empty or null list clears the
     * selection, so later steps stop at "请选择店铺类型".
     */
    @Override
    public void authenticateUserShopTypeBack(List<StoresType> storesTypes) {
        shopStoreType = storesTypes;
        if (storesTypes != null && storesTypes.size() > 0) {
            mSelStoresType = storesTypes.get(0);
            tv_sel_shop_type.setText(mSelStoresType.codeText);
            authenticateUserEnforce(false);
        } else {
            mSelStoresType = null;
            tv_sel_shop_type.setText("");
        }
    }

    /**
     * Uses the same zero-coordinate rule as nextPage. goNext passes through the presenter and
     * returns unchanged to authenticateUserEnforceBack, which decides whether to advance.
     */
    private void authenticateUserEnforce(boolean goNext) {
        if (selLatitude == 0 || selLongitude == 0) {
            toast("请选择收货地址");
            return;
        }
        if(mSelStoresType == null){
            toast("请选择店铺类型");
            return;
        }
        mNewRegisterPresenter.authenticateUserEnforce(selLatitude, selLongitude, mSelStoresType.codeValue, goNext);
    }

    /**
     * Stores the result even when it is null. With goNext true nextPage runs, and it rejects a
     * null result. Otherwise the popup appears only for a non-null result whose cityTraPoint is
     * false.
     */
    @Override
    public void authenticateUserEnforceBack(AuthenUserEnforceBean authenUserEnforceBean, boolean goNext) {
        mAuthenUserEnforceBean = authenUserEnforceBean;
        if (goNext) {
            nextPage();
        } else {
            if (authenUserEnforceBean != null && !authenUserEnforceBean.cityTraPoint) {
                shopNoCircleHidePop();
            }
        }
    }

    /**
     * The remaining NewRegisterView and IFillInStoresView callbacks do nothing on this screen.
     */
    @Override
    public void authenticateUserCreateOk() {

    }

    @Override
    public void queryTraByPointViewOk(String msg) {

    }

    @Override
    public void respondInfo(PersonStoresInfo bean) {

    }

    @Override
    public void modifySuccess(String tip) {

    }

    @Override
    public void registerSuccess(PersonStoresInfo personSafeInfo) {

    }

    @Override
    public void setCityCodeSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //=====================fillInData接口回调BGN=================================
    @Override
    public void upImgDialog() {
    }

    /**
     * Stores the URL that nextPage requires, shows the image, and reruns the name check, which now
     * has a photo to compare against.
     */
    @Override
    public void upImgSuccess(String imgUrl) {
        doorPicUrl = imgUrl;
        ImageLoadUtils.loadNetImageGlide(imgUrl, iv_door_pic);
        validateShopName();
    }

    //=====================fillInData接口回调END=================================
    @Override
    public void adapterNotify() {

    }

    /**
     * Going back from this screen clears the stored token through TokenUtils after the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TokenUtils.cleanToken();
    }
}
