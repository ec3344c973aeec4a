/*
 * Loads the balance and recharge rules through MyWalletPresenter and shows them in a list where
 * nothing is picked. getRechargeRulesOk fills the shared rules list, sets the adapter up on first
 * use and clears every selection flag. Returning from RechangeActivity with RESULT_OK reloads the
 * same data, so the balance shows a finished recharge.
 */
package com.bellavan.pinpianyi.view.person;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.RechangeAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.RechangeBean;
import com.bellavan.pinpianyi.bean.login.RechangeBody;
import com.bellavan.pinpianyi.presenter.person.IMyWalletView;
import com.bellavan.pinpianyi.presenter.person.MyWalletPresenter;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * My wallet ("我的钱包", from the me tab, routes and pushes): the balance and the recharge / bonus
 * rules (MyWalletPresenter.getRechargeRules), with entries to the trading details
 * (MyWalletDetailsActivity) and to recharging (RechangeActivity).
 */
public class MyWalletActivity extends BaseActivity implements IMyWalletView {
    /**
     * Request code that ties the recharge screen's result back to this screen in onActivityResult.
     */
    private static final int TO_RECHANGE = 11;
    TextView tv_wallet_money;
    TextView tv_wallet_details;
    TextView tv_rechange;
    RecyclerView rv_rules;

    MyWalletPresenter mPresenter;
    RechangeAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    final List<RechangeBean> rules = new ArrayList<>();

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_my_wallet);
        setShownTitle("我的钱包");
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        tv_wallet_money = findViewById(R.id.tv_wallet_money);
        tv_wallet_details = findViewById(R.id.tv_wallet_details);
        tv_rechange = findViewById(R.id.tv_rechange);
        rv_rules = findViewById(R.id.rv_rules);
        rv_rules.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void addOnListener() {
        tv_wallet_details.setOnClickListener(v -> startActivity(new Intent(this, MyWalletDetailsActivity.class)));
        tv_rechange.setOnClickListener(v -> {
            Intent intent = new Intent(this, RechangeActivity.class);
            // Passes the balance text exactly as shown, so the recharge screen can display it
            // without waiting for its own load.
            intent.putExtra("wallet", tv_wallet_money.getText().toString());
            startActivityForResult(intent, TO_RECHANGE);
        });
    }

    @Override
    protected void processData() {
        mPresenter = new MyWalletPresenter(this);
        mPresenter.getRechargeRules();
    }

    @Override
    public void getRechargeRulesOk(RechangeBody datas) {
        // A null answer keeps the previous balance and rules on screen.
        if (datas == null) return;
        tv_wallet_money.setText(PriceUtil.changeF2Y(datas.currentAmount));
        rules.clear();
        if (datas.detailVOList != null) rules.addAll(datas.detailVOList);
        // The adapter and its header are set up once; later reloads reuse them.
        if (mAdapter == null) {
            mAdapter = new RechangeAdapter(this, rules);
            // The adapter reads its selection one row above the item, so it gets a header row.
            mAdapter.setHeaderView(new TextView(this));
            rv_rules.setAdapter(mAdapter);
        }
        // The adapter gets the rules list again on every load, including the first.
        mAdapter.setSparseList(rules);
        // Only the rules are listed here: no row is picked.
        for (int i = 0; i < rules.size(); i++) mAdapter.getList().put(i, false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed recharge leaves the screen as it is.
        if (requestCode == TO_RECHANGE && resultCode == RESULT_OK) {
            mPresenter.getRechargeRules();
        }
    }
}
