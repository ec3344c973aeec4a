/*
 * Shows the recharge options in a list under a balance header and pays for the chosen one.
 * RechangePresenter owns the option list. The adapter reads the same list and keeps the pick as
 * index flags in its own sparse map, which item clicks rewrite and selected scans. After
 * reqesMoney answers, resChangeSuccess refreshes the balance and shows only the payment buttons
 * the server enables. A WeChat or Alipay success shows a toast and closes the screen.
 */
package com.bellavan.pinpianyi.view.person;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.RechangeAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.RechangeBean;
import com.bellavan.pinpianyi.bean.login.RechangeBody;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.presenter.person.IRechangeView;
import com.bellavan.pinpianyi.presenter.person.RechangePresenter;
import com.bellavan.pinpianyi.widget.PriceUtil;

/**
 * Recharge ("充值", from the wallet screens, H5 and the home banner): the recharge options
 * (RechangePresenter.reqesMoney) in a list under a balance header, one of them picked (the first at
 * start); WeChat or Alipay starts the order through the presenter. A paid recharge returns RESULT_OK
 * so the caller reloads its balance.
 */
public class RechangeActivity extends BaseActivity implements IRechangeView {
    RecyclerView rv_rechange;
    TextView tv_pay_wechat;
    TextView tv_pay_ali;
    TextView tv_wallet;

    RechangePresenter mPresenter;
    RechangeAdapter mAdapter;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_rechange);
        setShownTitle("充值");
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        rv_rechange = findViewById(R.id.rv_rechange);
        tv_pay_wechat = findViewById(R.id.tv_pay_wechat);
        tv_pay_ali = findViewById(R.id.tv_pay_ali);
        rv_rechange.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void addOnListener() {
        tv_pay_wechat.setOnClickListener(v -> {
            // No payment starts without a picked option.
            RechangeBean sel = selected();
            if (sel == null) {
                toast("请选择充值金额");
                return;
            }
            // Only the option's rechargeId is passed on; the presenter places the order.
            mPresenter.commitWX(sel.rechargeId);
        });
        tv_pay_ali.setOnClickListener(v -> {
            RechangeBean sel = selected();
            if (sel == null) {
                toast("请选择充值金额");
                return;
            }
            mPresenter.commitAli(sel.rechargeId);
        });
    }

    @Override
    protected void processData() {
        // The presenter is built first because the adapter is created over the presenter's own
        // list.
        mPresenter = new RechangePresenter(this, this);
        mAdapter = new RechangeAdapter(this, mPresenter.getList());
        View header = LayoutInflater.from(this).inflate(R.layout.layout_rechange_header, rv_rechange, false);
        tv_wallet = header.findViewById(R.id.tv_wallet);
        // A balance passed by the caller is shown at once, and resChangeSuccess then leaves it
        // alone.
        String wallet = getIntent().getStringExtra("wallet");
        if (!TextUtils.isEmpty(wallet)) tv_wallet.setText(wallet);
        mAdapter.addHeaderView(header);
        mAdapter.setSparseList(mPresenter.getList());
        // Sets the clicked index to true and every other index to false, so after any click
        // exactly one option is picked. The adapter hands over the index inside the data, not
        // counting the header.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mPresenter.getList().size(); i++) {
                mAdapter.getList().put(i, i == position);
            }
            mAdapter.notifyDataSetChanged();
        });
        rv_rechange.setAdapter(mAdapter);
        // Requested only after the adapter exists, so resChangeSuccess has an adapter to refresh.
        mPresenter.reqesMoney();
    }

    /**
     * Returns the first option whose flag is TRUE. A missing (null) flag counts as not picked, and
     * null comes back when nothing is picked.
     */
    private RechangeBean selected() {
        for (int i = 0; i < mPresenter.getList().size(); i++) {
            if (Boolean.TRUE.equals(mAdapter.getList().get(i))) return mPresenter.getList().get(i);
        }
        return null;
    }

    @Override
    public void resChangeSuccess(RechangeBody rechangeBody) {
        // The balance from the response is used only when no "wallet" extra came in.
        if (rechangeBody != null && TextUtils.isEmpty(getIntent().getStringExtra("wallet"))) {
            tv_wallet.setText(PriceUtil.changeF2Y(rechangeBody.currentAmount));
        }
        // Each button shows only when its flag is 1. A null response hides both, leaving no way to
        // pay.
        tv_pay_wechat.setVisibility(rechangeBody != null && rechangeBody.wechat == 1 ? View.VISIBLE : View.GONE);
        tv_pay_ali.setVisibility(rechangeBody != null && rechangeBody.alipay == 1 ? View.VISIBLE : View.GONE);
        // Hands the reloaded list to the adapter again before redrawing.
        mAdapter.setSparseList(mPresenter.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAliPayOrderSuccess() {
        toast("充值成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setAliPayFail() {
        // The presenter has shown the failure message already.
    }

    @Override
    public void setWeChatPayOrderSuccess() {
        toast("充值成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setWeChatPayFail() {
        // The presenter has shown the failure message already.
    }

    @Override
    public void openWeChatPay() {
        // Only closes the loading dialog once the payment app is being opened.
        hideDialog();
    }

    @Override
    public void openAliPay() {
        hideDialog();
    }

    @Override
    public void certificationInfoBack(CertificationInfo o) {
    }
}
