/*
 * Binds a grid-of-topic-images home template with a title, reports its exposure, and opens a topic
 * when an image is tapped. The public constructor fixes the grid id, three columns and "T4"; the
 * protected one takes these from the caller. onBindViewHolder stores the bean in mModelFour, sets
 * the exposure callbacks, then either rebuilds the grid from a copy of the topics or hides it, and
 * finally sets the title. Tap handling reads mModelFour and the layout's exposure id at tap time,
 * logs a 10002 click and opens the topic through AppH5IntentUtil.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.ModelOtherChildAdapter;
import com.bellavan.pinpianyi.bean.home.MainModelTow;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingGetMethod;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the T4 home page template: a title and a three-column grid of topic images, each opening
 * its topic on click. ModelTwoProductHolder and ModelThreeProductHolder bind T2 and T3 with it.
 */
public class ModelFourProductHolder implements HomeHolderInterface {
    public static final String TAG = ModelFourProductHolder.class.getSimpleName();
    private HotSpotFragment mHotSpotFragment;
    private Context mContext;
    private ExposureLayout exposureLayout;
    private View rlHeadModel;
    /**
     * This is fixed at construction and used in click reports and by the child adapter. The
     * exposure report uses the bean's own guideGroupPosition instead.
     */
    private int guideGroupPosition;
    private LinearLayout rootContent;
    private TextView modelTitle;

    private MainModelTow mModelFour;
    private RecyclerView mModelThreeRecyclerView;
    /**
     * The column count and template name are fixed per instance and reused on every bind.
     */
    private final int spanCount;
    private final String template;

    public ModelFourProductHolder(Context mContext, View view, int guideGroupPosition, HotSpotFragment hotSpotFragment) {
        this(mContext, view, guideGroupPosition, hotSpotFragment, R.id.model_four_RecyclerView, 3, "T4");
    }

    /** The same template on another layout's grid (its id), with its column count and template name. */
    protected ModelFourProductHolder(Context mContext, View view, int guideGroupPosition, HotSpotFragment hotSpotFragment,
                                     int recyclerViewId, int spanCount, String template) {
        this.spanCount = spanCount;
        this.template = template;
        this.mContext = mContext;
        this.guideGroupPosition = guideGroupPosition;
        mHotSpotFragment = hotSpotFragment;
        rootContent = view.findViewById(R.id.ll_root_model_four);
        exposureLayout = view.findViewById(R.id.exposureLayout);
        modelTitle = view.findViewById(R.id.tv_time_text);
        rlHeadModel = view.findViewById(R.id.rl_head_model);
        mModelThreeRecyclerView = view.findViewById(recyclerViewId);
    }

    public void onBindViewHolder(MainModelTow mainModelFour) {
        mModelFour = mainModelFour;
        // The field is assigned first, so a null bean both skips the bind and leaves mModelFour
        // null for later callbacks.
        if (mModelFour == null) {
            return;
        }
        // When exposure starts, a new 10001 uid is stored on the layout and logged with the
        // guideId and position of the bean that is current at that moment.
        exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(10001);
            exposureLayout.setExposureId(exposureId);
            HashMap<String, Object> map = new HashMap<>();
            map.put("guideId", mModelFour.guideId);
            map.put("position", mModelFour.guideGroupPosition);
            PageEventUtils.viewExposure(exposureId, 10001, 1001, map);
        });
        exposureLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
        // A null or empty topic list hides the grid, but the exposure callbacks above are still
        // set.
        if (mModelFour.topicBeanList == null || mModelFour.topicBeanList.size() <= 0) {
            mModelThreeRecyclerView.setVisibility(View.GONE);
        } else {
            // The adapter gets its own copy, so later changes to the bean's list do not reach it.
            List<MainTopicBean> mainTopicBeans = new ArrayList<>(mModelFour.topicBeanList);
            mModelThreeRecyclerView.setVisibility(View.VISIBLE);
            modelChildRecyclerView(mainTopicBeans, spanCount, template);
        }
        modelFourLayout(mModelFour);
    }
    private void modelChildRecyclerView(final List<MainTopicBean> mainTopicBeans, int spanCount, String modelFour) {
        // A new adapter and layout manager are made on each bind; the grid has spanCount columns (3
        // for T4), and the template name ("T4") is sent in reports.
        ModelOtherChildAdapter modelChildAdapter = new ModelOtherChildAdapter(mContext, null, R.layout.item_main_model_img,
                mainTopicBeans.size(), 81, mainTopicBeans, spanCount, mModelFour, guideGroupPosition, modelFour);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
        mModelThreeRecyclerView.setLayoutManager(gridLayoutManager);
        mModelThreeRecyclerView.setAdapter(modelChildAdapter);
        modelChildAdapter.setOnImgClickListener(new ModelOtherChildAdapter.onIntentTopicListener() {
            @Override
            public void onIntentToTopic(MainTopicBean topic, int position) {
                // The topic is taken from mModelFour.topicBeanList at the given position; the
                // topic argument is not used.
                MainTopicBean activityBean = mModelFour.topicBeanList.get(position);
                String activityUid = System.currentTimeMillis() + "-" + 10002 + "-activity:"
                        + (TextUtils.isEmpty(activityBean.actionParam) ? "-1" : activityBean.actionParam);
                String guideUid = "shopGuide:" + mModelFour.guideId;
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("guideId", mModelFour.guideId);
                paramMap.put("guidePosition", guideGroupPosition);
                paramMap.put("position", position);
                paramMap.put("template", modelFour);
                paramMap.put("targetType", BuryingGetMethod.getIntentType(activityBean.actionType));
                paramMap.put("targetUri", BuryingGetMethod.getAppIntentValue(activityBean.actionType, activityBean.actionContent, activityBean.actionParam, activityBean.miniUrl));
                if ("newMiNi".equals(BuryingGetMethod.getIntentType(activityBean.actionType))){
                    paramMap.put("miniUserName", activityBean.miniUrl);
                }
                // The fragment is notified before the click is logged and the page is opened.
                mHotSpotFragment.onclickUp();

                // This map is the one sent with the 10002 click. It uses template-level fields:
                // guideId fills both guideId and topicId, and position is the constructor's
                // guideGroupPosition.
                HashMap<String, Object> topicMap = new HashMap<>();
                topicMap.put("guideId", mModelFour.guideId);
                topicMap.put("position", guideGroupPosition);
                topicMap.put("actionType",mModelFour.actionType);
                topicMap.put("picUrl", mModelFour.picUrl);
                topicMap.put("actionParam", mModelFour.actionParam);
                topicMap.put("topicId", mModelFour.guideId);
                topicMap.put("actionContent", mModelFour.actionContent);
                // The returned id is handed to AppH5IntentUtil together with the tapped topic's
                // action, name, param, guideId and mini program url.
                String exposureId = PageEventUtils.clickJumpWithExposureReturnId(10002, exposureLayout.getExposureId(), topicMap);
                AppH5IntentUtil.iconIntent(mContext, exposureId, activityBean.actionType, activityBean.actionContent,
                        activityBean.topicName, activityBean.actionParam,activityBean.guideId, activityBean.miniUrl);
            }
        });
    }

    private void modelFourLayout(MainModelTow mainModelFour) {
        // With a null topic list the header and title are left as they were. An empty but non-null
        // list still hides the header and sets the title, even though the grid itself is hidden.
        if (mainModelFour.topicBeanList != null) {
            rlHeadModel.setVisibility(View.GONE);
            modelTitle.setText(mainModelFour.guideName);
        }
    }


}
