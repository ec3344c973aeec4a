/*
 * Sizes and loads topic images for a list whose row holds 1, 3 or 4 images. Each bound image gets
 * width and height from the screen width and `arrange`, then its picture is loaded by URL. A click
 * hands the bound item to the listener set through setOnImgClickListener.
 */
package com.bellavan.pinpianyi.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;

import java.util.List;

public class MainModelImgAdapter extends BaseQuickAdapter<MainTopicBean, BaseViewHolder> {
    //每行图片数量：1、3或4
    public int arrange = 0;

    public MainModelImgAdapter(int layoutResId, @Nullable List<MainTopicBean> data, int arrange) {
        super(layoutResId, data);
        this.arrange = arrange;
    }

    public void setOnImgClickListener(onIntentTopicListener listener) {
        this.listener = listener;
    }

    public onIntentTopicListener listener;

    @Override
    protected void convert(BaseViewHolder helper, final MainTopicBean item) {
        ImageView ivItem = helper.getView(R.id.iv_model_item);
        int width = 0;
        int height = 0;
        // Worked example on a 1080 px wide screen: arrange 1 gives 1070 x 80dp, arrange 3 gives
        // (1080-30)/3 = 350 wide by 340 high, and arrange 4 gives (1080-40)/4 = 260 square.
        int sWidth = ScreenUtils.getWidth(getContext());
        switch (arrange) {
            case 1:
                width = sWidth - 10;
                height = DensityUtil.dip2px(getContext(), 80.0F);
                break;
            case 3:
                width = (sWidth - 30) / 3;
                height = width - 10;

                break;
            case 4:
                width = (sWidth - 40) / 4;
                height = width;

                break;
            default:
                break;
        }
        ivItem.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        GlideUtil.setImageView(getContext(), item.picUrl, ivItem, R.drawable.ic_defult_good_img);
        // The click listener captures the item bound here, so a recycled view reports its current
        // item.
        ivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onIntentToTopic(item);
            }
        });
    }

    public interface onIntentTopicListener {
        void onIntentToTopic(MainTopicBean mainTopicBean);
    }
}
