/*
 * Shows the user's red packets in one of two modes, chosen by the "redPacketIsUse" extra. If that
 * extra is empty or absent, the screen is a browse list with a redeem-code box. Otherwise, tapping
 * a packet or the "don't use" row returns a result through setResult and closes the screen.
 * processData reads the extras and creates RedPacketPresenter before it builds the adapter,
 * because the adapter starts from the presenter's list. The presenter reports back through the
 * IRedPacketView callbacks below, which redraw the adapter, switch the empty notice and show or
 * hide loading. Item taps look up the packet by position through getRedPacketList(), the same
 * getter the adapter was built from.
 */
package com.bellavan.pinpianyi.view.person;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.checkbox.SmoothCheckBox;
import com.bellavan.baseutillib.widget.dialog.AdvertDialog;
import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.NewRedPacketAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.presenter.person.IRedPacketView;
import com.bellavan.pinpianyi.presenter.person.RedPacketPresenter;

import java.io.Serializable;
import java.util.List;

public class RedPacketActivity extends BaseActivity implements SmoothCheckBox.OnCheckedChangeListener, TextWatcher, IRedPacketView, View.OnClickListener, OnItemClickListener {

    @BindView(R.id.checkbox_red_packet_use)
    SmoothCheckBox checkboxRedPacketUse;  //红包不使用
    @BindView(R.id.rl_red_packet_is_use)
    RelativeLayout rlRedPacketIsUse;      //红包不使用
    @BindView(R.id.et_red_packet_redeem_num)
    EditText etRedPacketRedeemNum;
    @BindView(R.id.btn_red_packet_redeem)
    Button btnRedPacketRedeem;
    @BindView(R.id.ll_red_packet_redeem_num)
    LinearLayout llRedPacketRedeemNum;
    @BindView(R.id.tv_red_packet_no_mate_notice)
    TextView tvRedPacketNoMateNotice;    //提示文本
    @BindView(R.id.recycle_red_packet)
    RecyclerView recycleRedPacket;       //红包列表
    @BindView(R.id.trl_red_packet)
    TwinklingRefreshLayout trl_red_packet;  //下拉刷新

    private NewRedPacketAdapter newAdapter;

    private RedPacketPresenter packetPresenter;
    private String redPacketIsUse = "";  // 非空时为选择红包模式，显示"不使用"
    private String redSelectId;          // 选中的红包
    private String isSureOrder = null;   // 从下单页点击红包进入的标识
    private AdvertDialog advertDialog;  // 广告弹窗
    private double avalibleCash=0;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_main);
        setContentView(R.layout.activity_red_packet);
        // ButterKnife.bind fills the @BindView fields here, and they stay null until this call, so
        // any code that touches them must run after it.
        ButterKnife.bind(this);
        setBaseBackgroundColor(R.color.bg_main_2);
    }

    @Override
    protected void findId() {
    }

    @Override
    protected void addOnListener() {
        // The checkbox gets both listeners, but onCheckedChanged is empty. The click listener does
        // the work, returning the "don't use" result in onClick.
        checkboxRedPacketUse.setOnCheckedChangeListener(this);
        checkboxRedPacketUse.setOnClickListener(this);
        // Typing in the code box triggers onTextChanged, which enables or disables the redeem
        // button.
        etRedPacketRedeemNum.addTextChangedListener(this);
    }

    @Override
    public void setTopSelectRed(String redPacket) {
    }

    @Override
    public void setRecommendRedPacket(RedPacket redPacket) {
    }

    @Override
    protected void processData() {
        // 获取数据
        redSelectId = getIntent().getStringExtra("redSelectId");
        // A missing extra gives null, which TextUtils.isEmpty treats the same as "", so both cases
        // open browse mode.
        redPacketIsUse = getIntent().getStringExtra("redPacketIsUse");
        isSureOrder = getIntent().getStringExtra("isSureOrder");
        avalibleCash = getIntent().getDoubleExtra("avalibleCash", 0.00);
        getIntent().getBooleanExtra("cashOnDelivery", false);
        getIntent().getLongExtra("useRedPacketAmount", 0);
        // The presenter must exist before setRecycleAdapter runs, since that method reads
        // packetPresenter.getRedPacketList().
        packetPresenter = new RedPacketPresenter(this, this);
        setRecycleAdapter();
        setRefresh();
        setHeaderShow();
    }

    /**
     * 根据情况，设置标题，是否显示选中框
     */
    private void setHeaderShow() {
        // An empty mode flag means browse mode: the "my red packets" title, no "don't use" row,
        // and the redeem box shown. Any other value means select mode, which hides the redeem box.
        if (TextUtils.isEmpty(redPacketIsUse)) {
            setShownTitle(R.string.red_packet_my_title);
            rlRedPacketIsUse.setVisibility(View.GONE);
            llRedPacketRedeemNum.setVisibility(View.VISIBLE);
            // The cursor stays hidden until the user taps the field, when onViewClicked turns it
            // on.
            etRedPacketRedeemNum.setCursorVisible(false);
        } else {
            setShownTitle(R.string.red_packet_select_title);
            rlRedPacketIsUse.setVisibility(View.VISIBLE);
            llRedPacketRedeemNum.setVisibility(View.GONE);
            // A redSelectId of "0" means no packet is currently applied, so the "don't use" box
            // starts checked. Writing "0".equals keeps a null id from throwing; a null id leaves
            // the box unchecked.
            if ("0".equals(redSelectId)) {
                checkboxRedPacketUse.setChecked(true, true);
            } else {
                checkboxRedPacketUse.setChecked(false);
            }

        }
    }

    /**
     * 设置recycleView adapter
     */
    private void setRecycleAdapter() {
        // The adapter is seeded with the presenter's list. adapterNotifyView only redraws, so the
        // screen shows whatever that data holds at the time.
        newAdapter = new NewRedPacketAdapter(packetPresenter.getRedPacketList());
        recycleRedPacket.setLayoutManager(new LinearLayoutManager(this));
        recycleRedPacket.setAdapter(newAdapter);
        newAdapter.setOnItemClickListener(this);
    }

    /**
     * 设置刷新
     */
    private void setRefresh() {
        BellaVanView headerView = new BellaVanView(this);
        trl_red_packet.setHeaderView(headerView);
        trl_red_packet.setHeaderHeight(40);
        trl_red_packet.setBottomHeight(40);
        // Pull-to-refresh and load-more are both switched off here, so the listener below only
        // matters if these flags are turned back on.
        trl_red_packet.setEnableRefresh(false);
        trl_red_packet.setEnableLoadmore(false);
        trl_red_packet.setEnableOverScroll(false);
        trl_red_packet.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The spinner is closed at once; the handler only sets the presenter's
                // header-refresh flag and resets it to page 1.
                refreshLayout.finishRefreshing();
                packetPresenter.setHeaderRefresh(true);
                packetPresenter.setPageNo(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                packetPresenter.setFootLoadMore(true);
                // Advances one page from the presenter's current value, so page 2 becomes 3, and
                // sets the foot-load flag.
                int pageNo = packetPresenter.getPageNo() + 1;
                packetPresenter.setPageNo(pageNo);
            }
        });
    }

    @OnClick({R.id.et_red_packet_redeem_num, R.id.rl_red_packet_is_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Choosing "don't use" returns RESULT_OK with a null redPacket extra, unlike the back
            // button, which leaves RESULT_CANCELED. The Serializable cast picks a single putExtra
            // overload for the null value.
            case R.id.rl_red_packet_is_use:
                Intent intent1 = new Intent();
                intent1.putExtra("redPacket", (Serializable) null);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.et_red_packet_redeem_num:
                // Shows the cursor that setHeaderShow hid in browse mode.
                etRedPacketRedeemNum.setCursorVisible(true);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps act only in select mode; in browse mode the list is display-only.
        if (!TextUtils.isEmpty(redPacketIsUse)) {  //有选中事件进入选中事件
            RedPacket packet = packetPresenter.getRedPacketList().get(position);
            returnResultData(packet);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the checkbox returns the same null result as tapping its row.
            case R.id.checkbox_red_packet_use:
                Intent intent = new Intent();
                intent.putExtra("redPacket", (Serializable) null);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_red_packet_redeem:
                // This case is reached only while the box has text, because onTextChanged attaches
                // the listener then. That check uses the untrimmed text, so whitespace-only input
                // enables the button and an empty string reaches exchangeRedPacket.
                String exchangeNum = etRedPacketRedeemNum.getText().toString().trim();
                packetPresenter.exchangeRedPacket(exchangeNum);
                break;
        }
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text gives the blue style and attaches the click listener. Clearing the text
        // restores the gray style and removes the listener, so the button both looks and acts
        // disabled.
        if (s.length() > 0) {
            btnRedPacketRedeem.setBackgroundResource(R.drawable.selector_btn_blue);
            btnRedPacketRedeem.setOnClickListener(this);
        } else {
            btnRedPacketRedeem.setBackgroundResource(R.drawable.shape_btn_gray_white_text);
            btnRedPacketRedeem.setOnClickListener(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 页面返回数据
     * @param packet   选中的红包
     */
    private void returnResultData(RedPacket packet) {
        // Null guard; without it, the field reads below would throw.
        if(packet==null){
            return;
        }
        // Expiry is checked first, so an overdue packet shows the expired message even when its
        // selectable flag is set.
        if(packet.overdue) {
            ToastUtils.showLongToast("该红包已经失效");
            return;
        }
        // Only a selectable packet is returned, as the whole RedPacket object in the extra, and
        // the screen closes. Otherwise the user stays on the list and sees a short toast.
        if(packet.selectable){
            Intent intent = new Intent();
            intent.putExtra("redPacket", packet);
            setResult(RESULT_OK, intent);
            finish();
        }else{
            ToastUtils.showShortToast("该红包不可用");
        }

    }

    @Override
    public void setRedPacketDataSuccess() {  //获取数据成功后调用此方法
        unRegistLoadService();
        // Re-marks the packet the caller had chosen. Only "0" is skipped, so a null id from a
        // missing extra is passed on as well.
        if (!"0".equals(redSelectId)) {
            packetPresenter.selectRedPacketTag(redSelectId);
        }
        // With no packets, the list area is hidden and a message is shown, worded for browse or
        // select mode. Otherwise the list is shown and the message is hidden.
        if (packetPresenter.getRedPacketList().size() == 0) {
            if (TextUtils.isEmpty(redPacketIsUse)) {
                tvRedPacketNoMateNotice.setText("暂无红包可用");
            } else {
                tvRedPacketNoMateNotice.setText("当前没有合适的红包可用哦");
            }
            trl_red_packet.setVisibility(View.GONE);
            tvRedPacketNoMateNotice.setVisibility(View.VISIBLE);
        } else {
            trl_red_packet.setVisibility(View.VISIBLE);
            tvRedPacketNoMateNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRedExchangeSuccess(String price) {
        // A successful redeem code shows the credited amount in a dialog.
        AdDialogShow(price);
    }

    /**
     * 创建广告弹出框
     */
    public void AdDialogShow(String price) {
        // The dialog is held in a field so the close button, the timer and onDestroy can all reach
        // it. Both close paths dismiss it and null the field, and the null check makes whichever
        // path runs second do nothing.
        advertDialog = new AdvertDialog(this);
        advertDialog.builder(2)
                .setMsg(price + "元红包已入账")
                .setDialogCloseBtn(v -> {
                    if (advertDialog != null) {
                        advertDialog.dismissDialog();
                        advertDialog = null;
                    }
                }).show();
        advertDialog.setDialogOnTouchClose(true);   // 点击空白处消失弹窗
        advertDialog.setDialogDownTime(5 * 1000, new AdvertDialog.DialogCloseListener() {
            @Override
            public void dialogCloseNull() {
                if (advertDialog != null) {
                    advertDialog.dismissDialog();
                    advertDialog = null;
                }
            }
        }); // 设置、定制自定义窗口的关闭时间
    }

    @Override
    public void isShowEmptyView(boolean isShowLoadService) {
    }

    @Override
    public void adapterNotifyView() {
        // Guards against a callback arriving while newAdapter is still null.
        if (newAdapter != null) {
            newAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void redpacketExchange(List<RedPacket> redPacketList) {
        if (newAdapter != null) {
            // Replaces the adapter's rows with the list passed in, instead of redrawing from
            // getRedPacketList().
            newAdapter.setNewData(redPacketList);
        }
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        // Ends any refresh or load-more animation as well as the loading dialog, so each request
        // can finish with this one call.
        trl_red_packet.finishRefreshing();
        trl_red_packet.finishLoadmore();
        hideLoadingDialog();
    }

    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
        // Besides the toast, a retry view is registered; its retry only sets the presenter's
        // header-refresh flag.
        setLoadingSir(new EmptyViewListener() {
            @Override
            public void requestDataAgin() {
                packetPresenter.setHeaderRefresh(true);
            }
        });
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference is cleared here.
        if (advertDialog != null) {
            advertDialog = null;
        }
    }
}
