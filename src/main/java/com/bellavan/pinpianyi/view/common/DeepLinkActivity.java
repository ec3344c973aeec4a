package com.bellavan.pinpianyi.view.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bellavan.pinpianyi.view.shop_display.ShopDisplayActivity;
import com.bellavan.pinpianyi.view.shop_display.ShopDisplayrNoReportActivity;

/**
 * Entry for the shop-display links (PushRoute /shop/display/detail, ActivityRouter 43, the display
 * row of goods detail): type 1 carries the display of a "mid" link and opens the display page
 * without report (ShopDisplayrNoReportActivity); type 2 carries an activityRuleId and opens the
 * display page (ShopDisplayActivity). It shows nothing itself and closes after handing on.
 */
public class DeepLinkActivity extends Activity {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ID = "id";

    /**
     * type chooses the target (1 or 2) and id is passed on unchanged. Outside an Activity,
     * FLAG_ACTIVITY_NEW_TASK is needed to start at all.
     */
    public static void startAc(Context context, int type, String id) {
        Intent intent = new Intent(context, DeepLinkActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(EXTRA_ID);
        // A missing or unknown type opens nothing, and the activity still finishes.
        switch (getIntent().getIntExtra(EXTRA_TYPE, 0)) {
            case 1:
                ShopDisplayrNoReportActivity.startAc(this, id);
                break;
            case 2:
                ShopDisplayActivity.startAc(this, id);
                break;
            default:
                break;
        }
        // Finishes right after handing on, so back from the target returns to the caller instead
        // of to this blank screen.
        finish();
    }
}
