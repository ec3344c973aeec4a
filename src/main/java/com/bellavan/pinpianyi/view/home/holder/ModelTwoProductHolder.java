package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.ModelOtherChildAdapter;
import com.bellavan.pinpianyi.bean.home.MainModelTow;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingGetMethod;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;
import com.alromex.burying.utils.PageEventUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the T2 home page template: a title, the first topic as a large image, and the other topics
 * in a three-column grid; each opens its topic on click.
 */
public class ModelTwoProductHolder implements HomeHolderInterface {
    protected final Context mContext;
    protected final HotSpotFragment mHotSpotFragment;
    protected final int guideGroupPosition;
    private final View rlHeadModel;
    private final TextView modelTitle;
    private final ImageView modelImage;
    private final RecyclerView modelRecyclerView;
    private MainModelTow mModel;

    public ModelTwoProductHolder(Context context, View view, int guideGroupPosition, HotSpotFragment hotSpotFragment) {
        this(context, view, guideGroupPosition, hotSpotFragment, R.id.recycle_main_model_tow);
    }

    protected ModelTwoProductHolder(Context context, View view, int guideGroupPosition, HotSpotFragment hotSpotFragment, int gridId) {
        this.mContext = context;
        this.guideGroupPosition = guideGroupPosition;
        this.mHotSpotFragment = hotSpotFragment;
        rlHeadModel = view.findViewById(R.id.rl_head_model);
        modelTitle = view.findViewById(R.id.tv_time_text);
        modelImage = view.findViewById(R.id.iv_model_img);
        modelRecyclerView = view.findViewById(gridId);
    }

    /** Columns of the grid under the large image. */
    protected int spanCount() {
        return 3;
    }

    /** Template name sent in the click reports. */
    protected String template() {
        return "T2";
    }

    public void onBindViewHolder(MainModelTow model) {
        mModel = model;
        if (mModel == null || mModel.topicBeanList == null || mModel.topicBeanList.isEmpty()) {
            return;
        }
        rlHeadModel.setVisibility(mModel.guideNameDisplay ? View.VISIBLE : View.GONE);
        modelTitle.setText(mModel.guideName);
        // The first topic is the large image; the grid shows the others.
        final MainTopicBean first = mModel.topicBeanList.get(0);
        ImageLoadUtils.loadNetImageGlide(first.picUrl, modelImage);
        modelImage.setOnClickListener(v -> openTopic(first, 0));
        List<MainTopicBean> rest = new ArrayList<>(mModel.topicBeanList.subList(1, mModel.topicBeanList.size()));
        ModelOtherChildAdapter adapter = new ModelOtherChildAdapter(mContext, null, R.layout.item_main_model_img,
                rest.size(), 81, rest, spanCount(), mModel, guideGroupPosition, template());
        modelRecyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount()));
        modelRecyclerView.setAdapter(adapter);
        adapter.setOnImgClickListener((topic, position) -> openTopic(topic, position + 1));
    }

    private void openTopic(MainTopicBean topic, int position) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("guideId", mModel.guideId);
        paramMap.put("guidePosition", guideGroupPosition);
        paramMap.put("position", position);
        paramMap.put("template", template());
        paramMap.put("targetType", BuryingGetMethod.getIntentType(topic.actionType));
        paramMap.put("targetUri", BuryingGetMethod.getAppIntentValue(topic.actionType, topic.actionContent, topic.actionParam, topic.miniUrl));
        mHotSpotFragment.onclickUp();
        String clickId = PageEventUtils.clickJumpWithExposureReturnId(10002, "", paramMap);
        AppH5IntentUtil.iconIntent(mContext, TextUtils.isEmpty(clickId) ? "" : clickId, topic.actionType, topic.actionContent,
                topic.topicName, topic.actionParam, topic.guideId, topic.miniUrl);
    }
}
