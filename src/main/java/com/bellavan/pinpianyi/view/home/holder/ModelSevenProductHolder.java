/*
 * Binds a home-page topic module as a 2-column grid of at most four topics, and hides the whole
 * root when the model has no topics. onBindViewHolder stores the model and copies the leading
 * topics. It sets the module name and then has modelChildRecyclerView install a new
 * ModelGridAdapter. Exposure callbacks are registered on every non-null bind. The start callback
 * stores a generated id on the layout, and the end callback updates the end time for that same id.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainModelTow;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;
import com.bellavan.pinpianyi.view.home.adapter.ModelGridAdapter;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModelSevenProductHolder implements HomeHolderInterface {
    public static final String TAG = "ModelSevenProductHolder";
    private RecyclerView mModelSixRecyclerView;
    /**
     * Bound model; modelChildRecyclerView passes it to the adapter, so it must be set before that
     * call.
     */
    private MainModelTow MainModelSix;
    private Context mContext;
    private TextView mNameTv;
    private LinearLayout rootContent;
    private ExposureLayout exposureLayout;
    private View rlHeadModel;
    private HotSpotFragment mHotSpotFragment;

    public ModelSevenProductHolder(Context context, View view, HotSpotFragment hotSpotFragment) {
        mContext = context;
        mHotSpotFragment = hotSpotFragment;
        rootContent = view.findViewById(R.id.ll_root_model_six);
        exposureLayout = view.findViewById(R.id.exposureLayout);
        mNameTv = view.findViewById(R.id.tv_name_text);
        mModelSixRecyclerView = view.findViewById(R.id.model_six_RecyclerView);
        rlHeadModel = view.findViewById(R.id.rl_head_model);
    }

    public void onBindViewHolder(MainModelTow modelsix) {
        MainModelSix = modelsix;
        // A null model is stored but leaves the views as the previous bind set them.
        if (MainModelSix == null) {
            return;
        }
        rlHeadModel.setVisibility(View.GONE);
        List<MainTopicBean> MainTopicBeans = new ArrayList<>();

        if (MainModelSix.topicBeanList != null && MainModelSix.topicBeanList.size() > 0) {
            // The list is capped at four entries; for example, 7 topics show as the first 4 in a
            // 2x2 grid.
            for (int i = 0; i < MainModelSix.topicBeanList.size() && i < 4; i++) {
                MainTopicBeans.add(MainModelSix.topicBeanList.get(i));
            }
            rootContent.setVisibility(View.VISIBLE);
            mNameTv.setText(modelsix.guideName);
            modelChildRecyclerView(MainTopicBeans, 2);
        } else {
            rootContent.setVisibility(View.GONE);
        }
        // These callbacks are registered even when the root was just hidden for having no topics.
        exposureLayout.setExposureStartCallback(() -> {
            String uid = UidUtils.getUid(10001);
            exposureLayout.setExposureId(uid);
            HashMap<String, Object> parm = new HashMap<>();
            parm.put("guideId", modelsix.guideId);
            parm.put("position", modelsix.guideGroupPosition);
            PageEventUtils.viewExposure(uid, 10001, 1001, parm);
        });
        exposureLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
    }

    /**
     * A new adapter and layout manager are created on every bind, so nothing carries over between
     * models.
     */
    private void modelChildRecyclerView(List<MainTopicBean> MainTopicBeans, int spanCount) {
        ModelGridAdapter mAdapter = new ModelGridAdapter(mContext, MainModelSix);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
        mModelSixRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter.setListData(MainTopicBeans);
        mModelSixRecyclerView.setAdapter(mAdapter);
    }
}
