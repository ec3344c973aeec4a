/*
 * Binds a scanner device by its code, read either from the camera through the HMS Scan Kit
 * RemoteView or from the code typed into et_code. onCreate sizes a centred square scan box, builds
 * the RemoteView and places it in mFlrim, which must already be bound by then. A scan result or
 * the bind button sets currentCode and calls the presenter's bindDevice. On success,
 * bindDeviceBack opens ScanPatternActivity with that code, posts the change through
 * EventBusManager and closes. Each lifecycle override forwards to remoteView.
 */
package com.bellavan.pinpianyi.view.person;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.RemoteView;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.person.DeviceInfo;
import com.bellavan.pinpianyi.presenter.person.IScanEquipmentView;
import com.bellavan.pinpianyi.presenter.person.ScanEquipmentPresenter;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.widget.ScanView;

/**
 * Description ： 扫码设备
 */
public class ScanEquipmentActivity extends BaseActivity implements IScanEquipmentView {
    @BindView(R.id.rim)
    FrameLayout mFlrim;
    /**
     * remoteView is built in onCreate, not bound by ButterKnife, so every lifecycle override below
     * depends on onCreate having created it.
     */
    RemoteView remoteView;
    //扫描区域大小
    final int SCAN_FRAME_SIZE = 240;
    int mScreenWidth;
    int mScreenHeight;
    //更改编号识别
    String currentCode;
    /**
     * Time in ms of the last accepted scan. Together with currentCode, it stops the same code from
     * being sent again within 3000 ms.
     */
    long currentTime;
    @BindView(R.id.scan_area)
    ScanView scan_area;
    @BindView(R.id.et_code)
    MyEditText et_code;
    ScanEquipmentPresenter mScanEquipmentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取手机屏幕像素密度
        float density = getResources().getDisplayMetrics().density;
        // 获取手机屏幕宽高，单位像素
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        // 计算扫描区域
        Rect rect = new Rect();
        // The side length is SCAN_FRAME_SIZE scaled by density and truncated before halving. At
        // density 3.0 on a 1080×2340 screen, 240*3=720 and half is 360, giving left 180, right
        // 900, top 810 and bottom 1530.
        rect.left = mScreenWidth / 2 - (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.right = mScreenWidth / 2 + (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.top = mScreenHeight / 2 - (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.bottom = mScreenHeight / 2 + (int) (SCAN_FRAME_SIZE * density) / 2;
        // 初始化RemoteView,并加上参数
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(8191).build();
// 设置闪关灯状态监听
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
            }
        });
        // The callback may deliver several codes; only the first is used, and only when its
        // original value is non-empty.
        remoteView.setOnResultCallback(result -> {
            //判断是否识别到结果
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                String showResult = result[0].showResult;
                // A new code is accepted at once; the same code is accepted again only after more
                // than 3000 ms. For example, "A" at 0 ms binds, at 1000 ms is ignored and at 3500
                // ms binds again. currentTime moves only when a scan is accepted.
                if (!showResult.equals(currentCode) || System.currentTimeMillis() - currentTime > 3000) {
                    currentCode = showResult;
                    currentTime = System.currentTimeMillis();
                    // The displayed value is checked too, since only the original value was tested
                    // above.
                    if (!TextUtils.isEmpty(showResult))
                        mScanEquipmentPresenter.bindDevice(showResult);
                }

            }
        });
        // 加载生命周期
        remoteView.onCreate(savedInstanceState);
        // 定义FrameLayout的layout参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
// 设置RemoteView的布局参数
        mFlrim.addView(remoteView, params);
        remoteView.onStart();
    }

    @Override
    public void getUserDeviceInfoBack(DeviceInfo deviceInfo) {

    }

    @Override
    public void bindDeviceBack(boolean sccuess) {
        // A failed bind leaves the screen open, so the user can scan or type again.
        if (sccuess) {
            Intent intent = new Intent(this, ScanPatternActivity.class);
            // currentCode holds whichever was set most recently: the last accepted scan or the
            // last typed code.
            intent.putExtra("scanEqCode", currentCode);
            startActivity(intent);
            EventBusManager.sendScanCodeChange(currentCode);
            finish();
        }
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_4C8DFF);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_scan_equipment);
        ButterKnife.bind(this);
        setShownTitle("绑定扫码设备");

    }

    @Override
    protected void findId() {
    }

    @OnClick({R.id.tv_bind_eq})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_eq:
                inputCodeBind();
                break;
        }
    }

    private void inputCodeBind() {
        // The typed code is sent as entered, without trimming.
        String str = et_code.getText().toString();
        if (TextUtils.isEmpty(str)) {
            toast("请输入扫码枪编号");
            return;
        }
        currentCode = str;
        mScanEquipmentPresenter.bindDevice(currentCode);
    }

    @Override
    protected void processData() {
        // Both scan results and the bind button call mScanEquipmentPresenter, so it must be set
        // before either fires.
        mScanEquipmentPresenter = new ScanEquipmentPresenter(this);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
        // Also stops the scan frame's animation.
        scan_area.stopAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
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
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
        // Errors close the loading dialog after the toast, and toast closes it before showing its
        // message, so either outcome ends the loading state.
        hideDialog();
    }

    @Override
    public void toast(String msg) {
        hideDialog();
        ToastUtils.showShortToast(msg);
    }
}
