/*
 * Shows the detail of one compensation claim, identified by a claim number. startAc puts the
 * number in the launching intent. addOnListener reads it back, creates the presenter and asks it
 * for the detail. The presenter hands the result to getOverdueClaimDetailBack, which stores it and
 * fills the status header, goods, voucher photos, amounts and related orders in turn. A
 * "compensate_apply_refresh" event on LiveDataBus repeats the request, so the page rebinds in
 * place, and text helpers replace empty values with "--" while amount strings are parsed to long,
 * with 0 for anything unparsable, before formatting.
 */
package com.bellavan.pinpianyi.view.compensation2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.OnLineUtils;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateDetailBean;
import com.bellavan.pinpianyi.view.compensation2.presenter.CompensateDetailPresenter;
import com.bellavan.pinpianyi.view.compensation2.presenter.CompensateDetailView;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class CompensateDetail2Activity extends BaseActivity implements CompensateDetailView {

    /**
     * Placeholder shown wherever a text value is null or empty; if it reaches parseLong it fails
     * to parse and yields 0.
     */
    private static final String DEFAULT_TEXT = "--";
    private static final String DEFAULT_SOURCE_TYPE = "过期赔";
    /**
     * Status codes compared against the bean's status; 1 and 2 share one label and color, and 4 is
     * the only status that can show the resubmit button.
     */
    private static final int STATUS_PENDING_BDM = 1;
    private static final int STATUS_PENDING_SERVICE = 2;
    private static final int STATUS_PAID = 3;
    private static final int STATUS_REJECTED = 4;

    CompensateDetailPresenter compensateDetailPresenter;
    String claimNo;

    private TextView tvTopStatus;
    private TextView tvTopDesc;
    private TextView tvTopTag;
    private TextView tvAmount;
    private TextView tvApplyTime;
    private TextView tvApplyMethod;
    private TextView tvApplyCode;
    private TextView tvGoodsName;
    private TextView tvGoodsSpec;
    private TextView tvGoodsTag;
    private TextView tvGoodsExpireSpec;
    private ImageView ivGoods;
    private ImageView ivGoodsPhotoOne;
    private ImageView ivGoodsPhotoTwo;
    private ImageView ivProductionPhoto;
    private ImageView ivValidityPhoto;
    private TextView tvExpiredStatus;
    private TextView tvApplyCount;
    private TextView tvRelatedOrderCount;
    private TextView tvApplyAmount;
    private TextView tvRemainAmount;
    private TextView tvPredictAmount;
    private TextView tvPredictStatus;
    private ImageView ivExpand;
    private LinearLayout llRelatedOrders;
    private TextView tvProductionDate;
    private TextView tvShelfLife;
    private TextView tvExpiredDaysValue;
    private TextView tvContactService;
    private TextView tvResubmit;
    /**
     * Survives refreshes: bindOrderLinks rebuilds the rows but reuses this flag, so an expanded
     * list stays expanded after a reload.
     */
    private boolean relatedExpanded = false;
    /**
     * Last bean received; read by the resubmit click and by isInApplyRange, and null until the
     * first response arrives.
     */
    private CompensateDetailBean currentDetailBean;

    /**
     * Callers must pass the claim number here; without it refreshPage never issues a request and
     * the page stays unfilled.
     */
    public static void startAc(Context context, String claimNo) {
        Intent intent = new Intent(context, CompensateDetail2Activity.class);
        intent.putExtra("claimNo", claimNo);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_compensate_detail2);
        ButterKnife.bind(this);
        setShownTitle("赔付详情");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void processData() {
    }

    @Override
    protected void findId() {
        tvTopStatus = findViewById(R.id.tv_top_status);
        tvTopDesc = findViewById(R.id.tv_top_desc);
        tvTopTag = findViewById(R.id.tv_top_tag);
        tvAmount = findViewById(R.id.tv_amount);
        tvApplyTime = findViewById(R.id.tv_apply_time);
        tvApplyMethod = findViewById(R.id.tv_apply_method);
        tvApplyCode = findViewById(R.id.tv_apply_code);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvGoodsSpec = findViewById(R.id.tv_goods_spec);
        tvGoodsTag = findViewById(R.id.tv_goods_tag);
        tvGoodsExpireSpec = findViewById(R.id.tv_goods_expire_spec);
        ivGoods = findViewById(R.id.iv_goods);
        ivGoodsPhotoOne = findViewById(R.id.iv_goods_photo_one);
        ivGoodsPhotoTwo = findViewById(R.id.iv_goods_photo_two);
        ivProductionPhoto = findViewById(R.id.iv_production_photo);
        ivValidityPhoto = findViewById(R.id.iv_validity_photo);
        tvExpiredStatus = findViewById(R.id.tv_expired_status);
        tvApplyCount = findViewById(R.id.tv_apply_count);
        tvRelatedOrderCount = findViewById(R.id.tv_related_order_count);
        tvApplyAmount = findViewById(R.id.tv_apply_amount);
        tvRemainAmount = findViewById(R.id.tv_remain_amount);
        tvPredictAmount = findViewById(R.id.tv_predict_amount);
        tvPredictStatus = findViewById(R.id.tv_predict_status);
        ivExpand = findViewById(R.id.iv_expand);
        llRelatedOrders = findViewById(R.id.ll_related_orders);
        tvProductionDate = findViewById(R.id.tv_production_date);
        tvShelfLife = findViewById(R.id.tv_shelf_life);
        tvExpiredDaysValue = findViewById(R.id.tv_expired_days_value);
        tvContactService = findViewById(R.id.tv_contact_service);
        tvResubmit = findViewById(R.id.tv_resubmit);
        // The same toggle row is looked up again in bindOrderLinks to hide it when there are no
        // orders.
        findViewById(R.id.ll_related_toggle).setOnClickListener(v -> toggleRelatedOrders());
        tvContactService.setOnClickListener(v -> OnLineUtils.jumpToOnLineService(this, v));
        // Passes the bean current at click time, which is null if the button is clicked before the
        // first response.
        tvResubmit.setOnClickListener(v -> CompensateApplyActivity.startAc(this, currentDetailBean));
    }

    private void toggleRelatedOrders() {
        relatedExpanded = !relatedExpanded;
        updateRelatedOrdersState();
    }

    /**
     * Applies the flag to both the list and the arrow icon so the two never disagree.
     */
    private void updateRelatedOrdersState() {
        llRelatedOrders.setVisibility(relatedExpanded ? View.VISIBLE : View.GONE);
        ivExpand.setImageResource(relatedExpanded ? R.drawable.ic_down_3 : R.drawable.ic_down_3_up);
    }

    @Override
    protected void addOnListener() {
        // Claim number and presenter are set up before the first refreshPage, which checks both
        // and does nothing if either is missing.
        claimNo = getIntent().getStringExtra("claimNo");
        compensateDetailPresenter = new CompensateDetailPresenter(this);
        refreshPage();
        // The observer is bound to this activity's lifecycle; each event reloads the same claim
        // number.
        LiveDataBus.get().with("compensate_apply_refresh").observe(this, value -> refreshPage());
    }

    @Override
    public void getOverdueClaimDetailBack(CompensateDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        // Stored before binding because isInApplyRange, called from bindGoodsInfo, reads the
        // expire-day limit from this field; binding first would use the previous bean or a limit
        // of 0.
        currentDetailBean = detailBean;
        bindTopInfo(detailBean);
        bindGoodsInfo(detailBean.goods);
        bindVoucherInfo(detailBean);
        bindAmountInfo(detailBean);
        bindOrderLinks(detailBean.orderLinks);
    }

    private void refreshPage() {
        if (compensateDetailPresenter != null && !TextUtils.isEmpty(claimNo)) {
            compensateDetailPresenter.getOverdueClaimDetail(claimNo);
        }
    }

    private void bindTopInfo(CompensateDetailBean detailBean) {
        int status = detailBean.status;
        tvTopStatus.setText(getStatusText(detailBean));
        String topDesc = getTopDesc(detailBean);
        tvTopDesc.setText(topDesc);
        // Hidden when getTopDesc returns null or empty, for example a rejected claim with no
        // reason text.
        tvTopDesc.setVisibility(TextUtils.isEmpty(topDesc) ? View.GONE : View.VISIBLE);
        tvTopTag.setText(DEFAULT_SOURCE_TYPE);
        // Pending statuses 1 and 2 get one color, paid gets another, and rejected or any unknown
        // status a third.
        if (status == STATUS_PENDING_BDM || status == STATUS_PENDING_SERVICE) {
            tvTopStatus.setTextColor(0xFFFB8C25);
        } else if (status == STATUS_PAID) {
            tvTopStatus.setTextColor(0xFF7CCB44);
        } else {
            tvTopStatus.setTextColor(0xFF323233);
        }
        String amount = getTopCompAmount(detailBean);
        tvAmount.setText(formatAmount(amount));
        tvApplyTime.setText(safeText(detailBean.submitTime));
        tvApplyMethod.setText(safeText(detailBean.sourceTypeDesc));
        tvApplyCode.setText(safeText(detailBean.claimNo));
        // Shown only when the claim is rejected and the bean allows resubmission; any other status
        // hides it.
        tvResubmit.setVisibility(status == STATUS_REJECTED && detailBean.canResubmit ? View.VISIBLE : View.GONE);
    }

    /**
     * On a null goods object every goods field keeps its previous text, including the range tag,
     * which compares expireDays against the bean's day limit.
     */
    private void bindGoodsInfo(CompensateDetailBean.GoodsDTO goods) {
        if (goods == null) {
            return;
        }
        tvGoodsName.setText(safeText(goods.goodsName));
        tvGoodsSpec.setText(safeText(goods.specification));
        tvGoodsTag.setText(getRuleTypeName(goods.ruleType));
        tvGoodsExpireSpec.setText(buildExpireSpecText(goods.specUnit));
        ImageLoadUtils.loadNetImageGlide(goods.goodsImage, ivGoods, R.drawable.ic_default_goods_pic);
        tvProductionDate.setText(safeText(goods.productionDate));
        tvShelfLife.setText(TextUtils.isEmpty(goods.shelfLifeDays) ? DEFAULT_TEXT : goods.shelfLifeDays + " 天");
        tvExpiredDaysValue.setText(TextUtils.isEmpty(goods.expireDays) ? DEFAULT_TEXT : goods.expireDays + "天");
        tvApplyCount.setText(buildQtyText(goods.applyQty, goods.specUnit));
        tvApplyAmount.setText(formatAmount(goods.applyAmount));
        boolean applyInRange = isInApplyRange(goods.expireDays);
        applyRangeStatus(tvExpiredStatus, applyInRange);
    }

    /**
     * Sorts vouchers by voucherType: type "1" collects goods photos, of which only the first two
     * are shown, while for "2" and "3" a later entry overwrites an earlier one, so the last one
     * wins. Null entries, entries without a URL and unknown types are skipped, and each of the
     * four image views is hidden when it gets no URL.
     */
    private void bindVoucherInfo(CompensateDetailBean detailBean) {
        List<String> goodsVouchers = new ArrayList<>();
        String productionVoucher = null;
        String validityVoucher = null;
        if (detailBean.vouchers != null) {
            for (CompensateDetailBean.VouchersDTO voucher : detailBean.vouchers) {
                if (voucher == null || TextUtils.isEmpty(voucher.fileUrl)) {
                    continue;
                }
                if ("1".equals(voucher.voucherType)) {
                    goodsVouchers.add(voucher.fileUrl);
                } else if ("2".equals(voucher.voucherType)) {
                    productionVoucher = voucher.fileUrl;
                } else if ("3".equals(voucher.voucherType)) {
                    validityVoucher = voucher.fileUrl;
                }
            }
        }
        bindVoucherImage(ivGoodsPhotoOne, goodsVouchers.size() > 0 ? goodsVouchers.get(0) : null);
        bindVoucherImage(ivGoodsPhotoTwo, goodsVouchers.size() > 1 ? goodsVouchers.get(1) : null);
        bindVoucherImage(ivProductionPhoto, productionVoucher);
        bindVoucherImage(ivValidityPhoto, validityVoucher);
    }

    private void bindAmountInfo(CompensateDetailBean detailBean) {
        tvRemainAmount.setText(formatAmount(detailBean.remainingCompAmount));
        tvPredictAmount.setText(formatAmount(detailBean.expectCompAmount));
        // Compares the amount shown at the top with the expected amount, as traced in
        // isApplyAmountInRange.
        boolean amountInRange = isApplyAmountInRange(detailBean);
        applyRangeStatus(tvPredictStatus, amountInRange);
    }

    private void bindOrderLinks(List<CompensateDetailBean.OrderLinksDTO> orderLinks) {
        // Old rows are removed first so a refresh does not append duplicates.
        llRelatedOrders.removeAllViews();
        int orderCount = orderLinks == null ? 0 : orderLinks.size();
        tvRelatedOrderCount.setText(orderCount + "笔订单");
        findViewById(R.id.ll_related_toggle).setVisibility(orderCount > 0 ? View.VISIBLE : View.GONE);
        // For example, 3 links give "3笔订单", while a null list counts as 0 and hides the toggle,
        // arrow and list.
        llRelatedOrders.setVisibility(orderCount > 0 && relatedExpanded ? View.VISIBLE : View.GONE);
        ivExpand.setVisibility(orderCount > 0 ? View.VISIBLE : View.GONE);
        if (orderCount <= 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < orderLinks.size(); i++) {
            CompensateDetailBean.OrderLinksDTO orderLink = orderLinks.get(i);
            View orderView = inflater.inflate(R.layout.item_compensate_detail_related_order, llRelatedOrders, false);
            TextView tvOrderNo = orderView.findViewById(R.id.tv_order_no);
            TextView tvOrderQty = orderView.findViewById(R.id.tv_order_qty);
            TextView tvOrderTime = orderView.findViewById(R.id.tv_order_time);
            tvOrderNo.setText("订单编号：" + safeText(orderLink.orderNo));
            tvOrderQty.setText(buildQtyText(orderLink.linkedQty, ""));
            tvOrderTime.setText("下单时间：" + safeText(orderLink.orderTime));
            // The cast holds because inflating with llRelatedOrders as parent, without attaching,
            // gives the view LinearLayout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) orderView.getLayoutParams();
            // Only rows after the first get a 10 dp top gap, so spacing sits between rows and not
            // above the first.
            if (i > 0) {
                params.topMargin = dp2px(10);
            }
            orderView.setLayoutParams(params);
            llRelatedOrders.addView(orderView);
        }
    }

    /**
     * Hides the view on an empty URL without clearing its drawable; the image is loaded only when
     * a URL exists.
     */
    private void bindVoucherImage(ImageView imageView, String url) {
        imageView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtils.loadNetImageGlide(url, imageView, R.drawable.ic_default_goods_pic);
        }
    }

    /**
     * Known statuses map to fixed labels; any other code falls back to the server's statusDesc, or
     * "--" if that is empty.
     */
    private String getStatusText(CompensateDetailBean detailBean) {
        if (detailBean.status == STATUS_PENDING_BDM || detailBean.status == STATUS_PENDING_SERVICE) {
            return "审核中";
        }
        if (detailBean.status == STATUS_PAID) {
            return "已赔付";
        }
        if (detailBean.status == STATUS_REJECTED) {
            return "已拒绝";
        }
        return safeText(detailBean.statusDesc);
    }

    /**
     * Rejected claims show the reason with a prefix, or "" when there is none. Paid claims join
     * tip and remark when both exist, so tip "A" and remark "B" give "A，其他说明：B", else whichever
     * one is non-empty, else "". Any other status returns statusTip as is, which may be null.
     */
    private String getTopDesc(CompensateDetailBean detailBean) {
        if (detailBean.status == STATUS_REJECTED) {
            return TextUtils.isEmpty(detailBean.rejectReasonText)
                    ? ""
                    : "拒绝原因：" + detailBean.rejectReasonText;
        }
        if (detailBean.status == STATUS_PAID) {
            if (!TextUtils.isEmpty(detailBean.statusTip) && !TextUtils.isEmpty(detailBean.remark)) {
                return detailBean.statusTip + "，其他说明：" + detailBean.remark;
            }
            return firstNonEmptyAllowEmpty(detailBean.statusTip, detailBean.remark);
        }
        return detailBean.statusTip;
    }

    /**
     * True only for a parsed day count from 1 up to the limit taken from currentDetailBean and
     * clamped to at least 0: expireDays "5" with limit 7 is in range, "0" or "8" is not, and a
     * missing limit puts every value out of range. Non-numeric text also gives false.
     */
    private boolean isInApplyRange(String expireDays) {
        if (TextUtils.isEmpty(expireDays)) {
            return false;
        }
        try {
            int days = Integer.parseInt(expireDays);
            int limit = Math.max(0, currentDetailBean == null || currentDetailBean.expireDayLimit == null
                    ? 0
                    : currentDetailBean.expireDayLimit);
            return days > 0 && days <= limit;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Compares parsed amounts from getTopCompAmount and expectCompAmount: a paid claim with actual
     * "800" and expected "1000" gives true, while for other statuses both sides come from
     * expectCompAmount. Empty or unparsable values count as 0.
     */
    private boolean isApplyAmountInRange(CompensateDetailBean detailBean) {
        if (detailBean == null) {
            return false;
        }
        long applyAmount = parseLong(getTopCompAmount(detailBean));
        long expectAmount = parseLong(detailBean.expectCompAmount);
        return applyAmount <= expectAmount;
    }

    /**
     * Paid claims prefer the actual amount and fall back to the expected one, then "--"; other
     * statuses use the expected amount directly, possibly null.
     */
    private String getTopCompAmount(CompensateDetailBean detailBean) {
        if (detailBean == null) {
            return DEFAULT_TEXT;
        }
        if (detailBean.status == STATUS_PAID) {
            return firstNonEmpty(detailBean.actualCompAmount, detailBean.expectCompAmount);
        }
        return detailBean.expectCompAmount;
    }

    /**
     * The null check lets callers pass a view that may be absent from the layout.
     */
    private void applyRangeStatus(TextView textView, boolean inRange) {
        if (textView == null) {
            return;
        }
        textView.setText(inRange ? "符合可申请范围" : "已超出可申请范围！");
        textView.setBackgroundResource(inRange ? R.drawable.bg_apply_success_tag : R.drawable.bg_apply_warn_tag);
        textView.setTextColor(inRange ? 0xFF67C23A : 0xFFFF6B57);
    }

    /**
     * Appends the unit only when given, so "3" and "箱" give "3箱"; order rows pass "" to get the
     * bare number. An empty quantity gives "--".
     */
    private String buildQtyText(String qty, String specUnit) {
        if (TextUtils.isEmpty(qty)) {
            return DEFAULT_TEXT;
        }
        return qty + (TextUtils.isEmpty(specUnit) ? "" : specUnit);
    }

    /**
     * An empty unit gives "--" rather than a sentence missing its unit.
     */
    private String buildExpireSpecText(String specUnit) {
        if (TextUtils.isEmpty(specUnit)) {
            return DEFAULT_TEXT;
        }
        return "整" + specUnit + "过期";
    }

    /**
     * Null, empty or non-numeric input becomes 0 and is still formatted, so an amount never shows
     * as "--".
     */
    private String formatAmount(String amount) {
        long amountValue = parseLong(amount);
        return "¥" + PriceUtil.changeF2Y(amountValue);
    }

    /**
     * Never throws: empty or unparsable text, including "--", returns 0.
     */
    private long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private String safeText(String value) {
        return TextUtils.isEmpty(value) ? DEFAULT_TEXT : value;
    }

    /**
     * Differs from firstNonEmptyAllowEmpty only in the fallback, "--" here and "" there;
     * getTopDesc uses "" so the description view can be hidden.
     */
    private String firstNonEmpty(String... values) {
        if (values == null) {
            return DEFAULT_TEXT;
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return DEFAULT_TEXT;
    }

    private String firstNonEmptyAllowEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25 + 0.5 = 26.75, truncated to 26.
     */
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Codes 1 and 2 get class labels, the same codes the goods adapter filters on; anything else
     * gives "--".
     */
    private String getRuleTypeName(int ruleType) {
        if (ruleType == 1) {
            return "A类";
        }
        if (ruleType == 2) {
            return "B类";
        }
        return DEFAULT_TEXT;
    }
}
