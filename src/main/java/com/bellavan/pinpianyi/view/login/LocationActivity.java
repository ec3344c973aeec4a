/*
 * Shows a map, centres it on a passed-in point or the device's fix, and lets the user drag the map
 * to pick a spot whose nearest point of interest is shown as text. Lifecycle callbacks are
 * forwarded to the map view, and the location permission is requested in processData and again in
 * onResume; when granted, startLocation sets up the map through MapManager and registers this
 * activity for location fixes and camera moves. Each finished drag updates lat and lon and runs a
 * POI search, and the right title button returns those coordinates with RESULT_OK.
 */
package com.bellavan.pinpianyi.view.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bellavan.baseutillib.animator.AnimatorUtil;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.widget.dialog.DialogAlertView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.LocationAddressAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.login.LocationAddr;
import com.bellavan.pinpianyi.map.MapManager;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener, View.OnClickListener {

    /**
     * ButterKnife.bind in loadActivityLayout fills these fields; they are null before that call.
     */
    @BindView(R.id.mapView)
    TextureMapView mapView;

    @BindView(R.id.tv_map_notice)
    TextView tvMapNotice;
    @BindView(R.id.iv_map_notice_close)
    ImageView ivMapNoticeClose;
    @BindView(R.id.iv_map_center)
    ImageView ivMapCenter;
    @BindView(R.id.ll_map_flag)
    LinearLayout llMapFlag;
    @BindView(R.id.rl_addr)
    RecyclerView rlAddr;
    @BindView(R.id.tv_empty_location)
    TextView tvEmptyLocation;
    @BindView(R.id.tv_loc_position)
    TextView tvLocPosition;

    private MapManager mapManager;

    /**
     * Kept so a later successful fix can dismiss the permission dialog.
     */
    private DialogAlertView dialogAlertView;
    /**
     * District and city from the last successful fix, passed to the POI search; both stay null
     * until a fix arrives.
     */
    private String dist;

    private String city;

    private List<LocationAddr> addrList;

    private LocationAddressAdapter adapter;

    /**
     * Read from the isReturnShow extra; when true the right text button is shown whatever
     * isStoresInfoShow holds.
     */
    private boolean isRegister;

    /**
     * With isRegister false, the value "1" or an empty value hides the right text button.
     */
    private String isStoresInfoShow;

    /**
     * The chosen point: it starts as the caller's extras and then follows the map centre after
     * each drag; a latitude of 0.0 is read as no point given.
     */
    private double lat=0.0d,lon=0.0d;
    @Override
    protected void loadActivityLayout() {
        // Status bar, content view and title are set before binding, since binding looks views up
        // in this layout.
        setOpenStatusBar(true,R.color.color_main);
        setContentView(R.layout.activity_location);
        setShownTitle(R.string.fill_in_stores_location);
        ButterKnife.bind(this);

    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {
        // tv_right is the title's right text view from the base class; both clicks go to onClick
        // below.
        ivMapNoticeClose.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void processData() {


      // Requested here and again in onResume, so a grant can lead to startLocation running from
      // both places.
      requestRunPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionManager.PermissionListener() {
        @Override
        public void onGranted() {
          startLocation();
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
          cancelPermissionDialog(deniedPermission,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        }

        @Override
        public void onNoAsked(List<String> deniedPermission) {
          userRefusePermissionsDialog(deniedPermission);
        }
      });


      // Missing extras default to 0.0, which onLocationChanged treats as no preset point.
      lat = getIntent().getDoubleExtra("lat",0.0d);
        lon = getIntent().getDoubleExtra("lon",0.0d);

        isRegister = getIntent().getBooleanExtra("isReturnShow",false );
        isStoresInfoShow= getIntent().getStringExtra("isStoresInfoShow");

        // Right button rule: isReturnShow true shows it; otherwise an empty isStoresInfoShow or
        // "1" hides it and any other value shows it. For example, false with "2" shows the button.
        if (!isRegister){
            if (TextUtils.isEmpty(isStoresInfoShow)){
                setRightTextVisibility(false);
            }else {
                if (isStoresInfoShow.equals("1")){//不可编辑隐藏
                    setRightTextVisibility(false);
                }else {
                    setRightTextVisibility(true);
                }
            }
        }else {
            setRightTextVisibility(true);
        }


    }

    /**
     * 初始化列表
     */
    private void initAdapter(){
      addrList = new ArrayList<>();
      adapter = new LocationAddressAdapter(addrList);
      rlAddr.setLayoutManager(new LinearLayoutManager(LocationActivity.this));
      rlAddr.setAdapter(adapter);


    }

  /**
   * 地图初始化
   */
    private void startLocation(){
      // A new MapManager is made on every call; it binds to the map view, applies the UI options
      // below and starts the location client that calls onLocationChanged.
      mapManager = new MapManager(LocationActivity.this);
      mapManager.initAMap(mapView);

      mapManager.initUISetting();//地图控制


      //控件
      mapManager.setUIZoom(true);//缩放
      mapManager.setUIScale(false);//比例尺

      // 显示自定义小蓝点样式
      mapManager.setLocationAMap();
      //设置可显示定位按钮
      mapManager.setUIMyLocation(true);
      // 设置是否显示logo
      mapManager.setUILogo(true);
      //开启地图初始化定位
      mapManager.initLocationClient(LocationActivity.this);

      // This listener makes onCameraChangeFinish fire after each drag, which drives the address
      // lookup.
      mapManager.setMapDragCameraChangeListener(this);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

      // Error code 0 is success and 12 opens the permission dialog; every other code only shows a
      // toast.
      if (aMapLocation.getErrorCode() == 0) { //定位成功

        if (dialogAlertView != null){
          dialogAlertView.dismissDialog();
        }

        // A fix with latitude or longitude exactly 0 is ignored, leaving the camera, dist and city
        // unchanged.
        if (aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
          setRightText(R.string.finish_text);

          // A preset point wins over the device fix: with extras lat 30.2 and lon 120.1 the camera
          // goes there wherever the device is. Only lat is tested, so a preset with lat 0 falls
          // back to the fix.
          if (lat != 0.0d){
            mapManager.setChangeCamera(new LatLng(lat,lon));
          }else {
            mapManager.setChangeCamera(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
          }
          dist = aMapLocation.getDistrict();
          city = aMapLocation.getCity();
          // Shows the area-of-interest name from the fix until a POI search replaces it.
          tvLocPosition.setText(aMapLocation.getAoiName());
        }
      }else if (aMapLocation.getErrorCode() == 12) {
        //没有定位权限

        locationPremission("缺少定位权限");
        // Hides the button so coordinates cannot be returned while the permission is missing.
        setRightTextVisibility(false);
      } else {
        Toast.makeText(this, "当前定位失败,未知原因,请检查GPS", Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

      // Same zero test as in onLocationChanged; a centre on either zero axis keeps the old lat and
      // lon.
      if (cameraPosition.target.latitude != 0 && cameraPosition.target.longitude != 0){

        lat = cameraPosition.target.latitude;
        lon = cameraPosition.target.longitude;

        // Moves the centre marker along Y with the values 0, -30 and 400 to mark the pick;
        // AnimatorUtil decides how they are applied.
        AnimatorUtil.translationYMap(llMapFlag,0,-30,400);

        // Runs after lat and lon are updated, since getGeoAddress reads those fields.
        getGeoAddress();
      }
    }

  /**
   * 逆地理编码
   */
    private void getGeoAddress(){

        // Searches around the current lat and lon, narrowed by the dist and city from the last
        // fix.
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        mapManager.getPOISearchData(LocationActivity.this, latLonPoint, dist, city, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Only the first POI is shown, as its toString text; a null or empty result leaves
                // the text unchanged, and the code argument i is not checked.
                if (poiResult != null && poiResult.getPois()!= null && !poiResult.getPois().isEmpty()){
                    PoiItem poiItem=poiResult.getPois().get(0);
                    String addrs=poiItem.toString();
                    tvLocPosition.setText(addrs);
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        
        

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }




    @Override
    protected void onResume() {
        super.onResume();

        // Each lifecycle callback below forwards to the map view after its super call.
        mapView.onResume();

        requestRunPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionManager.PermissionListener() {
          @Override
          public void onGranted() {
            startLocation();
          }

          @Override
          public void onDenied(List<String> deniedPermission) {
            cancelPermissionDialog(deniedPermission,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
          }

          @Override
          public void onNoAsked(List<String> deniedPermission) {
            userRefusePermissionsDialog(deniedPermission);
          }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so this depends on the base class having set
        // the layout and bound the views by then.
        mapView.onCreate(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mapView.onDestroy();

    }


    /**
     * Builds the permission dialog with the given text put before a fixed message. The settings
     * button opens this app's details page via a package URI; the cancel button has an empty
     * handler. IllegalStateException while building or showing is caught and printed.
     */
    public void locationPremission(String permission) {
        try {
            dialogAlertView = new DialogAlertView(this);
            dialogAlertView.builder();
            dialogAlertView.setTitle("无权限申请");
            dialogAlertView.setPositiveButton("去设置", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }).setNegativeButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                }
            }).setMsg(permission+ "需要开启权限才能使用此功能，否则无法正常使用").show();
            //设置点击其他地方是否使dialog消失
            dialogAlertView.setDialogOnTouchClose(false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Returns the current lat and lon as extras "lat" and "lon"; with no fix or drag these
            // are the incoming extras or 0.0.
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("lon",lon);
                intent.putExtra("lat",lat);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            // Hides the notice text and its close icon together.
            case R.id.iv_map_notice_close:
                ivMapNoticeClose.setVisibility(View.GONE);
                tvMapNotice.setVisibility(View.GONE);
                break;
        }
    }
}
