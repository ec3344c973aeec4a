/*
 * Shows the outcome of a contract submission from the ContractStateDetailBean passed in the
 * intent. processData picks the texts by signContractState, and a missing bean is read as state 0,
 * which gets the under-review text. The next button closes the screen in every case, and for state
 * 3 it first opens SignGradeActivity.
 */
package com.bellavan.pinpianyi.view.sign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;

/**
 * 签约结果：signContractState 2 审核中，3 未通过/已终止（带原因，可重新签约），5 待生效。
 * isActivity 为 0 时（活动已结束）不能重新签约。
 */
public class SignResultActivity extends BaseActivity {

    TextView tv_state;
    TextView tv_reason;
    TextView tv_next;
    ContractStateDetailBean mContractStateDetailBean;

    public static void startAc(Context context, ContractStateDetailBean bean) {
        Intent intent = new Intent(context, SignResultActivity.class);
        intent.putExtra("contractStateDetail", bean);
        context.startActivity(intent);
    }

    /**
     * The two-argument startAc leaves isActivity out, which processData reads as -1, so the
     * re-sign button stays visible.
     */
    public static void startAc(Context context, ContractStateDetailBean bean, int isActivity) {
        Intent intent = new Intent(context, SignResultActivity.class);
        intent.putExtra("contractStateDetail", bean);
        intent.putExtra("isActivity", isActivity);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sign_result);
        setShownTitle("签约结果");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        tv_state = findViewById(R.id.tv_state);
        tv_reason = findViewById(R.id.tv_reason);
        tv_next = findViewById(R.id.tv_next);
    }

    @Override
    protected void processData() {
        mContractStateDetailBean = getIntent().getParcelableExtra("contractStateDetail");
        int isActivity = getIntent().getIntExtra("isActivity", -1);
        // A missing bean gives state 0, which lands in the under-review branch. State 3 therefore
        // implies a non-null bean, which is why the reason can be read below without a null check.
        int state = mContractStateDetailBean == null ? 0 : mContractStateDetailBean.signContractState;
        // Hidden by default so that state 5 shows no reason; the other two branches turn it back
        // on when they have text.
        tv_reason.setVisibility(View.GONE);
        if (state == 3) {
            tv_state.setText("签约未通过");
            if (!TextUtils.isEmpty(mContractStateDetailBean.contractRejectReason)) {
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason.setText("原因：" + mContractStateDetailBean.contractRejectReason);
            }
            tv_next.setText("重新签约");
            // Only 0 hides the button; -1 from the two-argument start and any other value show it.
            // With the button hidden, the state-3 click path below cannot be reached.
            tv_next.setVisibility(isActivity == 0 ? View.GONE : View.VISIBLE);
        } else if (state == 5) {
            tv_state.setText("合同待生效");
            tv_next.setText("知道了");
        } else {
            tv_state.setText("签约审核中");
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText("您的签约申请已提交，请等待平台审核");
            tv_next.setText("知道了");
        }
    }

    @Override
    protected void addOnListener() {
        tv_next.setOnClickListener(v -> {
            // Only state 3 leads to grade selection, while every state finishes this screen.
            if (mContractStateDetailBean != null && mContractStateDetailBean.signContractState == 3) {
                // 带着规则列表时直接选等级，否则选等级页自己去取
                SignGradeActivity.startAc(this, mContractStateDetailBean.ruleList == null ? null : mContractStateDetailBean);
            }
            finish();
        });
    }
}
