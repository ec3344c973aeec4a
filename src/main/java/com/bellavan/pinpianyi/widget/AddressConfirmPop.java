/*
 * Shows a centered popup with a map zoomed in on a shop, the shop's address, and agree and
 * disagree buttons, and dims the activity behind it to half alpha. The constructor inflates the
 * layout and builds the PopupWindow. initView then creates the MapView from MainActivity's saved
 * state. setData later moves the camera, places a single marker and fills in the address. Button
 * taps go to the OnPopClickListener, and a loading overlay inside the popup is switched with
 * showLoadingDialog and hideLoadingDialog.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.widget.loading.ProgressWheel;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;

public class AddressConfirmPop {
    TextView tv_address;
    private PopupWindow mPopupWindow;
    private View mView;
    private RelativeLayout loading_root;
    private RelativeLayout loading_root_sub;
    private ProgressWheel loading_progress_wheel;
    private ImageView iv_load_logo;
    private TextView tv_progress_loading;
    private Animation mAnimation = null;
    MapView mapView;
    AMap mAMap;
    private Context mContext;
    OnPopClickListener mOnPopClickListener;

    public AddressConfirmPop(Context context) {
        this.mContext = context;
        // initPop must run before initView, because initView looks up its views inside the mView
        // that initPop inflates.
        initPop(context);
        initView();
    }

    public void setData(ExamineInfoBean.ShopAddress shopAddress) {
        // The MapView is only created in initView, so it is resumed here before the camera and
        // marker calls.
        mapView.onResume();
        // Zoom level 19 with tilt 0 and bearing 0 gives a close, flat, north-up view centred on
        // the shop.
        CameraPosition cp = new CameraPosition(new LatLng(shopAddress.latitude, shopAddress.longitude), 19, 0, 0);
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
        mAMap.animateCamera(cu);
        drawMarker(new LatLng(shopAddress.latitude, shopAddress.longitude));
        tv_address.setText(shopAddress.shopAddress);
    }

    private void drawMarker(LatLng latLng) {
        // clear removes any earlier marker, so repeated setData calls leave only the latest shop
        // marked.
        mAMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.ic_address_sel)));
        markerOptions.infoWindowEnable(true);
        Marker marker = mAMap.addMarker(markerOptions);
        marker.showInfoWindow();
    }

    private void initView() {
        mapView = (MapView) mView.findViewById(R.id.mapView);
        // mContext must be a MainActivity, because its savedInstanceState field is handed to the
        // map's onCreate through this cast.
        mapView.onCreate(((MainActivity) mContext).savedInstanceState);
        mAMap = mapView.getMap();
        tv_address = mView.findViewById(R.id.tv_address);
        // The listener is read only when a button is tapped, so setOnPopClickListener must be
        // called before the user can tap either button.
        mView.findViewById(R.id.tv_disagree).setOnClickListener(view -> mOnPopClickListener.onDisagree());
        mView.findViewById(R.id.tv_agree).setOnClickListener(view -> mOnPopClickListener.onAgree());
        loading_root = mView.findViewById(R.id.loading_root);
        loading_root_sub = mView.findViewById(R.id.loading_root_sub);
        loading_progress_wheel = mView.findViewById(R.id.loading_progress_wheel);
        tv_progress_loading = (TextView) mView.findViewById(R.id.tv_progress_loading);
        iv_load_logo = mView.findViewById(R.id.iv_load_logo);
        tv_progress_loading.setText("正在更新等待…");
    }

    public void showLoadingDialog() {
        loading_root.setVisibility(View.VISIBLE);
        // The spin speed and the bar width are set again on each call; dp2px converts the 2 dp
        // width to pixels for the screen density.
        loading_progress_wheel.setSpinSpeed(0.5f);
        loading_progress_wheel.setBarWidth(DensityUtil.dp2px(mContext, 2));
        // A new animation is loaded on each call and kept in mAnimation, so hideLoadingDialog can
        // cancel the one that is running.
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_img_anim);
        iv_load_logo.setAnimation(mAnimation);
        mAnimation.start();
    }

    public void hideLoadingDialog() {
        // The null checks let hideLoadingDialog run before any showLoadingDialog, when mAnimation
        // is still null.
        if (loading_root != null) {
            loading_root.setVisibility(View.GONE);
        }
        if (mAnimation != null) {
            mAnimation.cancel();
        }
    }

    private void initPop(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_address_comfirm_pop, null);
        // The width is five sixths of the screen, with the division done first: a 1080 px screen
        // gives 1080 / 6 * 5 = 900 px. The height wraps the content.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getScreenWidth() / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.shape_circle_bg));
        // Because the popup is neither focusable nor outside-touchable, a touch outside it does
        // not close it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        // The background alpha goes back to 1 and the map is destroyed however the popup closes, so
        // a popup is shown once (MainActivity builds a new one for each tap).
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mView.getContext(), 1f);
                mapView.onDestroy();
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // Nothing is shown if the popup is already up or the anchor's context is not a live
            // Activity. Dimming uses mContext, the context given to the constructor.
            if (view.getContext() instanceof Activity && !((Activity) view.getContext()).isDestroyed()) {
                mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
            }
        }
    }

    public void dismiss() {
        // Dismissing only a showing popup means the dismiss listener from initPop runs once for
        // each show.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public interface OnPopClickListener {
        void onDisagree();

        void onAgree();
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        mOnPopClickListener = onPopClickListener;
    }
}
