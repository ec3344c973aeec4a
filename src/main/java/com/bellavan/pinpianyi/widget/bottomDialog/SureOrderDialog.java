/*
 * Holds two static bottom-sheet builders for the order flow, each handing its result to a
 * caller-supplied listener. The remark dialog keeps a live n/200 character counter and only passes
 * on non-blank, trimmed text. The goods picker shows each item with a toggle that writes straight
 * into the item's isSel flag. On confirm it collects the ids of the checked items. Both dialogs
 * are forced fully expanded before show.
 */
package com.bellavan.pinpianyi.widget.bottomDialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.bottomDialog.listener.MyTextWatcher;
import com.bellavan.pinpianyi.widget.bottomDialog.listener.OneMethodParamsListener;
import com.bellavan.pinpianyi.widget.bottomDialog.listener.SmoothlyBuyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单相关弹框
 */
public class SureOrderDialog {

    /**
     * 显示确认订单备注弹框
     *
     * @param context
     * @param removeText
     * @param listener
     */
    public static void showSureOrderDialog(Context context, String removeText, OneMethodParamsListener listener) {
        // removeText must be non-null, since its length() is read for the counter below.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.dialog_suer_order, null);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> bottomSheetDialog.dismiss());
        EditText et_remark = view.findViewById(R.id.et_remark);
        TextView tv_index = view.findViewById(R.id.tv_index);
        TextView tv_commit = view.findViewById(R.id.tv_commit);
        et_remark.setText(removeText);
        tv_index.setText(removeText.length() + "/" + 200);
        // Recomputes the counter on every edit from the full current text. For example, typing
        // "abc" shows "3/200". The counter only displays the count; nothing here stops input past
        // 200.
        et_remark.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String s1 = s.toString();
                tv_index.setText(s1.length() + "/" + 200);
            }
        });
        tv_commit.setOnClickListener(v -> {
            // Trimming means a whitespace-only remark is rejected with a toast asking for a
            // remark, and the dialog stays open.
            String s = et_remark.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                ToastUtils4.showToast("请填写备注");
            } else {
                // The dialog is dismissed before the callback, so the listener receives the
                // trimmed text after the sheet is closed.
                bottomSheetDialog.dismiss();
                listener.methodParams(s);
            }
        });

        bottomSheetDialog.setContentView(view);
        // Set before show() so the sheet opens fully expanded rather than peeking with the input
        // partly hidden.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();

    }

    /**
     * 选择可以一键购买的商品弹框
     *
     * @param context
     * @param goodsLists
     * @param listener
     */
    public static void showSelSmoothlyBugGoods(Context context, List<NewGoodsList> goodsLists, SmoothlyBuyListener listener) {
        // Selection state is not copied: toggles write isSel on the caller's own NewGoodsList
        // objects, so the caller's list reflects the choices even if the dialog is closed without
        // confirming.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.dialog_suer_smoothly_goods, null);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> bottomSheetDialog.dismiss());
        RecyclerView rv_sel_goods = view.findViewById(R.id.rv_sel_goods);
        rv_sel_goods.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<NewGoodsList, BaseViewHolder> goodsListBaseQuickAdapter
                = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.layout_smoothly_buy_goods_item, goodsLists) {
            @Override
            protected void convert(BaseViewHolder helper, NewGoodsList item) {
                ImageView iv_smoothly_goods_img = helper.getView(R.id.iv_smoothly_goods_img);
                TextView tv_smoothly_goods_name = helper.getView(R.id.tv_smoothly_goods_name);
                TextView tv_smoothly_goods_sp = helper.getView(R.id.tv_smoothly_goods_sp);
                TextView tv_smoothly_goods_count = helper.getView(R.id.tv_smoothly_goods_count);
                TextView tv_smoothly_goods_sell_price = helper.getView(R.id.tv_smoothly_goods_sell_price);
                TextView tv_smoothly_goods_cross_price = helper.getView(R.id.tv_smoothly_goods_cross_price);
                ImageView iv_sel_one_smoothly = helper.getView(R.id.iv_sel_one_smoothly);
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_smoothly_goods_img);
                tv_smoothly_goods_name.setText(item.goodsName);
                tv_smoothly_goods_sp.setText(item.specification);
                tv_smoothly_goods_count.setText("x" + item.goodsCount);
                tv_smoothly_goods_sell_price.setText(PriceUtil.changeF2YFormat(item.sellPrice));
                tv_smoothly_goods_cross_price.setText("¥" + PriceUtil.changeF2Y(item.crossOutPrice));
                // setFlags replaces the paint's flag set with the strike-through flag alone.
                tv_smoothly_goods_cross_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
                if (item.isSel) {
                    iv_sel_one_smoothly.setImageResource(R.drawable.ic_check_true);
                } else {
                    iv_sel_one_smoothly.setImageResource(R.drawable.ic_check_false);
                }
                // Flips the bound item's flag and rebinds the whole list, so the icon is redrawn
                // from the new state.
                helper.itemView.setOnClickListener(v -> {
                    item.isSel = !item.isSel;
                    notifyDataSetChanged();
                });
            }
        };
        rv_sel_goods.setAdapter(goodsListBaseQuickAdapter);
        // Ids are gathered in list order. If nothing is checked, an empty list is still delivered,
        // then the sheet closes.
        view.findViewById(R.id.tv_commit).setOnClickListener(v -> {
            List<String> selGoodsIds = new ArrayList<>();
            for (NewGoodsList newGoodsList : goodsLists) {
                if (newGoodsList.isSel) {
                    selGoodsIds.add(newGoodsList.goodsId);
                }
            }
            listener.onChange(selGoodsIds);
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // The content view's parent is the sheet container. After show() its background is made
        // transparent so the layout's own background is what shows.
        bottomSheetDialog.show();
        ((View) view.getParent()).setBackgroundResource(android.R.color.transparent);
    }


}
