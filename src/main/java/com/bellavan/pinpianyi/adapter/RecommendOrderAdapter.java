/*
 * Builds one list row per cart basket (CarJsonBean) by clearing a container and filling it with a
 * basket header, then for each goods a goods view and a quantity row, plus optional sub-goods
 * rows, combo entries and countdowns, with separators between goods and groups. User actions go to
 * an optional OnItemCarClickListener. Selection toggles write straight into the bean fields and
 * then rebind every row with notifyDataSetChanged. Exposure start and end, and each +/- click, are
 * reported through PageEventUtils with an ext map built from the goods. A basket id of "-4"
 * switches the row to a lost-goods look with no checkboxes, quantity controls or delete button.
 */
package com.bellavan.pinpianyi.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.TimeTextView;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;

/**
 * 推荐订单适配器
 */

public class RecommendOrderAdapter extends BaseQuickAdapter<CarJsonBean, BaseViewHolder> {


    /**
     * The field is read when an event fires, not at bind time, so a listener set after binding
     * still gets later clicks, edits and countdown refreshes.
     */
    private OnItemCarClickListener mItemCarClickListener;

    public RecommendOrderAdapter() {
        // Only one item layout is used; each row's real content is inflated and added at runtime
        // in convert.
        super(R.layout.item_car_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CarJsonBean carJsonBean) {
        // The bind-time adapter position is captured into the delete, add and reduce callbacks, so
        // they report the position this row had when it was last bound.
        int position = holder.getAdapterPosition();
        LinearLayout mCarViewLayout = holder.getView(R.id.item_car_view);
        // Holders are recycled, so the container is emptied first; without this, views from a
        // previously bound basket would stay above the new ones.
        mCarViewLayout.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_float, null);
        final LinearLayout mCbCheckInfo = view.findViewById(R.id.ll_chck_info);
        CheckBox mCbParentCheck = view.findViewById(R.id.cb_parent_check);
        TextView mCarGoodsName = view.findViewById(R.id.car_float_name);
        TextView mHideGoodsBasket = view.findViewById(R.id.item_float_text_hide);
        TextView mToCollBasket = view.findViewById(R.id.item_float_to_coll);
        TextView mDelBasket = view.findViewById(R.id.item_float_del_lost);


        mCbCheckInfo.setVisibility(View.VISIBLE);
        // The checkbox mirrors the bean, and a click goes through onParentClick, which flips the
        // bean and rebinds every row, so the box is redrawn from data rather than kept in the
        // view.
        mCbParentCheck.setChecked(carJsonBean.isSelect);
        mCbParentCheck.setOnClickListener(v -> onParentClick(carJsonBean));
        mCarGoodsName.setText(carJsonBean.basketName);


        // The hide and to-collect actions stay hidden for every basket in this adapter.
        mHideGoodsBasket.setVisibility(View.GONE);
        mToCollBasket.setVisibility(View.GONE);
        boolean isLostBasket = false;
        // basketId is dereferenced directly, so it must be non-null. "-4" marks a lost basket, and
        // the flag set here also drives the per-goods branches below.
        if (carJsonBean.basketId.equals("-4")) {
            isLostBasket = true;
            mCbParentCheck.setVisibility(View.GONE);
        } else {
            mCbParentCheck.setVisibility(View.VISIBLE);
        }

        mToCollBasket.setOnClickListener(v -> {
            if (mItemCarClickListener != null) {
                mItemCarClickListener.toCollectOrder(carJsonBean);
            }
        });
        mCarViewLayout.addView(view);

        // Groups are walked by index so the separator check at the end of the loop can tell
        // whether a later group exists.
        for (int i = 0; i < carJsonBean.groupList.size(); i++) {
            CarGroupBean carGroupBean = carJsonBean.groupList.get(i);
            String promType = carGroupBean.promType;
            boolean isCombo = false;
            // A switch on a null String throws, so promType must be non-null. "combo" groups get a
            // combo entry per goods. "sellOut" groups are skipped entirely, including their goods
            // and the group separator, because continue jumps past the check at the end.
            switch (promType) {
                case "combo":
                    isCombo = true;
                    break;
                case "sellOut":
                    // 售罄分组不展示
                    continue;
                default:
                    break;
            }

            for (final NewGoodsList goods : carGroupBean.goodsList) {


                // This starts as true when the goods carries a non-empty sub-goods list; a
                // limit-purchase promotion below also forces it to true.
                boolean isSubGoods = goods.subGoodsList != null && goods.subGoodsList.size() > 0;
                final ExposureLayout exposureLayout = (ExposureLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_car_goods_info, null);
                LinearLayout mGoodInfoCheck = exposureLayout.findViewById(R.id.ll_goods_check_info);
                CheckBox mCbCheckGoods = exposureLayout.findViewById(R.id.cb_check_goods);
                ImageView mIVSellOutFlag = exposureLayout.findViewById(R.id.iv_sell_out_flag);
                ImageView mImageGoods = exposureLayout.findViewById(R.id.car_goods_image);
                TextView mTVGoodsName = exposureLayout.findViewById(R.id.car_goods_name);
                ImageView mGoodsDelAll = exposureLayout.findViewById(R.id.car_goods_del_all);
                TextView mGoodsBlackSellOn = exposureLayout.findViewById(R.id.view_goods_black_float_sell_no_on);
                TextView mGoodsSpecification = exposureLayout.findViewById(R.id.car_goods_specification);
                TextView mVTightStock = exposureLayout.findViewById(R.id.vTightStock);
                TextView mGoodsFlag = exposureLayout.findViewById(R.id.car_goods_flag);
                LinearLayout mGoodsContent = exposureLayout.findViewById(R.id.car_goods_content);
                LinearLayout mRootGoodsLayout = exposureLayout.findViewById(R.id.ll_root_goods);

                // A nested ExposureLayout is looked up by id. When none is found, no exposure
                // events are sent, and the count-change reports below pass a null exposure id.
                ExposureLayout exposureLayout1 = exposureLayout.findViewById(R.id.exposureLayout);
                if (exposureLayout1!=null){

                    // Each exposure start makes a new id and stores it on the layout, so the end
                    // callback and the +/- click reports refer to the same exposure event.
                    exposureLayout1.setExposureStartCallback(() ->{
                        String exposureId = UidUtils.getUid(42004);
                        exposureLayout1.setExposureId(exposureId);
                        // The ext map is built with a null count argument, so it reports the
                        // goods' current goodsCount.
                        PageEventUtils.viewExposure(exposureId,42004,42001,buildRecommendGoodsExts(goods, null));
                    });
                    // Only the end time of the stored exposure id is updated; the view key and
                    // seconds passed in are not used.
                    exposureLayout1.setExposureCallback((viewKey,exposureSecond) ->{
                        PageEventUtils.updateEndTimeById(exposureLayout1.getExposureId());
                    });
                }

                mGoodInfoCheck.setVisibility(View.VISIBLE);
                mCbCheckGoods.setChecked(goods.isSelect);
                mCbCheckGoods.setOnClickListener(v -> onChildClick(carJsonBean, goods));
                // In a lost basket each goods loses its checkbox and shows the sold-out flag
                // instead.
                if (isLostBasket) {
                    mCbCheckGoods.setVisibility(View.GONE);
                    mIVSellOutFlag.setVisibility(View.VISIBLE);
                } else {
                    mCbCheckGoods.setVisibility(View.VISIBLE);
                    mIVSellOutFlag.setVisibility(View.GONE);
                }

                //库存紧张提示展示控制
                if (StringUtil.isEmpty(goods.promMonitorStockText)){
                    mVTightStock.setVisibility(View.GONE);
                }else {
                    mVTightStock.setVisibility(View.VISIBLE);
                }
                //优惠活动从中拿出来展示
                if (isPromotionMember(goods.promotionsType)) {
                    mGoodsFlag.setVisibility(View.VISIBLE);
                    mGoodsFlag.setText("限购" + goods.promotionsUserLimitCount + goods.goodsPacketUnit);
                    isSubGoods = true;
                }else if ("02".equals(goods.promotionsType)) {
                    mGoodsFlag.setVisibility(View.VISIBLE);
                    mGoodsFlag.setText(goods.rebateAmountText);
                } else {
                    mGoodsFlag.setVisibility(View.GONE);
                }
                ImageLoadUtils.loadNetImageGlide(goods.mainImageUrl, mImageGoods);
                SellLabelUtils.setSellLabe(goods.sellLabel, goods.goodsName, mTVGoodsName);
                if (TextUtils.isEmpty(goods.specification)) {
                    mGoodsSpecification.setVisibility(View.GONE);
                } else {
                    mGoodsSpecification.setVisibility(View.VISIBLE);
                    mGoodsSpecification.setText(goods.specification);
                }
                mGoodsDelAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemCarClickListener != null) {
                            mItemCarClickListener.delAllGoods(goods, position);
                        }
                    }
                });
                // A tap on the goods row opens the goods unless a combo countdown is running for
                // it. Countdown ticks write the remaining time back into promotionsExpireTime, so
                // after a rebind at zero the row responds to taps again.
                exposureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemCarClickListener != null) {
                            if (!(goods.cartComboShowExpire && goods.promotionsExpireTime > 0))
                                mItemCarClickListener.carItemClick(goods, false);
                        }
                    }
                });
                mCarViewLayout.addView(exposureLayout);
                // Each goods gets its own price and quantity row, added to the basket container
                // right after the goods view.
                View viewAddAndReduce = LayoutInflater.from(getContext()).inflate(R.layout.item_car_goods_add_reduce, null);
                LinearLayout mContent = viewAddAndReduce.findViewById(R.id.item_add_reduce_content);
                TextView mAddReduceName = viewAddAndReduce.findViewById(R.id.item_add_reduce_name);
                TextView mAddReducePrice = viewAddAndReduce.findViewById(R.id.item_add_reduce_price);
                TextView mAddReduceCrPrice = viewAddAndReduce.findViewById(R.id.item_add_reduce_cross_out_price);
                EditText mEtNum = viewAddAndReduce.findViewById(R.id.item_add_reduce_num);
                TextView mRedPacket = viewAddAndReduce.findViewById(R.id.item_cat_use_red_packet);
                TextView mRedPacketTop = viewAddAndReduce.findViewById(R.id.item_cat_use_red_packet_top);
                ImageView mReduceImage = viewAddAndReduce.findViewById(R.id.item_reduce_goods);
                ImageView mAddImage = viewAddAndReduce.findViewById(R.id.item_add_goods);
                LinearLayout mAddReduceLayout = viewAddAndReduce.findViewById(R.id.ll_car_add_re);
                TextView mTVLostGoods = viewAddAndReduce.findViewById(R.id.tv_car_lost_goods);
                TextView mCountDownTime = viewAddAndReduce.findViewById(R.id.vCountdown);

                // The remaining time is formatted once at bind. This text does not tick and
                // changes only when the row is rebound.
                if (goods.cartPromShowExpire) {
                    mCountDownTime.setVisibility(View.VISIBLE);
                    mCountDownTime.setText("还剩" + TimeUtil.timeDifference(goods.promotionsExpireTime) + "结束");
                } else {
                    mCountDownTime.setVisibility(View.GONE);
                }

                mAddReduceName.setVisibility(View.VISIBLE);
                mAddReduceName.setText(goods.promotionsPriceTypeText);
                // A lost basket hides quantity controls and the delete button, shows the lost
                // label and sold-out overlay, and greys the price. Otherwise the price is drawn in
                // red.
                if (isLostBasket) {
                    mAddReduceLayout.setVisibility(View.GONE);
                    mTVLostGoods.setVisibility(View.VISIBLE);
                    mAddReducePrice.setTextColor(getContext().getResources().getColor(R.color.color_d9));
                    mGoodsDelAll.setVisibility(View.GONE);
                    mGoodsBlackSellOn.setVisibility(View.VISIBLE);
                } else {
                    mAddReduceLayout.setVisibility(View.VISIBLE);
                    mTVLostGoods.setVisibility(View.GONE);
                    mAddReducePrice.setTextColor(0xFFE12D2D);
                    mGoodsDelAll.setVisibility(View.VISIBLE);
                    mGoodsBlackSellOn.setVisibility(View.GONE);
                }

                mAddReducePrice.setText("¥" + PriceUtil.changeF2Y(goods.sellPrice));
                mEtNum.setText(goods.goodsCount + "");
                // The cross-out price is always blanked here; crossOutPrice is only sent in
                // tracking data.
                mAddReduceCrPrice.setText("");

                mCarViewLayout.addView(viewAddAndReduce);
                // The cast assumes the parent of ll_car_add_re in item_car_goods_add_reduce is a
                // LinearLayout; any other parent type would throw ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAddReduceLayout.getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM;
                mAddReduceLayout.setLayoutParams(layoutParams);

                int finalPosition = position;
                // isSubGoods is copied only after the promotion check, so the copy includes the
                // limit-purchase override.
                boolean finalIsSubGoods = isSubGoods;

                mReduceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemCarClickListener != null) {
                            // The report's goodsCount is the change (-1 or +1), not the resulting
                            // count, and it is sent before the listener acts.
                            reportRecommendGoodsCountChange(exposureLayout1, goods, -1);
                            mItemCarClickListener.reduceGoods(goods, finalPosition);
                        }
                    }
                });

                mAddImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemCarClickListener != null) {
                            reportRecommendGoodsCountChange(exposureLayout1, goods, 1);
                            mItemCarClickListener.addGoods(goods, finalPosition);
                        }
                    }
                });

                // Reduce is enabled only when the count is above 1 and differs from
                // twofoldnessBuyCount. For example, count 3 with twofoldness 2 is enabled, count 2
                // with twofoldness 2 gives 0 and is greyed, and count 1 is greyed.
                // setOnClickListener makes a view clickable, so setClickable(false) has to come
                // after it to take effect.
                if (goods.goodsCount > 1 && (goods.goodsCount - goods.twofoldnessBuyCount) != 0) {
                    mReduceImage.setImageResource(R.drawable.ic_main_reduce_yellow);
                    mReduceImage.setClickable(true);
                } else {
                    mReduceImage.setImageResource(R.drawable.ic_main_reduce_gray);
                    mReduceImage.setClickable(false);
                }

                // When sub-goods rows exist, the main row's +/- are greyed and disabled and its
                // number field cannot take focus.
                if (finalIsSubGoods) {
                    if (goods.subGoodsList.size() > 0) {
                        mReduceImage.setImageResource(R.drawable.ic_main_reduce_gray);
                        mReduceImage.setClickable(false);
                        mAddImage.setImageResource(R.drawable.ic_main_add_gray);
                        mAddImage.setClickable(false);
                        mEtNum.setFocusable(false);
                    } else {
                        mEtNum.setFocusable(true);
                    }
                } else {
                    mEtNum.setFocusable(true);
                }

                // The main row reports its own count as the total with an offset of 0. Returning
                // false leaves the IME's default action handling in place.
                mEtNum.setOnEditorActionListener((v, actionId, event) -> {
                    if (mItemCarClickListener != null) {
                        mItemCarClickListener.editTextChange(goods.goodsCount, mEtNum, goods, 0);
                    }
                    return false;
                });

                // With a red packet in use, the lower red-packet view is hidden and the top one
                // keeps its layout default. Otherwise the top one is hidden and the lower one is
                // shown.
                if (goods.useRedPacket) {
                    //隐藏下面红包使用处
                    mRedPacket.setVisibility(View.GONE);
                } else {
                    mRedPacketTop.setVisibility(View.GONE);
                    mRedPacket.setVisibility(View.VISIBLE);
                }

                if (finalIsSubGoods) {
                    // Each sub-goods gets a quantity row with its own price and count, but its +/-
                    // callbacks pass the parent goods and position, just as the main row does.
                    for (final SubGoodsList subGoods : goods.subGoodsList) {
                        View viewAddAndReduce1 = LayoutInflater.from(getContext()).inflate(R.layout.item_car_goods_add_reduce, null);
                        TextView mAddReduceName1 = viewAddAndReduce1.findViewById(R.id.item_add_reduce_name);
                        TextView mAddReducePrice1 = viewAddAndReduce1.findViewById(R.id.item_add_reduce_price);
                        TextView mAddReduceCrPrice1 = viewAddAndReduce1.findViewById(R.id.item_add_reduce_cross_out_price);
                        EditText mEtNum1 = viewAddAndReduce1.findViewById(R.id.item_add_reduce_num);
                        TextView mRedPacket1 = viewAddAndReduce1.findViewById(R.id.item_cat_use_red_packet);
                        ImageView mReduceImage1 = viewAddAndReduce1.findViewById(R.id.item_reduce_goods);
                        ImageView mAddImage1 = viewAddAndReduce1.findViewById(R.id.item_add_goods);
                        mAddReduceName1.setText(subGoods.promotionsPriceTypeText);
                        mAddReducePrice1.setText("¥" + PriceUtil.changeF2Y(subGoods.sellPrice));
                        mAddReduceCrPrice1.setText("");
                        mEtNum1.setText(subGoods.goodsCount + "");
                        mRedPacket1.setVisibility(View.GONE);
                        mEtNum1.setOnEditorActionListener((v, actionId, event) -> {
                            if (mItemCarClickListener != null) {
                                // The total is the parent count plus the sub count, and the offset
                                // is the parent count. For example, parent 2 and sub 3 send 5 and
                                // 2.
                                mItemCarClickListener.editTextChange(goods.goodsCount + subGoods.goodsCount, mEtNum1, goods, goods.goodsCount);
                            }
                            return false;
                        });
                        mReduceImage1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemCarClickListener != null) {

                                    reportRecommendGoodsCountChange(exposureLayout1, goods, -1);
                                    mItemCarClickListener.reduceGoods(goods, finalPosition);
                                }
                            }
                        });

                        mAddImage1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemCarClickListener != null) {

                                    reportRecommendGoodsCountChange(exposureLayout1, goods, 1);
                                    mItemCarClickListener.addGoods(goods, finalPosition);
                                }
                            }
                        });
                        mCarViewLayout.addView(viewAddAndReduce1);
                    }
                }

                // The combo entry goes inside the goods view's content area, not into the basket
                // container.
                if (isCombo) {
                    View viewComb = LayoutInflater.from(getContext()).inflate(R.layout.item_car_look_comb, null);
                    viewComb.setOnClickListener(v -> {
                        if (mItemCarClickListener != null) {
                            mItemCarClickListener.comboClick(goods);
                        }
                    });
                    mGoodsContent.addView(viewComb);
                }
                //组合倒计时
                if (goods.cartComboShowExpire && goods.promotionsExpireTime > 0) {
                    // Unlike the other inflations, this one passes the container as parent without
                    // attaching, so the XML layout params of item_car_look_comb_back_time are
                    // applied.
                    View viewComb = LayoutInflater.from(getContext()).inflate(R.layout.item_car_look_comb_back_time, mCarViewLayout, false);
                    TimeTextView mTVBackTime = viewComb.findViewById(R.id.tv_comb_back_time);
                    // The expiry is kept in seconds and TimeTextView takes milliseconds. Each tick
                    // writes the remainder back in seconds, so a rebind resumes from what is left:
                    // for example, 90 becomes 90000 ms, and a tick at 45000 stores 45.
                    mTVBackTime.setTimes(goods.promotionsExpireTime * 1000);
                    mTVBackTime.setOnTimeStepListener(time -> {
                        goods.promotionsExpireTime = time / 1000;
                        if (time <= 0) {
                            Handler handler = new Handler();
                            // When the countdown reaches zero, the whole list is refreshed two
                            // seconds later, if a listener is set by then.
                            handler.postDelayed(() -> {
                                if (mItemCarClickListener != null) {
                                    mItemCarClickListener.refreshData();
                                }
                            }, 2000);
                        }
                    });
                    mCarViewLayout.addView(viewComb);
                }

                // A thin line follows every goods. The thicker item_car_line2 goes between groups,
                // but not after the last group.
                View line = LayoutInflater.from(getContext()).inflate(R.layout.item_car_line, null);
                mCarViewLayout.addView(line);
            }


            if (i < carJsonBean.groupList.size() - 1) {
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_car_line2, null);
                mCarViewLayout.addView(view1);
            }
        }
    }

    //报点
    private HashMap<String, Object> buildRecommendGoodsExts(NewGoodsList goods, Integer addGoodsNum) {
        // goodsCount holds the given change when one is passed, and the current count otherwise.
        // goodsOriginalPrice takes sellPrice and goodsPromotionPrice takes crossOutPrice, as
        // written.
        HashMap<String, Object> ext = new HashMap<>();
        ext.put("goodsId", goods.goodsId);
        if (addGoodsNum != null) {
            ext.put("goodsCount", addGoodsNum);
        } else {
            ext.put("goodsCount", goods.goodsCount);
        }
        ext.put("goodsOriginalPrice", goods.sellPrice);
        ext.put("goodsPromotionPrice", goods.crossOutPrice);
        return ext;

    }

    private void reportRecommendGoodsCountChange(ExposureLayout exposureLayout , NewGoodsList goods, int goodsCountNum) {
        // The click event is tied to the exposure id stored on the nested layout, or to null when
        // no such layout was found.
        PageEventUtils.clickWithExposure(42006, exposureLayout != null ? exposureLayout.getExposureId() : null, buildRecommendGoodsExts(goods, goodsCountNum));

    }

    /**
     * Flips one goods, then recomputes the basket flag from every goods in every group, including
     * sold-out groups that are not displayed.
     */
    private void onChildClick(CarJsonBean carJsonBean, NewGoodsList goods) {
        //转换点击选择之后的状态
        goods.isSelect = !goods.isSelect;
        // The labelled loop stops at the first unselected goods and marks the basket unselected.
        // For example, groups [A(sel, sel), B(sel, unsel)] set the flag true after A and then
        // false in B. An empty groupList leaves the basket flag unchanged.
        outer:
        for (CarGroupBean groupBean : carJsonBean.groupList) {
            for (NewGoodsList sonGoods : groupBean.goodsList) {
                if (!sonGoods.isSelect) {
                    //有一个商品未选中则false
                    carJsonBean.isSelect = false;
                    break outer;
                }
            }
            carJsonBean.isSelect = true;
        }
        // Every row is rebound, which rebuilds all nested views through convert; any text typed
        // into an unsubmitted quantity field is replaced from the beans.
        notifyDataSetChanged();
        if (mItemCarClickListener != null) {
            mItemCarClickListener.onSelChange();
        }
    }


    //选择子条目
    private void onParentClick(CarJsonBean carJsonBean) {
        // The new basket value is copied to every goods in every group, including sold-out groups
        // that are hidden from view.
        carJsonBean.isSelect = !carJsonBean.isSelect;

        //父条目选择选择子条目也修改状态
        for (CarGroupBean groupBean : carJsonBean.groupList) {
            for (final NewGoodsList sonGoods : groupBean.goodsList) {
                sonGoods.isSelect = carJsonBean.isSelect;
            }
        }
        notifyDataSetChanged();
        if (mItemCarClickListener != null) {
            mItemCarClickListener.onSelChange();
        }
    }

    //限购活动判断
    private boolean isPromotionMember(String promotionType) {
        // Calling equals on the constants makes a null promotionType simply return false.
        return "01".equals(promotionType)
                || "04".equals(promotionType)
                || "05".equals(promotionType)
                || "06".equals(promotionType);
    }

    /**
     * The listener is optional. Every callback checks it for null first.
     */
    public void setOnItemCarClickListener(OnItemCarClickListener itemCarClickListener) {
        this.mItemCarClickListener = itemCarClickListener;
    }

    public interface OnItemCarClickListener {
        /**
         * This adapter only ever passes false for buy.
         */
        void carItemClick(NewGoodsList sonGoods, boolean buy);

        /**
         * The main row sends (its count, 0). A sub-goods row sends (parent count + sub count,
         * parent count).
         */
        void editTextChange(int allGoodsNum, EditText editText, NewGoodsList goods, int goodsNum);

        //点击减按钮
        void reduceGoods(NewGoodsList sonGoods, int parentPosition);

        //点击加按钮
        void addGoods(NewGoodsList sonGoods, int chlidPosition);

        void delLostGoods(CarJsonBean parentInfo);

        void reduceSaveBuy(CarGroupBean sonGoods, int parentPosition);

        //点击失效商品删除按钮
        void delAllGoods(NewGoodsList sonGoods, int parentPosition);

        //跳转购买套餐
        void comboClick(NewGoodsList sonGoods);

        void toCollectOrder(CarJsonBean carJsonBean);

        //刷新数据
        void refreshData();

        /**
         * Called after each selection toggle, once the rows have been rebound.
         */
        void onSelChange();

        //添加商品到购物车（商品猜你喜欢）
        void likeGoodsAddToCar(NewGoodsList sonGoods, int id);
    }
}
