/*
 * Shows the tasks a coupon requires and enables its claim button once every task counts as done.
 * The coupon comes from the "data" extra. Each onResume and each UpdateUserInfo event calls
 * update, which asks VoucherTaskPresenter for fresh task status; loadData then fills the progress
 * text, the button and the list. Tapping an unfinished row starts that task's flow, and a login
 * code arriving through LoginWechatEvent is passed to presenter.bind. After a successful claim it
 * posts RefreshCouponNum so the coupon centre reloads, then routes to another screen.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.button.MaterialButton;
import com.bellavan.baseutillib.tools.common.AppManager;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.eventbus.UpdateUserInfo;
import com.bellavan.pinpianyi.bean.home.CouponBean;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;
import com.bellavan.pinpianyi.tools.ActivityRouter;
import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.wxapi.LoginWechatEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VoucherTaskActivity extends BaseActivity implements IContract.IView {
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.task_progress)
    TextView taskProgress;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.task_describe)
    TextView taskDescribe;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.money)
    MoneyTextView money;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.limit)
    TextView limit;
    @BindView(R.id.take_red_packet)
    MaterialButton takeRedPacket;
    @BindView(R.id.rv_task)
    RecyclerView recyclerView;
    private VoucherTaskAdapter voucherTaskAdapter;
    /**
     * Coupon taken from the intent; findId finishes the activity when it is missing.
     */
    private CouponBean couponBean;
    /**
     * Created in processData; update, run from onResume, calls it.
     */
    private VoucherTaskPresenter presenter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setStatusBarTextColor(true);
        setTitleBackground(R.color.white);
        setTitleTextColor(R.color.cl_323233);
        setContentView(R.layout.activity_voucher_task);
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {
        // A missing extra finishes the activity and returns before any view is filled or listener
        // set.
        couponBean = (CouponBean) getIntent().getSerializableExtra("data");
        if (couponBean==null){
            finish();
            return;
        }
        setShownTitle(couponBean.getCouponName());
        limit.setText(couponBean.getAvailableOrderAmountText());
        money.setMoney(PriceUtil.changeF2Y(couponBean.getPacketAmount()));
        taskDescribe.setText(couponBean.getCouponTaskDesc());
        title.setText(couponBean.getPacketName());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(voucherTaskAdapter = new VoucherTaskAdapter(R.layout.item_voucher_task_child));
        voucherTaskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // This local shadows the field couponBean. Finished rows ignore taps, and task
                // codes "1", "2" and "3" each start their own flow; any other code does nothing.
                CouponBean.CouponTaskListBean couponBean = voucherTaskAdapter.getItem(position);
                if (couponBean.isFinished()) {
                    return;
                }
                switch (couponBean.getTaskCode()) {
                    case "1":
                        startActivity(new Intent(VoucherTaskActivity.this, BusinessLicensePhotoActivity.class));
                        break;
                    case "2":
                        WeiXinPay.getInstance(VoucherTaskActivity.this).login();
                        break;
                    case "3":
                        NotificationUtils.startForResult(VoucherTaskActivity.this);
                        break;
                }
            }
        });
        // The button stays disabled until loadData finds every task done.
        takeRedPacket.setOnClickListener(v -> {
            takeCoupon(couponBean.getCouponId());
        });

    }

    @Override
    protected void addOnListener() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void processData() {
        presenter = new VoucherTaskPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume picks up tasks completed in other screens, such as the
        // notification settings opened for code "3".
        update();
    }

    @Override
    public void loadData(List<CouponBean.CouponTaskListBean> couponTaskList) {
        // Example: with 3 tasks of which 2 count as done, the text reads 进度2/3 and the button
        // stays disabled. A null list leaves the progress text and button as they were but is
        // still handed to setNewInstance.
        if (couponTaskList != null) {
            taskProgress.setText("进度" + finish(couponTaskList) + "/" + couponTaskList.size());
            if (finish(couponTaskList) == couponTaskList.size()) {
                takeRedPacket.setEnabled(true);
                takeRedPacket.setBackgroundColor(Color.parseColor("#FFE74141"));
            } else {
                takeRedPacket.setEnabled(false);
                takeRedPacket.setBackgroundColor(Color.parseColor("#FFC8C9CC"));
            }
        }
        voucherTaskAdapter.setNewInstance(couponTaskList);
    }

    @Override
    public void update() {
        // Asks the presenter for the coupon's task list, which comes back through loadData.
        presenter.updateCoupon(couponBean.getCouponId());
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
    public void error(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void toast(String header) {
        ToastUtils.showShortToast(header);
    }

    /**
     * Example: rows [finished, unfinished, code "3" with notifications on] give 2.
     */
    private int finish(List<CouponBean.CouponTaskListBean> couponTaskList) {
        int finish = 0;
        if (couponTaskList != null) {
            for (int i = 0; i < couponTaskList.size(); i++) {
                // A row counts as done when it is finished, or when its code is "3" and
                // notifications are enabled, whatever its finished flag says.
                if (couponTaskList.get(i).isFinished() || couponTaskList.get(i).getTaskCode().equals("3") && NotificationUtils.isNotifyEnabled(this))
                    finish++;
            }
        }
        return finish;
    }

    @Override
    public void takeCoupon(String couponId) {
        presenter.takeCoupon(couponId);
    }

    @Override
    public void couponSuccess() {
        toast("领取成功");
        EventBus.getDefault().postSticky(new RefreshCouponNum("refresh",""));
        jumpRedPacket();

    }

    private void jumpRedPacket() {
        // Finishes this screen, then asks ActivityRouter to open the destination for type "3".
        finish();
        ActivityRouter.intentActivity(this, "", "3", "", "");
    }

    @Subscribe
    public void onEvent(LoginWechatEvent bean) {
        // Only the activity currently on top acts on the login code, so any other
        // VoucherTaskActivity instance ignores it.
        if (bean!=null && AppManager.getAppManager().currentActivity() instanceof VoucherTaskActivity)
        presenter.bind(bean.getCode());
    }

    @Subscribe
    public void onEvent(UpdateUserInfo bean) {
        // Any change to user info reloads the task status.
        update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
