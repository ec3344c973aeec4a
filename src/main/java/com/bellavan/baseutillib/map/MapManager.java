package com.bellavan.baseutillib.map;

import com.amap.api.location.b_2;
import com.amap.api.location.c;
import com.amap.api.location.d;
import com.bellavan.baseutillib.base.BaseApplication;

/**
 * Holds one location client; initLocationClient sets it up and starts it only on the first call.
 */
public class MapManager {

    //声明定位客户端对象
    public b_2 mLocationClient = null;
    //声明mLocationOption对象
    public c mLocationOption = null;

    public void initLocationClient(d mLocationListener) {
        // Later calls do nothing, so a second listener passed in is ignored.
        if (null == mLocationClient) {
            //初始化定位参数
            mLocationOption = new c();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.a(c.a_2.Hight_Accuracy);
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.c(true);
            //设置是否只定位一次,默认为false
            mLocationOption.d(false);
            //设置是否强制刷新WIFI，默认为强制刷新
            mLocationOption.a(true);
            //设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.b(true);
            //设置是否开启缓存
            mLocationOption.e(false);
            mLocationOption.f(true);
            //设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.a(5000);
            //给定位客户端对象设置定位参数
            mLocationClient = new b_2(BaseApplication.getContext());
            mLocationClient.a(mLocationOption);
            //设置定位监听
            mLocationClient.a(mLocationListener);

            //启动定位
            mLocationClient.a();
        }
    }
}
