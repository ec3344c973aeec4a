/*
 * Drives a home-screen headline ticker. The constructor finds the MarqueeView and its container,
 * makes the container visible and installs a click handler. onBindViewHolder later stores an
 * AppWindow and fills the ticker with names from its entries. The click handler reads the stored
 * AppWindow, so taps before the first bind do nothing, and any tapped line passes the same whole
 * AppWindow to the fragment's action dialog.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class TopHeadlinesHolder implements HomeHolderInterface{

    private MarqueeView marqueeView;
    private LinearLayout marquee_ll;
    private Context mContext;
    private HotSpotFragment mHotSpotFragment;
    private AppWindow mAppWindow;
    public TopHeadlinesHolder(Context context, View view, HotSpotFragment fragment) {
        mContext = context;
        mHotSpotFragment = fragment;
        marqueeView = view.findViewById(R.id.marqueeView);
        marquee_ll = view.findViewById(R.id.marquee_ll);
        marquee_ll.setVisibility(View.VISIBLE);

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                if(NoDoubleClick.noDoubleClick() &&  mAppWindow != null){
                    mHotSpotFragment.setShowDialog(false);
                    mHotSpotFragment.showActionDialog(mAppWindow);
                }
            }
        });
    }

    public void onBindViewHolder(AppWindow window) {
        mAppWindow = window;
        // Stopping and clearing come before the empty check, so a rebind with no entries leaves an
        // empty, still ticker rather than the previous headlines.
        marqueeView.stopFlipping();
        marqueeView.removeAllViews();
        List<AppWindow.WindowListBean> windowList = mAppWindow.getWindowList();
        if(windowList == null || windowList.size() == 0){
            return;
        }
        List<String> list = new ArrayList<>();
        for(int i = 0;i< windowList.size();i++){
            AppWindow.WindowListBean windowListBean = windowList.get(i);
            // Only entries whose window type equals 3 become headlines, and null entries are
            // skipped. The list passed on may be shorter than windowList: for example, five
            // entries with two of type 3 give two lines.
            if(windowListBean != null && windowListBean.getWindowType() == 3){
                list.add(windowListBean.getWindowAction().getWindowName());
            }

        }
        marqueeView.startWithList(list,R.anim.anim_bottom_in,R.anim.anim_top_out);
    }

    public void setBgUrl(String pic) {

    }

}
