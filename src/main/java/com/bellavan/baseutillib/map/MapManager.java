/*
 * Starts continuous AMap location updates in high-accuracy mode, with address lookup and a 5000 ms
 * interval. Each fix goes to the listener given on the first call.
 */
package com.bellavan.baseutillib.map;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bellavan.baseutillib.base.BaseApplication;

public class MapManager {

    //声明定位客户端对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    public void initLocationClient(AMapLocationListener mLocationListener) {
        // This guard makes setup run once per instance, so a later call with a different listener
        // changes nothing and does not restart location.
        if (null == mLocationClient) {
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(false);
            //设置是否强制刷新WIFI，默认为强制刷新
            mLocationOption.setWifiActiveScan(true);
            //设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setMockEnable(true);
            //设置是否开启缓存
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setOnceLocationLatest(true);
            //设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(5000);
            //给定位客户端对象设置定位参数
            mLocationClient = new AMapLocationClient(BaseApplication.getContext());
            mLocationClient.setLocationOption(mLocationOption);
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);

            //启动定位
            mLocationClient.startLocation();
        }
    }
}
