package com.bellavan.pinpianyi.view.login.v2;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

/**
 * Check-in guide ("入驻引导", the title bar's right text on the shop register screen): a page that
 * lists the register steps and what each one needs.
 */
public class ShopCheckInActivity extends BaseActivity {

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_shop_check_in);
        setShownTitle("入驻引导");
        setBaseBackgroundColor(R.color.white);
    }

    /**
     * A static page. Everything comes from activity_shop_check_in, so there are no views to find,
     * listeners to add or data to load.
     */
    @Override
    protected void findId() {
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
    }
}
