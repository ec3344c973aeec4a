/*
 * Shows a goods item's promotion options in a bottom-anchored dialog and lets the user change
 * quantities in the cart. setGoodsInfo rebuilds every row of ll_add_reduce from a NewGoodsList:
 * one main row, then one row per sub-goods entry. Add, reduce and typed-in changes go through
 * CarAddGoodsUtils. Their callbacks ask CarAddGoodsPresenter for fresh goods detail, and the
 * presenter's callbacks feed the result back into setGoodsInfo, so the rows are redrawn from
 * server data after each change. The shared ProgressDialog is shown before some of these requests
 * and dismissed when detail or an error comes back.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.loading.ProgressDialog;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.presenter.car.CarAddGoodsPresenter;
import com.bellavan.pinpianyi.presenter.car.ICarAddGoodsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, so the presenter reports cart results and goods detail back
 * through the overridden ICarAddGoodsView methods below.
 */
public class PromotionAddGoodsPop implements ICarAddGoodsView {
    private Context mContext;

    private View mView;

    /**
     * Progress indicator shared by every row's click handler and dismissed in opCarError and the
     * detail callbacks.
     */
    private ProgressDialog dialog;

    OnPopClickListener mOnPopClickListener;
    private LayoutInflater mInflater;
    ImageView iv_goods_img;
    TextView tv_goods_name, tv_special, tv_month_num, tv_ok;
    LinearLayout ll_add_reduce;
    TagFlowLayout tf_sales_flag;
    TagAdapter tflSalesFlagAdapter;
    private Dialog mPopupWindow;
    /**
     * Goods last bound by setGoodsInfo, used by the presenter callbacks to know which goodsId to
     * reload.
     */
    NewGoodsList mNewGoodsList;
    CarAddGoodsPresenter mCarAddGoodsPresenter;
    /**
     * Tag texts for tf_sales_flag, cleared and refilled on each setGoodsInfo call.
     */
    List<String> serLabel = new ArrayList<>();

    public PromotionAddGoodsPop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        dialog = new ProgressDialog(context);
        // initPop must run first because initView looks its widgets up inside the mView inflated
        // there.
        initPop();
        initView();
    }

    private void initView() {
        mCarAddGoodsPresenter = new CarAddGoodsPresenter(this);
        iv_goods_img = mView.findViewById(R.id.iv_goods_img);
        tv_goods_name = mView.findViewById(R.id.tv_goods_name);
        tv_special = mView.findViewById(R.id.tv_special);
        tv_month_num = mView.findViewById(R.id.tv_month_num);
        ll_add_reduce = mView.findViewById(R.id.ll_add_reduce);
        tf_sales_flag = mView.findViewById(R.id.tf_sales_flag);
        tv_ok = mView.findViewById(R.id.tv_ok);
        // Confirming only closes the dialog; the dismiss listener set in initPop then notifies
        // mOnPopClickListener.
        tv_ok.setOnClickListener(view -> dismiss());
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.item_promotion_add_goods_pop, null);
        mPopupWindow = new Dialog(mContext);
        mPopupWindow.setContentView(mView);
        // Transparent window background, full screen width and bottom gravity make the dialog a
        // full-width bottom sheet.
        mPopupWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mPopupWindow.setOnDismissListener(dialogInterface -> {
            if (mOnPopClickListener != null) {
                mOnPopClickListener.onDismiss();
            }
        });
        Window window = mPopupWindow.getWindow();// 获得对话框
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();// 设置宽度
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Each call removes all rows and inflates them again, so repeated calls from the detail
     * callbacks never stack duplicate rows.
     */
    public void setGoodsInfo(NewGoodsList goodsInfo) {
        mNewGoodsList = goodsInfo;
        ImageLoadUtils.loadNetImageGlide(goodsInfo.mainImageUrl, iv_goods_img, R.drawable.ic_default_goods_pic);
        tv_goods_name.setText(goodsInfo.goodsName);
        tv_special.setText(goodsInfo.specification);
        tv_month_num.setText(goodsInfo.salesMonthCountText);
        ll_add_reduce.removeAllViews();
        // Main row and sub-goods rows share the same child layout, so getChildAll can find an
        // et_promotion_num in every child of ll_add_reduce.
        View child = mInflater.inflate(R.layout.item_promotion_add_goods_pop_child, ll_add_reduce, false);
        TextView tv_promotion_name = child.findViewById(R.id.tv_promotion_name);
        TextView tv_promotion_price = child.findViewById(R.id.tv_promotion_price);
        TextView tv_max_buy = child.findViewById(R.id.tv_max_buy);
        final TextView tv_step_text = child.findViewById(R.id.tv_step_text);
        final ImageView iv_promotion_reduce = child.findViewById(R.id.iv_promotion_reduce);
        final EditText et_promotion_num = child.findViewById(R.id.et_promotion_num);
        final ImageView iv_promotion_add = child.findViewById(R.id.iv_promotion_add);
        // Label falls back from the pop-up price type text to the promotion price type text, then
        // to a fixed default label.
        tv_promotion_name.setText(!TextUtils.isEmpty(mNewGoodsList.popUpWindowPromotionsPriceTypeText) ? mNewGoodsList.popUpWindowPromotionsPriceTypeText
                : !TextUtils.isEmpty(mNewGoodsList.promotionsPriceTypeText) ? mNewGoodsList.promotionsPriceTypeText : "拼单价");
        // A positive pop-up price takes priority over sellPrice; zero or negative falls back to
        // sellPrice.
        tv_promotion_price.setText("¥" + PriceUtil.changeF2Y(mNewGoodsList.popUpWindowSellPrice > 0 ? mNewGoodsList.popUpWindowSellPrice : goodsInfo.sellPrice));
        // Promotion type "15" hides the purchase-limit text entirely.
        if ("15".equals(mNewGoodsList.promotionsType)) {
            tv_max_buy.setVisibility(View.GONE);
        } else {
            tv_max_buy.setText("限购" + goodsInfo.promotionsUserLimitCount + goodsInfo.goodsPacketUnit);
        }
        if (TextUtils.isEmpty(mNewGoodsList.ladderActivityText)) {
            tv_step_text.setVisibility(View.GONE);
        } else {
            tv_step_text.setVisibility(View.VISIBLE);
            tv_step_text.setText(mNewGoodsList.ladderActivityText);
        }
        et_promotion_num.setText(mNewGoodsList.goodsCount + "");
        iv_promotion_add.setOnClickListener(v -> {
            // The limit check uses the total across all rows, not just this field. Example: rows
            // holding 4 and 2 with step 2 and max 7 give 6 + 2 = 8 > 7, so the add is refused.
            if (getChildAll() + goodsInfo.twofoldnessBuyCount > goodsInfo.maxBuyCount) {
                ToastUtils4.showToast("已达到最大购买量");
                return;
            }
            CarAddGoodsUtils.addGoods(goodsInfo, new CarAddGoodsUtils.OnAddFinish() {
                @Override
                public void addFinish(CarV2Bean bean) {
                    mCarAddGoodsPresenter.getGoodsDetail(goodsInfo.goodsId);
                }
            });
            // The text is parsed as an int. A blank field counts as 0, and non-numeric text throws
            // NumberFormatException here.
            String goodsNumText = et_promotion_num.getText().toString().trim();
            int goodsCount = TextUtils.isEmpty(goodsNumText) ? 0 : Integer.parseInt(goodsNumText);
            // Shows progress only when this step crosses the user limit. Example: limit 5, count
            // 4, step 2 gives 4 <= 5 and 6 > 5, so it shows; at count 6 it does not.
            if (goodsCount <= goodsInfo.promotionsUserLimitCount && (goodsCount + goodsInfo.twofoldnessBuyCount) > goodsInfo.promotionsUserLimitCount) {
                dialog.show();
            }
            // The field is updated locally right away; the detail reload started by the add
            // callback later redraws it from server data.
            goodsCount = goodsCount + goodsInfo.twofoldnessBuyCount;
            et_promotion_num.setText(goodsCount + "");

        });

        iv_promotion_reduce.setOnClickListener(v -> {
            // Parses the field without a blank check, so an empty field throws
            // NumberFormatException here. Reducing to zero or below is refused, so the main row
            // never goes under one step.
            int goodsCount = Integer.parseInt(et_promotion_num.getText().toString()) - goodsInfo.twofoldnessBuyCount;
            if (goodsCount <= 0) {
                ToastUtils4.showToast("已到最小购买量");
                return;
            }
            CarAddGoodsUtils.reduceGoods(goodsInfo, new CarAddGoodsUtils.OnAddFinish() {
                @Override
                public void addFinish(CarV2Bean bean) {
                    mCarAddGoodsPresenter.getGoodsDetail(goodsInfo.goodsId);
                }
            });
            et_promotion_num.setText(goodsCount + "");
            if (goodsCount == 0) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });

        // Any editor action on the field, such as the keyboard's done key, submits the total
        // through editInputInfo; returning false lets the default action still run.
        et_promotion_num.setOnEditorActionListener((textView, i, keyEvent) -> {
            editInputInfo(goodsInfo, et_promotion_num);
            return false;
        });
        // When sub-goods exist, the main row's buttons get the alternate icons and stop taking
        // clicks, and its field can't be focused, so quantities are changed on the sub rows
        // instead.
        if (goodsInfo.subGoodsList.size() > 0) {
            iv_promotion_reduce.setImageResource(R.drawable.ic_car3_reduce2);
            iv_promotion_add.setImageResource(R.drawable.ic_car3_add2);
            iv_promotion_reduce.setClickable(false);
            iv_promotion_add.setClickable(false);
            et_promotion_num.setFocusable(false);
        } else {
            iv_promotion_reduce.setImageResource(R.drawable.ic_car3_reduce);
            iv_promotion_add.setImageResource(R.drawable.ic_car3_add);
            iv_promotion_reduce.setClickable(true);
            iv_promotion_add.setClickable(true);
            et_promotion_num.setFocusable(true);
        }
        ll_add_reduce.addView(child);
        //1.初始化子商品
        for (int i = 0; i < goodsInfo.subGoodsList.size(); i++) {
            // Sub-goods rows hide the main row's ladder text; the ladder text moves to the last
            // sub row.
            tv_step_text.setVisibility(View.GONE);
            final SubGoodsList subGoods = goodsInfo.subGoodsList.get(i);
            View viewChild = mInflater.inflate(R.layout.item_promotion_add_goods_pop_child, ll_add_reduce, false);
            TextView tv_sub_promotion_name = viewChild.findViewById(R.id.tv_promotion_name);
            TextView tv_sub_promotion_price = viewChild.findViewById(R.id.tv_promotion_price);
            TextView tv_sub_max_buy = viewChild.findViewById(R.id.tv_max_buy);
            final ImageView iv_sub_promotion_reduce = viewChild.findViewById(R.id.iv_promotion_reduce);
            final EditText et_sub_promotion_num = viewChild.findViewById(R.id.et_promotion_num);
            final ImageView iv_sub_promotion_add = viewChild.findViewById(R.id.iv_promotion_add);
            final TextView textView = viewChild.findViewById(R.id.tv_step_text);
            tv_sub_promotion_name.setText(subGoods.promotionsPriceTypeText);
            tv_sub_promotion_price.setText("¥" + PriceUtil.changeF2Y(subGoods.sellPrice));

            // Only promotion type "00" shows the minimum-batch and limit text on a sub row.
            if ("00".equals(subGoods.promotionsType)) {
                tv_sub_max_buy.setVisibility(View.VISIBLE);
                tv_sub_max_buy.setText(subGoods.minBuyCount + subGoods.goodsPacketUnit + "起批,限购" + subGoods.promotionsLimitCount + subGoods.goodsPacketUnit);

            } else {
                tv_sub_max_buy.setVisibility(View.GONE);
            }

            et_sub_promotion_num.setText(subGoods.goodsCount + "");

            // Ladder text appears only on the last sub row, and only when that row has some.
            if (!TextUtils.isEmpty(subGoods.ladderActivityText) && i == goodsInfo.subGoodsList.size() - 1) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(subGoods.ladderActivityText);
            } else {
                textView.setVisibility(View.GONE);
            }

            iv_sub_promotion_reduce.setOnClickListener(v -> {
                // Reduce acts on the parent goodsInfo, not on subGoods. Unlike the main row it has
                // no lower bound, so the field may reach zero or below.
                CarAddGoodsUtils.reduceGoods(goodsInfo, new CarAddGoodsUtils.OnAddFinish() {
                    @Override
                    public void addFinish(CarV2Bean bean) {
                        mCarAddGoodsPresenter.getGoodsDetail(goodsInfo.goodsId);

                    }
                });
                int goodsCount = Integer.parseInt(et_sub_promotion_num.getText().toString()) - goodsInfo.twofoldnessBuyCount;
                et_sub_promotion_num.setText(goodsCount + "");
                // Reaching exactly zero shows the progress dialog, but only if it isn't already
                // showing.
                if (goodsCount == 0) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            });
            iv_sub_promotion_add.setOnClickListener(v -> {
                // New count is computed before the limit check but written to the field only when
                // the check passes.
                int goodsCount = Integer.parseInt(et_sub_promotion_num.getText().toString()) + goodsInfo.twofoldnessBuyCount;
                if (getChildAll() + goodsInfo.twofoldnessBuyCount > goodsInfo.maxBuyCount) {
                    ToastUtils4.showToast("已达到最大购买量");
                    return;
                }
                // Passes no callback, so unlike the main row's add, this click starts no goods
                // detail reload of its own.
                CarAddGoodsUtils.addGoods(goodsInfo, null);
                et_sub_promotion_num.setText(goodsCount + "");

            });
            et_sub_promotion_num.setOnEditorActionListener((textView1, i12, keyEvent) -> {
                editInputInfo(goodsInfo, et_sub_promotion_num);
                return false;
            });
            // Only the last sub row gets the normal icons and is explicitly enabled. Each earlier
            // pass sets the main row's controls to the disabled state again.
            if (i == goodsInfo.subGoodsList.size() - 1) {
                iv_sub_promotion_reduce.setImageResource(R.drawable.ic_car3_reduce);
                iv_sub_promotion_add.setImageResource(R.drawable.ic_car3_add);
                iv_sub_promotion_reduce.setClickable(true);
                iv_sub_promotion_add.setClickable(true);
                et_sub_promotion_num.setFocusable(true);
            } else {
                iv_promotion_reduce.setImageResource(R.drawable.ic_car3_reduce2);
                iv_promotion_add.setImageResource(R.drawable.ic_car3_add2);
                iv_promotion_reduce.setClickable(false);
                iv_promotion_add.setClickable(false);
                et_promotion_num.setFocusable(false);
            }
            ll_add_reduce.addView(viewChild);
        }

        // Service labels come first, followed by the limit text, the rebate text and the
        // no-red-packet notice when they apply; the adapter relies on this order for styling.
        serLabel.clear();
        if (goodsInfo.serviceLabelList != null) {
            serLabel.addAll(goodsInfo.serviceLabelList);
        }
        if (!TextUtils.isEmpty(goodsInfo.promotionsUserLimitText)) {
            serLabel.add(goodsInfo.promotionsUserLimitText);
        }
        if (!TextUtils.isEmpty(goodsInfo.rebateAmountText)) {
            serLabel.add(goodsInfo.rebateAmountText);
        }
        if (!goodsInfo.useRedPacket) {
            serLabel.add("不可用红包");
        }
        if (serLabel.size() > 0) {
            tf_sales_flag.setVisibility(View.VISIBLE);
            tflSalesFlagAdapter = new TagAdapter<String>(serLabel) {
                @Override
                public View getView(final FlowLayout parent, int position, String salesFlag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_add_goods_flag,
                            null);
                    // Positions within serviceLabelList get the first background and text colour;
                    // appended labels after them get the second.
                    if (goodsInfo.serviceLabelList != null && position < goodsInfo.serviceLabelList.size()) {
                        tv.setBackgroundResource(R.drawable.shape_circle_f5f9ff);
                        tv.setTextColor(0xFF4E8DFF);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_circle_fffbe8);
                        tv.setTextColor(0xFFED6A0C);
                    }
                    tv.setText(salesFlag);
                    return tv;
                }
            };
            tf_sales_flag.setAdapter(tflSalesFlagAdapter);
        } else {
            tf_sales_flag.setVisibility(View.GONE);
        }

        if (goodsInfo.cartGoodsBuyCount >= goodsInfo.promotionsUserLimitCount) {
            int buyCount = goodsInfo.promotionsUserLimitCount - goodsInfo.cartGoodsBuyCount;
            if (buyCount < 0) {
            }
        } else {
            int buyCount = goodsInfo.cartGoodsBuyCount;
        }
    }

    /**
     * Sums the quantity fields of every row in ll_add_reduce, counting a blank field as 0.
     * Non-numeric text throws NumberFormatException.
     */
    private int getChildAll() {
        int allNum = 0;
        for (int i = 0; i < ll_add_reduce.getChildCount(); i++) {
            View view = ll_add_reduce.getChildAt(i);
            EditText textView = view.findViewById(R.id.et_promotion_num);
            String goodsNum = textView.getText().toString().trim();
            if (TextUtils.isEmpty(goodsNum)) goodsNum = "0";
            allNum = allNum + Integer.parseInt(goodsNum);
        }
        return allNum;
    }

    /**
     * Turns the total of all rows into one cart change measured against cartGoodsBuyCount.
     * twofoldnessBuyCount must be nonzero, or the modulo steps throw ArithmeticException.
     */
    private void editInputInfo(NewGoodsList newGoodsList, EditText et_goods_num) {
        int allGoodsNum = getChildAll();

        // Below the minimum batch, the rows are redrawn from newGoodsList, restoring their last
        // known counts, and no request is sent.
        if (allGoodsNum < newGoodsList.minBuyCount) {
            setGoodsInfo(newGoodsList);
            ToastUtils2.showToast("已到达最小起批量");
            return;
        }
        int editNum = allGoodsNum;
        // Totals above maxBuyCount are clamped to maxBuyCount.
        if (newGoodsList.maxBuyCount < editNum) {
            editNum = newGoodsList.maxBuyCount;
        }

        if (editNum >= newGoodsList.cartGoodsBuyCount) {//大于
            int surplusNum = editNum - newGoodsList.cartGoodsBuyCount;//加入数量
            // Rounds the amount to add up to a multiple of the step. Example: cart 4, total 9,
            // step 3 gives 5, and 5 % 3 = 2, so it becomes 5 + 1 = 6.
            if (surplusNum % newGoodsList.twofoldnessBuyCount != 0) {//不能整除购物车整数倍递增量
                surplusNum = surplusNum + (newGoodsList.twofoldnessBuyCount - surplusNum % newGoodsList.twofoldnessBuyCount);
            }

            dialog.show();
            int finalEditNum = surplusNum;
            CarAddGoodsUtils.editChangeBuyAdd(newGoodsList, finalEditNum, new CarAddGoodsUtils.OnAddFinish() {
                @Override
                public void addFinish(CarV2Bean bean) {
                    //重新设置数据
                    mCarAddGoodsPresenter.getGoodsDetail(newGoodsList.goodsId);

                }
            });

        } else {//小于
            // Reduction amount is rounded up the same way. Example: cart 10, total 5, step 2 gives
            // 5, which becomes 6. If the clamped total is below minBuyCount, minBuyCount itself is
            // sent.
            int surplusNum = newGoodsList.cartGoodsBuyCount - editNum;//减少数量
            if (editNum < newGoodsList.minBuyCount) {
                surplusNum = newGoodsList.minBuyCount;
            } else {
                if (surplusNum % newGoodsList.twofoldnessBuyCount != 0) {//不能整除购物车整数倍递增量
                    surplusNum = surplusNum + (newGoodsList.twofoldnessBuyCount - surplusNum % newGoodsList.twofoldnessBuyCount);
                }
            }
            // No progress dialog is shown and no callback is passed, so any refresh depends on the
            // presenter callbacks.
            CarAddGoodsUtils.editChangeReduce(newGoodsList, surplusNum);
        }
        // The keyboard is hidden only after a request is sent; the early return for the minimum
        // batch leaves it open.
        KeyboardUtils.hideSoftInput(et_goods_num);
    }

    public void show() {
        if (mPopupWindow != null) {
            mPopupWindow.show();
        }
    }

    public void dismiss() {
        // No null check; mPopupWindow is always created in the constructor.
        mPopupWindow.dismiss();
    }

    public boolean isShow() {
        return mPopupWindow.isShowing();
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        mOnPopClickListener = onPopClickListener;
    }

    @Override
    public void v2AddGoodsOk() {
    }

    @Override
    public void opCarError(String msg) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils4.showToast(msg);
        }
        if (mNewGoodsList != null) {
            mCarAddGoodsPresenter.getGoodsDetail(mNewGoodsList.goodsId);
        }
    }

    @Override
    public void addReduceFinish(boolean isSuccess, CarV2Bean carBean) {
        //用于更新数据
        if (mNewGoodsList != null) {
            // Passes the returned cart bean along with the goodsId so the presenter can use both
            // in its detail call.
            mCarAddGoodsPresenter.getGoodsDetail(mNewGoodsList.goodsId, carBean);
        }
    }

    @Override
    public void getGoodsDetailBack(NewGoodsList newGoodsList, CarV2Bean carBean) {
        dialog.dismiss();
        // setGoodsInfo already stores the goods in mNewGoodsList; the assignment after it sets the
        // same value again.
        setGoodsInfo(newGoodsList);
        mNewGoodsList = newGoodsList;
    }

    @Override
    public void getGoodsDetailBack2(NewGoodsList newGoodsList) {
        dialog.dismiss();
        setGoodsInfo(newGoodsList);
        mNewGoodsList = newGoodsList;
    }

    public interface OnPopClickListener {
        void onDismiss();
    }
}
