/*
 * Holds the tracking configuration that TrackPresenter parses from the response body; beatStatus
 * and networkStatus decide which uploads appTrackUpload performs.
 */
package com.bellavan.pinpianyi.presenter.upload.bean;

public class AppTrackConfig {

    public Integer app;
    public Object appVersion;
    public Integer beatFrequency;
    public boolean beatStatus;
    public Object city;
    public String createTime;
    public boolean crashStatus;
    public boolean exceptStatus;
    public String id;
    public String networkExtend;
    public boolean networkStatus;
    public boolean status;
    public String updateTime;
    public Object zone;
}
