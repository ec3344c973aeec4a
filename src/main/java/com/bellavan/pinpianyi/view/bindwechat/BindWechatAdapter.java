/*
 * Shows each bound WeChat account as one item_wechat_bind row, with a circular avatar loaded from
 * the account's head URL and its nickname beside it.
 */
package com.bellavan.pinpianyi.view.bindwechat;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;

public class BindWechatAdapter extends BaseQuickAdapter<WechatListBean.PageDataBean, BaseViewHolder> {
    public BindWechatAdapter() {
        // This single layout is used for every row, since the adapter has no other item types.
        super(R.layout.item_wechat_bind);
    }

    @Override
    protected void convert(BaseViewHolder holder, WechatListBean.PageDataBean pageDataBean) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ImageLoadUtils.loadCircle(pageDataBean.getWechatHeadUrl(), ivAvatar);
        holder.setText(R.id.tv_name, pageDataBean.getNickName());
    }
}
