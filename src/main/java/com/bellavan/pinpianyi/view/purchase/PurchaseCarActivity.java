/*
 * Hosts the shopping-cart screen: an activity without the base title bar that places a
 * PurchaseCarV3Fragment, built with argument 1, into its root layout. finish always sets result
 * code 1002 before closing, and onDestroy sends a cart-refresh event through EventBusManager.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.view.home.PurchaseCarV3Fragment;

public class PurchaseCarActivity extends BaseActivity {
    @BindView(R.id.activity_purchase_order)
    RelativeLayout activity_purchase_order;

    /**
     * This starts the activity with plain startActivity, so the result code set in finish reaches
     * no caller on this path.
     */
    public static void startAc(Context mContext) {
        mContext.startActivity(new Intent(mContext, PurchaseCarActivity.class));
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_purchase_car);
        setTitleBarIsShow(false);
        // Binding follows setContentView because the root layout is looked up in the decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void processData() {
        PurchaseCarV3Fragment v3Fragment = PurchaseCarV3Fragment.getInstance(1);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The fragment is added rather than replaced, into the root RelativeLayout bound above.
        fragmentTransaction.add(R.id.activity_purchase_order, v3Fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void finish() {
        // The result is set before super.finish so that it is delivered with the close.
        setResult(1002);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // The refresh event goes out before super.onDestroy.
        EventBusManager.sendRefreshCar();
        super.onDestroy();
    }

}
