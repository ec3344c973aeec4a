/*
 * Shows the goods of a combo in a popup list, one rounded image and one quantity label per
 * ComboGoodsBean.
 */
package com.bellavan.pinpianyi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.ComboGoodsBean;

import java.util.List;

public class PopupSetMealAdapter extends BaseQuickAdapter<ComboGoodsBean, BaseViewHolder> {

    public PopupSetMealAdapter(List<ComboGoodsBean> data) {
        super(R.layout.item_set_meal_pop_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboGoodsBean item) {
        ImageView iv = helper.getView(R.id.iv_img);
        // picUrl is loaded into the image through the rounded-image loader, with 10 passed as its
        // rounding argument.
        ImageLoadUtils.loadGlideRoundPic(iv, 10, item.picUrl);
        // No separator is added, so a goodsNumber of 3 displays as "数量3".
        helper.setText(R.id.tv_num, "数量" + item.goodsNumber);
    }
}
