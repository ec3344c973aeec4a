/*
 * Shows an activity agreement page in a WebView and keeps the agree button disabled through a
 * one-second countdown. The ScanCouponsBean passed to startAc supplies the agreement URL. Tapping
 * the enabled button posts "ReadAgreementOk" on LiveDataBus and closes the screen. The
 * participantOk callback from NoReportDetailView either opens the task detail screen or shows a
 * submitted notice and then opens the no-report detail screen, depending on the bean's audit type.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanCouponsBean;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.NoReportDetailPresenter;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.NoReportDetailView;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;

public class ReadAgreementActivity extends BaseActivity implements NoReportDetailView {


    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.tv_report)
    TextView tv_report;


    NoReportDetailPresenter mNoReportDetailPresenter;
    ScanCouponsBean scanCouponsBean;

    // Counts down once per second before the agree button becomes clickable
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message decrements before drawing. Starting from 6, the label reads 5s, 4s and
            // so on down to 1s, and at 0 the button turns clickable with the plain label. The
            // first message is sent with no delay, so the button unlocks about five seconds after
            // findId.
            backTime--;
            // setOnClickListener in findId marks the view clickable, so every tick turns that off
            // again until the count reaches zero.
            tv_report.setClickable(false);
            tv_report.setText("同意协议，继续报名(" + backTime + "s)");
            tv_report.setBackgroundResource(R.drawable.shape_circle_no_data);
            if (backTime <= 0) {
                tv_report.setClickable(true);
                tv_report.setText("同意协议，继续报名");
                tv_report.setBackgroundResource(R.drawable.shape_circle_4e8dff_3);
            } else {
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }

        }
    };
    /**
     * Seconds left in the countdown; shared with the handler, which both reads and decrements it.
     */
    int backTime = 6;

    /**
     * The extra key must match the one read in findId; the bean travels as a Parcelable.
     */
    public static void startAc(Context context, ScanCouponsBean scanCouponsBean) {
        Intent intent = new Intent(context, ReadAgreementActivity.class);
        intent.putExtra("scanCouponsBean", scanCouponsBean);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_read_agreement);
        ButterKnife.bind(this);
        setShownTitle("活动协议");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void processData() {

    }

    @Override
    protected void findId() {
        // Needs the bean sent by startAc; its businessAgreementUrl is loaded with JavaScript
        // enabled in the WebView.
        scanCouponsBean = getIntent().getParcelableExtra("scanCouponsBean");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(scanCouponsBean.businessAgreementUrl);

        mNoReportDetailPresenter = new NoReportDetailPresenter(this);
        tv_report.setOnClickListener(v -> {
            LiveDataBus.get().with("ReadAgreementOk").postValue("ReadAgreementOk");
            finish();
        });
        // Starts the countdown. onDestroy removes pending messages with what 1, so the handler
        // stops updating tv_report once the screen is gone.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected void addOnListener() {

    }


    @Override
    public void participantOk(boolean verificationJsBack) {
        LiveDataBus.get().with("no_report_ok").postValue("no_report_ok");
        // An audit type of 0 goes straight to the task detail for mainId. Any other value shows
        // the notice popup and locks the button. Only the popup's dismissal, which onAgree
        // triggers, moves on to the no-report detail screen and finishes this one.
        if (scanCouponsBean.participantAuditType == 0) {
            ScanActivityDetailActivity.startAc(this, scanCouponsBean.mainId);
            finish();
        } else {
            HideMsgInfoPop hodePop = new HideMsgInfoPop(this);
            hodePop.setTitle("报名已提交");
            hodePop.setContent("您的报名申请已提交，请等待平台审核并及时关注通知信息，如有疑问可联系您的专属业务员或客服。");
            hodePop.setDisagreeVisibility(View.GONE);
            hodePop.setAgreeStyle("知道了", 0);
            hodePop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    hodePop.dismiss();
                }

                @Override
                public void onDisagree() {

                }
            });
            hodePop.setOnDismissListener(() -> {
                NoReportDetailActivity.startAc(this, scanCouponsBean.mainId);
                finish();
            });
            hodePop.show(tv_report);
            // Runs right after show, so the button is already locked while the popup is still
            // open.
            isReportOk();
        }
    }

    /**
     * Leaves the button unclickable, with the under-review label and the same grey background used
     * during the countdown.
     */
    private void isReportOk() {
        tv_report.setClickable(false);
        tv_report.setText("您的报名审核中");
        tv_report.setBackgroundResource(R.drawable.shape_circle_no_data);
    }

    @Override
    public void preferentialInfoBack(ScanCouponsBean scanCouponsBean) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(1);
    }
}
