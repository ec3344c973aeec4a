package com.bellavan.pinpianyi.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellavan.pinpianyi.view.goodsdetail.LimitedTimeBuyActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialGoodsActivity;
import com.bellavan.pinpianyi.view.purchase.VoucherCenterActivity;

/**
 * The guide group lists reached by "queryType" (ActivityRouter 21/22/23, PushRoute /guide/hot,
 * /guide/combo, /ticket/coupon, the home limited-buy and combo sections, H5): 1 the hot goods of the
 * limited-time buy (LimitedTimeBuyActivity), 2 the special combos (SpecialGoodsActivity), 3 the coupon
 * centre (VoucherCenterActivity). Other values open nothing. It closes after handing on.
 */
public class GroupActivity extends Activity {

    /**
     * No layout is set: the screen hands on and closes before it is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> target = null;
        switch (getIntent().getIntExtra("queryType", 0)) {
            case 1:
                target = LimitedTimeBuyActivity.class;
                break;
            case 2:
                target = SpecialGoodsActivity.class;
                break;
            case 3:
                target = VoucherCenterActivity.class;
                break;
            default:
                break;
        }
        if (target != null) {
            Intent intent = new Intent(this, target);
            if (getIntent().getExtras() != null) {
                // All extras go on to the target, queryType included.
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        }
        // Also finishes when queryType is missing (0) or unknown, so such links only close this
        // screen.
        finish();
    }
}
