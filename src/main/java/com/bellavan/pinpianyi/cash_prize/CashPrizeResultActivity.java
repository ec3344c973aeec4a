/*
 * Shows the result screen after an exchange application, carrying the exchange order number given
 * to startAc. Either button posts "updatePage" on the LiveDataBus before leaving, so anything
 * observing that key can refresh. The ok button opens CashPrizeDetailActivity for the same order
 * number and then finishes; continue only finishes.
 */
package com.bellavan.pinpianyi.cash_prize;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;

/**
 * 功能描述: 申请结果
 */
public class CashPrizeResultActivity extends BaseActivity {

    /**
     * The "exchangeOrderNo" key must match the key that onViewClick reads back when opening the
     * detail screen.
     */
    public static void startAc(Context context, String exchangeOrderNo) {
        Intent in = new Intent(context, CashPrizeResultActivity.class);
        in.putExtra("exchangeOrderNo", exchangeOrderNo);
        context.startActivity(in);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_cash_prize_result);
        // Binding must follow setContentView, since the click targets tv_ok and tv_continue are
        // looked up in the window's views.
        ButterKnife.bind(this);
        setShownTitle("申请结果");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        this.setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void processData() {

    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {

    }

    @OnClick({R.id.tv_ok, R.id.tv_continue})
    public void onViewClick(View v) {
        // Posted before the switch, so it fires for both buttons, whichever one was pressed.
        LiveDataBus.get().with("updatePage").postValue("updatePage");
        switch (v.getId()) {
            case R.id.tv_ok:
                CashPrizeDetailActivity.startAc(this, getIntent().getStringExtra("exchangeOrderNo"));
                finish();
                break;
            case R.id.tv_continue:
                finish();
                break;
        }
    }

}
