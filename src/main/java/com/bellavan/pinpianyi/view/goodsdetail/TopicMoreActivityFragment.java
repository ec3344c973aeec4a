/*
 * Shows a vertical list of topic images and opens TopicGoods2Activity for the topic that is
 * tapped. newInstance stores the list in the arguments under "mainTopicBean", and onCreate reads
 * it back into bean. initViews, reached through findId, builds the RecyclerView and its adapter,
 * and fills the adapter only if bean was already set by then. processData and addOnListener do
 * nothing, so all behaviour is in the adapter built there.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;

import java.util.ArrayList;

public class TopicMoreActivityFragment extends BaseFragment {
    RecyclerView rv_topic_list;
    BaseQuickAdapter mAdapter;
    /**
     * Topic list read from the arguments, or null when none was supplied.
     */
    ArrayList<MainTopicBean> bean;

    public TopicMoreActivityFragment() {
    }

    public static TopicMoreActivityFragment newInstance(ArrayList<MainTopicBean> bean) {
        TopicMoreActivityFragment fragment = new TopicMoreActivityFragment();
        Bundle args = new Bundle();
        // A null list is never written, so onCreate gets null back for the key and the list shows
        // no rows.
        if (bean != null) {
            args.putParcelableArrayList("mainTopicBean", bean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = getArguments().getParcelableArrayList("mainTopicBean");
        }
    }

    @Override
    public void processData() {

    }

    @Override
    public void addOnListener() {

    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_topic_more_activity;
    }

    @Override
    public void findId() {
        initViews();
    }

    private void initViews() {
        rootView.setBackgroundResource(R.color.color_page_bg);
        rv_topic_list = rootView.findViewById(R.id.rv_topic_list);
        rv_topic_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row inflates item_topic_foot_img and binds one MainTopicBean to it.
        mAdapter = new BaseQuickAdapter<MainTopicBean, BaseViewHolder>(R.layout.item_topic_foot_img) {
            @Override
            protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, final MainTopicBean item) {
                // The corner radius is 2dp converted to pixels for the current screen density, so
                // the rounding looks the same size on every screen.
                ImageLoadUtils.loadGlideRoundPic((ImageView) helper.getView(R.id.iv_foot), DensityUtil.dp2px(getContext(), 2), item.picUrl);
                // The click listener is set again on every bind and replaces the old one, so a
                // recycled row opens the topic it currently shows.
                helper.itemView.setOnClickListener((View.OnClickListener) v -> {
                    Intent focus = new Intent(getContext(), TopicGoods2Activity.class);
                    focus.putExtra("topicId", item.topicId);
                    focus.putExtra("intentSource", "");
                    focus.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(focus);
                });
            }


        };
        rv_topic_list.setAdapter(mAdapter);
        // A null list leaves the adapter empty rather than passing null to setList.
        if (bean != null)
            mAdapter.setList(bean);
    }
}
