/*
 * Hosts a MarsView web page inside a lazily loaded fragment. initWebView wires the MarsView (debug
 * mode, a one-shot gyroscope reading, a battery receiver, a file chooser, built-in and subclass
 * URL intercepts, and page callbacks). loadUrl then opens the address the subclass builds in
 * buildUrl from the ARGUMENT_OPEN_URL argument and the MarsConfig login values. A sticky
 * LoginEvent rebuilds that address with new login data and reloads it. Results are routed by
 * request code to the intercepts and the file chooser, and onDestroyView undoes the registrations
 * made in initWebView.
 */
package com.quabevik.libmarsview.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.quabevik.libmarsview.MarsConfig;
import com.quabevik.libmarsview.MarsView;
import com.quabevik.libmarsview.R;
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
import com.quabevik.libmarsview.utils.event.EventManger;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseWebViewFragment extends LazyLoadFragment implements SensorEventListener {
    private MarsView marsView;
    private SensorManager sensorManager;
    private Sensor gyroscope;
    private BatteryReceiver batteryReceiver;
    private ArrayList<IUrlIntercept> urlIntercepts;

    private EmergentContactIntercept emergentContactIntercept;
    private ContactsIntercept contactsIntercept;
    private FileChooseUtils fileChooser;

    /**
     * Kept from the last loadUrl so onResetUserId can rebuild the same page with new login data.
     */
    private String openUrl;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_h5;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Drops any earlier registration before initWebView registers again, so a re-created view
        // does not leave this fragment subscribed twice.
        EventManger.getInstance().unregister(this);
        marsView = (MarsView) view.findViewById(R.id.mars_content);
        initWebView();
        // The page loads here and again from onLazyLoad when the fragment first turns visible;
        // each call rebuilds the URL from the current MarsConfig values.
        loadUrl();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        loadUrl();
    }

    private void loadUrl() {
        openUrl = getArguments().getString("ARGUMENT_OPEN_URL");
        String loadUrl = buildUrl(openUrl, MarsConfig.getInstance().getUserId(),MarsConfig.getInstance().getSessionToken(),MarsConfig.getInstance().getAppId(),MarsConfig.getInstance().getChannelId());

        if (marsView != null) {
            marsView.loadUrl(loadUrl);
        } else {
            marsView = ((MarsView) findView(R.id.mars_content));
            initWebView();
            marsView.loadUrl(loadUrl);
        }
    }

    private void initWebView() {
        // Without an activity nothing is set up: no subscription, sensor listener, receiver,
        // intercepts or page callbacks.
        if (getActivity() == null) {
            return;
        }
        // Enables delivery of the sticky LoginEvent to onResetUserId; paired with the unregister
        // calls in initView and onDestroyView.
        EventManger.getInstance().register(this);

        urlIntercepts = new ArrayList<>();
        //设置webview
        if (MarsConfig.getInstance().isDebugMode()) {
            marsView.setDebugModel(true);
        }

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // onSensorChanged unregisters after its first sample, so this registration yields a single
        // reading; the BaseParamsIntercept callback registers again for a fresh one.
        sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);


        batteryReceiver = new BatteryReceiver();
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        fileChooser = new FileChooseUtils(getActivity());
        marsView.setFileChooser(fileChooser);

        initIntercepts();


        marsView.setUrlCallback(new UrlLoadCallBack() {
            @Override
            public void onPageStarted(String targetUrl) {
                BaseWebViewFragment.this.onPageStarted(targetUrl);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                BaseWebViewFragment.this.onProgressChanged(view, newProgress);
            }

            @Override
            public void onPageFinished(WebView webView) {
                BaseWebViewFragment.this.onPageFinished(webView);
            }
        });
    }

    private void initIntercepts(){
        contactsIntercept = new ContactsIntercept();
        urlIntercepts.add(contactsIntercept);

        emergentContactIntercept = new EmergentContactIntercept(getActivity());
        urlIntercepts.add(emergentContactIntercept);

        LoginIntercept loginIntercept = new LoginIntercept();

        urlIntercepts.add(loginIntercept);

        JumpIntercept jumpIntercept = new JumpIntercept();

        urlIntercepts.add(jumpIntercept);

        HostUrlIntercept hostUrlIntercept = new HostUrlIntercept();

        urlIntercepts.add(hostUrlIntercept);

        LocationIntercept locationIntercept = new LocationIntercept();

        urlIntercepts.add(locationIntercept);

        // When the page's base parameters are ready, a new gyroscope sample is taken, since the
        // listener removed itself after the previous one, and a location request starts.
        BaseParamsIntercept baseParamsIntercept = new BaseParamsIntercept()
                .setInterceptParams(new BaseParamsIntercept.OnInterceptParams() {
                    @Override
                    public void onParamsReady() {
                        sensorManager.registerListener(BaseWebViewFragment.this, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);
                        requestLocation();
                    }
                });

        urlIntercepts.add(baseParamsIntercept);

        AlipayAuthIntercept alipayAuthIntercept = new AlipayAuthIntercept();

        urlIntercepts.add(alipayAuthIntercept);

        // Subclass intercepts are appended after the built-in ones and a null return adds nothing;
        // this local list shadows the field, hence this.urlIntercepts below.
        List<IUrlIntercept> urlIntercepts = getInterceptors();
        if (urlIntercepts != null) {
            this.urlIntercepts.addAll(urlIntercepts);
        }
        if (this.urlIntercepts != null && this.urlIntercepts.size() > 0) {
            for (IUrlIntercept urlIntercept : this.urlIntercepts) {
                marsView.addIntercept(urlIntercept);
            }
        }
    }

    private void requestLocation() {
        // LocationUtil starts only when both location permissions are already held; otherwise the
        // result returns as 48052 or 48053 and onPermissionResult calls this method again.
        if (checkLocationPermission(getContext())) {
            LocationUtil.startLocation(getContext());
        }
    }

    /**
     * 描述：有权限返回为TRUE
     */
    private boolean checkLocationPermission(Context context) {
        boolean hasPermissionA = PermissionCheck.getInstance().hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean hasPermissionF = PermissionCheck.getInstance().hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        // A request is issued on every call, coarse while coarse is missing and otherwise fine.
        // Example: with neither granted, coarse is requested under 48052 and false returned; after
        // coarse is granted, the next call requests fine under 48053.
        if (!hasPermissionA) {
            PermissionCheck.getInstance().requestPermissions(BaseWebViewFragment.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 48052);
        } else {
            PermissionCheck.getInstance().requestPermissions(BaseWebViewFragment.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 48053);
        }
        return hasPermissionA && hasPermissionF;
    }

    /**
     * Sticky, so a LoginEvent posted before this fragment registered is still delivered, on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResetUserId(LoginEvent loginInfo) {
        // Only a non-empty user id stores the login, reloads the page built from the event's
        // values and marks the web client as reset for the user.
        if (loginInfo.getUserId() != null && loginInfo.getUserId().length() > 0) {
            MarsConfig.getInstance().setLogin(loginInfo);
            String resetUrl = buildUrl(openUrl, loginInfo.getUserId(), loginInfo.getSessionToken(), loginInfo.getAppId(), loginInfo.getChannelId());
            marsView.loadUrl(resetUrl);
            marsView.getMarsCore().getWebClient().setUserReset(true);
        }
        // Removed whether or not it was used, so later subscribers do not receive the same event
        // again.
        EventBus.getDefault().removeStickyEvent(LoginEvent.class);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Gyroscope rotation rates around the x, y and z axes are stored in MarsConfig, then the
        // listener removes itself, giving one sample per registration.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        MarsConfig.getInstance().setSensorX(x);
        MarsConfig.getInstance().setSensorY(y);
        MarsConfig.getInstance().setSensorZ(z);
        sensorManager.unregisterListener(this);

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the file chooser and the EmergentContactIntercept, whatever
        // its request code.
        fileChooser.onActivityResult(requestCode, resultCode, data);
        emergentContactIntercept.handleContactPicked(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionResult(int requestCode) {
        // Codes are routed in groups to the object that handles them; 48052 and 48053 come from
        // checkLocationPermission and retry requestLocation. Any other code is ignored.
        switch (requestCode) {
            case 48048:
            case 48049:
                emergentContactIntercept.onPermissionResult(requestCode);
                break;
            case 48050:
            case 48051:
                contactsIntercept.onPermissionResult(requestCode);
                break;
            case 48052:
            case 48053:
                requestLocation();
                break;
            case 48054:
            case 48055:
            case 48056:
            case 48057:
                fileChooser.onPermissionResult(requestCode);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        marsView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        marsView.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventManger.getInstance().unregister(this);

        // The web view is destroyed along with the view hierarchy, and the battery receiver
        // registered on the activity in initWebView is removed only if it was created.
        marsView.destroyWebView();

        if (batteryReceiver != null) {
            getActivity().unregisterReceiver(batteryReceiver);
        }


    }

    /**
     * Called by loadUrl with MarsConfig's login values and by onResetUserId with a LoginEvent's
     * values; openUrl is the ARGUMENT_OPEN_URL argument.
     */
    public abstract String buildUrl(String openUrl, String userId, String token, String appId, String cId);

    public abstract void onProgressChanged(WebView view, int newProgress);

    public abstract void onPageStarted(String targetUrl);

    public abstract void onPageFinished(WebView webView);

    public abstract List<IUrlIntercept> getInterceptors();
}
