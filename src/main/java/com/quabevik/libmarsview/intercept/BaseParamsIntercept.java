package com.quabevik.libmarsview.intercept;

import com.quabevik.libmarsview.MarsConfig;
import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.quabevik.libmarsview.receiver.BatteryReceiver;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mars://baseParams: tells the host to refresh sensor and location (OnInterceptParams) and answers the base
 * params known now: user, app, channel, location, gyroscope, battery.
 */
public class BaseParamsIntercept implements IUrlIntercept {

    public interface OnInterceptParams {
        void onParamsReady();
    }

    /**
     * Optional. When it is null, no refresh is asked for.
     */
    private OnInterceptParams interceptParams;

    public BaseParamsIntercept setInterceptParams(OnInterceptParams interceptParams) {
        this.interceptParams = interceptParams;
        return this;
    }

    @Override
    public boolean intercept(WebView view, String url) {
        if (!"baseParams".equals(MarsScheme.action(url))) {
            return false;
        }
        // This only triggers the refresh. The answer below is built right away from what
        // MarsConfig holds now, so refreshed values reach only a later call.
        if (interceptParams != null) {
            interceptParams.onParamsReady();
        }
        MarsConfig c = MarsConfig.getInstance();
        try {
            MarsScheme.answer(view, "baseParams", new JSONObject()
                    .put("userId", c.getUserId()).put("appId", c.getAppId()).put("channelId", c.getChannelId())
                    .put("latitude", c.getLatitude()).put("longitude", c.getLongitude())
                    .put("sensorX", c.getSensorX()).put("sensorY", c.getSensorY()).put("sensorZ", c.getSensorZ())
                    .put("battery", BatteryReceiver.level));
        } catch (JSONException ignored) {
        }
        return true;
    }
}
