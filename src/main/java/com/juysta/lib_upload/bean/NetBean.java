package com.juysta.lib_upload.bean;

/**
 * One recorded network call (filled by the app's MyNetworkInterceptor, uploaded by TrackPresenter).
 */
public class NetBean {
    /** trace id the server answered with (response header traceId) */
    public String id;
    public String method;
    /** query or body parameters as JSON / text */
    public String queryParams;
    public String url;
    /** response body, "" when not kept */
    public String backData;
    public long backDataSize;
    public int responseCode;
    public long startTime;
    public long endTime;
}
