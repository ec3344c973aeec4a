/*
 * Shows the summary of the terms of service and privacy policy in a WebView and asks the user to
 * agree or disagree. Agreeing stores the "firstInterApp" preference, marks agreement through
 * GlobalUtils, opens GuideActivity and closes this screen. Disagreeing shows a toast and closes
 * one second later. The back key walks back through the WebView history before closing.
 */
package com.bellavan.pinpianyi.view;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.GlobalUtils;

public class ClauseActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;


    @Override
    protected void findId() {
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_clause);
        ButterKnife.bind(this);
        setShownTitle("服务条款和隐私政策概要");
        setTitleBarIsShow(false);
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconVisibility(false);
        setBackIconResource(R.drawable.ic_back_arrow_black);


    }
    @OnClick({R.id.tv_disagree, R.id.tv_agree})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_disagree:
                ToastUtils2.showToast("本应用即将关闭");
                // finish runs one second later, after the toast has appeared.
                new Handler().postDelayed(()->{
                    finish();
                }, 1000);

                break;
            case R.id.tv_agree:
                // Stores "firstInterApp" under the key of the same name before moving on to the
                // guide screen.
                PreferencesUtils.putString(this, "firstInterApp", "firstInterApp");
                Intent intent = new Intent(this, GuideActivity.class);
                startActivity(intent);
                GlobalUtils.setAgreeClause();
                finish();
                break;
        }
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(HttpConsManager.getInstance().getClauseUrl());

        //在当前WebView中打开链接
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //设置按下返回键，返回网页的上一界面
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
