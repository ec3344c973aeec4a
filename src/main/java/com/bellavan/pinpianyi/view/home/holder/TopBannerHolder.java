/*
 * Drives the auto-looping image carousel in the home header and its row of indicator dots. The
 * constructor sizes and shows the banner frame and configures the carousel once. setDataUpdate
 * then supplies the banner entries: their picture URLs become the pages, and their other fields
 * feed exposure and click reporting. Binding, page changes, clicks and setTopBg all read entries
 * from mMainBgBeans, so setDataUpdate must run before they are used.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bellavan.baseutillib.tools.common.ArraysUtils;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.ImageHomeBannerAdapter;
import com.bellavan.pinpianyi.bean.home.MainBgBean;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.UserClickUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingConfig;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.home.SpellSortFragment;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopBannerHolder implements HomeHolderInterface {
    public static final String TAG = "TopBannerHolder";
    private Context mContext;
    private Banner mTopBanner;
    private FrameLayout fl_banner;
    private HotSpotFragment mHotSpotFragment;
    private int mCuttentIndex = 0;
    private ArrayList<String> mImages;
    private List<MainBgBean> mMainBgBeans;
    LayoutInflater mLayoutInflater;
    LinearLayout ll_indicator;


    /**
     * view must contain fl_banner as a child of a LinearLayout, since its layout params are cast
     * to LinearLayout.LayoutParams. The frame height comes from getHeightByZoom(126) and is set
     * before the carousel is configured.
     */
    public TopBannerHolder(Context context, View view, HotSpotFragment hotSpotFragment) {
        mContext = context;
        mHotSpotFragment = hotSpotFragment;
        fl_banner = view.findViewById(R.id.fl_banner);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_banner.getLayoutParams();
        layoutParams.height = (int) ScreenUtils.getHeightByZoom(126);
        fl_banner.setLayoutParams(layoutParams);
        mTopBanner = view.findViewById(R.id.tab_home_banner);
        ll_indicator = view.findViewById(R.id.ll_indicator);
        mLayoutInflater = LayoutInflater.from(mContext);
        mTopBanner.setVisibility(View.VISIBLE);
        fl_banner.setVisibility(View.VISIBLE);

        setBannerConfig(mTopBanner);
    }

    /**
     * 赋值 更新数据
     *
     * @param list
     */
    public void setDataUpdate(List<MainBgBean> list) {
        // A null or empty list keeps the current pages, entries and dots. Otherwise mMainBgBeans
        // is replaced even when the URLs match, so reporting uses the newest entries.
        if (ArraysUtils.isListEmpty(list)) {
            return;
        }
        mMainBgBeans = list;
        ArrayList<String> images = new ArrayList<>();
        for (MainBgBean mainBgBeand : list) {
            images.add(mainBgBeand.picUrl);
        }

        //图片未变化时不重复设置数据
        if (mImages != null) {
            // Data is reset only if the URL list or its order changed, which avoids restarting the
            // carousel on a refresh with the same images. A reordered list is reset so the pages
            // keep the same order as mMainBgBeans.
            if (!mImages.equals(images)) {
                mImages = images;
                mTopBanner.setDatas(images);
            }
        } else {
            mImages = images;
            mTopBanner.setDatas(images);
        }


        // Dots are rebuilt on every call, one per image, and the first is highlighted even if the
        // carousel was not reset. With three banners, three dots are inflated and dot 0 turns
        // opaque white.
        ll_indicator.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View root = mLayoutInflater.inflate(R.layout.layout_home_indicator, ll_indicator, false);
            ll_indicator.addView(root);
        }

        changeSel(0);

    }

    /**
     * Each dot's background must be a GradientDrawable, because it is cast. The dot at position
     * gets opaque white and the others get white with alpha B3 (179 of 255). A position past the
     * last dot leaves every dot dimmed.
     */
    private void changeSel(int position) {
        int childCount = ll_indicator.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ll_indicator.getChildAt(i);
            Drawable drawable = childAt.getBackground();
            GradientDrawable background = (GradientDrawable) drawable;
            if (i == position) {
                background.setColor(Color.parseColor("#ffffffff"));
            } else {
                background.setColor(Color.parseColor("#B3ffffff"));
            }

        }
    }

    /**
     * mCuttentIndex is only set at its declaration in this class, so this passes the first entry's
     * background color to a SpellSortFragment parent; any other parent leaves it unchanged.
     * mMainBgBeans must be set first, or the get call throws.
     */
    public void setTopBg() {
        //设置顶部颜色
        if (mHotSpotFragment.getParentFragment() instanceof SpellSortFragment) {
            ((SpellSortFragment) mHotSpotFragment.getParentFragment()).setCurrentBannerColor(mMainBgBeans.get(mCuttentIndex).backgroundColor);
        }
    }

    /**
     * Pages advance every 5000 ms. Binding is skipped once the hosting Activity is destroyed, so
     * no image load starts for a finished screen.
     */
    private void setBannerConfig(Banner topBanner) {
        topBanner.isAutoLoop(true).setAdapter(new ImageHomeBannerAdapter(null) {
            @Override
            public void onBindView(BannerViewHolder holder, String data, int position, int size) {
                if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
                    return;
                }
                ImageLoadUtils.loadNetImageGlide2(data, holder.imageView);
                holder.mExposureLayout.setExposureCallback((beginTime, endTime) -> {
                    // position indexes mMainBgBeans, which can be replaced after a page is bound;
                    // the catch turns a mismatch into a printed trace instead of a crash.
                    try {
                        PageEventUtils.viewExposure(5001, 1001, beginTime, endTime,
                                mMainBgBeans.get(position));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                });

                // An exposure id is generated when exposure starts and stored on the layout, so
                // the end callback can close the same record by that id.
                holder.mExposureLayout.setExposureStartCallback(() -> {
                    String expoId = UidUtils.getUid(5001);
                    holder.mExposureLayout.setExposureId(expoId);
                    try {
                        PageEventUtils.viewExposure(expoId, 5001, 1001,
                                mMainBgBeans.get(position));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                });
                holder.mExposureLayout.setExposureCallback((beginTime, endTime) ->
                        PageEventUtils.updateEndTimeById(holder.mExposureLayout.getExposureId()));
            }
        }).setLoopTime(5000)
                .setIndicatorGravity(2);
        // mContext must be a MainActivity, or this cast throws; the carousel then follows that
        // activity's lifecycle.
        topBanner.addBannerLifecycleObserver((MainActivity) mContext);
        topBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeSel(position);
                // The selected entry is set as the banner's tag only while
                // BuryingConfig.isVisiableT is true.
                if (BuryingConfig.isVisiableT) {
                    MainBgBean mainBgBean = mMainBgBeans.get(position);
                    topBanner.setTag(mainBgBean);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        topBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                //点击广告标记
                if (mMainBgBeans != null && mMainBgBeans.size() > position) {
                    // Runs only when entries exist and position is in range. The click report
                    // returns an id, which is passed with the entry's action fields to
                    // AppH5IntentUtil.iconIntent to open the target.
                    MainBgBean mainBgBean = mMainBgBeans.get(position);
                    String bannerTErea = System.currentTimeMillis() + "-5002-" + "banner:" + mainBgBean.bannerId;
                    UserClickUtil.setUserClick("", mainBgBean.bannerId, "banner");
                    //点击banner上报
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("actionParam", mainBgBean.actionParam);
                    hashMap.put("actionContent", mainBgBean.actionContent);
                    hashMap.put("bannerId", mainBgBean.bannerId);
                    hashMap.put("actionType", mainBgBean.actionType);
                    hashMap.put("bannerName", mainBgBean.bannerName);
                    hashMap.put("backgroundColor", mainBgBean.backgroundColor);
                    hashMap.put("picUrl", mainBgBean.picUrl);
                    String buryPointId = PageEventUtils.clickJumpPageEventReturnId(5002, 5001, hashMap);
                    AppH5IntentUtil.iconIntent(mContext, buryPointId, mainBgBean.actionType, mainBgBean.actionContent, mainBgBean.bannerName, mainBgBean.actionParam, "", mainBgBean.miniUrl);
                }
            }
        });
    }

    public void onBindViewHolder() {

    }
}
