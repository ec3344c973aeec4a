/*
 * Shows the first topic of a list as a single clickable image and reports its analytics. Binding
 * installs two exposure callbacks on the ExposureLayout. The start callback creates an id, stores
 * it on the layout and logs a view event with the topic fields, and the end callback updates that
 * same id's end time. A tap logs a click tied to the stored exposure id, then navigates through
 * AppH5IntentUtil with the id returned for that click, so one exposure id links the view, end and
 * click records.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.umeng.UMengClickEvent;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.List;

public class TopSinglePicHolder implements HomeHolderInterface{

    private Context mContext;
    private View mRoot;
    private ImageView topicIv;
    private ExposureLayout exposureLayout;

    public TopSinglePicHolder(Context context,View root){
        mContext = context;
        mRoot = root;
        topicIv = root.findViewById(R.id.iv_item_topic);
        exposureLayout = root.findViewById(R.id.exposureLayout);
        // The container is made visible once here, and nothing in this class hides it again.
        mRoot.findViewById(R.id.ll_root_topic).setVisibility(View.VISIBLE);
    }

    public void onBindViewHolder(List<MainTopicBean> list) {
        setTopicView(topicIv, list);
    }

    private void setTopicView(ImageView picRiv, List<MainTopicBean> list) {
        // Only element 0 is used, and get(0) throws on an empty list, so callers must pass at
        // least one topic.
        MainTopicBean mainTopicBean = list.get(0);
        //曝光-------------------------------------
        exposureLayout.setExposureStartCallback(() -> {
            //生成一个Id给曝光设置一下，用于获取View结束曝光时间
            String exposureId = UidUtils.getUid(8002);
            // The id is kept on the layout rather than in a local because the end callback and the
            // click handler run later and read it back with getExposureId().
            exposureLayout.setExposureId(exposureId);

            //通用曝光
            try {
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("picUrl",mainTopicBean.picUrl);
                paramsMap.put("actionType",mainTopicBean.actionType);
                paramsMap.put("topicName",mainTopicBean.topicName);
                // position is always 0 because this holder shows a single topic.
                paramsMap.put("position", 0);
                paramsMap.put("topicId",mainTopicBean.topicId);
                paramsMap.put("actionParam", mainTopicBean.actionParam);
                paramsMap.put("actionContent",mainTopicBean.actionContent);
                PageEventUtils.viewExposure(exposureId, 8002, 1001, paramsMap);
            } catch (Exception e){
            }

        });
        //设置曝光结束时间回调
        exposureLayout.setExposureCallback((s, s2) -> {
            //更新曝光结束时间
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });

        //设置商品曝光bean数据
        mRoot.findViewById(R.id.ll_root_topic).setTag(mainTopicBean);
        ImageLoadUtils.loadNetImageGlide(mainTopicBean.picUrl, picRiv);
        picRiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击--------------------------------------
                String clickId = System.currentTimeMillis() + "-8001-plate:oldTopic";

                //通用点击
                UMengClickEvent.onClickEvent("horizontal_banner");

                HashMap<String, Object> attachmentMap = new HashMap<>();
                attachmentMap.put("picUrl",mainTopicBean.picUrl);
                attachmentMap.put("actionType",mainTopicBean.actionType);
                attachmentMap.put("topicName",mainTopicBean.topicName);
                attachmentMap.put("topicId",mainTopicBean.topicId);
                attachmentMap.put("actionParam", mainTopicBean.actionParam);
                attachmentMap.put("actionContent",mainTopicBean.actionContent);

                // AppH5IntentUtil receives the returned id rather than clickId, which ties the
                // navigation to the recorded click.
                String clickId2 = PageEventUtils.clickJumpWithExposureReturnId(8001,
                        exposureLayout.getExposureId(), attachmentMap);
                AppH5IntentUtil.iconIntent(mContext, clickId2, mainTopicBean.actionType, mainTopicBean.actionContent,
                        mainTopicBean.topicName, mainTopicBean.actionParam, "", mainTopicBean.miniUrl);



            }
        });
    }
}
