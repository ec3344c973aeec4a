/*
 * Reads the "id" and "url" extras from the launching intent and passes them to the WeiXinPay
 * singleton's intentToSmallRoutine. It then finishes at once, so it never stays on screen. Missing
 * extras are passed on as null.
 */
package com.bellavan.pinpianyi.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;

public class EmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        String id=getIntent().getStringExtra("id");
        String url=getIntent().getStringExtra("url");
        WeiXinPay.getInstance(this).intentToSmallRoutine(id,url);
        finish();
    }
}
