/*
 * Binds the T5 home template: a title, one large left image and two stacked right images, each
 * opening its own topic. onBindViewHolder stores the bean in mModelFive, which the click and
 * exposure callbacks read when they run, then sets the exposure callbacks and lays the images out.
 * Images, click listeners and the second exposure report are set only when the bean has at least
 * three topics. A tap goes through onClick to intentToApp2H5, which logs a 10002 click tied to the
 * current exposure id and then opens the topic through AppH5IntentUtil.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainModelTow;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingGetMethod;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.alromex.burying.utils.viewExposure.IExposureCallback;

import java.util.Date;
import java.util.HashMap;

public class ModelFiveProductHolder implements View.OnClickListener, HomeHolderInterface {
    public static final String TAG = ModelFiveProductHolder.class.getSimpleName();

    private Context mContext;
    private ExposureLayout exposureLayout;
    private View rlHeadModel;
    private LinearLayout rootContent;
    private TextView mTimeTv;
    private ImageView leftIv;
    private ImageView rightTopIv;
    private ImageView rightBottomIv;

    private MainModelTow mModelFive;
    private ExposureLayout exposure_ac;

    public ModelFiveProductHolder(Context mContext, View view, HotSpotFragment hotSpotFragment) {
        this.mContext = mContext;
        rootContent = view.findViewById(R.id.ll_root_model_five);
        exposureLayout = view.findViewById(R.id.exposureLayout);
        exposure_ac = view.findViewById(R.id.exposure_ac);
        mTimeTv = view.findViewById(R.id.tv_time_text);
        leftIv = view.findViewById(R.id.iv_model_five_left);
        rightTopIv = view.findViewById(R.id.iv_model_five_right_top);
        rightBottomIv = view.findViewById(R.id.iv_model_five_right_bottom);
        rlHeadModel = view.findViewById(R.id.rl_head_model);
    }

    public void onBindViewHolder(MainModelTow mainModelTow) {
        // The field is assigned before the null check, so a null bean also clears what the click
        // callbacks later read.
        mModelFive = mainModelTow;
        if (mModelFive == null) {
            return;
        }
        // When the block starts being seen, a new 10001 uid is stored on the layout and logged
        // with this bean's guideId and guideGroupPosition. The end callback then updates that same
        // id.
        exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(10001);
            exposureLayout.setExposureId(exposureId);
            HashMap<String, Object> map = new HashMap<>();
            map.put("guideId", mainModelTow.guideId);
            map.put("position", mainModelTow.guideGroupPosition);
            PageEventUtils.viewExposure(exposureId, 10001, 1001, map);
        });
        exposureLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
        modelFiveLayout(mModelFive);
    }

    private void modelFiveLayout(MainModelTow mainModelTow) {
        // The header row is always hidden. The title is set whatever the topic count is.
        rlHeadModel.setVisibility(View.GONE);
        mTimeTv.setText(mainModelTow.guideName);
        // With two topics, for example, only the title changes: the three images keep their
        // earlier pictures and no listeners or finish report are set on this bind.
        if (mainModelTow.topicBeanList.size() >= 3) {
            ImageLoadUtils.loadNetImageGlide(mainModelTow.topicBeanList.get(0).picUrl, leftIv);
            ImageLoadUtils.loadNetImageGlide(mainModelTow.topicBeanList.get(1).picUrl, rightTopIv);
            ImageLoadUtils.loadNetImageGlide(mainModelTow.topicBeanList.get(2).picUrl, rightBottomIv);
            leftIv.setOnClickListener(this);
            rightTopIv.setOnClickListener(this);
            rightBottomIv.setOnClickListener(this);
            buryPoint(mainModelTow);
        }
    }

    @Override
    public void onClick(View v) {
        // View ids map to topic indexes in the same order the images were loaded: left is 0,
        // right-top is 1 and right-bottom is 2.
        switch (v.getId()) {
            case R.id.iv_model_five_left:

                intentToApp2H5(mModelFive.topicBeanList.get(0), 0);
                break;
            case R.id.iv_model_five_right_bottom:
                intentToApp2H5(mModelFive.topicBeanList.get(2), 2);
                break;
            case R.id.iv_model_five_right_top:
                intentToApp2H5(mModelFive.topicBeanList.get(1), 1);
                break;
            default:
                break;
        }
    }

    private void buryPoint(MainModelTow mainModelTow) {
        // On finish this reports a 10005 exposure with its start and end times. It reads
        // mModelFive at that moment, not the argument, and sends "-1" as topicId when guideId is
        // empty.
        exposure_ac.setExposureCallback(new IExposureCallback() {
            @Override
            public void finishShow(Date startTime, Date endTime) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("topicId", TextUtils.isEmpty(mModelFive.guideId) ? "-1" : mModelFive.guideId);
                map.put("guideId", mModelFive.guideId);
                map.put("position", mModelFive.guideGroupPosition);
                PageEventUtils.viewExposure(10005, 10001, startTime, endTime, map);

            }
        });

    }

    /**
     * groupPosition is the index (0 to 2) of the tapped image. The logged click carries topicMap,
     * which is built from the template-level bean fields, not the tapped topic. The id the click
     * log returns is passed on to AppH5IntentUtil together with the tapped topic's action fields.
     */
    private void intentToApp2H5(MainTopicBean activityBean, int groupPosition) {
        String activityUid = System.currentTimeMillis() + "-" + 10002 + "-activity:"
                + (TextUtils.isEmpty(activityBean.actionParam) ? "-1" : activityBean.actionParam);
        String guideUid = "shopGuide:" + mModelFive.guideId;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("guideId", mModelFive.guideId);
        paramMap.put("guidePosition", mModelFive.guideGroupPosition);
        paramMap.put("position", groupPosition);
        paramMap.put("template", "T5");
        paramMap.put("targetType", BuryingGetMethod.getIntentType(activityBean.actionType));
        paramMap.put("targetUri", BuryingGetMethod.getAppIntentValue(activityBean.actionType, activityBean.actionContent, activityBean.actionParam, activityBean.actionType));
        if ("newMiNi".equals(BuryingGetMethod.getIntentType(activityBean.actionType))){
            paramMap.put("miniUserName", activityBean.miniUrl);
        }
        HashMap<String, Object> topicMap = new HashMap<>();
        topicMap.put("guideId", mModelFive.guideId);
        topicMap.put("position", mModelFive.guideGroupPosition);
        topicMap.put("actionType",mModelFive.actionType);
        topicMap.put("picUrl", mModelFive.picUrl);
        topicMap.put("actionParam", mModelFive.actionParam);
        topicMap.put("topicId", mModelFive.guideId);
        topicMap.put("actionContent", mModelFive.actionContent);
        // The click is tied to the exposure id set by the latest exposure start; before any
        // exposure this is whatever id the layout holds.
        String exposureId = PageEventUtils.clickJumpWithExposureReturnId(10002, exposureLayout.getExposureId(), topicMap);
        AppH5IntentUtil.iconIntent(mContext, exposureId, activityBean.actionType, activityBean.actionContent,
                activityBean.topicName, activityBean.actionParam,activityBean.guideId, activityBean.miniUrl);
    }
}
