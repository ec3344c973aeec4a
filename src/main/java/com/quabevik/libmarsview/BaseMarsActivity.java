/*
 * Hosts one MarsView web page in an activity and ties it to device services. onCreate registers
 * for login events, takes one gyroscope sample, watches battery broadcasts, wires the file chooser
 * and the URL intercepts, then loads the start URL from the "url" extra after the subclass's
 * buildUrl has added the stored user, session, app and channel values. Activity results and
 * permission result codes are routed back to the file chooser and the two contact intercepts that
 * started them. A later LoginEvent rebuilds the same start URL with the new login and reloads it,
 * and back navigation walks web history before finishing.
 */
package com.quabevik.libmarsview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quabevik.libmarsview.callback.IFinishCallback;
import com.quabevik.libmarsview.event.LoginEvent;
import com.quabevik.libmarsview.intercept.AlipayAuthIntercept;
import com.quabevik.libmarsview.intercept.BaseParamsIntercept;
import com.quabevik.libmarsview.intercept.ContactsIntercept;
import com.quabevik.libmarsview.intercept.EmergentContactIntercept;
import com.quabevik.libmarsview.intercept.HostUrlIntercept;
import com.quabevik.libmarsview.intercept.JumpIntercept;
import com.quabevik.libmarsview.intercept.LocationIntercept;
import com.quabevik.libmarsview.intercept.LoginIntercept;
import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.quabevik.libmarsview.protocol.UrlLoadCallBack;
import com.quabevik.libmarsview.receiver.BatteryReceiver;
import com.quabevik.libmarsview.utils.FileChooseUtils;
import com.quabevik.libmarsview.utils.LocationUtil;
import com.quabevik.libmarsview.utils.PermissionCheck;
import com.quabevik.libmarsview.utils.PermissionsResult;
import com.quabevik.libmarsview.utils.event.EventManger;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the page hooks and URL building through the five abstract methods at the end.
 * The listener interfaces let the activity itself receive gyroscope events, title-bar clicks and
 * permission results.
 */
public abstract class BaseMarsActivity extends Activity implements SensorEventListener, View.OnClickListener, PermissionsResult {

    private MarsView marsView;
    /**
     * This is the raw start URL from the intent. It is kept so that a new login rebuilds the page
     * from it rather than from whatever page is showing.
     */
    private String url;
    /**
     * These two intercepts are kept as fields, apart from the rest of the list, because activity
     * results and permission codes must be handed back to these exact instances.
     */
    private EmergentContactIntercept emergentContactIntercept;
    private ContactsIntercept contactsIntercept;

    private SensorManager sensorManager;
    private Sensor sensor;
    private BatteryReceiver batteryReceiver;

    /**
     * The list is filled once by initIntercepts, and its order is the order in which intercepts
     * are added to the web view.
     */
    private ArrayList<IUrlIntercept> urlIntercepts;
    private FileChooseUtils fileChooser;

    /**
     * Starts the given subclass with the URL under the "url" key, which is the key onCreate reads
     * back.
     */
    public static <T extends BaseMarsActivity> void launch(Context context, String url, Class<T> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration lets onResetUserId receive LoginEvent posts. It is undone in
        // onDestroy.
        EventManger.getInstance().register(this);
        setContentView(R.layout.activity_mars);
        marsView = findViewById(R.id.mars_content);
        findViewById(R.id.tv_title_bar_close).setOnClickListener(this);
        findViewById(R.id.tv_title_bar_back).setOnClickListener(this);
        urlIntercepts = new ArrayList<>();
        // Only a true flag is passed on; MarsView.setDebugModel ignores false anyway.
        if (MarsConfig.getInstance().isDebugMode()) {
            marsView.setDebugModel(true);
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // The listener is registered at the fastest rate only to catch one reading, because
        // onSensorChanged unregisters after its first event.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);

        batteryReceiver = new BatteryReceiver();
        // Battery broadcasts are sticky, so the receiver gets the current state at once. The
        // receiver is unregistered in onDestroy.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // The same chooser instance goes to the web view and later receives onActivityResult and
        // the permission codes, so results reach the chooser that started the pick.
        fileChooser = new FileChooseUtils(this);
        marsView.setFileChooser(fileChooser);

        // Intercepts are installed before the first loadUrl, so the start page already passes
        // through them.
        initIntercepts();
        marsView.setUrlCallback(new UrlLoadCallBack() {
            @Override
            public void onReceivedTitle(String title) {
                TextView vTitle = findViewById(R.id.tv_title_bar_title);
                vTitle.setText(title);
                // The subclass's onUrlChanged receives the page title here, not a URL.
                BaseMarsActivity.this.onUrlChanged(title);
            }

            @Override
            public void onProgressChanged(WebView mWebview, int progress) {
                BaseMarsActivity.this.onProgressChanged(mWebview, progress);
            }

            @Override
            public void onPageFinished(WebView mWebview) {
                String title = mWebview.getTitle();
                // Only a non-empty final title overwrites the bar, so a page without a title keeps
                // the last title shown.
                if (!TextUtils.isEmpty(title)) {
                    TextView vTitle = findViewById(R.id.tv_title_bar_title);
                    vTitle.setText(title);
                }
                BaseMarsActivity.this.onPageFinished(mWebview);
            }
        });

        url = getIntent().getStringExtra("url");
        // The values are read from MarsConfig at creation time, so before any setLogin they are
        // its initial field values.
        String loadUrl = buildUrl(url, MarsConfig.getInstance().getUserId(),
                MarsConfig.getInstance().getSessionToken(),
                MarsConfig.getInstance().getAppId(),
                MarsConfig.getInstance().getChannelId());
        marsView.loadUrl(loadUrl);
    }

    /**
     * Builds the fixed list of built-in intercepts and then appends the subclass's own. The
     * subclass intercepts therefore come last and are added to the view after all the built-in
     * ones.
     */
    private void initIntercepts() {
        contactsIntercept = new ContactsIntercept();
        urlIntercepts.add(contactsIntercept);

        emergentContactIntercept = new EmergentContactIntercept(this);
        urlIntercepts.add(emergentContactIntercept);

        urlIntercepts.add(new LoginIntercept());

        urlIntercepts.add(new JumpIntercept());

        urlIntercepts.add(new HostUrlIntercept());

        urlIntercepts.add(new LocationIntercept());

        // When the page's base parameters are ready, the gyroscope listener is registered again
        // for a fresh sample, since the first sample unregistered it. A location fix is also
        // requested.
        BaseParamsIntercept baseParamsIntercept = new BaseParamsIntercept().setInterceptParams(new BaseParamsIntercept.OnInterceptParams() {
            @Override
            public void onParamsReady() {
                sensorManager.registerListener(BaseMarsActivity.this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                requestLocation();
            }
        });

        urlIntercepts.add(baseParamsIntercept);

        urlIntercepts.add(new AlipayAuthIntercept());

        // If getIntercepts returns null, no extra intercepts are added.
        List<IUrlIntercept> interceptors = getIntercepts();
        if (interceptors != null)
            urlIntercepts.addAll(interceptors);

        if (urlIntercepts != null && urlIntercepts.size() > 0) {
            // Each intercept is passed to the view in list order.
            for (IUrlIntercept item : urlIntercepts) {
                marsView.addIntercept(item);
            }
        }

    }

    /**
     * Location starts only when both coarse and fine permissions are already held. Otherwise
     * checkLocationPermission has asked for them, and the result comes back through
     * onPermissionResult, which calls this method again.
     */
    private void requestLocation() {
        if (checkLocationPermission(this)) {
            LocationUtil.startLocation(this);
        }
    }

    private boolean checkLocationPermission(Context context) {
        boolean hasCoarsePermission = PermissionCheck.getInstance().hasPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean hasFinePermission = PermissionCheck.getInstance().hasPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // With coarse missing, coarse is requested with 48052 and the method returns false. With
        // coarse held, fine is requested with 48053, and the method returns true only if fine was
        // also held. onPermissionResult maps both codes back to requestLocation.
        if (!hasCoarsePermission)
            PermissionCheck.getInstance().requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 48052);
        else
            PermissionCheck.getInstance().requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, 48053);
        return hasCoarsePermission && hasFinePermission;
    }

    /**
     * The subscription is sticky, so a login posted before this activity registered is still
     * delivered. It runs on the main thread because it touches the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onResetUserId(LoginEvent event) {
        // Only a non-empty user id is stored and reloads the page. The URL is rebuilt from the
        // original start url, and the web client is flagged that the user changed.
        if (event.getUserId() != null && event.getUserId().length() > 0) {
            MarsConfig.getInstance().setLogin(event);
            String nUrl = buildUrl(url, event.getUserId(), event.getSessionToken(), event.getAppId(), event.getChannelId());
            marsView.loadUrl(nUrl);
            marsView.getMarsCore().getWebClient().setUserChanged(true);
        }
        // The sticky event is removed in every case, including an empty id, so it is handled once
        // and not replayed to the next subscriber.
        EventBus.getDefault().removeStickyEvent(LoginEvent.class);
    }

    // 当传感器的值改变的时候回调该方法
    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a gyroscope, values[0..2] are the rotation rates around the x, y and z axes in
        // rad/s.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        MarsConfig.getInstance().setSensorX(x);
        MarsConfig.getInstance().setSensorY(y);
        MarsConfig.getInstance().setSensorZ(z);
        // The listener is unregistered after one reading, so MarsConfig holds a single snapshot
        // until onParamsReady registers it again.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both receivers get every result, and neither call here filters by request code.
        fileChooser.onActivityResult(requestCode, resultCode, data);
        emergentContactIntercept.handleContactPicked(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionResult(int code) {
        // Each group of codes goes to the component that issued it, and unknown codes are ignored.
        // 48052 and 48053 come from checkLocationPermission, so their result retries
        // requestLocation, which checks both permissions again.
        switch (code) {
            case 48048:
            case 48049:
                emergentContactIntercept.onPermissionResult(code);
                break;
            case 48050:
            case 48051:
                contactsIntercept.onPermissionResult(code);
                break;
            case 48052:
            case 48053:
                requestLocation();
                break;
            case 48054:
            case 48055:
            case 48056:
            case 48057:
                fileChooser.onPermissionResult(code);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // The back key steps back in web history while there is any; otherwise it falls to the
        // default Activity handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && marsView.getMarsCore().canGoBack()) {
            marsView.getMarsCore().goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onStop() {
        super.onStop();
        marsView.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        marsView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback runs only when the stored MarsCallBack is also an IFinishCallback.
        if (MarsConfig.getInstance().getFinishCallback() != null && MarsConfig.getInstance().getFinishCallback() instanceof IFinishCallback) {
            ((IFinishCallback) MarsConfig.getInstance().getFinishCallback()).onFinish();
        }
        EventManger.getInstance().unregister(this);
        // The web view is torn down after event unregistration and before the battery receiver is
        // released.
        marsView.destroyWebView();
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_bar_close) {
            finish();
        }
        // Both title-bar buttons reach this check. With web history left the page steps back;
        // otherwise the activity finishes.
        if (marsView.getMarsCore().canGoBack()) {
            marsView.getMarsCore().goBack();
        } else {
            finish();
        }
    }

    /**
     * Called with each reported page title, as noted in onReceivedTitle above.
     */
    public abstract void onUrlChanged(String url);

    public abstract void onProgressChanged(WebView webView, int progress);

    public abstract void onPageFinished(WebView webView);

    /**
     * May return null for none. The results are added after the built-in intercepts.
     */
    public abstract List<IUrlIntercept> getIntercepts();

    /**
     * Called for the first load and again on each login, always with the stored start URL. The
     * returned string is loaded as is.
     */
    public abstract String buildUrl(String url, String userId, String sessionToken, String appId, String channelId);
}
