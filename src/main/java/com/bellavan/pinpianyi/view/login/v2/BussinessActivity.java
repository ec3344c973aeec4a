/*
 * Drives the business-license step of merchant registration, using the store details passed in the
 * "storeInfo" extra. On start it asks BusinessLicensePresenter for a status for the store's
 * coordinates. The boolean answer hides or shows btn_next_input, which registers the store without
 * submitting a license. Tapping the picture area checks permissions, opens the picture selector,
 * compresses the chosen photo again and uploads it. The presenter answers with a
 * BusinessLicenseBean that fills the form. Submitting copies the form back into that bean. The
 * check result then either registers the store through FillInStoresPresenter, shows a message, or
 * names the account already holding the license. Successful registration opens the main screen on
 * a fresh task.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellavan.baseutillib.compressor.Compressor;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.StoreInfoBean;
import com.bellavan.pinpianyi.bean.person.BusinessError;
import com.bellavan.pinpianyi.bean.person.BusinessLicenseBean;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.presenter.login.FillInStoresPresenter;
import com.bellavan.pinpianyi.presenter.login.IFillInStoresView;
import com.bellavan.pinpianyi.presenter.person.BusinessLicensePresenter;
import com.bellavan.pinpianyi.presenter.person.IBusinessLicenseView;
import com.bellavan.pinpianyi.utils.PPYImageEngine;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.time.PopupAllTimer;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class BussinessActivity extends BaseActivity implements IBusinessLicenseView,IFillInStoresView {

    /**
     * Handles the status lookup, the photo upload and the license submission; it is created and
     * given this view in processData.
     */
    BusinessLicensePresenter mBusinessLicensePresenter;
    @BindView(R.id.socialCreditCode)
    MyEditText socialCreditCode;
    @BindView(R.id.companyName)
    MyEditText companyName;
    @BindView(R.id.legalRepresentative)
    MyEditText legalRepresentative;
    @BindView(R.id.companyAddress)
    MyEditText companyAddress;
    @BindView(R.id.establishDate)
    TextView establishDate;
    @BindView(R.id.validity)
    MyEditText validity;
    @BindView(R.id.companyType)
    MyEditText companyType;
    @BindView(R.id.iv_bussiness_pic)
    SimpleDraweeView iv_bussiness_pic;
    @BindView(R.id.iv_bussiness_door)
    ImageView iv_bussiness_door;
    @BindView(R.id.btn_next_input)
    Button btn_next_input;
    /**
     * Recreated on each selectPhonePhoto call. Its item listener dismisses it after any choice.
     */
    private PopupBottom popupBottom;
    /**
     * A single dialog reused for the status 2 and status 3 license results. It is built once in
     * findId with only the confirm button showing.
     */
    HideMsgInfoPop mHideMsgInfoPop;
    /**
     * Sends the registration request built from the store details in the intent extra.
     */
    FillInStoresPresenter presenter;
    /**
     * Date picker for the establishment date. processData turns off hour selection, so only a date
     * is picked.
     */
    PopupAllTimer popupAllTimer = null;

    @Override
    protected void loadActivityLayout() {
        // Dark status-bar icons are available from API 23, so the white bar and dark text are set
        // only there.
        if (Build.VERSION.SDK_INT>=23) {
            //设置字体颜色为黑色
            setOpenStatusBar(true,R.color.white);
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_bussiness);
        setTitleBarIsShow(true);
        setShownTitle("");
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setBaseBackgroundColor(R.color.white);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);
    }

    @Override
    protected void processData() {
        presenter=new FillInStoresPresenter(this);
        mBusinessLicensePresenter = new BusinessLicensePresenter();
        mBusinessLicensePresenter.setView(this);
        // The activity relies on this extra. The next line reads its coordinates directly, and
        // registerUserInfo reads its other fields later.
        mStoreInfoBean = (StoreInfoBean) getIntent().getSerializableExtra("storeInfo");
        // The answer arrives in businessLicenseStatusBack.
        mBusinessLicensePresenter.businessLicenseStatus(mStoreInfoBean.latitude,mStoreInfoBean.longitude);
        popupAllTimer=new PopupAllTimer(this);
        popupAllTimer.setCanSelHour(false);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        // Built once here so businessLicenseBack can reuse the same dialog, changing only its
        // title and content per result.
        mHideMsgInfoPop = new HideMsgInfoPop(this);
        mHideMsgInfoPop.setAgreeStyle("确定",0);
        mHideMsgInfoPop.setCloseVisibility(View.GONE);
        mHideMsgInfoPop.setDisagreeVisibility(View.GONE);
    }

    @OnClick({R.id.establishDate,R.id.btn_next,R.id.fl_add_pic,R.id.btn_next_input})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.establishDate:
                selEstablishDate();
                break;
            case R.id.fl_add_pic:
                getPermission();
                break;
            case R.id.btn_next_input:
                registerUserInfo();
                break;
            case R.id.btn_next:
                commit();
                break;
        }
    }

    private void commit() {
        // The bean exists only after an uploaded photo has come back through upPhotoSuccess.
        // Without a photo, nothing is submitted.
        if (mBusinessLicenseBean==null){
            toast("请上传营业执照照片");
            return;
        }
        // The user's edits overwrite the values filled in from the upload response. Fields not on
        // the form, such as picUrl, keep the values from that response.
        mBusinessLicenseBean.socialCreditCode=socialCreditCode.getText().toString();
        mBusinessLicenseBean.companyName=companyName.getText().toString();
        mBusinessLicenseBean.legalRepresentative=legalRepresentative.getText().toString();
        mBusinessLicenseBean.companyAddress=companyAddress.getText().toString();
        mBusinessLicenseBean.establishDate=establishDate.getText().toString();
        mBusinessLicenseBean.validity=validity.getText().toString();
        mBusinessLicenseBean.companyType=companyType.getText().toString();
        // The result comes back in businessLicenseBack.
        mBusinessLicensePresenter.businessLicense(mBusinessLicenseBean);
    }

    private void selEstablishDate() {
        // Hides the soft keyboard so it does not sit over the picker.
        KeyboardUtils.hideSoftInput(socialCreditCode);
        popupAllTimer.builder("成立日期").setOnSureListener(new PopupAllTimer.onSureListener() {
            @Override
            public void onSure(String date) {
                try {
                    // Expects three dash-separated parts (year, month, day) and rejoins them with
                    // the Chinese year, month and day characters. A string with fewer parts, or a
                    // null date, throws. The exception is only logged and the field is left
                    // unchanged.
                    String[] ss = date.split("-");
                    establishDate.setText(ss[0] + "年" + ss[1] + "月" + ss[2]+"日");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).show();
    }

    private void getPermission() {
        // The explanation dialog is skipped only when camera and storage access are both already
        // held.
        boolean checkPermission = PermissionUtils.havePermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!checkPermission) {
            HideMsgInfoPop msgInfoPop = new HideMsgInfoPop(this);
            msgInfoPop.setTitle("授权说明");
            msgInfoPop.setContent("在您开启相机/摄像头权限后，您启用的拍照功能使得我们因此授权访问您的相机，以便于您通过相机拍摄上传店铺信息、营业执照、门头照等信息，这些信息可协助平台快速通过您的店铺认证申请，为您提供下单服务。确认继续？");
            msgInfoPop.setDisagreeStyle("取消",0);
            msgInfoPop.setAgreeStyle("继续",0);
            msgInfoPop.show(companyType);
            msgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    // Only the camera permission is requested here. A denial leaves the screen as
                    // it was, and the picker does not open.
                    new RxPermissions(BussinessActivity.this)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    selectPhonePhoto();
                                }
                            });
                }

                @Override
                public void onDisagree() {

                }
            });
        } else {
            selectPhonePhoto();
        }

    }

    /**
     * 图片选择弹框展示
     */
    private void selectPhonePhoto() {
        // A new bottom popup is created on each tap. Its items map by index: 0 opens the camera
        // and 1 opens the gallery.
        popupBottom = new PopupBottom(this);
        popupBottom.setItemText("拍照", "从相册选择");
        popupBottom.showPopupWindow();
        selectPhotoStatus(popupBottom);
    }


    // 选择照片
    private void selectPhotoStatus(PopupBottom popup) {
        popup.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int whichBtn) {
                switch (whichBtn) {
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
                // Runs after every choice, so the popup is gone by the time the picker is on
                // screen.
                popup.dismiss();
            }
        });
    }

    /**
     * Camera and gallery share one configuration chain. With compress(true), the selector may hand
     * back a compressed copy, which onActivityResult prefers.
     */
    private void selPic(boolean isCamera) {
        (isCamera ? PictureSelector.create(this).openCamera(PictureMimeType.ofImage()) : PictureSelector.create(this).openGallery(PictureMimeType.ofImage())) // 相册 PictureMimeType.ofImage() 图片。ofVideo()视频。ofAudio()音频    全部PictureMimeType.ofAll()
                .imageEngine(PPYImageEngine.createImageEngine()) // 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.SINGLE) // 单选or多选 单选PictureConfig.SINGLE   多选PictureConfig.MULTIPLE
                .isSingleDirectReturn(false) // 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .setRequestedOrientation(-1) // 屏幕方向 -1=不限制，选择竖屏，横屏
                .previewImage(false) // 是否可预览图片(也可长按预览) 预览图片点击确定选中当前图片
                .isCamera(isCamera) // 是否显示拍照按钮 单选模式下使用
                .enableCrop(false) // 是否裁剪
                .compress(true) // 是否压缩
                .showCropFrame(false) // 是否显示裁剪矩形框(矫正框) 圆形裁剪时建议设成false
                .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设成false
                .compressQuality(60) // 图片压缩后输出质量0~100
                .previewEggs(false) //预览图片时 是否增强左右滑动 图片切换情况
                .cutOutQuality(90) // 裁剪输出质量
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return for the CHOOSE_REQUEST started in selPic is handled; a
        // cancelled pick does nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                try {

                    // Single-selection mode is used, so only the first item matters.
                    LocalMedia file=images.get(0);
                    String realPath;
                    // 是否压缩
                    if (file.isCompressed()) {
                        // When the selector's compression ran, its output is used in place of the
                        // original file.
                        realPath = file.getCompressPath();
                    } else {
                        realPath = file.getRealPath();
                    }


                    // Compresses the file again with the app's own Compressor before upload. An
                    // IOException here is only logged, and nothing is uploaded.
                    Compressor compressor=new Compressor(this);
                    File imgFile = compressor.compressToBitmap(new File(realPath));

                    // The presenter's reply lands in upPhotoSuccess.
                    mBusinessLicensePresenter.upImgFile(imgFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    @Override
    public void upImgDialog() {

    }

    /**
     * Hides iv_bussiness_door and fills the picture and every form field from the current bean. It
     * expects mBusinessLicenseBean to be set.
     */
    private void initPage(){
        iv_bussiness_door.setVisibility(View.GONE);
        ImageLoadUtils.loadNetImageGlide(mBusinessLicenseBean.picUrl,iv_bussiness_pic);
        socialCreditCode.setText(mBusinessLicenseBean.socialCreditCode);
        companyName.setText(mBusinessLicenseBean.companyName);
        legalRepresentative.setText(mBusinessLicenseBean.legalRepresentative);
        companyAddress.setText(mBusinessLicenseBean.companyAddress);
        establishDate.setText(mBusinessLicenseBean.establishDate);
        validity.setText(mBusinessLicenseBean.validity);
        companyType.setText(mBusinessLicenseBean.companyType);
    }

    @Override
    public void upImgSuccess(String imgUrl) {

    }

    @Override
    public void modifySuccess(String status) {

    }

    @Override
    public void upPhotoSuccess(BusinessLicenseBean businessLicenseBean) {
      // A null response keeps any earlier bean and form contents.
      if (businessLicenseBean!=null){
        mBusinessLicenseBean=businessLicenseBean;
        initPage();
      }
    }

    @Override
    public void businessLicenseBack(BusinessError businessError) {
        // Status 1 continues to registration. Status 2 shows the server message. Status 3 shows
        // which account holds this license. Any other status does nothing.
        if (businessError.status==1){
            registerUserInfo();
        }else if (businessError.status==2){
            mHideMsgInfoPop.setTitle("温馨提示");
            // The heading line is hidden so only the server message shows.
            mHideMsgInfoPop.isShowContentHead(View.GONE);
            mHideMsgInfoPop.setContent(businessError.message);
            mHideMsgInfoPop.show(iv_bussiness_door);
        }else if (businessError.status==3){
            mHideMsgInfoPop.setTitle("异常提醒");
            setStrColor(businessError);
        }
    }

    @Override
    public void businessLicenseStatusBack(boolean isShow) {
        // True hides btn_next_input, leaving license submission through btn_next as the way on.
        // False shows it.
        if (isShow){
            btn_next_input.setVisibility(View.GONE);
        }else {
            btn_next_input.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the status 3 dialog. The heading gives the phone and contact name of the account
     * holding the license. The body lists three rules ending with the customer service number. All
     * values come from the error response.
     */
    private void setStrColor(BusinessError businessError){
        StringBuilder headStringBuilder = new StringBuilder();
        headStringBuilder.append("当前营业执照已被以下账号占用：\n");
        headStringBuilder.append("手机号：").append(businessError.phone).append("\n");
        headStringBuilder.append("联系人：").append(businessError.contactUserName);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("1. 营业执照无法重复使用，如已有账号，请勿重复注册；\n");
        stringBuilder.append("2.如需使用当前营业执照，请先解绑已有账号的营业执照或注销已有账号；\n");
        stringBuilder.append("3.如有疑问，可联系客服").append(businessError.customerServiceTelephone);
        mHideMsgInfoPop.setContentHead(headStringBuilder.toString());
        mHideMsgInfoPop.setContent(stringBuilder.toString());
        mHideMsgInfoPop.show(iv_bussiness_door);
    }


    @Override
    public void error(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    /****商户注册请求*****/
    StoreInfoBean mStoreInfoBean;
    /**
     * Null until upPhotoSuccess stores the server's answer to an upload; commit and initPage both
     * read it.
     */
    BusinessLicenseBean mBusinessLicenseBean;

    /**
     * Sends only store details from the intent extra; none of the license form is included.
     */
    private void registerUserInfo() {
        presenter.requestRegisterService(mStoreInfoBean.contactMobilePhone, mStoreInfoBean.imgUrl, mStoreInfoBean.shopType,
                mStoreInfoBean.shopName, mStoreInfoBean.shopAddress, mStoreInfoBean.contactUserName, mStoreInfoBean.latitude,
                mStoreInfoBean.longitude,mStoreInfoBean.landmarkName,mStoreInfoBean.landmarkAddress);
    }

    @Override
    public void setCityCodeSuccess() {

    }

    @Override
    public void registerSuccess() {
        jumpToMainPage();
    }

    @Override
    public void respondInfo(PersonStoresInfo respond) {

    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void queryTraByPointViewOk(String isPoint) {

    }

    @Override
    public void adapterNotify() {

    }

    private void jumpToMainPage() { // 注册成功
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes this screen and the earlier registration screens, so Back from
        // the main screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
