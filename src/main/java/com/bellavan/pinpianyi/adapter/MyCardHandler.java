/*
 * Builds a new card view for each SpellListItem in a card view pager. A sold-out item gets a dark
 * overlay, a sold-out label and a gray button with no click action. An item still for sale gets a
 * red button that calls the ImmediateSpell callback. Tapping anywhere on the card body calls the
 * CheckIsOverdue callback instead. Both callbacks are supplied through setters and must be set
 * before the first tap.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.viewpager.cardviewpager.CardHandler;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.dutch.SpellListItem;

public class MyCardHandler implements CardHandler<SpellListItem> {

    private CheckIsOverdue checkIsOverdue;
    private ImmediateSpell immediateSpell;

    @Override
    public View onBind(Context context, SpellListItem data, int position) {
        // A fresh view is inflated with no parent on every call, so no state is carried over
        // between cards.
        View view = View.inflate(context, R.layout.item_cardview, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_card_bg);
        TextView tv_specification = (TextView) view.findViewById(R.id.tv_specification);
        TextView tv_maxNum = (TextView) view.findViewById(R.id.tv_maxNum);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_imm_spell = (TextView) view.findViewById(R.id.tv_imm_spell);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        View view_black_floor = view.findViewById(R.id.view_black_floor);
        TextView tv_goods_sell_out = (TextView) view.findViewById(R.id.tv_goods_sell_out);

        // Any one condition marks the item sold out. For example, stock 5 with storeNum 0 is sold
        // out, while stock 5, storeNum 2 and sellOut false leaves the button active.
        if (data.stock == 0 || data.storeNum <= 0 || data.sellOut) {
            view_black_floor.setVisibility(View.VISIBLE);
            tv_goods_sell_out.setVisibility(View.VISIBLE);
            tv_imm_spell.setBackgroundResource(R.drawable.shape_btn_gray_white_text);
            // Removing the listener together with the gray background makes the button ignore
            // taps.
            tv_imm_spell.setOnClickListener(null);
        } else {
            view_black_floor.setVisibility(View.GONE);
            tv_goods_sell_out.setVisibility(View.GONE);
            tv_imm_spell.setBackgroundResource(R.drawable.shape_circle_red);
            tv_imm_spell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    immediateSpell.spellOnClickListener(data);
                }
            });
        }
        tv_name.setText(data.goodsName);
        // The limit text joins the limit count with the pack unit. For example, zoneLimitNum 3 and
        // packUnit "箱" give "限购3箱", while a null packUnit gives "限购3".
        tv_maxNum.setText("限购" + data.zoneLimitNum + (data.packUnit == null ? "" : data.packUnit));
        tv_specification.setText(data.specification);
        // The price is shown as String.valueOf of the raw field, with no currency formatting.
        tv_price.setText(String.valueOf(data.surprisePrice));
        // The first entry in pics is used when present, with pirUrl as the fallback. If neither
        // exists, nothing is loaded and the image keeps the layout's default.
        if (data.pics != null && data.pics.size() > 0) {
            ImageLoadUtils.loadNetImageGlide(data.pics.get(0).url, image, R.drawable.ic_goods_img_square);
        } else if (!TextUtils.isEmpty(data.pirUrl)) {
            ImageLoadUtils.loadNetImageGlide(data.pirUrl, image, R.drawable.ic_goods_img_square);
        }
        // The whole card body routes taps to checkIsOverdue, whether or not the item is sold out.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIsOverdue.checkOnClickListener(data);
            }
        });
        return view;
    }

    public void setCheckIsOverdue(CheckIsOverdue checkIsOverdue) {
        this.checkIsOverdue = checkIsOverdue;
    }

    public void setImmediateSpell(ImmediateSpell immediateSpell) {
        this.immediateSpell = immediateSpell;
    }

    public interface ImmediateSpell {
        void spellOnClickListener(SpellListItem data);
    }

    public interface CheckIsOverdue {
        void checkOnClickListener(SpellListItem data);
    }
}
