/*
 * Shows a store's failed review result and lets the user correct the store record and send it
 * again. findId starts the user-record request, and getUserInfoBack fills the form, copies the
 * saved coordinates and asks for the store types allowed at that point. Picking an address, a shop
 * type or a door photo stores the choice in fields that submit() prefers over the fetched record,
 * falling back to the record one value at a time. Choosing a shop type by hand, or having one
 * chosen automatically after an address change, starts a location check, and a negative answer
 * shows a warning popup.
 */
package com.bellavan.pinpianyi.view.login.facefverify;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.compressor.Compressor;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.keyboard.KeyBoardUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.presenter.login.verify.IPlatformReviewView;
import com.bellavan.pinpianyi.presenter.login.verify.PlatformReviewPresenter;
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

/*
 * @classname PlatformReviewActivity
 * @description 平台审核结果页面
 */
public class PlatformReviewActivity extends BaseActivity implements IPlatformReviewView, NewRegisterView {
    @BindView(R.id.tv_audit_refused)
    TextView tv_audit_refused;
    @BindView(R.id.tv_fail_message)
    TextView tv_fail_message;
    @BindView(R.id.tv_register_phone)
    TextView tv_register_phone;
    @BindView(R.id.tv_shop_name)
    MyEditText tv_shop_name;
    @BindView(R.id.tv_shop_type)
    TextView tv_shop_type;
    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;
    @BindView(R.id.tv_shop_address_des)
    MyEditText tv_shop_address_des;
    @BindView(R.id.tv_contacts)
    MyEditText tv_contacts;
    @BindView(R.id.tv_contacts_phone)
    MyEditText tv_contacts_phone;
    @BindView(R.id.iv_door_pic)
    ImageView iv_door_pic;
    @BindView(R.id.tv_is_verify)
    TextView tv_is_verify;
    //网络请求
    PlatformReviewPresenter mReviewPresenter;
    //门头照
    String mDoorPic;
    //店铺类型list
    List<StoresType> shopStoreType;
    /**
     * Null until a type is picked, either from a popup or from an auto-selection; while it is
     * null, submit() sends the record's own shopType.
     */
    StoresType mStoresType;
    //首次获取门店类型时不自动选择
    boolean isFirst = true;
    /**
     * Holds the two chooser labels; the item's position decides the source, with 0 for the camera
     * and 1 for the album.
     */
    private String[] photoList;
    private PopupBottom popupBottom;
    /**
     * The fetched user record, null until getUserInfoBack runs; every later fallback in submit()
     * reads from it.
     */
    PersonStoresInfo mPersonStoresInfo;
    //选择地址的传值
    double selLatitude;
    /**
     * submit() treats a value of 0 in either coordinate as unset, and getUserInfoBack fills both
     * from the record, so they are normally set before any submit.
     */
    double selLongitude;
    /**
     * An empty selTitle means no address has been picked here yet; both jumpToSelAddress and
     * submit() branch on that.
     */
    String selTitle, selSnippet, selCity, searchKey;

    /**
     * Starts the page with no extras, because everything it shows comes from the request started
     * in findId.
     */
    public static void startAc(Context context){
        context.startActivity(new Intent(context,PlatformReviewActivity.class));
    }

    @Override
    protected void loadActivityLayout() {
        if (Build.VERSION.SDK_INT >= 23) {
            setOpenStatusBar(true, com.bellavan.pinpianyi.R.color.white);
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_platform_review);
        setShownTitle("审核结果");
        setTitleBackground(com.bellavan.pinpianyi.R.color.white);
        setBackIconResource(com.bellavan.pinpianyi.R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(com.bellavan.pinpianyi.R.color.white);
        // Binding has to follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        // The user info request starts here, so mPersonStoresInfo stays null until getUserInfoBack
        // runs; verify() and submit() check for that, while getUserInfoBack does not.
        mReviewPresenter = new PlatformReviewPresenter(this);
        mReviewPresenter.getUserInfo();
        mNewRegisterPresenter = new NewRegisterPresenter(this);
    }

    @Override
    protected void processData() {

    }

    @Override
    public void getUserInfoBack(PersonStoresInfo mPersonStoresInfo) {
        this.mPersonStoresInfo = mPersonStoresInfo;
        // When the record has no refusal heading, a fixed default heading is shown instead.
        tv_audit_refused.setText(TextUtils.isEmpty(mPersonStoresInfo.auditRefused) ? "审核未通过" : mPersonStoresInfo.auditRefused);
        if (TextUtils.isEmpty(mPersonStoresInfo.auditRefusedText)) {
            tv_fail_message.setVisibility(View.GONE);
        } else {
            tv_fail_message.setVisibility(View.VISIBLE);
            tv_fail_message.setText(mPersonStoresInfo.auditRefusedText);
        }
        tv_register_phone.setText(mPersonStoresInfo.account);
        tv_shop_name.setText(mPersonStoresInfo.shopName);
        tv_shop_type.setText(mPersonStoresInfo.shopTypeText);
        tv_shop_address.setText(mPersonStoresInfo.landmarkName);
        tv_shop_address_des.setText(mPersonStoresInfo.shopAddress);
        tv_contacts.setText(mPersonStoresInfo.contactUserName);
        tv_contacts_phone.setText(mPersonStoresInfo.contactMobilePhone);
        // Only shows the saved door photo; mDoorPic stays null, so submit() keeps sending
        // headerPics unless a new photo is uploaded.
        ImageLoadUtils.loadNetImageGlide(mPersonStoresInfo.headerPics, iv_door_pic);
        // A status of 0 gets the uncertified label, and any other value gets the certified one.
        if (mPersonStoresInfo.certificationStatus == 0) {
            tv_is_verify.setTextColor(0xffE74141);
            tv_is_verify.setText("未认证");
        } else {
            tv_is_verify.setTextColor(0xff23B10E);
            tv_is_verify.setText("已认证");
        }
        // Seeding the selection with the saved point lets submit() and the location check work
        // even if the user never opens the address picker.
        selLatitude = mPersonStoresInfo.latitude;
        selLongitude = mPersonStoresInfo.longitude;
        //门店类型
        mNewRegisterPresenter.authenticateUserShopType(mPersonStoresInfo.latitude, mPersonStoresInfo.longitude);
    }


    /**
     * The five tappable views all go through this switch, and tv_submit is bound only for its
     * click, with no field.
     */
    @OnClick({R.id.tv_shop_type, R.id.tv_shop_address, R.id.tv_is_verify, R.id.iv_door_pic, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_type://门店类型
                getShopType();
                break;
            case R.id.tv_shop_address://选择门店位置
                openSelAddress();
                break;
            case R.id.tv_is_verify://是否认证
                verify();
                break;
            case R.id.iv_door_pic://选择门头图
                takePhoto();
                break;
            case R.id.tv_submit://提交资料
                submit();
                break;
        }
    }


    private void submit() {
        if (mPersonStoresInfo == null) {
            toast("用户资料获取失败");
            return;
        }
        // Each field below is trimmed, but nothing checks it for emptiness before the request is
        // sent.
        String phone = tv_contacts_phone.getText().toString().trim();
        String doorPic = mDoorPic == null ? mPersonStoresInfo.headerPics : mDoorPic;
        String shopType = mStoresType == null ? mPersonStoresInfo.shopType : mStoresType.codeValue;
        String shopName = tv_shop_name.getText().toString().trim();
        String address = tv_shop_address_des.getText().toString().trim();
        String contacts = tv_contacts.getText().toString().trim();
        // For example, with selLatitude 0 and selLongitude 120 both coordinates fall back to the
        // record's values, so a half-set point is never sent.
        double lat = (selLatitude == 0 || selLongitude == 0) ? mPersonStoresInfo.latitude : selLatitude;
        double lng = (selLatitude == 0 || selLongitude == 0) ? mPersonStoresInfo.longitude : selLongitude;
        String landmarkName = TextUtils.isEmpty(selTitle) ? mPersonStoresInfo.landmarkName : selTitle;
        // The choice depends on selTitle rather than selSnippet, so the name and the address
        // always come from the same source, either the picker or the record.
        String landmarkAddress = TextUtils.isEmpty(selTitle) ? mPersonStoresInfo.landmarkAddress : selSnippet;//位置地址
        mReviewPresenter.requestRegisterService(phone, doorPic, shopType, shopName, address, contacts, lat, lng, landmarkName, landmarkAddress);
    }

    @Override
    public void requestSuccess() {
        // The page closes only after the presenter reports success; on failure it stays open with
        // the edits kept.
        toast("提交成功");
        finish();
    }

    /**
     * 是否认证
     */
    private void verify() {
        // The license-photo page opens only after the record has loaded.
        if (mPersonStoresInfo != null) {
            startActivity(new Intent(this, BusinessLicensePhotoActivity.class));
        } else {
            toast("用户资料获取失败");
        }
    }

    /**
     * 选择相册相关操作
     */

    /**
     * 拍照
     */
    private void takePhoto() {
        // Without camera permission an explanation popup is shown first, and the system request
        // runs only if the user taps continue; cancel does nothing.
        if (!PermissionUtils.havePermission(Manifest.permission.CAMERA)) {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("授权说明");
            String msg = "在您开启相机/摄像头权限后，您启用的拍照或摄像功能使得我们因此授权访问您的相机，以便于您通过相机拍摄上传店铺信息、营业执照、门头照等信息或进行人脸识别认证时提供生物识别信息，这些信息可协助平台快速通过您的店铺认证申请，为您提供下单服务。确认继续？";
            hideMsgInfoPop.setContent(msg);
            hideMsgInfoPop.setDisagreeStyle("取消", 0);
            hideMsgInfoPop.setAgreeStyle("继续", 0);
            hideMsgInfoPop.show(tv_contacts);
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onDisagree() {
                }

                @Override
                public void onAgree() {
                    // A denied request just shows a toast and nothing retries it, so the user has
                    // to tap the photo again.
                    new RxPermissions(PlatformReviewActivity.this).request(Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            openPic();
                        } else {
                            ToastUtils4.showToast("请打开对应权限");
                        }
                    });
                }
            });
        } else {
            openPic();
        }
    }

    //打开选择图片
    private void openPic() {
        // A new chooser is built on every tap, so no state carries over from an earlier one.
        popupBottom = new PopupBottom(this);
        photoList = new String[]{getResources().getString(R.string.fill_in_stores_photo_1), getResources().getString(R.string.fill_in_stores_photo_2)};
        popupBottom.setItemText(photoList);
        popupBottom.showPopupWindow();
        //popup相关操作
        selectPhotoStatus(popupBottom, photoList);
    }

    private void selectPhotoStatus(PopupBottom popup, String[] photoItems) {
        popup.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 opens the camera and 1 the album, and any other position only closes
                // the popup.
                switch (position) {
                    case 0:
                        selPic(true);
                        break;
                    case 1:
                        selPic(false);
                        break;
                    default:
                        popup.dismiss();
                        break;
                }
                // Every tap, whatever its position, ends with the popup closed.
                popup.dismiss();
            }
        });
    }

    /**
     * 拍照 true  选择相册 false
     */
    private void selPic(boolean isCamera) {
        if (isCamera) {
            // Both the camera and the album hand the chosen file path to uploadPic, which
            // compresses it and uploads it.
            SelectImageUtils.openCamera(this, tv_audit_refused, path -> uploadPic(path));
        } else {
            SelectImageUtils.openAlbum(this, tv_audit_refused, path -> uploadPic(path));
        }
    }

    /**
     * The loading dialog is shown after compressing; if compression throws IOException no dialog
     * is open and the user is told.
     */
    private void uploadPic(String path) {
        try {
            //压缩后上传
            Bitmap compressed = new Compressor(this).compressToBitmap(new File(path));
            showDialog();
            mReviewPresenter.upImgFile(compressed);
        } catch (IOException e) {
            toast("图片处理失败,请重试");
        }
    }

    /**
     * 打开地址选择页面
     */
    private void openSelAddress() {
        // This follows the same explain-then-request flow as takePhoto, but for fine location, and
        // it leads to the address picker.
        if (!PermissionUtils.havePermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("授权说明");
            String msg = "在您开启位置权限后，您允许我们访问获取您的位置信息，我们可根据您的位置信息向您提供精准的可下单商品信息。确认继续？";
            hideMsgInfoPop.setContent(msg);
            hideMsgInfoPop.setDisagreeStyle("取消", 0);
            hideMsgInfoPop.setAgreeStyle("继续", 0);
            hideMsgInfoPop.show(tv_contacts);
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onDisagree() {

                }

                @Override
                public void onAgree() {
                    new RxPermissions(PlatformReviewActivity.this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                        if (granted) {
                            jumpToSelAddress();
                        } else {
                            ToastUtils4.showToast("请打开对应权限");
                        }
                    });
                }
            });
        } else {
            jumpToSelAddress();
        }
    }

    /**
     * The saved record is used only while no address has been picked, so the picker reopens at the
     * last picked location once there is one; searchKey is still carried over.
     */
    private void jumpToSelAddress() {
        //如果有保存信息，直接使用保存信息
        if (mPersonStoresInfo != null && TextUtils.isEmpty(selTitle)) {
            selLatitude = mPersonStoresInfo.latitude;
            selLongitude = mPersonStoresInfo.longitude;
            selCity = mPersonStoresInfo.cityName;
        }
        // The keyboard is closed before leaving, because it may still be open from one of the edit
        // fields.
        KeyBoardUtil.closeAllSystemKeyBoard(this);
        Intent intent = new Intent(PlatformReviewActivity.this, SelAddressActivity.class);
        intent.putExtra("enterLat", selLatitude);
        intent.putExtra("enterLon", selLongitude);
        intent.putExtra("selCity", selCity);
        intent.putExtra("searchKey", searchKey);
        // Request code 100 starts the picker, and the result branch below matches the picker's
        // reply by a result code of 100.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing coordinate reads as 0 here, and submit() would then fall back to the record's
        // point.
        if (resultCode == 100 && data != null) {
            selLatitude = data.getDoubleExtra("latitude", 0);
            selLongitude = data.getDoubleExtra("longitude", 0);
            selTitle = data.getStringExtra("title");
            selSnippet = data.getStringExtra("snippet");
            selCity = data.getStringExtra("selCity");
            searchKey = data.getStringExtra("searchKey");
            tv_shop_address.setText(selTitle);
            // New coordinates fetch new shop types; by then isFirst is normally false, so the
            // callback picks the first type and runs the location check.
            mNewRegisterPresenter.authenticateUserShopType(selLatitude, selLongitude);
        } else if(resultCode== Activity.RESULT_OK && requestCode==180){
            //选择门店信息
            selShopTypeBack(data);
        }

    }

    @Override
    public void upPhotoSuccess(String url) {
        // The uploaded URL replaces headerPics in submit(), and the preview switches to it.
        mDoorPic = url;
        ImageLoadUtils.loadNetImageGlide(url, iv_door_pic);
    }

    /**
     * This picker sets mStoresType and the label, but unlike getShopType it does not run the
     * location check.
     */
    @Override
    public void getStoresTypeBack(List<StoresType> list) {
        SelShopTypePop shopTypePop = new SelShopTypePop(this);
        shopTypePop.setData(list);
        shopTypePop.setOnPopClick((type) -> {
            mStoresType = type;
            tv_shop_type.setText(mStoresType.codeText);
            shopTypePop.dismiss();
        });
        shopTypePop.show(tv_contacts);
    }

    private void selShopTypeBack(Intent data) {
        if (data != null) {
            // Null data is ignored, and the StoresType is built with the text first and the code
            // second.
            String content = data.getStringExtra("codeValue");
            String title = data.getStringExtra("codeText");
            mStoresType = new StoresType(title,content);
            tv_shop_type.setText(mStoresType.codeText);
        }
    }

    /**
     * Created in findId, it fetches the shop types for a point and runs the location check.
     */
    NewRegisterPresenter mNewRegisterPresenter;

    /**
     * 门店信息：获取
     */
    private void getShopType() {

        //门店类型为空时提示先选择店铺位置
        if (shopStoreType != null && shopStoreType.size() != 0) {
            List<String> shopStoreTypeCodeText = new ArrayList<>();
            for (StoresType storesType : shopStoreType) {
                shopStoreTypeCodeText.add(storesType.codeText);
            }
            // The picker opens only once a non-empty list has arrived; a null pick keeps it open
            // with a toast, and a real pick closes it, stores the type and runs the location
            // check.
            SelShopTypePop shopTypePop = new SelShopTypePop(this);
            shopTypePop.setData(shopStoreType);
            shopTypePop.setOnPopClick((type) -> {
                if (type == null) {
                    toast("请选择店铺类型");
                } else {
                    shopTypePop.dismiss();
                    mStoresType = type;
                    //设置类型
                    tv_shop_type.setText(mStoresType.codeText);
                    //检查地址店铺 类型是否提示
                    authenticateUserEnforce();
                }
            });
            shopTypePop.show(tv_shop_type);
        } else {
            // An empty or null list means no types have arrived yet, or that none apply at the
            // chosen point.
            toast("请选择店铺位置");
        }


    }

    /**
     * This screen does nothing for these two NewRegisterView callbacks.
     */
    @Override
    public void authenticateUserCreateOk() {

    }

    @Override
    public void validateShopNameBack(ValidateShopNamePicBean mBean) {

    }

    /**
     * 店铺类型返回
     */
    @Override
    public void authenticateUserShopTypeBack(List<StoresType> response) {

        // The list is stored even when it is null or empty, so getShopType can then refuse to open
        // the picker.
        this.shopStoreType = response;
        //默认选中第一个类型
        if (response != null && response.size() > 0 && !isFirst) {
            // For example, the first response after getUserInfoBack keeps the record's type, while
            // a later response of [A, B] after picking an address selects A and checks it.
            mStoresType = response.get(0);
            //设置到控件
            tv_shop_type.setText(mStoresType.codeText);
            //检查位置不合法提示
            authenticateUserEnforce();
        }
        // The flag is cleared after the first response even when that response is empty, so the
        // next non-empty one is auto-selected.
        isFirst = false;
    }

    /**
     * 检查
     */
    private void authenticateUserEnforce() {
        // This uses the current selection coordinates and needs mStoresType to be non-null; both
        // callers set it just before calling.
        mNewRegisterPresenter.authenticateUserEnforce(selLatitude, selLongitude, mStoresType.codeValue, false);
    }

    AuthenUserEnforceBean mAuthenUserEnforceBean;

    @Override
    public void authenticateUserEnforceBack(AuthenUserEnforceBean mBean, boolean showPop) {
        // The popup appears only for a non-null result whose cityTraPoint is false; showPop is
        // ignored and the bean is kept in mAuthenUserEnforceBean.
        mAuthenUserEnforceBean = mBean;
        //出现提醒弹框
        if (mBean != null && !mAuthenUserEnforceBean.cityTraPoint) {
            shopNoCircleHidePop();
        }

    }

    /**
     * 不合法位置弹框
     */
    private void shopNoCircleHidePop() {

        // A new warning popup is shown, anchored to the door photo, on each failed check, with no
        // tracking of earlier ones.
        NoCircleHidePop noCircleHidePop = new NoCircleHidePop(PlatformReviewActivity.this);
        noCircleHidePop.show(iv_door_pic);

    }
}
