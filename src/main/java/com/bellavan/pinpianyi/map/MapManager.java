/*
 * Wraps one AMap map and one AMap location client for a screen. A MapView or TextureMapView hands
 * over its AMap once, and the UI toggles, listeners, markers, camera moves and my-location layer
 * are then applied to that cached map. Most methods do nothing while the map is null, so initAMap
 * must run first, and initUISetting must run before the setUI* toggles. The location client takes
 * a single high-accuracy fix. The POI, POI-by-ID and reverse-geocoding searches run asynchronously
 * and report only through the listener passed in. Markers made here are tracked in a list so
 * clearMarker can destroy them together.
 */
package com.bellavan.pinpianyi.map;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图工具类
 */
public class MapManager {
    private Context mContext;
    /**
     * Map taken from the first view passed to initAMap or getAMap; later views are ignored while
     * it is set. It stays null until then, which turns most methods below into no-ops.
     */
    private AMap aMap;
    /**
     * Filled only by initUISetting; every setUI* toggle is skipped while it is null.
     */
    private UiSettings mUiSettings;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Holds markers created by addMarkersToMap until clearMarker destroys them; markers added to
     * the map any other way are not tracked.
     */
    private List<Marker> markList = new ArrayList<>();

    /**
     * Only the first map is cached; calling again with another view keeps the old map.
     */
    public void initAMap(MapView mapView) {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    /**
     * Same first-wins caching for a TextureMapView; once aMap is set by either overload, the other
     * does nothing.
     */
    public void initAMap(TextureMapView mapView) {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    /**
     * Must run after initAMap; while the map is still null, mUiSettings stays null.
     */
    public void initUISetting() {
        if (aMap != null) {
            mUiSettings = aMap.getUiSettings();
        }
    }

    public MapManager(Context context) {
        mContext = context;
    }

    /**
     * Works like initAMap but returns the cached map, so the argument only matters on the first
     * call.
     */
    public AMap getAMap(MapView mapView) {
        if (aMap == null) {
            aMap = mapView.getMap();
            return aMap;
        } else {
            return aMap;
        }
    }

    /**
     * Turns on the my-location layer with the style from getLocationStyle and shows the locate
     * button. Fixes go to the listener set through setAMapLocationChangeListener.
     */
    public void setLocationAMap() {
        if (aMap != null) {
            aMap.setMyLocationStyle(getLocationStyle());
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
        }
    }

    public void setAMapLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
        if (aMap != null) {
            aMap.setOnMyLocationChangeListener(listener);
        }
    }

    /**
     * Registers a touch listener on the map, replacing any earlier one.
     */
    public void setAMapLocation(AMap.OnMapTouchListener listener) {
        if (aMap != null) {
            aMap.setOnMapTouchListener(listener);
        }
    }

    /**
     * Builds a new style on each call: a rotating location icon that does not re-center the
     * camera, with outline and fill colors read from the application resources rather than from
     * mContext.
     */
    public MyLocationStyle getLocationStyle() {
        MyLocationStyle mLocationStyle = new MyLocationStyle();
        mLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        mLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_gps_locked));
        mLocationStyle.strokeColor(MyApplication.getContext().getResources().getColor(R.color.color_main_title)); // 设置圆形的边框颜色
        mLocationStyle.radiusFillColor(MyApplication.getContext().getResources().getColor(R.color.color_map_top));
        return mLocationStyle;
    }

    /**
     * Creates and starts the client only once. Later calls, even with a different listener, change
     * nothing because mLocationClient stays non-null.
     */
    public void initLocationClient(AMapLocationListener listener) {
        if (mLocationClient == null) {
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否需要显示地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否强制刷新WIFI
            mLocationOption.setWifiActiveScan(false);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(true);
            //设置单次定位
            mLocationOption.setOnceLocation(true);
            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);

            mLocationOption.setOnceLocationLatest(true);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //初始化client
            mLocationClient = new AMapLocationClient(MyApplication.getContext());
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(listener);
            // 启动定位，在定位结束后，在合适的生命周期调用onDestroy()方法
            mLocationClient.startLocation();

        }
    }

    /**
     * Only clears markers held in markList. addMarkersToMap adds its markers to that list.
     */
    public void clearMarker() {
        // Does nothing while the map is null, leaving markList as it is.
        if (aMap != null) {
            for (Marker mark : markList) {
                mark.destroy();
            }
            // Emptying the list after destroying the markers stops a second call from destroying
            // the same markers again.
            markList.clear();
        }
    }

    public void setMapDragCameraChangeListener(AMap.OnCameraChangeListener listener) {
        if (aMap != null) {
            aMap.setOnCameraChangeListener(listener);
        }
    }

    public void setChangeCamera(LatLng latLng) {
        // Has no null check, so initAMap must have run. Jumps without animation to the point at
        // zoom level 19.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
    }

    public void setChangeCanera2(LatLng latLng) {
        // Same as setChangeCamera but keeps the current zoom level.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * The returned Marker is kept in markList, so clearMarker can remove it later.
     */
    public void addMarkersToMap(double latitude, double longitude, int resourceId) {
        if (aMap != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resourceId);
            MarkerOptions options = new MarkerOptions()
                    .icon(bitmapDescriptor)
                    .position(latLng)
                    .draggable(false);
            // Each call adds a separate tracked marker, even for coordinates already used.
            markList.add(aMap.addMarker(options));
        }
    }

    public void setMarkerOnClickListener(AMap.OnMarkerClickListener listener) {
        if (aMap != null) {
            aMap.setOnMarkerClickListener(listener);
        }
    }

    public String beforeMarkerId = "0";

    /**
     * 实现跳动效果
     */
    public void setMarkerJumpPoint(final Marker marker) {

        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one. aMap is used without a null check.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        // The start point is the marker's screen position moved up 100 pixels and converted back
        // to a coordinate, so the jump height is fixed in pixels at any zoom.
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 800;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // The input runs from 0 at the start to 1 after 800 ms; at 400 ms elapsed, 0.5
                // goes into the bounce curve.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // t weights the marker's real position. At t = 0 the marker sits at the raised
                // start point, at t = 1 it is back on its spot, and the bounce values in between
                // make it drop and rebound.
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Reposts every 10 ms until the curve reaches 1, which leaves the marker at
                // markerLatlng.
                if (t < 1.0) {
                    handler.postDelayed(this, 10);
                }
            }
        });
    }

    public void setUIScale(boolean scale) {
        if (mUiSettings != null) {
            mUiSettings.setScaleControlsEnabled(scale);
        }
    }

    /**
     * Toggles the my-location button, the same setting that setUIMyLocation changes.
     */
    public void setUILogo(boolean LogoEnable) {
        if (mUiSettings != null) {
            mUiSettings.setMyLocationButtonEnabled(LogoEnable);
        }
    }

    public void setUICompass(boolean compassEnable) {
        if (mUiSettings != null) {
            mUiSettings.setCompassEnabled(compassEnable);
        }
    }

    public void setUIZoom(boolean zoom) {
        if (mUiSettings != null) {
            mUiSettings.setZoomControlsEnabled(zoom);
        }
    }

    public void setUIZoomPosition() {
        if (mUiSettings != null) {
            mUiSettings.setZoomPosition(1);
        }
    }

    public void setUIMyLocation(boolean myLocationButton) {
        if (mUiSettings != null) {
            mUiSettings.setMyLocationButtonEnabled(myLocationButton);
        }
    }

    /**
     * 清理地图的缓存
     */
    public void removeMapCache() {
        if (aMap != null) {
            aMap.removecache();
        }
    }


    /**
     * POI查询，查询编辑地址周边地点
     */
    public void getPOISearchData(Context context, LatLonPoint latLonPoint, String keyword, String city, PoiSearch.OnPoiSearchListener poiSearchListener) {

        String[] typeArr = {"060000", "050000", "070000", "080000"};
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);//第一个参数表示查询关键字，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        query.requireSubPois(true);//是否获取子POI
        query.setCityLimit(true);// 设置查询是否只在当前城市
        query.setDistanceSort(true);//设置查询的结果是否根据距中心点的距离进行排序。
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setQuery(query);
        // Limits results to a 1000 m radius around latLonPoint. With the city limit and distance
        // sort above, the first page holds at most ten matches, nearest first, delivered to
        // poiSearchListener.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, true));
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIAsyn();// 异步搜索

    }

    public void getByIdPOIData(Context context, String uId, PoiSearch.OnPoiSearchListener poiSearchListener) {
        // An ID lookup needs no query object; the result arrives only through poiSearchListener.
        PoiSearch poiSearch = new PoiSearch(context, null);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIIdAsyn(uId);//根据ID异步搜索
    }

    /**
     * 逆地理编码，坐标转地址
     */
    public void getGeoAddressData(Context context, LatLonPoint latLonPoint, GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(geocodeSearchListener);
        // Looks up the address within 500 m of the point, read as an AMap coordinate; the answer
        // comes back asynchronously to geocodeSearchListener.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    //销毁并清除定位
    public void destroyClient() {
        // Stops and destroys the client but keeps the reference, so a later initLocationClient
        // call will not build a new client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
