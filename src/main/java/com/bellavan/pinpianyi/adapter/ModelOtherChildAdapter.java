/*
 * Binds each topic image of one home-page module. It records view-exposure events for the image
 * and forwards image taps to an onIntentTopicListener. The exposure start callback creates an id,
 * stores it on the ExposureLayout and logs the start. The end callback reads that stored id to
 * update the end time, so it depends on the start callback having run first. The module bean, the
 * group position and the module type are fixed at construction and shared by every item.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainModelTow;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.List;

public class ModelOtherChildAdapter extends BaseDelegateAdapter {
    public List<MainTopicBean> data;
    public int arrange = 0;
    public onIntentTopicListener listener;
    private MainModelTow modelOther;
    private int guideGroupPosition;
    private String modelType;

    /**
     * The constructor stores the topic list together with the module data; item views are later
     * bound from that list by position.
     */
    public ModelOtherChildAdapter(Context context, LayoutHelper layoutHelper, int layoutResId, int viewTypeItem, int extraCount, List<MainTopicBean> datas, int arrange, MainModelTow modelOther, int guideGroupPosition, String modelType) {
        super(context, layoutHelper, layoutResId, viewTypeItem, extraCount);
        this.arrange = arrange;
        this.data = datas;
        this.modelOther = modelOther;
        this.guideGroupPosition = guideGroupPosition;
        this.modelType = modelType;
    }

    public void setOnImgClickListener(onIntentTopicListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The position indexes the data list directly, so the item count the base class reports
        // must not exceed data.size().
        final MainTopicBean item = data.get(position);
        ExposureLayout view = holder.getView(R.id.exposureLayout);
        view.setExposureStartCallback(() -> {
            // A fresh id is made each time exposure starts and is saved on the layout, so the
            // matching end-time update can find this event.
            String uid = UidUtils.getUid(10005);
            view.setExposureId(uid);
            HashMap<String, Object> map = new HashMap<>();
            map.put("topicId", TextUtils.isEmpty(modelOther.guideId) ? "-1" : modelOther.guideId);
            map.put("guideId", modelOther.guideId);
            // The same group position is reported for every image in this adapter, because it is
            // set once in the constructor.
            map.put("position", guideGroupPosition);
            PageEventUtils.viewExposure(uid, 10005, 10001, map);
        });
        // The end time is updated using the id saved by the latest start callback.
        view.setExposureCallback((exposure, ratio) -> PageEventUtils.updateEndTimeById(view.getExposureId()));
        ImageView imageView = holder.getView(R.id.iv_model_item);
        ImageLoadUtils.loadNetImageGlide(item.picUrl, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelType.equals("T2")) {
                } else if (modelType.equals("T3")) {
                }
                // The listener is called directly, so setOnImgClickListener must have been called
                // before any image can be tapped.
                listener.onIntentToTopic(item, position);
            }
        });
    }

    public interface onIntentTopicListener {
        void onIntentToTopic(MainTopicBean item, int position);
    }

}
