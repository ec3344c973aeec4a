/*
 * Binds one read-only row per ordered goods line for an out-of-stock check. It shows the picture,
 * name, spec, count and unit price, then works out the number of units kept and their total cash.
 * That total is stored on the item and displayed. The row shows either an all-delivered label or a
 * list of the non-zero problem counts.
 */
package com.bellavan.pinpianyi.adapter;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.baseutillib.recycleview.BaseQuickAdapter;
import com.bellavan.baseutillib.recycleview.BaseViewHolder;
import com.bellavan.baseutillib.tools.string.DoubleUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.OOSInfoBean;

import java.util.List;

public class OOSCheckAdapter extends BaseQuickAdapter<OOSInfoBean.ItemListBean, BaseViewHolder> {


    public OOSCheckAdapter(@Nullable List<OOSInfoBean.ItemListBean> data) {
        super(R.layout.item_oos_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OOSInfoBean.ItemListBean item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);

        GlideUtil.setImageView(ivGoods.getContext(), item.pic, ivGoods, R.drawable.ic_defult_good_img);

        // Name and spec are written only when present; the spec needs both goodsSpecification and
        // packUnit.
        if (!TextUtils.isEmpty(item.goodsName)) {
            helper.setText(R.id.tv_goods_name, item.goodsName);
        }
        if (!TextUtils.isEmpty(item.goodsSpecification) && !TextUtils.isEmpty(item.packUnit)) {
            helper.setText(R.id.tv_guige, "规格： " + item.goodsSpecification + "/" + item.packUnit);
        }
        helper.setText(R.id.tv_count, "x" + item.num);
        if (!TextUtils.isEmpty(item.packUnit)) {
            helper.setText(R.id.tv_goods_money, "¥ " + DoubleUtil.roundToStr(item.actualPrice, 2) + "/" + item.packUnit);
        } else {
            helper.setText(R.id.tv_goods_money, "¥ " + DoubleUtil.roundToStr(item.actualPrice, 2));
        }
        // Problem count is the shortfall plus broken, expired and other units; kept count is what
        // arrived minus those three. Example: num 10, arrivedNum 8, broken 1, expired 0, other 1
        // gives problemCount 4 and keepCount 6.
        int problemCount = item.num - item.arrivedNum + item.brokenPackageNum + item.expiredNum + item.otherNum;
        int keepCount = item.arrivedNum - item.brokenPackageNum - item.expiredNum - item.otherNum;
        double keepTotalCash;
        // For surprise items with a positive limit, the first surpriseLimit kept units use
        // surprisePrice and the rest use actualPrice. Example: keepCount 6, limit 4, surprisePrice
        // 2.0, actualPrice 3.0 gives 4*2.0 + 2*3.0 = 14.0. A limit of 0 or less, or a non-surprise
        // item, prices every unit at actualPrice.
        if (item.surprise) {
            if (item.surpriseLimit > 0) {
                if (keepCount > item.surpriseLimit) {
                    keepTotalCash = item.surpriseLimit * item.surprisePrice + (keepCount - item.surpriseLimit) * item.actualPrice;
                } else {
                    keepTotalCash = keepCount * item.surprisePrice;
                }
            } else {
                keepTotalCash = keepCount * item.actualPrice;
            }
        } else {
            keepTotalCash = keepCount * item.actualPrice;
        }
        // Binding writes the computed total back onto the bean, so it is set only for rows that
        // have been bound.
        item.keepTotalCash = keepTotalCash;
        helper.setText(R.id.tv_total_money, DoubleUtil.roundToStr(keepTotalCash, 2));
        if (problemCount == 0) {
            helper.setVisible(R.id.tv_all_send, true);
            helper.setVisible(R.id.tv_problem, false);
        } else {
            helper.setVisible(R.id.tv_all_send, false);
            helper.setVisible(R.id.tv_problem, true);
            // Each non-zero part after the shortage is prefixed by two spaces. With no shortage
            // but 1 broken, the text therefore begins with those spaces.
            helper.setText(R.id.tv_problem,
                    new StringBuilder()
                            .append(item.num - item.arrivedNum == 0 ? "" : "缺货：" + (item.num - item.arrivedNum))
                            .append(item.brokenPackageNum == 0 ? "" : "  破损：" + item.brokenPackageNum)
                            .append(item.expiredNum == 0 ? "" : "  临保：" + item.expiredNum)
                            .append(item.otherNum == 0 ? "" : "  其他：" + item.otherNum)
                            .toString()
            );
        }

    }
}
