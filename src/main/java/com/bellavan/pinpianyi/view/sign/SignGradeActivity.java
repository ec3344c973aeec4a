/*
 * Lets the user pick one signing grade from a ContractStateDetailBean's rule list, then go on to
 * SignTempActivity with its ruleId and a start time. The bean comes from the Intent or, when
 * absent, from SignPresenter through contractStateDetailBack. loadData then removes the rule
 * matching the ruleId extra, fills the list and wires selection. Tapping a row stores it in
 * selRule and flags it with isSel, and the next button goes on only once selRule is set. There are
 * two ways in: with a bean, or with a ruleId and a start time, in which case the bean is fetched.
 */
package com.bellavan.pinpianyi.view.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;
import com.bellavan.pinpianyi.view.sign.presenter.SignPresenter;
import com.bellavan.pinpianyi.view.sign.presenter.SignView;

import java.util.Iterator;

/**
 * 选择签约等级
 */
public class SignGradeActivity extends BaseActivity implements SignView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Built in loadData, so it stays null until the bean is available.
     */
    BaseQuickAdapter mAdapter;
    ContractStateDetailBean mContractStateDetailBean;
    /**
     * The chosen rule. It stays null until a row is tapped, and the next button checks for that.
     */
    ContractStateDetailBean.RuleListDTO selRule;

    @BindView(R.id.tv_next)
    TextView tv_next;

    SignPresenter mSignPresenter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sign_grade);
        ButterKnife.bind(this);
        setShownTitle("签约等级");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        mContractStateDetailBean = getIntent().getParcelableExtra("contractStateDetail");
        if (mContractStateDetailBean == null) {
            mSignPresenter = new SignPresenter(this);
            mSignPresenter.contractStateDetail();
        } else {
            loadData();
        }
    }

    @Override
    public void contractStateDetailBack(ContractStateDetailBean mContractStateDetailBean) {
        this.mContractStateDetailBean = mContractStateDetailBean;
        loadData();
    }

    private void loadData() {
        // The rule with this id is left out of the choices. When the extra is missing the default
        // is 0, so any rule whose ruleId is 0 is removed.
        int ruleId = getIntent().getIntExtra("ruleId", 0);
        // Uses an Iterator so remove can drop entries during the loop without a
        // ConcurrentModificationException. This edits the bean's own ruleList, which then backs
        // the adapter.
        for (Iterator<ContractStateDetailBean.RuleListDTO> iterator = mContractStateDetailBean.ruleList.iterator(); iterator.hasNext(); ) {
            ContractStateDetailBean.RuleListDTO rule = iterator.next();
            if (rule.ruleId == ruleId) {
                iterator.remove();
            }

        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<ContractStateDetailBean.RuleListDTO, BaseViewHolder>(R.layout.activity_sign_grade_item, mContractStateDetailBean.ruleList) {
            @Override
            protected void convert(BaseViewHolder holder, ContractStateDetailBean.RuleListDTO itemBean) {
                LinearLayout ll_root = (LinearLayout) holder.getView(R.id.ll_root);
                LinearLayout ll_head = (LinearLayout) holder.getView(R.id.ll_head);
                TextView tv_grade = (TextView) holder.getView(R.id.tv_grade);
                TextView tv_grade_text = (TextView) holder.getView(R.id.tv_grade_text);
                TextView tv_nonth = (TextView) holder.getView(R.id.tv_nonth);
                TextView tv_month_text = (TextView) holder.getView(R.id.tv_month_text);
                TextView tv_month_type = (TextView) holder.getView(R.id.tv_month_type);
                TextView tv_month_type_text = (TextView) holder.getView(R.id.tv_month_type_text);
                // The head's background is cast to GradientDrawable so its fill colour can be set
                // per row. Both branches below set every styled property, because recycled rows
                // carry over the previous row's look.
                GradientDrawable gd_selected = (GradientDrawable) ll_head.getBackground();
                // Selected rows get the solid head fill, white grade text and the selected
                // background. Other rows get the other fill, coloured text and the plain
                // background.
                if (itemBean.isSel) {
                    gd_selected.setColor(0xff4e8dff);
                    tv_grade.setTextColor(0xffffffff);
                    tv_grade_text.setTextColor(0xffffffff);
                    ll_root.setBackgroundResource(R.drawable.shape_circle_4e8dff_8);
                } else {
                    gd_selected.setColor(0x1A4E8DFF);
                    tv_grade.setTextColor(0xff4e8dff);
                    tv_grade_text.setTextColor(0xff4e8dff);
                    ll_root.setBackgroundResource(R.drawable.shape_circle_ff);
                }
                tv_grade.setText(itemBean.ruleName);
                tv_grade_text.setText(itemBean.ruleRebateRateDesc);
                tv_month_text.setText(itemBean.ruleGmvDesc);
                tv_month_type_text.setText(itemBean.ruleSkuDesc);
                // The listener captures the itemBean bound at this moment, so each row selects the
                // rule it currently shows.
                holder.itemView.setOnClickListener(v -> {
                    selRule = itemBean;
                    // Sets every rule's isSel by comparing ids, so tapping ruleId 3 clears an
                    // earlier pick of 2; rules sharing an id would all be flagged. The whole list
                    // is redrawn because both the old and the new row change.
                    for (ContractStateDetailBean.RuleListDTO data : getData()) {
                        data.isSel = data.ruleId == itemBean.ruleId;
                    }
                    notifyDataSetChanged();
                });
            }
        };
        rv_list.setAdapter(mAdapter);
    }

    @Override
    protected void addOnListener() {
        tv_next.setOnClickListener(v -> {
            // Blocks the next step until a grade is picked, since the ruleId passed on comes from
            // selRule.
            if (selRule == null) {
                toast("请选择签约等级");
                return;
            }
            // startTime is set only by the ruleId overload of startAc; when the screen is opened
            // with a bean it is null here.
            String startTime = getIntent().getStringExtra("startTime");
            SignTempActivity.startAc(this, selRule.ruleId, startTime);
        });
    }

    @Override
    protected void processData() {

    }


    /**
     * @param mContext
     */
    public static void startAc(Context mContext, ContractStateDetailBean mContractStateDetailBean) {
        // Entry with a known bean. No ruleId extra is set, so loadData filters on the default 0,
        // and no startTime is passed on.
        Intent i = new Intent(mContext, SignGradeActivity.class);
        i.putExtra("contractStateDetail", mContractStateDetailBean);
        mContext.startActivity(i);
    }

    /**
     * @param mContext
     */
    public static void startAc(Context mContext, int ruleId, String startTime) {
        // Entry without a bean, so findId fetches it. ruleId names the rule to leave out of the
        // choices, and startTime is forwarded to SignTempActivity.
        Intent i = new Intent(mContext, SignGradeActivity.class);
        i.putExtra("ruleId", ruleId);
        i.putExtra("startTime", startTime);
        mContext.startActivity(i);
    }
}
