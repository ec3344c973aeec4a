/*
 * Holds the main tabs and the home-level banners. processData creates TabFragmentManager before
 * registering with EventBus, so a sticky MainTabEvent delivered on registration can switch tabs at
 * once. It then starts the config, A/B switch, badge, message, ad and track requests, whose
 * answers arrive through the view callbacks below and update the views. The tab to show comes from
 * the int extra jumpToMainFrag, both at start and in onNewIntent. The isMainExist preference is
 * set while the activity is alive and cleared in onDestroy.
 */
package com.bellavan.pinpianyi.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bellavan.baseutillib.tools.SPUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.ad.RedPacketRemind;
import com.bellavan.pinpianyi.bean.eventbus.MainTabEvent;
import com.bellavan.pinpianyi.bean.home.BindWeChatBean;
import com.bellavan.pinpianyi.bean.person.AppMsgListVO;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;
import com.bellavan.pinpianyi.bean.updateapp.AppVersionInfo;
import com.bellavan.pinpianyi.presenter.ad.AdvertisementPresenter;
import com.bellavan.pinpianyi.presenter.ad.IAdvertisementView;
import com.bellavan.pinpianyi.presenter.redpoint.IRedPointView;
import com.bellavan.pinpianyi.presenter.redpoint.RedPointPresenter;
import com.bellavan.pinpianyi.presenter.updateapp.IUpdateAppView;
import com.bellavan.pinpianyi.presenter.updateapp.UpdateAppPresenter;
import com.bellavan.pinpianyi.presenter.upload.presenter.TrackPresenter;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;
import com.bellavan.pinpianyi.widget.AddressConfirmPop;
import com.bellavan.pinpianyi.widget.PrivacyUpdatePop;
import com.bellavan.pinpianyi.widget.UpdataVersionPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The main screen: the four tabs (home, categories, cart, me) that TabFragmentManager switches in
 * fl_content_Panel, the cart badge, the store-review banner and the gift-bag banner, the app-update
 * prompt and the privacy-update prompt; it fetches the launch ad (cached for the next start) and the
 * track switches (then uploads the records).
 */
public class MainActivity extends BaseActivity implements IUpdateAppView, IRedPointView, IAdvertisementView {

    public View llBottomTabLayout;
    public FrameLayout flContentPanel;
    public TextView tabHomeGoodsNum;
    public View vDot;
    public LinearLayout ll_have_bag;
    public TextView tv_bag_text;
    public TextView tv_close_bag;
    public LinearLayout ll_examine;
    public TextView tv_examine_text;
    public TextView tv_examine_hide;
    public TextView tv_urge_bd;
    public TextView tv_call_bd;
    public TextView tv_customer;
    public TextView tv_retry;
    public TextView op_shop;

    public TabFragmentManager mTabFragmentManager;
    public BuryingPointCountUtils buryingUtils;
    public UpdataVersionPop mUpdataVersionPop;
    public ExamineInfoBean mExamineInfoBean;
    /**
     * Kept as a field, and assigned before super.onCreate, so that code run from inside the base
     * onCreate can already read it.
     */
    public Bundle savedInstanceState;
    public int selectPosition;

    private Unbinder mUnbinder;
    private UpdateAppPresenter mUpdateAppPresenter;
    private RedPointPresenter mRedPointPresenter;
    private AdvertisementPresenter mAdvertisementPresenter;
    private TrackPresenter mTrackPresenter;

    public static void startAc(Context context) {
        startAc(context, TabFragmentManager.TAB_HOME);
    }

    public static void startAc(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("jumpToMainFrag", tab);
        // Starting an activity from a non-Activity context, such as the application or a service,
        // requires FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_main);
        // Bound right after setContentView so the views exist. mUnbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        setTitleBarIsShow(false);
    }

    @Override
    protected void findId() {
        buryingUtils = new BuryingPointCountUtils();
        mUpdataVersionPop = new UpdataVersionPop(this);
        mUpdateAppPresenter = new UpdateAppPresenter(this, this);
        mRedPointPresenter = new RedPointPresenter(this, this);
        mAdvertisementPresenter = new AdvertisementPresenter();
        mAdvertisementPresenter.setView(this);
        // The lambda only runs when the config callback fires, by which time mTrackPresenter has
        // been assigned. appTrackConfig in processData starts that chain, which ends in the
        // upload.
        mTrackPresenter = new TrackPresenter(config -> mTrackPresenter.appTrackUpload(this, config));
    }

    @Override
    protected void addOnListener() {
        mUpdataVersionPop.setOnPopClickListener(new UpdataVersionPop.OnPopClickListener() {
            @Override
            public void downNow(AppVersionInfo appVersionInfo) {
                mUpdateAppPresenter.getUpdateDownApp(MainActivity.this);
            }

            @Override
            public void closeUpdata() {
                mUpdataVersionPop.dismiss();
            }
        });
        tv_examine_hide.setOnClickListener(v -> ll_examine.setVisibility(View.GONE));
        // Observed with this activity as lifecycle owner, so the badge is refreshed from
        // RedPointManager whenever that key is posted, and only while the activity is alive.
        LiveDataBus.get().with("updata_goods_type_count").observe(this, (Observer<Object>) o -> showCartNum(RedPointManager.getRedPointNum()));
    }

    @Override
    protected void processData() {
        // WebLoadActivity opened from a push restarts the app through the launcher when this is absent.
        PreferencesUtils.putString(this, "isMainExist", "isMainExist");
        // Created before the first switchTab and before EventBus registration, since both the
        // intent tab and the sticky event handler use it.
        mTabFragmentManager = new TabFragmentManager(this, R.id.fl_content_Panel);
        mTabFragmentManager.switchTab(getIntent().getIntExtra("jumpToMainFrag", TabFragmentManager.TAB_HOME));
        EventBus.getDefault().register(this);
        mUpdateAppPresenter.getHomeConfig();
        mRedPointPresenter.abTestSwitchMap();
        getMsgData();
        mAdvertisementPresenter.getAdInfoForNetData();
        mTrackPresenter.appTrackConfig();
        // The privacy prompt appears on every start until the first_privacy_update value is 1.
        if (SPUtils.getInstance().getInt("first_privacy_update", 0) != 1) {
            PrivacyUpdatePop privacyUpdatePop = new PrivacyUpdatePop(this);
            privacyUpdatePop.setOnPopClickListener(new MainActivityPrivacyUpdateListener(this));
            privacyUpdatePop.show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. The null check covers an
        // intent arriving before processData has created the tab manager.
        setIntent(intent);
        if (intent.hasExtra("jumpToMainFrag") && mTabFragmentManager != null) {
            mTabFragmentManager.switchTab(intent.getIntExtra("jumpToMainFrag", TabFragmentManager.TAB_HOME));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the marker set in processData, so other screens can tell that the main screen is
        // gone.
        PreferencesUtils.clearKeyData(this, "isMainExist");
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainTabEvent(MainTabEvent event) {
        // Removing the sticky event stops it from switching tabs again the next time this activity
        // registers, for example after it is recreated.
        EventBus.getDefault().removeStickyEvent(event);
        mTabFragmentManager.switchTab(event.getTab());
    }

    public TabFragmentManager getTabFragmentManager() {
        return mTabFragmentManager;
    }

    public BuryingPointCountUtils getBuryingUtils() {
        return buryingUtils;
    }

    /**
     * Refreshes the cart badge and the unread messages.
     */
    public void getMsgData() {
        mRedPointPresenter.getRedPointData();
        mRedPointPresenter.getMsgData();
    }

    public void updateExamineInfo() {
        mRedPointPresenter.getExamineInfo();
    }

    public void openSpellPage() {
        mTabFragmentManager.switchTab(TabFragmentManager.TAB_SPELL_SORT);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close_bag:
                ll_have_bag.setVisibility(View.GONE);
                break;
            case R.id.tv_urge_bd:
                // The urge, call, customer and shop actions all need the review info loaded by
                // getExamineInfoViewOk. Before it arrives they do nothing.
                if (mExamineInfoBean != null && mExamineInfoBean.contactUs != null) {
                    mRedPointPresenter.urgeBdExamine(mExamineInfoBean.contactUs.bdId);
                }
                break;
            case R.id.tv_call_bd:
                if (mExamineInfoBean != null && mExamineInfoBean.contactUs != null) {
                    dial(mExamineInfoBean.contactUs.bdPhone);
                }
                break;
            case R.id.tv_customer:
                if (mExamineInfoBean != null && mExamineInfoBean.contactUs != null) {
                    dial(mExamineInfoBean.contactUs.customerServiceTelephone);
                }
                break;
            case R.id.tv_retry:
                mRedPointPresenter.certificationInfo();
                break;
            case R.id.op_shop:
                if (mExamineInfoBean != null && mExamineInfoBean.shopAddress != null) {
                    AddressConfirmPop pop = new AddressConfirmPop(this);
                    pop.setData(mExamineInfoBean.shopAddress);
                    pop.setOnPopClickListener(new AddressConfirmPop.OnPopClickListener() {
                        @Override
                        public void onDisagree() {
                            pop.dismiss();
                        }

                        @Override
                        public void onAgree() {
                            pop.dismiss();
                            mRedPointPresenter.addressLocateConfirm(mExamineInfoBean.shopAddress);
                        }
                    });
                    pop.show(flContentPanel);
                }
                break;
            default:
                break;
        }
    }

    private void dial(String phone) {
        // An empty number opens nothing. ACTION_DIAL only fills in the dialer and needs no call
        // permission.
        if (!TextUtils.isEmpty(phone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    private void showCartNum(String num) {
        tabHomeGoodsNum.setText(num);
        // For example, "3" shows the badge with 3, while "0", null or "" hide it.
        boolean empty = TextUtils.isEmpty(num) || "0".equals(num);
        tabHomeGoodsNum.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    // ---- store review banner

    @Override
    public void getExamineInfoViewOk(ExamineInfoBean bean) {
        mExamineInfoBean = bean;
        // The bean is stored even when the banners are hidden, so the click handlers still see the
        // latest info.
        if (bean == null || GlobalUtils.isAuditPass()) {
            ll_examine.setVisibility(View.GONE);
            ll_have_bag.setVisibility(View.GONE);
            return;
        }
        ll_examine.setVisibility(View.VISIBLE);
        // Falls back to guideText when examineText is empty.
        tv_examine_text.setText(TextUtils.isEmpty(bean.examineText) ? bean.guideText : bean.examineText);
        boolean bd = bean.unCertificationStatus == 1;
        tv_urge_bd.setVisibility(bd && bean.statusCode == 1 ? View.VISIBLE : View.GONE);
        // The call button also requires contactUs because its click dials contactUs.bdPhone. The
        // urge button shows without that check, but its click does nothing while contactUs is
        // null.
        tv_call_bd.setVisibility(bd && bean.examineTimeout && bean.contactUs != null ? View.VISIBLE : View.GONE);
        tv_customer.setVisibility(bean.unCertificationStatus == 2 ? View.VISIBLE : View.GONE);
        tv_retry.setVisibility(bean.unCertificationStatus == 4 || bean.statusCode == 3 ? View.VISIBLE : View.GONE);
        op_shop.setVisibility(bean.shopAddress != null && !bean.shopAddress.addressLocateConfirm ? View.VISIBLE : View.GONE);
        // The gift-bag banner is reached only when the review banner is shown; the early return
        // above hides both.
        if (!TextUtils.isEmpty(bean.bagText)) {
            ll_have_bag.setVisibility(View.VISIBLE);
            tv_bag_text.setText(bean.bagText);
        } else {
            ll_have_bag.setVisibility(View.GONE);
        }
    }

    // ---- IUpdateAppView

    @Override
    public void findNewVersion(AppVersionInfo bean) {
        mUpdataVersionPop.setAppVersionInfo(bean);
        // Showing is posted to the content panel so the pop-up is attached after the current
        // frame. isDestroy is checked again when the runnable runs, in case the activity has gone
        // by then.
        flContentPanel.post(() -> {
            if (!isDestroy()) {
                mUpdataVersionPop.show(flContentPanel);
            }
        });
    }

    @Override
    public void noFindNewVersion() {
    }

    @Override
    public void toOpenSystemManager() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    @Override
    public void setDownProgress(int totalFileSize, int currentLength) {
        if (totalFileSize > 0) {
            // Multiplying as long avoids int overflow on large files. For example, 30,000,000
            // bytes times 100 would pass the int limit. 5,000,000 of 20,000,000 gives 25. A total
            // of 0 or less leaves the bar unchanged instead of dividing by zero.
            mUpdataVersionPop.setProgress((int) (currentLength * 100L / totalFileSize));
        }
    }

    @Override
    public void setDownError() {
        mUpdataVersionPop.dismiss();
        toast("下载失败");
    }

    @Override
    public void setDownCompleted(String path) {
        mUpdataVersionPop.dismiss();
    }

    // ---- IRedPointView

    @Override
    public void setGoodsNumRedPoint(String body) {
        // The count is stored in RedPointManager without its own refresh, and the badge here is
        // updated directly.
        RedPointManager.setRedPointNumNoRefresh(body);
        showCartNum(body);
    }

    @Override
    public void setGoodsRedNumFail(String msg) {
    }

    @Override
    public void getSeeMsgSuccess(String marketId) {
    }

    @Override
    public void showJumpDialog(AppMsgListVO appMsgListVO) {
        // The dot is shown whenever any message object came back and hidden on null.
        vDot.setVisibility(appMsgListVO != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void certificationInfoBack(CertificationInfo info) {
        // The returned info is not read; any successful answer opens the business-licence photo
        // screen.
        startActivity(new Intent(this, BusinessLicensePhotoActivity.class));
    }

    @Override
    public void addressLocateConfirmBack() {
        // Hidden at once, then the review info is fetched again so the whole banner reflects the
        // confirmed address.
        op_shop.setVisibility(View.GONE);
        updateExamineInfo();
    }

    @Override
    public void ignoreHomeEnterprisePromotionBack(boolean success) {
    }

    @Override
    public void getHomeEnterprisePromotionBack(BindWeChatBean response) {
    }

    // ---- IAdvertisementView

    @Override
    public void redPacketRemindOk(RedPacketRemind redPacketRemind) {
        if (redPacketRemind != null) {
            // postValue may be called from any thread; LiveData delivers the value to observers on
            // the main thread.
            LiveDataBus.get().with("redPacketRemindOk").postValue(redPacketRemind);
        }
    }

    @Override
    public void hideHomePage(boolean hideHomePage) {
        // Stores the received flag on the tab manager as it is. processData creates the manager
        // before requesting the ad, so it exists when this answer arrives.
        mTabFragmentManager.isShowMainPage = hideHomePage;
    }
}
