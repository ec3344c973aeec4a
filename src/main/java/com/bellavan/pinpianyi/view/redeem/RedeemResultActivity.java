/*
 * Result screen shown after a redemption, with two buttons that leave it: one goes to
 * RedeemActivity and the other to RedeemSelectActivity. The back key takes the same path as the
 * finish button.
 */
package com.bellavan.pinpianyi.view.redeem;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.redeem.list.RedeemActivity;
import com.bellavan.pinpianyi.view.redeem.redeemselect.RedeemSelectActivity;

public class RedeemResultActivity extends BaseActivity {

    @BindView(R.id.btn_finish)
    MaterialButton btnFinish;
    @BindView(R.id.btn_continue)
    MaterialButton btnContinue;

    @Override
    protected void loadActivityLayout() {
        setShownTitle("兑奖结果");
        setTitleBackground(R.color.white);
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.cl_262626);
        setContentView(R.layout.activity_redeem_result);
        // Binds the two buttons and wires their clicks to onClick, so it must follow
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {

    }

    @Override
    protected void processData() {

    }

    @OnClick({R.id.btn_finish, R.id.btn_continue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                finishRedeem();
                break;
            case R.id.btn_continue:
                continueRedeem();
                break;
            default:
                break;
        }
    }

    /**
     * 完成兑换
     */
    private void finishRedeem() {
        // Because of FLAG_ACTIVITY_CLEAR_TOP, if RedeemActivity is already in the task, every
        // activity above it, this one included, is finished instead of a new copy being stacked on
        // top.
        startActivity(new Intent(this, RedeemActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * 继续兑换
     */
    private void continueRedeem() {
        // Applies the same clearing to RedeemSelectActivity, so continuing drops this result
        // screen when that screen is still in the task.
        startActivity(new Intent(this, RedeemSelectActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close this screen; it also clears the stack down to RedeemActivity.
        finishRedeem();
    }
}
