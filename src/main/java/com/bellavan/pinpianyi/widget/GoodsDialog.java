/*
 * Shows a dialog for one group-buy goods item, where the user picks a quantity and hands it to a
 * callback. The caller constructs it, calls builder with a goods type to inflate and fill the
 * layout and create the Dialog, and then calls show. Quantity changes from the plus and minus
 * buttons and from typing all pass through the text watcher, which clamps the value to the
 * remaining purchase allowance and re-checks stock. The stored record isExist is looked up by
 * goods id in goodsStoresIsLack and is shared by every check, since its goodsNum is subtracted
 * from both the maximum and the stock. The order button is wired only while the quantity fits in
 * stock, and addShoppingCar validates again before it writes carCount and invokes the listener.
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

import com.bellavan.baseutillib.tools.string.DoubleUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.dutch.SpellListItem;
import com.bellavan.pinpianyi.bean.purchase.PurchaseOrder;
import com.bellavan.pinpianyi.tools.LiteDBManager;

public class GoodsDialog implements View.OnClickListener {


    private ImageView iv_dialog_close;
    private RelativeLayout llLayout;
    private TextView tv_dialog_goods_name;
    private TextView tv_dialog_goods_notice;
    private TextView tv_dialog_goods_current_price;
    private TextView tv_dialog_goods_return_price, tv_dialog_goods_return_price_text;
    private TextView tv_dialog_current_inventory_count_info;

    private ImageView tv_dialog_price_minus;
    private ImageView tv_dialog_price_plus;

    private TextView tv_dialog_input_order_btn;
    private TextView tv_dialog_goods_must_notice;
    private TextView tv_dialog_goods_expand_text;

    private Context context;
    private Dialog dialog;
    private Display display;
    /**
     * Holds the purchase quantity as text; every check below parses it with Integer.parseInt and
     * handles an empty field separately.
     */
    EditText et_dialog_price;


    /**
     * 商品的最小购买量与最大购买量
     */
    private int lastBuyCount = 1, mostBuyCount = 1;

    /**
     * Item shown in the dialog; addShoppingCar writes the chosen quantity into its carCount before
     * passing this same object to the listener.
     */
    private SpellListItem spellItem = null;

    public GoodsDialog(Context context, SpellListItem spellListItem) {
        this.context = context;
        this.spellItem = spellListItem;
    }

    /**
     * Must run after initView; it runs before the listeners are attached, so its setText calls do
     * not reach the text watcher, which is why it calls goodsStoresIsLack itself at the end.
     */
    private void handleData(int currentType) {
        if (null != spellItem) {
            tv_dialog_goods_name.setText(spellItem.goodsName);
            // The group target counts as reached when currentNum is at least successNum; then the
            // rounded success price becomes the return price and zeroPrice the struck-through
            // current price.
            if (spellItem.successNum - spellItem.currentNum == 0 || spellItem.successNum - spellItem.currentNum < 0) {
                String priceS = DoubleUtil.roundToStr(spellItem.successPrice, 2);
                tv_dialog_goods_return_price.setText(priceS);
                // A long rounded price, e.g. "12345.68" with 8 characters, hides the current price
                // view instead of filling it.
                if (priceS.length() > 7){
                    tv_dialog_goods_current_price.setVisibility(View.GONE);
                }else {
                    tv_dialog_goods_current_price.setText("¥ " + String.valueOf(spellItem.zeroPrice));
                }
            } else {
                // Below the target the return price shows zeroPrice and the current price is
                // cleared.
                tv_dialog_goods_return_price.setText("" + String.valueOf(spellItem.zeroPrice));
                tv_dialog_goods_current_price.setText("");
            }

            // A zero or negative stock is displayed as 0.
            if(spellItem.storeNum>0){
                tv_dialog_current_inventory_count_info.setText("当前库存"+String.valueOf(spellItem.storeNum)+spellItem.packUnit);
            }else{
                tv_dialog_current_inventory_count_info.setText("当前库存"+String.valueOf(0)+spellItem.packUnit);
            }

            // lastBuyCount keeps startNum even when it is 0 or less, while the field then starts
            // at 1.
            lastBuyCount = spellItem.startNum;

            if (lastBuyCount > 0) {
                et_dialog_price.setText(String.valueOf(lastBuyCount));
            } else {
                et_dialog_price.setText("1");
            }


            mostBuyCount = spellItem.maxNum;
            ExplosiveOrSimple(currentType);
            goodsStoresIsLack();
        }
    }

    /**
     * Values for currentType passed to builder; any other value leaves the notice text and the
     * button colour unset.
     */
    public static final int EXPLOSIVEGOODS = 0;
    public static final int SIMPLEGOODS = 1;

    private void ExplosiveOrSimple(int currentType) {
        // Explosive goods show the limit notice, make the two extra notice views visible and
        // colour the order button yellow.
        if (currentType == EXPLOSIVEGOODS) { //如果是爆品商品
            tv_dialog_goods_notice.setText(spellItem.specification + "/" + spellItem.packUnit + "  " + "促销时间内限购" + spellItem.maxNum + spellItem.packUnit);
            tv_dialog_goods_must_notice.setVisibility(View.VISIBLE);
            tv_dialog_goods_expand_text.setVisibility(View.VISIBLE);
            tv_dialog_input_order_btn.setTextColor(context.getResources().getColor(R.color.color_main_yellow_pri));
        } else if (currentType == SIMPLEGOODS) { //如果是普通商品
            // When maxNum is exactly 100 the notice leaves out the purchase limit and shows only
            // the minimum batch.
            if (spellItem.maxNum == 100) {
                tv_dialog_goods_notice.setText(spellItem.specification + "/" + spellItem.packUnit + "  " + spellItem.startNum + spellItem.packUnit + "起批");
            } else {
                tv_dialog_goods_notice.setText(spellItem.specification + "/" + spellItem.packUnit + "  " + spellItem.startNum + spellItem.packUnit + "起批" + "  " + "限购" + spellItem.maxNum + spellItem.packUnit);
            }

            tv_dialog_input_order_btn.setTextColor(context.getResources().getColor(R.color.color_main));
        }
    }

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
        et_dialog_price = (EditText) view.findViewById(R.id.et_dialog_price);
        // The cursor stays hidden until the field is tapped; the click listener on the field shows
        // it.
        et_dialog_price.setCursorVisible(false);
        // The strike-through flag is set once here, so the current price always renders crossed
        // out.
        tv_dialog_goods_current_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Must run after initView, since it attaches listeners to the views bound there.
     */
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
            public void onClick(View view) {
                et_dialog_price.setCursorVisible(true);
            }
        });

        et_dialog_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs first so that isExist is refreshed before the allowance below is computed.
                goodsStoresIsLack();

                // Keeps the cursor at the end after the text is replaced from code.
                et_dialog_price.setSelection(charSequence.length());
                if (!charSequence.toString().trim().equalsIgnoreCase("")) {
                    // Example: maxNum 10 and a stored goodsNum of 4 give an allowance of 6; typing
                    // 8 shows the maximum toast and resets the field to 6, and the re-entry with 6
                    // passes, so it stops.
                    if (Integer.parseInt(charSequence.toString().trim()) > (mostBuyCount - (isExist == null ? 0 : isExist.goodsNum))) {
                        // isMinu, set by the minus button, selects the minimum message instead of
                        // the maximum one and is cleared once used.
                        if (isMinu) {
                            ToastUtils.showShortToast("添加的商品不能少于最小购买量" + lastBuyCount + spellItem.packUnit);
                            isMinu = false;
                        } else {
                            ToastUtils.showShortToast("添加的商品已经达到最大购买量" + mostBuyCount + spellItem.packUnit);
                        }
                        // When the stored quantity already equals the max, the remaining allowance
                        // is zero, so the field is reset to the item's start quantity instead of
                        // 0. This branch reads isExist.startNum, so it is entered only when isExist
                        // is non-null.
                        if (isExist != null && isExist.goodsNum == mostBuyCount) {     //如果填完发现 要追加的数量 这和原来的数量加起来等于最大限购数量。 那 就默认为限购的起始数量
                            // Comparing with startNum ends the re-entry caused by setText: after
                            // the reset the value equals startNum, so no further text is set.
                            if (Integer.parseInt(charSequence.toString().trim()) != isExist.startNum) {
                                et_dialog_price.setText(String.valueOf(isExist.startNum));
                            }
                        } else {
                            et_dialog_price.setText(String.valueOf(mostBuyCount - (isExist == null?0:isExist.goodsNum)));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //点击+，添加商品数量
    private void handlePlusGoodsNum() {
        // Increments only while below the remaining allowance; at the limit it shows a toast and
        // writes back the unchanged value. An empty field is reset to lastBuyCount.
        String price = et_dialog_price.getText().toString().trim();
        if (!TextUtils.isEmpty(price)) {
            int priceNum = Integer.parseInt(price);
            if (priceNum < mostBuyCount - (isExist == null ? 0 : isExist.goodsNum)) {
                priceNum++;
            } else {
                ToastUtils.showShortToast("添加的商品已经达到最大购买量" + mostBuyCount + spellItem.packUnit);
            }
            // setText always fires the text watcher, which re-checks stock and the allowance.
            et_dialog_price.setText(String.valueOf(priceNum));
        } else {
            et_dialog_price.setText(String.valueOf(lastBuyCount));
        }
    }

    /**
     * Set by the minus button so that the next over-limit message from the text watcher names the
     * minimum; the watcher clears it.
     */
    private boolean isMinu;

    //点击-，减少商品数量
    private void handleMinesGoodsNum() {
        isMinu = true;
        String price = et_dialog_price.getText().toString().trim();
        if (!TextUtils.isEmpty(price)) {
            int priceNum = Integer.parseInt(price);
            // Example: with lastBuyCount 3, a value of 4 becomes 3, and a value of 3 stays 3 with
            // the minimum toast.
            if (priceNum > 0 && priceNum > lastBuyCount) {
                priceNum--;
            } else {
                ToastUtils.showShortToast("添加的商品不能少于最小购买量" + lastBuyCount + spellItem.packUnit);
            }
            et_dialog_price.setText(String.valueOf(priceNum));
        } else {
            et_dialog_price.setText(String.valueOf(lastBuyCount));
        }

    }

    /**
     * Record stored in LiteDBManager for this goods id, or null when there is none; its goodsNum
     * is the quantity already held and is subtracted from both maxNum and storeNum.
     */
    private PurchaseOrder isExist;


    /**
     * Switches the order button between active and disabled according to stock, counting an empty
     * field as 0.
     */
    private void goodsStoresIsLack() {
        int editPrice = Integer.parseInt(TextUtils.isEmpty(et_dialog_price.getText().toString().trim()) ?
                "0" : et_dialog_price.getText().toString().trim());
        isExist = LiteDBManager.getInstance().getById(spellItem.goodsId);
        // Example: storeNum 20 and a stored goodsNum of 15 leave 5; a quantity of 6 shows the
        // stock-lack text and removes the click listener, so tapping the button does nothing.
        if (editPrice> (spellItem.storeNum - (isExist == null ? 0 : isExist.goodsNum))) {
            tv_dialog_input_order_btn.setOnClickListener(null);
            tv_dialog_input_order_btn.setText(R.string.dutch_dialog_stores_lack);
            return;
        }
        // Re-attaching this object as the listener lets onClick reach addShoppingCar again.
        tv_dialog_input_order_btn.setOnClickListener(this);
        tv_dialog_input_order_btn.setText(R.string.dutch_dialog_input_orders);
    }


    private onPopupBottomClickListener bottomClickListener;

    /**
     * Receives spellItem with carCount already set to the chosen quantity.
     */
    public interface onPopupBottomClickListener {
        void onBottomClick(SpellListItem itemSPell);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_dialog_input_order_btn) {
            addShoppingCar();
        }
    }

    private void addShoppingCar() {
        // Without a registered listener the tap does nothing and the dialog stays open.
        if (bottomClickListener !=null) {
            String buyCount = et_dialog_price.getText().toString().trim();
            if (TextUtils.isEmpty(buyCount)) {
                ToastUtils.showShortToast("请输入商品数量");
                return;
            }
            int buyNum = Integer.parseInt(buyCount);
            // Rejects quantities below the minimum, e.g. 2 when startNum is 3, and keeps the
            // dialog open.
            if (buyNum < lastBuyCount) {
                ToastUtils.showShortToast("添加的商品不能少于最小购买量" + lastBuyCount + spellItem.packUnit);
                return;
            }
            // Uses the same allowance as the text watcher, based on isExist from the latest
            // goodsStoresIsLack call.
            int anInt = mostBuyCount - (isExist == null ? 0 : isExist.goodsNum);
            if (buyNum > anInt) {
                ToastUtils.showShortToast("添加的商品已经达到最大购买量" + mostBuyCount + spellItem.packUnit);
                return;
            }
            spellItem.carCount = buyNum;
            bottomClickListener.onBottomClick(spellItem);
            dismiss();
        }
    }


    public void setBottomOrderListener(onPopupBottomClickListener onBottomClickListener) {
        this.bottomClickListener = onBottomClickListener;
    }

    /**
     * Requires builder to have run, because dialog is created there.
     */
    public GoodsDialog setCancelable(boolean isCannel) {
        dialog.setCancelable(isCannel);
        return this;
    }

    /**
     * Inflates and fills a fresh view on each call, but the Dialog and its content view are
     * created only on the first call.
     */
    public GoodsDialog builder(int currentType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_goods_bottom_item, null);

        initView(view);

        handleData(currentType);

        onclickViewLisenter();

        if (dialog == null) {
            dialog = new Dialog(context, R.style.GoodsDialogStyle);
            dialog.setContentView(view);
        }

        // Gives llLayout params that make it fill its parent in both directions.
        llLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        return this;
    }

    /**
     * Dismisses only while the dialog is showing; dismissDialog below dismisses whenever the
     * dialog exists.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Has no effect before builder has created the dialog.
     */
    public void setDialogOnTouchClose(boolean isOutside) {
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(isOutside);
        }
    }

    /**
     * Does nothing until builder has created the dialog.
     */
    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }


}
