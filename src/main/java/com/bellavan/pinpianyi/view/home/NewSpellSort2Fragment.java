/*
 * Runs a category browsing screen. A left list of categories drives a paged product list on the
 * right, which can be narrowed by a third-level category, a brand and a sort order, with a cart
 * summary bar at the bottom. processData creates a HomePresenter and fires the first requests, and
 * the presenter answers through the ISpellSortView callbacks such as setGoodsTypeSuccess,
 * setBrandsDataSuccess and getDutchListDataSuccess. getSearchData merges the filter fields
 * (currentGoodsType, mThirdSelSubCategoryData, brandId, sortType and the shop-scope switch) with
 * the presenter's shared pageNum into one list request. Cart snapshots arrive through LiveDataBus
 * events and onOriginInfo, and they are kept in mCarV2Bean for the settle and discount popups. A
 * main-looper Handler rotates the hot search hints every five seconds until onDestroy.
 */
package com.bellavan.pinpianyi.view.home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.SortContentListAdapter;
import com.bellavan.pinpianyi.adapter.SpellGoodsBrandPopAdapter;
import com.bellavan.pinpianyi.adapter.SpellGoodsTypeAdapter;
import com.bellavan.pinpianyi.adapter.SpellGoodsTypePopAdapter;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.home.OrderToastBean;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.bean.home.SubCategoryListBean;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboGoodsBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.presenter.home.HomePresenter;
import com.bellavan.pinpianyi.presenter.home.ISpellSortView;
import com.bellavan.pinpianyi.tools.EmptyViewUtils;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingConfig;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialDetailActivity;
import com.bellavan.pinpianyi.view.home.bean.HotSearchKey;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.view.purchase.SureOrderActivity;
import com.bellavan.pinpianyi.view.scan.ScanBuyActivity;
import com.bellavan.pinpianyi.view.search.Search2Activity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.CarBottomPayPop;
import com.bellavan.pinpianyi.widget.DiscountPop;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.LineIndicatorView;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.SwitchView;
import com.bellavan.pinpianyi.widget.icontools.IconIndicatorView;
import com.alromex.burying.bean.BuryingEntity;
import com.alromex.burying.bean.BuryingStatus;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own ISpellSortView, so the HomePresenter built in processData reports every
 * result back through the overridden callbacks below.
 */
public class NewSpellSort2Fragment extends BaseFragment implements ISpellSortView {

    /**
     * processData compares mEnterType only against ENTERMAIN. That value hides the back arrow and
     * pads the root for the status bar, while any other value, such as ENTEROTHER, shows the back
     * arrow.
     */
    public static final int ENTERMAIN = 0;
    public static final int ENTEROTHER = 1;
    public static final int MAX_VALUE = 5;
    public int mEnterType = 0;
    /**
     * The value goes unchanged into getDutchListData. chageSortType cycles it, while cleanRightSel
     * and showType put it back to SORTTYPE_ALL.
     */
    public int sortType = 0;//0-综合排序 1-销量降序 2-价格升序 3-价格降序
    public static final int SORTTYPE_ALL = 0;
    public static final int SORTTYPE_SELL = 1;
    public static final int SORTTYPE_PRICE_ASC = 2;
    public static final int SORTTYPE_PRICE_DESC = 3;
    /**
     * Holds the code of the selected first- or second-level category. The code "01" is special:
     * firstClick hides the filter bar for it, and changePageData reloads page 1 instead of
     * patching rows in place.
     */
    public String currentGoodsType = "";//分类code
    //根据条件查出来的商品列表
    private ArrayList<NewGoodsList> showList = new ArrayList<>();
    @BindView(R.id.tk_refresh)
    SmartRefreshLayout tkRefresh;
    //左侧分类列表
    @BindView(R.id.rv_goods_type)
    RecyclerView rv_goods_type;

    @BindView(R.id.iv_open_region)
    ImageView ivOpenRegion;//地域显示

    @BindView(R.id.iv_sp_back)
    ImageView iv_sp_back;

    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;

    /**
     * One adapter instance backs both rv_brand_info (popup) and rv_brand_info_in (inline panel),
     * so selection flags set through either list show in both.
     */
    SpellGoodsBrandPopAdapter mBrandPopAdapter;
    @BindView(R.id.rl_bottom_cart)
    public
    RelativeLayout rl_bottom_cart;
    @BindView(R.id.ll_bottom_info)
    LinearLayout ll_bottom_info;
    @BindView(R.id.tv_buy_good_info)
    TextView tv_buy_good_info;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_discount_info)
    TextView tv_discount_info;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.iv_loading_view)
    ImageView iv_loading_view;//加载动画
    /**
     * The presenter is created in processData. Its pageNum field is the single page counter that
     * every load path here sets or increments before calling getSearchData.
     */
    private HomePresenter presenter;
    SortContentListAdapter mSortContentListAdapter;

    SpellGoodsTypeAdapter mGoodsTypeAdapter;
    SpellGoodsTypePopAdapter mGoodsPopAdapter;
    /**
     * Holds the last brand list passed to notifyBrandData. showType reads its size for the
     * more-than-six indicator rule, and the brand click handler rewrites its isSelect flags.
     */
    List<BrandList> mBrandLists;
    /**
     * Set by secondSelClick. Its subCategoryList fills the type grid, and thirdClick falls back to
     * its code when the third-level code is empty, so it must be set before showType(0) or
     * thirdClick run.
     */
    private SubCategoryListBean mSecondSelSubCategoryData;//二级分类数据
    private String mCategoryId;
    private String mCategoryName;
    /**
     * A null value means no brand filter. It is passed as-is to getDutchListData and cleared by
     * thirdClick, closeBrand and cleanRightSel.
     */
    private Integer brandId;
    /**
     * When this is non-null with a non-empty code, getSearchData queries by this code instead of
     * currentGoodsType.
     */
    private SubCategoryListBean mThirdSelSubCategoryData;//三级分类数据
    /**
     * Holds the latest cart snapshot stored by onOriginInfo, which may be null. toPayBastke,
     * openOrCloseDiscount, junpToCollectView and the pay popup read it.
     */
    private CarV2Bean mCarV2Bean;
    private CarBottomPayPop mCarBottomPayPop;
    private DiscountPop mDiscountPop;

    //**********分类筛选处理 开始***********
    @BindView(R.id.ll_condition)
    LinearLayout ll_condition;

    @BindView(R.id.tv_search_title)
    TextView tv_search_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    //指示器
    @BindView(R.id.line_indicator)
    LineIndicatorView line_indicator;
    @BindView(R.id.ll_pop_view)
    LinearLayout ll_pop_view;//弹出view

    @BindView(R.id.ll_pop_content_in)
    LinearLayout ll_pop_content_in;

    @BindView(R.id.rv_pop_content_in)
    RecyclerView rv_pop_content_in;
    @BindView(R.id.icon_indicator_in)
    IconIndicatorView icon_indicator_in;

    @BindView(R.id.iv_close_type)
    ImageView iv_close_type;
    @BindView(R.id.iv_brand_type)
    ImageView iv_brand_type;

    @BindView(R.id.fl_type_info)
    FrameLayout fl_type_info;
    @BindView(R.id.iv_hot_desc)
    ImageView iv_hot_desc;
    @BindView(R.id.iv_price_asc)
    ImageView iv_price_asc;
    @BindView(R.id.iv_price_desc)
    ImageView iv_price_desc;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.fl_brand_info)
    FrameLayout fl_brand_info;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.sv_shop_scope)
    SwitchView sv_shop_scope;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_brand_info_in)
    LinearLayout ll_brand_info_in;

    //品牌
    @BindView(R.id.rv_brand_info)
    RecyclerView rv_brand_info;
    //分类
    @BindView(R.id.rv_pop_content)
    RecyclerView rv_pop_content;
    //品牌 顶部
    @BindView(R.id.rv_brand_info_in)
    RecyclerView rv_brand_info_in;
    @BindView(R.id.icon_indicator)
    IconIndicatorView icon_indicator;
    @BindView(R.id.icon_brand_indicator)
    IconIndicatorView icon_brand_indicator;
    @BindView(R.id.icon_brand_indicator_in)
    IconIndicatorView icon_brand_indicator_in;

    //0分类 1品牌
    int mySelType = 0;

    @BindView(R.id.ll_pop_view_in)
    LinearLayout ll_pop_view_in;

    @BindView(R.id.ll_refresh_loading)
    LinearLayout ll_refresh_loading;
    @BindView(R.id.ll_refresh_data)
    LinearLayout ll_refresh_data;

    //埋点
    @BindView(R.id.exposure)
    ExposureLayout exposure;
    /**
     * This value is clamped twice: to at least 0 in getInstance, and to at most size - 1 in
     * setGoodsTypeSuccess. For example, 7 with four categories selects index 3.
     */
    private int defaultCategoryIndex;

    @BindView(R.id.rv_search_goods_info)
    PreloadingRecyclerView rv_search_goods_info;

    /**
     * Delegates with a default category index of 0, so the first category is chosen when
     * actionParam matches nothing.
     */
    public static NewSpellSort2Fragment getInstance(int enterType, String actionParam) {
        return getInstance(enterType, actionParam, 0);
    }
    /**
     * The fields are assigned on the new instance directly. A negative index such as -2 becomes 0
     * through Math.max.
     */
    public static NewSpellSort2Fragment getInstance(int enterType, String actionParam, int defaultCategoryIndex) {
        NewSpellSort2Fragment newSpellSortFragment = new NewSpellSort2Fragment();
        newSpellSortFragment.mEnterType = enterType;
        newSpellSortFragment.actionParam = actionParam;
        newSpellSortFragment.defaultCategoryIndex = Math.max(defaultCategoryIndex, 0);
        return newSpellSortFragment;
    }

    @Override
    public void findId() {
        ButterKnife.bind(this, rootView);
        if (!TextUtils.isEmpty(pendingSearchKey) && tv_search_title != null) {
            tv_search_title.setText(pendingSearchKey);
        }
        // A finished add refreshes both the list rows and the bottom cart bar through
        // changePageData.
        LiveDataBus.get().with("addGoods_ok").observe(this, (CarV2Bean bean) -> {
            changePageData(bean);
        });
        // This event only patches the matching rows in the list adapter and leaves the bottom bar
        // untouched.
        LiveDataBus.get().with("addGoods_new_ok").observe(this, bean -> {
            CarUtils.changeAdapterData(mSortContentListAdapter, bean);
        });

        // While an add or delete is in flight, the loading panel replaces the cart figures and
        // settling is disabled. The next onOriginInfo call swaps the panels back.
        LiveDataBus.get().with("add_del_goods_start_home").observe(this, bean -> {
            ll_refresh_loading.setVisibility(View.VISIBLE);
            ll_refresh_data.setVisibility(View.GONE);
            bottomTvPayStatus(false);
        });

        //createType为1时显示加载状态，否则刷新底部购物车信息
        LiveDataBus.get().with("add_del_goods_follow").observe(this, (CarV2Bean bean) -> {
            Log.i("tag", bean.createType + "");
            if (bean.createType == 1) {
                ll_refresh_loading.setVisibility(View.VISIBLE);
                ll_refresh_data.setVisibility(View.GONE);
                bottomTvPayStatus(false);
            } else {
                onOriginInfo(bean);
            }
        });
    }

    /**
     * For the "01" category, the list is re-requested from page 1 without a dialog, because its
     * rows depend on the cart. Other categories just update affected rows in place. In both cases
     * onOriginInfo then redraws the bottom bar from the snapshot.
     */
    public void changePageData(CarV2Bean carV2Bean) {
        if ("01".equals(currentGoodsType)) {
            presenter.pageNum = 1;
            getSearchData(false);
        } else {
            CarUtils.changeAdapterData(mSortContentListAdapter, carV2Bean);
        }
        onOriginInfo(carV2Bean);
    }

    /**
     * Called once at the end of initPageView. The bottom info row shows only when the goods-count
     * badge already has text, and each adapter row is redrawn.
     */
    public void changePageInfo() {
        if (ll_bottom_info != null && iv_scan != null) {
            if (!TextUtils.isEmpty(tv_goods_num.getText().toString())) {
                ll_bottom_info.setVisibility(View.VISIBLE);
            } else {
                ll_bottom_info.setVisibility(View.GONE);
            }
            iv_scan.setVisibility(View.VISIBLE);
        }
        if (mSortContentListAdapter != null) {
            mSortContentListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addOnListener() {
        //曝光埋点
        exposure.setExposureStartCallback(() -> PageEventUtils.viewExposure(16023, 0, BuryingStatus.TYPE_PAGE.getValue(), null));
    }

    @OnClick({R.id.ll_search_head, R.id.tv_type, R.id.ll_price, R.id.ll_hot, R.id.tv_brand, R.id.iv_close_type, R.id.iv_brand_type, R.id.tv_discount_info, R.id.rl_bottom_cart, R.id.tv_pay, R.id.ll_pop_view, R.id.iv_sp_back, R.id.iv_scan})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                jumpToScanBuy();
                break;
            //返回
            case R.id.iv_sp_back:
                getActivity().finish();
                break;
            case R.id.ll_price:
                line_indicator.setCurrent(5);
                // Both sort headers close the overlay, reset paging and reload through
                // chageSortType. Here 0 selects the price cycle and 1 the sales toggle.
                chageSortType(0);
                break;
            case R.id.ll_hot:
                line_indicator.setCurrent(5);
                chageSortType(1);
                break;
            case R.id.tv_type:
                // If neither the type chip nor the brand chip is showing, the inline type panel
                // opens. Otherwise the overlay popup shows the type grid. Either way the type tab
                // is highlighted and remembered in mySelType.
                if (fl_type_info.getVisibility() == View.GONE && fl_brand_info.getVisibility() == View.GONE) {
                    changeTypeBrand(0);
                } else {
                    showType(0);
                }
                changeSel(0);
                break;
            case R.id.tv_brand:
                String categoryId = "category:" + mCategoryId;
                HashMap<String, Object> m = new HashMap<>();
                m.put("categoryId", mCategoryId);
                PageEventUtils.clickEvent(null, 16005, 16023, m);
                // Brand follows the same rule as type: inline brand panel when no chip is active,
                // else the overlay popup on the brand grid.
                if (fl_type_info.getVisibility() == View.GONE && fl_brand_info.getVisibility() == View.GONE) {
                    changeTypeBrand(1);
                } else {
                    showType(1);
                }
                changeSel(1);
                break;
            case R.id.iv_close_type:
                closeType();
                break;
            case R.id.iv_brand_type:
                closeBrand();
                break;
            //购物车结算
            case R.id.tv_pay:
                toPayBastke();
                break;
            //打开关闭优惠列表
            case R.id.tv_discount_info:
                openOrCloseDiscount();
                break;
            case R.id.rl_bottom_cart:
                jumpToCart();
                break;
            case R.id.ll_search_head:
                // The current rotating hint is forwarded as hotSearchKey, so the search screen can
                // start from what the user saw.
                String searchKey = tv_search_title.getText().toString().trim();
                Intent intent = new Intent(mContext, Search2Activity.class);
                intent.putExtra("eventType", 23002);
                intent.putExtra("originType", 1);
                intent.putExtra("hotSearchKey", searchKey);
                startActivity(intent);
                break;
            case R.id.ll_pop_view:
                // Tapping the dimmed overlay area dismisses the popup without changing any filter.
                ll_pop_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Type 0 shows the inline category panel, type 1 shows the inline brand panel and expands the
     * app bar so it is visible, and any other value (callers pass -1) hides both.
     */
    private void changeTypeBrand(int type) {
        switch (type) {
            case 0:
                ll_pop_content_in.setVisibility(View.VISIBLE);
                ll_brand_info_in.setVisibility(View.GONE);
                break;
            case 1:
                ll_pop_content_in.setVisibility(View.GONE);
                ll_brand_info_in.setVisibility(View.VISIBLE);
                appbar.setExpanded(true, true);
                break;
            default:
                ll_pop_content_in.setVisibility(View.GONE);
                ll_brand_info_in.setVisibility(View.GONE);
                break;

        }
    }

    private void jumpToCart() {
        startActivity(new Intent(getContext(), PurchaseCarActivity.class));
        PageEventUtils.clickJumpPageEvent(null, 15003, 31003, null);
    }

    /**
     * Decides between going straight to order confirmation and showing the pay popup. Baskets with
     * id "-4" are skipped. A basket with zero freight sets zeroPrice, and the first basket with a
     * non-zero paymentAmountNew clears it and stops the scan. Other baskets leave it unchanged.
     * For example, [freight 0] gives true and requests order info, while [freight 0, then freight
     * 5 with payment 300] gives false and opens the popup.
     */
    private void toPayBastke() {
        boolean zeroPrice = false;
        if (mCarV2Bean != null && mCarV2Bean.basketList != null) {
            for (CarJsonBean carJsonBean : mCarV2Bean.basketList) {
                if ("-4".equals(carJsonBean.basketId)) {
                    continue;
                }
                if (carJsonBean.freightAmount == 0) {
                    zeroPrice = true;
                    continue;
                }
                if (carJsonBean.paymentAmountNew != 0) {
                    zeroPrice = false;
                    break;
                }
            }
        }
        if (zeroPrice) {
            presenter.getOrderInfoData(mCarV2Bean.refreshKey);
        } else {
            mCarBottomPayPop.setCarV2Bean(mCarV2Bean);
            mCarBottomPayPop.show(tv_pay);
        }
    }


    @Override
    public void errorForUser(String erroMsg) {
        HideMsgInfoPop mHideMsgInfoPop = new HideMsgInfoPop(mContext);
        mHideMsgInfoPop.setTitle("温馨提示");
        mHideMsgInfoPop.setContent(erroMsg);
        mHideMsgInfoPop.setDisagreeStyle("稍后再说", 0);
        mHideMsgInfoPop.setAgreeStyle("立即认证", 0);
        mHideMsgInfoPop.show(fl_brand_info);
        mHideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onAgree() {
                presenter.certificationInfo();
            }

            @Override
            public void onDisagree() {

            }
        });
    }

    @Override
    public void certificationInfoBack(CertificationInfo mCertificationInfo) {
        // The returned certification info is not used; receiving the callback is enough to open
        // the upload screen.
        startActivity(new Intent(mContext, BusinessLicensePhotoActivity.class));
    }

    @Override
    public void goodsInfoSure(SureOrder sureOrder) {
        // Only the arrival of the callback matters here; the SureOrder result is not put into the
        // intent.
        Intent mIntent = new Intent(getActivity(), SureOrderActivity.class);
        startActivity(mIntent);
    }

    /**
     * Despite its name, this only opens the discount popup for the current snapshot. When there is
     * no snapshot, toast also hides the loading dialog and stops any refresh.
     */
    private void openOrCloseDiscount() {
        if (mCarV2Bean != null) {
            mDiscountPop.setData(mCarV2Bean);
            mDiscountPop.show(tv_pay);
        } else {
            toast("数据异常,请稍后重试");
        }
    }

    /**
     * The explanation dialog appears only when camera permission is missing. Agreeing starts an
     * RxPermissions request, and the scan screen plus its click event follow only if the user
     * grants it. When the permission is already held, both happen at once.
     */
    private void jumpToScanBuy() {
        if (!PermissionUtils.havePermission(Manifest.permission.CAMERA)) {
            HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(getContext());
            hideMsgInfoPop.setTitle("授权说明");
            hideMsgInfoPop.setContent("在您开启相机/摄像头权限后，您启用的拍照功能使得我们因此授权访问您的相机/摄像头，以便您通过相机/摄像头扫描识别商品信息、快速选购商品。确认继续？");
            hideMsgInfoPop.setDisagreeStyle("取消", 0);
            hideMsgInfoPop.setAgreeStyle("继续", 0);
            hideMsgInfoPop.show(iv_scan);
            hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    startActivity(new Intent(getContext(), ScanBuyActivity.class));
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
            startActivity(new Intent(getContext(), ScanBuyActivity.class));
            bury23001();
        }
    }

    /**
     * Sends the click-jump event for the scan entry with type 0, shared by both the granted and
     * already-held paths.
     */
    private void bury23001() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        PageEventUtils.clickJumpPageEvent(null, 23011, 16023, map);
    }

    /**
     * Removes the brand filter and reloads with the loading dialog. If the type chip is also
     * hidden, the inline panel of the last tab reopens. Every brand loses its selected mark so
     * both brand grids show nothing chosen.
     */
    private void closeBrand() {
        fl_brand_info.setVisibility(View.GONE);
        brandId = null;
        getSearchData(true);
        closeAfterShowTypeBrand();
        if (mBrandPopAdapter != null) {
            for (BrandList brandList : mBrandPopAdapter.getData()) {
                brandList.isSelect = false;
            }
            mBrandPopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the third-level filter so the query falls back to currentGoodsType, while any brand
     * filter stays. The list is reloaded and the type grid selection cleared.
     */
    private void closeType() {
        fl_type_info.setVisibility(View.GONE);
        mThirdSelSubCategoryData = null;
        getSearchData(true);
        closeAfterShowTypeBrand();
        if (mGoodsPopAdapter != null) {
            for (SubCategoryListBean subCategoryListBean : mGoodsPopAdapter.getData()) {
                subCategoryListBean.isSelect = false;
            }
            mGoodsPopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs only when both filter chips are hidden, reopening the inline panel that matches
     * mySelType so the user can choose again.
     */
    private void closeAfterShowTypeBrand() {
        if (fl_type_info.getVisibility() == View.GONE && fl_brand_info.getVisibility() == View.GONE) {
            if (mySelType == 0) {
                changeTypeBrand(0);
            } else if (mySelType == 1) {
                changeTypeBrand(1);
            }
        }
    }

    //修改排序
    private void chageSortType(int type) {
        ll_pop_view.setVisibility(View.GONE);
        if (type == 0) {
            iv_hot_desc.setImageResource(R.drawable.ic_desc);
            if (sortType == SORTTYPE_PRICE_DESC) {
                sortType = SORTTYPE_ALL;
                tv_price.setTextColor(0xff252525);
                iv_price_asc.setImageResource(R.drawable.ic_asc);
                iv_price_desc.setImageResource(R.drawable.ic_desc);
            } else if (sortType == SORTTYPE_PRICE_ASC) {
                sortType = SORTTYPE_PRICE_DESC;
                iv_price_asc.setImageResource(R.drawable.ic_asc);
                iv_price_desc.setImageResource(R.drawable.ic_desc_sel);
            } else {
                sortType = SORTTYPE_PRICE_ASC;
                iv_price_asc.setImageResource(R.drawable.ic_asc_sel);
                iv_price_desc.setImageResource(R.drawable.ic_desc);
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("type", sortType);
            map.put("categoryId", !TextUtils.isEmpty(mCategoryId) ? mCategoryId : "");
            PageEventUtils.clickEvent(null, 16009, 16023, map);
        } else {
            iv_price_asc.setImageResource(R.drawable.ic_asc);
            iv_price_desc.setImageResource(R.drawable.ic_desc);
            if (sortType == SORTTYPE_SELL) {
                sortType = SORTTYPE_ALL;
                tv_hot.setTextColor(0xff252525);
                iv_hot_desc.setImageResource(R.drawable.ic_desc);
            } else {
                sortType = SORTTYPE_SELL;
                iv_hot_desc.setImageResource(R.drawable.ic_desc_sel);
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("type", sortType);
            map.put("categoryId", !TextUtils.isEmpty(mCategoryId) ? mCategoryId : "");
            PageEventUtils.clickEvent(null, 16007, 16023, map);
        }
        presenter.pageNum = 1;
        getSearchData(true);
    }

    /**
     * Opens the overlay popup and resets sortType and all three arrows to the unsorted state,
     * without issuing a query. Type 0 shows the category grid, with its indicator only above six
     * items. Any other value shows the brand grid under the same rule.
     */
    private void showType(int type) {
        if (ll_pop_view.getVisibility() == View.GONE) {
            ll_pop_view.setVisibility(View.VISIBLE);
        }
        sortType = 0;
        iv_price_asc.setImageResource(R.drawable.ic_asc);
        iv_price_desc.setImageResource(R.drawable.ic_desc);
        iv_hot_desc.setImageResource(R.drawable.ic_desc);
        if (type == 0) {
            rv_pop_content.setVisibility(View.VISIBLE);
            if (mSecondSelSubCategoryData.subCategoryList != null && mSecondSelSubCategoryData.subCategoryList.size() > 6) {
                icon_indicator.setVisibility(View.VISIBLE);
            } else {
                icon_indicator.setVisibility(View.GONE);
            }
            rv_brand_info.setVisibility(View.GONE);
            icon_brand_indicator.setVisibility(View.GONE);
        } else {
            rv_pop_content.setVisibility(View.GONE);
            icon_indicator.setVisibility(View.GONE);

            rv_brand_info.setVisibility(View.VISIBLE);
            if (mBrandLists != null && mBrandLists.size() > 6) {
                icon_brand_indicator.setVisibility(View.VISIBLE);
            } else {
                icon_brand_indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With fewer than six sub-categories both grids use three vertical columns; from six upward
     * they use two horizontally scrolling rows with an indicator. Each RecyclerView gets its own
     * GridLayoutManager because one manager cannot serve two lists. For example, 4 items give two
     * rows of three columns, and 8 items give two rows that scroll sideways.
     */
    private void notifyTypeData() {
        if (mSecondSelSubCategoryData.subCategoryList.size() < 6) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
            rv_pop_content.setLayoutManager(gridLayoutManager);
            rv_pop_content_in.setLayoutManager(gridLayoutManager2);
            icon_indicator_in.setVisibility(View.GONE);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
            rv_pop_content.setLayoutManager(gridLayoutManager);
            rv_pop_content_in.setLayoutManager(gridLayoutManager2);
            icon_indicator_in.setVisibility(View.VISIBLE);
        }
        // Clears old selection marks before the shared adapter receives the list, so a previously
        // chosen third level is not shown as selected.
        for (SubCategoryListBean subCategoryListBean : mSecondSelSubCategoryData.subCategoryList) {
            subCategoryListBean.isSelect = false;
        }
        icon_indicator.addIndicatorListener(rv_pop_content);
        icon_indicator_in.addIndicatorListener(rv_pop_content_in);
        mGoodsPopAdapter.setNewData(mSecondSelSubCategoryData.subCategoryList);
    }

    /**
     * Applies the same under-six rule as notifyTypeData to the popup and inline brand grids. An
     * empty list gets the vertical layout with no inline indicator.
     */
    private void notifyBrandData(List<BrandList> list) {
        mBrandLists = list;
        if (mBrandLists.size() < 6) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
            rv_brand_info.setLayoutManager(gridLayoutManager);
            rv_brand_info_in.setLayoutManager(gridLayoutManager2);
            icon_brand_indicator_in.setVisibility(View.GONE);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
            rv_brand_info.setLayoutManager(gridLayoutManager);
            rv_brand_info_in.setLayoutManager(gridLayoutManager2);
            icon_brand_indicator_in.setVisibility(View.VISIBLE);
        }
        icon_brand_indicator.addIndicatorListener(rv_brand_info);
        icon_brand_indicator_in.addIndicatorListener(rv_brand_info_in);
        mBrandPopAdapter.setNewData(list);
    }

    /**
     * Highlights the tapped tab among ll_condition's children, each either a TextView or a
     * LinearLayout whose first child is the label. When tv_type is hidden, it takes no indicator
     * slot, so count and index both drop by one. For example, four children with type 1 give
     * setAverageAndCurrent(3, 0).
     */
    private void changeSel(int type) {
        mySelType = type;
        int len = ll_condition.getChildCount();
        for (int i = 0; i < len; i++) {
            View v = ll_condition.getChildAt(i);
            TextView tvx = null;
            if (v instanceof TextView) {
                tvx = (TextView) v;
            } else {
                tvx = (TextView) ((LinearLayout) v).getChildAt(0);
            }
            if (i == type) {
                tvx.setTextColor(0xff4e8dff);
            } else {
                tvx.setTextColor(0xff252525);
            }
        }
        if (tv_type.getVisibility() == View.GONE) {
            len = len - 1;
            type = type - 1;
        }
        line_indicator.setAverageAndCurrent(len, type);
        if (type > len) {
            ll_pop_view.setVisibility(View.GONE);
        }
    }
    //**********分类筛选处理 结束***********

    @Override
    public void processData() {
        if (mEnterType == ENTERMAIN) {
            visibleTopItem();
            iv_sp_back.setVisibility(View.GONE);
        } else {
            iv_sp_back.setVisibility(View.VISIBLE);
        }
        presenter = new HomePresenter(getActivity(), this);
        presenter.getHotSearchKeys();
        // The shop-scope switch state goes into both the category request and every list request,
        // so categories and goods match the same scope.
        presenter.getSpellSortData(sv_shop_scope.getViewStatus());
        presenter.getPurchaseCarV2Data();
        mDiscountPop = new DiscountPop(getContext());


        initPageView();
    }

    @Override
    public void getHotSearchKeysBack(List<HotSearchKey> hotSearchKeyList) {
        searchKeys.clear();
        searchKeys.addAll(hotSearchKeyList);
        changeSearchKey(getSearchKey());
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    public List<HotSearchKey> searchKeys = new ArrayList<>();
    int currentSearchKeyPosition = 0;

    /**
     * Each message shows the next hint and re-posts itself, so the rotation continues until
     * onDestroy clears the queue.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            changeSearchKey(getSearchKey());
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    };

    /**
     * Works as a round robin over searchKeys. With three keys and position 2, it returns the third
     * key and wraps the position to 0. An empty list yields "", which changeSearchKey turns into
     * the default hint.
     */
    public String getSearchKey() {
        if (searchKeys.size() == 0) {
            return "";
        } else {
            String value = searchKeys.get(currentSearchKeyPosition).words;
            currentSearchKeyPosition++;
            if (currentSearchKeyPosition >= searchKeys.size()) {
                currentSearchKeyPosition = 0;
            }
            return value;
        }
    }

    /**
     * Lets other screens ask for a category re-check. The presenter answers in
     * hasHiddenCategoryBack, which reloads categories only when it reports true.
     */
    public void syncLeftCatData() {
        if (presenter != null) {
            presenter.hasHiddenCategory();
        }
    }

    @Override
    public void hasHiddenCategoryBack(boolean hasHiddenCategory) {
        if (hasHiddenCategory) {
            presenter.getSpellSortData(sv_shop_scope.getViewStatus());
        }
    }

    //按当前分类、排序和品牌请求商品列表
    private void getSearchData(boolean showDialog) {
        if (mGoodsTypeAdapter.getData() == null || mGoodsTypeAdapter.getData().size() == 0) {
            tkRefresh.finishRefresh();
            tkRefresh.finishLoadMore();
            return;
        }
        String firstTypeCode = currentGoodsType;
        if (mThirdSelSubCategoryData != null && !TextUtils.isEmpty(mThirdSelSubCategoryData.code)) {
            firstTypeCode = mThirdSelSubCategoryData.code;
        }

        if (showDialog) {
            showDialog();
        }
        if (presenter.pageNum == 1) {
            tkRefresh.setNoMoreData(false);
            tkRefresh.setEnableLoadMore(true);
            rv_search_goods_info.resetSize();
        }
        presenter.getDutchListData(firstTypeCode, presenter.pageNum, sortType, brandId, sv_shop_scope.getViewStatus());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.i("tag", "====分类=>");
        }
    }

    //页面view的加载设置
    private void initPageView() {
        // Sets up the pull-to-refresh layout, the category list, the product list and its
        // callbacks, both popup adapters, the pay popup and the scope switch. The other methods
        // here assume these adapters exist.
        tkRefresh.setRefreshHeader(new PinPianYiView(mContext));
        tkRefresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        tkRefresh.setReboundDuration(800);
        tkRefresh.setHeaderHeight(60);
        tkRefresh.setFooterHeight(30);
        tkRefresh.setEnableOverScrollBounce(false);
        tkRefresh.setEnableLoadMore(true);
        tkRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more and the preloading scroll listener both advance the same pageNum, and
                // getDutchListDataSuccess appends whatever page arrives.
                presenter.pageNum = presenter.pageNum + 1;
                getSearchData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).getMsgData();
                }
                presenter.pageNum = 1;
                getSearchData(false);
                // When the category list is still empty, pulling down also reloads the categories,
                // since the goods request just returned early.
                if (mGoodsTypeAdapter.getData().size() == 0) {
                    hasHiddenCategoryBack(true);
                }
            }
        });
        rv_goods_type.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGoodsTypeAdapter = new SpellGoodsTypeAdapter(getActivity());
        rv_goods_type.setAdapter(mGoodsTypeAdapter);
        mGoodsTypeAdapter.setSpellGoodsClickListener(new SpellGoodsTypeAdapter.OnSpellGoodsClickListener() {
            @Override
            public void onParentClick(SpellSort data) {
                firstClick(data, true);
                leftClick();
            }

            @Override
            public void onChildClick(SubCategoryListBean data) {
                secondSelClick(data, true);
                leftClick();
            }

            // Sends the left-list click with the category code chosen by the preceding click, or
            // "-1" when the code is empty.
            private void leftClick() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", TextUtils.isEmpty(currentGoodsType) ? "-1" : currentGoodsType);
                PageEventUtils.clickEvent(null, 16001, 16025, map);
            }
        });

        // The adapter receives showList itself and this fragment, so later changes to showList
        // show after each notify.
        mSortContentListAdapter = new SortContentListAdapter(getActivity(), showList, this);
        rv_search_goods_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_search_goods_info.setAdapter(mSortContentListAdapter);
        rv_search_goods_info.setOnScrollLoadListener(() -> {
            presenter.pageNum = presenter.pageNum + 1;
            getSearchData(false);
        });
        mSortContentListAdapter.setImmediateSpell(new SortContentListAdapter.OnItemImmediateSpellClickListener() {
            @Override
            public void onClick(View v, NewGoodsList bean) {
                // A combo goods ("03") with comboType 1 opens the add-to-cart popup like ordinary
                // goods, and other combo types open the combo detail screen. The experiment id and
                // group are stored globally only on the popup paths.
                if ("03".equals(bean.promotionsType)) {
                    if (bean.comboMeal.comboType == 1) {
                        //1，弹出加购弹窗
                        openAddGoodsDialog(v, bean);
                        BuryingConfig.EXPID = bean.expId;
                        BuryingConfig.EXPGROUP = bean.expGroup;
                    } else {
                        //其他，跳转套餐详情
                        Intent mIntent = new Intent(getActivity(), SpecialDetailActivity.class);
                        mIntent.putExtra("intentSource", System.currentTimeMillis() + "-16021" + "-comboGoods:" + bean.comboMeal.comboId);
                        mIntent.putExtra("goodsId", String.valueOf(bean.comboMeal.comboId));
                        startActivity(mIntent);
                    }

                } else {
                    openAddGoodsDialog(v, bean);
                    BuryingConfig.EXPID = bean.expId;
                    BuryingConfig.EXPGROUP = bean.expGroup;
                }
            }
        });
        mSortContentListAdapter.setOriginInfoOp(new SortContentListAdapter.OriginInfoOp() {
            @Override
            public void addGoods(View view, NewGoodsList newGoodsList, int position) {
                // CarUtils.addOriginShop derives the item that is sent to the cart. The analytics
                // payload then differs: combos report each contained goods with its count, price
                // and a 1/0 required flag, while single goods report count, prices and type.
                NewGoodsList newgoods = CarUtils.addOriginShop(newGoodsList);
                presenter.addGoodsToCar("", newgoods);
                if ("03".equals(newGoodsList.promotionsType) && newGoodsList.comboMeal != null) {
                    HashMap bd = new HashMap();
                    bd.put("goodsCount", newgoods.goodsCount);
                    bd.put("savePrice", newgoods.comboMeal.priceRangeText);
                    bd.put("goodsId", newgoods.comboMeal.comboId + "");
                    bd.put("comboPrice", newgoods.comboMeal.priceRangeText);
                    List<Map> l = new ArrayList();
                    for (ComboGoodsBean comboGoodsBean : newgoods.comboMeal.comboGoods) {
                        Map m1 = new HashMap();
                        m1.put("goodsCount", comboGoodsBean.goodsNumber);
                        m1.put("goodsPrice", comboGoodsBean.sellPrice);
                        m1.put("goodsId", comboGoodsBean.goodsId);
                        m1.put("requiredGoods", (comboGoodsBean.isSelecet ? 1 : 0));
                        l.add(m1);
                    }
                    bd.put("comboGoods", l);
                    BuryingEntity bu = PageEventUtils.getCurrentGoodsBury(newGoodsList.goodsId, newGoodsList.refId);
                    PageEventUtils.specialEvent(3007, bu != null ? bu.getPrimaryKey() : null, bd);
                } else {
                    HashMap map = new HashMap();
                    map.put("goodsId", newGoodsList.goodsId);
                    map.put("goodsCount", newGoodsList.carCount);
                    map.put("preGoods", newGoodsList.preGoods);
                    map.put("type", newGoodsList.goodsType);
                    map.put("crossOutPrice", newGoodsList.crossOutPrice);
                    map.put("sellPrice", newGoodsList.sellPrice);
                    BuryingEntity bu = PageEventUtils.getCurrentGoodsBury(newGoodsList.goodsId, newGoodsList.refId);
                    PageEventUtils.specialEvent(9004, bu != null ? bu.getPrimaryKey() : null, map);
                }
            }

            @Override
            public void reduceGoods(NewGoodsList newGoodsList, int position) {
                // Decrements go straight to the presenter. The cart result arrives later through
                // the LiveDataBus observers registered in findId.
                presenter.reduceOriginGoodsToCar(newGoodsList);
            }
        });
        mSortContentListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The analytics page number comes from the position in tens: position 23 gives 23 / 10
            // + 1 = 3. Combos open the combo detail screen by comboId, and other goods send an
            // exposure-linked click before opening goods detail.
            NewGoodsList bean = showList.get(position);
            Intent intent = null;
            if ("03".equals(bean.promotionsType) && bean.comboMeal != null) {
                String eventId = System.currentTimeMillis() + "-16021-comboGoods:" + bean.comboMeal.comboId;
                intent = new Intent(getActivity(), SpecialDetailActivity.class);
                intent.putExtra("goodsId", String.valueOf(bean.comboMeal.comboId));
                intent.putExtra("intentSource", eventId);
                HashMap<String, Object> map = new HashMap<>();
                map.put("pageNum", position / 10 + 1);
                map.put("position", position);
                map.put("comboId", bean.comboMeal.comboId);
                map.put("priceRangeText", bean.comboMeal.priceRangeText);
                PageEventUtils.clickEvent(view, 16021, 16020, map);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("goodsId", bean.goodsId);
                map.put("category", mCategoryId);
                map.put("brandFilter", mCategoryId);
                map.put("sortType", sortType);
                map.put("goodsName", bean.goodsName);
                map.put("goodsCount", bean.goodsCount);
                map.put("sellPrice", bean.sellPrice);
                map.put("pageNum", position / 10 + 1);
                map.put("position", position);
                map.put("code", TextUtils.isEmpty(currentGoodsType) ? "-1" : currentGoodsType);
                // The exposure id is looked up from the clicked row so this click joins the row's
                // earlier exposure record.
                PageEventUtils.clickJumpWithExposure(16003, resolveExposureId(view), map);
                intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("intentSource", "");
                intent.putExtra("goodsId", String.valueOf(bean.goodsId));
            }

            startActivity(intent);
        });
        // One adapter serves both category grids so their selection flags stay the same. A pick
        // applies the third-level filter through thirdClick with a reload.
        mGoodsPopAdapter = new SpellGoodsTypePopAdapter();
        rv_pop_content.setAdapter(mGoodsPopAdapter);
        rv_pop_content_in.setAdapter(mGoodsPopAdapter);
        mGoodsPopAdapter.setOnSpellTypeClickListener(data -> {
            thirdClick(data, true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("brandId", data.code);
            map.put("categoryId", TextUtils.isEmpty(mCategoryId) ? "" : mCategoryId);
            PageEventUtils.clickEvent(null, 16008, 16023, map);
        });
        mBrandPopAdapter = new SpellGoodsBrandPopAdapter();
        rv_brand_info.setAdapter(mBrandPopAdapter);
        rv_brand_info_in.setAdapter(mBrandPopAdapter);
        // A brand pick stores brandId, shows the brand chip and reloads with the dialog. It then
        // marks only the brand whose id matches as selected, and closes the popup and both inline
        // panels.
        mBrandPopAdapter.setOnSpellBrandClickListener(data -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("brandId", data.brandId);
            map.put("categoryId", TextUtils.isEmpty(mCategoryId) ? "" : mCategoryId);
            PageEventUtils.clickEvent(null, 16008, 16023, map);

            //品牌筛选
            brandId = data.brandId;
            fl_brand_info.setVisibility(View.VISIBLE);
            tv_brand_name.setText(data.brandName);
            getSearchData(true);
            if (mBrandLists != null) {
                for (BrandList brandList : mBrandLists) {
                    if (brandList.brandId == data.brandId) {
                        brandList.isSelect = true;
                    } else {
                        brandList.isSelect = false;
                    }
                }
                mBrandPopAdapter.notifyDataSetChanged();
            }
            ll_pop_view.setVisibility(View.GONE);
            changeTypeBrand(-1);
        });


        changePageInfo();


        // The pay popup either opens the collect screen for one basket (type 3) or requests order
        // confirmation with the snapshot's refreshKey, dismissing itself in both cases.
        mCarBottomPayPop = new CarBottomPayPop(getContext());
        mCarBottomPayPop.setCarBottonListener(new CarBottomPayPop.CarBottonListener() {

            @Override
            public void toColl(View view, CarJsonBean carJsonBean) {
                junpToCollectView(3, carJsonBean.basketId, false, carJsonBean.basketName, carJsonBean.orderAmount, carJsonBean.settlePopupText, 0);
                mCarBottomPayPop.dismiss();
            }

            @Override
            public void toPay() {
                presenter.getOrderInfoData(mCarV2Bean.refreshKey);
                mCarBottomPayPop.dismiss();
            }
        });
        // The scope switch is shown only for origin shops. Changing it reloads the whole category
        // tree, and setGoodsTypeSuccess then selects and loads a category again.
        if (GlobalUtils.isOriginShop()) {
            sv_shop_scope.setVisibility(View.VISIBLE);
        } else {
            sv_shop_scope.setVisibility(View.GONE);
        }
        sv_shop_scope.setOnViewChange(flag -> {
            showDialog();
            presenter.getSpellSortData(sv_shop_scope.getViewStatus());
        });

        // Starts the rotate animation on the loading icon that the add/delete loading panel shows.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        iv_loading_view.setAnimation(operatingAnim);
        operatingAnim.start();

    }

    /**
     * Does nothing without a cart snapshot. The eventId is a timestamp plus a button tag: types 0,
     * 1 and 2 use 17016, and any other type, such as the 3 sent by the pay popup, uses 17017. For
     * example, type 3 yields "<millis>-17017-button:collect_bills".
     */
    private void junpToCollectView(int type, String basketId, boolean isRedPacket, String basketName, long orderAmount, String settlePopupText, long redPacketGoodsAmount) {
        if (mCarV2Bean != null) {
            Intent intent = new Intent(getActivity(), CollectOrderActivity.class);
            intent.putExtra("isCollectRedPacket", isRedPacket);
            intent.putExtra("packetId", mCarV2Bean.packetId);
            intent.putExtra("basketId", basketId);
            intent.putExtra("nextRedPacketSource", mCarV2Bean.nextRedPacketSource);
            intent.putExtra("redPacketCommentText", mCarV2Bean.redPacketCommentText);
            intent.putExtra("settlePopupText", settlePopupText);
            intent.putExtra("basketName", basketName);
            intent.putExtra("orderAmount", orderAmount + "");
            intent.putExtra("redPacketGoodsAmount", redPacketGoodsAmount + "");
            String eventId = "";
            Map map = new HashMap();
            map.put("groupId", basketId);
            if (type == 1) {
                //17016-button:collect_bills
                map.put("collect_bills_type", "start_collect_bills");
                eventId = System.currentTimeMillis() + "-" + 17016 + "-button:" + "collect_bills";
            } else if (type == 2) {
                eventId = System.currentTimeMillis() + "-" + 17016 + "-button:" + "collect_bills";
                map.put("collect_bills_type", "redpacket_collect_bills");
            } else if (type == 0) {
                eventId = System.currentTimeMillis() + "-" + 17016 + "-button:" + "collect_bills";
                map.put("collect_bills_type", "start_collect_bills");
            } else {
                map.put("collect_bills_type", "start_collect_bills");
                eventId = System.currentTimeMillis() + "-" + 17017 + "-button:" + "collect_bills";
            }
            intent.putExtra("eventId", eventId);
            startActivity(intent);
        }
    }


    /**
     * Stores the snapshot and swaps the loading panel back to the figures. An order amount of 0,
     * or a null snapshot, hides the info row and the badge. Otherwise the badge shows
     * goodsTypeCount. The list is notified in every case so row quantities redraw.
     */
    public void onOriginInfo(CarV2Bean carV2Bean) {
        mCarV2Bean = carV2Bean;
        ll_refresh_loading.setVisibility(View.GONE);
        ll_refresh_data.setVisibility(View.VISIBLE);
        if (carV2Bean != null) {
            setBottomInfo(carV2Bean);

            if (carV2Bean.orderAmount == 0) {
                ll_bottom_info.setVisibility(View.GONE);
                tv_goods_num.setVisibility(View.GONE);
            } else {
                ll_bottom_info.setVisibility(View.VISIBLE);
                tv_goods_num.setVisibility(View.VISIBLE);
                tv_goods_num.setText(carV2Bean.goodsTypeCount + "");
            }
        } else {
            ll_bottom_info.setVisibility(View.GONE);
            tv_goods_num.setVisibility(View.GONE);
        }
        //刷新列表
        mSortContentListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the "types and items" text only when both counts are non-zero; for example, 3 and 5
     * give "3种5件". The amount is formatted with PriceUtil.changeF2YFormat, and the discount line
     * shows only for a non-zero preferentialAmount.
     */
    private void setBottomInfo(CarV2Bean carV2Bean) {
        if (carV2Bean.selectedGoodsTypeCount == 0 || carV2Bean.selectedGoodsCount == 0) {
            tv_buy_good_info.setVisibility(View.GONE);
        } else {
            tv_buy_good_info.setVisibility(View.VISIBLE);
            tv_buy_good_info.setText(carV2Bean.selectedGoodsTypeCount + "种" + carV2Bean.selectedGoodsCount + "件");
        }
        tv_pay_money.setText(PriceUtil.changeF2YFormat(carV2Bean.orderAmount));
        tv_discount_info.setText(carV2Bean.preferentialAmountText);
        if (carV2Bean.preferentialAmount == 0) {
            tv_discount_info.setVisibility(View.GONE);
        } else {
            tv_discount_info.setVisibility(View.VISIBLE);
        }
        // Only an explicit false disables settling, so a missing submitFlag leaves the button
        // enabled.
        if (carV2Bean.submitFlag != null && carV2Bean.submitFlag == false) {
            bottomTvPayStatus(false);
        } else {
            bottomTvPayStatus(true);
        }
    }

    /**
     * The disabled state is also made non-clickable, so onViewClick never runs toPayBastke while
     * the minimum order is not met.
     */
    private void bottomTvPayStatus(boolean flag) {
        if (flag) {
            tv_pay.setClickable(true);
            tv_pay.setText("结算");
            tv_pay.setTextSize(16);
            tv_pay.setBackgroundResource(R.drawable.shape_circle_4e8dff);
        } else {
            tv_pay.setClickable(false);
            tv_pay.setText("无法结算\n未达起订要求");
            tv_pay.setTextSize(12);
            tv_pay.setBackgroundResource(R.drawable.shape_circle_c9c9c92);
        }
    }

    /**
     * Requires mSecondSelSubCategoryData to be set. It applies the third-level filter, drops any
     * brand filter and restarts at page 1. Brands are requested for the third-level code, or the
     * parent code when that is empty. It then marks the picked sub-category and closes the popup
     * and panels. Every call in this file passes isFind as true.
     */
    private void thirdClick(SubCategoryListBean data, boolean isFind) {
        mThirdSelSubCategoryData = data;
        fl_type_info.setVisibility(View.VISIBLE);
        tv_type_name.setText(data.name);
        brandId = null;
        presenter.pageNum = 1;
        fl_brand_info.setVisibility(View.GONE);
        presenter.requestBrands(TextUtils.isEmpty(mThirdSelSubCategoryData.code) ? mSecondSelSubCategoryData.code : mThirdSelSubCategoryData.code);
        if (isFind) {
            getSearchData(true);
        }
        if (mSecondSelSubCategoryData.subCategoryList != null) {
            for (SubCategoryListBean sb : mSecondSelSubCategoryData.subCategoryList) {
                if (sb.code == data.code) {
                    sb.isSelect = true;
                } else {
                    sb.isSelect = false;
                }
            }
            mGoodsPopAdapter.notifyDataSetChanged();
        }
        ll_pop_view.setVisibility(View.GONE);
        changeTypeBrand(-1);
    }

    /**
     * A first-level category has no sub-type tab, so tv_type is hidden and the filters reset. A
     * non-empty code other than "01" shows the filter bar on the brand tab and requests its
     * brands; otherwise the bar is hidden. The query runs after currentGoodsType is updated.
     */
    private void firstClick(SpellSort spellSort, boolean isFind) {
        tv_type.setVisibility(View.GONE);
        cleanRightSel();
        if (!TextUtils.isEmpty(spellSort.code) && !"01".equals(spellSort.code)) {
            ll_condition.setVisibility(View.VISIBLE);
            line_indicator.setVisibility(View.VISIBLE);
            changeTypeBrand(1);
            changeSel(1);
            presenter.requestBrands(spellSort.code);
        } else {
            ll_condition.setVisibility(View.GONE);
            line_indicator.setVisibility(View.GONE);
            changeTypeBrand(-1);
        }
        currentGoodsType = spellSort.code;
        presenter.pageNum = 1;
        if (isFind) {
            getSearchData(true);
        }
        buryPoint(spellSort.code, spellSort.name);
    }

    /**
     * Without children, only the brand tab applies. With children, the type tab is shown, selected
     * and its grid filled through notifyTypeData. Brands are requested only when isFind is true.
     */
    private void secondSelClick(SubCategoryListBean data, boolean isFind) {
        currentGoodsType = data.code;
        mSecondSelSubCategoryData = data;
        cleanRightSel();
        if (data.subCategoryList == null || data.subCategoryList.size() == 0) {
            tv_type.setVisibility(View.GONE);
            ll_condition.setVisibility(View.VISIBLE);
            line_indicator.setVisibility(View.VISIBLE);
            changeTypeBrand(1);
            changeSel(1);
        } else {
            tv_type.setVisibility(View.VISIBLE);
            ll_condition.setVisibility(View.VISIBLE);
            line_indicator.setVisibility(View.VISIBLE);
            changeTypeBrand(0);
            changeSel(0);
            notifyTypeData();
        }
        presenter.pageNum = 1;
        if (isFind) {
            getSearchData(true);
            presenter.requestBrands(data.code);
        }
        buryPoint(data.code, data.name);
    }

    /**
     * Stores the category id and name that later analytics maps read, passes them to the list
     * adapter, and sends the category click with "-1" for an empty code.
     */
    private void buryPoint(String code, String name) {
        mCategoryId = code;
        mCategoryName = name;
        mSortContentListAdapter.setCategoryId(code, name);
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", TextUtils.isEmpty(code) ? "-1" : code);
        PageEventUtils.clickEvent(null, 16001, 16023, map);
    }

    private void openAddGoodsDialog(View view, NewGoodsList bean) {
        BuyGoodsPop mBuyGoodsPop = BuyGoodsPop.newInstance(bean);
        // On confirm, the event id and analytics depend on the item: combos are keyed by comboId
        // with price labels, while other goods are keyed by goodsId and send a separate click
        // event with category, price, count and position. The add request carries that event id.
        mBuyGoodsPop.setOnBuyGoodsClickListener(bean1 -> {
            String eventId = "";
            Map map = new HashMap();
            if ("03".equals(bean1.promotionsType) && bean1.comboMeal != null) {
                eventId = System.currentTimeMillis() + "-16022-comboGoods:" + bean1.comboMeal.comboId;
                map.put("comboPriceLabel", bean1.comboMeal.priceRangeText + "元");
                map.put("originPriceLabel", PriceUtil.chageY2FDouble(bean1.comboMeal.crossOutPrice) + "元");
                map.put("comboAddCartCount", bean1.carCount);
                map.put("position", bean1.position);
                map.put("pageNum", bean1.pageNum);
            } else {
                eventId = System.currentTimeMillis() + "-16004-goods:" + bean1.goodsId;
                String categoryFilter = "category:" + mCategoryId;
                String brandFilter = "brandFilter:" + mCategoryId;
                map.put("category_id", mCategoryId);
                map.put("category_name", mCategoryName);
                map.put("goodsPrice", bean1.sellPrice);
                map.put("addCartCount", bean1.carCount);
                map.put("position", bean1.position);
                map.put("pageNum", bean1.pageNum);
                HashMap<String, Object> buryingMap = new HashMap<>();
                buryingMap.put("category_id", mCategoryId);
                buryingMap.put("category_name", mCategoryName);
                buryingMap.put("goodsPrice", bean1.sellPrice);
                buryingMap.put("addCartCount", bean1.carCount);
                buryingMap.put("position", bean1.position);
                buryingMap.put("pageNum", bean1.pageNum);
                PageEventUtils.clickEvent(view, 16004, 0, buryingMap);
            }
            presenter.addGoodsToCar(eventId, bean1);
        });
        mBuyGoodsPop.show(getFragmentManager(), "new_spell");
    }

    /**
     * Clears the third-level filter, brand filter and sort before a new category applies, so no
     * filter carries over between categories.
     */
    private void cleanRightSel() {
        fl_type_info.setVisibility(View.GONE);
        mThirdSelSubCategoryData = null;
        fl_brand_info.setVisibility(View.GONE);
        brandId = null;
        sortType = 0;
    }

    private void visibleTopItem() {
        // Only above Lollipop is the root padded by the status bar height.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //顶部留出状态栏高度
            ll_root_view.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        }
    }

    @Override
    public void onToastsSuccess(List<OrderToastBean> toasts, String key) {

    }

    @Override
    public void originGoodsOperationOk() {

    }

    @Override
    public void showGoodsDialog(NewGoodsList bean) {

    }

    @Override
    public void setGoodsTypeSuccess(List<SpellSort> goodsTypeList) {
        ivOpenRegion.setVisibility(View.GONE);
        presenter.pageNum = 1;
        mGoodsTypeAdapter.setList(goodsTypeList);
        boolean find = false;
        //处理默认查询
        if (actionParam != null) {
            for (SpellSort spellSort : goodsTypeList) {
                // The flag is reset for each top-level category, so only a match inside the
                // current one stops the outer loop.
                find = false;
                if (actionParam.equals(spellSort.code)) {
                    spellSort.isSelect = true;
                    find = true;
                    firstClick(spellSort, true);
                } else {
                    if (spellSort.subCategoryList != null) {
                        for (SubCategoryListBean subCategoryListBean : spellSort.subCategoryList) {
                            if (actionParam.equals(subCategoryListBean.code)) {
                                spellSort.isSelect = true;
                                spellSort.isOpen = true;
                                find = true;
                                subCategoryListBean.isSelect = true;
                                secondSelClick(subCategoryListBean, true);
                                break;
                            } else {
                                if (subCategoryListBean.subCategoryList != null) {
                                    for (SubCategoryListBean subCategoryListBeanChild : subCategoryListBean.subCategoryList) {
                                        if (actionParam.equals(subCategoryListBeanChild.code)) {
                                            find = true;
                                            spellSort.isSelect = true;
                                            subCategoryListBean.isSelect = true;
                                            secondSelClick(subCategoryListBean, true);
                                            thirdClick(subCategoryListBeanChild, true);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (find) {
                                break;
                            }
                        }
                    }
                }
                if (find) {
                    break;
                }
            }
        }
        if (!find) {
            if (goodsTypeList != null && goodsTypeList.size() > 0) {
                // The default index is clamped to the list: index 5 with three categories selects
                // index 2.
                int selectIndex = Math.min(defaultCategoryIndex, goodsTypeList.size() - 1);
                firstClick(goodsTypeList.get(selectIndex), true);
                mGoodsTypeAdapter.selectItem(selectIndex);
            } else {
                showList.clear();
                mSortContentListAdapter.notifyDataSetChanged();
                ll_condition.setVisibility(View.GONE);
                hideDialog();
            }
        }
    }

    @Override
    public void openRegin(String url) {
        hideDialog();
        ivOpenRegion.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadNetImageGlide(url, ivOpenRegion);
    }

    @Override
    public void loadToBottomEnd(String msg) {

    }


    @Override
    public void setDutchListFail(String msg) {

    }

    @Override
    public void getDutchListDataSuccess(List<NewGoodsList> goodsList) {
        if (presenter.pageNum == 1) {
            //第一页
            showList.clear();
            tkRefresh.setEnableLoadMore(true);
            showList.addAll(goodsList);
            mSortContentListAdapter.notifyDataSetChanged();
            rv_search_goods_info.getLayoutManager().scrollToPosition(0);
            tkRefresh.finishRefresh();
            if (showList.size() < presenter.pageSize) {
                tkRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            //加载更多
            showList.addAll(goodsList);
            if (goodsList.size() == 0) {
                tkRefresh.finishLoadMoreWithNoMoreData();
            } else {
                tkRefresh.finishLoadMore();
            }
            mSortContentListAdapter.notifyDataSetChanged();
        }

        //列表为空时显示空布局
        if (mSortContentListAdapter.getData().size() == 0) {
            View emptyView = EmptyViewUtils.getEmpty5(getContext(), "", "这个分类下没有商品哦", "", null);
            mSortContentListAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void setCityCodeFail(String msg) {

    }

    /**
     * Stops both refresh spinners. hideDialog calls this, so error and toast also end any pull in
     * progress.
     */
    private void finishRefresh() {
        tkRefresh.finishLoadMore();
        tkRefresh.finishRefresh();
    }

    @Override
    public void sendAddGoodsEvent(int count) {

    }

    @Override
    public void setBrandsDataSuccess(List<BrandList> brandList) {
        notifyBrandData(brandList);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_new_spell_sort2;
    }

    @Override
    public void showDialog() {
        showLoadingDialog(getActivity());
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        finishRefresh();
    }

    @Override
    public void error(String erroMsg) {
        ToastUtils.showShortToast(erroMsg);
        hideDialog();
    }

    /**
     * Hides the dialog before the toast, so any error path that calls this also ends the loading
     * state.
     */
    @Override
    public void toast(String msg) {
        hideDialog();
        ToastUtils.showShortToast(msg);
    }

    /**
     * Keeps the last hint even before views are bound; findId applies it once tv_search_title
     * exists.
     */
    private String pendingSearchKey;
    /**
     * Holds the category code from getInstance that setGoodsTypeSuccess tries to select first;
     * null skips matching.
     */
    private String actionParam;

    /**
     * An empty keyword is replaced by the default hint, and the text is stored even when the view
     * is not bound yet.
     */
    public void changeSearchKey(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            keyword = "AI辅助搜索商品";
        }
        pendingSearchKey = keyword;
        if (tv_search_title != null) {
            tv_search_title.setText(pendingSearchKey);
        }
    }

    /**
     * Finds the exposure id for a clicked view in three steps: the view itself, then a descendant
     * with id exposureLayout, then its ancestors. It returns null for a null view or when none of
     * these is an ExposureLayout.
     */
    private String resolveExposureId(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ExposureLayout) {
            return ((ExposureLayout) view).getExposureId();
        }
        ExposureLayout container = view.findViewById(R.id.exposureLayout);
        if (container != null) {
            return container.getExposureId();
        }
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
            if (view instanceof ExposureLayout) {
                return ((ExposureLayout) view).getExposureId();
            }
        }
        return null;
    }
}
