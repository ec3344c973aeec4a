/*
 * Reacts to the three choices in the privacy update popup for the main activity. Declining shows a
 * toast and finishes the activity one second later. Agreeing stores a preference flag. Any clause
 * link opens the web page activity with a fixed title and a URL read from a string resource.
 */
package com.bellavan.pinpianyi.view.home;

import android.content.Intent;
import android.os.Handler;

import com.bellavan.baseutillib.tools.SPUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.PrivacyUpdatePop;

/**
 * Handles the privacy update dialog for MainActivity.
 */
class MainActivityPrivacyUpdateListener implements PrivacyUpdatePop.OnPopClickListener {
    /**
     * The activity that is finished on decline and used as the context for starting the web page.
     */
    final MainActivity mainActivity;

    MainActivityPrivacyUpdateListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDisagree() {
        ToastUtils2.showToast("本应用即将关闭");
        // Delay lets the toast show before the activity closes.
        new Handler().postDelayed(() -> {
            mainActivity.finish();
        }, 1000);
    }

    @Override
    public void onAgree() {
        // Records agreement so the update prompt can be skipped later.
        SPUtils.getInstance().put("first_privacy_update", 1);
    }

    @Override
    public void onClause(int type) {
        // The clause type is ignored; every link opens the same privacy policy page.
        Intent intent = new Intent(mainActivity, WebLoadActivity.class);
        intent.putExtra("title", "个人信息保护及隐私政策");
        intent.putExtra("url", mainActivity.getString(R.string.user_privacyt));
        mainActivity.startActivity(intent);
    }
}
