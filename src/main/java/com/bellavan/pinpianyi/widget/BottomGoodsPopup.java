/*
 * Shows a bottom sheet for one NewGoodsList item where the user picks a purchase count and
 * confirms it into the registered listener. showBottomPopup builds everything on each call: it
 * binds views, fills text from the bean by promotionsType, attaches the click and text handlers,
 * then shows the window and dims the host Activity's window. lastBuyCount and mostBuyCount, taken
 * from the bean's minBuyCount and maxBuyCount, are the bounds that the minus, plus and confirm
 * handlers all read. On confirm, the chosen count is written into the same bean's carCount before
 * it is passed to the listener. Every dismissal runs setWindowAlpa(false), which animates the
 * window back to full alpha.
 */
package com.bellavan.pinpianyi.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.SellLabelUtils;

/**
 * 功能描述:底部弹出 弹出下单窗口
 */
public class BottomGoodsPopup implements View.OnClickListener {
    /**
     * Only read by addShoppingCar; while it is null, the confirm button does nothing and the popup
     * stays open.
     */
    private onPopupBottomClickListener bottomClickListener;
    private boolean isMinu;
    private TextView tv_dialog_need_count_info,tv_dialog_goods_current_price_rmb,tv_pop_goods_price_name,tv_dialog_goods_return_price_text,tv_dialog_need_content_price;
    private ImageView iv_dialog_close;
    private ImageView iv_dialog_goods_img;
    private TextView tv_dialog_goods_name;
    private TextView tv_dialog_goods_notice;
    private TextView tv_dialog_goods_current_price;
    private TextView tv_dialog_goods_return_price;
    private TextView tv_dialog_goods_return_price_rmb;
    private TextView tv_dialog_current_inventory_count_info;
    private TextView tv_dialog_street;
    private TextView tv_dialog_current_buy_count;
    private TextView vNewUserGu,tv_popup_goods_must_notice;
    private LinearLayout llMinus; //减少
    private LinearLayout llPlus;      //添加
    private EditText et_dialog_price;
    private TextView tv_dialog_input_order_btn;
    /**
     * Read by handleData and the count handlers; addShoppingCar also writes carCount back into it,
     * so the caller's object is changed.
     */
    private NewGoodsList spellItem = null;
    /**
     * Lower bound for minus and confirm; stays 1 until handleData replaces it with minBuyCount.
     */
    private int lastBuyCount = 1;
    private PopupWindow mPopupWindow;
    private Context mContext;

    /**
     * May be null; handleData shows it as an empty string in that case.
     */
    private final String streetName;

    /**
     * Only stores the arguments; no view or window exists until showBottomPopup runs, so dismiss
     * does nothing before that.
     */
    public BottomGoodsPopup(Context context, NewGoodsList sWarehouseAgoodsBean,String streetName) {
        this.mContext = context;
        this.spellItem = sWarehouseAgoodsBean;
        this.streetName = streetName;
    }

    public void setBottomOrderListener(onPopupBottomClickListener listener) {
        this.bottomClickListener = listener;
    }

    /**
     * Upper bound for plus and confirm; stays 1 until handleData replaces it with maxBuyCount.
     */
    private int mostBuyCount = 1;

    /**
     * Each call inflates a new view and replaces mPopupWindow. The order matters: handleData needs
     * the views that initView binds, and it fills in the count before onclickViewLisenter attaches
     * the TextWatcher, so that first setText is not seen by the watcher.
     */
    public void showBottomPopup() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.popup_bottom_item, null);
        v.setAlpha(1.0f);
        initView(v);
        handleData();
        onclickViewLisenter();
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置显示动画
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        // 设置背景图片
        mPopupWindow.setBackgroundDrawable(mContext
                .getResources().getDrawable(R.drawable.shape_circle_bg_self));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for outside taps, the back key and dismiss() alike, so the dim is always
                // reversed.
                setWindowAlpa(false);
            }
        });
        show(v);
    }

    private void initView(View view) {
        iv_dialog_close = view.findViewById(R.id.iv_dialog_close);
        iv_dialog_goods_img = view.findViewById(R.id.iv_dialog_goods_img);
        tv_dialog_goods_name = view.findViewById(R.id.tv_dialog_goods_name);
        tv_dialog_goods_notice = view.findViewById(R.id.tv_dialog_goods_notice);
        tv_dialog_goods_current_price = view.findViewById(R.id.tv_dialog_goods_current_price);
        tv_dialog_goods_return_price = view.findViewById(R.id.tv_dialog_goods_return_price);
        tv_dialog_goods_return_price_rmb = view.findViewById(R.id.tv_dialog_goods_return_price_rmb);
        tv_dialog_street = view.findViewById(R.id.tv_dialog_street);
        tv_dialog_current_buy_count = view.findViewById(R.id.tv_dialog_current_buy_count);
        tv_dialog_need_count_info = view.findViewById(R.id.tv_dialog_need_count_info);
        tv_dialog_goods_return_price_text= view.findViewById(R.id.tv_dialog_goods_return_price_text);
        tv_dialog_need_content_price = view.findViewById(R.id.tv_dialog_need_content_price);
        tv_dialog_current_inventory_count_info =
                view.findViewById(R.id.tv_dialog_current_inventory_count_info);
        vNewUserGu =  view.findViewById(R.id.vNewUserGu);
        llMinus = view.findViewById(R.id.ll_minus);
        tv_dialog_input_order_btn =  view.findViewById(R.id.tv_dialog_input_order_btn);
        tv_pop_goods_price_name=  view.findViewById(R.id.tv_pop_goods_price_name);
        tv_popup_goods_must_notice =  view.findViewById(R.id.tv_popup_goods_must_notice);
        llPlus =     view.findViewById(R.id.ll_plus);
        tv_dialog_goods_current_price_rmb =                     view.findViewById(R.id.tv_dialog_goods_current_price_rmb);
        // The confirm button is routed through this class's onClick; all other listeners are set
        // in onclickViewLisenter.
        tv_dialog_input_order_btn.setOnClickListener(this);
        et_dialog_price = view.findViewById(R.id.et_dialog_price);
        // The cursor stays hidden until the field is tapped, when the click listener below turns
        // it on.
        et_dialog_price.setCursorVisible(false);
    }

    private void onclickViewLisenter() {
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMinesGoodsNum();
            }
        });
        llPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePlusGoodsNum();
            }
        });
        et_dialog_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_dialog_price.setCursorVisible(true);
            }
        });
        et_dialog_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves the cursor to the end after every change, including the setText calls made
                // by the minus, plus and reset paths.
                et_dialog_price.setSelection(s.length());
                // Text that is not a plain int, for example a value beyond int range, is left
                // as typed. Only a negative result is reset to "0".
                try {
                    if (!s.toString().trim().equalsIgnoreCase("") && Integer.parseInt(s.toString().trim()) < 0) {
                        // This setText calls onTextChanged again with "0", which is not negative,
                        // so the reset happens only once.
                        et_dialog_price.setText("0");
                    }
                } catch (NumberFormatException e) {
                    // Not a plain int; nothing to reset.
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is registered with this listener, so the default case has
        // nothing to handle.
        switch (view.getId()) {
            case R.id.tv_dialog_input_order_btn:
                //加入购物车
                addShoppingCar();
                break;
            default:
                break;
        }
    }

    /**
     * 加入购物车
     */
    private void addShoppingCar() {
        if (bottomClickListener != null) {
            String buyCount = et_dialog_price.getText().toString().trim();
            if (TextUtils.isEmpty(buyCount)) {
                ToastUtils.showShortToast("请输入商品数量");
                return;
            }
            // Checks run in order: empty, below lastBuyCount, above mostBuyCount. For example,
            // with min 2 and max 10, input "1" gives the minimum toast, "12" gives the maximum
            // toast, and "6" sets carCount to 6, calls the listener and closes the popup.
            int buyCountInt = Integer.parseInt(buyCount);
            if (buyCountInt < lastBuyCount) {
                ToastUtils.showShortToast("添加的商品不能少于最小购买量" + lastBuyCount + spellItem.goodsPacketUnit);
                return;
            }
            if(buyCountInt > mostBuyCount){
                ToastUtils.showShortToast("添加的商品不能超过最大购买量" + mostBuyCount + spellItem.goodsPacketUnit);
                return;
            }
            spellItem.carCount = buyCountInt;
            bottomClickListener.onBottomClick(spellItem);
            dismiss();
        }
    }

    private void handleMinesGoodsNum() {
        isMinu = true;
        String carCount = et_dialog_price.getText().toString().trim();
        int twofoldnessBuyCount;
        if (!TextUtils.isEmpty(carCount)) {
            int spellCount = Integer.parseInt(carCount);
            // The step size is twofoldnessBuyCount; a value of 0 is treated as 1, so each tap
            // still changes the count.
            twofoldnessBuyCount = spellItem.twofoldnessBuyCount;
            if (twofoldnessBuyCount == 0) {
                twofoldnessBuyCount = 1;
            }
            // The count is lowered only while it is above lastBuyCount. For example, 8 with step 3
            // and min 2 becomes 5. At 2, the toast shows and the same value is written back.
            if (spellCount > 0 && spellCount > lastBuyCount) {
                spellCount = spellCount - twofoldnessBuyCount;
            } else {
                ToastUtils.showShortToast("添加的商品不能少于最小购买量" + lastBuyCount
                        + spellItem.goodsPacketUnit);
            }
            et_dialog_price.setText(String.valueOf(spellCount));
        } else {
            // An empty field is reset to the minimum instead of being decremented.
            et_dialog_price.setText(String.valueOf(lastBuyCount));
        }
    }

    /**
     * 增加数量
     */
    private void handlePlusGoodsNum() {
        // An empty field is filled with the minimum, and no step is added.
        if (TextUtils.isEmpty(et_dialog_price.getText().toString().trim())) {
            et_dialog_price.setText(String.valueOf(lastBuyCount));
            return;
        }
        int buyCount = Integer.parseInt(et_dialog_price.getText().toString().trim());
        int twofoldnessBuyCount = spellItem.twofoldnessBuyCount;
        if (twofoldnessBuyCount == 0) {
            twofoldnessBuyCount = 1;
        }
        // The step is added whenever the current count is below mostBuyCount, and the sum is not
        // capped. For example, 9 with step 3 and max 10 gives 12, which addShoppingCar then
        // rejects. At or above the maximum, a toast shows and the same value is written back.
        if (buyCount < mostBuyCount) {
            buyCount += twofoldnessBuyCount;
            if (spellItem.promotionsType != null) {
                // For these four types, going past promotionsLimitCount only shows a notice;
                // buyCount still keeps the increased value.
                if ((spellItem.promotionsType.equals("01") || spellItem.promotionsType.equals("04")|| spellItem.promotionsType.equals("05")|| spellItem.promotionsType.equals("06")
                ) && buyCount > spellItem.promotionsLimitCount) {
                    // A positive limit gives a message naming it, with a prefix for "05" and "06".
                    // A limit of zero or less gives the message that the quota is used up.
                    if (spellItem.promotionsLimitCount > 0) {
                        StringBuffer sb = new StringBuffer();
                        if ("05".equals(spellItem.promotionsType)) {
                            sb.append("新人专享商品");
                        } else if ("06".equals(spellItem.promotionsType)) {
                            sb.append("特价商品");
                        }
                        sb.append("限购" + spellItem.promotionsLimitCount + spellItem.goodsPacketUnit + "，超出部分按拼单价购买");
                        ToastUtils.showShortToast(sb);
                    } else {
                        ToastUtils.showShortToast("您该商品限购数量已用完，超出部分将按拼单价购买");
                    }
                }
            }
        } else {
            ToastUtils.showShortToast("添加的商品已经达到最大购买量" + mostBuyCount
                    + spellItem.goodsPacketUnit);
        }
        et_dialog_price.setText(String.valueOf(buyCount));
    }

    /**
     * With a null bean, nothing is filled in, and lastBuyCount and mostBuyCount keep their default
     * of 1.
     */
    private void handleData() {
        if (spellItem == null) {
            return;
        }
        //加载网络图片
        ImageLoadUtils.loadNetImageGlide(spellItem.mainImageUrl, iv_dialog_goods_img,
                R.drawable.ic_default_goods_pic);
        SellLabelUtils.setSellLabe(spellItem.sellLabel,spellItem.goodsName,tv_dialog_goods_name);
        // There are four branches keyed on promotionsType: "05" or "06", "04", "01", and all
        // others. Each one puts specification in the notice, shows vNewUserGu and sets the stock
        // text, but they differ in which price views stay visible.
        if (spellItem.promotionsType != null && (spellItem.promotionsType.equals("05") || spellItem.promotionsType.equals("06"))) {
            tv_dialog_goods_notice.setText(spellItem.specification);
            vNewUserGu.setVisibility(View.VISIBLE);
            vNewUserGu.setText(spellItem.minBuyCount + spellItem.goodsPacketUnit + "起批 限购" + spellItem.maxBuyCount + "箱 | 月销"
                    + spellItem.salesMonthCount + spellItem.goodsPacketUnit) ;
            tv_pop_goods_price_name.setVisibility(View.GONE);
            tv_dialog_goods_return_price_text.setVisibility(View.GONE);
            tv_popup_goods_must_notice.setVisibility(View.VISIBLE);

            // The prefix here ends in ": " and the price is written as "¥" plus the converted
            // sellPrice.
            String pricetext="";
            if (!TextUtils.isEmpty(spellItem.promotionsPriceTypeText)){
                pricetext=spellItem.promotionsPriceTypeText+": ";
            }


            tv_dialog_goods_current_price
                    .setText(pricetext+
                            "¥" + PriceUtil.changeF2Y(spellItem.sellPrice));

           String returnPrice= PriceUtil.changeF2Y(spellItem.crossOutPrice);

            // Hides the crossed-out price view when its text is longer than seven characters; the
            // text and strike-through are still set on it below.
            if (returnPrice.length()>7){
                tv_dialog_goods_return_price.setVisibility(View.GONE);
            }


            tv_dialog_goods_return_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_dialog_goods_return_price//
                    .setText("拼单价: ¥" + returnPrice);

            // Only a positive stockCount is shown as is; zero or negative shows as 0.
            if (spellItem.stockCount > 0) {
                tv_dialog_current_inventory_count_info//
                        .setText("可售" + spellItem.stockCount
                                + spellItem.goodsPacketUnit);
            } else {
                tv_dialog_current_inventory_count_info//
                        .setText("可售0"
                                + spellItem.goodsPacketUnit);
            }
        } else if (spellItem.promotionsType != null && spellItem.promotionsType.equals("04")) {
            // Unlike the "05"/"06" branch, this one hides all return-price views and the
            // current-price rmb view, and styles the must-notice as white text on the
            // shap_member_over drawable.
            tv_dialog_goods_notice.setText(spellItem.specification);
            vNewUserGu.setVisibility(View.VISIBLE);
            vNewUserGu.setText("限购" + spellItem.promotionsUserLimitCount + spellItem.goodsPacketUnit);


            tv_popup_goods_must_notice.setVisibility(View.VISIBLE);

            tv_popup_goods_must_notice.setText(spellItem.promotionsUserLimitText);
            tv_popup_goods_must_notice.setTextColor(Color.WHITE);
            tv_popup_goods_must_notice.setBackground(mContext.getResources().getDrawable(R.drawable.shap_member_over));

            tv_pop_goods_price_name.setVisibility(View.GONE);

            // The prefix ends in ":" with no space; the space comes before "¥" when the price is
            // set.
            String pricetext="";
            if (!TextUtils.isEmpty(spellItem.promotionsPriceTypeText)){
                pricetext=spellItem.promotionsPriceTypeText+":";
            }


            tv_dialog_goods_current_price//
                    .setText(pricetext+" ¥" + PriceUtil.changeF2Y(spellItem.sellPrice));

            tv_dialog_goods_current_price_rmb.setVisibility(View.GONE);
            tv_dialog_goods_return_price_text.setVisibility(View.GONE);

            tv_dialog_goods_return_price.setVisibility(View.GONE);
            tv_dialog_goods_return_price_rmb.setVisibility(View.GONE);



            if (spellItem.stockCount > 0) {
                tv_dialog_current_inventory_count_info//
                        .setText("可售" + spellItem.stockCount
                                + spellItem.goodsPacketUnit);
            } else {
                tv_dialog_current_inventory_count_info//
                        .setText("可售0"
                                + spellItem.goodsPacketUnit);
            }
            //隐藏
            tv_dialog_need_content_price.setVisibility(View.GONE);


        } else if(spellItem.promotionsType != null && spellItem.promotionsType.equals("01")){
        //爆品
            tv_dialog_goods_notice.setText(spellItem.specification);
            vNewUserGu.setVisibility(View.VISIBLE);
            vNewUserGu.setText("限购" + spellItem.promotionsUserLimitCount + spellItem.goodsPacketUnit);


            tv_popup_goods_must_notice.setVisibility(View.VISIBLE);

            tv_popup_goods_must_notice.setText(spellItem.promotionsUserLimitText);
            tv_popup_goods_must_notice.setTextColor(Color.WHITE);
            tv_popup_goods_must_notice.setBackground(mContext.getResources().getDrawable(R.drawable.shap_member_over));

            tv_pop_goods_price_name.setText("爆品价");
            //隐藏
            tv_pop_goods_price_name.setVisibility(View.GONE);
            tv_dialog_goods_return_price_text.setVisibility(View.GONE);

            tv_dialog_goods_return_price.setVisibility(View.GONE);
            tv_dialog_goods_return_price_rmb.setVisibility(View.GONE);

            tv_dialog_goods_current_price_rmb.setVisibility(View.GONE);
            String pricetext="";
            if (!TextUtils.isEmpty(spellItem.promotionsPriceTypeText)){
                pricetext=spellItem.promotionsPriceTypeText+":";
            }


            tv_dialog_goods_current_price
                    .setText(pricetext+" ¥" + PriceUtil.changeF2Y(spellItem.sellPrice));


            tv_dialog_goods_return_price_text.setText("拼单价");
            tv_dialog_goods_return_price
                    .setText(PriceUtil.changeF2Y(spellItem.crossOutPrice));


            if (spellItem.stockCount > 0) {
                tv_dialog_current_inventory_count_info//
                        .setText("可售" + spellItem.stockCount
                                + spellItem.goodsPacketUnit);
            } else {
                tv_dialog_current_inventory_count_info//
                        .setText("可售0"
                                + spellItem.goodsPacketUnit);
            }
            //隐藏
            tv_dialog_need_content_price.setVisibility(View.GONE);
        }else {
            // In the default branch, vNewUserGu shows buyCountLimitText, the price label goes into
            // tv_pop_goods_price_name, and the price is written without "¥".
            tv_dialog_goods_notice.setText(spellItem.specification);

            vNewUserGu.setVisibility(View.VISIBLE);

            vNewUserGu.setText(spellItem.buyCountLimitText);

            tv_popup_goods_must_notice.setVisibility(View.GONE);

            // A null or empty promotionsPriceTypeText becomes "", so the label is blank and not
            // "null".
            String pricetext=spellItem.promotionsPriceTypeText;
            if (!TextUtils.isEmpty(pricetext)){
                pricetext=pricetext+":";
            }else {
                pricetext="";
            }

            tv_pop_goods_price_name.setText(pricetext);
            tv_dialog_goods_current_price
                    .setText("" + PriceUtil.changeF2Y(spellItem.sellPrice));

            tv_dialog_goods_return_price.setVisibility(View.GONE);
            tv_dialog_goods_return_price_text.setVisibility(View.GONE);
            tv_dialog_goods_return_price_rmb.setVisibility(View.GONE);
            if (spellItem.stockCount > 0) {
                tv_dialog_current_inventory_count_info//
                        .setText("可售" + spellItem.stockCount
                                + spellItem.goodsPacketUnit);
            } else {
                tv_dialog_current_inventory_count_info//
                        .setText("可售0"
                                + spellItem.goodsPacketUnit);
            }
        }
        String streetStr = streetName == null ? "" : streetName;
        tv_dialog_street.setText(streetStr);
        // This count view gets a fixed red text color, unlike the other text set here.
        tv_dialog_current_buy_count.setText(spellItem.salesMonthCount
                + spellItem.goodsPacketUnit);
        tv_dialog_current_buy_count.setTextColor(Color.parseColor("#ff5a64"));
        // 最小购买数量
        lastBuyCount = spellItem.minBuyCount;
        if (lastBuyCount > 0) {
            // lastBuyCount keeps minBuyCount even when it is 0 or negative; only the prefilled
            // text falls back to "1". With minBuyCount 0, the field shows 1 while the minimum
            // check compares against 0.
            et_dialog_price.setText(String.valueOf(lastBuyCount));
        } else {
            et_dialog_price.setText("1");
        }
        // Set after the prefill, so the plus and confirm bounds come only from maxBuyCount.
        mostBuyCount = spellItem.maxBuyCount;
    }

    /**
     * 在window中从底部显示
     */
    private void show(View parent) {
        // Guards against showing the same window twice, but the dim animation below still runs on
        // every call.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        setWindowAlpa(true);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Animates the host window's alpha instead of changing the popup itself; show chooses the
     * direction.
     */
    public void setWindowAlpa(boolean show) {
        // API 11以下不做处理
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        // mContext must be an Activity here, or the cast throws ClassCastException.
        Activity activity = (Activity) mContext;
        final WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        final Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator anim;
        // Showing goes from 1.0 to 0.5 and hiding goes from 0.5 back to 1.0, each over 400 ms.
        if (show) {
            anim = ValueAnimator.ofFloat(1.0f, 0.5f);
        } else {
            anim = ValueAnimator.ofFloat(0.5f, 1.0f);
        }
        anim.setDuration(400);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                // The same LayoutParams object, read once before the animation, is changed and
                // re-applied on every frame.
                lp.alpha = value;
                window.setAttributes(lp);
            }
        });
        anim.start();
    }

    /**
     * Implemented by the caller; onBottomClick receives the constructor's bean with carCount set
     * to the confirmed count.
     */
    public interface onPopupBottomClickListener {
        void onBottomClick(NewGoodsList goods);
    }
}
