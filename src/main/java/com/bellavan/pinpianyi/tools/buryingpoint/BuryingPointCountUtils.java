/*
 * Works out which RecyclerView items stay on screen long enough to count as exposures, and passes
 * them on in batches. Scroll listeners installed by recordMianView, recordScrollViewShowCount and
 * mainViewShowCount record when a drag or fling starts and when scrolling goes idle. On idle they
 * walk the visible positions and read each child's BuryingCollectBean tag. Each tag is routed by
 * modelType to a handler that applies a half-size visibility test and then puts the bean into
 * hashMap by id. startFlingHandleData checks whether the previous rest lasted at least
 * BuryingConfig.buryingValidTime; if so, insertDBData diffs hashMap against the commonMap snapshot
 * to pick what to hand on. Horizontal limit-time and special children, and second-level items, use
 * their own maps, which are written to LiteDBManager on the app's pool thread.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.threadpool.PoolThread;
import com.bellavan.baseutillib.threadpool.deliver.AndroidDeliver;
import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.http.BuryBaseSubscriber;
import com.bellavan.pinpianyi.http.BuryRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.tools.LiteDBManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.reactivestreams.Subscription;

/**
 * 曝光埋点计算工具类
 */

public class BuryingPointCountUtils {
    /**
     * 限时抢购和专题商品
     */
    public OnGrabBuryingPointListener grabListener;
    /**
     * Set by setSpecialListener. It receives true from handleSpecialData when the special section
     * passes the half-visibility test, and false from the visibility scans when that section is
     * out of range or has left.
     */
    public OnGrabSpecialListener specialListener;
    /**
     * 开始滚动的时间
     */
    public long flingStartTime;
    /**
     * 用来记录手指停止时的时间
     */
    private long flingStopTime;
    /**
     * Makes only the first onScrolled callback set flingStopTime, which gives a baseline stop time
     * before any drag. The flag is shared by every listener this instance installs.
     */
    private boolean isFirstVisible = true;
    /**
     * 用来储存fling最后滚动的停留时间
     */
    private long lastStopFlingTime;

    /**
     * Exposures gathered by recordViewCount's handlers, keyed by bean id; a repeated id replaces
     * the earlier bean. Within this class only clearMap empties it.
     */
    private ConcurrentHashMap<String, BuryingCollectBean> hashMap = new ConcurrentHashMap<>();
    /**
     * Filled by limitTimeVisibleViews, which clears it before each scan. limitChildInsertDataDB
     * and liveMainLimitAndSpecialDataClearMap empty it after handing the beans on.
     */
    private ConcurrentHashMap<String, BuryingCollectBean> limitTimeMap = new ConcurrentHashMap<>();
    /**
     * The special-section counterpart of limitTimeMap: refilled by specialGoodsVisibleViews and
     * emptied by specialInsertDataDB and liveMainLimitAndSpecialDataClearMap.
     */
    private ConcurrentHashMap<String, BuryingCollectBean> specialMap = new ConcurrentHashMap<>();
    /**
     * Second-level items found by getVisibleWithScrollView, each stamped with the scan's
     * startTime. Nothing in this class removes entries, so an id seen again is overwritten in
     * place.
     */
    private ConcurrentHashMap<String, BuryingCollectBean> clickMap = new ConcurrentHashMap<>();
    /**
     * Copy of hashMap as it stood at the last write. insertDBData compares against it to find
     * items that appeared or left since then.
     */
    private ConcurrentHashMap<String, BuryingCollectBean> commonMap = new ConcurrentHashMap<>();

    /**
     * 有效时间间隔
     */
    private int updateTime = BuryingConfig.buryingValidTime;
    /**
     * 未上上传数目超出限制，则执行批量数据上传
     */
    private int beyondCountUpdate = BuryingConfig.beyondMuchUpLimit;
    /**
     * 是否显示banner
     */
    public boolean isShowBanner;

    public void recordViewShowCount(RecyclerView recyclerView) {
    }

    /**
     * Called once by recordMianView and mainViewShowCount right after they attach their scroll
     * listener, before any scroll event arrives.
     */
    public void loadOnceViews(RecyclerView recyclerView) {
    }

    /**
     * Empties only hashMap. commonMap keeps its snapshot, so the next insertDBData still diffs
     * against the old contents.
     */
    public void clearMap() {
        hashMap.clear();
    }

    /**
     * Runs the same steps as the idle branch of the scroll listeners, for callers that need a scan
     * without a scroll. flingStopTime is set last so that the next drag copies this moment into
     * lastStopFlingTime.
     */
    public void buryPageData(RecyclerView recyclerView) {
        getVisibleViews(recyclerView);
        startFlingHandleData();
        flingStopTime = System.currentTimeMillis();
    }
    /**
     * Main-page variant in which adapter position 0 holds the header views passed in views. Those
     * views are tested one by one with getLocalVisibleRect instead of through the layout manager.
     */
    public void recordMianView(List<View> views, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getMainVisibleViews(views, recyclerView);
                    startFlingHandleData();
                    // This is stamped after startFlingHandleData so that the check above still
                    // compares against the stop before this scroll, which was saved into
                    // lastStopFlingTime when the drag began.
                    flingStopTime = System.currentTimeMillis();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //记录执行时间
                    lastStopFlingTime = flingStopTime;
                    flingStartTime = System.currentTimeMillis();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // A fling or programmatic scroll only moves flingStartTime. After a drag,
                    // lastStopFlingTime keeps the stop saved at drag time, so the gap tested on
                    // idle runs from that rest to the moment scrolling began settling.
                    flingStartTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first pixel of movement provides a stop time even if the list was never idle
                // before.
                if (isFirstVisible) {
                    flingStopTime = System.currentTimeMillis();
                    isFirstVisible = false;
                }
            }
        });
        loadOnceViews(recyclerView);
    }

    public void getMainVisibleViews(List<View> views, RecyclerView recyclerView) {
        // Scans only when the list is VISIBLE, all its ancestors are shown, and some part of it
        // lies on screen.
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.isShown() && recyclerView.getGlobalVisibleRect(new Rect())) {
            try {
                int firstVisiblePosition = 0;
                int vLastVisiblePosition = 0;
                int[] range = new int[2];
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // GridLayoutManager is a subclass of LinearLayoutManager, so grids take this
                    // first branch; findRangeGrid would return the same pair. With any other
                    // layout manager, range keeps its initial {0, 0} and only position 0 is
                    // scanned.
                    if (layoutManager instanceof LinearLayoutManager) {
                        // 判断是哪种管理器
                        range = findRangeLinear((LinearLayoutManager) layoutManager);
                    } else if (layoutManager instanceof GridLayoutManager) {
                        range = findRangeGrid((GridLayoutManager) layoutManager);
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        range = findRangeStaggeredGrid((StaggeredGridLayoutManager) layoutManager);
                    }

                    if (range == null || range.length < 2) return;

                    firstVisiblePosition = range[0];
                    vLastVisiblePosition = range[1];

                    // -1 is RecyclerView.NO_POSITION, which the layout managers return when
                    // nothing is laid out, for example with an empty adapter.
                    if (firstVisiblePosition == -1 || vLastVisiblePosition == -1)
                        return;

                    // Position 0 holds the header container. Its inner views are checked only
                    // while that position is in range, and upLoadMainData then hands on the full
                    // hashMap at once.
                    if (firstVisiblePosition == 0) {
                        for (View v : views) {
                            Rect visibleScreen = new Rect(0, 0, ScreenUtils.getScreenMetrics(recyclerView.getContext()).x, ScreenUtils.getScreenMetrics(recyclerView.getContext()).y);
                            int startLoc[] = new int[2];
                            v.getLocationInWindow(startLoc);
                            // getLocalVisibleRect overwrites visibleScreen with the view's own
                            // visible area and returns true if any part of the view is visible, so
                            // the screen size given to the Rect is not what decides the result.
                            boolean visibleFlag = v.getLocalVisibleRect(visibleScreen);
                            if (visibleFlag) {
                                recordViewCount(v);
                            }
                        }
                        upLoadMainData();
                    }

                    for (int i = firstVisiblePosition; i <= vLastVisiblePosition; i++) {
                        // Position 0 was handled through the header views above, so its container
                        // is not recorded a second time.
                        if (i == 0) {
                            continue;
                        }
                        View child = layoutManager.findViewByPosition(i);
                        // findViewByPosition can return null for a position that is not laid out;
                        // recordViewCount ignores null views.
                        recordViewCount(child);
                    }
                    //判断是否显示的是banner
                    int specialPosition = -1;
                    int limitPosition = -1;
                    int bannerPosition = -1;
                    View viewSpecial = null;
                    View viewLimit = null;
                    // Second pass over the same range. It remembers the position of the banner,
                    // special and limit-time containers; if a type occurs more than once, the
                    // later position wins.
                    for (int i = firstVisiblePosition; i <= vLastVisiblePosition; i++) {
                        View child = layoutManager.findViewByPosition(i);
                        BuryingCollectBean data = (BuryingCollectBean) child.getTag();
                        if (data != null && data.modelType == BuryingConfig.MIAN_BANNER_ITEM) {
                            isShowBanner = true;
                            bannerPosition = i;
                        }
                        if (data != null && data.modelType == BuryingConfig.MIAN_SPECIAL_ITEM) {
                            specialPosition = i;
                            viewSpecial = child;
                        }
                        if (data != null && data.modelType == BuryingConfig.MIAN_SCARE_BUYING_ITEM) {
                            viewLimit = child;
                            limitPosition = i;
                        }
                    }
                    // The special listener is told false when the section is outside the range or
                    // has more than half left the screen. The true signal comes only from
                    // handleSpecialData during the first pass.
                    if (specialPosition == -1) {
                        if (specialListener != null) {
                            specialListener.onGrabSpecialGoods(false);
                        }
                    } else {
                        if (viewSpecial != null) {
                            if (viewLeaveJudge(viewSpecial)) {
                                if (specialListener != null) {
                                    specialListener.onGrabSpecialGoods(false);
                                }
                            }
                        }
                    }
                    // Same rule for the limit-time section and grabListener.
                    if (limitPosition == -1) {
                        if (grabListener != null) {
                            grabListener.onGrabLimitTimeGoods(false);
                        }
                    } else {
                        if (viewLimit != null) {
                            if (viewLeaveJudge(viewLimit)) {
                                if (grabListener != null) {
                                    grabListener.onGrabLimitTimeGoods(false);
                                }
                            }
                        }
                    }
                    // isShowBanner is not reset to false in this method. Once a banner has been
                    // seen, the else branch that clears BuryingConfig.isVisiableT is not reached
                    // here until getVisibleViews resets it.
                    if (isShowBanner) {
                        // The banner view is fetched again and must still be present, VISIBLE and
                        // tagged before handleBannerData sets BuryingConfig.isVisiableT from its
                        // top offset.
                        if (bannerPosition != -1) {
                            View child = layoutManager.findViewByPosition(bannerPosition);
                            if (child == null) {
                                return;
                            }

                            if (child.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            BuryingCollectBean data = (BuryingCollectBean) child.getTag();
                            if (data == null) {
                                return;
                            }
                            handleBannerData(child);
                        }
                    } else {
                        //隐藏banner
                        BuryingConfig.isVisiableT = false;
                    }
                }
            } catch (Exception e) {
                // Any exception ends the scan. Entries already added to hashMap and listener calls
                // already made stay in effect.
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands on the previous snapshot rather than the current items. commonMap is copied into
     * insertMap, replaced with hashMap's contents, and the copy goes to setDBDataInto stamped with
     * the current time. An empty commonMap does nothing.
     */
    public void upLoadFirstData() {
        if (commonMap.size() == 0) {
            return;
        }
        ConcurrentHashMap<String, BuryingCollectBean> insertMap = new ConcurrentHashMap<>();
        for (Map.Entry<String, BuryingCollectBean> cursor : commonMap.entrySet()) {
            String key = cursor.getKey();
            insertMap.put(String.valueOf(key), cursor.getValue());
        }
        commonMap.clear();
        commonMap.putAll(hashMap);
        long currentTime = System.currentTimeMillis();
        setDBDataInto(insertMap, currentTime);
    }

    /**
     * Unlike insertDBData, this passes every entry in hashMap rather than a diff, then makes
     * commonMap a copy of hashMap. insertMap is a separate map, so changes to commonMap do not
     * affect what was handed over.
     */
    public void upLoadMainData() {
        if (hashMap.size() == 0) {
            return;
        }
        ConcurrentHashMap<String, BuryingCollectBean> insertMap = new ConcurrentHashMap<>();
        for (Map.Entry<String, BuryingCollectBean> cursor : hashMap.entrySet()) {
            String key = cursor.getKey();
            insertMap.put(String.valueOf(key), cursor.getValue());
        }
        commonMap.clear();
        commonMap.putAll(hashMap);
        long currentTime = System.currentTimeMillis();
        setDBDataInto(insertMap, currentTime);
    }

    /**
     * 两级展示滚动数据绑定
     */
    public void recordScrollViewShowCount(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //如果屏幕滚动停止则获取当前可视范围内的子view
                    getVisibleWithScrollView(recyclerView);
                    flingStopTime = System.currentTimeMillis();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //记录执行时间
                    lastStopFlingTime = flingStopTime;
                    flingStartTime = System.currentTimeMillis();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    flingStartTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isFirstVisible) {
                    flingStopTime = System.currentTimeMillis();
                    isFirstVisible = false;
                }
            }
        });
        // Sets a stop time at registration, so the first drag has a baseline even if onScrolled
        // has not fired yet.
        flingStopTime = System.currentTimeMillis();

    }

    /**
     * 二级展示数据
     */
    public void getVisibleWithScrollView(final RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.isShown() && recyclerView.getGlobalVisibleRect(new Rect())) {
            // One timestamp is used both as every bean's startTime and as the argument passed to
            // insertClickDataDB, so they always match.
            final long clickTime = System.currentTimeMillis();
            try {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    Rect mRect = new Rect();
                    for (int c = 0; c < layoutManager.getChildCount(); c++) {
                        View child = layoutManager.getChildAt(c);
                        if (child != null) {
                            int i = layoutManager.getPosition(child);
                            boolean hasRect = child.getGlobalVisibleRect(mRect);
                            // The height test reads mRect before the return value of
                            // getGlobalVisibleRect is checked. A child passes only if both the
                            // height test and hasRect hold.
                            if (!(mRect.height() < child.getMeasuredHeight() / 2)) {
                                if (hasRect) {
                                    //0 代表没有外部view容器
                                    if (i == 0) continue;
                                    Log.i("showhideRecycle", "当前可见条目：" + i);
                                    BuryingCollectBean data = (BuryingCollectBean) child.getTag();
                                    if (data != null) {
                                        data.startTime = clickTime;
                                        String id = data.id;
                                        clickMap.put(id, data);
                                    }
                                }
                            }
                        }
                    }
                    PoolThread mPool = MyApplication.getInstance().getExecutor();
                    mPool.setName("将recycleView中曝光数据存入数据库");
                    mPool.setDeliver(new AndroidDeliver());
                    // The write is queued on the shared executor, so insertClickDataDB runs after
                    // this scan has returned.
                    mPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            insertClickDataDB(clickTime);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSpecialListener(OnGrabSpecialListener specialListener) {
        this.specialListener = specialListener;
    }

    /**
     * 滑动停止后计算内部文旦曝光
     */
    public void mainViewShowCount(RecyclerView recyclerView, OnGrabBuryingPointListener listener) {
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            if (!BuryingConfig.isOpenBuryCatch) {
                return;
            }
            this.grabListener = listener;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        getVisibleViews(recyclerView);
                        startFlingHandleData();
                        flingStopTime = System.currentTimeMillis();
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        //记录执行时间
                        lastStopFlingTime = flingStopTime;
                        flingStartTime = System.currentTimeMillis();
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        flingStartTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (isFirstVisible) {
                        flingStopTime = System.currentTimeMillis();
                        isFirstVisible = false;
                    }

                }
            });
            loadOnceViews(recyclerView);
        }
    }

    /**
     * Worked case: if the last stop was at 10000 ms, the next scroll began at 13500 ms and
     * updateTime were 3000, then 3500 ≥ 3000 and the data is written with 13500 as its time.
     * Before any scroll both fields are 0, so nothing is written unless updateTime ≤ 0.
     */
    private void startFlingHandleData() {
        long nowVlaueTime = flingStartTime;
        if (nowVlaueTime - lastStopFlingTime >= updateTime) {
            //如果上次滚动停止到本次开始滚动的时间超过有效时间间隔，则表示有曝光数据
            long stopTime = flingStartTime;
            endInsertDataExecData(stopTime);
        }
    }

    /**
     * 执行
     */
    public void endInsertDataExecData(final long value) {
        if (hashMap != null && hashMap.size() != 0) {
            insertDBData(value);
        }
    }

    /**
     * On the first call commonMap is filled from hashMap and that map itself is passed on. Later
     * calls pass only the keys in the larger of the two maps that are missing from the smaller
     * one.
     */
    public void insertDBData(final long value) {
        if (commonMap.size() == 0) {
            commonMap.putAll(hashMap);
            setDBDataInto(commonMap, value);
        } else {
            ConcurrentHashMap<String, BuryingCollectBean> insertMap = new ConcurrentHashMap<>();
            // Examples: commonMap {a,b,c} with hashMap {b,c} gives {a}, the entry that left.
            // hashMap {a,b,c,d} with commonMap {a,b} gives {c,d}, the new entries. When the sizes
            // are equal, only commonMap keys missing from hashMap are taken. The inner loop tests
            // membership by scanning keys.
            if (commonMap.size() >= hashMap.size()) {
                for (Map.Entry<String, BuryingCollectBean> cursor : commonMap.entrySet()) {
                    boolean isContain = false;
                    for (Map.Entry<String, BuryingCollectBean> entry : hashMap.entrySet()) {
                        if (cursor.getKey().equals(entry.getKey())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        insertMap.put(String.valueOf(cursor.getKey()), cursor.getValue());
                    }
                }
            } else {
                for (Map.Entry<String, BuryingCollectBean> cursor : hashMap.entrySet()) {
                    boolean isContain = false;
                    for (Map.Entry<String, BuryingCollectBean> entry : commonMap.entrySet()) {
                        if (cursor.getKey().equals(entry.getKey())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        insertMap.put(String.valueOf(cursor.getKey()), cursor.getValue());
                    }
                }
            }
            // The snapshot moves forward before the write, so the next call diffs against the
            // current hashMap.
            commonMap.clear();
            commonMap.putAll(hashMap);
            setDBDataInto(insertMap, value);
        }
    }



    /**
     * Returns the live map itself, so changes a caller makes affect later diffs in insertDBData.
     */
    public ConcurrentHashMap<String, BuryingCollectBean> getCommonMap() {
        return commonMap;
    }

    /**
     * 直播间页面当前的数据更新
     */
    public void livePageUpCurrentData() {
        if (commonMap.size() > 0) {
            long currentCurrentTime = System.currentTimeMillis();
            setDBDataInto(commonMap, currentCurrentTime);
        } else {
            long currentCurrentTime = System.currentTimeMillis();
            setInsertDBDataInto(hashMap, currentCurrentTime);
        }
    }

    /**
     * 直播间页面当前的数据更新
     */
    public void livePageClearCommonMapData() {
        if (commonMap.size() > 0) {
            long currentCurrentTime = System.currentTimeMillis();
            setInsertDBDataClearCommonMap(commonMap, currentCurrentTime);
        }
    }

    /*
      直播子view穿云加入限时抢购
     */
    public void liveMainLimitAndSpecialDataClearMap() {
        setInsertMainChildClearMap(limitTimeMap, System.currentTimeMillis());
        limitTimeMap.clear();
        setInsertMainChildClearMap(specialMap, System.currentTimeMillis());
        specialMap.clear();
    }

    /**
     * Same handoff without clearing, so both maps still hold their beans for later calls.
     */
    public void liveMainLimitAndSpecialDataUp() {
        setInsertMainChildClearMap(limitTimeMap, System.currentTimeMillis());
        setInsertMainChildClearMap(specialMap, System.currentTimeMillis());
    }

    /**
     * Receives the chosen map and a millisecond timestamp from upLoadFirstData, upLoadMainData,
     * insertDBData and livePageUpCurrentData.
     */
    public void setDBDataInto(ConcurrentHashMap<String, BuryingCollectBean> map, final long value) {

    }

    public void setInsertDBDataInto(ConcurrentHashMap<String, BuryingCollectBean> map, final long value) {

    }

    public void setInsertDBDataClearCommonMap(ConcurrentHashMap<String, BuryingCollectBean> map, final long value) {

    }

    public void setInsertMainChildClearMap(ConcurrentHashMap<String, BuryingCollectBean> map, final long value) {

    }

    /**
     * Sends eventType and id from one bean as query parameters to the log endpoint through
     * BuryRetrofitManager.getData, with the project's flowable schedulers applied.
     */
    private void updataThisData(BuryingCollectBean data) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventType", data.eventType);
        params.put("eventId", data.id);
        BuryRetrofitManager.getInstance().getData("/datacenter-log-gather/logs/v12", params)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new BuryBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onSuccess(JSONObject res) {

                    }
                });
    }

    /**
     * Same scan as getMainVisibleViews, but without header handling: position 0 is recorded like
     * any other, and the banner flags are reset when no banner is in range.
     */
    public void getVisibleViews(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.isShown() && recyclerView.getGlobalVisibleRect(new Rect())) {
            try {
                int firstVisiblePosition = 0;
                int vLastVisiblePosition = 0;
                int[] range = new int[2];
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        // 判断是哪种管理器
                        range = findRangeLinear((LinearLayoutManager) layoutManager);
                    } else if (layoutManager instanceof GridLayoutManager) {
                        range = findRangeGrid((GridLayoutManager) layoutManager);
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        range = findRangeStaggeredGrid((StaggeredGridLayoutManager) layoutManager);
                    }

                    if (range == null || range.length < 2) return;

                    firstVisiblePosition = range[0];
                    vLastVisiblePosition = range[1];

                    if (firstVisiblePosition == -1 || vLastVisiblePosition == -1)
                        return;

                    for (int i = firstVisiblePosition; i <= vLastVisiblePosition; i++) {
                        View child = layoutManager.findViewByPosition(i);
                        recordViewCount(child);
                    }
                    //判断是否显示的是banner
                    int specialPosition = -1;
                    int limitPosition = -1;
                    int bannerPosition = -1;
                    View viewSpecial = null;
                    View viewLimit = null;
                    for (int i = firstVisiblePosition; i <= vLastVisiblePosition; i++) {
                        View child = layoutManager.findViewByPosition(i);
                        BuryingCollectBean data = (BuryingCollectBean) child.getTag();
                        if (data != null && data.modelType == BuryingConfig.MIAN_BANNER_ITEM) {
                            isShowBanner = true;
                            bannerPosition = i;
                        }
                        if (data != null && data.modelType == BuryingConfig.MIAN_SPECIAL_ITEM) {
                            specialPosition = i;
                            viewSpecial = child;
                        }
                        if (data != null && data.modelType == BuryingConfig.MIAN_SCARE_BUYING_ITEM) {
                            viewLimit = child;
                            limitPosition = i;
                        }
                    }
                    if (specialPosition == -1) {
                        if (specialListener != null) {
                            specialListener.onGrabSpecialGoods(false);
                        }
                    } else {
                        if (viewSpecial != null) {
                            if (viewLeaveJudge(viewSpecial)) {
                                if (specialListener != null) {
                                    specialListener.onGrabSpecialGoods(false);
                                }
                            }
                        }
                    }
                    if (limitPosition == -1) {
                        if (grabListener != null) {
                            grabListener.onGrabLimitTimeGoods(false);
                        }
                    } else {
                        if (viewLimit != null) {
                            if (viewLeaveJudge(viewLimit)) {
                                if (grabListener != null) {
                                    grabListener.onGrabLimitTimeGoods(false);
                                }
                            }
                        }
                    }
                    if (isShowBanner) {
                        if (bannerPosition != -1) {
                            View child = layoutManager.findViewByPosition(bannerPosition);
                            if (child == null) {
                                return;
                            }
                            if (child.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            BuryingCollectBean data = (BuryingCollectBean) child.getTag();
                            if (data == null) {
                                return;
                            }
                            handleBannerData(child);
                        } else {
                            isShowBanner = false;
                            BuryingConfig.isVisiableT = false;
                        }
                    } else {
                        //隐藏banner
                        BuryingConfig.isVisiableT = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
      限时抢购区域条目可见对象
     */
    public void limitTimeVisibleViews(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            try {
                int firstVisiblePosition = 0;
                int vLastVisiblePosition = 0;
                int[] range = new int[2];
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        // 判断是哪种管理器
                        range = findRangeLinear((LinearLayoutManager) layoutManager);
                    } else if (layoutManager instanceof GridLayoutManager) {
                        range = findRangeGrid((GridLayoutManager) layoutManager);
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        range = findRangeStaggeredGrid((StaggeredGridLayoutManager) layoutManager);
                    }

                    if (range == null || range.length < 2) return;

                    firstVisiblePosition = range[0];
                    vLastVisiblePosition = range[1];

                    if (firstVisiblePosition == -1 || vLastVisiblePosition == -1)
                        return;
                    // The map is cleared before the refill so it holds only the children visible
                    // in this scan.
                    limitTimeMap.clear();
                    for (int i = firstVisiblePosition; i <= vLastVisiblePosition; i++) {
                        View child = layoutManager.findViewByPosition(i);
                        limitTimeChildData(child);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /*
      新人专享区域条目可见对象
     */
    public void specialGoodsVisibleViews(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            try {
                int firstVisiblePosition = 0;
                int vLastVisiblePosition = 0;
                int[] range = new int[2];
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        // 判断是哪种管理器
                        range = findRangeLinear((LinearLayoutManager) layoutManager);
                    } else if (layoutManager instanceof GridLayoutManager) {
                        range = findRangeGrid((GridLayoutManager) layoutManager);
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        range = findRangeStaggeredGrid((StaggeredGridLayoutManager) layoutManager);
                    }

                    if (range == null || range.length < 2) return;

                    firstVisiblePosition = range[0];
                    vLastVisiblePosition = range[1];

                    if (firstVisiblePosition == -1 || vLastVisiblePosition == -1)
                        return;
                    specialMap.clear();
                    for (int i = firstVisiblePosition; i <= vLastVisiblePosition; i++) {
                        View child = layoutManager.findViewByPosition(i);
                        specialChildData(child);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /*
      子view离开直接处理
     */
    public void limitChildInsertDataDB(final long value) {
        if (limitTimeMap.size() == 0) {
            return;
        }
        for (Map.Entry<String, BuryingCollectBean> cursor : limitTimeMap.entrySet()) {
            final BuryingCollectBean bean = cursor.getValue();
            // The runnable captures the bean itself, so clearing limitTimeMap afterwards does not
            // stop the queued insert.
            bean.endTime = value;
            PoolThread mPool = MyApplication.getInstance().getExecutor();
            mPool.setName("将recycleView中曝光数据存入数据库");
            mPool.setDeliver(new AndroidDeliver());
            mPool.execute(new Runnable() {
                @Override
                public void run() {
                    LiteDBManager.getInstance().insert(bean);
                }
            });
        }
        limitTimeMap.clear();
        //开启当前service
        startBuryingService();
        List<BuryingCollectBean> mData = LiteDBManager.getInstance().getQueryAll(BuryingCollectBean.class);
        if (mData.size() >= beyondCountUpdate) {
            SubjectManager.getInstance().sendMsg("update");
        }
    }

    /*
      子view离开直接处理
     */
    public void specialInsertDataDB(final long value) {
        if (specialMap.size() == 0) {
            return;
        }
        for (Map.Entry<String, BuryingCollectBean> cursor : specialMap.entrySet()) {
            final BuryingCollectBean bean = cursor.getValue();
            bean.endTime = value;
            PoolThread mPool = MyApplication.getInstance().getExecutor();
            mPool.setName("将recycleView中曝光数据存入数据库");
            mPool.setDeliver(new AndroidDeliver());
            mPool.execute(new Runnable() {
                @Override
                public void run() {
                    LiteDBManager.getInstance().insert(bean);
                }
            });
        }
        specialMap.clear();
        //开启当前service
        startBuryingService();
        List<BuryingCollectBean> mData = LiteDBManager.getInstance().getQueryAll(BuryingCollectBean.class);
        if (mData.size() >= beyondCountUpdate) {
            SubjectManager.getInstance().sendMsg("update");
        }
    }

    /**
     * Called on the pool thread by getVisibleWithScrollView with the scan's timestamp.
     */
    private void insertClickDataDB(final long value) {

    }

    /**
     * Called after the limit-time and special inserts have been queued and before the stored rows
     * are counted.
     */
    public void startBuryingService() {

    }


    /**
     * Ignores null, non-VISIBLE and untagged views. A modelType not listed here records nothing.
     * Banner containers only update BuryingConfig.isVisiableT and are never put into hashMap.
     */
    private void recordViewCount(View v) {
        if (v != null && v.getVisibility() == View.VISIBLE) {
            BuryingCollectBean data = (BuryingCollectBean) v.getTag();
            if (data == null) {
                return;
            }
            switch (data.modelType) {
                case BuryingConfig.GRIDVIEW_GOODS_TYPE:
                    handleGridViewListView(BuryingConfig.GRIDVIEW_GOODS_TYPE, v, data);
                    break;
                case BuryingConfig.LINEARVIEW_GOODS_TYPE:
                    handleGridViewListView(BuryingConfig.LINEARVIEW_GOODS_TYPE, v, data);
                    break;
                case BuryingConfig.TOPIC_LIST_GOODS_SHOW:
                    // Topic list goods reuse the grid rule.
                    handleGridViewListView(BuryingConfig.GRIDVIEW_GOODS_TYPE, v, data);
                    break;
                case BuryingConfig.MIAN_MODEL_ONE_ITEM_CHILD:
                case BuryingConfig.MIAN_MODEL_CHILD_SHOW:
                    handleModelOneChildData(v, data);
                    break;
                case BuryingConfig.MIAN_MODEL_FOUR_ITEM:
                case BuryingConfig.MIAN_MODEL_FIVE_ITEM:
                    handleModelOtherData(v, data);
                    break;
                case BuryingConfig.MIAN_MODEL_ONE_ITEM://一级数据
                    handleModelOneData(v, data);
                    break;
                case BuryingConfig.MIAN_MODEL_TOW_ITEM:
                case BuryingConfig.MIAN_MODEL_THREE_ITEM:
                    handleModelOtherData(v, data);
                    break;
                case BuryingConfig.MIAN_BANNER_ITEM:
                    //处理banner容器
                    handleBannerData(v);
                    break;
                case BuryingConfig.RECOMMEND_GOODS_TYPE:
                case BuryingConfig.RECOMMEND_GOODS_ITEM_TYPE:
                    //处理推荐铺货数据
                    handleRecommendView(v, data);
                    break;
                case BuryingConfig.MIAN_SCARE_BUYING_ITEM:
                    //处理秒杀数据
                    handleScareBuyingData(v, data);
                    break;
                case BuryingConfig.MIAN_SPECIAL_ITEM:
                    //处理新人专享
                    handleSpecialData(v, data);
                    break;
                case BuryingConfig.MIAN_SCARE_BUYING_ITEM_CHILD:
                case BuryingConfig.MIAN_SPECIAL_ITEM_CHILD:
                    handleBuyingChildData(v, data);
                    break;
            }
        }
    }

    /**
     * Both modelType branches apply the same test. An item is dropped when more than half of it is
     * above the list top, or when its top is below both half its height and the
     * getBottomBeyondHalfScaleDidtance offset. Example: height 400 gives 200. top -250 is dropped,
     * -150 is kept. On a 2000 px screen the offset is 1600, so top 1700 is dropped and 1500 is
     * kept.
     */
    private void handleGridViewListView(int modelType, View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (modelType == BuryingConfig.GRIDVIEW_GOODS_TYPE) {
            if (top < 0) {
                if (Math.abs(top) > topBounds) {
                    return;
                }
            } else {
                //向下滚动
                int offset = getBottomBeyondHalfScaleDidtance(v);
                if (top > topBounds && top > offset) {
                    return;
                }
            }
        } else {
            if (top < 0) {
                if (Math.abs(top) > topBounds) {
                    return;
                }
            } else {
                //向下滚动
                int offset = getBottomBeyondHalfScaleDidtance(v);
                if (top > topBounds && top > offset) {
                    return;
                }
            }
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        hashMap.put(id, data);
    }



    /**
     * Applies the same visibility test as handleGridViewListView and records into hashMap.
     */
    private void purchaseCarView(int modelType, View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (modelType == BuryingConfig.GRIDVIEW_GOODS_TYPE) {
            if (top < 0) {
                if (Math.abs(top) > topBounds) {
                    return;
                }
            } else {
                //向下滚动
                int offset = getBottomBeyondHalfScaleDidtance(v);
                if (top > topBounds && top > offset) {
                    return;
                }
            }
        } else {
            if (top < 0) {
                if (Math.abs(top) > topBounds) {
                    return;
                }
            } else {
                //向下滚动
                int offset = getBottomBeyondHalfScaleDidtance(v);
                if (top > topBounds && top > offset) {
                    return;
                }
            }
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        hashMap.put(id, data);
    }

    /*
      存放banner容器
     */
    private void handleBannerData(View v) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                BuryingConfig.isVisiableT = false;
                return;
            } else {
            }
        } else {
        }
        BuryingConfig.isVisiableT = true;

    }

    /*
      icon图标点击
     */
    private void handleIconData(View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                return;
            } else {

            }
        } else {
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        hashMap.put(id, data);
    }

    /**
     * Same top-only test as handleIconData.
     */
    private void handleNewData(View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                return;
            } else {

            }
        } else {
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        hashMap.put(id, data);
    }

    /**
     * Same top-only test as handleIconData.
     */
    private void handleTopicData(View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                return;
            } else {

            }
        } else {
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        hashMap.put(id, data);
    }

    /**
     * grabListener is told true only after the item passes the visibility test and has a non-empty
     * id.
     */
    private void handleScareBuyingData(View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                return;
            } else {

            }
        } else {
            //向下滚动
            int offset = getBottomBeyondHalfScaleDidtance(v);
            if (top > topBounds && top > offset) {
                return;
            }
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (grabListener != null) {
            grabListener.onGrabLimitTimeGoods(true);
        }
        hashMap.put(id, data);
    }

    /**
     * Like handleScareBuyingData, but notifies specialListener.
     */
    private void handleSpecialData(View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                return;
            } else {

            }
        } else {
            //向下滚动
            int offset = getBottomBeyondHalfScaleDidtance(v);
            if (top > topBounds && top > offset) {
                return;
            }
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (specialListener != null) {
            specialListener.onGrabSpecialGoods(true);
        }
        hashMap.put(id, data);
    }

    private void handleBuyingChildData(View v, BuryingCollectBean data) {
        // The left edge is shifted 10 px before testing. Example: width 300 gives 150. left 5
        // becomes -5 and is kept; left -200 becomes -210, more than 150, and is dropped. The
        // right-side offset comes from getRightBeyondHalfScaleDidtance.
        int left = v.getLeft() - 10;
        int leftBounds = v.getWidth() / 2;
        if (left < 0) {
            if (Math.abs(left) > leftBounds) {
                return;
            } else {
            }
        } else {
            //向右滚动
            int offset = getRightBeyondHalfScaleDidtance(v);
            if (left > leftBounds && left > offset) {
                return;
            }
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        hashMap.put(id, data);
    }

    /*
      限时抢购子条目放入limitTimeMap
     */
    private void limitTimeChildData(View v) {
        if (v != null && v.getVisibility() == View.VISIBLE) {
            BuryingCollectBean data = (BuryingCollectBean) v.getTag();
            if (data == null) {
                return;
            }
            int left = v.getLeft() - 10;
            int leftBounds = v.getWidth() / 2;
            if (left < 0) {
                if (Math.abs(left) > leftBounds) {
                    return;
                } else {
                }
            } else {
                //向右滚动
                int offset = getRightBeyondHalfScaleDidtance(v);
                if (left > leftBounds && left > offset) {
                    return;
                }
            }
            String id = data.id;
            if (TextUtils.isEmpty(id)) {
                return;
            }
            limitTimeMap.put(id, data);
        }
    }

    /*
      专区商品条目放入specialMap
     */
    private void specialChildData(View v) {
        if (v != null && v.getVisibility() == View.VISIBLE) {
            BuryingCollectBean data = (BuryingCollectBean) v.getTag();
            if (data == null) {
                return;
            }
            int left = v.getLeft() - 10;
            int leftBounds = v.getWidth() / 2;
            if (left < 0) {
                if (Math.abs(left) > leftBounds) {
                    return;
                } else {
                }
            } else {
                //向右滚动
                int offset = getRightBeyondHalfScaleDidtance(v);
                if (left > leftBounds && left > offset) {
                    return;
                }
            }
            String id = data.id;
            if (TextUtils.isEmpty(id)) {
                return;
            }
            specialMap.put(id, data);
        }
    }

    /**
     * Full up-and-down test, the same as handleGridViewListView.
     */
    private void handleModelOneData(View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                return;
            } else {

            }
        } else {
            //向下滚动
            int offset = getBottomBeyondHalfScaleDidtance(v);
            if (top > topBounds && top > offset) {
                return;
            }
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        hashMap.put(id, data);
    }

    /**
     * Same up-and-down test, used for model items two to five.
     */
    private void handleModelOtherData(View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                return;
            } else {

            }
        } else {
            //向下滚动
            int offset = getBottomBeyondHalfScaleDidtance(v);
            if (top > topBounds && top > offset) {
                return;
            }
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        hashMap.put(id, data);
    }

    /**
     * Same up-and-down test, for first-level child items.
     */
    private void handleModelOneChildData(View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                return;
            } else {

            }
        } else {
            //向下滚动
            final int offset = getBottomBeyondHalfScaleDidtance(v);
            if (top > topBounds && top > offset) {
                return;
            }
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        hashMap.put(id, data);
    }

    /**
     * Same up-and-down test, for recommendation items.
     */
    private void handleRecommendView(View v, BuryingCollectBean data) {
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                return;
            } else {

            }
        } else {
            //向下滚动
            int offset = getBottomBeyondHalfScaleDidtance(v);
            if (top > topBounds && top > offset) {
                return;
            }
        }
        String id = data.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        hashMap.put(id, data);
    }

    /**
     * The expression reduces to (screen height - 200) - height/2, truncated to int. Example: a
     * 2000 px screen and a 400 px view give 1800 × (1 - 200/1800) = 1600. The DecimalFormat does
     * not take part in the result.
     */
    private int getBottomBeyondHalfScaleDidtance(View v) {
        int screenHeightLimit = ScreenUtils.getScreenHeight() - 200;
        int topBounds = v.getHeight() / 2;
        DecimalFormat df = new DecimalFormat("0%");
        //小数的位数
        df.setMaximumFractionDigits(2);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return (int) (screenHeightLimit * (1 - topBounds * 1.0 / screenHeightLimit * 1.0));
    }

    /**
     * Reduces to screen width minus half the view's height (not its width). Example: width 1080
     * and view height 300 give 930.
     */
    private int getRightBeyondHalfScaleDidtance(View v) {
        int screenWidthLimit = ScreenUtils.getScreenWidth();
        int leftBounds = v.getHeight() / 2;
        DecimalFormat df = new DecimalFormat("0%");
        //小数的位数
        df.setMaximumFractionDigits(2);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return (int) (screenWidthLimit * (1 - leftBounds * 1.0 / screenWidthLimit * 1.0));
    }


    /**
     * view是否已经离开
     */
    private boolean viewLeaveJudge(View v) {
        boolean isViewLeave = false;
        int top = v.getTop();
        int topBounds = v.getHeight() / 2;
        if (top < 0) {
            if (Math.abs(top) > topBounds) {
                return true;
            } else {
                return isViewLeave;
            }
        } else {
            //向下滚动
            int offset = getBottomBeyondHalfScaleDidtance(v);
            if (top > topBounds && top > offset) {
                return true;
            } else {
                return isViewLeave;
            }
        }
    }

    /**
     * The first and last positions include partly visible items; both are -1 when nothing is laid
     * out.
     */
    private int[] findRangeLinear(LinearLayoutManager lm) {
        return new int[]{lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition()};
    }

    private int[] findRangeGrid(GridLayoutManager gm) {
        return new int[]{gm.findFirstVisibleItemPosition(), gm.findLastVisibleItemPosition()};
    }

    /**
     * A staggered grid reports one first and one last position per span, so the arrays are sized
     * to the span count and reduced by findRange.
     */
    private int[] findRangeStaggeredGrid(StaggeredGridLayoutManager sm) {
        int[] start = new int[sm.getSpanCount()];
        int[] end = new int[sm.getSpanCount()];
        sm.findFirstVisibleItemPositions(start);
        sm.findLastVisibleItemPositions(end);
        return findRange(start, end);

    }

    /**
     * Takes the smallest start and the largest end. Example: start {3,1} and end {7,9} give {1,9}.
     * An empty span reporting -1 makes min -1, and the callers then return early.
     */
    private int[] findRange(int[] start, int[] end) {
        int min = start[0];
        int max = end[0];
        for (int value : start) {
            if (min > value)
                min = value;
        }
        for (int value : end) {
            if (max < value)
                max = value;
        }
        return new int[]{min, max};
    }

    /**
     * grabListener gets true from handleScareBuyingData and false from the visibility scans.
     */
    public interface OnGrabBuryingPointListener {
        void onGrabLimitTimeGoods(boolean flag);
    }

    /**
     * specialListener gets true from handleSpecialData and false from the visibility scans.
     */
    public interface OnGrabSpecialListener {
        void onGrabSpecialGoods(boolean flag);
    }
}
