/*
 * Hosts a payment verification page in a layout built in code, configured from Intent extras, and
 * ends with setResult code 1002 carrying a code and message. onCreate reads the extras, builds
 * rootLayout with payView, creates riskControl, passes url to payView.a and reports an "Open"
 * status. The anonymous callback given to payView supplies state values, opens further urls in new
 * instances of this activity, reveals the layout and starts initRiskControl with rmdata, and
 * finishes on failure or result. reportStatus uploads pipe-joined device and business strings
 * after passing them through com.pellavio.qucklypaysdk.a.a_2.a.
 */
package com.pellavio.qucklypaysdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.pellavio.qucklypaysdk.a.b_2;
import com.pellavio.qucklypaysdk.a.e;
import com.pellavio.qucklypaysdk.b.a.c.c;
import com.pellavio.qucklypaysdk.b.a.c.d;
import com.pellavio.qucklypaysdk.b.a.d.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 快捷支付验证页面
 */
public class PellavioQucklyPayActivity extends Activity {

	private String payCertId = "";
	private boolean skipResult = false;
	private String theme = "";
	private String url = "";
	private String environment = "";
	private int timeOutTime = 10;

	private b_2 riskControl;
	private a_2 payView;
	private LinearLayout rootLayout;

	private void initPayView() {

		rootLayout = new LinearLayout(this);
		// Starts invisible; the callback's b(String) makes it visible.
		rootLayout.setVisibility(View.INVISIBLE);
		rootLayout.setAnimationCacheEnabled(false);
		LayoutParams rootLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.WHITE);
		rootLayout.setLayoutParams(rootLayoutParams);

		// timeOutTime is passed to the constructor, so onCreate sets it before calling
		// initPayView.
		payView = new a_2(this, new com.pellavio.qucklypaysdk.b.a.b.a_2() {
			@Override
			public Map<String, Object> a() {
				Map<String, Object> jsState = new HashMap<String, Object>();
				jsState.put("payCertId", payCertId);
				jsState.put("skipResult", skipResult);
				jsState.put("theme", theme);
				return jsState;
			}

			@Override
			public void c(String url) {

				// The new instance gets only url and theme, so its onCreate falls back to
				// environment "1" and an empty payCertId.
				Intent intent = new Intent();
				intent.putExtra("url", url);
				c.a("+++++++++协议url:" + url);
				intent.putExtra("theme", theme);
				intent.setClass(PellavioQucklyPayActivity.this, PellavioQucklyPayActivity.class);
				startActivity(intent);

			}

			@Override
			public void b(String rmdata) {
				c.a("+++++++++++++loadFinish调用rmdata:" + rmdata);
				// Shows the page, calls riskControl.b() when riskControl.c() is false, then starts
				// initRiskControl with rmdata.
				rootLayout.setVisibility(View.VISIBLE);
				if ((PellavioQucklyPayActivity.class != null && !PellavioQucklyPayActivity.this.isFinishing())) {
					if (!riskControl.c()) {
						riskControl.b();
					}
				}
				initRiskControl(rmdata);
			}

			@Override
			public void b() {
				riskControl.b();
				// Ends with result 1002, code "0" and a fixed network message.
				Intent intent = new Intent();
				intent.putExtra("code", "0");
				intent.putExtra("message", "网络情况不好，请稍后重试");
				PellavioQucklyPayActivity.this.setResult(1002, intent);
				finish();
			}

			@Override
			public void a(String code, String message) {
				// Reports "Close", shows the code and message in a toast, and returns them with
				// result 1002.
				reportStatus("Close");
				Intent intent = new Intent();
				intent.putExtra("code", code);
				intent.putExtra("message", message);
				c.a("++++H5返回结果code：" + code + "++message:" + message);
				Toast.makeText(PellavioQucklyPayActivity.this, "errorCode:" + code + "message:" + message, Toast.LENGTH_SHORT).show();
				PellavioQucklyPayActivity.this.setResult(1002, intent);
				finish();
			}

			@Override
			public void a(String keyBoardState) {
				// Calls riskControl.a() only when the state is "on" and riskControl.c() is true;
				// any other value calls riskControl.b().
				if ("on".equals(keyBoardState) && riskControl.c()) {
					riskControl.a();
				} else {
					riskControl.b();
				}
			}
		}, timeOutTime);

		LayoutParams payVierParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		payView.setLayoutParams(payVierParams);
		rootLayout.addView(payView);
	}

	/**
	 * 上传设备指纹数据
	 */
	private void reportStatus(String status) {
		String deviceInfo = "";
		String buisnessInfo = "";

		// If anything throws, deviceInfo becomes empty, and buisnessInfo stays empty unless its
		// line completed.
		try {
			// 判断是wifi还是flow
			String networkType = e.c(this) ? "WIFI" : "FLOW";

			// 拼接信息，首先是设备信息数据
			StringBuffer sb = new StringBuffer();
			sb.append("1.1.0|").append(e.b()).append("|").append("android").append("|").append(e.a()).append("|").append(e.d(this)).append("|").append(networkType).append("|").append(status).append("|").append(e.a(this)).append("|").append(e.b(this));
			deviceInfo = sb.toString();

			// 商户信息
			StringBuffer sb2 = new StringBuffer();
			sb2.append(e.d(this)).append("|").append(payCertId).append("|").append("CERT_PAY").append("|").append(com.pellavio.qucklypaysdk.a.c.a(environment));
			buisnessInfo = sb2.toString();
		} catch (Exception e) {
			deviceInfo = "";
		}

		// Each payload is a_2.a of the info bytes joined with a_2.a of a fixed string; a_2.a of
		// that result gives sign and business. getBytes uses the platform default charset.
		String data = com.pellavio.qucklypaysdk.a.a_2.a(deviceInfo.getBytes()) + com.pellavio.qucklypaysdk.a.a_2.a("pellavio.com".getBytes());
		String Businessdata = com.pellavio.qucklypaysdk.a.a_2.a(buisnessInfo.getBytes()) + com.pellavio.qucklypaysdk.a.a_2.a("pellavio.com".getBytes());

		String sign = com.pellavio.qucklypaysdk.a.a_2.a(data.getBytes());
		String business = com.pellavio.qucklypaysdk.a.a_2.a(Businessdata.getBytes());

		// 放在map中，准备参数上传
		Map<String, String> params = new HashMap<>();
		params.put("sign", sign);
		params.put("business", business);

		d net = new d() {

			@Override
			public void a(String response) {
				// The response is only logged and does not affect the activity.
				c.a("+++++++请求成功:response:" + response);
			}

		};
		// 开始上传设备指纹数据
		net.a("https://devicegw.pellavio.com/device/collect.do", params);
	}

	private void loadPayPage() {
		payView.a(url);
	}

	private void initRiskControl(String rmdata) {

		com.pellavio.a.a.a_2 analyzeManage = null;

		// environment "1" selects the product server name and any other value selects the merchant
		// test one; both use "SyncBlock".
		if (environment.equals("1")) {
			analyzeManage = new com.pellavio.a.a.a_2(this, rmdata, "PRODUCT_DEVICE_SERVER", "SyncBlock");
		} else {
			analyzeManage = new com.pellavio.a.a.a_2(this, rmdata, "MERCHANT_TEST_DEVICE_SERVER", "SyncBlock");
		}

		analyzeManage.a(false);
		analyzeManage.a();

		// Both outcomes are only logged.
		analyzeManage.a(new com.pellavio.a.a.c.a_2() {
			@Override
			public void a(String message) {
				c.a("+++++++++风控初始化成功" + message);
			}

			@Override
			public void b(String message) {
				c.a("+++++++++++++风控初始化失败" + message);
			}

		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Intent intent = getIntent();

		// Missing or empty extras keep the defaults; payCertId and theme stay "".
		if (!TextUtils.isEmpty(intent.getStringExtra("payCertId"))) {
			payCertId = intent.getStringExtra("payCertId");
		}

		skipResult = intent.getBooleanExtra("isSkipResult", false);

		if (!TextUtils.isEmpty(intent.getStringExtra("theme"))) {
			theme = intent.getStringExtra("theme");
		}
		if (!TextUtils.isEmpty(intent.getStringExtra("environment"))) {
			environment = intent.getStringExtra("environment");
		} else {
			environment = "1";
		}
		Log.d("pellavioVerifyPayTitle", "++++environment:" + environment);

		if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
			url = intent.getStringExtra("url");
		} else {
			// With no url extra, the url comes from c.a(environment).
			url = com.pellavio.qucklypaysdk.a.c.a(environment);
		}
		// Defaults to 15 and is raised to at least 10: an extra of 5 becomes 10, and 30 stays 30.
		timeOutTime = intent.getIntExtra("timeOutTime", 15);
		if (timeOutTime < 10) {
			timeOutTime = 10;
		}
		Log.d("pellavioVerifyPayTitle", "++++orderNo:" + payCertId + "++theme:" + theme + "+++url:" + url);

		// riskControl is created before payView.a gets the url; payView callbacks that run before
		// that assignment would throw a NullPointerException.
		initPayView();
		setContentView(rootLayout);
		riskControl = new b_2(this);
		riskControl.a();
		loadPayPage();
		reportStatus("Open");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls riskControl.b() on destroy, as the failure callback does.
		riskControl.b();
	}

	/**
	 * 处理Back key
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes back: it calls payView.a() and reports "Close" but does not finish the activity
		// here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			payView.a();
			reportStatus("Close");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Forces portrait before super.onResume on each resume.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}

}
