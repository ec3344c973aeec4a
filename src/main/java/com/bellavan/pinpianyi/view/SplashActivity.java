package com.bellavan.pinpianyi.view;

import android.content.Intent;
import android.text.TextUtils;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.ad.AdGoodsListBean;
import com.bellavan.pinpianyi.bean.ad.AdLaunchListBean;
import com.bellavan.pinpianyi.presenter.ad.AdvertisementPresenter;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.login.v2.Login2Activity;

/**
 * Launcher. Terms not agreed yet: the consent screen (which goes on to the guide and login);
 * agreed but no session: login; a saved session: the main tabs, with the cached launch ad on top
 * of them when there is one, the way Login2Activity starts them after a login.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_splash);
        setTitleBarIsShow(false);
    }

    @Override
    protected void findId() {
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        // Consent is checked before the session, so a saved token is never used until the terms
        // are agreed.
        if (!GlobalUtils.isAgreeClause()) {
            startActivity(new Intent(this, ClauseActivity.class));
        } else if (TextUtils.isEmpty(TokenUtils.getToken())) {
            startActivity(new Intent(this, Login2Activity.class));
        } else {
            // NEW_TASK | CLEAR_TASK empties the task, so Back from the main tabs doesn't come back
            // here.
            Intent main = new Intent(this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Object adDateInfo = new AdvertisementPresenter().getAdInfoForLocationDataOk();
            if (null == adDateInfo) {
                startActivity(main);
            } else {
                Intent intent = new Intent(this, AdvertisementActivity.class);
                // Any ad object that is not an AdGoodsListBean is cast to AdLaunchListBean;
                // another type would throw ClassCastException.
                if (adDateInfo instanceof AdGoodsListBean) {
                    intent.putExtra("AdGoodsListBean", (AdGoodsListBean) adDateInfo);
                } else {
                    intent.putExtra("AdLaunchListBean", (AdLaunchListBean) adDateInfo);
                }
                // Main goes under the ad, so closing the ad shows the main tabs. The flags on the
                // first intent clear the task for both.
                startActivities(new Intent[]{main, intent});
            }
        }
        // Finishes on every path, so the launcher screen never stays in the back stack.
        finish();
    }
}
