/*
 * Binds the horizontal strip of picture cells for one record. The type of each PicMultiEntity
 * selects its layout: type 0 loads a rounded image from a URL string, and type 1 shows a "+"
 * followed by the size of the list it carries.
 */
package com.bellavan.pinpianyi.view.redeem.list;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;

import java.util.List;

public class PicAdapter  extends BaseMultiItemQuickAdapter<PicMultiEntity, BaseViewHolder> {
    public PicAdapter() {
        super();
        //在构造里给result每种类型拿到对应的布局
        addItemType(0, R.layout.item_redeem_pic);
        addItemType(1, R.layout.item_redeem_pic_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, PicMultiEntity item) {
        // The casts rely on RedeemAdapter having put a String URL in type 0 items and a List in
        // type 1 items.
        if (holder.getItemViewType() == 0){
            ImageLoadUtils.loadGlideRoundPic((ImageView) holder.getView(R.id.pic), 5, (String) item.getObject());
        }else if (holder.getItemViewType() == 1){
            holder.setText(R.id.pic_more, "+"+((List)item.getObject()).size());
        }
    }
}
