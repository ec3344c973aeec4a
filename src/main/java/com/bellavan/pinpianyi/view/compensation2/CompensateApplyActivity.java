/*
 * Drives one overdue claim through a presenter: processData reads the start extras, then asks for
 * the goods info and the claim quota, and the View callbacks fill the screen as answers arrive.
 * Choosing a spec unit, or a change reported by the order adapter, re-runs the estimate through
 * calAmount, while the query button and updateOrderInfo reload the linkable orders. buildParam
 * assembles the body for both the estimate and the submit from the spec unit, the quantity, the
 * production date and the selected orders in list order. A successful submit posts the claim
 * number on LiveDataBus and opens that claim's detail before this screen closes.
 */
package com.bellavan.pinpianyi.view.compensation2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.config.LiveDataConfig;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateApplyGoodsInfoBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateApplySubmitBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateCurrentBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateDetailBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateGoodsAmountBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateLinkableOrderBean;
import com.bellavan.pinpianyi.view.compensation2.presenter.CompensateApplyPresenter;
import com.bellavan.pinpianyi.view.compensation2.presenter.CompensateApplyView;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赔付申请 (overdue claim): a goods item of the current claim list (or a rejected claim to submit
 * again) — choose the spec unit, give the quantity and production date, link the orders the goods
 * came from, see the estimated compensation and submit. The request fields follow the names the
 * claim detail uses (goodsId, ruleType, specUnit, applyQty, productionDate, orderLinks with orderNo
 * and linkedQty, claimNo on a resubmit).
 */
public class CompensateApplyActivity extends BaseActivity implements CompensateApplyView {
    ImageView iv_goods;
    TextView tv_goods_name;
    TextView tv_spec;
    TextView tv_rule_type;
    TextView tv_quota;
    RecyclerView rv_spec_unit;
    EditText et_apply_qty;
    EditText et_production_date;
    TextView tv_query_orders;
    RecyclerView rv_related_orders;
    TextView tv_expect_amount;
    TextView tv_submit;

    CompensateApplyPresenter mPresenter;
    int ruleType;
    String ruleTypeName;
    String goodsId;
    String claimNo;
    CompensateApplyGoodsInfoBean mGoodsInfo;
    String selSpecUnit;
    final List<CompensateRelatedOrderAdapter.RelatedOrderItem> mOrders = new ArrayList<>();
    CompensateRelatedOrderAdapter mOrderAdapter;

    /**
     * Starts a new claim: this start puts no claim number and no prefilled spec unit, quantity or
     * date.
     */
    public static void startAc(Context context, int ruleType, String ruleTypeName, String goodsId) {
        Intent intent = new Intent(context, CompensateApplyActivity.class);
        intent.putExtra("ruleType", ruleType);
        intent.putExtra("ruleTypeName", ruleTypeName);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * Submit a claim again from its detail: same goods and rule, the claim number goes with it.
     */
    public static void startAc(Context context, CompensateDetailBean detailBean) {
        // Returns without starting anything, because both the rule type and the goods id come from
        // the goods part.
        if (detailBean == null || detailBean.goods == null) {
            return;
        }
        Intent intent = new Intent(context, CompensateApplyActivity.class);
        intent.putExtra("ruleType", detailBean.goods.ruleType);
        intent.putExtra("goodsId", detailBean.goods.goodsId);
        intent.putExtra("claimNo", detailBean.claimNo);
        intent.putExtra("specUnit", detailBean.goods.specUnit);
        intent.putExtra("applyQty", detailBean.goods.applyQty);
        intent.putExtra("productionDate", detailBean.goods.productionDate);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_compensate_apply);
        setShownTitle("赔付申请");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        iv_goods = findViewById(R.id.iv_goods);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_spec = findViewById(R.id.tv_spec);
        tv_rule_type = findViewById(R.id.tv_rule_type);
        tv_quota = findViewById(R.id.tv_quota);
        rv_spec_unit = findViewById(R.id.rv_spec_unit);
        et_apply_qty = findViewById(R.id.et_apply_qty);
        et_production_date = findViewById(R.id.et_production_date);
        tv_query_orders = findViewById(R.id.tv_query_orders);
        rv_related_orders = findViewById(R.id.rv_related_orders);
        tv_expect_amount = findViewById(R.id.tv_expect_amount);
        tv_submit = findViewById(R.id.tv_submit);
        rv_spec_unit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_related_orders.setLayoutManager(new LinearLayoutManager(this));
        // The adapter works on the same mOrders list that getLinkableOrdersBack refills, and it
        // gets calAmount as its callback so the estimate can be recomputed.
        rv_related_orders.setAdapter(mOrderAdapter = new CompensateRelatedOrderAdapter(mOrders, this::calAmount));
    }

    @Override
    protected void addOnListener() {
        tv_query_orders.setOnClickListener(v -> queryOrders());
        tv_submit.setOnClickListener(v -> submit());
    }

    @Override
    protected void processData() {
        Intent intent = getIntent();
        // A missing rule type reads as 0. The resubmit start puts no ruleTypeName, so the label
        // stays empty until getGoodsInfoBack supplies one.
        ruleType = intent.getIntExtra("ruleType", 0);
        ruleTypeName = intent.getStringExtra("ruleTypeName");
        goodsId = intent.getStringExtra("goodsId");
        claimNo = intent.getStringExtra("claimNo");
        selSpecUnit = intent.getStringExtra("specUnit");
        // Only the resubmit start puts these extras; on a new claim they read as null and the
        // fields stay empty.
        if (intent.getStringExtra("applyQty") != null) {
            et_apply_qty.setText(intent.getStringExtra("applyQty"));
        }
        if (intent.getStringExtra("productionDate") != null) {
            et_production_date.setText(intent.getStringExtra("productionDate"));
        }
        tv_rule_type.setText(ruleTypeName);
        mPresenter = new CompensateApplyPresenter(this);
        // Both requests go out together, and their callbacks can arrive in either order.
        mPresenter.getGoodsInfo(goodsId);
        mPresenter.getOverdueClaimQuota();
    }

    private void queryOrders() {
        // Uses the trimmed production date as typed and the claim number, which is null on a new
        // claim.
        mPresenter.getLinkableOrders(goodsId, et_production_date.getText().toString().trim(), claimNo);
    }

    private void showSpecUnits() {
        // A new adapter is built on every pick so the mark follows selSpecUnit. Only called once
        // mGoodsInfo has been set.
        rv_spec_unit.setAdapter(new CompensateSpecUnitAdapter(mGoodsInfo.specUnitList, selSpecUnit, specUnitVO -> {
            selSpecUnit = specUnitVO.specUnit;
            showSpecUnits();
            calAmount();
        }));
    }

    /**
     * The request body shared by the estimate and the submit; null while something is missing.
     */
    private Map<String, Object> buildParam() {
        String qty = et_apply_qty.getText().toString().trim();
        // linkedQty is the part of the applied quantity taken from that order (at most its availableQty).
        int left = qty.matches("\\d{1,9}") ? Integer.parseInt(qty) : 0;
        List<Map<String, Object>> links = new ArrayList<>();
        for (CompensateRelatedOrderAdapter.RelatedOrderItem item : mOrders) {
            if (item.selected) {
                Map<String, Object> link = new HashMap<>();
                link.put("orderNo", item.orderNo);
                link.put("linkedQty", Math.min(left, item.availableQty));
                left -= Math.min(left, item.availableQty);
                links.add(link);
            }
        }
        // Null when no spec unit is picked, the quantity is blank, or no order is selected. A
        // non-numeric quantity still passes this check.
        if (TextUtils.isEmpty(selSpecUnit) || TextUtils.isEmpty(qty) || links.isEmpty()) {
            return null;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("goodsId", goodsId);
        param.put("ruleType", ruleType);
        param.put("specUnit", selSpecUnit);
        // applyQty is sent as the trimmed text, not the parsed number.
        param.put("applyQty", qty);
        param.put("productionDate", et_production_date.getText().toString().trim());
        param.put("orderLinks", links);
        // Only a resubmit carries a claim number, which is what ties the request to the earlier
        // claim.
        if (!TextUtils.isEmpty(claimNo)) {
            param.put("claimNo", claimNo);
        }
        return param;
    }

    private void calAmount() {
        mPresenter.calGoodsAmount(buildParam());
    }

    private void submit() {
        // Checks the spec unit and the quantity in that order and stops at the first that is
        // missing, toasting that one.
        if (TextUtils.isEmpty(selSpecUnit)) {
            toast("请选择过期规格");
            return;
        }
        if (TextUtils.isEmpty(et_apply_qty.getText().toString().trim())) {
            toast("请输入申请数量");
            return;
        }
        mPresenter.submitApply(buildParam());
    }

    @Override
    public void getGoodsInfoBack(CompensateApplyGoodsInfoBean body) {
        if (body == null) {
            return;
        }
        mGoodsInfo = body;
        ImageLoadUtils.loadNetImageGlide(body.goodsImage, iv_goods);
        tv_goods_name.setText(body.goodsName);
        tv_spec.setText(body.specification);
        if (!TextUtils.isEmpty(body.ruleTypeName)) {
            tv_rule_type.setText(body.ruleTypeName);
        }
        // Picks the unit automatically only when the list has exactly one entry and none came in
        // with the intent.
        if (selSpecUnit == null && body.specUnitList != null && body.specUnitList.size() == 1) {
            selSpecUnit = body.specUnitList.get(0).specUnit;
        }
        showSpecUnits();
    }

    @Override
    public void getOverdueClaimQuotaBack(CompensateCurrentBean body) {
        if (body == null || body.quotaList == null) {
            return;
        }
        for (CompensateCurrentBean.QuotaListDTO quota : body.quotaList) {
            // Each quota whose rule type matches writes the label, so the last match wins. When
            // none match, the label is left as it was.
            if (quota.ruleType == ruleType) {
                tv_quota.setText("可用额度：¥" + PriceUtil.changeF2Y((long) quota.availableAmount));
            }
        }
    }

    @Override
    public void getLinkableOrdersBack(List<CompensateLinkableOrderBean> body) {
        // The old orders are dropped first, so a null answer leaves the list empty.
        mOrders.clear();
        if (body != null) {
            for (CompensateLinkableOrderBean order : body) {
                // Every reloaded order starts unselected.
                mOrders.add(new CompensateRelatedOrderAdapter.RelatedOrderItem(order.orderNo, order.orderTime,
                        order.availableQty, order.cartonNum, "可申请" + order.availableQty + "件", false));
            }
        }
        mOrderAdapter.notifyDataSetChanged();
        // Clears the estimate, because none of the new orders are selected yet.
        tv_expect_amount.setText("");
    }

    @Override
    public void getGoodsAmountBack(CompensateGoodsAmountBean body) {
        if (body == null) {
            return;
        }
        tv_expect_amount.setText("预计可补偿：¥" + PriceUtil.changeF2Y(body.expectCompAmount));
    }

    @Override
    public void submitApplyBack(CompensateApplySubmitBean body) {
        // A null body counts as a failure.
        if (body != null && body.success) {
            ToastUtils.showShortToast("提交成功");
            // Posts the new claim number under COMPENSATE_APPLY_REFRESH so observers of that key
            // can react; the value may be empty.
            LiveDataBus.get().with(LiveDataConfig.COMPENSATE_APPLY_REFRESH).postValue(body.claimNo);
            if (!TextUtils.isEmpty(body.claimNo)) {
                // The detail screen opens only when a claim number came back, but this screen
                // finishes either way.
                CompensateDetail2Activity.startAc(this, body.claimNo);
            }
            finish();
        } else {
            ToastUtils.showShortToast("提交失败");
        }
    }

    @Override
    public void updateOrderInfo() {
        // Reloads the orders with the current production date, which also clears the selections
        // and the estimate.
        queryOrders();
    }
}
