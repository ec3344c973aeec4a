package com.bellavan.pinpianyi.view.member;

import android.text.TextUtils;
import android.webkit.WebView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.base.BaseActivity;

/**
 * Member center ("会员中心"): the member page of the H5 host. Settings pass a page "url"; the H5
 * link to /userCenter passes none, and the member info page of the current environment is shown.
 */
public class MemberCenterActivity extends BaseActivity {
    WebView web;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_member_center);
        setShownTitle("会员中心");
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        web = findViewById(R.id.web);
        // JavaScript is switched on because the pages loaded here are H5 pages.
        web.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the member info page of
        // the current environment.
        web.loadUrl(TextUtils.isEmpty(url) ? HttpConsManager.getInstance().getMemberUrlInfo() : url);
    }
}
