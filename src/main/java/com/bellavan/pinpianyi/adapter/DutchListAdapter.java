/*
 * Binds group-buying list rows, one SpellListItem each, through the library CommonAdapter with the
 * item_dutch_info_list layout. Each row shows the first picture, the name and a notice built from
 * specification, unit, starting amount and limit. It also shows two prices styled by whether the
 * group target is met, a progress bar, and a button that hands the item to the ImmediateSpell
 * listener.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bellavan.baseutillib.adapter.CommonAdapter;
import com.bellavan.baseutillib.adapter.ViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.dutch.Pics;
import com.bellavan.pinpianyi.bean.dutch.SpellListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营拼单Activitiy 列表适配器
 */

public class DutchListAdapter extends CommonAdapter<SpellListItem> {
    private Context mContext;
    /**
     * Set through setImmediateSpell; the button listener calls it without a null check, so it must
     * be set before the first tap.
     */
    private ImmediateSpell immediateSpell;

    public DutchListAdapter(Context ctx, List<SpellListItem> list) {
        super(ctx, list, R.layout.item_dutch_info_list);
        this.mContext = ctx;
    }
    //立即拼单
    public interface ImmediateSpell {
        void immediateSpell(SpellListItem bean);
    }

    public void setImmediateSpell(ImmediateSpell immediateSpell) {
        this.immediateSpell = immediateSpell;
    }

    @Override
    public void convert(ViewHolder holder, final SpellListItem item) {

        if (item != null) {

            if (item.pics != null) {
                if (!TextUtils.isEmpty(String.valueOf(item.pics))) {
                    // The pictures are copied into a new list and only the first url is shown; an
                    // empty list leaves the image view as it was.
                    List<Pics> list = new ArrayList<>();
                    list.addAll(item.pics);
                    if (list.size()>0){
                        holder.setImageView(R.id.iv_goods_img,  String.valueOf(list.get(0).url) , R.drawable.ic_defult_good_img);
                    }
                }
            }

            holder.setText(R.id.tv_goods_name, item.goodsName);

            // A maxNum of exactly 100 drops the 限购 part from the notice; with startNum 2 and
            // maxNum 10 the text ends in "2" plus the unit, "起批  限购10", then the unit again.
            if (item.maxNum==100){
                holder.setText(R.id.tv_goods_notice, item.specification + "/" + item.packUnit + "  "+item.startNum+item.packUnit+"起批");
            }else {
                holder.setText(R.id.tv_goods_notice, item.specification + "/" + item.packUnit + "  "+item.startNum+item.packUnit+"起批  限购"+item.maxNum+item.packUnit);
            }
            // differNum is what is still missing to reach successNum: successNum 10 and currentNum
            // 7 give 3, shown as " (再拼3" plus the unit and "即享)".
            int differNum = item.successNum - item.currentNum;


            // Together the two tests mean differNum > 0; a target met or passed, giving 0 or
            // below, takes the else branch.
            if (differNum != 0 && differNum >= 0) {
                TextView discountPrice=holder.getView(R.id.tv_goods_discount_price);
                discountPrice.setText("¥ " + String.valueOf(item.zeroPrice));
                // Paint flags are reset to 0 because the holder may come from a row whose price
                // was struck through in the else branch.
                discountPrice.setPaintFlags(0);

                TextView priceBefore=holder.getView(R.id.tv_goods_price_before);
                priceBefore.setText("¥ " + String.valueOf(item.successPrice));
                // setTextSize takes sp here, so the target-met branch shows successPrice at 15 sp
                // instead of 13.
                priceBefore.setTextSize(13);

                holder.setText(R.id.tv_goods_prompt_info, " (再拼" + (item.successNum - item.currentNum) + item.packUnit + "即享)");
            } else {
                TextView discountPrice=holder.getView(R.id.tv_goods_discount_price);
                discountPrice.setText("¥ " + String.valueOf(item.zeroPrice));
                discountPrice.setPaintFlags(discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                TextView priceBefore=holder.getView(R.id.tv_goods_price_before);
                priceBefore.setText("¥ " + String.valueOf(item.successPrice));
                priceBefore.setTextSize(15);

                holder.setText(R.id.tv_goods_prompt_info, " (拼单已达成)");
            }

            // Below the target the bar shows currentNum out of successNum, e.g. 7 of 10; once the
            // target is reached or passed it is fixed at 90 of 100.
            if (item.successNum > item.currentNum) {
                holder.setProgressBar(R.id.progress_dutch_info_list, item.currentNum, item.successNum);

            } else if (item.successNum < item.currentNum || item.successNum == item.currentNum) {

                holder.setProgressBar(R.id.progress_dutch_info_list, 90, 100);
            }


            holder.getView(R.id.rl_add_spell_car).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    immediateSpell.immediateSpell(item);
                }
            });
        }
    }
}
