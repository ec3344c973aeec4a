/*
 * Shows a bottom popup where the user picks how many units of a group-buy item to add to the cart,
 * then hands the item to a listener. showBottomPopup inflates the layout, binds the views, fills
 * them from the SpellListItem, wires the minus, plus and quantity-field handlers, then shows the
 * window and dims the host activity. Each text change in the quantity field re-reads the cart
 * entry for the item from LiteDBManager, rechecks stock, clamps the number to the purchase limit,
 * and redraws the price, discount and remaining-count texts. The bounds are set in handleData: the
 * start quantity is the minimum and maxNum is the maximum, and any quantity already in the cart is
 * subtracted from both the limit and the stock. mContext must be an Activity, because
 * setWindowAlpa casts it to one to reach its window.
 */
package com.bellavan.pinpianyi.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.baseutillib.tools.string.DoubleUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.dutch.Pics;
import com.bellavan.pinpianyi.bean.dutch.SpellListItem;
import com.bellavan.pinpianyi.bean.purchase.PurchaseOrder;
import com.bellavan.pinpianyi.tools.LiteDBManager;

import java.util.ArrayList;
import java.util.List;

public class BottomOrderPopup implements  View.OnClickListener{
    private Context mContext;
    private SpellListItem spellItem = null;
    private final String streetName;
    /**
     * Null when the item is not in the cart. goodsStoresIsLack replaces it on every check, and its
     * goodsNum is subtracted from both the stock and the purchase limit.
     */
    private PurchaseOrder isExist;//该条商品信息是否已经存在购物车列表中

    /**
     * No views exist until showBottomPopup runs. handleData skips binding when spellItem is null,
     * but the quantity handlers read spellItem's fields without a null check.
     */
    public BottomOrderPopup(Context mContext, SpellListItem spellItem,String streetName){
        this.mContext = mContext;
        this.spellItem=spellItem;
        this.streetName = streetName;
    }

    private TextView
            tv_dialog_goods_name, //拼单商品名称
            tv_dialog_goods_notice, //拼单商品规格限购信息
            tv_dialog_goods_current_price, //拼单商品当前单价
            tv_dialog_goods_return_price, //拼单商品立减金额
            tv_dialog_street,//所在的街道名称
            tv_dialog_current_buy_count, //当前已拼的数量
            tv_dialog_need_count_info, //还需x件即可享受拼单价信息
            tv_dialog_goods_return_price_text,//就拼单
            tv_dialog_need_content_price, //拼单成功后的单价格
            tv_dialog_current_inventory_count_info, //当前库存信息
            tv_dialog_input_order_btn, //加入进货单按钮
            tv_dialog_price_minus,//减
            tv_dialog_price_plus;//加
    private EditText et_dialog_price;//编辑输入商品数量
    private ImageView iv_dialog_close, //关闭窗口按钮
            iv_dialog_goods_img; //拼单商品展示头图
    private PopupWindow mPopupWindow;
    /**
     * Both defaults of 1 are replaced in handleData by spellItem.startNum and spellItem.maxNum.
     */
    private int lastBuyCount = 1;//最小购买量
    private int mostBuyCount = 1;//最大购买量
    private onPopupBottomClickListener bottomClickListener;

    public void setBottomOrderListener(onPopupBottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    /**
     * The order matters. initView must run before handleData writes into the views, and handleData
     * runs before the TextWatcher is attached, so setting the initial quantity does not fire
     * handleInputGoodsNum; handleData calls goodsStoresIsLack itself instead.
     */
    public void showBottomPopup() {
        /**
         * 初始化PopWindow布局
         */
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_bottom_item, null);
        /**
         * 1.初始化控件
         */
        initView(view);
        /**
         * 2.加载数据
         */
        handleData();
        /**
         * 3.控件点击事件
         */
        onclickViewLisenter();
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_bg_white));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Runs however the popup closes (close icon, outside touch or a successful add), so the
        // dimmed background is always animated back to full opacity.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpa(false);//pop透明度
            }
        });
        show(view);
    }

    private void initView(View view) {
        iv_dialog_close = view.findViewById(R.id.iv_dialog_close);
        iv_dialog_goods_img = view.findViewById(R.id.iv_dialog_goods_img);

        tv_dialog_goods_name = view.findViewById(R.id.tv_dialog_goods_name);
        tv_dialog_goods_notice = view.findViewById(R.id.tv_dialog_goods_notice);
        tv_dialog_goods_current_price = view.findViewById(R.id.tv_dialog_goods_current_price);
        tv_dialog_goods_return_price = view.findViewById(R.id.tv_dialog_goods_return_price);
        tv_dialog_street = view.findViewById(R.id.tv_dialog_street);
        tv_dialog_current_buy_count = view.findViewById(R.id.tv_dialog_current_buy_count);
        tv_dialog_need_count_info = view.findViewById(R.id.tv_dialog_need_count_info);
        tv_dialog_goods_return_price_text = view.findViewById(R.id.tv_dialog_goods_return_price_text);
        tv_dialog_need_content_price = view.findViewById(R.id.tv_dialog_need_content_price);
        tv_dialog_current_inventory_count_info = view.findViewById(R.id.tv_dialog_current_inventory_count_info);
        tv_dialog_input_order_btn = view.findViewById(R.id.tv_dialog_input_order_btn);
        tv_dialog_price_minus = view.findViewById(R.id.tv_dialog_price_minus);
        et_dialog_price = view.findViewById(R.id.et_dialog_price);
        tv_dialog_price_plus = view.findViewById(R.id.tv_dialog_price_plus);

        // The cursor stays hidden until the field is tapped.
        et_dialog_price.setCursorVisible(false);
    }

    private void onclickViewLisenter() {
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_dialog_price_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMinesGoodsNum();
            }
        });

        tv_dialog_price_plus.setOnClickListener(new View.OnClickListener() {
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
                // Inside onTextChanged the field already holds the new text, so the stock check
                // sees the number just entered.
                goodsStoresIsLack();
                // Keeps the cursor at the end after the steppers or the clamp replace the text.
                et_dialog_price.setSelection(s.length());
                if (!s.toString().trim().equalsIgnoreCase("")) {
                    // Empty or whitespace-only text is treated as a quantity of 0.
                    handleInputGoodsNum(Integer.parseInt(s.toString().trim()));
                } else {
                    handleInputGoodsNum(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This is only registered on the add button, and goodsStoresIsLack removes it when stock is
     * short, so the button does nothing in that state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_input_order_btn:
                addShoppingCar();
                break;
        }
    }

    /**
     * 添加到购物车操作
     */
    private void addShoppingCar() {
        // With no listener set, pressing add does nothing and the popup stays open.
        if (bottomClickListener != null) {
            String goodsNum = et_dialog_price.getText().toString().trim();
            if (TextUtils.isEmpty(goodsNum)) {
                ToastUtils.showShortToast("请输入商品数量");
                return;
            }
            int number = Integer.parseInt(goodsNum);
            if (number < lastBuyCount) {
                ToastUtils.showShortToast("添加的商品不能少于最小购买量" + lastBuyCount + spellItem.packUnit);
                return;
            }
            //limit 限购数量
            if (number > mostBuyCount - (isExist == null ? 0 : isExist.goodsNum)) {
                ToastUtils.showShortToast("不能超过个人最大拼单数量" + mostBuyCount + spellItem.packUnit);
                return;
            }
            // The chosen quantity is written onto the same SpellListItem instance that is passed
            // to the listener.
            spellItem.carCount = number;
            bottomClickListener.onBottomClick(spellItem);
            dismiss();
        }
    }

    /**
     * Set by the minus button and read only in the over-limit branch of handleInputGoodsNum, where
     * it picks which toast to show and is then reset.
     */
    private boolean isMinu = false;

    /**
     * 处理点击减少商品数量点击事件
     */
    private void handleMinesGoodsNum() {
        isMinu = true;
        String num = et_dialog_price.getText().toString().trim();
        if (!TextUtils.isEmpty(num)) {
            int count = Integer.parseInt(num);
            // At the minimum the count is left unchanged, but setText still runs, which refires
            // the TextWatcher with the same value.
            if (count > 0 && count > lastBuyCount) {
                count--;
            } else {
                ToastUtils.showShortToast("添加的商品不能少于最小购买量" + lastBuyCount + spellItem.packUnit);
            }
            et_dialog_price.setText(String.valueOf(count));
        } else {
            // An empty field is reset to the minimum rather than decremented.
            et_dialog_price.setText(String.valueOf(lastBuyCount));
        }

    }

    /**
     * 处理点击增加商品数量
     */
    private void handlePlusGoodsNum() {
        if (!TextUtils.isEmpty(et_dialog_price.getText().toString().trim())) {
            int count = Integer.parseInt(et_dialog_price.getText().toString().trim());
            // Plus compares against the full limit, not the limit reduced by the cart. The reduced
            // limit is applied by the TextWatcher afterwards. Example: max 10, cart 4, field 6:
            // plus writes 7, the watcher sees 7 > 6, shows a toast and resets the field to 6.
            if (count < mostBuyCount) {
                count++;
            } else {
                ToastUtils.showShortToast("添加的商品已经达到最大购买量" + mostBuyCount + spellItem.packUnit);
            }
            et_dialog_price.setText(String.valueOf(count));
        } else {
            et_dialog_price.setText(String.valueOf(lastBuyCount));
        }
    }

    /**
     * 手动输入商品的数量刷新购物车
     */
    private void handleInputGoodsNum(int num) {
        // The allowed maximum is mostBuyCount minus the quantity already in the cart.
        if (num > mostBuyCount - (isExist == null ? 0 : isExist.goodsNum)) {
            if (isMinu) {
                ToastUtils.showShortToast("添加的商品不能少于最小购买量" + lastBuyCount + spellItem.packUnit);
                isMinu = false;
            } else {
                ToastUtils.showShortToast("添加的商品已经达到最大购买量" + mostBuyCount + spellItem.packUnit);
            }
            // When the cart already holds the whole limit, the field is reset to the cart entry's
            // startNum. The early return when the value already matches keeps setText from
            // retriggering this watcher again.
            if ((isExist == null ? 0 : isExist.goodsNum) == mostBuyCount) {
                if (num == isExist.startNum) {
                    return;
                } else {
                    et_dialog_price.setText(String.valueOf(isExist.startNum));
                }
            } else {
                // This setText re-enters the method through the TextWatcher with an in-range
                // value, and that second pass redraws the price texts.
                et_dialog_price.setText(String.valueOf(mostBuyCount - (isExist == null ? 0 : isExist.goodsNum)));
            }
            return;
        }
        //拼单成功
        if ((spellItem.successNum - spellItem.currentNum) == 0 || (spellItem.successNum - spellItem.currentNum) < 0) {
            // The group target has already been reached (currentNum >= successNum), so the typed
            // quantity does not affect the display.
            tv_dialog_goods_return_price.setText("");
            tv_dialog_goods_return_price_text.setVisibility(View.GONE);
            tv_dialog_need_count_info.setText("拼单成功");
            tv_dialog_need_count_info.setTextColor(mContext.getResources().getColor(R.color.red_a));
            tv_dialog_need_content_price.setVisibility(View.GONE);
        } else {
            //1、如果当前输入为0的情况
            if (num < (spellItem.successNum - spellItem.currentNum)) {//拼单中
                // Before the entered quantity covers the units still needed, the retail price
                // shows and the saving is only a preview.
                tv_dialog_goods_current_price.setText("¥" + String.valueOf(spellItem.zeroPrice));
                tv_dialog_goods_return_price_text.setVisibility(View.VISIBLE);
                //立减金额：购买数量*（零售价-拼单价）
                double returnPrice = (spellItem.zeroPrice - spellItem.successPrice) * num;
                // Example: zeroPrice 12, successPrice 10, num 3 gives (12 - 10) * 3 = 6, rounded
                // to two places.
                tv_dialog_goods_return_price.setText("¥" + DoubleUtil.roundToStr(returnPrice, 2));

                // The count still needed after this purchase. Example: successNum 20, currentNum
                // 12, num 3 gives 5.
                tv_dialog_need_count_info.setText("还需" + String.valueOf(spellItem.successNum - spellItem.currentNum - num) + spellItem.packUnit + "即可享受拼单价:");
                tv_dialog_need_count_info.setTextColor(mContext.getResources().getColor(R.color.black_text_c));
                tv_dialog_need_content_price.setVisibility(View.VISIBLE);
                tv_dialog_need_content_price.setText("¥" + String.valueOf(spellItem.successPrice));
            } else {//拼单成功
                // The entered quantity alone fills the remaining count, so the group price is
                // shown.
                tv_dialog_goods_current_price.setText("¥" + String.valueOf(spellItem.successPrice));
                tv_dialog_goods_return_price.setText("");
                tv_dialog_goods_return_price_text.setVisibility(View.GONE);
                tv_dialog_need_count_info.setText("拼单成功");
                tv_dialog_need_count_info.setTextColor(mContext.getResources().getColor(R.color.red_a));
                tv_dialog_need_content_price.setVisibility(View.GONE);
            }
        }
    }

    private void handleData() {
        if (spellItem != null) {
            List<Pics> list = new ArrayList<>();
            list.addAll(spellItem.pics);
            if (list.size() > 0) {
                // Only the first picture is loaded, with a default image as the placeholder.
                GlideUtil.setImageViewRandom(mContext, list.get(0).url, iv_dialog_goods_img, R.drawable.ic_defult_good_img);//商品图片
            }
            tv_dialog_goods_name.setText(spellItem.goodsName);//商品名称
            //规格限购信息
            if (spellItem.maxNum == 100) {
                // When maxNum equals 100 the notice leaves out the limit part; any other value is
                // appended as a limit.
                tv_dialog_goods_notice.setText(spellItem.specification + "/" + spellItem.packUnit + "  " + spellItem.startNum + spellItem.packUnit + "起批");
            } else {
                tv_dialog_goods_notice.setText(spellItem.specification + "/" + spellItem.packUnit + "  " + spellItem.startNum + spellItem.packUnit + "起批  限购" + spellItem.maxNum + spellItem.packUnit);
            }
            //当前商品拼单价
            if ((spellItem.successNum - spellItem.currentNum) == 0 || (spellItem.successNum - spellItem.currentNum) < 0) {
                // The group price is shown once currentNum has reached successNum; otherwise the
                // retail price is shown.
                tv_dialog_goods_current_price.setText("¥" + String.valueOf(spellItem.successPrice));
            } else {
                tv_dialog_goods_current_price.setText("¥" + String.valueOf(spellItem.zeroPrice));
            }

            //获取当前商品拼单的立减金额
            if ((spellItem.successNum - spellItem.currentNum) == 0 || (spellItem.successNum - spellItem.currentNum) < 0) {
                tv_dialog_goods_return_price.setText("");
                tv_dialog_goods_return_price_text.setVisibility(View.GONE);
            } else {
                tv_dialog_goods_return_price_text.setVisibility(View.VISIBLE);
                //立减金额：起订量*（零售价-拼单价）
                double returnPrice = (spellItem.zeroPrice - spellItem.successPrice) * spellItem.startNum;
                // The initial saving uses startNum rather than the field's value. Example: prices
                // 12 and 10 with startNum 5 give 10.
                tv_dialog_goods_return_price.setText("¥" + DoubleUtil.roundToStr(returnPrice, 2));
            }
            tv_dialog_street.setText(streetName == null ? "" : streetName);
            tv_dialog_current_buy_count.setText("当前已拼" + spellItem.currentNum + spellItem.packUnit);
            //当前拼单是否成功
            if ((spellItem.successNum - spellItem.currentNum) == 0 || (spellItem.successNum - spellItem.currentNum) < 0) {
                tv_dialog_need_count_info.setText("拼单成功");
                tv_dialog_need_count_info.setTextColor(mContext.getResources().getColor(R.color.red_a));
                tv_dialog_need_content_price.setVisibility(View.GONE);
            } else {
                // Unlike handleInputGoodsNum, this initial text does not subtract any entered
                // quantity.
                tv_dialog_need_count_info.setText("还需" + String.valueOf(spellItem.successNum - spellItem.currentNum) + spellItem.packUnit + "即可享受拼单价:");
                tv_dialog_need_count_info.setTextColor(mContext.getResources().getColor(R.color.black_text_c));
                tv_dialog_need_content_price.setText("¥" + String.valueOf(spellItem.successPrice));
            }
            //当前库存
            if (spellItem.storeNum > 0) {
                tv_dialog_current_inventory_count_info.setText("当前库存" + String.valueOf(spellItem.storeNum) + spellItem.packUnit);
            } else {
                // A zero or negative stock is displayed as 0.
                tv_dialog_current_inventory_count_info.setText("当前库存" + String.valueOf(0) + spellItem.packUnit);
            }
            // 初始化购买数量（最小购买数量即为起订量）
            lastBuyCount = spellItem.startNum;
            // When startNum is 0 or less the field shows 1, while lastBuyCount keeps the raw
            // startNum.
            if (lastBuyCount > 0) {
                et_dialog_price.setText(String.valueOf(lastBuyCount));
            } else {
                et_dialog_price.setText("1");
            }
            // Set after the field text, which is safe because the TextWatcher is not attached yet,
            // so no clamping happens here.
            mostBuyCount = spellItem.maxNum;//限购
            //判断该商品是否存在，并且存在将其对应限购减掉
            goodsStoresIsLack();
        }
    }

    /**
     * 判断该商品的库存，以及剩余的可加入购物车商品数量
     */
    private void goodsStoresIsLack() {
        // An empty field counts as 0.
        int nowNum = Integer.parseInt(TextUtils.isEmpty(et_dialog_price.getText().toString().trim()) ? "0" : et_dialog_price.getText().toString().trim());
        // The cart entry is reloaded on every call, so isExist tracks changes made by other
        // screens.
        isExist = LiteDBManager.getInstance().getById(spellItem.goodsId);
        // Example: stock 50 with 45 in the cart and 6 entered gives 6 > 5, so the button switches
        // to the out-of-stock label and loses its click listener.
        if (nowNum <= spellItem.storeNum - (isExist == null ? 0 : isExist.goodsNum)) {
            tv_dialog_input_order_btn.setOnClickListener(this);
            tv_dialog_input_order_btn.setText(R.string.dutch_dialog_input_orders);
        } else {
            tv_dialog_input_order_btn.setOnClickListener(null);
            tv_dialog_input_order_btn.setText(R.string.dutch_dialog_stores_lack);
        }
    }

    private void show(View rootView) {
        // Shown at the bottom with zero offsets.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
        // Dims the activity right after the show request.
        setWindowAlpa(true);//pop透明度
    }

    /**
     * The single callback. It receives the item with carCount set to the validated quantity.
     */
    public interface onPopupBottomClickListener {
        //加入到购物车
        void onBottomClick(SpellListItem spellListItem);
    }

    public void dismiss() {
        // Dismissing fires the OnDismissListener, which restores the window alpha.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 当popup显示时背景变暗
     * 当popup消失时背景恢复
     *
     * @param down
     */
    public void setWindowAlpa(boolean down) {
        // ValueAnimator needs API level 11, hence the version check.
        if (Build.VERSION.SDK_INT >= 11) {
            // 获取当前Activity所在的窗体
            final Window window = ((Activity) mContext).getWindow();
            // 设置背景颜色变暗
            final WindowManager.LayoutParams lp = window.getAttributes();
            // FLAG_DIM_BEHIND is set on both the dim and the restore calls.
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator anim;
            if (down) {
                // Dims from full opacity to half over 400 ms; the reverse call animates from 0.5
                // back to 1.0.
                anim = ValueAnimator.ofFloat(1.0f, 0.5f);
            } else {
                anim = ValueAnimator.ofFloat(0.5f, 1.0f);
            }
            anim.setDuration(400);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (Float) animation.getAnimatedValue();
                    lp.alpha = val;
                    // Changes to the LayoutParams only take effect once they are passed back
                    // through setAttributes, so this runs on every frame.
                    window.setAttributes(lp);
                }
            });
            anim.start();
        }
    }
}
