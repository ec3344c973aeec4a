/*
 * Screen listing the WeChat accounts tied to the user, with pull-to-refresh paging, binding of a
 * new account and unbinding of a listed one. Paging state lives in the presenter: onRefresh sets
 * pageNo to 0 and onLoadMore increments it before getBindList, and loadListData reads pageNo to
 * decide whether to replace or append rows. Binding starts a WeChat login and continues when a
 * LoginWechatEvent carrying the code arrives over EventBus. Unbinding opens a tip dialog, then an
 * SMS code dialog whose code goes to the presenter.
 */
package com.bellavan.pinpianyi.view.bindwechat;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.button.MaterialButton;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;
import com.bellavan.pinpianyi.wxapi.LoginWechatEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindWechatActivity extends BaseActivity implements IContract.IView, OnRefreshLoadMoreListener {

    @BindView(R.id.lb1)
    TextView lb1;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.rv_wechat_users)
    RecyclerView rvWechatUsers;
    @BindView(R.id.btn_bind)
    MaterialButton btnBind;
    @BindView(R.id.smart_rfl)
    SmartRefreshLayout smartRefreshLayout;
    private BindWechatPresenter presenter;
    private BindWechatAdapter bindWechatAdapter;
    private UnBindTipDialog tipDialog;

    /**
     * Read from preferences each time the tip dialog opens, then used both for sending the SMS
     * code and for the unbind commit, so both steps use the same number.
     */
    private String currentPhone;
    private UnbindCheckDialog unbindCheckDialog;
    /**
     * Built once in findId and handed to the adapter after a refresh, so an empty first page shows
     * it.
     */
    View emptyView;

    @Override
    protected void loadActivityLayout() {
        setTitleBackground(R.color.white);
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setTitleTextColor(R.color.cl_323233);

        setShownTitle(getString(R.string.bind_wechat_title));
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setContentView(R.layout.activity_bind_wechat);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so LoginWechatEvent is delivered only
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void findId() {
        smartRefreshLayout.setRefreshHeader(new PinPianYiView(this));
        smartRefreshLayout.setReboundDuration(800);
        smartRefreshLayout.setHeaderHeight(60);
        smartRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_f5));
        smartRefreshLayout.setFooterHeight(40);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        // Load-more runs only on an explicit pull up, not when the list is scrolled to its end.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        rvWechatUsers.setLayoutManager(new LinearLayoutManager(this));
        rvWechatUsers.setAdapter(bindWechatAdapter = new BindWechatAdapter());
        // Only tv_unbind is registered, so it is the only child click that reaches the listener
        // below.
        bindWechatAdapter.addChildClickViewIds(R.id.tv_unbind);
        bindWechatAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WechatListBean.PageDataBean item = bindWechatAdapter.getItem(position);
                if (view.getId() == R.id.tv_unbind) {
                    showTipDialog(item);
                }
            }
        });
        // Inflated without a parent so it can be attached later as the adapter's empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        ImageView iv = emptyView.findViewById(R.id.iv);
        TextView textView = emptyView.findViewById(R.id.tv_tips);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(Color.parseColor("#FF323233"));
        iv.setBackgroundResource(R.drawable.ic_empty_2);
        textView.setText("暂无绑定微信号");
    }

    @Override
    protected void processData() {
        presenter = new BindWechatPresenter(this);
        // refreshList goes through onRefresh, so the first load also sets pageNo to 0 and replaces
        // the rows.
        refreshList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void loadListData(List<WechatListBean.PageDataBean> list) {
        // pageNo 0 means the rows come from a refresh: they replace the list, the refresh
        // indicator stops, and the empty view is set. Any other page is appended and stops the
        // load-more indicator.
        if (presenter.pageNo == 0) {
            //刷新的情况
            bindWechatAdapter.setNewInstance(list);
            smartRefreshLayout.finishRefresh();
            bindWechatAdapter.setEmptyView(emptyView);
        } else {
            //加载更多的情况
            bindWechatAdapter.addData(list);
            smartRefreshLayout.finishLoadMore();
        }
        // A page exactly pageSize long means more may follow; a shorter page or a null list ends
        // paging. With pageSize 10, ten rows keep load-more on and seven turn it off.
        if (list != null && list.size() == presenter.pageSize) {
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void refreshList() {
        onRefresh(smartRefreshLayout);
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
    public void toast(String content) {
        ToastUtils.showShortToast(content);
    }

    @OnClick({R.id.btn_bind})
    public void onClick() {
        // This only starts the WeChat login; the bind request follows when OnEvent receives the
        // resulting code.
        WeiXinPay.getInstance(this).login();
    }

    private void showTipDialog(WechatListBean.PageDataBean item) {
        currentPhone = PreferencesUtils.getString(this, "userPhone");
        if (tipDialog == null) {
            tipDialog = new UnBindTipDialog(BindWechatActivity.this);
        }
        // The listener is replaced on every call because it captures the tapped item; keeping the
        // old one would unbind the row tapped earlier.
        tipDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    showCheckCodeDialog(item);
                }
            }
        });
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
        // Set after show because Dialog.show runs onCreate first, and that is where a dialog
        // builds its content view.
        tipDialog.setNickname(item.getNickName());
    }

    private void showCheckCodeDialog(WechatListBean.PageDataBean item) {
        // The SMS code is requested as soon as the check dialog opens, before the user has entered
        // anything.
        presenter.sendSmsCode(currentPhone);
        if (unbindCheckDialog == null) {
            unbindCheckDialog = new UnbindCheckDialog(this);
        }
        unbindCheckDialog.show();
        unbindCheckDialog.setPhone(currentPhone);
        unbindCheckDialog.setContent(item.getNickName());
        // Replaced each time for the same reason as the tip dialog's listener: it captures the
        // item being unbound.
        unbindCheckDialog.setFinishListener(new UnbindCheckDialog.OnFinishListener() {
            @Override
            public void commit(String code) {
                //验证验证码
                presenter.commitUnbindCode(currentPhone, code, item);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(LoginWechatEvent loginWechatEvent) {
        if (loginWechatEvent != null) {
            // The code carried by the event is what the presenter sends to bind the newly
            // authorized account.
            presenter.bind(loginWechatEvent.getCode());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo is advanced before the request, so loadListData sees a non-zero page and appends.
        presenter.pageNo++;
        presenter.getBindList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting pageNo to 0 before the request makes loadListData replace the rows and set the
        // empty view.
        presenter.pageNo = 0;
        presenter.getBindList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
