/*
 * Shows a shop's profile and lets the user edit it. The activity starts from a PersonStoresInfo
 * passed in the launching intent. On every resume it asks PersonPresenter for fresh shop data and
 * AuthorizePresenter for authorization detail, and setStoresTextInfo repaints the fields once
 * setPersonAllInfoSuccess hands over the loaded data. Each row click opens an editing, picking or
 * scanning screen; edit results come back through onActivityResult, which sends the one changed
 * value to commitModifyInfo, and setPersonInfoModifySuccess then reloads so the screen follows the
 * server. EventBus subscriptions, registered in addOnListener and removed in onDestroy, bring
 * WeChat login codes, scanner codes, authorization detail and refresh requests, while editSuccess
 * decides whether finish or back returns RESULT_OK.
 */
package com.bellavan.pinpianyi.view.person;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.compressor.Compressor;
import com.bellavan.baseutillib.tools.common.AppManager;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.keyboard.KeyBoardUtil;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.ToolsBean;
import com.bellavan.pinpianyi.bean.person.AppMsgListVO;
import com.bellavan.pinpianyi.bean.person.AuthorizeDetailVO;
import com.bellavan.pinpianyi.bean.person.DeviceInfo;
import com.bellavan.pinpianyi.bean.person.PersonOrderNum;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.person.PersonWalletRedNum;
import com.bellavan.pinpianyi.bean.person.UserContactus;
import com.bellavan.pinpianyi.bean.rebate.RebateSummary;
import com.bellavan.pinpianyi.model.person.PersonModel;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;
import com.bellavan.pinpianyi.presenter.origin_plan.AuthorizePresenter;
import com.bellavan.pinpianyi.presenter.origin_plan.IAuthorizeView;
import com.bellavan.pinpianyi.presenter.person.IPersonView;
import com.bellavan.pinpianyi.presenter.person.IScanEquipmentView;
import com.bellavan.pinpianyi.presenter.person.PersonPresenter;
import com.bellavan.pinpianyi.presenter.person.ScanEquipmentPresenter;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.utils.album.SelectImageUtils;
import com.bellavan.pinpianyi.view.bindwechat.BindWechatActivity;
import com.bellavan.pinpianyi.view.bindwechat.RefreshUser;
import com.bellavan.pinpianyi.view.brand_distribution.ClerkAccManagerActivity;
import com.bellavan.pinpianyi.view.login.SelAddressActivity;
import com.bellavan.pinpianyi.view.origin_plan.AuthorizeActivity;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.MyCenterRebateBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.wxapi.LoginWechatEvent;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.android.tpush.service.util.SharePrefsUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shop information screen.
 */
public class PersonStoresInfoActivity extends BaseActivity implements IPersonView, IScanEquipmentView, IAuthorizeView {
    /**
     * Views below are injected by ButterKnife.bind in loadActivityLayout, so they are null until
     * that call has run.
     */
    @BindView(R.id.iv_stores_info_img)
    ImageView ivStoresInfoImg;
    @BindView(R.id.tv_stores_info_name)
    TextView tvStoresInfoName;
    @BindView(R.id.tv_stores_info_addr)
    TextView tvStoresInfoAddr;
    @BindView(R.id.tv_stores_info_contact)
    TextView tvStoresInfoContact;
    @BindView(R.id.tv_sel_address)
    TextView tvSelAddress;
    @BindView(R.id.activity_person_stores_info)
    ScrollView activityPersonStoresInfo;
    @BindView(R.id.tv_shop_employ)
    TextView tv_shop_employ; // shop employee count
    @BindView(R.id.tv_shop_id)
    TextView tv_shop_id; // platform ID
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name; // shop name
    @BindView(R.id.tv_shop_verify)
    TextView tv_shop_verify; // shop certification status
    @BindView(R.id.tv_shop_verify_text)
    TextView tv_shop_verify_text;
    @BindView(R.id.tvBdName)
    TextView tvBdName;
    @BindView(R.id.tv_have_business)
    TextView tv_have_business;// business license
    @BindView(R.id.tv_scan_equipment)
    TextView tv_scan_equipment;// scanning device
    @BindView(R.id.tv_wechat)
    TextView tvWechat;// WeChat not bound hint
    @BindView(R.id.tv_bind_user)
    TextView tvBindUser;// WeChat nickname
    /**
     * Starts as the intent extra "storesInfo", which may be null, and is replaced by each
     * successful load; setStoresTextInfo, jumpToVerify and commitModifyInfo check it for null
     * before use.
     */
    private PersonStoresInfo storesInfo; // shop information
    private boolean isModify = false; // whether in edit mode
    /**
     * Set true by setPersonAllInfoSuccess and false by error; finish and onBackPressed return
     * RESULT_OK only while it is true.
     */
    private boolean editSuccess = false; // whether an edit succeeded
    /**
     * Holds the last URL from setUpPhotoSuccess, falling back to photoFileUrl when the upload
     * reports null.
     */
    private String returnPhotoUrl = null;
    private String photoFileUrl = ""; // URL of the uploaded picture
    private PopupBottom popupBottom; // popup for choosing a picture
    /**
     * Two entries, in the order selectPhotoStatus expects: position 0 opens the camera, position 1
     * the album.
     */
    private String[] photoList; // picture source options
    private PersonPresenter personPresenter; // presenter of the person module
    private ArrayList<String> thumbViewInfos; // parameters for picture display
    ScanEquipmentPresenter mScanEquipmentPresenter;
    AuthorizePresenter mAuthorizePresenter;
    /**
     * Copied from storesInfo in setStoresTextInfo or taken from the map picker result; a latitude
     * of exactly 0.0 counts as no location chosen.
     */
    private double lat; // latitude / longitude
    private double lon;
    /**
     * Request codes 50 to 53 are dispatched in onActivityResult only on RESULT_OK; the map picker
     * is started with 100 and handled in a separate branch.
     */
    public static final int BUSINESSREQUESTCODE = 50; // business license request code
    public static final int UPATASHOPNAMEQUESTCODE = 51; // shop name edit request code
    public static final int SHOPADDRESSQUESTCODE = 52; // shop address edit request code
    public static final int BOSSINFOREQUESTCODE = 53; // contact info edit request code
    /**
     * Sent to AuthorizeActivity as the "name" extra after concatenation with an empty string, so
     * the extra is always a string.
     */
    String bdName = ""; // assigned salesperson name
    /**
     * Set from AuthorizeDetailVO events, where only maintainCartFlag == 1 means true, and sent to
     * AuthorizeActivity as the string "true" or "false".
     */
    boolean maintainCartFlag = false; // whether authorized
    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_person_stores_info);
        // Binding must follow setContentView so that the annotated view ids already exist in the
        // inflated layout.
        ButterKnife.bind(this);
        setShownTitle("\u5e97\u94fa\u8d44\u6599");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void addOnListener() {
        // Pairs with the unregister in onDestroy; while registered, the @Subscribe methods below
        // receive LoginWechatEvent, String, AuthorizeDetailVO and RefreshUser posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void processData() {
        thumbViewInfos = new ArrayList<>();
        photoList = new String[]{getResources().getString(R.string.fill_in_stores_photo_1),
                getResources().getString(R.string.fill_in_stores_photo_2)};
        // The intent copy is not painted here; the fields are first filled when a load reaches
        // setPersonAllInfoSuccess, which calls setStoresTextInfo.
        storesInfo = (PersonStoresInfo) getIntent().getSerializableExtra("storesInfo");
        personPresenter = new PersonPresenter(this, this);
        mScanEquipmentPresenter = new ScanEquipmentPresenter(this);
        // Answered through getUserDeviceInfoBack, which updates the scanner row and the scanner
        // code in storesInfo.
        mScanEquipmentPresenter.getUserDeviceInfo();
        mAuthorizePresenter=new AuthorizePresenter(this);
        PersonModel.authorizeDetail();
    }

    @Override
    protected void findId() {

    }

    /**
     * Fills the shop fields from the loaded shop information.
     */
    private void setStoresTextInfo() {
        // Returns without touching the views while nothing is loaded, so they keep their layout
        // defaults.
        if (storesInfo == null) {
            return;
        }
        StringUtil.phoneFade(PreferencesUtils.getString(this, "userPhone"));
        tvStoresInfoName.setText(storesInfo.shopName);
        // A count of 0 leaves the employee text blank; otherwise the number is placed between a
        // fixed prefix and suffix, for example 5 gives prefix + "5" + suffix.
        if (storesInfo.shopEmployeeCount == 0) {
            tv_shop_employ.setText("");
        } else {
            tv_shop_employ.setText("\u5458\u5de5" + storesInfo.shopEmployeeCount + "\u540d");
        }
        tv_shop_id.setText("ID:" + storesInfo.shopId);
        tv_shop_name.setText(storesInfo.shopName);
        tvSelAddress.setText(storesInfo.landmarkName);
        tvStoresInfoAddr.setText(storesInfo.shopAddress);
        tvStoresInfoContact.setText(storesInfo.contactUserName);
        ImageLoadUtils.loadNetImageGlide(storesInfo.headerPics, ivStoresInfoImg);
        // Kept in fields so that a later map-picker result can overwrite them independently of
        // storesInfo.
        lat = storesInfo.latitude;
        lon = storesInfo.longitude;
        // Only null counts as no license: any non-null value, even an empty one, shows the blank
        // text.
        if(storesInfo.businessLicense==null){
            tv_have_business.setText("\u672a\u4e0a\u4f20");
        }else{
            tv_have_business.setText("");
        }
        // Exact comparison with 0.0, so a shop whose latitude is unset gets a long warning toast
        // on every load until a location is saved.
        if (lat == .0) {
            ToastUtils.showLongToast("\u60a8\u6ca1\u6709\u9009\u62e9\u8fc7\u5e97\u94fa\u4f4d\u7f6e\uff0c\u8bf7\u6253\u5f00\u5730\u56fe\u9009\u62e9\u60a8\u7684\u5e97\u94fa\u4f4d\u7f6e\uff0c\u4ee5\u786e\u4fdd\u9001\u8d27\u4fe1\u606f\u51c6\u786e");
        }
        if(TextUtils.isEmpty(storesInfo.scanningGunCode)){
            tv_scan_equipment.setText("\u6682\u672a\u7ed1\u5b9a\u8bbe\u5907");// no scanning device bound by default
        }else{
            tv_scan_equipment.setText(storesInfo.scanningGunCode);
        }

        // Only status 0 is treated as uncertified, giving 0xFFE74141 text with the hint visible;
        // every other value, including unknown ones, gives 0xFF23B10E text and hides the hint.
        if(storesInfo.certificationStatus==0){
            tv_shop_verify.setTextColor(0xFFE74141);
            tv_shop_verify.setText("\u672a\u8ba4\u8bc1");
            tv_shop_verify_text.setVisibility(View.VISIBLE);
        }else{
            tv_shop_verify.setTextColor(0xFF23B10E);
            tv_shop_verify.setText("\u5df2\u8ba4\u8bc1");
            tv_shop_verify_text.setVisibility(View.GONE);
        }
        // A non-empty nickname means an account is bound, so the hint row hides and the nickname
        // shows greyed; otherwise the same view turns into a bind link, the same test
        // onViewClicked uses for tv_bind_user.
        if(!TextUtils.isEmpty(storesInfo.weChatNickName)){
            tvWechat.setVisibility(View.GONE);
            tvBindUser.setText(storesInfo.weChatNickName);
            tvBindUser.setTextColor(getResources().getColor(R.color.cl_969799));
        }else{
            tvWechat.setVisibility(View.VISIBLE);
            tvBindUser.setText("\u53bb\u7ed1\u5b9a");
            tvBindUser.setTextColor(getResources().getColor(R.color.cl_E74141));
        }

    }


    @OnClick({R.id.iv_stores_info_img, R.id.tv_bind_user, R.id.ll_business_license, R.id.ll_shop_employ,
            R.id.ll_shop_name, R.id.ll_stores_addresss, R.id.ll_boss_info, R.id.ll_shop_verify,
            R.id.ll_account_security, R.id.ll_shop_address_map, R.id.ll_scan_equipment, R.id.ll_authorize})
    public void onViewClicked(View view) {
        // One handler serves every bound row; the shop-name, address and contact rows pass the
        // text currently shown so the edit screen opens filled in, and each comes back to
        // onActivityResult under its own request code.
        switch (view.getId()) {
            case R.id.ll_account_security:
                jumpToAccount();
                break;
            case R.id.iv_stores_info_img: // pick a new shop picture
                selectPhonePhoto();
                break;
            case R.id.ll_business_license:
                jumpToBusiness();
                break;
            case R.id.ll_shop_name:
                jumpToUpataShopInfo("\u5e97\u94fa\u540d\u79f0", tv_shop_name.getText().toString(), UPATASHOPNAMEQUESTCODE);
                break;
            case R.id.ll_stores_addresss:
                jumpToUpataShopInfo("\u95e8\u724c\u53f7", tvStoresInfoAddr.getText().toString(), SHOPADDRESSQUESTCODE);
                break;
            case R.id.ll_boss_info:
                jumpToUpataShopInfo("\u6536\u8d27\u4eba", tvStoresInfoContact.getText().toString(), BOSSINFOREQUESTCODE);
                break;
            case R.id.ll_shop_verify:
                jumpToVerify();
                break;
            case R.id.ll_shop_address_map:
                selAdderss();
                break;
            case R.id.ll_scan_equipment:
                jumpToScanEq();
                break;
            case R.id.ll_authorize:
                jumpAuthorize();
                break;
            case R.id.ll_shop_employ:
                ClerkAccManagerActivity.startAc(this);
                break;
            case R.id.tv_bind_user:
                // An empty nickname starts the WeiXinPay login, whose code arrives later as a
                // LoginWechatEvent; an account that is already bound opens BindWechatActivity
                // instead.
                if(TextUtils.isEmpty(storesInfo.weChatNickName)){
                    WeiXinPay.getInstance(this).login();
                }else {
                    startActivity(new Intent(this, BindWechatActivity.class));
                }
                break;
                default:
                    break;
        }
    }

    private void jumpToVerify() {
        // Verification needs loaded shop data, so a click before the first load only shows a
        // toast.
        if (storesInfo == null) {
            toast("\u8bf7\u7b49\u5f85\u6570\u636e\u52a0\u8f7d");
            return;
        }
        Intent intent = new Intent(this, BusinessLicensePhotoActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(LoginWechatEvent event) {
        if (event != null) {
            // Every registered subscriber receives the event, so the code is bound only when this
            // activity is last on the AppManager stack, which keeps a login started from another
            // screen from being bound here.
            if (AppManager.getActivityStack().lastElement() instanceof PersonStoresInfoActivity) {
                personPresenter.bind(event.getCode());
            }
        }
    }
    private void jumpToScanEq() {
        // Without camera permission an explanation popup comes first and the system request is
        // made only on agree; cancel does nothing. When the permission is already held, the same
        // destination choice runs directly.
        if (!PermissionUtils.havePermission(Manifest.permission.CAMERA)) {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("\u6388\u6743\u8bf4\u660e");
            hideMsgInfoPop.setContent("\u5728\u60a8\u5f00\u542f\u76f8\u673a/\u6444\u50cf\u5934\u6743\u9650\u540e\uff0c\u60a8\u542f\u7528\u7684\u62cd\u7167\u529f\u80fd\u4f7f\u5f97\u6211\u4eec\u56e0\u6b64\u6388\u6743\u8bbf\u95ee\u60a8\u7684\u76f8\u673a\uff0c\u4ee5\u4fbf\u60a8\u901a\u8fc7\u76f8\u673a\u626b\u63cf\u5c06\u786c\u4ef6\u8bbe\u5907\u4e0e\u8d26\u53f7\u8fdb\u884c\u7ed1\u5b9a\uff0c\u4ece\u800c\u4f7f\u7528\u9ad8\u6548\u7684\u8f6f\u786c\u4ef6\u670d\u52a1\u3002\u786e\u8ba4\u7ee7\u7eed\uff1f");
            hideMsgInfoPop.setDisagreeStyle("\u53d6\u6d88",0);
            hideMsgInfoPop.setAgreeStyle("\u7ee7\u7eed",0);
            hideMsgInfoPop.show(tvStoresInfoAddr);

            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(PersonStoresInfoActivity.this);
                    // A denied request (b false) ends without any message or navigation.
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(b->{
                        if(b){
                            // With no code bound yet, ScanEquipmentActivity opens to bind one; an
                            // existing code is passed as "scanEqCode" to ScanPatternActivity.
                            if(TextUtils.isEmpty(storesInfo.scanningGunCode)){
                                Intent intent=new Intent(PersonStoresInfoActivity.this, ScanEquipmentActivity.class);
                                startActivity(intent);
                            }else{
                                Intent intent=new Intent(PersonStoresInfoActivity.this, ScanPatternActivity.class);
                                intent.putExtra("scanEqCode",storesInfo.scanningGunCode);
                                startActivity(intent);
                            }
                        }
                    });

                }

                @Override
                public void onDisagree() {

                }
            });


        }else{
            if(TextUtils.isEmpty(storesInfo.scanningGunCode)){
                Intent intent=new Intent(PersonStoresInfoActivity.this, ScanEquipmentActivity.class);
                startActivity(intent);
            }else{
                Intent intent=new Intent(PersonStoresInfoActivity.this, ScanPatternActivity.class);
                intent.putExtra("scanEqCode",storesInfo.scanningGunCode);
                startActivity(intent);
            }
        }
    }

    /**
     * Requests fine location through requestRunPermission; granted goes on to selAdderss, denied
     * closes the whole activity, and the no-ask case does nothing.
     */
    private void selAddressForMap() {
        String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        requestRunPermission(permission, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                selAdderss();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                finish();
            }

            @Override
            public void onNoAsked(List<String> noAskedPermission) {

            }
        });
    }

    /**
     * The "conent" key must match the key that bossInfo, shopAddressUpdate and shopNameUpdate read
     * from the result; only the contact edit also gets the phone, which is empty while storesInfo
     * is not loaded.
     */
    private void jumpToUpataShopInfo(String title, String content, int QUESTCODE) {
            Intent intent = new Intent(this, UpdataShopInfoActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("conent", content);
        if (QUESTCODE==BOSSINFOREQUESTCODE){
            intent.putExtra("phone",storesInfo!=null?storesInfo.contactMobilePhone:"");
        }
            startActivityForResult(intent, QUESTCODE);
    }
    private void jumpToBusiness() {
            Intent intent = new Intent(this, BusinessLicensePhotoActivity.class);
            // Passes the current license object; the result under BUSINESSREQUESTCODE triggers a
            // reload rather than a local update.
            intent.putExtra("BusinessData", storesInfo.businessLicense);
            startActivityForResult(intent, BUSINESSREQUESTCODE);

    }

    private void jumpToAccount() {
            Intent intent = new Intent(this, AccountSecurityActivity.class);
            startActivity(intent);
    }
    private void jumpAuthorize(){
        Intent intent=new Intent(this, AuthorizeActivity.class);
        // Both extras are strings: concatenation with "" turns bdName into text and the boolean
        // into "true" or "false".
        intent.putExtra("name",""+bdName);
        intent.putExtra("bool",""+maintainCartFlag);
        startActivity(intent);
    }
    /**
     * Shows the picture source popup.
     */
    private void selectPhonePhoto() {
        // A new popup is built on each click; selectPhotoStatus attaches the item listener after
        // the popup is already shown.
        popupBottom = new PopupBottom(this);
        popupBottom.setItemText(photoList);
        popupBottom.showPopupWindow();
        selectPhotoStatus(popupBottom, photoList);
    }

    /**
     * Picks the shop location on the map, asking for the location permission first.
     */
    private void selAdderss() {
        // Same flow as jumpToScanEq, but for fine location: an explanation popup, then the system
        // request on agree, with a toast if the user refuses.
        if (!PermissionUtils.havePermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("\u6388\u6743\u8bf4\u660e");
            hideMsgInfoPop.setContent("\u5728\u60a8\u5f00\u542f\u4f4d\u7f6e\u6743\u9650\u540e\uff0c\u60a8\u5141\u8bb8\u6211\u4eec\u8bbf\u95ee\u83b7\u53d6\u60a8\u7684\u4f4d\u7f6e\u4fe1\u606f\uff0c\u6211\u4eec\u53ef\u6839\u636e\u60a8\u7684\u4f4d\u7f6e\u4fe1\u606f\u5411\u60a8\u63d0\u4f9b\u7cbe\u51c6\u7684\u53ef\u4e0b\u5355\u5546\u54c1\u4fe1\u606f\u3002\u786e\u8ba4\u7ee7\u7eed\uff1f");
            hideMsgInfoPop.setDisagreeStyle("\u53d6\u6d88",0);
            hideMsgInfoPop.setAgreeStyle("\u7ee7\u7eed",0);
            hideMsgInfoPop.show(tvStoresInfoAddr);

            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(PersonStoresInfoActivity.this);
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(b->{
                            if (b) {
                                jumpToSelAddress();
                            } else {
                                ToastUtils4.showToast("\u8bf7\u6253\u5f00\u5bf9\u5e94\u6743\u9650");
                            }
                        }
                    );

                }

                @Override
                public void onDisagree() {

                }
            });


        }else{
            jumpToSelAddress();// open the location picker
        }
    }



    private void jumpToSelAddress(){
        // Closes any soft keyboard before leaving, and passes the coordinates from storesInfo
        // rather than the lat and lon fields as the map's starting point.
        KeyBoardUtil.closeAllSystemKeyBoard(PersonStoresInfoActivity.this);
        Intent intent = new Intent(this, SelAddressActivity.class);
        intent.putExtra("isLook", false);
        intent.putExtra("enterLat", storesInfo.latitude);
        intent.putExtra("enterLon", storesInfo.longitude);
        startActivityForResult(intent, 100);
    }

    /**
     * Resets the UI to its initial state after cancelling or a successful edit.
     */
    public void cancelAndEditSuccess() {
        // Returns the title, right-hand text and the three info views to their non-editing state
        // and clears isModify.
        setShownTitle(R.string.person_info_title);
        setRightText("\u7f16\u8f91");
        isModify = false;
        tvStoresInfoName.setVisibility(View.VISIBLE);
        tvStoresInfoAddr.setVisibility(View.VISIBLE);
        tvStoresInfoContact.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map picker's answer is recognised by result code 100 with non-null data, not by
        // request code; missing extras default to 0, and only the coordinates are submitted, with
        // every text argument empty.
        if (resultCode == 100 && data != null) {
            lat = data.getDoubleExtra("latitude", 0);
            lon = data.getDoubleExtra("longitude", 0);
            commitModifyInfo(lat, lon, "", "", "", "", "");
        }
        // Edit screens report success with RESULT_OK (-1), and the request code chooses the
        // handler; since 100 is not RESULT_OK, the two branches never both run for one result.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case BUSINESSREQUESTCODE:
                    createBusiness(data);
                    break;
                case UPATASHOPNAMEQUESTCODE:
                    shopNameUpdate(data);
                    break;
                case SHOPADDRESSQUESTCODE:
                    shopAddressUpdate(data);
                    break;
                case BOSSINFOREQUESTCODE:
                    bossInfo(data);
                    break;
            }
        }
    }

    private void bossInfo(Intent data) {
        if (data != null) {
            // Shows the new contact name at once and stores the returned phone in storesInfo, then
            // submits the name (read back from the view) and that phone together.
            tvStoresInfoContact.setText(data.getStringExtra("conent"));
            storesInfo.contactMobilePhone=data.getStringExtra("phone");
            commitModifyInfo(0,0, "", tvStoresInfoContact.getText().toString(),   storesInfo.contactMobilePhone, "", "");
        }
    }

    private void shopAddressUpdate(Intent data) {
        if (data != null) {

            // Only the address is submitted: coordinates are 0 and the other text arguments are
            // empty.
            tvStoresInfoAddr.setText(data.getStringExtra("conent"));
            commitModifyInfo(0, 0, "", "", "", tvStoresInfoAddr.getText().toString(), "");
        }
    }

    private void shopNameUpdate(Intent data) {
        if (data != null) {
            // Renaming, for example, sends (0, 0, name, "", "", "", ""), so the single edited
            // field travels with zero and empty placeholders.
            tv_shop_name.setText(data.getStringExtra("conent"));
            commitModifyInfo(0,0, tv_shop_name.getText().toString(),"", "",  "", "");
        }
    }

    private void createBusiness(Intent data) {
        // The returned intent is not read; the shop data is reloaded with true, the same flag used
        // for reloads after an edit.
        personPresenter.getPersonInfoData(true);
    }


    /**
     * Submits the modified shop information.
     *
     * @param latitude    latitude
     * @param longitude   longitude
     * @param shopName    new shop name
     * @param contactName new contact name
     * @param phone       contact phone number
     * @param shopAddress new shop address
     * @param headerPic   new shop picture URL
     */
    private void commitModifyInfo(double latitude, double longitude,String shopName, String contactName,String phone,  String shopAddress, String headerPic) {
        // Without loaded data it reports an error, which also clears editSuccess, and sends
        // nothing to the presenter.
        if (storesInfo == null) {
            error("\u53d1\u751f\u9519\u8bef");
            return;
        }
        personPresenter.modifyStoresInfo(latitude, longitude, shopName ,  contactName, phone,shopAddress, headerPic);
    }

    @Override
    public void setPersonAllInfoSuccess(PersonStoresInfo storesInfo, boolean isShowHomeInfo) {
        // Replaces the local copy with the loaded one, marks editSuccess so the caller gets
        // RESULT_OK, and repaints every field. The reloads after an edit or the license screen
        // pass true to getPersonInfoData, while onResume and RefreshUser pass false.
        this.storesInfo = storesInfo;
        editSuccess = true;
        if (isShowHomeInfo) {
            ToastUtils.showShortToast("\u64cd\u4f5c\u6210\u529f");
        }
        setStoresTextInfo();
    }

    @Override
    public void setPersonMyOrderSuccess(PersonOrderNum orderNum) {

    }

    @Override
    public void setPersonInfoModifySuccess() {
        // Fields are not patched locally; a full reload makes the displayed data match what was
        // saved.
        personPresenter.getPersonInfoData(true);
    }

    @Override
    public void setUpPhotoSuccess(String returnPhotoUrl) {
        this.returnPhotoUrl = returnPhotoUrl;
        // A null URL from the upload falls back to photoFileUrl for the stored field.
        if (returnPhotoUrl == null) {
            this.returnPhotoUrl = photoFileUrl;
        }
        ImageLoadUtils.loadNetImageGlide(returnPhotoUrl, ivStoresInfoImg);
        // Submits only the picture; the reload after the modify success repaints the rest of the
        // screen.
        commitModifyInfo(0, 0, "", "", "", "", returnPhotoUrl);
    }

    /**
     * IPersonView callbacks that have no view on this screen are left empty.
     */
    @Override
    public void setWRNumSuccess(PersonWalletRedNum redNum) {

    }

    @Override
    public void setRedPacketCount(int num) {

    }

    @Override
    public void loadCouponData() {

    }

    @Override
    public void rebateGoing(List<MyCenterRebateBean> list) {

    }

    @Override
    public void rebateSummary(RebateSummary summary) {

    }

    @Override
    public void receiveReceiveBack(List<ReceiveResultList> receiveResultList) {

    }

    @Override
    public void setWRErrorInfo() {

    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String error) {
        // Clears editSuccess, so a failure after an earlier successful load stops finish and back
        // from returning RESULT_OK.
        editSuccess = false;
        ToastUtils.showShortToast(error);
    }

    @Override
    public void toast(String info) {
        ToastUtils.showShortToast(info);
    }

    @Override
    public void onMsgData(String data) {
    }

    @Override
    public void giftGoodsSummaryBack(String payGiftSummary) {

    }

    @Override
    public void payBillListNumBack(int payBillNum) {

    }

    @Override
    public void getContactUsViewOk(UserContactus contactus) {

    }

    @Override
    public void jumpDialog(AppMsgListVO vo) {

    }

    @Override
    public void onUserToolsData(List<ToolsBean> list) {

    }

    @Override
    public void setBailingUrl(String url) {

    }

    @Override
    public void contractStateDetailBack(ContractStateDetailBean bean) {

    }

    /**
     * Handles the picture source chosen in the popup: camera or album.
     */
    private void selectPhotoStatus(PopupBottom popupBottom, String[] photoList) {
        popupBottom.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The popup closes before the camera or album opens; the picked file path is
                // compressed to a bitmap before upload, and the loading dialog shows only once the
                // upload has been started, so a compression IOException skips both.
                popupBottom.dismiss();
                switch (position) {
                    case 0:
                        SelectImageUtils.openCamera(PersonStoresInfoActivity.this, tvStoresInfoAddr, s -> {
                            try {
                                personPresenter.upImgFile(new Compressor(PersonStoresInfoActivity.this).compressToBitmap(new File(s)));
                                showDialog();
                            } catch (IOException e) {
                            }

                        });
                        break;
                    case 1:
                        SelectImageUtils.openAlbum(PersonStoresInfoActivity.this, tvStoresInfoAddr, s -> {
                            try {
                                personPresenter.upImgFile(new Compressor(PersonStoresInfoActivity.this).compressToBitmap(new File(s)));
                                showDialog();
                            } catch (IOException e) {
                            }
                        });
                        break;
                    default:
                        popupBottom.dismiss();
                }
            }
        });
    }


    @Override
    public void finish() {
        // Same check as onBackPressed; the result has to be set before super.finish for the caller
        // to receive it.
        if (editSuccess) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (editSuccess) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog left open by an upload or load so that it does not outlive
        // the window.
        hideLoadingDialog();
        if (popupBottom != null) {
            popupBottom = null;
        }
        // Pairs with the register in addOnListener, so that no events reach this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getUserDeviceInfoBack(DeviceInfo deviceInfo) {
       // Reuses the event handler to update both storesInfo and the scanner row; if storesInfo is
       // still null, only the row changes.
       onScanGunCodeChange(deviceInfo.scanningGunCode);
    }
    @Override
    public void bindDeviceBack(boolean b) {

    }
    // Device code sent from the scanning screen
    @Subscribe
    public void onScanGunCodeChange(String bindSn){
        // Takes a plain String event, so any String posted on EventBus while this screen is
        // registered arrives here, on the posting thread because no thread mode is given.
        if(storesInfo!=null){
            storesInfo.scanningGunCode=bindSn;
        }
        if(TextUtils.isEmpty(bindSn)){
            tv_scan_equipment.setText("\u6682\u672a\u7ed1\u5b9a\u8bbe\u5907");// no scanning device bound by default
        }else{
            tv_scan_equipment.setText(bindSn);
        }
    }

    @Subscribe
    public void onReceiveEvent(AuthorizeDetailVO vo){
        // Switch value 1 shows the authorize row, but this method never hides it again;
        // maintainCartFlag is true only for 1, saved under "auth_flag", and the salesperson label
        // is filled only when it is true.
        if(vo.authorizedCartSwitch==1){
            findViewById(R.id.ll_authorize_big).setVisibility(View.VISIBLE);
        }
        maintainCartFlag=vo.maintainCartFlag==1?true:false;
        SharePrefsUtil.setBoolean(this,"auth_flag",maintainCartFlag);
        tvBdName.setText(maintainCartFlag?"\u5df2\u6388\u6743\u4e1a\u52a1\u5458\uff1a"+vo.bdName:"");
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Runs on first display and on every return from the screens opened above, so the
       // authorization label and shop data refresh each time, without the success toast.
       mAuthorizePresenter.getAuthorizeDetail();
       personPresenter.getPersonInfoData(false);
    }

    @Override
    public void getAuthorizeDetailBack(AuthorizeDetailVO vo) {
        // The label shows only when detail exists, has a name and maintainCartFlag is 1, and is
        // cleared otherwise; unlike onReceiveEvent, this leaves maintainCartFlag and the row
        // visibility untouched.
        if(vo==null||TextUtils.isEmpty(vo.bdName)||vo.maintainCartFlag!= 1){
            tvBdName.setText("");
        }else{
            tvBdName.setText("\u5df2\u6388\u6743\u4e1a\u52a1\u5458:"+vo.bdName);
        }
    }

    @Subscribe
    public void onEvent(RefreshUser refreshUser) {
        // Reloads the shop data without a toast whenever a RefreshUser event is posted while this
        // screen is registered.
        personPresenter.getPersonInfoData(false);
    }
}
