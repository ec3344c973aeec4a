/*
 * Binds each MainIconBean to an item_icon_layout cell. The picture at picUrl loads as an animated
 * GIF when the URL ends in gif and as a plain image otherwise, with iconName shown under it. A tap
 * anywhere in ll_main_icon reports the item to the onIconClickListener set through
 * setIconClickListener.
 */
package com.bellavan.pinpianyi.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainIconBean;

import java.util.List;

/**
 * 首页图标adapter
 */
public class MainIconAdapter extends BaseQuickAdapter<MainIconBean, BaseViewHolder> {
    /**
     * Every cell's tap handler calls this directly, so it must be set before icons can be tapped.
     */
    public onIconClickListener listener;//点击图标的监听

    /**
     * 设置图标点击的接口
     */
    public void setIconClickListener(onIconClickListener listener) {
        this.listener = listener;
    }

    public MainIconAdapter(@Nullable List<MainIconBean> data) {
        super(R.layout.item_icon_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainIconBean item) {
        ImageView imgIcon = (ImageView) helper.getView(R.id.iv_icon_img);
        // The suffix test is case-sensitive and needs more than three characters. A URL ending in
        // .gif takes the GIF path, while one ending in .GIF, a null URL or the bare string gif
        // falls through to setImageView.
        if (item.picUrl != null &&
                item.picUrl.length() > 3 &&
                item.picUrl.substring(item.picUrl.length() - 3, item.picUrl.length()).equals("gif")) {
            GlideUtil.setGif(getContext(), item.picUrl, imgIcon);
        } else {
            GlideUtil.setImageView(getContext(), item.picUrl, imgIcon, R.drawable.ic_defult_good_img);
        }

        helper.setText(R.id.tv_icon_name, item.iconName);
        helper.getView(R.id.ll_main_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item);
            }
        });
    }

    /**
     * 点击图标接口
     */
    public interface onIconClickListener {
        void onClick(MainIconBean item);
    }
}
