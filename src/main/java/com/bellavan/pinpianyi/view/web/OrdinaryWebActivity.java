/*
 * Shows a web page in a WebView, taking the title and URL from the launching intent's "title" and
 * "url" extras and enabling JavaScript before loading.
 */
package com.bellavan.pinpianyi.view.web;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

public class OrdinaryWebActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;
    String title;
    String url;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);

        setStatusBarTextColor(true);
        setContentView(R.layout.activity_ordinary_web);
        // bind has to follow setContentView, because it looks up R.id.web in the layout that
        // setContentView has just set.
        ButterKnife.bind(this);
        // The title starts empty and is replaced in findId with the intent's title.
        setShownTitle("");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setRightTextVisibility(true);
    }

    @Override
    protected void findId() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setShownTitle(title);
        // JavaScript is enabled before loadUrl, so the first page already runs with it.
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(url);
    }

    @Override
    protected void processData() {

    }

    @Override
    protected void addOnListener() {

    }
}
