/*
 * Shows a web page about staff accounts, plus a button that opens ClerkAccManagerActivity. findId
 * enables JavaScript on the WebView, loads a fixed page into it and wires the button.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

/**
 * Describe:店员账号
 */
public class ClerkAccIntroduceActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_manager_clerk_acc)
    TextView tv_manager_clerk_acc;

    public static void startAc(Context ctx) {
        Intent intent = new Intent(ctx, ClerkAccIntroduceActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_clerk_acc_introduce);
        ButterKnife.bind(this);
        setShownTitle("店员账号");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void processData() {

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        // JavaScript is enabled before loadUrl, so scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://ssr.storefront.example/service/82");
        // The manager screen is started without finishing this one, so pressing back returns here.
        tv_manager_clerk_acc.setOnClickListener(v -> ClerkAccManagerActivity.startAc(ClerkAccIntroduceActivity.this));
    }
}
