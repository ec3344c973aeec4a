/*
 * A bottom-anchored dialog that lets the user pick a quantity of one goods item, either a plain
 * item or a combo set, and add it to the cart. The caller builds it with newInstance, registers an
 * OnBuyGoodsClickListener and shows it. onCreateView styles the dialog window, binds the views and
 * then fills either the combo section or the ordinary section. Each of those sections sets the
 * min/max bounds that the quantity buttons, the text watcher and the final check all read. On
 * confirm, addGoodsToCar validates the count, sends tracking events, writes the count into the
 * shared NewGoodsList, passes that object to the listener and dismisses.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.ComboGoodsBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.umeng.UMengClickEvent;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.alromex.burying.bean.BuryingEntity;
import com.alromex.burying.utils.PageEventUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:加入购物车pop
 */
public class BuyGoodsPop extends DialogFragment {
    /**
     * Bundle key under which saved child-fragment state is stored; it is stripped from both
     * incoming and outgoing bundles while clearFragmentsTag returns true.
     */
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    LinearLayout ll_ordinary;
    private View mView;
    LinearLayout ll_ordinary_info, ll_combo_info;
    ImageView iv_close, iv_goods_pic, iv_reduce_goods, iv_add_goods;
    TextView tv_goods_name, tv_goods_specification, tv_sales_price, tv_cross_price, tv_sales_info, tv_stock, tv_add_goods,
            tv_combo_des, tv_combo_price, tv_discount_money, tv_cross_price2, tv_combo_stock;
    TagFlowLayout tf_sales_flag;
    EditText et_buy_count;
    NewGoodsList mNewGoodsList;
    //标签集合
    List<String> serLabel = new ArrayList<>();
    TagAdapter tflAdapter;
    BaseQuickAdapter mAdapter;
    MaxHeightRecyclerView rv_combo_goods;
    /**
     * Quantity bounds, zero until initCombView (1 and the combo limit) or initOrdinary (the item's
     * min/max) runs.
     */
    int maxValues, minValues;
    OnBuyGoodsClickListener mBuyGoodsClickListener;

    /**
     * The goods object is kept by reference, not put into arguments. After the system recreates
     * the fragment, mNewGoodsList is null and onCreateView dismisses the dialog.
     */
    public static BuyGoodsPop newInstance(NewGoodsList goodsList) {
        BuyGoodsPop fragment1 = new BuyGoodsPop();
        fragment1.mNewGoodsList = goodsList;
        return fragment1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (clearFragmentsTag()) {
                savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            if (clearFragmentsTag()) {
                outState.remove(BUNDLE_FRAGMENTS_KEY);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null means no view is built, so none of the window setup or binding below
        // runs.
        if (mNewGoodsList == null) {
            dismissAllowingStateLoss();
            return null;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window becomes full width and content height, pinned to the bottom, with zero decor
        // padding so the layout reaches the screen edges.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        lp.gravity = Gravity.BOTTOM;
        //dialog动画
        lp.windowAnimations = R.style.timepopwindow_anim_style;
        dialogWindow.setAttributes((lp));
        // An empty ColorDrawable is transparent, replacing the default dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        //dialog的布局
        mView = inflater.inflate(R.layout.item_bug_goods_pop, null);
        initView();
        // Type "03" selects the combo layout; a null or any other type falls to the ordinary
        // layout.
        if (mNewGoodsList.promotionsType != null && mNewGoodsList.promotionsType.equals("03")) {
            //组合商品
            initCombView();
        } else {
            initOrdinary();
        }
        return mView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private void initView() {
        ll_ordinary = mView.findViewById(R.id.ll_ordinary);
        iv_close = mView.findViewById(R.id.iv_close);
        iv_goods_pic = mView.findViewById(R.id.iv_goods_pic);
        tv_goods_name = mView.findViewById(R.id.tv_goods_name);
        tv_goods_specification = mView.findViewById(R.id.tv_goods_specification);
        tv_sales_price = mView.findViewById(R.id.tv_sales_price);
        tv_cross_price = mView.findViewById(R.id.tv_cross_price);
        tv_sales_info = mView.findViewById(R.id.tv_sales_info);
        tf_sales_flag = mView.findViewById(R.id.tf_sales_flag);
        tv_stock = mView.findViewById(R.id.tv_stock);
        iv_reduce_goods = mView.findViewById(R.id.iv_reduce_goods);
        et_buy_count = mView.findViewById(R.id.et_buy_count);
        iv_add_goods = mView.findViewById(R.id.iv_add_goods);
        tv_add_goods = mView.findViewById(R.id.tv_add_goods);
        tv_combo_des = mView.findViewById(R.id.tv_combo_des);
        ll_ordinary_info = mView.findViewById(R.id.ll_ordinary_info);
        ll_combo_info = mView.findViewById(R.id.ll_combo_info);
        tv_combo_price = mView.findViewById(R.id.tv_combo_price);
        tv_discount_money = mView.findViewById(R.id.tv_discount_money);
        tv_cross_price2 = mView.findViewById(R.id.tv_cross_price2);
        tv_combo_stock = mView.findViewById(R.id.tv_combo_stock);
        rv_combo_goods = mView.findViewById(R.id.rv_combo_goods);
        rv_combo_goods.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows show picture, name and "x" plus quantity for each combo goods; the list is filled
        // only by initCombView.
        mAdapter = new BaseQuickAdapter<ComboGoodsBean, BaseViewHolder>(R.layout.item_special_goods_info2) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, ComboGoodsBean item) {
                ImageView iv_image = helper.getView(R.id.iv_image);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_num = helper.getView(R.id.tv_num);
                ImageLoadUtils.loadNetImageGlide(item.picUrl, iv_image);
                tv_name.setText(item.goodsName);
                tv_num.setText("x" + item.goodsNumber);
            }
        };
        rv_combo_goods.setAdapter(mAdapter);
        iv_close.setOnClickListener(v -> dismissAllowingStateLoss());
        //加入购物车
        tv_add_goods.setOnClickListener(v -> {
            // With no listener registered, the button does nothing: no validation, tracking or
            // dismissal happens.
            if (mBuyGoodsClickListener != null) addGoodsToCar();
        });
        //减商品
        iv_reduce_goods.setOnClickListener(v -> reduce());
        //增商品
        iv_add_goods.setOnClickListener(v -> addGoods());
        //输入框超过购买限制
        et_buy_count.addTextChangedListener(mWatcher);

    }

    /**
     * Checks run in order: empty, below min, above max, then multiple of the step. For example,
     * with step 3, min 3 and max 30, an entry of 10 passes the bounds, but 10 % 3 = 1, so the
     * field is reset to 3 and a toast shown. A step of 0 is treated as 1, so any count passes.
     */
    private void addGoodsToCar() {
        String countStr = et_buy_count.getText().toString().trim();
        if (TextUtils.isEmpty(countStr)) {
            ToastUtils2.showToast("请输入商品数量");
            return;
        }
        int buyNum = Integer.parseInt(countStr);
        //选中的商品数量 如果小于最小购买数 提示不能小于最小购买数
        if (buyNum < minValues) {
            ToastUtils2.showToast("添加的商品不能少于最小购买量" + minValues + mNewGoodsList.goodsPacketUnit);
            return;
        }
        //选中的商品数量 如果大于最大购买数 提示不能大于最大购买数
        if (buyNum > maxValues) {
            ToastUtils2.showToast("添加的商品已经达到最大购买量" + maxValues + mNewGoodsList.goodsPacketUnit);
            return;
        }
        int num = mNewGoodsList.twofoldnessBuyCount == 0 ? 1 : mNewGoodsList.twofoldnessBuyCount;
        if (buyNum % num != 0) {
            et_buy_count.setText(minValues + "");
            ToastUtils2.showToast("该商品需要成" + mNewGoodsList.twofoldnessBuyCount + "倍购买");
            return;
        }
        //将商品ids赋值给商品bean
        if ("03".equals(mNewGoodsList.promotionsType) && mNewGoodsList.comboMeal != null) {
            List<String> goodsIds = new ArrayList<>();
            if (mNewGoodsList.comboMeal.comboGoods != null
                    && mNewGoodsList.comboMeal.comboGoods.size() != 0) {
                for (ComboGoodsBean item : mNewGoodsList.comboMeal.comboGoods) {
                    if (item.isSelecet || item.comboChoice == 1) {
                        goodsIds.add(item.goodsId);
                    }
                }
                mNewGoodsList.goodsIdList = goodsIds;
            }
            //组合购 点击加车埋点
            Map<String, Object> mapComb = new HashMap<>();
            mapComb.put("goodsCount", buyNum);
            mapComb.put("savePrice", mNewGoodsList.comboMeal.priceRangeText);
            mapComb.put("goodsId", mNewGoodsList.comboMeal.comboId + "");
            mapComb.put("comboPrice", mNewGoodsList.comboMeal.priceRangeText);
            List<HashMap> comboGoodsBeans = new ArrayList<>();
            for (ComboGoodsBean cg : mNewGoodsList.comboMeal.comboGoods) {
                Map<String, Object> mapItem = new HashMap<>();
                mapItem.put("goodsCount", cg.goodsNumber);
                mapItem.put("goodsPrice", cg.sellPrice);
                mapItem.put("goodsId", cg.goodsId);
                mapItem.put("requiredGoods", cg.isSelecet ? 1 : 0);
                comboGoodsBeans.add((HashMap) mapItem);
            }
            mapComb.put("comboGoods", comboGoodsBeans);
            // The page tracking id is looked up by combo id and refId; it is null when no entity
            // matches.
            BuryingEntity mBuryingEntity = PageEventUtils.getCurrentGoodsBury(mNewGoodsList.comboMeal.comboId, mNewGoodsList.refId);
            String pageBurId = mBuryingEntity != null ? mBuryingEntity.getPrimaryKey() : null;
            PageEventUtils.specialEvent(3007, pageBurId, mapComb);
        } else {
            //添加购物车埋点
            Map<String, Object> map = new HashMap<>();
            map.put("goodsId", mNewGoodsList.goodsId);
            map.put("goodsCount", buyNum);
            map.put("preGoods", mNewGoodsList.preGoods);
            map.put("type", mNewGoodsList.goodsType);
            map.put("crossOutPrice", mNewGoodsList.crossOutPrice);
            map.put("sellPrice", mNewGoodsList.sellPrice);
            BuryingEntity mBuryingEntity = PageEventUtils.getCurrentGoodsBury(mNewGoodsList.goodsId, mNewGoodsList.refId);
            String pageBurId = mBuryingEntity != null ? mBuryingEntity.getPrimaryKey() : null;
            PageEventUtils.specialEvent(9004, pageBurId, map);
        }

        //记录购物车商品数量
        mNewGoodsList.carCount = buyNum;
        mBuyGoodsClickListener.addGoods(mNewGoodsList);
        //加入购物车后关闭弹窗
        dismissAllowingStateLoss();

        //友盟埋点
        UMengClickEvent.onClickEvent("button_add_to_cart", mNewGoodsList.goodsId+"");
    }

    /**
     * Steps down by twofoldnessBuyCount (or 1 when it is 0), with an empty field counting as 0,
     * and clamps at min. For example, with min 2, step 2 and field 3, the result is 1, which is
     * raised to 2 with a toast.
     */
    private void reduce() {
        int buyCount = TextUtils.isEmpty(et_buy_count.getText().toString()) ? 0 : Integer.valueOf(et_buy_count.getText().toString());
        buyCount = buyCount - (mNewGoodsList.twofoldnessBuyCount == 0 ? 1 : mNewGoodsList.twofoldnessBuyCount);
        //如果小于最小购买数 提示不能小于最小购买数
        if (buyCount < minValues) {
            buyCount = minValues;
            ToastUtils2.showToast("商品已经达到最小购买量" + minValues + mNewGoodsList.goodsPacketUnit);
        }
        et_buy_count.setText(buyCount + "");
    }

    /**
     * Steps up by the same amount and clamps at max. For example, with max 10, step 4 and field 8,
     * the result is 12, which becomes 10 with a toast. Combos report the unit "套", and others use
     * the packet unit.
     */
    private void addGoods() {
        int buyCount = TextUtils.isEmpty(et_buy_count.getText().toString()) ? 0 : Integer.valueOf(et_buy_count.getText().toString());
        buyCount = buyCount + (mNewGoodsList.twofoldnessBuyCount == 0 ? 1 : mNewGoodsList.twofoldnessBuyCount);
        if (buyCount > maxValues) {
            buyCount = maxValues;
            String unit = "03".equals(mNewGoodsList.promotionsType) ? "套" : mNewGoodsList.goodsPacketUnit;
            ToastUtils2.showToast("添加的商品已经达到最大购买量" + maxValues + unit);
        }
        et_buy_count.setText(buyCount + "");
    }

    /**
     * Fires on every edit, including setText calls from the buttons and init methods; empty text
     * is read as 0.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String valuse = s.toString();
            if (TextUtils.isEmpty(valuse)) {
                valuse = "0";
            }
            overLimitBug(Integer.valueOf(valuse));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Only values above max are corrected. The setText re-enters the watcher, which then sees max
     * and stops. Values below min are left for addGoodsToCar to reject.
     */
    private void overLimitBug(int valuse) {
        if (valuse > maxValues) {
            et_buy_count.setText(maxValues + "");
        }
    }

    /**
     * Combo path: min is fixed at 1 and max comes from the combo. The list shows selected or
     * required goods that are not sold out (goodsSellOut 0).
     */
    private void initCombView() {
        minValues = 1;
        maxValues = mNewGoodsList.comboMeal.maxBuyCount;
        ll_combo_info.setVisibility(View.VISIBLE);
        tv_combo_des.setVisibility(View.VISIBLE);
        tv_cross_price2.setVisibility(View.VISIBLE);
        ll_ordinary.setVisibility(View.GONE);
        List<ComboGoodsBean> newList = new ArrayList<>();
        for (ComboGoodsBean bean : mNewGoodsList.comboMeal.comboGoods) {
            if ((bean.isSelecet || bean.comboChoice == 1) && bean.goodsSellOut == 0) {
                newList.add(bean);
            }
        }
        mAdapter.setList(newList);
        //计算总钱与所有的价格
        calculationMoney();
        // Only comboType 1 shows the struck-through combo cross-out price; other types hide it.
        if (mNewGoodsList.comboMeal.comboType == 1) {
            //划线原价
            GlobalUtils.setAuditPassTest(tv_cross_price2, "¥" + PriceUtil.changeF2Y(mNewGoodsList.comboMeal.crossOutPrice));
            //中划线
            tv_cross_price2.setPaintFlags(tv_cross_price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_cross_price2.setVisibility(View.GONE);
        }
        tv_combo_stock.setText("库存" + mNewGoodsList.comboMeal.stockCount + "套 | 限购" + mNewGoodsList.comboMeal.maxBuyCount + "件");
        et_buy_count.setText(minValues + "");
    }

    /**
     * Sums amounts as longs and formats them through PriceUtil.changeF2Y. For example, item A
     * (comboPrice 500, sellPrice 600, number 2) and item B (comboPrice 0, sellPrice 300, number 1)
     * give comboMoney 1000 and allMoney 1500, so the saving is 500 before formatting. A
     * non-positive comboPrice adds nothing to the combo total, but its sellPrice still counts,
     * which widens the saving.
     */
    private void calculationMoney() {
        List<ComboGoodsBean> goodsBeans = mNewGoodsList.comboMeal.comboGoods;
        long comboMoney = 0;
        long allMoney = 0;
        for (int i = 0; i < goodsBeans.size(); i++) {
            ComboGoodsBean bean = goodsBeans.get(i);
            if (bean.isSelecet || bean.comboChoice == 1) {
                if (bean.comboPrice <= 0) {
                    comboMoney += 0;
                } else {
                    comboMoney += bean.comboPrice * bean.goodsNumber;
                }
                allMoney += bean.sellPrice * bean.goodsNumber;
            }
        }
        String combo = "¥" + PriceUtil.changeF2Y(comboMoney);
        String discount = PriceUtil.changeF2Y(allMoney - comboMoney);
        SpannableString spanString = new SpannableString(combo);
        RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
        // Shrinks only the first character, the "¥" sign, to 70% size.
        spanString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //组合购价格
        tv_combo_price.setText(spanString);
        //每套省金额
        tv_discount_money.setText("每套省:¥" + discount);
    }

    /**
     * Ordinary path: the bounds come straight from the item's minBuyCount and maxBuyCount.
     */
    private void initOrdinary() {
        minValues = mNewGoodsList.minBuyCount;
        maxValues = mNewGoodsList.maxBuyCount;
        ll_ordinary_info.setVisibility(View.VISIBLE);
        ll_combo_info.setVisibility(View.GONE);
        //商品图片
        ImageLoadUtils.loadNetImageGlide(mNewGoodsList.mainImageUrl, iv_goods_pic);
        //商品名字
        SellLabelUtils.setSellLabe(mNewGoodsList.sellLabel, mNewGoodsList.goodsName, tv_goods_name);
        //商品规格
        tv_goods_specification.setText(mNewGoodsList.specification);
        //销售价
        GlobalUtils.setAuditPassTest(tv_sales_price, mNewGoodsList.promotionsPriceTypeText + " ¥" + PriceUtil.changeF2Y(mNewGoodsList.sellPrice));
        //原价
        String price;
        // Type "00" shows the plain crossed-out price,
        // and every other type adds a group-price prefix.
        if ("00".equals(mNewGoodsList.promotionsType)) {
            price = "¥" + PriceUtil.changeF2Y(mNewGoodsList.crossOutPrice);
        } else {
            price = "拼单价¥" + PriceUtil.changeF2Y(mNewGoodsList.crossOutPrice);
        }
        GlobalUtils.setAuditPassTest(tv_cross_price, price);
        tv_cross_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //限购情况和月销量
        String sales;
        // Type "00" uses the server's limit text; other types build the limit from
        // promotionsLimitCount and the packet unit.
        if ("00".equals(mNewGoodsList.promotionsType)) {
            sales = mNewGoodsList.buyCountLimitText + " | " + mNewGoodsList.salesMonthCountText;
        } else {
            sales = "限购" + mNewGoodsList.promotionsLimitCount + mNewGoodsList.goodsPacketUnit + " | " + mNewGoodsList.salesMonthCountText;
        }

        tv_sales_info.setText(sales);
        //标签
        //将标签全部添加到集合里
        if (mNewGoodsList.serviceLabelList != null) {
            serLabel.addAll(mNewGoodsList.serviceLabelList);
        }
        if (!TextUtils.isEmpty(mNewGoodsList.promotionsUserLimitText)) {
            serLabel.add(mNewGoodsList.promotionsUserLimitText);
        }
        if (!TextUtils.isEmpty(mNewGoodsList.rebateAmountText)) {
            serLabel.add(mNewGoodsList.rebateAmountText);
        }
        if (!mNewGoodsList.useRedPacket) {
            serLabel.add("不可用红包");
        }
        if (serLabel.size() == 0) {
            tf_sales_flag.setVisibility(View.GONE);
        } else {
            tf_sales_flag.setVisibility(View.VISIBLE);
            tflAdapter = new TagAdapter<String>(serLabel) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_goods_flag, null);
                    if (mNewGoodsList.serviceLabelList != null && position < mNewGoodsList.serviceLabelList.size()) {
                        textView.setBackgroundResource(R.drawable.shape_circle_f5f9ff);
                        textView.setTextColor(0xff4e8dff);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_circle_fffbe8);
                        textView.setTextColor(0xffed6a0c);
                    }
                    textView.setText(o);
                    return textView;
                }
            };
            tf_sales_flag.setAdapter(tflAdapter);
        }
        //可售库存
        tv_stock.setText("可售" + mNewGoodsList.stockCount + mNewGoodsList.goodsPacketUnit);
        //起购数量
        et_buy_count.setText(minValues + "");
    }

    /**
     * Must be set before the add button is tapped, or that button does nothing.
     */
    public void setOnBuyGoodsClickListener(OnBuyGoodsClickListener listener) {
        mBuyGoodsClickListener = listener;
    }

    /**
     * Drops the listener, labels and goods object, and detaches the watcher before clearing the
     * field reference.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBuyGoodsClickListener != null) {
            mBuyGoodsClickListener = null;
        }
        if (serLabel != null) {
            serLabel.clear();
            serLabel = null;
        }
        if (mNewGoodsList != null) {
            mNewGoodsList = null;
        }
        if (et_buy_count != null) {
            et_buy_count.removeTextChangedListener(mWatcher);
            et_buy_count = null;
        }
    }

    /**
     * Hook that defaults to true; a subclass returning false keeps the saved child-fragment state
     * in both bundles.
     */
    protected boolean clearFragmentsTag() {
        return true;
    }

    /**
     * Receives the same NewGoodsList passed to newInstance, with carCount set and, for combos,
     * goodsIdList filled.
     */
    public interface OnBuyGoodsClickListener {
        void addGoods(NewGoodsList newGoodsList);
    }
}
