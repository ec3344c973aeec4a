/*
 * Opens the promotions page: startAc puts an activity id in the Intent, loadActivityLayout styles
 * a white status bar and title bar around a generic fragment host layout, and processData fills
 * its container with a FullDiscountLandingPageFragment built from that id.
 */
package com.bellavan.pinpianyi.view.home;

import android.content.Context;
import android.content.Intent;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

public class FullDiscountLandingActivity extends BaseActivity {
    public static final String EXTRA_SELECTED_ACTIVITY_ID = "selectedActivityId";

    /**
     * A null context is ignored rather than thrown on. The id travels as a long so the page can
     * preselect that activity.
     */
    public static void startAc(Context context, long activityId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FullDiscountLandingActivity.class);
        intent.putExtra(EXTRA_SELECTED_ACTIVITY_ID, activityId);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_fragment_host);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setTitleBackground(R.color.white);
        setShownTitle("促销活动");
    }

    @Override
    protected void processData() {
        // Adding only when the container is empty keeps a fragment restored after recreation
        // instead of stacking a second one. A missing extra yields id 0.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container,
                            FullDiscountLandingPageFragment.newInstance(getIntent().getLongExtra(EXTRA_SELECTED_ACTIVITY_ID, 0L)))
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
