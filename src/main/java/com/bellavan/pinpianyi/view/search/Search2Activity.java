/*
 * Runs the goods search screen. Typed text is debounced into associative-word lookups. Submitting
 * a keyword saves it to a local history table and asks Search2Presenter for the first result page,
 * filtered by the category, brand, sort and sold-out settings held in this activity. The presenter
 * owns the goods, like, suggestion, brand, category and recommend lists; each adapter wraps one of
 * those list instances, and the ISearch2View callbacks only redraw or toggle visibility. changeTop
 * switches the screen between history mode and results mode. Voice search feeds recognised text
 * into the same submit path, and cart events from LiveDataBus and EventBus update counts in the
 * goods lists.
 */
package com.bellavan.pinpianyi.view.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.bellavan.baseutillib.db.db.assit.QueryBuilder;
import com.bellavan.baseutillib.flowlayout.AutoFlowLayout;
import com.bellavan.baseutillib.flowlayout.FlowAdapter;
import com.bellavan.baseutillib.tools.system.EditTextSoftKeyUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.bigtxt.MyTextView;
import com.bellavan.baseutillib.widget.dialog.CommonDialog;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.SearchAssociativeAdapter;
import com.bellavan.pinpianyi.adapter.SearchBrandAdapter;
import com.bellavan.pinpianyi.adapter.SearchCategoryAdapter;
import com.bellavan.pinpianyi.adapter.SearchGoodsAdapter;
import com.bellavan.pinpianyi.adapter.SearchLikeGoodsAdapter;
import com.bellavan.pinpianyi.adapter.SearchRecommendAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.home.CategoryList;
import com.bellavan.pinpianyi.bean.home.SerachRecommendBean;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.search.AssociativeWordsBean;
import com.bellavan.pinpianyi.bean.search.SearchHistory;
import com.bellavan.pinpianyi.presenter.search.ISearch2View;
import com.bellavan.pinpianyi.presenter.search.Search2Presenter;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.view.scan.ScanBuyActivity;
import com.bellavan.pinpianyi.view.search.adapter.SearchRankAdapter;
import com.bellavan.pinpianyi.view.search.bean.SearchPageBaseBean;
import com.bellavan.pinpianyi.view.search.bean.SpeckBean;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.bellavan.pinpianyi.widget.SpeckShowPop;
import com.bellavan.pinpianyi.xinge.receiver.PushRoute;
import com.alromex.burying.bean.BuryingEntity;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * View side of Search2Presenter. categoryId, brandId, sortType and showSoldOutGoods form the
 * filter state that getSearchData sends with every page request. Listeners and callbacks use
 * mPresenter and the adapters, which exist only after processData has run.
 */
public class Search2Activity extends BaseActivity implements ISearch2View {

    /**
     * Set in processData. Both flow adapters use it to inflate each keyword chip from the history
     * item layout.
     */
    LayoutInflater mLayoutInflater;
    @BindView(R.id.rv_goods_category)
    RecyclerView rv_goods_category;
    @BindView(R.id.refresh_goods)
    SmartRefreshLayout refresh_goods;
    @BindView(R.id.rv_goods_info)
    PreloadingRecyclerView rv_goods_info;
    @BindView(R.id.tv_empty_search_key)
    TextView tv_empty_search_key;
    @BindView(R.id.ll_serch_histry)
    NestedScrollView ll_serch_histry;
    @BindView(R.id.ll_serch_goods)
    LinearLayout ll_serch_goods;
    @BindView(R.id.iv_like_goods)
    RecyclerView iv_like_goods;
    @BindView(R.id.dr_view)
    DrawerLayout dr_view;
    @BindView(R.id.tv_sort_all)
    TextView tv_sort_all;
    @BindView(R.id.tv_sales_volume)
    TextView tv_sales_volume;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_sales_volume_desc)
    ImageView iv_sales_volume_desc;
    @BindView(R.id.iv_price_asc)
    ImageView iv_price_asc;
    @BindView(R.id.iv_price_desc)
    ImageView iv_price_desc;
    @BindView(R.id.iv_category)
    ImageView iv_category;
    @BindView(R.id.iv_brand)
    ImageView iv_brand;
    @BindView(R.id.car_num)
    CarNumInfoView car_num;
    @BindView(R.id.rv_associative_words)
    RecyclerView rv_associative_words;
    @BindView(R.id.refresh_like)
    SmartRefreshLayout refresh_like;
    @BindView(R.id.rv_brand_list)
    RecyclerView rv_brand_list;
    @BindView(R.id.rv_category_list)
    RecyclerView rv_category_list;
    @BindView(R.id.rl_car)
    public RelativeLayout rl_car;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.ll_search_content)
    LinearLayout ll_search_content;
    @BindView(R.id.ll_search_content_parent)
    LinearLayout ll_search_content_parent;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_loo_in_stock)
    MyTextView tv_loo_in_stock;
    @BindView(R.id.afl_cotent)
    AutoFlowLayout afl_cotent;
    @BindView(R.id.iv_open_history)
    ImageView iv_open_history;
    @BindView(R.id.rv_ranking_info)
    RecyclerView rv_ranking_info;
    @BindView(R.id.fl_speech_search)
    FrameLayout fl_speech_search;
    @BindView(R.id.ll_search_find)
    LinearLayout ll_search_find;
    @BindView(R.id.afl_search_find)
    AutoFlowLayout afl_search_find;
    @BindView(R.id.iv_find_ref)
    ImageView iv_find_ref;
    @BindView(R.id.ll_history_content)
    LinearLayout ll_history_content;
    @BindView(R.id.expFind)
    ExposureLayout expFind;
    private BuryingPointCountUtils pointCountUtil;
    @BindView(R.id.et_search_input)
    public MyEditText et_search_input;
    /**
     * Quiet period in milliseconds for the text-change stream. A suggestion lookup starts only
     * after typing pauses this long.
     */
    private final int INTERVAL = 500;
    int openSoftKey = 1;
    SearchBrandAdapter mBrandAdapter;
    SearchCategoryAdapter mCategoryAdapter;
    SearchRecommendAdapter mRecommendAdapter;
    SearchGoodsAdapter mGoodsInforAdapter;
    SearchAssociativeAdapter mAssociativeAdapter;
    SearchLikeGoodsAdapter mLikeGoodsAdapter;
    EventBus mEventBus;
    Search2Presenter mPresenter;
    /**
     * Time of the last submit attempt. searchGoods skips any submit within 1000 ms of the previous
     * one and stores the new time even when it skips, so steady tapping keeps extending the
     * window. Example: taps at t, t+800 and t+1600 run only the first, because each gap is 800 ms
     * from the stored time.
     */
    long currentClickTime = 0;
    /**
     * True while results mode is shown (set by changeTop). associativeWordsOK reads it so that
     * late suggestion replies do not cover the result list.
     */
    boolean isSearch = false;

    /**
     * Codes 0 to 2 double as indexes into mSortText (all, sales, price) for highlighting.
     * SORT_PRICE_DESC is reached only by the price toggle inside sortAllClick, never passed in
     * directly.
     */
    final int SORT_ALL = 0;
    final int SORT_SALES = 1;
    final int SORT_PRICE_ASC = 2;
    final int SORT_PRICE_DESC = 3;
    /**
     * An empty string means no category filter. Ids are compared with equals, so these fields must
     * never be null.
     */
    public String categoryId = "";
    public String brandId = "";
    /**
     * Sort code sent to the presenter and attached to click events. sortAllClick is the only place
     * that changes it.
     */
    public int sortType;
    /**
     * Holds at most the 30 newest history rows, rebuilt by updateSearchData. History chip
     * positions and the discovery filter both read this list.
     */
    List<SearchHistory> mSearcDatas = new ArrayList();
    List<TextView> mSortText = new ArrayList<>();
    /**
     * When false, sold-out goods are excluded from the request. changeLookInStock flips it.
     */
    boolean showSoldOutGoods = true;
    /**
     * Page configuration delivered by the presenter. It stays null until searchPageBaseInfoBack
     * runs, and searchFind keeps the discovery block hidden while it is null.
     */
    SearchPageBaseBean mSearchPageBaseBean;

    /**
     * Message 2 is posted 5 s after listening starts and cancelled by the first non-blank
     * recognition result. If it fires, the popup shows the no-speech text, which speechError later
     * checks for.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                //未检测到语音
                if (mSpeckShowPop != null) {
                    mSpeckShowPop.setData("未检测到语音", 2);
                }
            }
        }
    };
    SpeckShowPop mSpeckShowPop;//语音识别
    /**
     * Message 1 dismisses the voice popup. speechStop sends it after 300 ms, and speechError sends
     * it at once or after 500 ms.
     */
    Handler speckHandle = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && mSpeckShowPop != null) {
                mSpeckShowPop.dismiss();
            }
        }
    };

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_page_bg);
        setContentView(R.layout.activity_search2);
        setStatusBarTextColor(true);
        setShownTitle("搜索");
        setBackIconVisibility(false);
        setTitleBackground(R.color.color_main);
        setTitleTextColor(R.color.white);
        ButterKnife.bind(this);
        setTitleBarIsShow(false);
        //语音识别
        mSpeckShowPop = new SpeckShowPop(this);
    }

    /**
     * Both LiveDataBus observers are tied to this activity's lifecycle. They push cart changes
     * into the result adapter, the like adapter and every child adapter of the ranking list. Only
     * the "addGoods_ok" path also refreshes the cart badge.
     */
    @Override
    protected void findId() {
        pointCountUtil = new BuryingPointCountUtils();
        pointCountUtil.recordViewShowCount(rv_goods_info);
        LiveDataBus.get()
                .with("addGoods_ok")
                .observe(this, goods -> {
                    CarUtils.changeAdapterData(mGoodsInforAdapter, goods);
                    CarUtils.changeAdapterData(mLikeGoodsAdapter, goods);
                    // The ranking adapter is installed only when the page config has rankShow ==
                    // 1, so this can be null and the loop is then skipped.
                    SearchRankAdapter rankAdapter = (SearchRankAdapter) rv_ranking_info.getAdapter();
                    if (rankAdapter != null) {
                        for (BaseQuickAdapter adapter : rankAdapter.mChildAdapter) {
                            CarUtils.changeAdapterData(adapter, goods);
                        }
                    }
                    setTabGoodsNumTag();
                });
        LiveDataBus.get()
                .with("addGoods_new_ok")
                .observe(this, list -> {
                    CarUtils.changeAdapterData(mGoodsInforAdapter, list);
                    CarUtils.changeAdapterData(mLikeGoodsAdapter, list);
                    SearchRankAdapter rankAdapter = (SearchRankAdapter) rv_ranking_info.getAdapter();
                    if (rankAdapter != null) {
                        for (BaseQuickAdapter adapter : rankAdapter.mChildAdapter) {
                            CarUtils.changeAdapterData(adapter, list);
                        }
                    }
                });
        car_num.setOnViewClick(() -> {
            //点击购物车按钮
            PageEventUtils.clickJumpPageEvent(null, 15003, 31003, null);
        });
        // Creates a fresh exposure id each time the discovery block starts being seen and stores
        // it on the layout. The end callback below can then close that same record.
        expFind.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(23016);
            expFind.setExposureId(exposureId);
            Map<String, Object> extra = new HashMap<>();
            extra.put("originType", originType);
            PageEventUtils.viewExposure(exposureId, 23016, 0, extra);
        });
        expFind.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(expFind.getExposureId());
        });
    }

    /**
     * Text changes are debounced by INTERVAL and then moved back to the main thread, because
     * RxJava's timed debounce emits on a background scheduler. A non-empty query asks the
     * presenter for suggestions. An empty query clears the suggestion list and brings back history
     * when any exists.
     */
    @Override
    protected void addOnListener() {
        RxTextView.textChangeEvents(et_search_input)
                .debounce(INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // Reads the field rather than the event payload, so it uses the text as it
                        // stands after the pause.
                        String search = et_search_input.getText().toString().trim();
                        if (!TextUtils.isEmpty(search)) {
                            mPresenter.associativeWords(search);
                        } else {
                            mPresenter.mAssociative.clear();
                            mAssociativeAdapter.notifyDataSetChanged();
                            rv_associative_words.setVisibility(View.GONE);
                            // History is revealed only when there are saved keywords. With an
                            // empty history the panel's visibility is left as it is.
                            if (mSearcDatas.size() > 0) {
                                ll_serch_histry.setVisibility(View.VISIBLE);
                                isShowHistoryContent();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Any editor action, including the keyboard's search or enter key, submits. Returning true
        // marks the action handled.
        et_search_input.setOnEditorActionListener((v, actionId, event) -> {
            searchGoods();
            return true;
        });
    }

    /**
     * With an empty field, the hint keyword from the intent is used unless it is blank or equals
     * the assistant placeholder. It is written into the field and searchGoods is called once more;
     * the field is then non-empty, so the recursion ends. Otherwise the keyword is saved, filters
     * and sort are reset, and page 1 is requested, subject to the 1000 ms throttle. The keyboard
     * is hidden in every non-empty case.
     */
    private void searchGoods() {
        String searchGoods = et_search_input.getText().toString().trim();
        if (TextUtils.isEmpty(searchGoods)) {
            // 输入为空时用提示词搜索
            if (hotSearchKey != null && !TextUtils.isEmpty(hotSearchKey.trim())
                    && !"AI辅助搜索商品".equals(hotSearchKey)) {
                et_search_input.setText(hotSearchKey);
                et_search_input.setSelection(hotSearchKey.length());
                searchGoods();
                return;
            }
            ToastUtils4.showToast("请输入搜索词");
            return;
        }
        long cur_time = System.currentTimeMillis();
        // Throttle check against the previous attempt. Example: a second tap 600 ms after the
        // first skips saving and reloading, but still hides the keyboard and records the new time.
        if (cur_time - currentClickTime > 1000) {
            seveToLocation(searchGoods);
            brandId = "";
            categoryId = "";
            rv_associative_words.setVisibility(View.GONE);
            // Resets to the combined sort. Because 0 is not the price code, sortType becomes 0 and
            // both price arrows turn grey.
            sortAllClick(0);
            changePageInfo();
        }
        currentClickTime = cur_time;
        KeyboardUtils.hideSoftInput(et_search_input);
    }

    /**
     * Logs a search click with the current input text as keywords. associatewords is added only
     * when a suggestion word is given. type and originid come from the caller, for example 3 for
     * history chip taps.
     */
    private void bury23001(int type, int originid, String keywordnew) {
        String search = et_search_input.getText().toString().trim();
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("originType", originType);
        extra.put("keywords", search);
        if (!TextUtils.isEmpty(keywordnew)) {
            extra.put("associatewords", keywordnew);
        }
        extra.put("type", type);
        PageEventUtils.clickJumpPageEvent(null, 23001, originid, extra);
    }

    /**
     * 保存搜索词
     */
    private void seveToLocation(String searchGoods) {
        SearchHistory searchHistory = LiteDBManager.getInstance().getKeyByBean(searchGoods);
        SearchHistory history = new SearchHistory();
        history.keyword = searchGoods;
        history.timeTemp = System.currentTimeMillis();
        if (searchHistory == null) {
            LiteDBManager.getInstance().insert(history);
        } else {
            LiteDBManager.getInstance().update(history);
        }
        updateSearchData();
    }

    /**
     * 处理本地数据
     */
    private void updateSearchData() {
        mSearcDatas.clear();
        QueryBuilder queryBuilder = QueryBuilder.create(SearchHistory.class);
        queryBuilder.appendOrderDescBy("timeTemp");
        queryBuilder.limit("30");
        List<SearchHistory> temps = LiteDBManager.getInstance().getQueryAll(queryBuilder);
        if (temps != null) {
            mSearcDatas.addAll(temps);
        }
        afl_cotent.setAdapter(new FlowAdapter(mSearcDatas) {
            @Override
            public View getView(int position) {
                TextView tv =
                        (TextView) mLayoutInflater.inflate(R.layout.item_search_history, afl_cotent, false);
                tv.setText(mSearcDatas.get(position).keyword);
                return tv;
            }
        });
        afl_cotent.setOnViewListener(() -> {
            Log.i("tag", "currentCount:" + afl_cotent.getCurrentCount());
            if (afl_cotent.getCurrentCount() > 1) {
                iv_open_history.setVisibility(View.VISIBLE);
                afl_cotent.post(() -> {
                    afl_cotent.removeListener();
                    afl_cotent.setMaxLines(2);
                });
            }
        });
        searchFindIndex = 0;
        searchFind();
    }

    /**
     * Shows more of the history by raising the line limit to 4 and hiding the expand arrow. The
     * change is posted so it applies after the current layout pass.
     */
    private void openHistory() {
        iv_open_history.setVisibility(View.GONE);
        afl_cotent.post(() -> {
            afl_cotent.setMaxLines(4);
        });
    }

    /**
     * true selects results mode: back arrow, cart button, white header and status bar, scan button
     * hidden. false selects history mode: cancel button and scan shown, and results, suggestions
     * and the empty-key text hidden in favour of the history panel. Both modes hide the like list.
     */
    private void changeTop(boolean isSearch) {
        this.isSearch = isSearch;
        refresh_like.setVisibility(View.GONE);
        if (isSearch) {
            iv_search_back.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
            rl_car.setVisibility(View.VISIBLE);
            ll_search_content.setBackgroundColor(Color.TRANSPARENT);
            et_search_input.setBackgroundResource(R.drawable.shape_search_bg);
            iv_scan.setVisibility(View.GONE);
            ll_search_content_parent.setBackgroundColor(getResources().getColor(
                    R.color.white));
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        } else {
            iv_search_back.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
            rl_car.setVisibility(View.GONE);
            ll_serch_goods.setVisibility(View.GONE);
            rv_associative_words.setVisibility(View.GONE);
            tv_empty_search_key.setVisibility(View.GONE);
            ll_serch_histry.setVisibility(View.VISIBLE);
            isShowHistoryContent();
            ll_search_content.setBackgroundResource(R.drawable.shape_circle_white6);
            et_search_input.setBackgroundColor(getResources().getColor(R.color.white));
            iv_scan.setVisibility(View.VISIBLE);
            ll_search_content_parent.setBackgroundColor(getResources().getColor(
                    R.color.color_page_bg));
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_page_bg));
        }
    }

    /**
     * Shared reload used after any filter or sort change. It resets to page 1 before
     * getSearchData, so the first-page handling there and in showSearchGoodsList applies.
     */
    private void changePageInfo() {
        mPresenter.pageNum = 1;
        showDialog();
        EditTextSoftKeyUtil.closeSoftKey(et_search_input);
        getSearchData();
        ll_serch_histry.setVisibility(View.GONE);
    }

    /**
     * Sort taps call sortAllClick before changePageInfo so that the request carries the new
     * sortType. tv_cancel logs a click and then submits, so it acts as the search button. The
     * drawer's ok button only closes the drawer, because each brand or category tap has already
     * reloaded.
     */
    @OnClick({R.id.et_search_input, R.id.tv_sort_all, R.id.ll_sales_volume, R.id.ll_price, R.id
            .ll_category, R.id.tv_reset, R.id.tv_ok, R.id.rl_car, R.id.ll_brand, R.id.iv_search_back, R.id.tv_cancel, R.id.iv_scan,
            R.id.iv_clear_history, R.id.tv_loo_in_stock, R.id.iv_open_history, R.id.iv_find_ref, R.id.ll_speech_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_history:
                openHistory();
                break;
            case R.id.rl_car:
                startActivity(new Intent(this, PurchaseCarActivity.class));
                break;
            case R.id.ll_brand:
                brandChange();
                break;
            case R.id.tv_sort_all:
                sortAllClick(SORT_ALL);
                changePageInfo();
                bury23003(SORT_ALL);
                break;
            case R.id.ll_sales_volume:
                sortAllClick(SORT_SALES);
                changePageInfo();
                bury23003(SORT_SALES);
                break;
            case R.id.ll_price:
                sortAllClick(SORT_PRICE_ASC);
                changePageInfo();
                bury23003(SORT_PRICE_ASC);
                break;
            case R.id.tv_reset:
                resetSel();
                break;
            case R.id.tv_ok:
                dr_view.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_category:
                categoryChange();
                break;
            case R.id.et_search_input:
                etSearchClick();
                break;
            case R.id.iv_search_back:
                back();
                break;
            case R.id.tv_cancel:
                //取消
                bury23001(1, 0, "");
                searchGoods();
                break;
            case R.id.iv_scan:
                jumpToScanBuy();
                break;
            case R.id.iv_clear_history:
                cleanHistory();
                break;
            case R.id.tv_loo_in_stock:
                changeLookInStock();
                break;
            case R.id.iv_find_ref:
                searchFind();
                break;
            case R.id.ll_speech_search: {
                speechSearchStart();
            }
            break;
        }
    }

    /**
     * Toggles whether sold-out goods are included and reloads. pageNum is reset, so the reload
     * starts from page 1.
     */
    private void changeLookInStock() {
        mPresenter.pageNum = 1;
        showDialog();
        showSoldOutGoods = !showSoldOutGoods;
        // Blue is the same highlight colour sortAllClick uses, so the toggle looks selected while
        // sold-out goods are hidden.
        if (showSoldOutGoods) {
            tv_loo_in_stock.setTextColor(0xff252525);
        } else {
            tv_loo_in_stock.setTextColor(0xff4E8DFF);
        }
        getSearchData();
    }

    /**
     * Without RECORD_AUDIO, an explanation popup is shown first. Agreeing starts the system
     * permission request: a grant starts listening, a denial shows a toast. Disagreeing does
     * nothing. If the permission is already held, listening starts at once.
     */
    private void speechSearchStart() {
        if (!PermissionUtils.havePermission("android.permission.RECORD_AUDIO")) {
            HideMsgInfoPop pop = new HideMsgInfoPop(this);
            pop.setTitle("授权说明");
            pop.setContent("在您开启麦克风权限后,您授权我们访问您麦克风,以便于使用麦克风来录音识别语音信息快速的搜索商品。确认继续？");
            pop.setDisagreeStyle("取消", 0);
            pop.setAgreeStyle("继续", 0);
            pop.show(iv_scan);
            pop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(Search2Activity.this);
                    rxPermissions.request("android.permission.RECORD_AUDIO")
                            .subscribe(granted -> {
                                if (granted) {
                                    speechSearch();
                                } else {
                                    toast("请同意录音权限");
                                }
                            });
                }

                @Override
                public void onDisagree() {

                }
            });
        } else {
            speechSearch();
        }
    }

    /**
     * The extras read in processData: eventType and originType default to -1 when absent.
     * originType is attached to most logged events, and eventType only gates one extra sort event
     * after a suggestion tap.
     */
    private int eventType;
    int originType;
    /**
     * Shown as the input hint, and used as the query when the user submits an empty field.
     */
    String hotSearchKey;
    /**
     * When true, processData submits immediately. With the field just cleared, that search runs on
     * hotSearchKey.
     */
    boolean isSearchHotKey;

    /**
     * Returns early while the popup is showing, so a second tap cannot start another session.
     * Otherwise it arms the 5 s no-speech timeout, shows the popup, creates the engine instance
     * once, and then creates, configures and initialises a new engine handle on each call.
     * Listener callbacks hand all UI work to the main thread, through runOnUiThread or the
     * handlers.
     */
    private void speechSearch() {
        if (mSpeckShowPop.isShow()) {
            return;
        }
        // Removing before re-posting leaves only one pending timeout.
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 5000);
        EditTextSoftKeyUtil.closeSoftKey(et_search_input);
        mSpeckShowPop.setData("请说，我在聆听…", 0);
        // The popup callback sends directive 2001 to whatever handle engineHandler holds at the
        // moment it fires.
        mSpeckShowPop.setOnPopListener(() -> {
            engine.sendDirective(engineHandler, 2001, "");
        });
        mSpeckShowPop.show(et_search_input);
        /**
         * Engine Generate
         */
        if (engine == null) {
            SpeechEngineGenerator.PrepareEnvironment(getApplicationContext(), getApplication());
            engine = SpeechEngineGenerator.getInstance();
        }
        /**
         * Engine CreateEngine
         */
        engineHandler = engine.createEngine();

        /**
         * Engine SetOptions
         */
        engine.setOptionString(engineHandler, "engine_name", "asr");
        engine.setOptionString(engineHandler, "log_level", "WARN");
        engine.setOptionString(
                engineHandler, "appid", "YOUR_APP_ID");
        engine.setOptionString(
                engineHandler, "token", "Bearer;YOUR_ACCESS_TOKEN");
        engine.setOptionString(engineHandler, "asr_address", "wss://openspeech.bytedance.com");
        engine.setOptionString(engineHandler, "asr_uri", "/api/v2/asr");
        engine.setOptionString(engineHandler, "asr_cluster", "volcengine_input_common");
        engine.setOptionString(engineHandler, "uid", "YOUR_UID");
        engine.setOptionString(
                engineHandler,
                "recorder_data_source_type",
                "Recorder");
        // With auto stop enabled, the engine ends the session itself. Its stop callback (type
        // 1002) then dismisses the popup.
        engine.setOptionBoolean(engineHandler, "asr_auto_stop", true);
        // A non-zero init code is only logged. The listener and directives below are still issued.
        int ret = engine.initEngine(engineHandler);
        if (ret != 0) {
            Log.e("tag", "Init Engine Faile: " + ret);
        }
        // Callback types are routed as follows: 1001 start, 1002 stop, 1003 error, 1201 partial
        // result, 1204 final result. Types 2000 and 1600 are only logged. The payload bytes are
        // decoded with the platform default charset.
        engine.setListener(
                (type, data, len) -> {
                    Log.i("backData", "=====:" + type + ",===:" + new String(data) + ",==:" + len);
                    String value = new String(data);
                    switch (type) {
                        case 2000:
                            Log.i("tag", "engine log: " + value);
                            break;
                        case 1600:
                            Log.i("tag", "volume level: " + value);
                            break;
                        case 1002:
                            speechStop(value);
                            break;
                        case 1003:
                            speechError(value);
                            break;
                        case 1001:
                            speechStart(value);
                            break;
                        case 1201:
                            // 中间识别结果
                            speechAsrResult(value, false);
                            break;
                        case 1204:
                            // 最终识别结果
                            speechAsrResult(value, true);
                            break;
                        default:
                            break;
                    }
                });
        // Directive 2001 and then 1000 are sent to the new handle, in that order, to begin the
        // session.
        engine.sendDirective(engineHandler, 2001, "");
        engine.sendDirective(engineHandler, 1000, "");
    }

    /**
     * Handle returned by createEngine for the current session. It is set to -1 once onDestroy has
     * destroyed it.
     */
    long engineHandler;
    SpeechEngine engine;

    /**
     * Unregisters from EventBus, since processData registered this activity, and releases the
     * engine handle. Nulling engine means a later speechSearch would build a new instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(openSoftKey);
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (engine != null) {
            engine.destroyEngine(engineHandler);
            engineHandler = -1;
            engine = null;
        }
    }

    /**
     * Parses the payload into SpeckBean on the main thread and uses the first result's text. Any
     * non-blank text cancels the no-speech timeout and is mirrored into the input and popup, so
     * partial results update live. A final result also submits through searchGoods and logs a
     * voice-search exposure with the recognised keyword.
     */
    private void speechAsrResult(String result, boolean isfinish) {
        Log.i("tag", isfinish + "进入speechAsrResult");
        runOnUiThread(() -> {
            SpeckBean mSpeckBean = JSON.parseObject(result, SpeckBean.class);
            if (mSpeckBean != null && mSpeckBean.result != null && mSpeckBean.result.size() > 0) {
                mHandler.removeMessages(2);
                String s = mSpeckBean.result.get(0).text.trim();
                if (s != null && s.length() != 0) {
                    et_search_input.setText(s);
                    et_search_input.setSelection(s.length());
                    mSpeckShowPop.setData(s, 1);
                    if (isfinish) {
                        searchGoods();
                        HashMap<String, Object> extra = new HashMap<>();
                        extra.put("originType", originType);
                        extra.put("keywords", s);
                        //语音搜索
                        PageEventUtils.viewExposure(23015, 0, extra);
                    }
                }
            }
        });
        Log.i("tag", isfinish + "speechAsrResult " + result);
    }

    /**
     * If the timeout already put the no-speech text in the popup, it switches to a closing notice
     * and dismisses after 500 ms. Any other error dismisses the popup at once.
     */
    private void speechError(String value) {
        runOnUiThread(() -> {
            if ("未检测到语音".equals(mSpeckShowPop.getTxt())) {
                mSpeckShowPop.setData("未检测到语音,即将关闭", 2);
                speckHandle.sendEmptyMessageDelayed(1, 500);
            } else {
                speckHandle.sendEmptyMessage(1);
            }
        });
        Log.i("tag", "speechError " + value);
    }

    public void speechStart(String value) {
        Log.i("tag", "speechStart " + value);
    }

    /**
     * Dismissal is delayed 300 ms so the last recognised text stays visible briefly.
     */
    public void speechStop(String value) {
        speckHandle.sendEmptyMessageDelayed(1, 300);
        Log.i("tag", "speechStop " + value);
    }

    /**
     * Logs a sort click with the tapped code. A price tap always logs 2, even when sortAllClick
     * has flipped the order to descending.
     */
    private void bury23003(int i) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("sortType", i);
        //点击排序
        PageEventUtils.clickJumpPageEvent(null, 23003, 31003, extra);
    }

    /**
     * Follows the same pattern as speechSearchStart for CAMERA: explanation popup, then a system
     * request, then opening ScanBuyActivity and logging the scan entry. Denial shows a toast;
     * disagreeing does nothing.
     */
    private void jumpToScanBuy() {
        if (!PermissionUtils.havePermission("android.permission.CAMERA")) {
            HideMsgInfoPop pop = new HideMsgInfoPop(this);
                pop.setTitle("授权说明");
                pop.setContent("在您开启相机/摄像头权限后，您启用的拍照功能使得我们因此授权访问您的相机/摄像头，以便您通过相机/摄像头扫描识别商品信息、快速选购商品。确认继续？");
                pop.setDisagreeStyle("取消", 0);
                pop.setAgreeStyle("继续", 0);
                pop.show(iv_scan);
                pop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                    @Override
                    public void onAgree() {
                        RxPermissions rxPermissions = new RxPermissions(Search2Activity.this);
                        rxPermissions.request("android.permission.CAMERA")
                                .subscribe(granted -> {
                                    if (granted) {
                                        startActivity(new Intent(Search2Activity.this, ScanBuyActivity.class));
                                        bury23001();
                                    } else {
                                        ToastUtils4.showToast("请打开对应权限");
                                    }
                                });
                    }

                    @Override
                    public void onDisagree() {

                    }
                });
        } else {
            startActivity(new Intent(this, ScanBuyActivity.class));
            bury23001();
        }
    }

    /**
     * Overload with no parameters that logs the scan-entry click with type 1. Unlike the
     * three-argument version, it does not read the input.
     */
    private void bury23001() {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("type", 1);
        PageEventUtils.clickJumpPageEvent(null, 23011, 16023, extra);
    }

    /**
     * If suggestions or history are covering a result list that has items, back returns to those
     * results and closes the keyboard. In every other case the activity finishes.
     */
    private void back() {
        if (rv_associative_words.getVisibility() == View.VISIBLE || ll_serch_histry.getVisibility() == View.VISIBLE) {
            if (mPresenter.mGoodsLists.size() > 0) {
                rv_associative_words.setVisibility(View.GONE);
                ll_serch_histry.setVisibility(View.GONE);
                ll_serch_goods.setVisibility(View.VISIBLE);
                EditTextSoftKeyUtil.closeSoftKey(et_search_input);
                return;
            }
        }
        finish();
    }

    /**
     * Tapping the input switches to history mode and clears the like list. Cached suggestions
     * reappear only when there are some and the field is not blank. The voice button is shown
     * again here; getSearchData hides it.
     */
    private void etSearchClick() {
        changeTop(false);
        ll_serch_goods.setVisibility(View.GONE);
        closeLikeView();
        String search = et_search_input.getText().toString().trim();
        if (mPresenter.mAssociative.size() > 0 && !TextUtils.isEmpty(search)) {
            rv_associative_words.setVisibility(View.VISIBLE);
        } else {
            rv_associative_words.setVisibility(View.GONE);
        }
        tv_empty_search_key.setVisibility(View.GONE);
        ll_serch_histry.setVisibility(View.VISIBLE);
        isShowHistoryContent();
        fl_speech_search.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored once the activity is destroyed. The stored config drives searchFind. When rankShow
     * == 1, a new horizontal ranking adapter replaces any previous one, and findId's cart
     * observers then reach its child adapters.
     */
    @Override
    public void searchPageBaseInfoBack(SearchPageBaseBean mSearchPageBaseBean) {
        if (isDestroy()) {
            return;
        }
        this.mSearchPageBaseBean = mSearchPageBaseBean;
        searchFind();
        if (mSearchPageBaseBean.rankShow == 1) {
            rv_ranking_info.setVisibility(View.VISIBLE);
            rv_ranking_info.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            SearchRankAdapter adapter = new SearchRankAdapter(mSearchPageBaseBean.rankList, originType);
            rv_ranking_info.setAdapter(adapter);
        } else {
            rv_ranking_info.setVisibility(View.GONE);
        }
    }

    /**
     * The page of discovery words currently on screen. The discovery click handler indexes into
     * it, so it must match the adapter that was last set.
     */
    List<SearchPageBaseBean.WordsListDTO> wordsListDTOS;
    /**
     * Index of the page searchFind will show next. It wraps back to 0 after the last page.
     */
    int searchFindIndex = 0;
    /**
     * Words per discovery page. It takes searchFindNum from the config, or 10 when that is zero or
     * negative.
     */
    int searchPageSize = 10;

    /**
     * Shows the block only when the config has searchFindShow == 1, and drops words that already
     * appear in history. Each call shows the next page, so the refresh arrow simply calls it
     * again. Example: 23 words with page size 10 give 3 pages; successive calls show 0–9, 10–19,
     * 20–22, then 0–9 again. Each chip logs an exposure event when its view is built.
     */
    private void searchFind() {
        if (mSearchPageBaseBean != null && mSearchPageBaseBean.searchFindShow == 1) {
            ll_search_find.setVisibility(View.VISIBLE);
            if (mSearchPageBaseBean.searchFindNum <= 0) {
                searchPageSize = 10;
            } else {
                searchPageSize = mSearchPageBaseBean.searchFindNum;
            }
        } else {
            ll_search_find.setVisibility(View.GONE);
        }
        if (ll_search_find.getVisibility() == View.VISIBLE && mSearchPageBaseBean != null) {
            List<SearchPageBaseBean.WordsListDTO> temp = new ArrayList<>();
            for (SearchPageBaseBean.WordsListDTO dto : mSearchPageBaseBean.wordsList) {
                boolean has = false;
                for (SearchHistory history : mSearcDatas) {
                    if (history.keyword.equals(dto.words)) {
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    temp.add(dto);
                }
            }
            // Ceiling division: 23 words with size 10 gives 2 + 1 = 3 pages, while 20 words gives
            // exactly 2.
            int count = temp.size() % searchPageSize == 0 ? temp.size() / searchPageSize : temp.size() / searchPageSize + 1;
            int startIndex = searchFindIndex * searchPageSize;
            // Clamps the page end to the list size, so the last page can be short. For example,
            // page 2 of 23 words ends at 23.
            int endIndex = startIndex + searchPageSize <= temp.size() ? startIndex + searchPageSize : temp.size();
            if (count > 1) {
                iv_find_ref.setVisibility(View.VISIBLE);
            } else {
                iv_find_ref.setVisibility(View.GONE);
            }

            // A view onto the local filtered list, which is not changed after this, so the page
            // stays stable until the next call.
            wordsListDTOS = temp.subList(startIndex, endIndex);
            afl_search_find.setAdapter(new FlowAdapter(wordsListDTOS) {
                @Override
                public View getView(int position) {
                    TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_search_history, afl_cotent, false);
                    tv.setText(wordsListDTOS.get(position).words);
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("originType", originType);
                    extra.put("keywords", wordsListDTOS.get(position).words);
                    PageEventUtils.viewExposure(23017, 0, extra);
                    return tv;
                }
            });
            searchFindIndex++;
            // After the last page the index goes back to 0. With one page or none, count - 1 is at
            // most 0, so it always resets.
            if (searchFindIndex > count - 1) {
                searchFindIndex = 0;
            }
            // Hides the whole block when the filtered page is empty, for example when every word
            // is already in history.
            if (wordsListDTOS == null || wordsListDTOS.size() == 0) {
                ll_search_find.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the like list and clears the presenter's list that the like adapter wraps, so the
     * adapter shows nothing.
     */
    private void closeLikeView() {
        refresh_like.setVisibility(View.GONE);
        mPresenter.mLikeGoodsLists.clear();
        mLikeGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Clears both filters and the sort, then reloads page 1.
     */
    private void resetSel() {
        brandId = "";
        categoryId = "";
        sortAllClick(SORT_ALL);
        changePageInfo();
    }

    /**
     * Flips the adapter's isOpen flag, redraws the grid and turns the arrow up while it is open.
     * No reload happens.
     */
    private void categoryChange() {
        mCategoryAdapter.isOpen = !mCategoryAdapter.isOpen;
        mCategoryAdapter.notifyDataSetChanged();
        if (!mCategoryAdapter.isOpen) {
            iv_category.setImageResource(R.drawable.ic_arrow_black_down);
        } else {
            iv_category.setImageResource(R.drawable.ic_arrow_black_up);
        }
    }

    private void brandChange() {
        mBrandAdapter.isOpen = !mBrandAdapter.isOpen;
        mBrandAdapter.notifyDataSetChanged();
        if (!mBrandAdapter.isOpen) {
            iv_brand.setImageResource(R.drawable.ic_arrow_black_down);
        } else {
            iv_brand.setImageResource(R.drawable.ic_arrow_black_up);
        }

    }

    /**
     * Highlights the sort text whose index equals newSortType and sets the sales arrow. A price
     * tap toggles: if sortType is already price-ascending it becomes descending, otherwise
     * ascending. Example: from 0, the first price tap gives 2, the second 3, and the third 2
     * again, because 3 is not the ascending code. Any other code is stored as given and greys both
     * price arrows.
     */
    private void sortAllClick(int newSortType) {
        for (int i = 0; i < mSortText.size(); i++) {
            TextView textView = mSortText.get(i);
            if (newSortType == i) {
                textView.setTextColor(0xff4E8DFF);
            } else {
                textView.setTextColor(0xff252525);
            }
        }
        if (newSortType == SORT_SALES) {
            iv_sales_volume_desc.setImageResource(R.drawable.ic_desc_sel);
        } else {
            iv_sales_volume_desc.setImageResource(R.drawable.ic_desc);
        }
        if (newSortType == SORT_PRICE_ASC) {
            if (sortType == SORT_PRICE_ASC) {
                sortType = SORT_PRICE_DESC;
                iv_price_asc.setImageResource(R.drawable.ic_asc);
                iv_price_desc.setImageResource(R.drawable.ic_desc_sel);
            } else {
                sortType = SORT_PRICE_ASC;
                iv_price_asc.setImageResource(R.drawable.ic_asc_sel);
                iv_price_desc.setImageResource(R.drawable.ic_desc);
            }
        } else {
            sortType = newSortType;
            iv_price_asc.setImageResource(R.drawable.ic_asc);
            iv_price_desc.setImageResource(R.drawable.ic_desc);
        }
    }

    /**
     * Does nothing when history is empty. On confirmation it deletes every history row and
     * rebuilds the history panel.
     */
    private void cleanHistory() {
        if (mSearcDatas.size() == 0) {
            return;
        }
        new CommonDialog(this)
                .builder()
                .setMsg("确定删除所有历史记录吗？")
                .setPositiveButton(
                        "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LiteDBManager.getInstance().deleteAll(SearchHistory.class);
                                getHistoryDatas();
                            }
                        })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Reads the intent extras and creates the presenter, then requests the page config. The
     * presenter must exist before the init methods, because each adapter wraps one of its lists.
     * The drawer is locked closed, so it opens only through openDrawer from a recommend chip.
     * Registration with EventBus is undone in onDestroy.
     */
    @Override
    protected void processData() {
        pointCountUtil = new BuryingPointCountUtils();
        eventType = getIntent().getIntExtra("eventType", -1);
        originType = getIntent().getIntExtra("originType", -1);
        hotSearchKey = getIntent().getStringExtra("hotSearchKey");
        isSearchHotKey = getIntent().getBooleanExtra("isSearchHotKey", false);

        mLayoutInflater = LayoutInflater.from(this);
        mPresenter = new Search2Presenter(this);
        mPresenter.searchPageBaseInfo();
        // The field is cleared before the hot-key check below, so that submit falls back to
        // hotSearchKey.
        et_search_input.setText("");
        if (!TextUtils.isEmpty(hotSearchKey)) {
            et_search_input.setHint(hotSearchKey);
        }
        dr_view.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setTabGoodsNumTag();
        initHistory();
        initGoodsInfo();
        initRecommend();
        initRight();
        initAssociative();
        initLikeView();
        iv_scan.setVisibility(View.VISIBLE);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);

        if (isSearchHotKey) {
            searchGoods();
        }
    }

    /**
     * Logs an add-to-cart event with the goods' id, count, type and prices. It links to the goods'
     * existing bury record when there is one, and passes a null key otherwise.
     */
    private void addBurying(NewGoodsList goods) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("goodsId", goods.goodsId);
        extra.put("goodsCount", goods.carCount);
        extra.put("preGoods", goods.preGoods);
        extra.put("type", goods.goodsType);
        extra.put("crossOutPrice", goods.crossOutPrice);
        extra.put("sellPrice", goods.sellPrice);
        BuryingEntity goodsBuryBase = PageEventUtils.getCurrentGoodsBury(goods.goodsId, goods.refId);
        PageEventUtils.specialEvent(9004, goodsBuryBase == null ? null : goodsBuryBase.getPrimaryKey(), extra);
    }


    /**
     * Three-column grid of liked goods below empty results. In origin-shop mode, adding goes
     * straight through CarUtils.addOriginShop; otherwise BuyGoodsPop collects the choice and its
     * callback adds. Pull to refresh resets likePageNo to 1, and load more increments it, before
     * fetching.
     */
    private void initLikeView() {
        mLikeGoodsAdapter = new SearchLikeGoodsAdapter(mPresenter.mLikeGoodsLists);
        iv_like_goods.setLayoutManager(new GridLayoutManager(this, 3));
        iv_like_goods.setAdapter(mLikeGoodsAdapter);
        iv_like_goods.setNestedScrollingEnabled(false);
        mLikeGoodsAdapter.setOnLikeClickListener(new SearchLikeGoodsAdapter.OnLikeClickListener() {
            @Override
            public void addGoodsToCar(NewGoodsList mNewGoodsList) {
                if (GlobalUtils.isOriginShop()) {
                    mPresenter.addGoodsToCar(CarUtils.addOriginShop(mNewGoodsList));
                } else {
                    BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(mNewGoodsList);
                    buyGoodsPop.setOnBuyGoodsClickListener(newGoodsList -> mPresenter.addGoodsToCar(newGoodsList));
                    buyGoodsPop.show(getSupportFragmentManager(), "like_goods");
                }
            }
        });

        mLikeGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewGoodsList mNewGoodsList = mPresenter.mLikeGoodsLists.get(position);
            Intent intent = new Intent(Search2Activity.this, GoodsDetailActivity.class);
            intent.putExtra("intentSource", "");
            intent.putExtra("goodsId", String.valueOf(mNewGoodsList.goodsId));
            startActivity(intent);
        });

        refresh_like.setRefreshHeader(new PinPianYiView(this));
        refresh_like.setReboundDuration(800);
        refresh_like.setHeaderHeight(60f);
        refresh_like.setBackgroundColor(getResources().getColor(R.color.color_f5));
        refresh_like.setFooterHeight(40);
        refresh_like.setEnableOverScrollBounce(false);
        refresh_like.setEnableLoadMore(true);
        refresh_like.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.likePageNo = 1;
                mPresenter.getLikeData();
            }
        });
        refresh_like.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.likePageNo++;
                mPresenter.getLikeData();
            }
        });
    }

    /**
     * Shows the like list and hides suggestions so they do not cover it.
     */
    @Override
    public void respondLikeData() {
        refresh_like.setVisibility(View.VISIBLE);
        rv_associative_words.setVisibility(View.GONE);
        mLikeGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter receives the input field and originType. A suggestion with a jumpUrl logs the
     * click, with the exposure id when one is found, and then routes to that URL 50 ms later. A
     * plain suggestion becomes the query: filters reset, page 1 loads, and both the typed text and
     * the suggestion are saved to history.
     */
    private void initAssociative() {
        mAssociativeAdapter = new SearchAssociativeAdapter(mPresenter.mAssociative);
        mAssociativeAdapter.search = et_search_input;
        mAssociativeAdapter.originType = originType;
        rv_associative_words.setLayoutManager(new LinearLayoutManager(this));
        rv_associative_words.setAdapter(mAssociativeAdapter);
        mAssociativeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssociativeWordsBean wordsBean =
                        mPresenter.mAssociative.get(position);
                String name = wordsBean.copy;
                if (!TextUtils.isEmpty(wordsBean.jumpUrl)) {
                    HashMap<String, Object> extra = new HashMap<>();
                    extra.put("originType", originType);
                    extra.put("keywords", et_search_input.getText().toString().trim());
                    extra.put("associatewords", name);
                    extra.put("type", 2);
                    String exposureId = resolveExposureId(view);
                    if (!TextUtils.isEmpty(exposureId)) {
                        PageEventUtils.clickJumpPageEvent(23001, 23014, exposureId, extra);
                    } else {
                        PageEventUtils.clickJumpPageEvent(null, 23001, 23014, extra);
                    }
                    new Handler().postDelayed(() -> {
                        PushRoute.jumpToOther(Search2Activity.this, wordsBean.jumpUrl.trim(), "");
                    }, 50);
                } else {
                    // Read before setText replaces it, so the typed prefix is captured. It is
                    // saved before the suggestion, which therefore ends up newest in history.
                    String search = et_search_input.getText().toString().trim();
                    bury23001(2, 23014, name);
                    et_search_input.setText(name);
                    et_search_input.setSelection(name.length());
                    rv_associative_words.setVisibility(View.GONE);
                    brandId = "";
                    categoryId = "";
                    sortAllClick(SORT_ALL);
                    changePageInfo();
                    seveToLocation(search);
                    seveToLocation(name);
                    // The extra sort event is logged only when the intent supplied eventType.
                    if (eventType != -1) {
                        HashMap<String, Object> extra = new HashMap<>();
                        extra.put("sortType", sortType);
                        //点击综合排序
                        PageEventUtils.clickJumpPageEvent(null, 23003, 31003, extra);
                    }
                }

            }
        });
        // Touching the suggestion list hides the keyboard. Returning false lets the list still
        // scroll and handle taps.
        rv_associative_words.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(et_search_input);
                return false;
            }
        });
    }

    /**
     * Brand and category grids in the filter drawer. Tapping the selected item clears that filter;
     * tapping another selects it. Either way page 1 reloads. Brand ids are numbers, so they are
     * turned into strings before comparison and storage.
     */
    private void initRight() {
        rv_brand_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_brand_list.setNestedScrollingEnabled(false);
        mBrandAdapter = new SearchBrandAdapter(mPresenter.mBrandLists);
        rv_brand_list.setAdapter(mBrandAdapter);
        mBrandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandList brandList = mPresenter.mBrandLists.get(position);
                if (brandId.equals("" + brandList.brandId)) {
                    brandId = "";
                } else {
                    brandId = "" + brandList.brandId;
                }

                changePageInfo();
                HashMap<String, Object> extra = new HashMap<>();
                extra.put("type", "brand");
                extra.put("id", brandList.brandId);
                extra.put("name", brandList.brandName);
                //点击筛选面板品牌
                PageEventUtils.clickJumpPageEvent(null, 23006, 31003, extra);
            }
        });
        rv_category_list.setLayoutManager(new GridLayoutManager(this, 3));
        mCategoryAdapter = new SearchCategoryAdapter(mPresenter.mCategoryLists);
        rv_category_list.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryList categoryList = mPresenter.mCategoryLists.get(position);
                if (categoryId.equals(categoryList.categoryId)) {
                    categoryId = "";
                } else {
                    categoryId = categoryList.categoryId;
                }
                changePageInfo();
            }
        });
    }


    /**
     * Four-column chips above the results. A chip with an empty id opens the filter drawer. A chip
     * of type "1" toggles the category filter and any other type toggles the brand filter, each
     * followed by a reload.
     */
    private void initRecommend() {
        rv_goods_category.setLayoutManager(new GridLayoutManager(this, 4));
        rv_goods_category.setNestedScrollingEnabled(false);
        mRecommendAdapter = new SearchRecommendAdapter(mPresenter.mRecommendBeans);
        rv_goods_category.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SerachRecommendBean recommendBean =
                        mPresenter.mRecommendBeans.get(position);
                if (TextUtils.isEmpty(recommendBean.id)) {
                    dr_view.openDrawer(Gravity.RIGHT);
                } else {
                    if ("1".equals(recommendBean.type)) {
                        if (categoryId.equals(recommendBean.id)) {
                            categoryId = "";
                        } else {
                            categoryId = recommendBean.id;
                        }
                    } else {
                        if (brandId.equals(recommendBean.id)) {
                            brandId = "";
                        } else {
                            brandId = recommendBean.id;
                        }
                    }
                    changePageInfo();
                }
            }
        });
    }


    /**
     * mSortText is filled in this order so that its indexes match the sort codes. The preloading
     * scroll callback and load more both increment pageNum before fetching. Taps on the add,
     * remove and remind buttons go to the presenter; a row tap opens goods detail and logs a click
     * tied to the row's exposure id.
     */
    private void initGoodsInfo() {
        mSortText.add(tv_sort_all);
        mSortText.add(tv_sales_volume);
        mSortText.add(tv_price);
        mGoodsInforAdapter = new SearchGoodsAdapter(mPresenter.mGoodsLists);
        rv_goods_info.setLayoutManager(new LinearLayoutManager(this));
        rv_goods_info.setAdapter(mGoodsInforAdapter);
        rv_goods_info.setOnScrollLoadListener(() -> {
            mPresenter.pageNum++;
            getSearchData();
        });

        mGoodsInforAdapter.setOnSearchGoodsClickListener(new SearchGoodsAdapter.OnSearchGoodsClickListener() {
            @Override
            public void addToCar(NewGoodsList goodsList) {
                // In origin-shop mode the goods are added directly and the add event is logged
                // here. In the popup path the presenter is called from the popup's callback
                // instead.
                if (GlobalUtils.isOriginShop()) {
                    mPresenter.addGoodsToCar(
                            CarUtils.addOriginShop(goodsList));
                    addBurying(goodsList);
                } else {
                    BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(goodsList);
                    buyGoodsPop.setOnBuyGoodsClickListener(newGoodsList -> mPresenter.addGoodsToCar(newGoodsList));
                    buyGoodsPop.show(getSupportFragmentManager(), "regular");
                }
            }

            @Override
            public void delToCar(NewGoodsList goodsList) {
                mPresenter.reduceOriginGoodsToCar(goodsList);
            }

            @Override
            public void remind(int position, int goodsId) {
                mPresenter.remind(1, goodsId, et_search_input.getText().toString());
            }
        });

        mGoodsInforAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewGoodsList goods = mPresenter.mGoodsLists.get(position);
            Intent intent = new Intent(Search2Activity.this, GoodsDetailActivity.class);
            intent.putExtra("intentSource", "");
            intent.putExtra("goodsId", String.valueOf(goods.goodsId));
            startActivity(intent);
            //点击列表中的商品
            HashMap<String, Object> extra = new HashMap<>();
            extra.put("goodsId", goods.goodsId);
            extra.put("sellPrice", goods.sellPrice);
            extra.put("position", goods.position);
            extra.put("pageNum", goods.pageNum);
            extra.put("sortType", sortType);
            extra.put("brandId", brandId);
            extra.put("category", categoryId);
            extra.put("search", et_search_input.getText().toString().trim());
            PageEventUtils.clickJumpWithExposure(23009, resolveExposureId(view), extra);
        });

        refresh_goods.setRefreshHeader(new PinPianYiView(this));
        refresh_goods.setReboundDuration(800);
        refresh_goods.setHeaderHeight(60f);
        refresh_goods.setBackgroundColor(getResources().getColor(R.color.color_f5));
        refresh_goods.setEnableLoadMore(true);
        refresh_goods.setEnableFooterFollowWhenNoMoreData(true);
        refresh_goods.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.pageNum = 1;
                getSearchData();
            }
        });
        refresh_goods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.pageNum++;
                getSearchData();
            }
        });
    }

    /**
     * Applies only in origin-shop mode. Every count in both lists is zeroed, then each cart goods
     * sets the count of matching ids to its own count plus the first sub-goods count. Example:
     * goodsCount 2 with a first sub-goods count of 1 gives 3. Goods missing from the cart, or a
     * null basket, leave counts at 0.
     */
    @Subscribe
    public void onOriginInfo(CarV2Bean basketCommonBean) {
        if (!GlobalUtils.isOriginShop()) {
            return;
        }
        for (NewGoodsList goodsList : mPresenter.mGoodsLists) {
            goodsList.cartGoodsBuyCount = 0;
        }
        for (NewGoodsList goodsList : mPresenter.mLikeGoodsLists) {
            goodsList.cartGoodsBuyCount = 0;
        }
        if (basketCommonBean != null && basketCommonBean.basketList != null) {
            for (CarJsonBean carJsonBean : basketCommonBean.basketList) {
                List<CarGroupBean> groupList = carJsonBean.groupList;
                for (CarGroupBean carGroupBean : groupList) {
                    List<NewGoodsList> curGoodsLists = carGroupBean.goodsList;
                    for (NewGoodsList newGoodsList : curGoodsLists) {
                        int num = 0;
                        if (newGoodsList.subGoodsList != null && newGoodsList.subGoodsList.size() > 0) {
                            num = newGoodsList.subGoodsList.get(0).goodsCount;
                        }
                        for (NewGoodsList goodsList : mPresenter.mGoodsLists) {
                            if (goodsList.goodsId != null && goodsList.goodsId.equals(newGoodsList.goodsId)) {
                                goodsList.cartGoodsBuyCount = newGoodsList.goodsCount + num;
                            }
                        }
                        for (NewGoodsList goodsList : mPresenter.mLikeGoodsLists) {
                            if (goodsList.goodsId != null && goodsList.goodsId.equals(newGoodsList.goodsId)) {
                                goodsList.cartGoodsBuyCount = newGoodsList.goodsCount + num;
                            }
                        }
                    }
                }
            }
        }
        mGoodsInforAdapter.notifyDataSetChanged();
        mLikeGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the first result goods whose id matches with feedBackType 1 and redraws only that row.
     * Returns when there are no results.
     */
    @Subscribe
    public void onOriginInfo(NewGoodsList newGoodsList) {
        if (mHandler == null) {
            return;
        }
        if (mPresenter.mGoodsLists == null || mPresenter.mGoodsLists.size() == 0) {
            return;
        }
        for (int i = 0; i < mPresenter.mGoodsLists.size(); i++) {
            if (mPresenter.mGoodsLists.get(i).goodsId.equals(newGoodsList.goodsId)) {
                mPresenter.mGoodsLists.get(i).feedBackType = 1;
                Log.e("里边影响外边", "i == " + i);
                mGoodsInforAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * A history chip tap fills the input before changePageInfo, because getSearchData reads the
     * field; it then moves the keyword to the top and logs type 3. A discovery chip with
     * actionType "searchPageResult" searches its words; any other action goes to AppH5IntentUtil.
     * Finally the history loads.
     */
    private void initHistory() {
        afl_cotent.setOnItemClickListener((position, view) -> {
            et_search_input.setText(mSearcDatas.get(position).keyword);
            et_search_input.setSelection(mSearcDatas.get(position).keyword.length());
            brandId = "";
            categoryId = "";
            sortAllClick(SORT_ALL);
            changePageInfo();
            seveToLocation(mSearcDatas.get(position).keyword);
            bury23001(3, 0, "");
        });
        afl_search_find.setOnItemClickListener((position, view) -> {
            List<SearchPageBaseBean.WordsListDTO> findWords = wordsListDTOS;
            if (findWords != null) {
                SearchPageBaseBean.WordsListDTO dto = findWords.get(position);
                if ("searchPageResult".equals(dto.actionType)) {
                    et_search_input.setText(dto.words);
                    et_search_input.setSelection(dto.words.length());
                    searchGoods();
                } else {
                    AppH5IntentUtil.iconIntent(Search2Activity.this, "", dto.actionType, dto.actionContent, "",
                            dto.actionParam, "", dto.miniUrl);
                }
            }
        });
        getHistoryDatas();
    }

    /**
     * Reloads history and shows the history panel, hiding the empty-key text.
     */
    private void getHistoryDatas() {
        updateSearchData();
        tv_empty_search_key.setVisibility(View.GONE);
        ll_serch_histry.setVisibility(View.VISIBLE);
        isShowHistoryContent();
    }

    /**
     * Hides only the saved-history section when there is nothing saved. Discovery words in the
     * same panel keep their own visibility.
     */
    private void isShowHistoryContent() {
        if (mSearcDatas.size() == 0) {
            ll_history_content.setVisibility(View.GONE);
        } else {
            ll_history_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On page 1 the no-more-data state is cleared, so load more works again after an earlier query
     * ran out. Each request switches to results mode and hides the voice button before passing the
     * trimmed text and current filters to the presenter.
     */
    private void getSearchData() {
        if (mPresenter.pageNum == 1) {
            refresh_goods.setNoMoreData(false);
            refresh_goods.setEnableLoadMore(true);
        }
        String search = et_search_input.getText().toString().trim();
        et_search_input.requestFocus();
        fl_speech_search.setVisibility(View.GONE);
        changeTop(true);
        mPresenter.getSearchData(search, "", "", categoryId, sortType, brandId, showSoldOutGoods);
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    /**
     * Ends only the like list's refresh indicators. The goods indicators are ended in
     * showSearchGoodsList or error.
     */
    @Override
    public void hideDialog() {
        hideLoadingDialog();
        refresh_like.finishRefresh();
        refresh_like.finishLoadMore();
    }

    /**
     * Shows the message and stops all four refresh indicators, so neither list stays stuck in a
     * loading state.
     */
    @Override
    public void error(String error) {
        ToastUtils.showShortToast(error);
        refresh_like.finishRefresh();
        refresh_like.finishLoadMore();
        refresh_goods.finishRefresh();
        refresh_goods.finishLoadMore();
    }

    @Override
    public void toast(String toast) {
        ToastUtils.showShortToast(toast);
    }

    /**
     * Shows results and clears the like list. Page 1 scrolls to the top. The list is marked
     * finished when a page is empty, or when the first page is shorter than pageSize. Example:
     * with pageSize 20, a first page of 12 ends paging, while a later page of 5 does not and the
     * next, empty page ends it.
     */
    @Override
    public void showSearchGoodsList(List<NewGoodsList> list) {
        ll_serch_goods.setVisibility(View.VISIBLE);
        closeLikeView();
        mGoodsInforAdapter.notifyDataSetChanged();
        if (mPresenter.pageNum == 1) {
            try {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv_goods_info.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (list == null || list.size() == 0 || mPresenter.pageNum == 1 && list.size() < mPresenter.pageSize) {
            refresh_goods.finishRefresh();
            refresh_goods.finishLoadMoreWithNoMoreData();
        } else {
            refresh_goods.finishRefresh();
            refresh_goods.finishLoadMore();
        }
        rv_associative_words.setVisibility(View.GONE);
    }

    /**
     * Redraws the recommend, brand and category adapters. An expand arrow appears only when its
     * list has more than 15 items.
     */
    @Override
    public void recommendKey() {
        mRecommendAdapter.notifyDataSetChanged();
        mBrandAdapter.notifyDataSetChanged();
        mCategoryAdapter.notifyDataSetChanged();
        if (mPresenter.mBrandLists.size() > 15) {
            iv_brand.setVisibility(View.VISIBLE);
        } else {
            iv_brand.setVisibility(View.GONE);
        }
        if (mPresenter.mCategoryLists.size() > 15) {
            iv_category.setVisibility(View.VISIBLE);
        } else {
            iv_category.setVisibility(View.GONE);
        }
    }

    @Override
    public void sendAddGoodsEvent(int number) {
        setTabGoodsNumTag();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTabGoodsNumTag();
    }

    /**
     * Refreshes the cart badge. It is called on resume, after add events from the presenter and
     * from the "addGoods_ok" observer.
     */
    private void setTabGoodsNumTag() {
        car_num.refreshNum();
    }

    /**
     * Suggestions are shown only in history mode. An empty reply leaves visibility as it is; the
     * text-change handler hides the list when the field is cleared.
     */
    @Override
    public void associativeWordsOK() {
        mAssociativeAdapter.notifyDataSetChanged();
        if (mPresenter.mAssociative.size() > 0) {
            if (!isSearch) {
                rv_associative_words.setVisibility(View.VISIBLE);
            } else {
                rv_associative_words.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks for an exposure id on the view itself, then on a descendant with the exposureLayout
     * id, then on each ancestor up the view tree. It returns null if none is found, and callers
     * then log without an id.
     */
    private String resolveExposureId(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ExposureLayout) {
            return ((ExposureLayout) view).getExposureId();
        }
        ExposureLayout exposureLayout = view.findViewById(R.id.exposureLayout);
        if (exposureLayout != null) {
            return exposureLayout.getExposureId();
        }
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            view = (View) parent;
            if (view instanceof ExposureLayout) {
                return ((ExposureLayout) view).getExposureId();
            }
            parent = view.getParent();
        }
        return null;
    }
}
