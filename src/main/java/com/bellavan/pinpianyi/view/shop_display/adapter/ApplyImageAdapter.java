/*
 * Binds a list of image entries into picture slots, where the entry whose path equals defaultPath
 * is shown as an "add picture" tile with a camera sample and every other entry shows its loaded
 * image. Outside review mode, an image entry also gets a delete button. The slot tap and the
 * delete tap go to the one listener set through setOnItemClickLis: addImage, openBigPic or
 * delImage. Each bind reads defaultPath and isReview, so call setReview before the rows are bound,
 * or rebind them afterwards.
 */
package com.bellavan.pinpianyi.view.shop_display.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.shop_display.bean.ApplyImageBean;

import java.util.ArrayList;

/**
 * 申请陈列
 */
public class ApplyImageAdapter extends BaseQuickAdapter<ApplyImageBean, BaseViewHolder> {
    /**
     * Must be set before the user taps any slot, because both click handlers call it directly.
     */
    OnItemClickLis mOnItemClickLis;
    /**
     * Each bind compares bean.path against this with equals, so every bean needs a non-null path.
     */
    String defaultPath;
    /**
     * Opaque tint for the slot background on entries not flagged as errors; error entries get an
     * all-transparent filter instead, so no tint shows.
     */
    int defaultFilterColor = 0xFFE7E7E7;

    /**
     * Only rows bound after this call pick up the new value; rows already on screen keep their
     * delete button state until rebound.
     */
    public void setReview(boolean review) {
        isReview = review;
    }

    boolean isReview;

    public ApplyImageAdapter(String defaultPath, ArrayList<ApplyImageBean> data) {
        super(R.layout.layout_apply_shopdisplay_pic_item, data);
        this.defaultPath = defaultPath;
    }


    @Override
    protected void convert(BaseViewHolder holder, ApplyImageBean bean) {
        FrameLayout flHead = holder.getView(R.id.fl_head);
        FrameLayout flAddPic = holder.getView(R.id.fl_add_pic);
        ImageView ivAddPicBg = holder.getView(R.id.iv_add_pic_bg);
        ImageView ivCamExam = holder.getView(R.id.iv_cam_exam);
        ImageView ivContent = holder.getView(R.id.iv_content);
        ImageView ivAddPicDel = holder.getView(R.id.iv_add_pic_del);

        // The placeholder entry hides both the image and the delete button, so it can only be
        // tapped to add.
        if (bean.path.equals(defaultPath)) {
            ivContent.setVisibility(View.GONE);
            ivAddPicDel.setVisibility(View.GONE);
            ivCamExam.setVisibility(View.VISIBLE);
        } else {
            ivContent.setVisibility(View.VISIBLE);
            ivCamExam.setVisibility(View.GONE);
            if (isReview) {
                ivAddPicDel.setVisibility(View.GONE);
            } else {
                ivAddPicDel.setVisibility(View.VISIBLE);
            }
            ImageLoadUtils.loadNetImageGlide(bean.path, ivContent);
        }
        // The cast needs the head frame's parent to be a LinearLayout; the 74-unit square size is
        // reapplied on every bind.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flHead.getLayoutParams();
        layoutParams.width = (int) ScreenUtils.getWidthByZoom(74);
        layoutParams.height = (int) ScreenUtils.getWidthByZoom(74);
        flHead.setLayoutParams(layoutParams);

        if (bean.isError) {
            ivAddPicBg.setColorFilter(0x00000000);
        } else {
            ivAddPicBg.setColorFilter(defaultFilterColor);
        }

        flAddPic.setOnClickListener(v -> {
            if (bean.path.equals(defaultPath)) {
                mOnItemClickLis.addImage();
            } else {
                // The open action passes the adapter position, while the delete handler below
                // passes the layout position; these can differ while a data change is still
                // pending.
                mOnItemClickLis.openBigPic(holder.getAdapterPosition());
            }
        });


        ivAddPicDel.setOnClickListener(v -> {
            mOnItemClickLis.delImage(holder.getLayoutPosition());
        });
    }

    public void setOnItemClickLis(OnItemClickLis mOnItemClickLis) {
        this.mOnItemClickLis = mOnItemClickLis;
    }

    public interface OnItemClickLis {
        void addImage();

        void delImage(int pos);

        void openBigPic(int pos);
    }
}
