/*
 * Shows the details of a brand task the user has not yet signed up for, and handles the sign-up.
 * findId reads mainId from the intent and asks the presenter for the task. preferentialInfoBack
 * stores the bean in mScanCouponsBean, and pageDataInit fills the page and wires the call and
 * sign-up buttons. Depending on showStatus, pageDataInit reveals the page, locks it as under
 * review, or jumps to ScanActivityDetailActivity and closes. Sign-up goes through
 * ReadAgreementActivity when an agreement is required, and a "ReadAgreementOk" bus event sends the
 * participant request. participantOk then either opens the detail screen or shows a submitted
 * notice.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanCouponsBean;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.NoReportDetailPresenter;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.NoReportDetailView;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务详情
 */
public class NoReportDetailActivity extends BaseActivity implements NoReportDetailView {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_detail_img)
    ImageView iv_detail_img;
    @BindView(R.id.iv_task_img)
    ImageView iv_task_img;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_report)
    TextView tv_report;
    /**
     * mainId is the only extra read; it drives both the info request and the exposure event.
     */
    public static void startAc(Context context, String mainId) {
        Intent intent = new Intent(context, NoReportDetailActivity.class);
        intent.putExtra("mainId", mainId);
        context.startActivity(intent);
    }

    NoReportDetailPresenter mNoReportDetailPresenter;
    String mainId;
    /**
     * Created once in findId and reused for every tap on the call button.
     */
    HideBottomInfoPop mHideBottomInfoPop;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_no_report_detail);
        ButterKnife.bind(this);
        setShownTitle("任务详情");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);

    }

    @Override
    protected void processData() {
    }

    @Override
    protected void findId() {
        mNoReportDetailPresenter = new NoReportDetailPresenter(this);
        mHideBottomInfoPop = new HideBottomInfoPop(this);
        mainId = getIntent().getStringExtra("mainId");

        initRefresh();

        // The page fields stay empty until preferentialInfoBack runs.
        mNoReportDetailPresenter.preferentialInfo(mainId);

        LiveDataBus.get().with("ReadAgreementOk").observe(this, o -> {
            // Reads mScanCouponsBean.mainId, so it relies on preferentialInfoBack having already
            // stored the bean.
            mNoReportDetailPresenter.participant(mScanCouponsBean.mainId);
        });
    }

    private void initRefresh() {
        refresh.setRefreshHeader(new PinPianYiViewWhite(this));
        refresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(false);
        // Pull-down reruns the same request; each result goes back through pageDataInit, which
        // sets both click listeners again.
        refresh.setOnRefreshListener(refreshLayout -> {
            mNoReportDetailPresenter.preferentialInfo(mainId);
        });
    }

    ScanCouponsBean mScanCouponsBean;

    @Override
    public void preferentialInfoBack(ScanCouponsBean bean) {
        refresh.finishRefresh();

        mScanCouponsBean = bean;
        pageDataInit();
    }

    private void pageDataInit() {
        // A new map is built on each load, and each click passes a copy of it rather than the map
        // itself.
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("activityId", mainId);
        extMap.put("activityId", mScanCouponsBean.brandName);

        PageEventUtils.viewExposure(39016, 39008, extMap);

        tv_name.setText("活动品牌:" + mScanCouponsBean.brandName);
        tv_time.setText("活动周期:" + mScanCouponsBean.startTime + " 至 " + mScanCouponsBean.endTime);
        ImageLoadUtils.loadNetImageGlide(mScanCouponsBean.detailImageUrl, iv_detail_img);
        ImageLoadUtils.loadNetImageGlide(mScanCouponsBean.taskImageUrl, iv_task_img);
        tv_call.setOnClickListener(view -> {
            mHideBottomInfoPop.showAndGetData(tv_call);

            PageEventUtils.clickEvent(null, 39017, 39016, new HashMap<>(extMap));
        });
        tv_report.setOnClickListener(view -> {
            // When execBusinessAgreement is true, the user goes through the agreement screen
            // first; otherwise sign-up is sent at once.
            if (mScanCouponsBean.execBusinessAgreement) {
                ReadAgreementActivity.startAc(this, mScanCouponsBean);
            } else {
                mNoReportDetailPresenter.participant(mScanCouponsBean.mainId);
            }

            PageEventUtils.clickJumpPageEvent(null, 39018, 39016, new HashMap<>(extMap));
        });
        // Only statuses 3 and 4 make ll_root visible; other values leave it as the layout set it.
        if (mScanCouponsBean.showStatus == 3 || mScanCouponsBean.showStatus == 4) {
            ll_root.setVisibility(View.VISIBLE);
        }
        // Example: showStatus 3 shows the page in its locked under-review state, while 1 or 2
        // forwards to the detail screen; overridePendingTransition(0, 0) removes the transition
        // animation for that hand-off.
        if (mScanCouponsBean.showStatus == 3) {//3-审核中
            isReportOk();
        } else if (mScanCouponsBean.showStatus == 1 || mScanCouponsBean.showStatus == 2) {//已开始，已结束跳转详情页
            ScanActivityDetailActivity.startAc(this, mainId);
            finish();
            overridePendingTransition(0, 0);
        }
    }


    @Override
    public void participantOk(boolean b) {
        // Posts on "no_report_ok" before branching, so observers are told of the sign-up in both
        // cases.
        LiveDataBus.get().with("no_report_ok").postValue("no_report_ok");
        // An audit type of 0 opens the activity detail at once; any other value shows a notice and
        // locks the page.
        if (mScanCouponsBean.participantAuditType == 0) {//0-不需要审核1-需要审核
            ScanActivityDetailActivity.startAc(this, mScanCouponsBean.mainId);
            finish();
        } else {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
            hideMsgInfoPop.setTitle("报名已提交");
            hideMsgInfoPop.setContent("您的报名申请已提交，请等待平台审核并及时关注通知信息，如有疑问可联系您的专属业务员或客服。");
            hideMsgInfoPop.setDisagreeVisibility(View.GONE);
            hideMsgInfoPop.setAgreeStyle("知道了", 0);
            // Only the agree button is shown, so onDisagree has nothing to do.
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    hideMsgInfoPop.dismiss();
                }

                @Override
                public void onDisagree() {

                }
            });
            hideMsgInfoPop.show(tv_name);

            // Locks the sign-up button so the same request cannot be sent again while it is under
            // review.
            isReportOk();
        }
    }

    private void isReportOk() {//报名审核后
        tv_call.setVisibility(View.GONE);
        // The listener stays attached but taps no longer reach it. A later pageDataInit sets the
        // listener again, which makes the view clickable, and only status 3 locks it once more.
        tv_report.setClickable(false);
        tv_report.setText("您的报名审核中");
        tv_report.setBackgroundResource(R.drawable.shape_circle_no_data);
    }
    @Override
    protected void addOnListener() {

    }

}
