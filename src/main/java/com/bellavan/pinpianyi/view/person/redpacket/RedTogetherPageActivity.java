/*
 * Shows the goods list for one red packet: the user can search by name, sort by default or price
 * order, and filter by a brand picked in a right-side drawer. The packet id, notice text, end time
 * and resource id come from Intent extras. RedTogetherPresenter owns the goods and brand lists and
 * the page number. The activity sends it the query text, sort code and brand filter through
 * requestData or load-more, and the presenter reports back through the view callbacks near the end
 * of the class (list success or empty, adapter refresh, add-to-cart pop, loading dialog). Cart
 * changes made on other screens arrive over LiveDataBus and refresh list items and the cart badge.
 */
package com.bellavan.pinpianyi.view.person.redpacket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.navigation.NavigationView;
import com.bellavan.baseutillib.threadpool.PoolThread;
import com.bellavan.baseutillib.threadpool.deliver.AndroidDeliver;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.system.SoftKeyboardStateHelper;
import com.bellavan.baseutillib.tools.text.EditTextClearUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.GridDividerItemDecoration;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayBlackLayout;
import com.bellavan.baseutillib.widget.layoutManager.WrapContentLinearLayoutManager;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.baseutillib.widget.textview.TextViewColorUtil;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.DrawFlagAdapter;
import com.bellavan.pinpianyi.adapter.RedTogetherAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.person.BrandBean;
import com.bellavan.pinpianyi.bean.purchase.AddShopCarBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsCarBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.person.IRedTogetherPageContect;
import com.bellavan.pinpianyi.presenter.person.RedTogetherPresenter;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own focus, text and key listener for the search field, as the presenter's view, and
 * as the goods list's item-click listener.
 */
public class RedTogetherPageActivity extends BaseActivity implements View.OnFocusChangeListener,
        TextWatcher, View.OnKeyListener, IRedTogetherPageContect.IRedTogetherView, OnItemClickListener {


    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.iv_search_fdj)
    ImageView ivSearchFdj;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_search_btn)
    TextView tvSearchBtn;
    @BindView(R.id.rl_search_btn)
    RelativeLayout rlSearchBtn;
    @BindView(R.id.iv_clear_input)
    ImageView ivClearInput;
    @BindView(R.id.tv_input_text)
    TextView tvInputText;
    @BindView(R.id.ll_input_text)
    LinearLayout llInputText;
    @BindView(R.id.ll_search_et)
    LinearLayout llSearchEt;
    @BindView(R.id.rl_search_back)
    RelativeLayout rlSearchBack;
    @BindView(R.id.iv_img_back)
    ImageView ivImgBack;
    @BindView(R.id.ll_top_view)
    LinearLayout llTopView;
    @BindView(R.id.view_num2)
    View viewNum2;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.view_num3)
    View viewNum3;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.view_num4)
    View viewNum4;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_indicate)
    ImageView ivIndicate;
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.car_num)
    CarNumInfoView car_num;
    @BindView(R.id.rl_goods_detail_shopping_car)
    public RelativeLayout rl_goods_detail_shopping_car;
    @BindView(R.id.m_recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.cdt_goods_detail_timer)
    DownTimeDayBlackLayout cdtGoodsDetailTimer;
    @BindView(R.id.tv_goods_detail_end_time_detail)
    TextView tvGoodsDetailEndTimeDetail;
    @BindView(R.id.rl_downtime)
    RelativeLayout rlDowntime;
    @BindView(R.id.tv_total_cash)
    TextView tvTotalCash;
    @BindView(R.id.tv_cash_detail)
    TextView tvCashDetail;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_top_notice)
    TextView tvTopNotice;
    @BindView(R.id.tv_go_car)
    TextView tvGoCar;
    @BindView(R.id.total_text)
    TextView totalText;
    @BindView(R.id.ll_bottom_cash)
    LinearLayout llBottomCash;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.smart_rfl)
    SmartRefreshLayout smartRfl;
    @BindView(R.id.m_recycle_draw)
    RecyclerView mRecycleDraw;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Created in processData. The adapter setup and every request go through it, so it must exist
     * before initBrandAdapter and initAdapter run.
     */
    private RedTogetherPresenter presenter;

    /**
     * Built over presenter.getGoodsList(), the same list onItemClick indexes by position. Taps
     * therefore map to presenter items only while that list and the adapter stay in step.
     */
    private RedTogetherAdapter mAdapter;

    /**
     * Raw notice text from the "topText" extra. Without it, no notice and no countdown are shown.
     */
    private String topText;

    /**
     * Parsed with TimeUtil.YMDHMSToSecond, and processData treats the result as epoch milliseconds
     * when it works out the seconds left.
     */
    private String endTime;

    /**
     * 排序 1综合排序 2价格升序  3价格降序
     */
    private int sortType = 1;

    /**
     * Price-sort direction for the next price tap: true gives ascending (sortType 2), false gives
     * descending (3). Deselecting price always puts it back to true.
     */
    private boolean clickPriceUp = true;

    private DrawFlagAdapter brandAdapter;

    /**
     * Brand tapped in the drawer but not yet applied. It becomes the request filter only when
     * selectScreen(true) copies its brandId into filterType on confirm. Null means no brand is
     * picked.
     */
    private BrandBean brandBean;

    /**
     * 品牌id
     */
    private String filterType = "0";

    /**
     * Sent with every list request, the cart-info request and add-to-cart. When empty, processData
     * makes neither the first list load nor the cart request.
     */
    private String redPacketId;

    /**
     * Only forwarded to RedTogetherAdapter.
     */
    private  String resourceId;

    /**
     * Set by the reset button and consumed by the confirm button. While it is true, confirm clears
     * the filter and reloads instead of applying brandBean.
     */
    private boolean isClickReset;

    /**
     * Created in processData. Click handlers null-check it before clearing its common map data,
     * and onPause flushes it.
     */
    private BuryingPointCountUtils buryingPoint;

    @Override
    protected void loadActivityLayout() {
        // Transparent status bar. Dark status bar text is only requested from API 23 on, the first
        // level that supports a light status bar.
        setOpenStatusBar(true,R.color.transparent);
        if (Build.VERSION.SDK_INT >= 23)
            setStatusBarTextColor(true);
        setContentView(R.layout.activity_red_together_page);
        // The drawer must fill the content area (DrawerLayout is measured only with an exact size).
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setStatusTopIsShow(false);
        setTitleBarIsShow(false);
        setBaseBackgroundColor(R.color.white);
        // Binding has to follow setContentView so that every @BindView id exists in the inflated
        // layout.
        ButterKnife.bind(this);

    }

    @SuppressLint("CheckResul")
    @Override
    protected void findId() {

        // Both observers are bound to this activity's lifecycle, so they only fire while it is
        // active. Each merges the changed cart goods into the adapter's items and then redraws the
        // cart badge.
        LiveDataBus.get().with("addGoods_ok")
                .observe(this, (Observer<AddShopCarBean>) addShopCarBean -> {
                    CarUtils.changeAdapterData(mAdapter,addShopCarBean);
                    updateGoodsCarRedTag(RedPointManager.getRedPointNum());
                });
        LiveDataBus.get().with("addGoods_new_ok")
                .observe(this, (Observer<List<NewGoodsCarBean.ShoppingCartBean.ShoppingCartGoodsBean>>) shoppingCartGoodsBeans -> {
                    CarUtils.changeAdapterData(mAdapter,shoppingCartGoodsBeans);
                    updateGoodsCarRedTag(RedPointManager.getRedPointNum());
                });

    }

    @Override
    protected void addOnListener() {
        // EditTextClearUtils handles showing ivClear for the search field. Of the listeners
        // attached below, only onFocusChange and onKey do any work.
        EditTextClearUtils.editTextInputOnListener(ivClear, etSearchInput);
        etSearchInput.setOnFocusChangeListener(this);
        etSearchInput.addTextChangedListener(this);
        etSearchInput.setOnKeyListener(this);
    }

    @Override
    protected void processData() {
        // The presenter must be created before initBrandAdapter and initAdapter, because both read
        // its lists. The refresh layout is set up before the first request can finish.
        buryingPoint = new BuryingPointCountUtils();
        presenter = new RedTogetherPresenter(this);
        topText = getIntent().getStringExtra("topText");
        redPacketId = getIntent().getStringExtra("redPacketId");
        endTime = getIntent().getStringExtra("endTime");
        resourceId = getIntent().getStringExtra("resourceId");
        initBrandAdapter();
        initRefresh();
        initAdapter();

        // With a packet id, selectSale(true) sets sortType 1 and calls requestData(true), which
        // loads page 1. The cart summary is then fetched for the same packet.
        if (!TextUtils.isEmpty(redPacketId)) {
            selectSale(true);
            presenter.getCarInfo(redPacketId);
        }


        if (topText != null) {
            tvTopNotice.setText(TextViewColorUtil.getSpannableStrTow(topText));
            if (endTime != null) {
                // Worked example: if the parsed end value is 3,600,500 ms after now, (3,600,500) /
                // 1000 truncates to 3600 seconds. A time already past gives zero or less, and
                // showTopNotice hides the timer.
                long endTimeMilli = TimeUtil.YMDHMSToSecond(endTime);
                long currentTimeMilli = System.currentTimeMillis();
                long countSeconds = (endTimeMilli - currentTimeMilli) / 1000;
                showTopNotice(topText, countSeconds);
            }

        }
        // The keyboard listener is attached to the search field itself and only ever shows the
        // search button.
        setListenerFotEditText(etSearchInput);
        updateGoodsCarRedTag(RedPointManager.getRedPointNum());
    }


    /**
     * Redraws the badge only through car_num.refreshNum(), whatever count string the caller
     * passes.
     */
    public void updateGoodsCarRedTag(String data) {
        car_num.refreshNum();
    }

    /**
     * 初始化商品适配器
     */
    private void initAdapter() {
        mAdapter = new RedTogetherAdapter(presenter.getGoodsList(),resourceId);
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // NoDoubleClick throttles rapid taps, so one tap sends only one presenter.getGoodsInfo
        // request for that item.
        mAdapter.setAddListener(goodsDetail -> {
            if (NoDoubleClick.noDoubleClick()) {
                presenter.getGoodsInfo(goodsDetail);
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into the presenter list, which is the same
        // list the adapter was given.
        NewGoodsList info = presenter.getGoodsList().get(position);

        // The event id has the form "<current millis>-20006-goods:<goodsId>", for example
        // "…-20006-goods:42". The same id goes to the detail screen as intentSource and to
        // buryingMethod.
        String mEventId = System.currentTimeMillis() + "-20006-goods" + ":" + info.goodsId;
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("goodsId", "" + info.goodsId);
        intent.putExtra("intentSource", mEventId);
        startActivity(intent);
        buryingMethod(mEventId,20006,info,"goods" + ":"+info.goodsId);
        //埋点
        HashMap<String, Object> resMap = new HashMap<>();
        resMap.put("goodsId", info.goodsId);
        resMap.put("sellPrice", info.sellPrice);
        // Counts pages in blocks of ten from 1: position 0 to 9 gives 1, and position 25 gives
        // 25/10+1 = 3. The position itself is kept 0-based.
        resMap.put("pageNum", position/10 + 1);//从1开始
        resMap.put("position", position);
        PageEventUtils.clickJumpPageEvent(view,20006,20004,resMap);
    }


    public void buryingMethod(String mEventId,int eventId,NewGoodsList info,String productNumber) {
        // Builds the tracking parameters from the item's own position, price and pageNum fields.
        // Only add-to-cart events (20005) also carry the chosen quantity carCount.
        HashMap<String, Object> param = new HashMap<>();
        param.put("position", info.position);//商品位置
        param.put("goodsPrice", info.sellPrice);//商品售价
        param.put("pageNum", info.pageNum);//页码
        if (eventId == 20005){
            param.put("addCartCount", info.carCount);//加购数量
        }
        String goodsEventId = info.eventId;
    }

    /**
     * 初始化品牌的
     */
    private void initBrandAdapter() {
        brandAdapter = new DrawFlagAdapter(presenter.getBrandList());
        // Brands are laid out in a three-column grid with white dividers of size 30.
        mRecycleDraw.addItemDecoration(new GridDividerItemDecoration(this, 30, R.color.white));
        mRecycleDraw.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycleDraw.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // presenter.resetBrand() runs before the tapped brand is flagged isSelect. Tapping
                // only records the choice; nothing is requested until the confirm button.
                presenter.resetBrand();
                BrandBean brandBean = presenter.getBrandList().get(position);
                brandBean.isSelect = true;
                // The outer class has to be named because the local brandBean shadows the field.
                RedTogetherPageActivity.this.brandBean = brandBean;
                brandAdapter.notifyDataSetChanged();
            }

        });
    }

    private void initRefresh() {
        // Pull-down refresh reloads page 1 without the loading dialog. Load-more asks for the next
        // page with the same query, sort and filter. hideDialog ends both animations.
        PinPianYiView refreshHeader = new PinPianYiView(this);
        smartRfl.setRefreshHeader(refreshHeader);
        smartRfl.setReboundDuration(800);
        smartRfl.setHeaderHeight(60);
        smartRfl.setFooterHeight(30);
        smartRfl.setEnableOverScrollBounce(false);
        smartRfl.setEnableLoadMore(true);
        smartRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }
        });
        smartRfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.setFootLoadMore(true);
                // Example: if the presenter is on page 1, it is set to page 2 before the request,
                // so the page advances even before any result arrives.
                int pageNo = presenter.getPageNo();
                pageNo++;
                presenter.setPageNo(pageNo);
                String input = "";
                // A committed search in tvInputText takes precedence over whatever is in the edit
                // field. After a search, searchShowInfo empties the edit field, so the query
                // survives only in tvInputText.
                if (!TextUtils.isEmpty(tvInputText.getText().toString())) {
                    input = tvInputText.getText().toString().trim();
                } else {
                    input = etSearchInput.getText().toString().trim();
                }
                presenter.getRedTogetherData(input, false,redPacketId,sortType,filterType);
            }
        });
    }


    @OnClick({R.id.et_search_input, R.id.rl_search_back, R.id.ll_search_et, R.id.iv_clear
            , R.id.rl_search_btn, R.id.tv_go_car, R.id.tv_reset, R.id.tv_sure, R.id.ll_input_text,
            R.id.ll_sale, R.id.ll_price, R.id.ll_screen, R.id.rl_goods_detail_shopping_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the field or its container does something only when no search is committed.
            // Once tvInputText holds a query, the chip (ll_input_text) has to be cleared first.
            case R.id.et_search_input:
                if (TextUtils.isEmpty(tvInputText.getText().toString())) {
                    tvSearchBtn.setVisibility(View.VISIBLE);
                    etSearchInput.requestFocus();
                    etSearchInput.setFocusable(true);//设置输入框可聚集
                    etSearchInput.setFocusableInTouchMode(true);//设置触摸聚焦
                    etSearchInput.setCursorVisible(true);//设置输入框中的光标为可见
                    openSoftKey();
                }
                break;
            case R.id.iv_clear:
                EditTextClearUtils.clearAccountInfo(ivClear, etSearchInput);
                break;
            case R.id.rl_search_btn:
                clickSearchBtn();
                if (buryingPoint != null)
                    buryingPoint.livePageClearCommonMapData();
                break;
            case R.id.ll_input_text:
                clearSearchBtn();
                break;
            case R.id.tv_go_car:
                startActivity(new Intent(this, PurchaseCarActivity.class));
                break;
            case R.id.ll_search_et:
                if (TextUtils.isEmpty(tvInputText.getText().toString())) {
                    tvSearchBtn.setVisibility(View.VISIBLE);
                    etSearchInput.requestFocus();
                    etSearchInput.setFocusable(true);//设置输入框可聚集
                    etSearchInput.setFocusableInTouchMode(true);//设置触摸聚焦
                    etSearchInput.setCursorVisible(true);//设置输入框中的光标为可见
                    openSoftKey();
                }

                break;
            // Only resets state. No request is made until the drawer is confirmed.
            case R.id.tv_reset:
                resetBrandData();
                break;
            case R.id.tv_sure:
                drawerLayout.closeDrawer(GravityCompat.END);
                // When a reset is pending, selectScreen(false) restores filterType "0" and
                // requestData(true) reloads. selectSale(true) then highlights the default sort and
                // issues its own page-1 request.
                if (isClickReset) {
                    selectScreen(false);
                    requestData(true);
                    selectSale(true);
                    isClickReset = false;
                    break;
                }
                // Copies the picked brand into filterType and reloads. The event sends the
                // brandId, or "-1" when no brand was picked.
                selectScreen(true);

                HashMap<String, Object> screenMap = new HashMap<>();
                if (brandBean != null)
                    screenMap.put("brandId", brandBean.brandId);
                else
                    screenMap.put("brandId", "-1");
                PageEventUtils.clickJumpPageEvent(null, 20010, 31003, screenMap);
                break;
            case R.id.ll_sale:
                // Sorting runs before tracking, so bury2007 records the new sortType (1 here, 2 or
                // 3 after a price tap).
                selectSale(true);
                bury2007(view, false);

                if (buryingPoint != null)
                    buryingPoint.livePageClearCommonMapData();
                break;
            case R.id.ll_price:
                selectPrice(true);
                if (buryingPoint != null)
                    buryingPoint.livePageClearCommonMapData();
                bury2007(view, false);
                break;
            case R.id.ll_screen:
                // The drawer slides in from the end edge, and the keyboard is hidden so it does
                // not cover it.
                drawerLayout.openDrawer(GravityCompat.END);
                closeSoftKey();
                bury2007(view, true);
                if (buryingPoint != null)
                    buryingPoint.livePageClearCommonMapData();
                break;
            case R.id.rl_goods_detail_shopping_car:
                startActivity(new Intent(RedTogetherPageActivity.this, PurchaseCarActivity.class));
                break;
            case R.id.rl_search_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Records whether the tap came from the brand filter, the sortType at that moment, and the
     * packet id.
     */
    private void bury2007(View view, boolean isScreen) {
        HashMap<String, Object> bMap = new HashMap<>();
        bMap.put("brand", isScreen);
        bMap.put("sortType", sortType);
        bMap.put("packetId", redPacketId);

        PageEventUtils.clickJumpPageEvent(view, 20007, 31003, bMap);
    }

    private void requestData(boolean isLoading) {
        // Always restarts at page 1 and marks a header refresh. Callers must set sortType and
        // filterType before calling, because their values are read here. isLoading is passed
        // through: taps pass true, pull-down passes false.
        presenter.setHeaderRefresh(true);
        presenter.setPageNo(1);
        String input = "";
        if (!TextUtils.isEmpty(tvInputText.getText().toString())) {
            input = tvInputText.getText().toString().trim();
        } else {
            input = etSearchInput.getText().toString().trim();
        }
        presenter.getRedTogetherData(input, isLoading,redPacketId,sortType,filterType);

    }

    /**
     * 监听软键盘弹出，显示搜索按钮
     *
     * @param rootView
     */
    private void setListenerFotEditText(View rootView) {
        // Only the keyboard opening is handled, by showing the search button. Closing leaves the
        // button's visibility as it is.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rootView);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                tvSearchBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyboardClosed() {
            }
        });
    }


    public void resetBrandData() {
        // Clears the brand choice and filterType and marks a reset pending, which the confirm
        // button acts on.
        presenter.resetBrand();
        brandBean = null;
        filterType = "0";
        isClickReset = true;
    }

    public void clickSearchBtn() {
        // Blank or whitespace-only input shows a toast and stops, so no empty search is sent.
        if (TextUtils.isEmpty(etSearchInput.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入需要搜索的商品名");
            return;
        }
        // Swaps the edit field for the read-only chip tvInputText, which from now on supplies the
        // query for every request. The request is sent before the keyboard closes.
        ivClear.setVisibility(View.GONE);
        ivSearchFdj.setVisibility(View.GONE);
        etSearchInput.setVisibility(View.GONE);
        tvSearchBtn.setVisibility(View.GONE);
        llInputText.setVisibility(View.VISIBLE);
        tvInputText.setText(etSearchInput.getText().toString().trim());
        requestData(true);
        closeSoftKey();
    }

    public void clearSearchBtn() {
        // Undoes clickSearchBtn: the field comes back, both texts are emptied, and sort and filter
        // return to defaults. Only the final selectSale(true) sends a request, which reloads with
        // an empty query.
        llInputText.setVisibility(View.GONE);
        tvInputText.setText("");
        ivSearchFdj.setVisibility(View.VISIBLE);
        etSearchInput.setVisibility(View.VISIBLE);
        openSoftKey();
        etSearchInput.setText("");
        tvInputText.setText("");
        sortType = 1;

        filterType = "0";
        selectPrice(false);
        selectScreen(false);
        selectSale(true);
    }

    public void searchShowInfo() {
        // Called on every successful load. It shows the list, countdown row and container, and
        // empties the edit field.
        rlDowntime.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        llContainer.setVisibility(View.VISIBLE);
        llBottomCash.setVisibility(View.GONE);
        tvSearchBtn.setVisibility(View.GONE);
        etSearchInput.setText("");
    }

    @Override
    public void searchEmpty() {
        // The opposite of searchShowInfo for a result with no goods: the list and countdown row
        // are hidden and the empty view is shown.
        rlDowntime.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        llContainer.setVisibility(View.GONE);
        llBottomCash.setVisibility(View.GONE);
        tvSearchBtn.setVisibility(View.GONE);
        etSearchInput.setText("");
    }

    @Override
    public void sendBottomPriceShow(CarV2Bean carV2Bean) {

        // The goods count is turned into a string for the badge refresh.
        updateGoodsCarRedTag(carV2Bean.goodsCount + "");
    }

    @Override
    public void setGoodsListDataSuccess() {
        searchShowInfo();
        // The null check covers a result arriving before initAdapter has run.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            if (presenter.isShowDialog()) {
                // When the presenter asks for it, visible rows are counted 800 ms after the
                // refresh. A count taken straight after notifyDataSetChanged would still see the
                // old layout, because RecyclerView lays out on a later frame.
                PoolThread executor = MyApplication.getInstance().getExecutor();
                executor.setDeliver(new AndroidDeliver());
                executor.setDelay(800, TimeUnit.MILLISECONDS);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        buryingPoint.recordViewShowCount(mRecycleView);
                    }
                });
            }
        }
    }

    /**
     * 计时器
     */
    private void showTopNotice(String sendFlag, long endDateTime) {

        // endDateTime is the number of seconds left. Zero or less hides both the timer and its
        // label. Otherwise the countdown starts from that many seconds.
        if (!TextUtils.isEmpty(topText))
            tvTopNotice.setText(TextViewColorUtil.getSpannableStrTow(topText));

        if (endDateTime <= 0) {
            cdtGoodsDetailTimer.setVisibility(View.GONE);
            tvGoodsDetailEndTimeDetail.setVisibility(View.GONE);
        } else {
            cdtGoodsDetailTimer.setVisibility(View.VISIBLE);
            tvGoodsDetailEndTimeDetail.setVisibility(View.VISIBLE);
            cdtGoodsDetailTimer.setStartDHMSTime(endDateTime);
            cdtGoodsDetailTimer.setOnLimitTimeListener(new DownTimeDayBlackLayout.LimitTimeListener() {
                @Override
                public void onTimeOver(boolean timeOver) {

                }
            });
        }

    }

    /**
     * 选销量
     */
    public void selectSale(boolean show) {
        // Selecting first clears the price state, which also sets sortType 1, then highlights the
        // default sort and reloads. Deselecting only greys the label. The underline view stays
        // invisible either way.
        if (show) {
            selectPrice(false);
            closeSoftKey();
            sortType = 1;
            tvSales.setTextColor(getResources().getColor(R.color.color_main));
            viewNum2.setVisibility(View.INVISIBLE);
            requestData(true);
        } else {
            tvSales.setTextColor(getResources().getColor(R.color.black_text_a));
            viewNum2.setVisibility(View.INVISIBLE);
            sortType = 1;
        }
    }


    /**
     * 选价格
     */
    public void selectPrice(boolean show) {
        // The direction alternates on each tap. First tap: clickPriceUp is true, so the up icon is
        // shown, sortType becomes 2 and the flag becomes false. Second tap: down icon, sortType 3,
        // flag back to true. Third tap: ascending again.
        if (show) {
            selectSale(false);
            closeSoftKey();
            if (clickPriceUp) {
                ivUpDown.setBackgroundResource(R.drawable.ic_reorder_blue_up);
                clickPriceUp = false;
                sortType = 2;
            } else {
                ivUpDown.setBackgroundResource(R.drawable.ic_reorder_blue_down);
                clickPriceUp = true;
                sortType = 3;
            }
            tvPrice.setTextColor(getResources().getColor(R.color.color_main));
            viewNum3.setVisibility(View.INVISIBLE);
            requestData(true);
        } else {
            // Resetting the flag here means the next price tap always starts ascending.
            clickPriceUp = true;
            sortType = 1;
            tvPrice.setTextColor(getResources().getColor(R.color.black_text_a));
            ivUpDown.setBackgroundResource(R.drawable.ic_reorder_blue_none);
            viewNum3.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 选筛选
     */
    public void selectScreen(boolean show) {
        // Both sort options are deselected first, which sets sortType to 1, so applying or
        // clearing a brand filter always returns to the default sort.
        selectSale(false);
        selectPrice(false);
        if (show) {
            // With no brand picked, filterType keeps whatever it already held.
            if (brandBean != null)
                filterType = brandBean.brandId;
            tvFilter.setTextColor(getResources().getColor(R.color.color_main));
            if (brandBean != null)
                tvFilter.setText(brandBean.brandName);
            else
                tvFilter.setText("品牌筛选");
            ivIndicate.setBackgroundResource(R.drawable.ic_screen_blue);
            viewNum4.setVisibility(View.VISIBLE);
            requestData(true);
        } else {
            // Clearing restores the "0" filter and the default label and icon, without sending a
            // request.
            filterType = "0";
            tvFilter.setTextColor(getResources().getColor(R.color.black_text_a));
            tvFilter.setText("品牌筛选");
            ivIndicate.setBackgroundResource(R.drawable.ic_filter_black);
            viewNum4.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes an open brand drawer before it leaves the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus affects the button. Losing focus leaves it visible.
        if (hasFocus) {
            tvSearchBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The activity is registered as a TextWatcher, but none of its three callbacks does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 打开软键盘
     */
    public void openSoftKey() {
        // Focus is requested before showSoftInput, because the input method only shows for a
        // focused view. The search button is shown even when no InputMethodManager is available.
        InputMethodManager inputMethodManager = (InputMethodManager) etSearchInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            etSearchInput.requestFocus();
            inputMethodManager.showSoftInput(etSearchInput, 0);
        }
        tvSearchBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭软键盘
     */
    public void closeSoftKey() {
        // Uses the search field's window token, so the keyboard is hidden whichever view in the
        // window has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) etSearchInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(etSearchInput.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacting only to ACTION_UP runs the search once per Enter press, not once each for the
        // key-down and key-up events. Returning false lets the field's default key handling
        // continue.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            clickSearchBtn();
            HashMap<String, Object> bMap = new HashMap<>();
            bMap.put("sortType", sortType);
            PageEventUtils.clickEvent(null, 23003, 0, bMap);
        }

        return false;
    }

    @Override
    public void adapterNotify() {
        // The null checks cover presenter callbacks that arrive before the adapters are created.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void adapterBrandNotify() {
        if (brandAdapter != null)
            brandAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGoodsDialog(NewGoodsList info) {
        BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(info);
        // The confirm tap is throttled. Its "<millis>-20005-goods:<goodsId>" event id goes with
        // the add-to-cart request, which is scoped to this packet.
        buyGoodsPop.setOnBuyGoodsClickListener(addGoodsInfo -> {
            if (NoDoubleClick.noDoubleClick()) {
                String mEventId = System.currentTimeMillis() + "-20005-goods" + ":" + addGoodsInfo.goodsId;
                presenter.addGoodsToCar(addGoodsInfo,redPacketId,mEventId);

                buryingMethod(mEventId,20005,addGoodsInfo,"goods" + ":"+addGoodsInfo.goodsId);
            }
        });
        buyGoodsPop.show(getSupportFragmentManager(), "red_togeth");
    }


    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        // The pull-to-refresh and load-more animations are ended on every hide, so whichever one
        // started the request stops spinning.
        hideLoadingDialog();
        smartRfl.finishRefresh();
        smartRfl.finishLoadMore();
    }

    @Override
    protected void onPause() {
        // View statistics are flushed before the activity is paused.
        if (buryingPoint != null)
            buryingPoint.livePageUpCurrentData();
        super.onPause();
    }

    @Override
    public void error(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void toast(String info) {
        ToastUtils.showShortToast(info);
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden while the views are still attached. The countdown is stopped and
        // reset after super.onDestroy so that its timer does not keep running.
        closeSoftKey();
        super.onDestroy();
        if (cdtGoodsDetailTimer != null) {
            cdtGoodsDetailTimer.stopTimeCount();
            cdtGoodsDetailTimer.resetInstance();
        }
    }
}
