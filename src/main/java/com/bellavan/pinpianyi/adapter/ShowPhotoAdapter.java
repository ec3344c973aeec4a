/*
 * Binds StoresImg entries into photo grid cells whose size, image fit and delete button depend on
 * position. The last entry with status "1" is drawn as a centered 100dp image with no delete
 * button. Every other entry is drawn as a 100dp center-cropped image inside a 110dp frame, with
 * the delete button shown. Delete taps are reported through the adapter's child click listener.
 */
package com.bellavan.pinpianyi.adapter;

import androidx.annotation.Nullable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.baseutillib.recycleview.BaseQuickAdapter;
import com.bellavan.baseutillib.recycleview.BaseViewHolder;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.promotion.StoresImg;

import java.util.List;

public class ShowPhotoAdapter extends BaseQuickAdapter<StoresImg, BaseViewHolder> {

    public ShowPhotoAdapter(int layoutResId, @Nullable List<StoresImg> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StoresImg item) {
        helper.addOnClickListener(R.id.iv_delete);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Both branches set the frame and image layout params, scale type and delete visibility,
        // so a recycled cell never keeps the other branch's layout.
        if (helper.getAdapterPosition() == mData.size() - 1 && item.status.equals("1")) {
            FrameLayout fl_bg = helper.getView(R.id.fl_bg);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(iv_pic.getContext(), 100), DensityUtil.dip2px(iv_pic.getContext(), 100));
            // Here the 10dp top margin sits on the frame rather than on the image, and no
            // placeholder is passed to GlideUtil.
            layoutParams.topMargin = DensityUtil.dip2px(fl_bg.getContext(), 10);
            fl_bg.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(DensityUtil.dip2px(iv_pic.getContext(), 100), DensityUtil.dip2px(iv_pic.getContext(), 100));
            layoutParam.gravity= Gravity.CENTER;
            iv_pic.setLayoutParams(layoutParam);
            helper.setVisible(R.id.iv_delete,false);
            iv_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtil.setImageView(iv_pic.getContext(), item.imgPath, iv_pic);
        }else {
            FrameLayout fl_bg = helper.getView(R.id.fl_bg);
            // The 110dp frame leaves room around the 100dp image, which is pushed 10dp down by its
            // own top margin.
            fl_bg.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dip2px(iv_pic.getContext(), 110), DensityUtil.dip2px(iv_pic.getContext(), 110)));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(iv_pic.getContext(), 100), DensityUtil.dip2px(iv_pic.getContext(), 100));
            layoutParams.topMargin=DensityUtil.dip2px(fl_bg.getContext(), 10);
            iv_pic.setLayoutParams(layoutParams);
            iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setVisible(R.id.iv_delete,true);
            GlideUtil.setImageView(iv_pic.getContext(), item.imgPath, iv_pic,R.drawable.img_empty);
        }
    }

}
