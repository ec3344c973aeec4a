/*
 * Shows the currently bound scanner device code and two device images, lets the user save that
 * screen area as a picture, and offers a rebind path. loadActivityLayout sets the layout, binds
 * the views and wires the right title text to savePage. processData uses those bound views, so it
 * must run after loadActivityLayout: it builds the rebind popup, shows the code passed in the
 * launching intent and asks ScanEquipmentPresenter for device info. The presenter answers through
 * the IScanEquipmentView callbacks, and getUserDeviceInfoBack replaces the label and loads the
 * images. onNewIntent refreshes the label when the activity is reused with a new intent.
 */
package com.bellavan.pinpianyi.view.person;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.person.DeviceInfo;
import com.bellavan.pinpianyi.presenter.person.IScanEquipmentView;
import com.bellavan.pinpianyi.presenter.person.ScanEquipmentPresenter;
import com.bellavan.pinpianyi.utils.SavePhoto;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;

import java.text.ParseException;
import java.util.List;

public class ScanPatternActivity extends BaseActivity implements IScanEquipmentView {

    @BindView(R.id.ll_scan_pattern)
    LinearLayout ll_scan_pattern;
    @BindView(R.id.tv_current_code)
    TextView tv_current_code;
    @BindView(R.id.iv_cashier)
    ImageView iv_cashier;
    @BindView(R.id.iv_shopping)
    ImageView iv_shopping;
    /**
     * Built and configured once in processData and reused on every rebind click, so buildNewDevice
     * relies on processData having run.
     */
    HideMsgInfoPop mHideMsgInfoPop;
    ScanEquipmentPresenter mScanEquipmentPresenter;
    /**
     * Holds the device code from the launching or the most recent intent; it only feeds the label
     * text.
     */
    String scanEqCode = "";

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_scan_pattern);
        // Must follow setContentView, because binding looks the annotated views up in the content
        // just set; it also wires the tv_bind_new_device click to onViewClick.
        ButterKnife.bind(this);
        setShownTitle("扫码模式");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setRightText("保存图片");
        setRightTextVisibility(true);
        setRightTextColor(R.color.color_25);
        // The right-hand title text acts as the save button.
        tv_right.setOnClickListener(view -> savePage());
    }

    /**
     * 保存页面到手机里
     */
    private void savePage() {
        // The view is rendered only once write storage permission is granted; a denial closes this
        // screen, and the no-ask case does nothing.
        requestRunPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                try {
                    SavePhoto mSavePhoto = new SavePhoto(ScanPatternActivity.this);
                    // The whole ll_scan_pattern container is rendered, so the saved picture holds
                    // the code label and both images as currently shown.
                    mSavePhoto.SaveBitmapFromView(ll_scan_pattern);
                    ToastUtils2.showToast("图片已保存在相册中");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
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
     * Only the rebind button is routed here; other ids fall to the empty default.
     */
    @OnClick({
            R.id.tv_bind_new_device
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_new_device:
                buildNewDevice();
                break;
            default:
                break;

        }

    }

    /**
     * 新设备进行换绑
     */
    private void buildNewDevice() {
        //点击后弹出 pop ，由pop出来之后到绑定。
        mHideMsgInfoPop.show(tv_current_code);
    }

    @Override
    protected void processData() {
        mHideMsgInfoPop = new HideMsgInfoPop(this);
        mHideMsgInfoPop.setCloseVisibility(View.GONE);
        mHideMsgInfoPop.setTitle("换绑提醒");
        mHideMsgInfoPop.setContent("绑定新的设备将同步解绑现有设备，若现有设备仍在店内正常使用，请勿解绑！如仅需解绑设备，请联系运营");
        mHideMsgInfoPop.setDisagreeStyle("取消", Color.TRANSPARENT);
        mHideMsgInfoPop.setAgreeStyle("继续换绑", Color.TRANSPARENT);
        // Agreeing opens ScanEquipmentActivity with no extras; disagreeing just lets the popup
        // close.
        mHideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            /**
             * 同意后，进行页面的跳转。
             */
            @Override
            public void onAgree() {
                Intent intent = new Intent(ScanPatternActivity.this, ScanEquipmentActivity.class);
                startActivity(intent);

            }

            /**
             * 不同意后不操作
             */
            @Override
            public void onDisagree() {

            }
        });
        // 当前的设备值
        scanEqCode = getIntent().getStringExtra("scanEqCode");
        // Shown at once from the intent and overwritten when getUserDeviceInfoBack arrives.
        tv_current_code.setText("当前绑定设备号：" + scanEqCode);
        mScanEquipmentPresenter = new ScanEquipmentPresenter(this);
        // The result comes back through getUserDeviceInfoBack, and loading state through
        // showDialog and hideDialog.
        mScanEquipmentPresenter.getUserDeviceInfo();


    }

    @Override
    public void bindDeviceBack(boolean bindBack) {

    }

    @Override
    public void getUserDeviceInfoBack(DeviceInfo deviceInfo) {
        // A null or empty scanningGunCode shows only the label prefix, so the word "null" is never
        // shown here.
        tv_current_code.setText("当前绑定设备号：" + (TextUtils.isEmpty(deviceInfo.scanningGunCode) ? "" : deviceInfo.scanningGunCode));
        ImageLoadUtils.loadNetImageGlide(deviceInfo.cashierImageUrl, iv_cashier);
        ImageLoadUtils.loadNetImageGlide(deviceInfo.shoppingImageUrl, iv_shopping);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent still returns the first intent, so the new code must be read from this
        // argument to reach the label.
        if (intent != null) {
            // 当前的设备值
            scanEqCode = intent.getStringExtra("scanEqCode");
            tv_current_code.setText("当前绑定设备号：" + scanEqCode);
        }
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    /**
     * Both error and toast end with the loading dialog hidden; they differ only in whether it is
     * hidden before or after the message.
     */
    @Override
    public void error(String message) {
        ToastUtils.showShortToast(message);
        hideDialog();
    }

    @Override
    public void toast(String message) {
        hideDialog();
        ToastUtils.showShortToast(message);
    }
}
