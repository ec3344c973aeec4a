/*
 * Shows the details of one store display task and handles signing up for it. The activity reads
 * the rule id from its launch intent and asks the presenter for the task info. The presenter
 * answers through displayInfoBack or error, and both also end the pull-to-refresh. displayInfoBack
 * fills in the brand, period and images, then chooses the header badge and sign-up button state
 * from showStatus. Status 2 hands off to ShopDisplayActivity instead. A sign-up tap goes to the
 * presenter's participant call, and participantBack either opens the task screen or switches this
 * screen to the under-review state, depending on the audit type.
 */
package com.bellavan.pinpianyi.view.shop_display;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayBaseInfoBean;
import com.bellavan.pinpianyi.view.shop_display.presenter.ShopDisplayrNoReportPresenter;
import com.bellavan.pinpianyi.view.shop_display.presenter.ShopDisplayrNoReportView;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fields marked with BindView are filled by ButterKnife.bind in loadActivityLayout and must not be
 * used before that call.
 */
public class ShopDisplayrNoReportActivity extends BaseActivity implements ShopDisplayrNoReportView {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_ac_type_bg)
    LinearLayout ll_ac_type_bg;
    @BindView(R.id.v_ac_type_point)
    View v_ac_type_point;
    @BindView(R.id.tv_ac_stauts)
    TextView tv_ac_stauts;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_detail_img)
    ImageView iv_detail_img;
    @BindView(R.id.iv_task_img2)
    ImageView iv_task_img2;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Comes from the launch intent and is sent unchanged with every info and sign-up request.
     */
    String activityRuleId;
    boolean isOther;
    ShopDisplayrNoReportPresenter mShopDisplayrNoReportPresenter;
    /**
     * Holds the last loaded info; participantBack reads and updates it, so it must have been set
     * before a sign-up can finish.
     */
    ShopDisplayBaseInfoBean mShopDisplayBaseInfoBean;
    HideBottomInfoPop mHideBottomInfoPop;

    /**
     * Launches without the isOther extra, so the screen reads it as false.
     */
    public static void startAc(Context context, String activityRuleId) {
        Intent intent = new Intent(context, ShopDisplayrNoReportActivity.class);
        intent.putExtra("activityRuleId", activityRuleId);
        context.startActivity(intent);
    }

    public static void startAc(Context context, String activityRuleId, boolean isOther) {
        Intent intent = new Intent(context, ShopDisplayrNoReportActivity.class);
        intent.putExtra("activityRuleId", activityRuleId);
        intent.putExtra("isOther", isOther);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_shop_displayr_no_report);
        ButterKnife.bind(this);
        setShownTitle("任务详情");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        // Both extras are read here; if the extra is missing, the rule id is null and isOther
        // defaults to false.
        activityRuleId = getIntent().getStringExtra("activityRuleId");
        isOther = getIntent().getBooleanExtra("isOther", false);
        mShopDisplayrNoReportPresenter = new ShopDisplayrNoReportPresenter(this);
        // Starts the first load; its result arrives later through displayInfoBack or error.
        mShopDisplayrNoReportPresenter.displayInfo(activityRuleId);
        initRefresh();
        mHideBottomInfoPop = new HideBottomInfoPop(this);
    }

    private void initRefresh() {//刷新样式
        refresh.setRefreshHeader(new PinPianYiViewWhite(this));
        refresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60f);
        refresh.setEnableOverScrollBounce(false);
        // Only pull-down is enabled, and each pull reloads the same rule id from scratch.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            mShopDisplayrNoReportPresenter.displayInfo(activityRuleId);
        });
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {

    }

    @Override
    public void displayInfoBack(ShopDisplayBaseInfoBean mShopDisplayBaseInfoBean) {
        // Ends the refresh spinner whether this call came from the first load or from a pull.
        refresh.finishRefresh();
        // Shows the content area once data has arrived.
        ll_root.setVisibility(View.VISIBLE);
        this.mShopDisplayBaseInfoBean = mShopDisplayBaseInfoBean;

        tv_name.setText("活动品牌：" + mShopDisplayBaseInfoBean.brandName);
        topStatus(mShopDisplayBaseInfoBean);
        tv_time.setText(mShopDisplayBaseInfoBean.startTime + "至" + mShopDisplayBaseInfoBean.endTime);
        ImageLoadUtils.loadNetImageGlideRound(mShopDisplayBaseInfoBean.introduceUrl, iv_detail_img, 4);
        ImageLoadUtils.loadNetImageGlideRound(mShopDisplayBaseInfoBean.taskUrl, iv_task_img2, 4);
        // The sign-up button gets its listener only here, so no sign-up request can start before
        // the task info has loaded once; each reload replaces the listener.
        tv_report.setOnClickListener(view -> {mShopDisplayrNoReportPresenter.participant(activityRuleId);});
        // showStatus picks the button state. For example, 5 (rejected) shows the reject reason in
        // a popup and makes the button clickable again for a new sign-up.
        if (mShopDisplayBaseInfoBean.showStatus == 5) {
            showHideMsg("驳回原因", mShopDisplayBaseInfoBean.auditRejectReason);
            tv_call.setVisibility(View.VISIBLE);
            tv_report.setClickable(true);
            tv_report.setText("重新报名");
            tv_report.setBackgroundResource(R.drawable.shape_circle_4e8dff_3);
        }
        else if (mShopDisplayBaseInfoBean.showStatus == 2) {
            // Status 2 means the task is running, so this screen is replaced by the task screen
            // with no transition animation.
            ShopDisplayActivity.startAc(this, activityRuleId);
            finish();
            overridePendingTransition(0,0);
        }
        else if (mShopDisplayBaseInfoBean.showStatus == 3) {
            isReportOk();
        }
        else if (mShopDisplayBaseInfoBean.showStatus == 4 || mShopDisplayBaseInfoBean.showStatus == 1) {
            // Statuses 1 and 4 only change the button text to sign up now; the button's
            // clickability and background stay as they were.
            tv_report.setText("立即报名");
        }
        else if (mShopDisplayBaseInfoBean.showStatus == 6) {
            tv_call.setVisibility(View.GONE);
            tv_report.setClickable(false);
            tv_report.setText("报名已结束");
            tv_report.setBackgroundResource(R.drawable.shape_circle_7d7e80_2);
        }
        // Set after the status branch so it is in place for every status except 2, where the
        // activity is already finishing.
        tv_call.setOnClickListener(view -> {
            mHideBottomInfoPop.showAndGetData(tv_call);
        });
    }

    private void topStatus(ShopDisplayBaseInfoBean mShopDisplayBaseInfoBean) {
        // The casts need both backgrounds to be shape drawables; any other drawable type throws
        // ClassCastException.
        GradientDrawable topBgGd = (GradientDrawable) ll_ac_type_bg.getBackground();
        GradientDrawable topPointGd = (GradientDrawable) v_ac_type_point.getBackground();
        String type = "";
        int mainBg = 0;
        int mainC = 0;
        // Maps the status to a badge label, a light background color and a strong color used for
        // the dot and the text. For example, 4 (signing up) gives 0xfff3f9ff behind and 0xff4e8dff
        // for the dot and text.
        switch (mShopDisplayBaseInfoBean.showStatus) {
            case 1:
                type = "活动未开始";
                mainBg = 0x1a777777;
                mainC = 0xff777777;
                break;
            case 2:
                type = "任务进行中";
                mainBg = 0xffe8faf2;
                mainC = 0xff43c489;
                break;
            case 3:
                type = "报名审核中";
                mainBg = 0xfffff5ef;
                mainC = 0xffff8338;
                break;
            case 4:
                type = "报名中";
                mainBg = 0xfff3f9ff;
                mainC = 0xff4e8dff;
                break;
            case 5:
                type = "报名已驳回";
                mainBg = 0x1aff222a;
                mainC = 0xffff222a;
                break;
            case 6:
                type = "报名已结束";
                mainBg = 0x1a777777;
                mainC = 0xff777777;
                break;
        }
        // For a status outside 1 to 6, the label stays empty and both colors stay 0, which is
        // fully transparent.
        topBgGd.setColor(mainBg);
        topPointGd.setColor(mainC);
        tv_ac_stauts.setText(type);
        tv_ac_stauts.setTextColor(mainC);
    }

    @Override
    public void error(String info) {
        // On failure only the spinner stops; the views keep whatever they showed before.
        refresh.finishRefresh();
    }

    @Override
    public void participantBack(boolean getParticipantOk) {
        // Notifies other screens observing the no_report_ok channel that a sign-up went through,
        // before either outcome below.
        LiveDataBus.get().with("no_report_ok").postValue("no_report_ok");
        // An audit type of 0 means sign-up takes effect at once, so the user is sent straight to
        // the task screen and this one closes.
        if (mShopDisplayBaseInfoBean.participantAuditType == 0) {
            ToastUtils4.showToast("恭喜您，报名成功!");
            ShopDisplayActivity.startAc(this, activityRuleId, true);
            finish();
        }
        else {
            showHideMsg("报名已提交", "您的报名申请已提交，请等待平台审核并及时关注通知信息，如有疑问可联系您的专属业务员或客服");
            isReportOk();
            // The status is set locally to 3 (under review) and the badge is redrawn, so the
            // header matches the button without a reload.
            mShopDisplayBaseInfoBean.showStatus = 3;
            topStatus(mShopDisplayBaseInfoBean);
        }
    }

    /**
     * Shared by status 3 on load and by a sign-up that needs review: the button is disabled and
     * greyed, and the contact view is hidden.
     */
    private void isReportOk() {
        tv_call.setVisibility(View.GONE);
        tv_report.setClickable(false);
        tv_report.setText("报名审核中");
        tv_report.setBackgroundResource(R.drawable.shape_circle_no_data);
    }

    /**
     * Builds a new popup on every call, with one acknowledge button and the reject option hidden.
     */
    public void showHideMsg(String title, String content) {
        HideMsgInfoPop pop = new HideMsgInfoPop(this);
        pop.setTitle(title);
        pop.setContent(content);
        pop.setDisagreeVisibility(View.GONE);
        pop.setLineShow(true);
        pop.setAgreeStyle("我知道啦", R.drawable.shape_circle_white2);
        pop.setAgreeTextColor(0xff4e8dff);
        pop.setOpTop(0);
        // Only the acknowledge button is visible, so onAgree is the one path that closes the
        // popup.
        pop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onAgree() {
                pop.dismiss();
            }

            @Override
            public void onDisagree() {

            }
        });
        // tv_name only serves as the anchor the popup is shown against.
        pop.show(tv_name);
    }
}
