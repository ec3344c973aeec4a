/*
 * Hosts a full-rebate page. startAc puts the rebate id into the Intent, and processData fills the
 * fragment container with a FullRebatePageFragment built from that id. The layout hides the status
 * top, title bar and back icon, so the fragment draws the whole screen.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2;

import android.content.Context;
import android.content.Intent;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

public class FullRebateActivity extends BaseActivity {
    public static void startAc(Context context, String fullRebateId) {
        Intent intent = new Intent(context, FullRebateActivity.class);
        intent.putExtra("rebateId", fullRebateId);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.transparent);
        setContentView(R.layout.activity_fragment_host);
        setStatusTopIsShow(false);
        setTitleBarIsShow(false);
        setBackIconVisibility(false);
    }

    @Override
    protected void processData() {
        // Adds the fragment only when the container is empty, so a recreated activity does not
        // stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FullRebatePageFragment.newInstance(getIntent().getStringExtra("rebateId"))).commitAllowingStateLoss();
        }
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {

    }
}
