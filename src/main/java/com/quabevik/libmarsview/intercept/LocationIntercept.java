package com.quabevik.libmarsview.intercept;

import com.quabevik.libmarsview.MarsConfig;
import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.quabevik.libmarsview.utils.LocationUtil;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mars://location: refreshes the location (when permitted) and answers {latitude, longitude}.
 */
public class LocationIntercept implements IUrlIntercept {
    @Override
    public boolean intercept(WebView view, String url) {
        if (!"location".equals(MarsScheme.action(url))) {
            return false;
        }
        // The answer is built right after startLocation returns, from whatever MarsConfig holds at
        // that moment.
        LocationUtil.startLocation(view.getContext());
        try {
            MarsScheme.answer(view, "location", new JSONObject()
                    .put("latitude", MarsConfig.getInstance().getLatitude())
                    .put("longitude", MarsConfig.getInstance().getLongitude()));
        } catch (JSONException ignored) {
        }
        return true;
    }
}
