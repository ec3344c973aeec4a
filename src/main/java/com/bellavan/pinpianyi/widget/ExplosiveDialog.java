/*
 * Shows a dialog where the user picks how many units of one goods item to add to the purchase
 * list. The constructor classifies the item by promotionsType and logs a click event. builder()
 * then inflates the layout, wires the listeners and fills in the prices, stock and notices before
 * show() displays it. The quantity lives as text in et_dialog_price and is changed by the minus
 * and plus buttons or by typing. A text watcher enables or disables the order button against
 * stock. The order button checks the quantity against the minimum and maximum, writes it into the
 * item, passes the item to the listener and closes the dialog.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.umeng.UMengClickEvent;

/**
 * 商品购买数量选择弹窗
 */
public class ExplosiveDialog implements View.OnClickListener {
    /**
     * Values for status, chosen in the constructor: promotionsType "01" gives EXPLOSIVEGOODS, and
     * any other value, including null, gives SIMPLEGOODS.
     */
    public static final int EXPLOSIVEGOODS = 0; /// 爆品
    public static final int SIMPLEGOODS = 1; /// 普通
    /**
     * Holds the chosen quantity as text; the buttons, the text watcher and addShoppingCar all read
     * or write it.
     */
    EditText et_dialog_price;
    private ImageView iv_cant_use_red;
    /**
     * Minimum and maximum purchase counts; both start at 1 until handleData replaces them with the
     * item's minBuyCount and maxBuyCount.
     */
    private int lastBuyCount = 1;
    private int mostBuyCount = 1;
    private Context context;
    private Dialog dialog;
    private TextView
            tv_dialog_goods_return_price,
            tv_dialog_goods_name,
            tv_dialog_goods_current_price,
            tv_dialog_current_inventory_count_info,
            tv_dialog_goods_must_notice,
            tv_dialog_goods_expand_text,
            tv_dialog_goods_notice,
            tv_dialog_goods_spell_text,
            tv_dialog_goods_return_price_text,
            tv_dialog_input_order_btn;
    private ImageView iv_dialog_close,
            tv_dialog_price_minus,
            tv_dialog_price_plus;
    private RelativeLayout llLayout;
    private Display display;
    private onPopupBottomClickListener bottomClickListener;
    private NewGoodsList spellItem = null;
    private int status;


    /**
     * item must be non-null because promotionsType is read at once; the buy-now click event is
     * keyed by goodsId.
     */
    public ExplosiveDialog(Context context, NewGoodsList item) {
        this.context = context;
        spellItem = item;
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            status = EXPLOSIVEGOODS;
        } else {
            status = SIMPLEGOODS;
        }
        UMengClickEvent.onClickEvent("button_buy_now", "" + item.goodsId);
    }

    /**
     * Must run before show, setCancelable or setDialogOnTouchClose. The Dialog is created only on
     * the first call; later calls reuse the same Dialog and show the layout they built in it.
     */
    public ExplosiveDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_bottom_item, null);
        initView(view);
        // handleData writes the starting quantity into the EditText. The text watcher is attached
        // before it by onclickViewLisenter, so this first value is checked against stock too.
        onclickViewLisenter();
        handleData(status);
        // 定义Dialog布局和参数
        if (dialog == null) {
            dialog = new Dialog(context, R.style.GoodsDialogStyle);
        }
        dialog.setContentView(view);
        // 调整dialog背景大小
        llLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

    /**
     * The quantity field hides its cursor until tapped. The order button's listener is attached
     * here and later removed or restored by the text watcher.
     */
    private void initView(View view) {
        iv_dialog_close = (ImageView) view.findViewById(R.id.iv_dialog_close);
        llLayout = (RelativeLayout) view.findViewById(R.id.ll_layout);
        tv_dialog_goods_name = (TextView) view.findViewById(R.id.tv_dialog_goods_name);
        tv_dialog_goods_notice = (TextView) view.findViewById(R.id.tv_dialog_goods_notice);
        tv_dialog_goods_current_price = (TextView) view.findViewById(R.id.tv_dialog_goods_current_price);
        tv_dialog_goods_return_price = (TextView) view.findViewById(R.id.tv_dialog_goods_return_price);
        tv_dialog_current_inventory_count_info = (TextView) view.findViewById(R.id.tv_dialog_current_inventory_count_info);
        tv_dialog_price_minus = (ImageView) view.findViewById(R.id.tv_dialog_price_minus);
        tv_dialog_price_plus = (ImageView) view.findViewById(R.id.tv_dialog_price_plus);
        tv_dialog_input_order_btn = (TextView) view.findViewById(R.id.tv_dialog_input_order_btn);
        tv_dialog_goods_must_notice = (TextView) view.findViewById(R.id.tv_dialog_goods_must_notice);
        tv_dialog_goods_expand_text = (TextView) view.findViewById(R.id.tv_dialog_goods_expand_text);
        tv_dialog_goods_spell_text = (TextView) view.findViewById(R.id.tv_dialog_goods_spell_text);
        et_dialog_price = (EditText) view.findViewById(R.id.et_dialog_price);
        et_dialog_price.setCursorVisible(false);
        iv_cant_use_red = (ImageView) view.findViewById(R.id.iv_cant_use_red);
        tv_dialog_input_order_btn.setOnClickListener(this);
    }

    public void setBottomOrderListener(onPopupBottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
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
                et_dialog_price.setCursorVisible(true);// 再次点击显示光标
            }
        });
        et_dialog_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end so typed digits append.
                et_dialog_price.setSelection(s.length());
                if (!s.toString().trim().equalsIgnoreCase("")) {
                    // A negative value is replaced with 0; that setText re-enters this watcher
                    // with "0".
                    if (Integer.parseInt(s.toString().trim()) < 0) {
                        et_dialog_price.setText(String.valueOf(0));
                    }
                    // Both branches apply the same rule. A quantity above stockCount detaches the
                    // order button's listener and relabels it as out of stock; otherwise the
                    // listener and normal label return. With stockCount 10, typing 12 disables
                    // ordering, and deleting a digit to leave 1 enables it again. The minimum and
                    // maximum are not checked here; addShoppingCar checks them.
                    if (spellItem.promotionsType != null && spellItem.promotionsType.equals("01")) {//爆品
                        if (Integer.parseInt(s.toString().trim()) > spellItem.stockCount) {
                            tv_dialog_input_order_btn.setOnClickListener(null);
                            tv_dialog_input_order_btn.setText("商品库存不足");
                        } else {
                            tv_dialog_input_order_btn.setOnClickListener(ExplosiveDialog.this);
                            tv_dialog_input_order_btn.setText("加入采购单");
                        }
                    } else {//普通
                        if (Integer.parseInt(s.toString().trim()) > spellItem.stockCount) {
                            tv_dialog_input_order_btn.setOnClickListener(null);
                            tv_dialog_input_order_btn.setText("商品库存不足");
                        } else {
                            tv_dialog_input_order_btn.setOnClickListener(ExplosiveDialog.this);
                            tv_dialog_input_order_btn.setText("加入采购单");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_dialog_input_order_btn) {
            addShoppingCar();

        }
    }

    /**
     * 添加至购物车
     */
    private void addShoppingCar() {
        // Does nothing without a listener. Empty text, a value below the minimum or one above the
        // maximum only shows a toast. With min 5 and max 20: 3 gives the minimum toast and 25 the
        // maximum toast. A value of 8 sets carCount to 8 on the item from the constructor, calls
        // the listener, closes the dialog and records the add-to-cart event.
        if (bottomClickListener != null) {
            String s = et_dialog_price.getText().toString().trim();
            if (!TextUtils.isEmpty(s)) {
                int i = Integer.parseInt(s);
                if (i < lastBuyCount) {
                    ToastUtils.showShortToast("添加的商品不能少于最小购买量" + lastBuyCount + spellItem.goodsPacketUnit);
                } else if (i > mostBuyCount) {
                    ToastUtils.showShortToast("添加的商品已经达到最大购买量" + mostBuyCount + spellItem.goodsPacketUnit);
                } else {
                    spellItem.carCount = i;
                    bottomClickListener.onBottomClick(spellItem);
                    dismiss();
                    UMengClickEvent.onClickEvent("button_add_to_cart", "" + spellItem.goodsId);
                }
            } else {
                ToastUtils.showShortToast("请输入商品数量");
            }
        }
    }

    /**
     * Decrements only when the value is above both 1 and the minimum. With min 5, 6 becomes 5,
     * while 5 stays 5 and shows the minimum toast. The text is rewritten either way, so the
     * watcher checks stock again. Empty text resets to lastBuyCount.
     */
    private void handleMinesGoodsNum() {
        String s = et_dialog_price.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            int i = Integer.parseInt(s);
            if (i > 1 && i > lastBuyCount) {
                i--;
            } else {
                ToastUtils.showShortToast("添加的商品不能少于最小购买量" + lastBuyCount + spellItem.goodsPacketUnit);
            }
            et_dialog_price.setText(String.valueOf(i));
        } else {
            et_dialog_price.setText(String.valueOf(lastBuyCount));
        }
    }

    /**
     * Increments only below the maximum; at the maximum the value stays and a toast shows. For
     * "01" items the result is then compared with promotionsUserLimitCount. With a limit of 3,
     * going from 3 to 4 warns that extra units cost the group price, and a limit of 0 or less
     * warns that the limit is used up. The count changes anyway.
     */
    private void handlePlusGoodsNum() {
        String s = et_dialog_price.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            int i = Integer.parseInt(s);
            if (i < mostBuyCount) {
                i++;
            } else {
                ToastUtils.showShortToast("添加的商品已经达到最大购买量" + mostBuyCount + spellItem.goodsPacketUnit);
            }
            if (spellItem.promotionsType != null && spellItem.promotionsType.equals("01") && i > spellItem.promotionsUserLimitCount) {
                if (spellItem.promotionsUserLimitCount > 0) {
                    ToastUtils.showShortToast("限购" + spellItem.promotionsUserLimitCount + spellItem.goodsPacketUnit + "，超出部分按拼单价购买");
                } else {
                    ToastUtils.showShortToast("您该商品限购数量已用完，超出部分将按拼单价购买");
                }
            }
            et_dialog_price.setText(String.valueOf(i));
        } else {
            et_dialog_price.setText(String.valueOf(lastBuyCount));
        }
    }


    /**
     * The starting quantity is the minimum when it is positive, otherwise "1". lastBuyCount keeps
     * the raw minBuyCount either way, so minus or plus on empty text falls back to that raw value.
     */
    private void handleData(int status) {
        if (spellItem != null) {
            tv_dialog_goods_name.setText(spellItem.goodsName);
            lastBuyCount = spellItem.minBuyCount;
            if (lastBuyCount > 0) {
                et_dialog_price.setText(String.valueOf(lastBuyCount));
            } else {
                et_dialog_price.setText("1");
            }
            mostBuyCount = spellItem.maxBuyCount;
            ExplosiveOrSimple(status);
        }
    }

    /**
     * Both branches show sellPrice and crossOutPrice through PriceUtil.changeF2Y. The crossed-out
     * price is struck through and hidden when its text exceeds 7 characters, and stock of 0 or
     * less is shown as 0. EXPLOSIVEGOODS shows the specification alone, the must-notice line and
     * the yellow button text. SIMPLEGOODS appends the minimum lot: minBuyCount 10 gives the
     * specification, two spaces, 10, the unit and 起批, with the main-colour button text.
     */
    private void ExplosiveOrSimple(int status) {
        if (status == EXPLOSIVEGOODS) {//爆品
            String returnPrice = PriceUtil.changeF2Y(spellItem.sellPrice);
            tv_dialog_goods_return_price.setText(returnPrice);
            String currentPrice = PriceUtil.changeF2Y(spellItem.crossOutPrice);
            if (currentPrice.length() > 7) {
                tv_dialog_goods_current_price.setVisibility(View.GONE);
            }
            tv_dialog_goods_current_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_dialog_goods_current_price.setText("¥ " + currentPrice);
            if (spellItem.stockCount > 0) {
                tv_dialog_current_inventory_count_info.setText("当前库存" + String.valueOf(spellItem.stockCount) + spellItem.goodsPacketUnit);
            } else {
                tv_dialog_current_inventory_count_info.setText("当前库存" + String.valueOf(0) + spellItem.goodsPacketUnit);
            }
            tv_dialog_goods_notice.setText(spellItem.specification);

            tv_dialog_goods_must_notice.setVisibility(View.VISIBLE);
            tv_dialog_goods_spell_text.setVisibility(View.GONE);
            tv_dialog_goods_expand_text.setVisibility(View.GONE);
            tv_dialog_input_order_btn.setTextColor(context.getResources().getColor(R.color.color_main_yellow_pri));
        } else if (status == SIMPLEGOODS) {//普通
            String returnPrice = PriceUtil.changeF2Y(spellItem.sellPrice);
            tv_dialog_goods_return_price.setText(returnPrice);
            String currentPrice = PriceUtil.changeF2Y(spellItem.crossOutPrice);
            if (currentPrice.length() > 7) {
                tv_dialog_goods_current_price.setVisibility(View.GONE);
            }
            tv_dialog_goods_current_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_dialog_goods_current_price.setText("¥ " + currentPrice);
            tv_dialog_goods_spell_text.setText("");
            if (spellItem.stockCount > 0) {
                tv_dialog_current_inventory_count_info.setText("当前库存" + String.valueOf(spellItem.stockCount) + spellItem.goodsPacketUnit);
            } else {
                tv_dialog_current_inventory_count_info.setText("当前库存" + String.valueOf(0) + spellItem.goodsPacketUnit);
            }
            tv_dialog_goods_notice.setText(spellItem.specification + "  " + spellItem.minBuyCount + spellItem.goodsPacketUnit + "起批");
            tv_dialog_input_order_btn.setTextColor(context.getResources().getColor(R.color.color_main));
        }
    }

    /**
     * Closes only when showing, whereas dismissDialog calls dismiss whenever a dialog exists.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Has no effect until builder() has created the dialog.
     */
    public void setDialogOnTouchClose(boolean flag) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(flag);
        }
    }

    public ExplosiveDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    /**
     * Does nothing until builder() has created the dialog.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the same item object given to the constructor, with carCount set to the checked
     * quantity.
     */
    public interface onPopupBottomClickListener {
        void onBottomClick(NewGoodsList spellItem);
    }

}
