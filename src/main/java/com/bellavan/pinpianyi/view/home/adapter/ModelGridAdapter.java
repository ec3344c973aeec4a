/*
 * Binds the topic entries of one home grid module into single-image cells, reports each cell's
 * exposure, and on a tap sends a click event and then navigates. The constructor takes the module
 * object that owns the grid. Its fields fill the click event, while the tapped entry's own fields
 * drive the navigation. Exposure start stores a generated id on the cell's exposure layout, and
 * both the exposure end callback and the click event read that id back.
 */
package com.bellavan.pinpianyi.view.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.adapter.CommonRecyclerViewAdapter;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainModelTow;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;

/**
 * 描述:  Home GridView Adapter
 */

public class ModelGridAdapter extends CommonRecyclerViewAdapter {

    public static final String TAG = "ModelGridAdapter";
    /**
     * The 3dp bottom spacing in pixels, computed once in the constructor; at density 3 this is 9
     * px.
     */
    private int margin;

    /**
     * Module-level data shared by every cell and read only when a click event is built.
     */
    private MainModelTow mMainModelTow;
    public ModelGridAdapter(Context context,MainModelTow mainModelTow) {
        super(context);
        margin = DensityUtil.dip2px(context, 3);
        mMainModelTow = mainModelTow;
    }

    @Override
    protected CommonViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_signle_img_layout, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends CommonViewHolder implements View.OnClickListener {

        private ImageView mImageView;
        private ExposureLayout exposureLayout;

        public ViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.iv_model_item);
            exposureLayout = view.findViewById(R.id.exposureLayout);

            mImageView.setOnClickListener(this);
        }

        @Override
        public void bindData(Object data) {
            super.bindData(data);
            // The cast assumes RecyclerView layout params. The margin is set again on every bind
            // so each recycled cell gets the same spacing.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.bottomMargin = margin;
            itemView.setLayoutParams(layoutParams);
            // The bound object must be a MainTopicBean. Unlike the click path, this line does not
            // check for null.
            MainTopicBean topicBean = (MainTopicBean) data;
            ImageLoadUtils.loadNetImageGlide(topicBean.picUrl, mImageView, R.drawable.ic_default_goods_pic);

            exposureLayout.setExposureStartCallback(() -> {
                String uid = UidUtils.getUid(10005);
                exposureLayout.setExposureId(uid);
                HashMap<String, Object> params = new HashMap<>();
                // Exposure always sends "-1" as topicId, while the click event sends the module's
                // guideId under that key.
                params.put("topicId", "-1");
                params.put("guideId", topicBean.guideId);
                params.put("position", getPosition());
                PageEventUtils.viewExposure(uid, 10005, 10001, params);
            });

            exposureLayout.setExposureCallback((start, end) ->
                    PageEventUtils.updateEndTimeById(exposureLayout.getExposureId()));
        }

        @Override
        public void onClick(View view) {
            // Taps that come too soon after the previous operation are dropped before anything is
            // reported or opened.
            if (TimeUtil.isFrequentOperation()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_model_item:
                    // The entry is looked up again through the base adapter's list at
                    // mRealPosition rather than taken from the object passed to bindData, and the
                    // tap is ignored if that entry is null.
                    MainTopicBean bean = (MainTopicBean) getListData().get(mRealPosition);
                    if (bean == null) return;
                    String actionParam = TextUtils.isEmpty(bean.actionParam) ? "-1" : bean.actionParam;
                    String positionId = System.currentTimeMillis() + "-" + 10002 + "-activity:" + actionParam;

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("guideId",mMainModelTow.guideId);
                    params.put("position", mMainModelTow.guideGroupPosition);
                    params.put("actionType",mMainModelTow.actionType);
                    params.put("picUrl", mMainModelTow.picUrl);
                    params.put("actionParam", mMainModelTow.actionParam);
                    params.put("topicId", mMainModelTow.guideId);
                    params.put("actionContent",mMainModelTow.actionContent);
                    // The click carries the exposure id stored at exposure start, so the click
                    // record links to this cell's exposure record.
                    String clickEventId = PageEventUtils.clickJumpWithExposureReturnId(10002,exposureLayout.getExposureId(),params);
                    // Navigation uses the tapped entry's action fields, not the module-level
                    // fields used in the event above.
                    AppH5IntentUtil.iconIntent(mContext, clickEventId, bean.actionType, bean.actionContent, bean.topicName, bean.actionParam, bean.guideId, bean.miniUrl);
                    break;
            }
        }
    }
}
