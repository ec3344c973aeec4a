package com.quabevik.libmarsview.protocol;

import com.quabevik.libmarsview.MarsConfig;
import com.quabevik.libmarsview.receiver.BatteryReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the page's prompt() messages that shouldIntercept accepts. A message is a JSON object
 * {"method": name}; the answer (the prompt's return value) is a JSON object:
 * getUserInfo -> {userId, sessionToken, appId, channelId}; getLocation -> {latitude, longitude};
 * getSensor -> {x, y, z}; getBattery -> {level, charging}; anything else (or bad JSON) -> {"error": ...}.
 */
public abstract class MarsJsIntercept {

    /**
     * Decides which prompt() messages are answered here; the others get the web view's normal
     * prompt handling.
     */
    public abstract boolean shouldIntercept(String message);

    public String onMessage(String message) {
        JSONObject answer = new JSONObject();
        try {
            String method;
            // Parse failures are caught apart from the puts below, so the page can tell a
            // malformed message from an unknown method.
            try {
                // A message that parses but has no "method" gives an empty name and ends in the
                // unknown-method answer, not in "bad message".
                method = new JSONObject(message).optString("method");
            } catch (JSONException e) {
                return answer.put("error", "bad message").toString();
            }
            MarsConfig config = MarsConfig.getInstance();
            switch (method) {
                case "getUserInfo":
                    answer.put("userId", config.getUserId()).put("sessionToken", config.getSessionToken())
                            .put("appId", config.getAppId()).put("channelId", config.getChannelId());
                    break;
                case "getLocation":
                    answer.put("latitude", config.getLatitude()).put("longitude", config.getLongitude());
                    break;
                case "getSensor":
                    answer.put("x", config.getSensorX()).put("y", config.getSensorY()).put("z", config.getSensorZ());
                    break;
                case "getBattery":
                    // These are the values of the last battery broadcast; level stays -1 until one
                    // has arrived.
                    answer.put("level", BatteryReceiver.level).put("charging", BatteryReceiver.charging);
                    break;
                default:
                    answer.put("error", "unknown method: " + method);
                    break;
            }
        } catch (JSONException e) {
            return "{}";
        }
        return answer.toString();
    }
}
