/*
 * Runs the settings screen: it shows the app version, the image cache size, the service phone, the
 * notification state, flow control, large-font mode and server-driven feature switches, and turns
 * taps on them into actions. processData builds the update and setting presenters and fills every
 * row, and those presenters answer through the IUpdateAppView and ISettingView callbacks further
 * down. The update flow goes checkVersionUpdate, then findNewVersion shows mUpdataVersionPop, then
 * downNow starts the download, then setDownProgress, and ends in setDownCompleted or setDownError.
 * Logging out wipes stored session data, then after a delay restarts Login2Activity in a fresh
 * task. A hidden environment picker opens after five quick taps on the environment row.
 */
package com.bellavan.pinpianyi.view.person;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.bellavan.baseutillib.base.BaseApplication;
import com.bellavan.baseutillib.tools.SPUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.bigtxt.FontSizeManager;
import com.bellavan.baseutillib.widget.dialog.DownloadDialog;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.SettingSwitchBean;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;
import com.bellavan.pinpianyi.bean.search.SearchHistory;
import com.bellavan.pinpianyi.bean.updateapp.AppVersionInfo;
import com.bellavan.pinpianyi.data_cache.CacheDataUtils;
import com.bellavan.pinpianyi.data_cache.CacheUrlBean;
import com.bellavan.pinpianyi.presenter.person.ISettingView;
import com.bellavan.pinpianyi.presenter.person.SettingPresenter;
import com.bellavan.pinpianyi.presenter.updateapp.IUpdateAppView;
import com.bellavan.pinpianyi.presenter.updateapp.UpdateAppPresenter;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingUserInfoSync;
import com.bellavan.pinpianyi.utils.ImageCacheUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.changeshop.SwitchShopActivity;
import com.bellavan.pinpianyi.view.login.v2.Login2Activity;
import com.bellavan.pinpianyi.view.member.MemberCenterActivity;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop2;
import com.bellavan.pinpianyi.widget.SelectEnvPop;
import com.bellavan.pinpianyi.widget.UpdataVersionPop;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements IUpdateAppView, ISettingView {
    @BindView(R.id.tv_big_txt_open)
    TextView tv_big_txt_open;
    private DownloadDialog downloadDialog;
    @BindView(R.id.tv_sys_save)
    TextView tvSysSave;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_environment_title)
    TextView tvEnvironmentTitle;
    @BindView(R.id.rl_setting_clear_save)
    RelativeLayout rlSettingClearSave;
    @BindView(R.id.rl_setting_contact_phone)
    RelativeLayout rlSettingContactPhone;
    @BindView(R.id.rv_check_version)
    RelativeLayout rvCheckVersion;
    @BindView(R.id.rl_setting_check_version)
    RelativeLayout rlSettingCheckVersion;
    @BindView(R.id.rl_setting_agreement)
    RelativeLayout rlSettingAgreement;
    /**
     * 环境点击次数
     */
    private int clickNum = 0;
    /**
     * 环境切换中倒计时开户
     */
    private boolean isOpenDownTime = true;

    /**
     * Update popup created once in processData and reused by findNewVersion, setDownProgress and
     * setDownCompleted, so it must exist before any update callback arrives.
     */
    UpdataVersionPop mUpdataVersionPop;

    private UpdateAppPresenter presenter;
    private SettingPresenter mSettingPresenter;
    @BindView(R.id.ll_environment)
    LinearLayout llEnvironment;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_receive_msg)
    TextView tv_receive_msg;
    @BindView(R.id.iv_flow_control)
    ImageView iv_flow_control;



    @BindView(R.id.tv_change_shop)
    TextView tvChangeShop;

    @BindView(R.id.rv_switch)
    RecyclerView rv_switch;

    /**
     * ButterKnife routes every listed view id to this one handler, so a new clickable row needs
     * its id both here and in the switch below.
     */
    @OnClick({R.id.btn_setting_quit_login,
            R.id.rv_check_version, R.id.tv_change_shop,
            R.id.rl_setting_clear_save,
            R.id.rl_setting_contact_phone,
            R.id.rl_setting_check_version,
            R.id.tv_jump_to_beian,
            R.id.rl_setting_permission, R.id.rl_setting_agreement})
    public void onViewClicked(View view) {
        // The switch has no default, so an id bound above but not handled here does nothing when
        // tapped.
        switch (view.getId()) {
            case R.id.rl_setting_permission:
                jumpToSysPermissionPage();
                break;
            case R.id.btn_setting_quit_login:
                exit();
                break;
            case R.id.rl_setting_agreement:
                Intent intent = new Intent(this, MemberCenterActivity.class);
                intent.putExtra("url", "http://h5.vendor.example/h5newuser/index.html#/server");
                startActivity(intent);
                break;
            case R.id.tv_change_shop:
                //切换门店
                jumpToChangShop();
                break;
            case R.id.rv_check_version:
                //检测更新
                checkVersionUpdate();
                break;
            case R.id.rl_setting_clear_save:
                //清理缓存
                clearSave();
                break;
            case R.id.rl_setting_contact_phone:
                //联系客服
                getPermissions();

                break;
            case R.id.rl_setting_check_version:
                //检测环境
                initSwitchEnvironment();

                break;
            case R.id.tv_jump_to_beian://跳转备案
                jumToBeiAn();
                break;


        }
    }

    private void jumpToSysPermissionPage() {
        SysPermissionActivity.startActivity(this);
    }

    private void jumToBeiAn() {
        // Opens a fixed web page through ACTION_VIEW, leaving the choice of browser to the system.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
        startActivity(intent);
    }

    /**
     * When CALL_PHONE is already granted, the dial popup opens at once. Otherwise an explanation
     * dialog comes first, and only its agree button triggers the runtime request. A denial ends in
     * a toast, and cancelling does nothing.
     */
    private void getPermissions() {
        if (PermissionUtils.havePermission(Manifest.permission.CALL_PHONE)) {
            bottomPopup();
        } else {
            HideMsgInfoPop pop = new HideMsgInfoPop(this);
            pop.setTitle("授权说明");
            pop.setContent("在您开启拨打电话权限后，您将获得可使用系统提供的拨打电话功能，快速拨打您需要联系的司机、客服等电话，以提升您的体验。确认继续？");
            pop.setDisagreeStyle("取消", 0);
            pop.setAgreeStyle("继续", 0);
            pop.show(tvChangeShop);
            pop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onDisagree() {

                }

                @Override
                public void onAgree() {
                    // RxPermissions emits one boolean for the single requested permission, and the
                    // popup opens only when it is true.
                    RxPermissions rxPermissions2 = new RxPermissions(SettingActivity.this);
                    rxPermissions2.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                        if (granted) {
                            bottomPopup();
                        } else {
                            ToastUtils4.showToast("请打开对应权限");
                        }
                    });
                }
            });
        }
    }

    /**
     * 开启切换门店
     */
    private void jumpToChangShop() {
        // CLEAR_TOP reuses an existing SwitchShopActivity instance in the task rather than
        // stacking a second one.
        startActivity(new Intent(this, SwitchShopActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Presenter callback after chainList. The change-shop entry is visible only when exactly one
     * shop is reported; a count of 0 or 2 or more hides it.
     */
    @Override
    public void childShopInfo(int totalCount) {
        if (totalCount == 1) {
            tvChangeShop.setVisibility(View.VISIBLE);
        } else {
            tvChangeShop.setVisibility(View.GONE);
        }

    }

    /**
     * 退出账户
     */
    private void exit() {
        // Confirmation dialog for logout; only the agree path dismisses it and calls quitToLogin.
        HideMsgInfoPop2 pop2 = new HideMsgInfoPop2(this);
        pop2.setTitle("您确定退出?");
        pop2.setContent("");
        pop2.setOnPopClickListener(new HideMsgInfoPop2.OnPopClickListener() {
            @Override
            public void onDisagree() {
                pop2.dismiss();
            }

            @Override
            public void onAgree() {
                pop2.dismiss();
                quitToLogin();
            }
        });
        pop2.show(tv_receive_msg);

    }

    /**
     * setContentView must run before ButterKnife.bind so the annotated view fields can be found in
     * the inflated layout.
     */
    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setShownTitle("设置");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
    }

    @Override
    protected void addOnListener() {
    }

    /**
     * Presenters are created first, because the click handlers and popup listeners set up below
     * all call through them.
     */
    @Override
    protected void processData() {
        presenter = new UpdateAppPresenter(this, this);
        mSettingPresenter = new SettingPresenter(this);
        mSettingPresenter.chainList();//获取该账号负责门店信息
        mSettingPresenter.getHwSwitchList();//获取开关数据
        // Builds switchAdapter, which getHwSwitchListBack fills, so the adapter must exist before
        // that callback delivers data.
        initSwitch();
        tvCurrentVersion.setText(AppUtil.getVersionName(this));
        // The cache size is measured once here and is only changed again by clearSave.
        tvSysSave.setText(ImageCacheUtils.getFormatSize(ImageCacheUtils.getInstance().getCacheSize(BaseApplication.getContext())));
        String s1 = PreferencesUtils.getString(this, "servicePhone");
        if (s1 != null) tvServicePhone.setText(s1);
        // The environment label is set from the current base URL each time the screen is created.
        jageSwitchEnvironment();

        mUpdataVersionPop = new UpdataVersionPop(this);
        // downNow moves the popup into state 1 before starting the download; progress then comes
        // back through setDownProgress.
        mUpdataVersionPop.setOnPopClickListener(new UpdataVersionPop.OnPopClickListener() {
            @Override
            public void downNow(AppVersionInfo appVersionInfo) {
                mUpdataVersionPop.setState(1);
                presenter.getUpdateDownApp(SettingActivity.this);
            }

            @Override
            public void closeUpdata() {

            }
        });
        // Opens the system notification settings; onResume refreshes this label when the user
        // returns.
        tv_receive_msg.setOnClickListener(view -> {
            NotificationUtils.startNotificationSetting(this);
        });
        initFlowControl();
        // Toggles the flow-control flag in HttpConsManager, then re-reads it to redraw the icon,
        // so the icon always shows the stored value.
        iv_flow_control.setOnClickListener(view -> {
            HttpConsManager.getInstance().setFlowControl();
            initFlowControl();
        });

        initBigTxtInfo();
        tv_big_txt_open.setOnClickListener(view -> {
            // The mode is read at tap time and captured by the dialog, so agreeing always flips it
            // to the opposite of what it was when the dialog opened.
            boolean isOpenBigTxt = FontSizeManager.isBigFontEnabled(this);
            /**
             * 是否开启关怀模式
             */
            HideMsgInfoPop pop = new HideMsgInfoPop(this);
            pop.setTitle("温馨提示");
            if (!isOpenBigTxt) {
                pop.setContent("是否开启关怀模式");
                pop.setDisagreeStyle("暂不开启", 0);
                pop.setAgreeStyle("开启", 0);
            } else {
                pop.setContent("是否关闭关怀模式");
                pop.setDisagreeStyle("暂不关闭", 0);
                pop.setAgreeStyle("关闭", 0);
            }
            pop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onDisagree() {

                }

                @Override
                public void onAgree() {
                    // Writes the flipped state, then initBigTxtInfo reads it back to relabel the
                    // row.
                    if (!isOpenBigTxt) {
                        FontSizeManager.setBigFontEnabled(SettingActivity.this, true);
                    } else {
                        FontSizeManager.setBigFontEnabled(SettingActivity.this, false);
                    }
                    initBigTxtInfo();
                }
            });
            pop.show(tv_big_txt_open);
        });

    }

    /**
     * 初始化关怀模式参数
     */
    final void initBigTxtInfo() {
        // Reads the persisted large-font flag and labels the row either not enabled or enabled.
        boolean isOpenBigTxt = FontSizeManager.isBigFontEnabled(this);
        if (!isOpenBigTxt) {
            tv_big_txt_open.setText("未开启");
        } else {
            tv_big_txt_open.setText("已开启");
        }
    }

    /**
     * Shows the open icon when flow control is on and the closed icon when it is off.
     */
    private void initFlowControl() {
        if (HttpConsManager.getInstance().getFlowControl()) {
            iv_flow_control.setImageResource(R.drawable.ic_setting_open);
        } else {
            iv_flow_control.setImageResource(R.drawable.ic_setting_close);
        }
    }


    @Override
    public void getExamineInfoViewOk(ExamineInfoBean data) {

    }


    /**
     * 更新开关回调
     * @param list 开关的集合
     */
    @Override
    public void getHwSwitchListBack(List<SettingSwitchBean> list) {
        // A null or empty list hides the switch section and leaves the stored isShowAd value
        // unchanged.
        if (list != null && list.size() > 0) {
            rv_switch.setVisibility(View.VISIBLE);
            switchAdapter.setList(list);
            // Only the first entry decides the ad flag. For example, a first entry named
            // advertising with state open stores true; an advertising entry at index 1 stores
            // false.
            if ("advertising".equals(list.get(0).switchName) && "open".equals(list.get(0).switchState)) {
                SPUtils.getInstance().put("isShowAd", true);
            } else {
                SPUtils.getInstance().put("isShowAd", false);
            }
        } else {
            rv_switch.setVisibility(View.GONE);
        }
    }

    /**
     * Raw-typed adapter shared between initSwitch, which creates it, and getHwSwitchListBack,
     * which replaces its data.
     */
    BaseQuickAdapter switchAdapter;

    /**
     * 初始化开关
     */
    private void initSwitch() {
        rv_switch.setNestedScrollingEnabled(false);
        rv_switch.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds one SettingSwitchBean: the title comes from switchText, and the icon and
        // description depend on switchState.
        switchAdapter = new BaseQuickAdapter<SettingSwitchBean, BaseViewHolder>(R.layout.layout_setting_switch_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder,SettingSwitchBean bean) {
                TextView tv_title_name = holder.getView(R.id.tv_title_name);
                TextView tv_des = holder.getView(R.id.tv_des);
                ImageView iv_state = holder.getView(R.id.iv_state);
                tv_title_name.setText(bean.switchText);
                // An open switch shows switchCloseText with the open icon; any other state,
                // including null, shows switchStartText with the closed icon.
                if ("open".equals(bean.switchState)) {
                    tv_des.setText(bean.switchCloseText);
                    iv_state.setImageResource(R.drawable.ic_setting_open);
                } else {
                    tv_des.setText(bean.switchStartText);
                    iv_state.setImageResource(R.drawable.ic_setting_close);
                }
                // Sends the opposite state to the presenter, so open requests close and anything
                // else requests open. This handler itself changes neither the bean nor the icon.
                iv_state.setOnClickListener(v -> {
                    //切换状态
                    mSettingPresenter.changeHwSwitch("open".equals(bean.switchState) ? "close" : "open", bean.switchName);
                });
            }
        };
        rv_switch.setAdapter(switchAdapter);
    }

    @Override
    protected void onResume() {
        // Checked on every resume rather than once, because the user may have changed notification
        // permission in system settings. The colors are ARGB ints: grey when enabled, red when
        // disabled.
        super.onResume();
        //判断消息权限
        if (NotificationUtils.isNotifyEnabled(this)) {
            tv_receive_msg.setTextColor(0xff969799);
            tv_receive_msg.setText("已开启");
        } else {
            tv_receive_msg.setTextColor(0xffe74141);
            tv_receive_msg.setText("去开启");
        }
    }

    /**
     * 判断当前环境
     */
    private void jageSwitchEnvironment() {
        // Maps the stored base URL to a label. Most non-production hosts show it, while two hosts
        // hide the view.
        String headUrl = HttpConsManager.getInstance().getHeadUrl(this);
        // A String switch compares with equals and throws NullPointerException on null, so headUrl
        // must be non-null. An unmatched URL leaves the view as the layout defines it.
        switch (headUrl) {
            case "https://gateway.test.vendor.example":
                tvEnvironmentTitle.setVisibility(View.VISIBLE);
                tvEnvironmentTitle.setText("当前环境：test环境");
                break;
            case "https://gateway.dev.vendor.example":
                tvEnvironmentTitle.setVisibility(View.VISIBLE);
                tvEnvironmentTitle.setText("当前环境：开发1环境");
                break;
            case "https://gateway.dev2.vendor.example":
                tvEnvironmentTitle.setVisibility(View.VISIBLE);
                tvEnvironmentTitle.setText("当前环境：开发2环境");
                break;
            case "https://gateway.dev3.vendor.example":
                tvEnvironmentTitle.setVisibility(View.VISIBLE);
                tvEnvironmentTitle.setText("当前环境：开发3环境");
                break;
            case "https://gateway.cloud.vendor.example":
                tvEnvironmentTitle.setVisibility(View.GONE);
                tvEnvironmentTitle.setText("当前环境：演示环境");
                break;
            case "https://gateway.vendor-net.example":
                tvEnvironmentTitle.setVisibility(View.VISIBLE);
                tvEnvironmentTitle.setText("当前环境：火山");
                break;
            case "https://gateway.vendor.example":
                tvEnvironmentTitle.setVisibility(View.GONE);
                break;
            case "https://gateway.test2.vendor.example":
                tvEnvironmentTitle.setVisibility(View.VISIBLE);
                tvEnvironmentTitle.setText("当前环境：test2环境");
                break;
            case "https://gateway.alpha.vendor.example":
                tvEnvironmentTitle.setVisibility(View.VISIBLE);
                tvEnvironmentTitle.setText("当前环境：alpha环境");
                break;
            case "https://gateway.beta.vendor.example":
                tvEnvironmentTitle.setVisibility(View.VISIBLE);
                tvEnvironmentTitle.setText("当前环境：Beat环境");
                break;
            case "https://gateway.cqdev.vendor.example":
                tvEnvironmentTitle.setVisibility(View.VISIBLE);
                tvEnvironmentTitle.setText("当前环境：重庆测试服");
                break;
        }
    }

    /**
     * 初始化 选择开启环境
     */
    private void initSwitchEnvironment() {
        // The first tap starts a 2-second window, and the fifth tap within it opens the picker.
        // For example, taps at 0, 0.3, 0.6, 0.9 and 1.2 s reach clickNum 5. A sixth tap makes it 6
        // and shows nothing, and at 2 s the count resets to 0.
        clickNum++;
        // The flag keeps later taps in the same window from posting extra reset timers.
        if (isOpenDownTime) {
            isOpenDownTime = false;
            new Handler().postDelayed(() -> {
                clickNum = 0;
                isOpenDownTime = true;
            }, 2000);
        }
        // Uses == rather than >=, so the picker opens once per window.
        if (clickNum == 5) {
            ToastUtils.showShortToast("开启选择环境模式");
            switchPopup();
        }
    }

    private void switchPopup() {
        SelectEnvPop pop = new SelectEnvPop(this);
        pop.show(tv_receive_msg);
    }

    /**
     * 点击触发检测更新
     */
    private void checkVersionUpdate() {
        // The flag is set before the request so the presenter sees this check as user-triggered.
        presenter.isDetection = true;
        presenter.getVersionInfoData();
    }

    /**
     * 拨打电话底部弹窗
     */
    private void bottomPopup() {
        // The popup has one item, so the position passed to onItemClick is not inspected.
        PopupBottom popupBottom = new PopupBottom(this);
        popupBottom.setItemText("呼叫客服");
        popupBottom.showPopupWindow();

        popupBottom.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The phone number is read again at tap time; when the preference is absent, the
                // fallback text is put into the tel: URI instead.
                String s1 = PreferencesUtils.getString(SettingActivity.this, "servicePhone");
                String phone;
                if (s1 == null) {
                    phone = "会员中心底部";
                } else {
                    phone = s1;
                }
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // Without CALL_PHONE granted, the method returns before starting the dialer,
                // leaving the popup open.
                if (ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
                popupBottom.dismiss();
                popupBottom.dismiss();
            }
        });
    }

    /**
     * Clears the token, userId, tracking data, search history, the watermark and the cached
     * responses, then waits 2 seconds before leaving the screen.
     */
    public void quitToLogin() {
        showLoadingDialog("退出中…");
        //清除token
        TokenUtils.cleanToken();
        //清除用户id
        PreferencesUtils.clearKeyData(SettingActivity.this, "userId");
        //埋点数据的清除
        BuryingUserInfoSync.clear();
        //清除搜索缓存
        LiteDBManager.getInstance().deleteAll(SearchHistory.class);
        //清除水印
        MyApplication.mWaterBean = null;
        //清除缓存数据
        CacheDataUtils.delAll(CacheUrlBean.class);
        // The loading dialog is hidden just before Login2Activity is launched, so it covers the
        // whole cleanup delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingActivity.this.hideLoadingDialog();
                Intent intent = new Intent(SettingActivity.this, Login2Activity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back
                // cannot return to this screen or any logged-in page.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("ssoNotice", "ssoNotice");
                SettingActivity.this.startActivity(intent);
            }
        }, 2000);

    }

    /**
     * Unlike quitToLogin, this keeps the task and only clears activities above an existing
     * Login2Activity, marking the launch with the setting extra.
     */
    public void intentToLoginPage() {
        Intent intent = new Intent(this, Login2Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("setting", "setting");
        startActivity(intent);
    }

    /**
     * 清理缓存
     */
    public void clearSave() {
        //清理任何缓存
        try {
            // If either deletion throws, the exception is printed and the loading dialog in this
            // block is not shown.
            PictureCacheManager.deleteAllCacheDirFile(this);
            ImageCacheUtils.getInstance().deleteCacheFloder();
            showLoadingDialog("清除中…");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After 1.5 s the label is set to 0 KB directly, without measuring the cache again.
        new Handler().postDelayed(() -> {
            hideLoadingDialog();
            tvSysSave.setText("0 KB");
        }, 1500);
    }

    @Override
    public void findNewVersion(AppVersionInfo version) {
        // Passes the new version info to the shared popup before showing it, anchored on the
        // current-version row.
        mUpdataVersionPop.setAppVersionInfo(version);
        mUpdataVersionPop.show(tvCurrentVersion);
    }

    @Override
    public void noFindNewVersion() {
        tvVersionInfo.setText("当前已是最新版本");
        toast("已是最新版本哦!");
    }

    /**
     * The path is used as given to build the File that AppUtil opens; the popup is dismissed
     * first.
     */
    @Override
    public void setDownCompleted(String path) {
        mUpdataVersionPop.dismiss();
        File file = new File(path);
        AppUtil.openAppFile(file, SettingActivity.this);
    }

    @Override
    public void toOpenSystemManager() {
    }

    /**
     * A failed download shows a toast and closes the whole settings screen.
     */
    @Override
    public void setDownError() {
        toast("下载失败");
        finish();
    }

    @Override
    public void setDownProgress(int pro, int totalLong) {
        // Multiplying by 1.0 avoids integer division. For example, pro 512 of totalLong 2048 gives
        // 0.25 × 100 = 25, which is cast down to int 25.
        double pre = pro * 1.0 / totalLong * 1.0 * 100;
        mUpdataVersionPop.setProgress((int) pre);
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
    }

    @Override
    public void toast(String text) {
        ToastUtils.showShortToast(text);
    }

    /**
     * Only drops the reference held in downloadDialog after the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadDialog != null) {
            downloadDialog = null;
        }
    }
}
