/*
 * Describes a request as a URL plus parameters whose keys and values share the type T.
 */
package com.bellavan.pinpianyi.config;

import java.util.Map;

public interface BaseRequestConfig <T>{
    String getUrl();
    Map<T,T> getParams();
}
