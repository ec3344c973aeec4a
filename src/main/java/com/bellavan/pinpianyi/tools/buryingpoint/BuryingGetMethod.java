/*
 * Static helpers that turn a link's type and target fields into the normalized type and the target
 * value used in tracking data. Type spellings "H5", "h5" and "href" are treated as one kind.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

import android.text.TextUtils;

public class BuryingGetMethod {

    public static String getIntentType(String type){
        // Switching on a null string throws NullPointerException. Any type not listed becomes "",
        // e.g. "App" gives "".
        switch (type) {
            case "app":
                type = "app";
                break;
            case "newMiNi":
                type = "newMiNi";
                break;
            case "H5":
            case "h5":
            case "href":
                type = "h5";
                break;
            default:
                type = "";
                break;
        }
        return type;
    }

    public static String getAppIntentValue(String type, String goPageId, String url, String miniApp) {
        String intentValue = "";
        // The raw type is matched here, not the result of getIntentType. A null type, or a null
        // goPageId when the type is "app", throws NullPointerException.
        switch (type) {
            case "app":
                // An id not listed, e.g. "10", leaves the result as "". Ids 1, 9, 16 and 19 append
                // url, e.g. goPageId "16" with url "42" gives "topic:42".
                switch (goPageId) {
                    case "2":
                        intentValue = "page:rebateGoods";
                        break;
                    case "3":
                        intentValue = "page:myRedpacket";
                        break;
                    case "4":
                        intentValue = "page:charge";
                        break;
                    case "5":
                        intentValue = "page:wallet";
                        break;
                    case "6":
                        intentValue = "page:orders";
                        break;
                    case "7":
                        intentValue = "page:category";
                        break;
                    case "8":
                        intentValue = "page:search";
                        break;
                    case "9":
                        intentValue = "tabPage:" + url;
                        break;
                    case "11":
                        intentValue = "page:profile";
                        break;
                    case "12":
                        intentValue = "page:setting";
                        break;
                    case "13":
                        intentValue = "page:password";
                        break;
                    case "14":
                        intentValue = "page:customService";
                        break;
                    case "15":
                        intentValue = "page:car";
                        break;
                    case "16":
                        intentValue = "topic:" + url;
                        break;
                    case "17":
                        intentValue = "topic:mine";
                        break;
                    case "18":
                        intentValue = "page:comboGoods";
                        break;
                    case "19":
                        intentValue = "comboGoods:" + url;
                        break;
                    case "1":
                        intentValue = "goodsDetail:" + url;
                        break;
                }
                break;
            case "newMiNi":
                intentValue = miniApp;
                break;
            case "H5":
            case "h5":
            case "href":
                // The url is preferred; an empty or null url falls back to goPageId, e.g. ("h5",
                // "7", "", x) gives "7".
                intentValue =  TextUtils.isEmpty(url) ? goPageId : url;
                break;
            default:
                intentValue = "";
                break;
        }
        return intentValue;
    }
}
