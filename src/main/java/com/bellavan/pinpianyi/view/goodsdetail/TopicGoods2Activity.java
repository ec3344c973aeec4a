package com.bellavan.pinpianyi.view.goodsdetail;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

/**
 * The activity (topic) goods page: hosts TopicGoods2PageFragment for the "topicId" / "guideId" /
 * "intentSource" extras the callers put (ActivityRouter 16, PushRoute /guide/topic, WebParseManager
 * special, goods detail, the cart's promotion links). The fragment sets the title to the topic name.
 */
public class TopicGoods2Activity extends BaseActivity {

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_fragment_host);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setTitleBackground(R.color.white);
        // Left empty; the fragment sets the topic name.
        setShownTitle("");
    }

    @Override
    protected void processData() {
        // After the activity is recreated the fragment manager restores the fragment. Adding only
        // into an empty container avoids a second copy on top of it. Missing extras reach the
        // fragment as null.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, TopicGoods2PageFragment.newInstance(
                            getIntent().getStringExtra("topicId"),
                            getIntent().getStringExtra("guideId"),
                            getIntent().getStringExtra("intentSource")))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {

    }
}
