/*
 * Shows a bottom popup listing fixed environment names, and tapping one reconfigures the HTTP
 * layer and forces a fresh login. The row position picks a case that sets an environment name and
 * a gateway URL on the HttpConsManager singleton. Then the two Retrofit managers are reset, the
 * token, stored userId and search history are cleared, the login page opens, the bury base URL is
 * set, cached URL beans are deleted and the popup closes. Rows 8 and 13 return before any of this,
 * so they leave the settings and the popup as they are.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.SwitchEnvironmentAdapter;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.bean.search.SearchHistory;
import com.bellavan.pinpianyi.data_cache.CacheDataUtils;
import com.bellavan.pinpianyi.data_cache.CacheUrlBean;
import com.bellavan.pinpianyi.http.BuryRetrofitManager;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.login.v2.Login2Activity;

import java.util.ArrayList;
import java.util.List;

public class SelectEnvPop {
    private Context mContext;

    private PopupWindow mPopupWindow;
    private View mView;

    RecyclerView rv_env_list;

    public SelectEnvPop(Context context) {
        mContext = context;
        initPop(context);
        initView();
    }

    private void initView() {
        rv_env_list = mView.findViewById(R.id.rv_env_list);

        // Switch cases use the row position, so entries must stay in this order; inserting a row
        // shifts every case after it.
        List<String> list = new ArrayList<>();
        list.add("正式环境");
        list.add("test环境");
        list.add("alpha环境");
        list.add("Beta环境");
        list.add("dev2环境");
        list.add("dev环境");
        list.add("演示环境");
        list.add("dev3环境");
        list.add("进入RN");
        list.add("test2环境");
        list.add("重庆测试环境");
        list.add("重庆测试环境2");
        list.add("火山");
        list.add("Session登录");

        SwitchEnvironmentAdapter adapter = new SwitchEnvironmentAdapter(list);
        rv_env_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_env_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cases mirror the list above: position 0 is 正式环境 and position 13 is Session登录.
                switch (position) {
                    //正式环境
                    case 0:
                        HttpConsManager.getInstance().setEnvironmentSimple("release");
                        HttpConsManager.getInstance().setPoolUrl("https://gateway.mall.example");
                        break;
                    case 1:
                        HttpConsManager.getInstance().setEnvironmentSimple("test1");
                        HttpConsManager.getInstance().setPoolUrl("https://gateway.test.mall-dev.example");
                        break;
                case 2:
                    HttpConsManager.getInstance().setEnvironmentSimple("alpha");
                    HttpConsManager.getInstance().setPoolUrl("https://gateway.alpha.mall-dev.example");
                    break;
                case 3:
                    HttpConsManager.getInstance().setEnvironmentSimple("bate");
                    HttpConsManager.getInstance().setPoolUrl("https://gateway.beta.mall-dev.example");
                    break;
                case 4:
                    HttpConsManager.getInstance().setEnvironmentSimple("dev2");
                    HttpConsManager.getInstance().setPoolUrl("https://gateway.dev2.mall-dev.example");
                    break;
                case 5:
                    HttpConsManager.getInstance().setEnvironmentSimple("dev1");
                    HttpConsManager.getInstance().setPoolUrl("https://gateway.dev.mall-dev.example");
                    break;
                    case 6:
                        HttpConsManager.getInstance().setEnvironmentSimple("cloud");
                        HttpConsManager.getInstance().setPoolUrl("https://gateway.cloud.mall.example");
                        break;
                    case 7:
                        HttpConsManager.getInstance().setEnvironmentSimple("dev3");
                        HttpConsManager.getInstance().setPoolUrl("https://gateway.dev3.mall-dev.example");
                        break;
                        //进入RN
                    case 8:
                        // Returning here skips the reset steps below and leaves the popup open.
                        return;
                        //test2
                        case 9:
                            HttpConsManager.getInstance().setEnvironmentSimple("test2");
                            HttpConsManager.getInstance().setPoolUrl("https://gateway.test2.mall-dev.example");
                            break;
                        //重庆测试
                        case 10:
                        // Rows 10 and 11 fall through to the same environment name and gateway
                        // URL.
                        case 11:
                            HttpConsManager.getInstance().setEnvironmentSimple("cqdev");
                            HttpConsManager.getInstance().setPoolUrl("https://gateway.cqdev.mall-dev.example");

                            break;
                            //火山
                    case 12:
                        // Only the gateway URL changes; the environment name stays whatever was
                        // set before.
                        HttpConsManager.getInstance().setPoolUrl("https://gateway.mall-edge.example");
                        break;
                    case 13:
                        // Like row 8, this returns without resetting anything or closing the
                        // popup.
                        return;
                }
                // Reached only by cases that break, and for each of them the reset and cleanup
                // below run in this order.
                NewRetrofitManager.resetInit();
                BuryRetrofitManager.resetInit();
                cleanUserData();
                // Opens the login page while the popup is still showing; dismiss comes last.
                intentToLoginPage();
                HttpConsManager.getInstance().setBuryBaseUrl();
                // Removes every stored CacheUrlBean record.
                CacheDataUtils.delAll(CacheUrlBean.class);
                dismiss();
            }
        });
    }
    //清除用户数据
    void cleanUserData(){
        // Clears the saved token, the userId preference and all SearchHistory rows, so the next
        // login starts without the previous account's token, id or search history.
        TokenUtils.cleanToken();
        PreferencesUtils.clearKeyData(mContext, "userId");
        //数据清空
        LiteDBManager.getInstance().deleteAll(SearchHistory.class);
    }

    public void intentToLoginPage() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing Login2Activity in the
        // task. The "setting" extra uses the same string as key and value.
        Intent mIntent = new Intent(mContext, Login2Activity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("setting", "setting");
        mContext.startActivity(mIntent);
    }

    private void initPop(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_select_env_pop, null);
        // The popup is full width and half the screen height, read from the common ScreenUtils
        // rather than the system one the other popups use.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2);
        mPopupWindow.setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.shape_circle_bg));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //监听popuWindow的关闭事件，恢复背景透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores alpha on the activity of the inflated view, which is the constructor's
                // context.
                PopUtils.changeBgAlpha((Activity) mView.getContext(), 1f);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {

            // These guards make show return silently when the popup is already visible, when the
            // anchor is not in an Activity, or when that Activity is destroyed.
            if (mPopupWindow.isShowing()) {
                return;
            }
            if (!(view.getContext() instanceof Activity)) {
                return;
            }
            if (((Activity) view.getContext()).isDestroyed()) {
                return;
            }
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // The cast needs mContext to be an Activity, even though only the anchor's context was
            // checked above.
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        // Does nothing if the popup is not showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }
}
