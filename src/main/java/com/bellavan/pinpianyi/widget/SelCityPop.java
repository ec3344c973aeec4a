/*
 * Shows a bottom popup for choosing an address level by level: province, city, zone, then street.
 * A single RecyclerView swaps between four adapters while matching tab headers appear, and tapping
 * an earlier tab goes back to that level. Each level's choice is kept in the mSel fields. When a
 * chosen entry has no children, or a street is picked, the path so far is sent to
 * OnPopListener.dataBack, with deeper levels passed as null. setData fills the province list, and
 * setOnPopListener must be called before any row is tapped.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.view.login.bean.CityInfo;
import com.bellavan.pinpianyi.view.login.v2.adapter.CityAdapter;
import com.bellavan.pinpianyi.view.login.v2.adapter.ProAdapter;
import com.bellavan.pinpianyi.view.login.v2.adapter.StreetAdapter;
import com.bellavan.pinpianyi.view.login.v2.adapter.ZoneAdapter;

import java.util.List;

public class SelCityPop {

    private View mView;
    private PopupWindow mPopupWindow;
    private Context mContext;

    private LayoutInflater mInflater;

    LinearLayout ll_title;
    LinearLayout ll_pro;
    LinearLayout ll_city;
    LinearLayout ll_zone;
    LinearLayout ll_street;

    TextView tv_pro;
    View v_pro;
    TextView tv_city;
    View v_city;
    TextView tv_zone;
    View v_zone;
    TextView tv_street;
    View v_street;

    ProAdapter proAdapter;
    CityAdapter cityAdapter;
    ZoneAdapter zoneAdapter;
    StreetAdapter streetAdapter;
    RecyclerView rv_list;

    OnPopListener mOnPopListener;

    public SelCityPop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // initView looks views up in mView, which initPop inflates, so the order matters.
        initPop();
        initView();
    }

    /**
     * These fields hold the current path. mSelProInfo is set only for a province that has cities,
     * while mSelCityInfo and mSelZone are set even for leaf entries.
     */
    CityInfo mSelProInfo;
    CityInfo.GeoCityListDTO mSelCityInfo;
    CityInfo.GeoCityListDTO.ZoneListDTO mSelZone;

    private void initView() {
        ll_title = mView.findViewById(R.id.ll_title);
        rv_list = mView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));

        proAdapter = new ProAdapter();
        // This handler uses cityAdapter and the tab views, which are assigned later in initView.
        // That works because it runs only on a tap, after initView has finished.
        proAdapter.setOnItemClickListener((adapter, view, position) -> {
            CityInfo item = proAdapter.getData().get(position);
            // A province without cities ends the selection immediately. This code does not dismiss
            // the popup; that is left to the listener.
            if(item.geoCityList==null || item.geoCityList.size()==0){
                mOnPopListener.dataBack(item,null,null,null);
                return;
            }
            mSelProInfo = item;
            rv_list.setAdapter(cityAdapter);
            cityAdapter.setList(item.geoCityList);
            // Fixes the province tab to the chosen name and hides its indicator. The city tab then
            // appears with the placeholder text and an active indicator, marking the current
            // level.
            tv_pro.setText(item.provinceName);
            v_pro.setVisibility(View.INVISIBLE);
            ll_city.setVisibility(View.VISIBLE);
            tv_city.setText("请选择");
            v_city.setVisibility(View.VISIBLE);
        });
        cityAdapter = new CityAdapter();
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            CityInfo.GeoCityListDTO item = cityAdapter.getData().get(position);
            // Stored before the leaf check, so the zone tab handler and later callbacks see this
            // city.
            mSelCityInfo = item;
            if(item.zoneList==null || item.zoneList.size()==0){
                mOnPopListener.dataBack(mSelProInfo,item,null,null);
                return;
            }
            rv_list.setAdapter(zoneAdapter);
            zoneAdapter.setList(item.zoneList);
            tv_city.setText(item.cityName);
            v_city.setVisibility(View.INVISIBLE);
            ll_zone.setVisibility(View.VISIBLE);
            tv_zone.setText("请选择");
            v_zone.setVisibility(View.VISIBLE);
        });
        zoneAdapter = new ZoneAdapter();
        zoneAdapter.setOnItemClickListener((adapter, view, position) -> {
            CityInfo.GeoCityListDTO.ZoneListDTO item = zoneAdapter.getData().get(position);
            mSelZone = item;
            // A zone without streets reports province, city and zone, leaving the street as null.
            if(item.streetList==null || item.streetList.size()==0){
                mOnPopListener.dataBack(mSelProInfo, mSelCityInfo,item,null);
                return;
            }
            rv_list.setAdapter(streetAdapter);
            streetAdapter.setList(item.streetList);
            // The street tab appears without placeholder text or a zone-style indicator update,
            // because picking a street reports at once rather than opening another level.
            tv_zone.setText(item.districtName);
            v_zone.setVisibility(View.INVISIBLE);
            ll_street.setVisibility(View.VISIBLE);
        });
        streetAdapter = new StreetAdapter();
        streetAdapter.setOnItemClickListener((adapter, view, position) -> {
            CityInfo.GeoCityListDTO.ZoneListDTO.StreetListDTO item = streetAdapter.getData().get(position);
            // The deepest case: all four levels are non-null.
            mOnPopListener.dataBack(mSelProInfo, mSelCityInfo, mSelZone, item);
        });

        ll_pro = mView.findViewById(R.id.ll_pro);
        ll_city = mView.findViewById(R.id.ll_city);
        ll_zone = mView.findViewById(R.id.ll_zone);
        ll_street = mView.findViewById(R.id.ll_street);

        tv_pro = mView.findViewById(R.id.tv_pro);
        v_pro = mView.findViewById(R.id.v_pro);
        tv_city = mView.findViewById(R.id.tv_city);
        v_city = mView.findViewById(R.id.v_city);
        tv_zone = mView.findViewById(R.id.tv_zone);
        v_zone = mView.findViewById(R.id.v_zone);
        tv_street = mView.findViewById(R.id.tv_street);
        v_street = mView.findViewById(R.id.v_street);

        // Going back to provinces hides the deeper tabs and reloads mAllData. The old mSel values
        // stay until a new choice overwrites them.
        tv_pro.setOnClickListener(v -> {
            ll_pro.setVisibility(View.VISIBLE);
            v_pro.setVisibility(View.VISIBLE);
            ll_city.setVisibility(View.GONE);
            ll_zone.setVisibility(View.GONE);
            ll_street.setVisibility(View.GONE);
            rv_list.setAdapter(proAdapter);
            proAdapter.setList(mAllData);
        });
        // This tab is visible only after a province with cities was chosen, which is what sets
        // mSelProInfo.
        tv_city.setOnClickListener(v -> {
            ll_city.setVisibility(View.VISIBLE);
            v_city.setVisibility(View.VISIBLE);
            ll_zone.setVisibility(View.GONE);
            ll_street.setVisibility(View.GONE);
            rv_list.setAdapter(cityAdapter);
            cityAdapter.setList(mSelProInfo.geoCityList);
        });
        // Likewise, this tab is visible only after a city with zones was chosen, so
        // mSelCityInfo.zoneList is non-empty.
        tv_zone.setOnClickListener(v -> {
            ll_zone.setVisibility(View.VISIBLE);
            v_zone.setVisibility(View.VISIBLE);
            ll_street.setVisibility(View.GONE);
            rv_list.setAdapter(zoneAdapter);
            zoneAdapter.setList(mSelCityInfo.zoneList);
        });
        tv_street.setOnClickListener(v -> {

        });
    }

    /**
     * Kept so the province tab can restore the full list after the user has drilled down.
     */
    List<CityInfo> mAllData;

    /**
     * Resets the list to the province level. It does not change tab visibility or clear earlier
     * selections.
     */
    public void  setData(List<CityInfo> datas){
        mAllData = datas;
        rv_list.setAdapter(proAdapter);
        proAdapter.setList(datas);
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.layout_sel_city_pop, null);
        // Full width and two thirds of the screen height; a 1920 px tall screen gives 1280 px.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getHeight(mContext)*2/3);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);//设置动画
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));//设置背景色
        mPopupWindow.setFocusable(true);//设置获取焦点
        mPopupWindow.setOutsideTouchable(true);//设置点击外部消失
        // Undoes the half-opacity dimming from show. The cast requires an Activity context.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext, 1f);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//显示方式
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);//设置背景半透明
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setOnPopListener(OnPopListener onPopListener){
        mOnPopListener = onPopListener;
    }

    /**
     * Levels below the deepest one chosen arrive as null, so implementers must check each
     * argument.
     */
    public interface OnPopListener{
        void dataBack(CityInfo proInfo,
                      CityInfo.GeoCityListDTO cityInfo,
                      CityInfo.GeoCityListDTO.ZoneListDTO zoneInfo,
                      CityInfo.GeoCityListDTO.ZoneListDTO.StreetListDTO streetInfo);
    }
}
