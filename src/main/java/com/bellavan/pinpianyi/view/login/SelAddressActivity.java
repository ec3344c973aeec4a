/*
 * Lets the user pick a place on a map and hands it back to the calling screen. Once location
 * permission is granted, initPages wires up the result list, the search box and the buttons, and
 * initMap sets up the map. In look mode initMap then shows the preset point read-only; otherwise
 * it starts the location client and the camera listener. A location fix, a finished map drag
 * (through getPointAddress) or typed text each lead to doSearchQuery, whose asynchronous reply in
 * onPoiSearched fills mSerarchData, sorts it by distance and may move the marker. The fields lp,
 * mCenterInfo, isSearch and isChangeCity link these steps, and backData returns the marker
 * position together with the adapter's selected row.
 */
package com.bellavan.pinpianyi.view.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.EditTextSoftKeyUtil;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.SearchAddressAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.map.MapManager;
import com.bellavan.pinpianyi.utils.LogUtils;
import com.bellavan.pinpianyi.widget.SelAddressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择地址
 */
public class SelAddressActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, View.OnClickListener {


    /**
     * ButterKnife.bind(this) in loadActivityLayout fills these fields. The map view's lifecycle is
     * forwarded further down, and its onCreate runs only after location permission is granted.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.trl_refresh)
    SmartRefreshLayout trlRefresh;
    @BindView(R.id.rv_searResule)
    RecyclerView rvSearResule;
    @BindView(R.id.iv_start_location)
    ImageView ivStartLocation;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.sav_change)
    SelAddressView mSelAddressView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_map)
    RelativeLayout rv_map;
    @BindView(R.id.et_search_input)
    MyEditText etSearchInput;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Taken from mMapView in initMap, so it is null until permission is granted.
     */
    AMap aMap;
    private MapManager mapManager;
    /**
     * Centre for the 1000 m nearby search used when the keyword is empty. It is set from the
     * preset position, a location fix or a finished camera move.
     */
    private LatLonPoint lp;
    /**
     * Backs the adapter directly, so every change to it is followed by notifyDataSetChanged.
     */
    ArrayList<PoiItem> mSerarchData = new ArrayList<>();
    SearchAddressAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * When true, a finished camera move reverse-geocodes the new centre. Tapping a result clears
     * it, so the camera move to that item keeps the list; a map touch sets it again.
     */
    boolean isSearch = true;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private String mSelCity = "";
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * In look mode the locate and OK buttons are hidden, and no location client or drag listener
     * is started.
     */
    private boolean isLook = false;//是否是查看模式

    /**
     * Position of the last successful fix. onPoiSearched and the adapter measure distances from
     * it.
     */
    private LatLng mLocationLatlng;
    /**
     * City from the last fix with every "市" removed, or " " when that is empty, so that
     * jumpToSelCity's emptiness check passes.
     */
    private String mLoctionCity;

    /**
     * Preset position from the intent. A value of 0 means none, and getLocationInfo zeroes it so
     * the next fix centres on the device.
     */
    private double enterLat;
    private double enterLon;
    private String enterSelCity;
    private String enterSearchKey;
    private String landmarkName;

    //进入页面时的搜所框
    boolean isFirstEnter = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestRunPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {

                // MapView.onCreate must run before initMap calls getMap. initPages runs first so
                // that mAdapter exists before onLocationChanged writes to it.
                mMapView.onCreate(savedInstanceState);
                initPages();
                initMap();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // Without location the screen cannot work, so it closes.
                finish();
            }

            @Override
            public void onNoAsked(List<String> noAskedPermissions) {
            }
        });


    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_sel_address);
        ButterKnife.bind(this);
        setShownTitle("地址");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleBarIsShow(false);
    }

    @Override
    protected void findId() {

    }

    /**
     * Builds a keyword POI query from the search text and the shown city, falling back to the
     * located city when the label is blank. Pages hold up to 50 items. The reply arrives in
     * onPoiSearched, and each call replaces the previous query and search object.
     */
    private void doSearchQuery() {
        String searchKey = etSearchInput.getText().toString().trim();
        String tvcity = tvCity.getText().toString();
        if (TextUtils.isEmpty(tvcity)) {
            tvcity = mLoctionCity;
        }
        query = new PoiSearch.Query(searchKey, "", tvcity);
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        //如果没有输入也要搜索当前输入的位置
        if (TextUtils.isEmpty(searchKey)) {
            // An empty keyword becomes a search within 1000 m of lp, sorted by distance, so
            // dragging or locating lists nearby places.
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 1000, true));
        }
        poiSearch.searchPOIAsyn();
    }

    /**
     * When non-null, this item is placed at row 0 of the next results, and onPoiSearched leaves
     * the marker where it is. Keyword searches, relocating, city changes and manual drags reset
     * it.
     */
    PoiItem mCenterInfo;//移动到中心点的地址信息

    @Override
    protected void addOnListener() {

    }


    /**
     * Reads the preset position, look flag, landmark title, city and search key from the intent.
     * Pull-to-refresh and load-more are turned off because all results come in one page.
     */
    private void initPages() {
        enterLat = getIntent().getDoubleExtra("enterLat", 0);
        enterLon = getIntent().getDoubleExtra("enterLon", 0);
        isLook = getIntent().getBooleanExtra("isLook", false);
        landmarkName = getIntent().getStringExtra("landmarkName");
        enterSelCity = getIntent().getStringExtra("selCity");
        enterSearchKey = getIntent().getStringExtra("searchKey");
        mSelAddressView.setLook(isLook);
        trlRefresh.setEnableRefresh(false);
        trlRefresh.setEnableLoadMore(false);
        mLayoutManager = new LinearLayoutManager(this);
        rvSearResule.setLayoutManager(mLayoutManager);
        mAdapter = new SearchAddressAdapter(mSerarchData);

        mAdapter.setOnSearchAddressListener(new SearchAddressAdapter.OnSearchAddressListener() {
            @Override
            public void onAdressClick(PoiItem item) {
                // Clearing isSearch stops the camera move below from reverse-geocoding and
                // replacing the list the user just picked from.
                isSearch = false;
                moveToCenter(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                drawMarker(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                mAdapter.notifyDataSetChanged();
            }
        });
        rvSearResule.setAdapter(mAdapter);
        rvSearResule.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down by more than 5 px while the panel is closed and not animating
                // opens it and shows the close button.
                if (dy > 5 && mSelAddressView.isClose && mSelAddressView.isFinishAnimat) {
                    ivClose.setVisibility(View.VISIBLE);
                    mSelAddressView.openOverView();
                }
            }
        });

        // A downward swipe ending with the list at its top closes the panel. For example, at
        // density 3 the 20 dp threshold is 60 px, so a swipe from y=100 to y=180 (80 px) closes
        // it. Returning false lets the list still handle the touch.
        rvSearResule.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int upy = (int) event.getY();
                        if (!rvSearResule.canScrollVertically(-1)) {//滑到顶了
                            if (upy - lastY > DensityUtil.dip2px(SelAddressActivity.this, 20)) {
                                if (!mSelAddressView.isClose && mSelAddressView.isFinishAnimat) {
                                    ivClose.setVisibility(View.GONE);
                                    mSelAddressView.closeView();
                                }
                            }
                        }
                        break;
                }

                return false;
            }
        });

        ivStartLocation.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(@NonNull TextView textView, int actionId, @Nullable KeyEvent keyEvent) {
                // Resets the selection to the first row and drops the centre item, so the list
                // holds only keyword results, then hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mAdapter.clickPosition = 0;
                    mCenterInfo = null;
                    doSearchQuery();
                    EditTextSoftKeyUtil.closeSoftKey(etSearchInput);
                    return true;
                }
                return false;
            }
        });
        // Text changes are debounced by 2 seconds. RxTextView also emits the current text when
        // subscribed, and isFirstEnter skips that first emission so entering the screen does not
        // start a search.
        RxTextView.textChanges(etSearchInput).debounce(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence s) throws Exception {
                if (!isFirstEnter) {
                    mCenterInfo = null;
                    mAdapter.clickPosition = 0;
                    mCenterInfo = null;
                    doSearchQuery();
                }
                isFirstEnter = false;
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                mSelAddressView.closeView();
                ivClose.setVisibility(View.GONE);
                break;
            case R.id.iv_start_location:
                getLocationInfo();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_city:
                jumpToSelCity();
                break;
            case R.id.tv_ok:
                backData();
                break;
        }
    }

    /**
     * Clears search state so the next fix takes the "located" branch of onLocationChanged. Setting
     * empty text also triggers the debounced watcher.
     */
    private void getLocationInfo() {
        //先清空
        mCenterInfo = null;
        isSearch = true;
        etSearchInput.setText("");
        mSelCity = "";
        enterLat = 0;
        enterLon = 0;
        mapManager.mLocationClient.startLocation();
    }

    /**
     * 返回选中的地址
     */
    private void backData() {
        // mMarkPositon stays null until drawMarker has run once.
        if (mMarkPositon == null) {
            Toast.makeText(this, "请等待定位结束在做操", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("latitude", mMarkPositon.latitude);
        intent.putExtra("longitude", mMarkPositon.longitude);
        intent.putExtra("selCity", mSelCity);
        intent.putExtra("searchKey", etSearchInput.getText().toString().trim());
        // The adapter's selected row supplies the title and snippet. Without one, nothing is
        // returned.
        PoiItem selData = mAdapter.getSelData();
        if (selData == null) {
            Toast.makeText(this, "请换个地方试试", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("title", selData.getTitle());
        intent.putExtra("snippet", selData.getSnippet());

        LogUtils.d("latitude:" + mMarkPositon.longitude + "," + mMarkPositon.latitude + ",title:" + selData.getTitle() + ",snippet:" + selData.getSnippet());
        // The caller receives result code 100 with latitude, longitude, selCity (empty unless a
        // city was picked or preset), searchKey, title and snippet.
        setResult(100, intent);
        finish();
    }


    /**
     * 跳转到选择城市
     */
    private void jumpToSelCity() {
        // Needs at least one location callback first, because the picker is given the located
        // city.
        if (TextUtils.isEmpty(mLoctionCity)) {
            Toast.makeText(this, "请等待数据加载完成在操作", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, SelCityActivity.class);
        intent.putExtra("locationCity", mLoctionCity);
        startActivityForResult(intent, 100);
    }

    //是否更改了城市
    boolean isChangeCity = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. isChangeCity makes the next finished camera move skip
        // reverse geocoding, which would otherwise overwrite the picked city and list.
        if (resultCode == 100) {
            if (data != null) {
                mSelCity = data.getStringExtra("backName");
                tvCity.setText(mSelCity);
                isChangeCity = true;
                mCenterInfo = null;
                doSearchQuery();
            }
        }
    }

    @Override
    protected void processData() {
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        aMap = mMapView.getMap();
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Touching the map turns reverse geocoding back on after a row tap has turned it
                // off.
                isSearch = true;
            }
        });
        mapManager = new MapManager(this);
        mapManager.initAMap(mMapView);
        mapManager.initUISetting();
        mapManager.setUIZoom(false);
        mapManager.setUIScale(false);
        mapManager.setLocationAMap();
        mapManager.setUILogo(false);
        // Look mode only shows the preset point with the landmark title. With no location client,
        // onLocationChanged never runs.
        if (isLook) {
            ivStartLocation.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
            moveToCenter(new LatLng(enterLat, enterLon));
            drawMarker(new LatLng(enterLat, enterLon), true);
        } else {
            mapManager.setMapDragCameraChangeListener(this);
            mapManager.initLocationClient(this);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Replaces the list with the new POIs, sets each one's distance in whole metres from the last
     * fix, and sorts ascending. For example, 320, 45 and 1200 become 45, 320, 1200, and any centre
     * item is then put in front of them.
     */
    @Override
    public void onPoiSearched(PoiResult result, int i) {
        if (result != null && result.getPois() != null && result.getPois().size() > 0) {
            //获取到数据
            tvEmpty.setVisibility(View.GONE);
            mSerarchData.clear();
            mAdapter.clickPosition = 0;
            mSerarchData.addAll(result.getPois());
            for (PoiItem poiItem : mSerarchData) {
                poiItem.setDistance((int) AMapUtils.calculateLineDistance(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()), mLocationLatlng));
            }
            //排序
            Collections.sort(mSerarchData, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem poiItem, PoiItem t1) {
                    return poiItem.getDistance() - t1.getDistance();
                }
            });
            //添加移动到中心的当前位置
            if (mCenterInfo != null) {
                mCenterInfo.setDistance((int) AMapUtils.calculateLineDistance(new LatLng(mCenterInfo.getLatLonPoint().getLatitude(), mCenterInfo.getLatLonPoint().getLongitude()), mLocationLatlng));
                mSerarchData.add(0, mCenterInfo);
            }
            mAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPosition(0);
            //添加默认选中定位
            if (mCenterInfo == null) {
                PoiItem poiItem = mSerarchData.get(0);
                LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                mapManager.setChangeCanera2(latLng);
                drawMarker(latLng);
            }
        } else {
            // No results shows the empty hint and clears the list, resetting the selection.
            tvEmpty.setVisibility(View.VISIBLE);
            mSerarchData.clear();
            mAdapter.clickPosition = 0;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix (error code not 0) has zero coordinates and an empty city: the coordinates
        // are not used, but a preset position still shows and the city picker still opens.
        boolean located = aMapLocation.getErrorCode() == 0;
        if (located) {
            mLocationLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mAdapter.locationLatlng = mLocationLatlng;
        }
        // Strips every "市" from the city name, matching how the city label is written elsewhere.
        mLoctionCity = aMapLocation.getCity().replaceAll("市", "");
        if (TextUtils.isEmpty(mLoctionCity)) {
            mLoctionCity = " ";
        }
        // A preset position wins over the fix. The camera moves there and lp is set, but no search
        // is started here.
        if (enterLat != 0 && enterLon != 0) {
            if (!TextUtils.isEmpty(enterSelCity)) {
                mSelCity = enterSelCity;
                tvCity.setText(mSelCity);
            }
            lp = new LatLonPoint(enterLat, enterLon);
            LatLng latLng = new LatLng(enterLat, enterLon);
            mapManager.setChangeCamera(latLng);
        } else if (located) {
            // Without a preset, the fix becomes the search centre and a nearby search runs at
            // once.
            lp = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mapManager.setChangeCamera(mLocationLatlng);
            tvCity.setText(mLoctionCity);
            doSearchQuery();
        }

    }

    /**
     * MapView needs the host's lifecycle forwarded to it, as in the methods below.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Last position passed to drawMarker. This is what backData returns, not the live camera
     * centre.
     */
    private LatLng mMarkPositon;
    /**
     * Y coordinate of the last ACTION_DOWN on the result list, used to detect the close swipe.
     */
    private int lastY;

    private void drawMarker(LatLng latlng) {
        drawMarker(latlng, false);
    }

    //绘制mark
    Marker marker;

    /**
     * aMap.clear removes every overlay, so only one marker exists at a time and the marker field
     * always points to it. With showInfo, the landmark name appears in an open info window.
     */
    private void drawMarker(LatLng latlng, boolean showInfo) {
        mMarkPositon = latlng;
        aMap.clear();
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.ic_address_sel)));
        if (showInfo) {
            markerOption.title(landmarkName);
        }
        markerOption.infoWindowEnable(true);
        marker = aMap.addMarker(markerOption);
        if (showInfo) {
            marker.showInfoWindow();
        }
    }

    //移动到中心
    private void moveToCenter(LatLng latlng) {
        mapManager.setChangeCamera(latlng);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the marker under the centre while dragging. mMarkPositon is only updated when the
        // move finishes.
        if (marker != null) {
            marker.setPosition(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
        }
    }

    /**
     * Picks a point only while the search box is empty, so keyword results stay on screen. Because
     * isChangeCity is cleared on every call, it suppresses only one finished move.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //搜索框里没文字才移动取点
        if (TextUtils.isEmpty(etSearchInput.getText().toString())) {
            LatLng centerPoint = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
            drawMarker(centerPoint);
            if (isSearch && !isChangeCity) {
                mCenterInfo = null;//是手动移动的地图就不要用选中项了
                getPointAddress(centerPoint);
                // Set after the lookup starts. The reply arrives asynchronously, so the nearby
                // search it starts uses this centre.
                lp = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        }
        isChangeCity = false;
    }

    /**
     * 逆向地址解析
     *
     * @param centerPoint
     */
    private void getPointAddress(LatLng centerPoint) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                if (result != null && result.getRegeocodeAddress() != null) {
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    String formatAddress = address.getFormatAddress();
                    formatAddress = formatAddress.replaceAll(address.getProvince(), "");
                    formatAddress = formatAddress.replaceAll(address.getCity(), "");
                    formatAddress = formatAddress.replaceAll(address.getDistrict(), "");
                    String township = address.getTownship();
                    formatAddress = formatAddress.replaceAll(TextUtils.isEmpty(township) ? "" : township, "");
                    String title = formatAddress;
                    if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(address.getTownship())) {
                        title = address.getTownship();
                    }
                    String city = address.getCity();
                    // The city label follows the dragged location, without "市".
                    tvCity.setText(TextUtils.isEmpty(city) ? "" : city.replaceAll("市", ""));
                    LogUtils.d("搜索地址" + centerPoint.latitude + "," + centerPoint.longitude);
                    LogUtils.d("结果地址" + result.getRegeocodeQuery().getPoint().getLatitude() + "," + result.getRegeocodeQuery().getPoint().getLongitude());
                    //通过获取到的中心点地址信息搜索附近数据
                    mCenterInfo = new PoiItem("", result.getRegeocodeQuery().getPoint(), title, address.getFormatAddress());
                    doSearchQuery();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(centerPoint.latitude, centerPoint.longitude), 100f,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }
}
