/*
 * Shows the company bank account that a set of bills is paid to by transfer, and lets the user
 * copy those details. The bill ids and the amount come in as intent extras, and findId hands them
 * to the presenter at once. publicPayDetailBack then fills the text views from the returned bean,
 * and only then wires up the copy button.
 */
package com.bellavan.pinpianyi.view.home.month_bill;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.home.month_bill.bean.PublicPaymentBean;
import com.bellavan.pinpianyi.view.home.month_bill.presenter.PublicPaymentPresenter;
import com.bellavan.pinpianyi.view.home.month_bill.presenter.PublicPaymentView;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;

public class PublicPaymentActivity extends BaseActivity implements PublicPaymentView {
    ArrayList<String> payBillIds;
    long payAmount;
    PublicPaymentPresenter mPublicPaymentPresenter;

    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;
    @BindView(R.id.tv_amount_words)
    TextView tv_amount_words;
    @BindView(R.id.tv_open_account_name)
    TextView tv_open_account_name;

    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_bank_code)
    TextView tv_bank_code;
    @BindView(R.id.tv_open_bank_name)
    TextView tv_open_bank_name;
    @BindView(R.id.tv_copy)
    TextView tv_copy;

    /**
     * The id list is stored as a Serializable ArrayList and read back in findId with
     * getStringArrayListExtra under the same key, so both keys must stay in step.
     */
    public static void startAc(Context context, ArrayList<String> payBillIds, long payAmount) {
        Intent intent = new Intent(context, com.bellavan.pinpianyi.view.home.month_bill.PublicPaymentActivity.class);
        intent.putExtra("payBillIds", payBillIds);
        intent.putExtra("payAmount", payAmount);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.col_4E8DFF);
        setStatusBarTextColor(false);
        setContentView(R.layout.activity_public_payment);
        ButterKnife.bind(this);
        setShownTitle("对公打款账户");
    }

    PublicPaymentBean mPublicPaymentBean;

    @Override
    public void publicPayDetailBack(PublicPaymentBean mPublicPaymentBean) {
        this.mPublicPaymentBean = mPublicPaymentBean;
        // The account object inside the bean is dereferenced for every account field, so a
        // response without it fails here.
        tv_pay_amount.setText("¥ " + PriceUtil.chageY2FDouble(mPublicPaymentBean.payAmount));
        tv_amount_words.setText(mPublicPaymentBean.amountWords);
        tv_open_account_name.setText(mPublicPaymentBean.account.openAccountName);
        tv_account.setText(mPublicPaymentBean.account.account);
        tv_open_bank_name.setText(mPublicPaymentBean.account.openBankName);
        tv_bank_code.setText(mPublicPaymentBean.account.bankCode);
        // The lambda captures the parameter rather than the field, so it copies the bean from this
        // callback; before the first callback the copy label has no listener and does nothing.
        tv_copy.setOnClickListener(view -> {
            StringBuffer msg = new StringBuffer();
            // The copied text puts each displayed value on its own labelled line, with the amount
            // formatted the same way as tv_pay_amount.
            msg.append("合计金额：¥ " + PriceUtil.chageY2FDouble(mPublicPaymentBean.payAmount) + "\n")
                    .append("人民币大写：" + mPublicPaymentBean.amountWords + "\n")
                    .append("开户名：" + mPublicPaymentBean.account.openAccountName + "\n")
                    .append("账号：" + mPublicPaymentBean.account.account + "\n")
                    .append("开户行：" + mPublicPaymentBean.account.openBankName + "\n")
                    .append("行号：" + mPublicPaymentBean.account.bankCode);
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setPrimaryClip(ClipData.newPlainText("label", msg.toString()));
            ToastUtils4.showToast("复制成功");
        });
    }


    @Override
    protected void findId() {
        payBillIds = getIntent().getStringArrayListExtra("payBillIds");
        // A missing amount extra falls back to 0 rather than failing.
        payAmount = getIntent().getLongExtra("payAmount", 0L);
        mPublicPaymentPresenter = new PublicPaymentPresenter(this);
        // The request starts as soon as the ids are read, so nothing is shown on this screen until
        // publicPayDetailBack runs.
        mPublicPaymentPresenter.publicPayDetail(payBillIds, payAmount);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }
}
