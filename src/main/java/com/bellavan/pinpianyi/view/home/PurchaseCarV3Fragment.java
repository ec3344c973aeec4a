/*
 * Shows the purchase cart as one RecyclerView whose flat row list, mAdapter.carItemValue, mixes
 * basket headers (CarJsonBean), promotion group headers (CarGroupBean), goods rows (NewGoodsList)
 * and other rows, followed by a three-column grid of liked goods. PurOrderPresenter loads the
 * cart, the liked goods and the price guide, and answers through the IPurchaseOrderView callbacks.
 * respondPurchaseCarListV2Bak prunes each cart response, stores it in mCarV2Bean and rebuilds the
 * adapter, tabs, floating basket title and bottom bar from it. The same checkboxes serve two
 * modes. In normal mode, selection changes go to the server through changeItemSelInfo; in edit
 * mode (mAdapter.isClickEdit), only the local locationSel flags change, and those flags drive
 * batch delete. LiveDataBus channels and EventBus events from other screens adjust counts or
 * trigger a reload, and EventBus registration is held only between onResume and onPause.
 */
package com.bellavan.pinpianyi.view.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellavan.baseutillib.tools.common.AppManager;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.car.OnItemCarClickListener;
import com.bellavan.pinpianyi.adapter.car.PurchaseCarV3Adapter;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.eventbus.PurCarRefresh;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.CartUserBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.presenter.purchase.IPurchaseOrderView;
import com.bellavan.pinpianyi.presenter.purchase.PurOrderPresenter;
import com.bellavan.pinpianyi.presenter.purchase.bean.ScopeGoodsBean;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.TopicGoods2Activity;
import com.bellavan.pinpianyi.view.guide.GuideUtils;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.home.gift.GiftCenterActivity;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;
import com.bellavan.pinpianyi.view.purchase.SureOrderActivity;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.CarAddGoodsUtils;
import com.bellavan.pinpianyi.widget.CarBottomCollectPop;
import com.bellavan.pinpianyi.widget.CarBottomPayPop;
import com.bellavan.pinpianyi.widget.DiscountPop;
import com.bellavan.pinpianyi.widget.FullGivePop;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.TakeGoodsPop;
import com.bellavan.pinpianyi.widget.bottomDialog.PurchaseCarV3BottomDialog;
import com.bellavan.pinpianyi.xinge.receiver.PushRoute;
import com.alromex.burying.bean.BuryingEntity;
import com.alromex.burying.bean.BuryingStatus;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 进货车
 */
public class PurchaseCarV3Fragment extends BaseFragment implements IPurchaseOrderView {
    /**
     * Shared with every handler in this fragment. It owns carItemValue (the flat cart rows),
     * carItemCount, mLikeGoods, isClickEdit and isRefreshBackTime, and this fragment reads and
     * mutates those fields directly. It is created in initViews, so the LiveDataBus observers
     * registered in findId need initViews to have run before any value arrives.
     */
    PurchaseCarV3Adapter mAdapter;
    /**
     * The basketId that marks the expired-goods basket. Tabs, the floating title and the freight
     * check in toPayBastke all skip this basket.
     */
    public static final String LOST_GOOD = "-4";//失效商品分组
    /**
     * Created in processData, so it is null until then; refreshCar is the only caller here that
     * checks for that.
     */
    private PurOrderPresenter carPresenter;

    /**
     * Has three spans. The span lookup in initViews gives cart rows the full width and liked goods
     * one span each.
     */
    GridLayoutManager mManager;

    @BindView(R.id.ll_gift_msg)
    LinearLayout ll_gift_msg;
    @BindView(R.id.tv_gift_msg)
    TextView tv_gift_msg;
    @BindView(R.id.rv_car_list)
    PreloadingRecyclerView rv_car_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_buy_ok)
    TextView tv_buy_ok;
    @BindView(R.id.ll_car_error)
    LinearLayout ll_car_error;
    @BindView(R.id.tv_car_error_info)
    TextView tv_car_error_info;
    @BindView(R.id.ll_car_collect_order)
    LinearLayout ll_car_collect_order;
    @BindView(R.id.iv_open_region)
    ImageView iv_open_region;
    @BindView(R.id.ll_car_title)
    LinearLayout ll_car_title;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.ll_buy_hide)
    LinearLayout ll_buy_hide;
    @BindView(R.id.tv_buy_good_info)
    TextView tv_buy_good_info;
    @BindView(R.id.tv_settle_text)
    TextView tv_settle_text;
    @BindView(R.id.tv_opdes)
    TextView tv_opdes;
    @BindView(R.id.cb_goods_sel)
    CheckBox cb_goods_sel;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_discount_info)
    TextView tv_discount_info;
    @BindView(R.id.tv_top_edit)
    TextView tv_top_edit;
    /**
     * These two labels are swapped on tv_top_edit: editCarClick sets TOP_FINISH on entering edit
     * mode, and changeEditToInitial sets TOP_EDIT back.
     */
    public final String TOP_EDIT = "编辑";
    public final String TOP_FINISH = "完成";
    @BindView(R.id.cb_bottom_sel)
    CheckBox cb_bottom_sel;
    @BindView(R.id.tv_delete_sel)
    TextView tv_delete_sel;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.ll_bottom_info)
    LinearLayout ll_bottom_info;
    @BindView(R.id.ll_refresh_data)
    LinearLayout ll_refresh_data;
    @BindView(R.id.ll_refresh_loading)
    LinearLayout ll_refresh_loading;
    @BindView(R.id.tv_car_red_packet_info)
    TextView tv_car_red_packet_info;
    @BindView(R.id.tv_car_red_to_coll)
    TextView tv_car_red_to_coll;
    @BindView(R.id.iv_loading_view)
    ImageView iv_loading_view;
    @BindView(R.id.ll_car_root)
    LinearLayout ll_car_root;

    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_pay_hide)
    TextView tv_pay_hide;
    @BindView(R.id.ll_car_top)
    LinearLayout ll_car_top;
    @BindView(R.id.tv_top_car_num)
    TextView tv_top_car_num;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.exposure)
    ExposureLayout exposure;

    private CarBottomPayPop mCarBottomPayPop;
    /**
     * Holds the last pruned cart response. Only respondPurchaseCarListV2Bak assigns it;
     * junpToCollectView and updateCat return early while it is null.
     */
    private CarV2Bean mCarV2Bean;
    /**
     * The confirm pop for batch delete. It is configured once in initViews, and delSelGoods resets
     * its text with the current count before each show.
     */
    HideMsgInfoPop delHide;
    private FullGivePop mFullGivePop;
    private CarBottomCollectPop mCarBottomCollectPop;
    private DiscountPop mDiscountPop;


    /**
     * Read in onCreate from the "enterType" argument. MAIN_ENTER hides the back arrow and pads the
     * root for the status bar; OTHER_ENTER shows the back arrow.
     */
    int mEnterType = MAIN_ENTER;
    public static final int MAIN_ENTER = 0;//首页进入
    public static final int OTHER_ENTER = 1;//其他进入

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEnterType = getArguments().getInt("enterType", MAIN_ENTER);
        }
    }

    /**
     * Puts enterType into the fragment arguments rather than a field, so onCreate can read it
     * again after the framework recreates the fragment.
     */
    public static PurchaseCarV3Fragment getInstance(int enterType) {
        PurchaseCarV3Fragment purchaseCarFragment = new PurchaseCarV3Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("enterType", enterType);
        purchaseCarFragment.setArguments(bundle);
        return purchaseCarFragment;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_purchase_car_v3;
    }

    @Override
    public void findId() {
        // Views must be bound before the observers below run, because every observer touches bound
        // views or the adapter.
        ButterKnife.bind(this, rootView);
        // Replaces the cart with the pushed object, then recomputes cartGoodsBuyCount for each
        // liked goods item. All counts are first reset to 0, so liked goods that are no longer in
        // the cart show 0. For a match, the count is the row's own goodsCount plus the count of
        // its first sub goods entry; for example, goodsCount 3 with a first sub entry of 2 gives
        // 5.
        LiveDataBus.get().with("addGoods_ok").observe(this, (CarV2Bean carV2Bean) ->
        {
            respondPurchaseCarListV2Bak(carV2Bean);
            List<NewGoodsList> mLikeGoods = mAdapter.mLikeGoods;
            // Set true whenever a full cart object is applied, here and in
            // respondPurchaseCarListV2Bak. The delta observer below sets it false.
            mAdapter.isRefreshBackTime = true;
            for (NewGoodsList value : mLikeGoods) {
                value.cartGoodsBuyCount = 0;
            }
            // respondPurchaseCarListV2Bak accepts null, so this guard keeps the liked-goods pass
            // from dereferencing a null cart. The inner loops still expect groupList and goodsList
            // to be present.
            if (carV2Bean != null && carV2Bean.basketList != null) {
                for (CarJsonBean carJsonBean : carV2Bean.basketList) {
                    for (CarGroupBean carGroupBean : carJsonBean.groupList) {
                        for (NewGoodsList newGoodsList : carGroupBean.goodsList) {
                            for (NewGoodsList value : mLikeGoods) {
                                if (value.goodsId != null && value.goodsId.equals(newGoodsList.goodsId)) {
                                    int subGoodsCount = 0;
                                    if (newGoodsList.subGoodsList != null && newGoodsList.subGoodsList.size() > 0) {
                                        subGoodsCount = newGoodsList.subGoodsList.get(0).goodsCount;
                                    }
                                    value.cartGoodsBuyCount = subGoodsCount + newGoodsList.goodsCount;
                                }
                            }
                        }
                    }
                }
            }


            mAdapter.notifyDataSetChanged();

        });

        // Applies a single add or remove locally without reloading the cart. The liked-goods row
        // takes the pushed cartGoodsBuyCount. In the cart rows, a row that has sub goods changes
        // its last sub entry when that entry's goodsId matches; otherwise the row's own count
        // changes. For example, isAdd with oneBuyCount 6 turns 12 into 18, and a removal turns it
        // into 6.
        LiveDataBus.get().with("addGoods_new_ok").observe(this, (NewGoodsList commLands) ->
        {
            for (NewGoodsList value : mAdapter.mLikeGoods) {
                if (value.goodsId.equals(commLands.goodsId)) {
                    value.cartGoodsBuyCount = commLands.cartGoodsBuyCount;
                }
            }
            mAdapter.isRefreshBackTime = false;
            for (Object obj : mAdapter.carItemValue) {
                if (obj instanceof NewGoodsList) {
                    NewGoodsList newGoodsList = (NewGoodsList) obj;
                    if (newGoodsList.subGoodsList.size() > 0) {
                        SubGoodsList subGoodsList = newGoodsList.subGoodsList.get(newGoodsList.subGoodsList.size() - 1);
                        if (subGoodsList.goodsId.equals(commLands.goodsId)) {
                            if (commLands.isAdd) {
                                subGoodsList.goodsCount += commLands.oneBuyCount;
                            } else {
                                subGoodsList.goodsCount -= commLands.oneBuyCount;
                            }
                        }
                    } else {
                        if (newGoodsList.goodsId.equals(commLands.goodsId)) {
                            if (commLands.isAdd) {
                                newGoodsList.goodsCount += commLands.oneBuyCount;
                            } else {
                                newGoodsList.goodsCount -= commLands.oneBuyCount;
                            }
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        // Shown while another screen changes the cart: the data area is swapped for the loading
        // placeholder and the pay button is disabled. respondPurchaseCarListV2Bak swaps the
        // placeholder back out when the next cart arrives.
        LiveDataBus.get().with("add_del_goods_start_home").observe(this, aBoolean ->
        {
            ll_refresh_loading.setVisibility(View.VISIBLE);
            ll_refresh_data.setVisibility(View.GONE);
            bottomTvPayStatus(false);
        });

        // A createType of 1 only enters the same loading state as the channel above. Any other
        // value carries a cart that is applied at once.
        LiveDataBus.get().with("add_del_goods_follow").observe(this, (CarV2Bean carV2Bean) ->
        {
            if (carV2Bean.createType == 1) {
                ll_refresh_loading.setVisibility(View.VISIBLE);
                ll_refresh_data.setVisibility(View.GONE);
                bottomTvPayStatus(false);
            } else {
                respondPurchaseCarListV2Bak(carV2Bean);
            }

        });
    }

    @Override
    public void processData() {
        if ((mEnterType == MAIN_ENTER)) {
            visibleTopItem();
        }
        initViews();
        carPresenter = new PurOrderPresenter(getActivity(), this);
        carPresenter.getPurchaseCarV2Data();
        carPresenter.getSpecifiedPriceGuide();
        carPresenter.getLikeData();
        // The region image is shown by openRegin. Any press on it requests the cart again, and
        // returning true consumes every touch event. respondPurchaseCarListV2Bak hides the image
        // once a cart arrives.
        iv_open_region.setOnTouchListener((View view, MotionEvent motionEvent) ->
        {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                carPresenter.getPurchaseCarV2Data();
            }
            return true;
        });
    }

    @Override
    public void errorForUser(String goodsName) {
        HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(mContext);
        hideMsgInfoPop.setTitle("温馨提示");
        hideMsgInfoPop.setContent(goodsName);
        hideMsgInfoPop.setDisagreeStyle("稍后再说", 0);
        hideMsgInfoPop.setAgreeStyle("立即认证", 0);
        hideMsgInfoPop.show(tv_buy_ok);
        hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {


            }

            @Override
            public void onAgree() {
                carPresenter.certificationInfo();
            }
        });
    }


    @Override
    public void certificationInfoBack(CertificationInfo extra) {
        startActivity(new Intent(mContext, BusinessLicensePhotoActivity.class));
    }

    private void initViews() {
        // Sends one page exposure event whenever the exposure layout reports that it started being
        // shown.
        exposure.setExposureStartCallback(() ->
                {
                    PageEventUtils.viewExposure(17025, 0, BuryingStatus.TYPE_PAGE.getValue(), null);
                }
        );
        rootView.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
        if ((mEnterType == MAIN_ENTER)) {
            iv_back.setVisibility(View.GONE);
        } else {
            iv_back.setVisibility(View.VISIBLE);
        }
        // In this pop the disagree button is the delete action and agree only closes it. Deleting
        // sends every goods row whose edit flag locationSel is 1, with type 2 for "combo" goods
        // and 1 otherwise.
        delHide = new HideMsgInfoPop(getContext());
        delHide.setTitle("");
        delHide.setDisagreeStyle("残忍删除", 0);
        delHide.setAgreeStyle("再想想", 0);
        delHide.setCloseVisibility(View.GONE);
        delHide.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {

                List<Map<String, Object>> list = new ArrayList<>();

                for (Object obj : mAdapter.carItemValue) {
                    if (obj instanceof NewGoodsList) {
                        NewGoodsList carJsonBean = (NewGoodsList) obj;
                        if (carJsonBean.locationSel == 1) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("goodsId", carJsonBean.goodsId);
                            params.put("selected", 1);
                            params.put("type", "combo".equals(carJsonBean.promType) ? 2 : 1);
                            list.add(params);
                        }
                    }
                }
                carPresenter.batchDelete(list);
            }

            @Override
            public void onAgree() {

            }
        });
        // Handles the choice between collecting and paying. toColl passes acquireUserReward 3,
        // which falls into the last branch of junpToCollectView.
        mCarBottomPayPop = new CarBottomPayPop(getContext());
        mCarBottomPayPop.setCarBottonListener(new CarBottomPayPop.CarBottonListener() {
            @Override
            public void toColl(View view, CarJsonBean carJsonBean) {
                junpToCollectView(view, 3, carJsonBean.basketId, false, carJsonBean.basketName, carJsonBean.orderAmount, carJsonBean.settlePopupText, 0);
                mCarBottomPayPop.dismiss();
            }

            @Override
            public void toPay() {
                // checkWelfare returns true when it has shown the unclaimed-reward pop; in that
                // case the order request and its tracking event are skipped and that pop takes
                // over.
                if (!checkWelfare()) {
                    carPresenter.getOrderInfoData(false, mCarV2Bean.refreshKey, mCarV2Bean);
                    //点击底部结算去订单页埋点
                    List<Map<String, Object>> goodsList = new ArrayList<>();
                    // An exception while walking the baskets stops collection, but the event is
                    // still sent with the goods gathered so far.
                    try {//可能有异常
                        for (CarJsonBean carJsonBean : mCarV2Bean.basketList) {
                            for (CarGroupBean carGroupBean : carJsonBean.groupList) {
                                for (NewGoodsList newGoodsList : carGroupBean.goodsList) {
                                    if (newGoodsList.isSelect) {
                                        Map<String, Object> goodsInfoMap = new HashMap<>();
                                        goodsInfoMap.put("sellPrice", newGoodsList.sellPrice);
                                        goodsInfoMap.put("crossOutPrice", newGoodsList.crossOutPrice);
                                        goodsInfoMap.put("goodsCount", newGoodsList.goodsCount);
                                        goodsInfoMap.put("goodsId", newGoodsList.goodsId);
                                        goodsList.add(goodsInfoMap);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("goodsList", goodsList);
                    PageEventUtils.viewExposure(17013, 31003, map);
                }
                mCarBottomPayPop.dismiss();
            }
        });


        // The refresh header uses a custom view. Over-scroll bounce is off and load-more is on,
        // because the liked-goods grid pages through onLoadMore.
        refresh.setRefreshHeader(new PinPianYiView(mContext));//设置header
        refresh.setReboundDuration(800);//回弹动画时长
        refresh.setHeaderHeight(60);
        refresh.setBackgroundColor(getResources().getColor(R.color.color_f5));
        refresh.setFooterHeight(40);
        refresh.setEnableOverScrollBounce(false);//是否禁止越界
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mAdapter.mLikeGoods.size() == 0) {
                    carPresenter.isRefresh = true;
                    carPresenter.setPageNo(1);
                    carPresenter.setLikePageNo(1);
                } else {
                    carPresenter.isRefresh = false;
                    carPresenter.setLikePageNo(carPresenter.getLikePageNo() + 1);
                }
                carPresenter.getLikeData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).getMsgData();
                }
                carPresenter.isRefresh = true;
                carPresenter.setPageNo(1);
                carPresenter.setLikePageNo(1);
                carPresenter.getLikeData();
                carPresenter.getPurchaseCarV2Data();
                carPresenter.getSpecifiedPriceGuide();
                rv_car_list.resetSize();
            }
        });
        // Positions 0 through carItemCount get all three spans and later positions get one. With
        // carItemCount 10, rows 0 to 10 are full width and liked goods start at row 11, three per
        // line.
        mManager = new GridLayoutManager(mContext, 3);

        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < mAdapter.carItemCount + 1) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rv_car_list.setLayoutManager(mManager);
        // The span lookup reads mAdapter each time it is asked, so assigning the adapter after
        // setting the lookup is fine.
        rv_car_list.setAdapter(mAdapter = new PurchaseCarV3Adapter(mContext));

        // Preloading near the end of the list follows the same paging rule as onLoadMore.
        rv_car_list.setOnScrollLoadListener(() ->
        {

            if (mAdapter.mLikeGoods.size() == 0) {
                carPresenter.isRefresh = true;
                carPresenter.setPageNo(1);
                carPresenter.setLikePageNo(1);
            } else {
                carPresenter.isRefresh = false;
                carPresenter.setLikePageNo(carPresenter.getLikePageNo() + 1);
            }
            carPresenter.getLikeData();

        });
        mAdapter.setOnItemCarClickListener(new OnItemCarClickListener() {
            @Override
            public void addGoods(NewGoodsList bean, int pos) {
                if (bean.promotionsUserLimitCount == bean.cartGoodsBuyCount) {
                    carPresenter.addGoods(bean);
                } else {
                    CarAddGoodsUtils.addGoods(bean, null);
                }
            }

            @Override
            public void reduceGoods(NewGoodsList bean, int pos) {
                if (bean.subGoodsList.size() > 0) {
                    SubGoodsList goodsList = bean.subGoodsList.get(bean.subGoodsList.size() - 1);
                    if (goodsList.goodsCount - bean.twofoldnessBuyCount <= 0) {
                        carPresenter.delGoods(bean, false);
                    } else {
                        CarAddGoodsUtils.reduceGoods(bean, null);
                    }
                } else {
                    CarAddGoodsUtils.reduceGoods(bean, null);
                }
            }

            @Override
            public void delAllGoods(NewGoodsList bean, int pos) {
                carPresenter.delGoods(bean, true);
            }

            @Override
            public void editTextChange(int oldNum, EditText v, NewGoodsList bean, int base) {
                if (TextUtils.isEmpty(v.getText().toString())) {
                    carPresenter.getPurchaseCarV2Data();
                    return;
                }
                int newNum = base + Integer.valueOf(v.getText().toString()).intValue();
                if (newNum > oldNum) {
                    CarAddGoodsUtils.editChangeBuyAdd(bean, newNum - oldNum, null);
                } else if (newNum < oldNum) {
                    CarAddGoodsUtils.editChangeReduce(bean, oldNum - newNum);
                }
            }

            @Override
            public void toCollectOrder(CarJsonBean carJsonBean) {
                junpToCollectView(null, 0, carJsonBean.basketId, false, carJsonBean.basketName, carJsonBean.orderAmount, carJsonBean.settlePopupText, 0);
            }

            @Override
            public void delLostGoods(CarJsonBean carJsonBean) {
                carPresenter.clearAbateGoods(carJsonBean.promType);
            }

            @Override
            public void carItemClick(View view, NewGoodsList bean, boolean isLike) {
                jumpToGoodsDetail(view, bean, isLike);

            }

            @Override
            public void likeGoodsAddToCar(NewGoodsList bean, int pos) {
                if (GlobalUtils.isOriginShop()) {
                    carPresenter.addGoodsToCar(CarUtils.addOriginShop(bean), "");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("goodsId", bean.goodsId);
                    map.put("goodsCount", bean.carCount);
                    map.put("preGoods", bean.preGoods);
                    map.put("type", bean.goodsType);
                    map.put("crossOutPrice", bean.crossOutPrice);
                    map.put("sellPrice", bean.sellPrice);
                    BuryingEntity refId = PageEventUtils.getCurrentGoodsBury(bean.goodsId, bean.refId);
                    PageEventUtils.specialEvent(9004, refId == null ? null : refId.getPrimaryKey(), map);

                } else {
                    carPresenter.getGoodsInfo(bean);
                }

            }

            @Override
            public void refreshData() {
                refreshCar();
            }

            @Override
            public void takeRebateGoods( CarV2Bean.WelfareList bean) {

                    carPresenter.takeRebateGoods(bean);


            }

            @Override
            public void comboClick(View view, NewGoodsList bean) {
                opemComoView(bean);
                HashMap<String, Object> params = new HashMap<>();
                params.put("goodsId", bean.goodsId);
                PageEventUtils.clickJumpPageEvent(view, 17014, 17012, params);
            }

            @Override
            public void reduceSaveBuy(CarGroupBean carGroupBean, String linkText) {
                AppH5IntentUtil.iconIntent(mContext, "", carGroupBean.actionType, carGroupBean.actionContent
                        , carGroupBean.topicName, carGroupBean.actionParam, "", carGroupBean.miniUrl);
                HashMap<String, Object> params = new HashMap<>();
                params.put("couponName", carGroupBean.linkText);
                PageEventUtils.clickJumpPageEvent(null, 17027, 17028, params);
            }

            @Override
            public void openFullGiveDetail(CarGroupBean carGroupBean) {
                mFullGivePop.setData(carGroupBean);
                mFullGivePop.show(ll_car_root);
            }

            @Override
            public void openFullGiveGoodsDetail(TopicGiftGoods merchantGift) {
                Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
                mIntent.putExtra("goodsId", merchantGift.giftGoodsId);
                mIntent.putExtra("intentSource", "");
                startActivity(mIntent);
            }

            @Override
            public void toFullGiveDetail(CarGroupBean carGroupBean) {
                if (!TextUtils.isEmpty(carGroupBean.actionContent) && carGroupBean.actionContent.startsWith("native://ppy/brand/fee/goods")) {
                    PushRoute.jumpToOther(getContext(), carGroupBean.actionContent, "");
                } else if (!TextUtils.isEmpty(carGroupBean.actionContent) && carGroupBean.actionContent.startsWith("native")) {
                    String basketId = Uri.parse(carGroupBean.actionContent).getQueryParameter("basketId");
                    junpToCollectView(null, 0, basketId, false, "", mCarV2Bean.orderAmount, carGroupBean.promText, 0);

                } else {
                    Intent intent = new Intent(getActivity(), TopicGoods2Activity.class);
                    intent.putExtra("topicId", carGroupBean.promId);
                    startActivity(intent);

                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("couponName", carGroupBean.linkText);
                PageEventUtils.clickJumpPageEvent(null, 17027, 17028, params);
            }

            @Override
            public void onCheckClick(int pos, Object bean) {
                if (mAdapter.isClickEdit) {
                    changeLocationData(pos, bean);
                } else {
                    changeItemSelInfo(pos, bean);
                }
            }

            @Override
            public void createDataFinish() {
                synPageData();
            }

            @Override
            public void openScopeGoodsPop(CarJsonBean bean) {
                getScopeGoodsPopData(bean);
            }
        });
        rv_car_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int firstVisibleItemPosition = mManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    rootView.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
                    ll_car_top.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
                } else {
                    rootView.setBackgroundColor(getResources().getColor(R.color.white));
                    ll_car_top.setBackgroundColor(getResources().getColor(R.color.white));
                }

                if (firstVisibleItemPosition < mAdapter.carItemValue.size()) {
                    if (firstVisibleItemPosition < mAdapter.mActivitiesData.size() || firstVisibleItemPosition == 0) {
                        // Hiding the tabs is posted to the tab layout's message queue, so it runs
                        // after the current layout pass, while showing them below happens at once.
                        tab_layout.post(() ->
                        {
                            tab_layout.setVisibility(View.GONE);
                            changeCarScroll(false);

                        });
                        ll_car_title.setVisibility(View.GONE);
                        ll_gift_msg.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
                    } else {

                        if (tab_layout.getTabCount() > 1) {
                            tab_layout.setVisibility(View.VISIBLE);
                            changeCarScroll(true);
                        }
                        ll_car_title.setVisibility(View.VISIBLE);
                        ll_gift_msg.setBackgroundColor(getResources().getColor(R.color.white));
                        changeFloatBar(firstVisibleItemPosition);
                    }

                } else {
                    ll_car_title.setVisibility(View.GONE);
                    ll_gift_msg.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
                }

            }
        });

        //满赠
        mFullGivePop = new FullGivePop(getContext());
        // Each pick goes straight to the presenter. The reload on dismiss depends on isChangeData,
        // which chooseGiftBack sets.
        mFullGivePop.setOnClickListener(new FullGivePop.OnClickListener() {
            @Override
            public void chooseGift(String promId, String basketId, List<String> skuIds) {
                carPresenter.chooseGift(promId, basketId, skuIds);
            }

            @Override
            public void dismiss() {
                if (isChangeData) {
                    carPresenter.getPurchaseCarV2Data();
                }
            }
        });
        //优惠明细
        mDiscountPop = new DiscountPop(getContext());

        mCarBottomCollectPop = new CarBottomCollectPop(getContext());
        // Both actions close the pop before calling the presenter. A reduce here deletes the goods
        // with the non-full flag, like the minus button.
        mCarBottomCollectPop.setOnCarBottomPopListener(new CarBottomCollectPop.OnCarBottomPopListener() {
            @Override
            public void reduceClick(NewGoodsList bean) {
                mCarBottomCollectPop.dismiss();
                carPresenter.delGoods(bean, false);
            }

            @Override
            public void addClick(NewGoodsList newGoodsList) {
                mCarBottomCollectPop.dismiss();
                carPresenter.addGoods(newGoodsList);
            }
        });

        // The loading placeholder's image spins with the rotate animation from the moment the
        // views are set up.
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        iv_loading_view.setAnimation(loadAnimation);
        loadAnimation.start();
    }

    /**
     * Set by chooseGiftBack and read when the gift pop closes, to decide whether the cart needs a
     * reload.
     */
    boolean isChangeData;

    @Override
    public void chooseGiftBack() {
        ToastUtils4.showToast("挑选赠品成功");
        isChangeData = true;
    }

    @Override
    public void takeRebateGoodsBack2(List<ReceiveResultList> receiveResultList) {
        boolean isSuccess = false;
        if (receiveResultList != null && receiveResultList.size() != 0) {
            isSuccess = true;
            for (ReceiveResultList list : receiveResultList
            ) {
                if (!list.receiveFlag) {
                    isSuccess = false;
                    break;
                }
            }

        }
        if (isSuccess) {
            carPresenter.getOrderInfoData(true, mCarV2Bean.refreshKey, mCarV2Bean);
            refreshCar();
        } else {
            toast("领取失败");
        }
    }

    @Override
    public void takeRebateGoodsBack(List<ReceiveResultList> receiveResultList) {
        boolean isSuccess = false;
        if (receiveResultList != null && receiveResultList.size() != 0) {
            isSuccess = true;
            for (ReceiveResultList list : receiveResultList
            ) {
                if (!list.receiveFlag) {
                    isSuccess = false;
                    break;
                }
            }

        }
        if (isSuccess) {
            List<ReceiveResultList> suc = new ArrayList<>();
            for (ReceiveResultList l : receiveResultList
            ) {
                if (l.awardType == 2) {
                    suc.add(l);
                }
            }
            if (suc.size() > 0) {
                TakeGoodsPop takeGoodsPop = new TakeGoodsPop(mContext);
                takeGoodsPop.setOnPopClickListener(new TakeGoodsPop.OnPopClickListener() {
                    @Override
                    public void onDisagree() {

                    }

                    @Override
                    public void onAgree() {
                        GiftCenterActivity.startAc(getContext());
                        refreshCar();
                        PageEventUtils.clickEvent(36011, 36009, null);
                    }
                });
                takeGoodsPop.setTitle("恭喜您赠品领取成功");
                takeGoodsPop.setContent("赠品暂只支持随订单配送，提货需再次下单，赠品随订单同步配送");
                takeGoodsPop.isShowTitle(true);
                takeGoodsPop.setAgree("立即查看");
                takeGoodsPop.setCartData(suc);
                takeGoodsPop.show(tv_buy_ok);
            } else {
                toast("恭喜您奖励领取成功");
            }

        } else {
            toast("领取失败");
        }
    }

    /**
     * Re-derives the floating title and the footer controls from the current rows. The bottom
     * select-all ends up checked only if every goods row passes: in edit mode locationSel must be
     * 1, otherwise selected must not be 2. The first failing row sets it false and stops the loop.
     * With no goods rows, the checkbox keeps its previous state.
     */
    private void synPageData() {


        final int firstVisibleItemPosition = mManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition < mAdapter.carItemValue.size() && firstVisibleItemPosition >= 0) {
            changeFloatBar(firstVisibleItemPosition);
        }

        for (Object obj : mAdapter.carItemValue) {
            if (obj instanceof NewGoodsList) {


                NewGoodsList data = (NewGoodsList) obj;
                if (mAdapter.isClickEdit) {
                    if (data.locationSel != 1) {
                        cb_bottom_sel.setChecked(false);
                        break;
                    }
                } else {
                    if (data.selected == 2) {
                        cb_bottom_sel.setChecked(false);
                        break;
                    }
                }

                cb_bottom_sel.setChecked(true);
            }
        }
        // In edit mode the delete button starts disabled and pale. It is enabled as soon as one
        // goods row has locationSel 1.
        if (mAdapter.isClickEdit) {
            tv_delete_sel.setClickable(false);
            tv_delete_sel.setBackgroundResource(R.drawable.shape_circle_b3ceff);
            for (Object obj : mAdapter.carItemValue) {
                if (obj instanceof NewGoodsList) {
                    NewGoodsList data = (NewGoodsList) obj;
                    if (data.locationSel == 1) {
                        tv_delete_sel.setBackgroundResource(R.drawable.shape_circle_4e8dff);
                        tv_delete_sel.setClickable(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Matches tabs by the text of their first child against the basket name, so two baskets with
     * the same name select the first tab. The isAdded check avoids touching views after the
     * fragment is detached.
     */
    private void selTabLayout(CarJsonBean carJsonBean) {


        if (!isAdded()) {
            return;
        }

        int tabCount = tab_layout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            LinearLayout linearLayout = (LinearLayout) tab_layout.getTabAt(i).getCustomView();
            TextView textView = (TextView) linearLayout.getChildAt(0);
            String text = textView.getText().toString();
            if (text.equals(carJsonBean.basketName)) {
                changeSelItem(i);
                break;
            }
        }


    }

    /**
     * Maps the top visible row to the floating title. A basket header binds itself, except the
     * expired basket. Welfare rows and String rows hide the title. A goods row walks back to its
     * nearest basket header and also syncs the tab. Group header rows and other types leave the
     * bar as it is.
     */
    private void changeFloatBar(int selPos) {
        if (selPos < 0 || selPos >= mAdapter.carItemValue.size()) {
            return;
        }
        Object obj = mAdapter.carItemValue.get(selPos);
        if (obj instanceof CarJsonBean) {
            CarJsonBean carJsonBean = (CarJsonBean) obj;
            if (LOST_GOOD.equals(carJsonBean.basketId)) {
                ll_car_title.setVisibility(View.GONE);
                ll_gift_msg.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
            } else {
                bindFloatView(carJsonBean);
            }
        } else if (obj instanceof CarV2Bean.WelfareList || obj instanceof String) {
            ll_car_title.setVisibility(View.GONE);
            ll_gift_msg.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
        } else {
            if (obj instanceof NewGoodsList) {
                for (int i = selPos - 1; i >= 0; i--) {
                    Object o = mAdapter.carItemValue.get(i);
                    if (o instanceof CarJsonBean) {
                        CarJsonBean carJsonBean = (CarJsonBean) o;
                        if (!LOST_GOOD.equals(carJsonBean.basketId)) {
                            bindFloatView(carJsonBean);
                            selTabLayout(carJsonBean);
                        } else {
                            ll_car_title.setVisibility(View.GONE);
                            ll_gift_msg.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * The checkbox reflects locationSel in edit mode and selected otherwise, and its tag keeps the
     * basket for floatCheckClick. Without a settle popup text, the freight text is shown instead.
     * With one, the collect hint is shown, but tapping it opens the collect view only when
     * gatherTogetherDeliver is set.
     */
    private void bindFloatView(CarJsonBean carJsonBean) {
        if (mAdapter.isClickEdit) {
            cb_goods_sel.setChecked(carJsonBean.locationSel == 1 ? true : false);
        } else {
            cb_goods_sel.setChecked(carJsonBean.selected == 1 ? true : false);
        }
        cb_goods_sel.setTag(carJsonBean);
        tv_title_name.setText(carJsonBean.basketName);
        if (TextUtils.isEmpty(carJsonBean.settlePopupText)) {
            ll_buy_hide.setVisibility(View.GONE);
            tv_buy_ok.setVisibility(View.VISIBLE);
            tv_buy_ok.setText(carJsonBean.freightAmountText);
        } else {
            ll_buy_hide.setVisibility(View.VISIBLE);
            tv_buy_ok.setVisibility(View.GONE);
            String msg = carJsonBean.settlePopupText;
            if (TextUtils.isEmpty(msg)) {
                ll_buy_hide.setVisibility(View.GONE);
            } else {


                if (TextUtils.isEmpty(carJsonBean.gatherTogetherDeliver)) {
                    tv_opdes.setVisibility(View.GONE);
                } else {
                    tv_opdes.setVisibility(View.VISIBLE);
                    tv_opdes.setText(carJsonBean.gatherTogetherDeliver);
                }
                tv_settle_text.setText(Html.fromHtml(msg));
            }
            ll_buy_hide.setOnClickListener(view ->
            {
                if (!TextUtils.isEmpty(carJsonBean.gatherTogetherDeliver)) {
                    junpToCollectView(null, 0, carJsonBean.basketId, false, carJsonBean.basketName, carJsonBean.orderAmount, carJsonBean.settlePopupText, 0);
                }
            });
        }

    }

    /**
     * 全选/不选 list列表项目
     *
     * @param pos 当前item位置
     * @param obj 当前item对象
     */
    private void changeLocationData(int pos, Object obj) {
        // A null object means select all. By the time the click handler runs, the CheckBox has
        // already toggled, so a checked box sets every row to 1 and an unchecked one sets every
        // row to 2.
        if (obj == null) {
            int sel = 2;
            if (cb_bottom_sel.isChecked()) {
                sel = 1;
            }

            for (Object o : mAdapter.carItemValue) {
                if (o instanceof CarJsonBean) {
                    ((CarJsonBean) o).locationSel = sel;
                } else if (o instanceof CarGroupBean) {
                    ((CarGroupBean) o).locationSel = sel;
                } else if (o instanceof NewGoodsList) {
                    ((NewGoodsList) o).locationSel = sel;
                }
            }

        } else if (obj instanceof NewGoodsList) {
            // Toggles one goods row, then rechecks the group and basket headers above it, so their
            // boxes match.
            NewGoodsList carGroupBean = (NewGoodsList) obj;
            if (carGroupBean.locationSel != 1) {
                carGroupBean.locationSel = 1;
            } else {
                carGroupBean.locationSel = 2;
            }
            checkPositionSelInfo(pos);
        } else if (obj instanceof CarGroupBean) {

            // A group header flips only the moneyOff and gifts goods directly under it, stopping
            // at the first non-goods row. Other goods in that run keep their flag.
            int sel = 2;
            CarGroupBean carGroupBean = (CarGroupBean) obj;
            if (carGroupBean.locationSel != 1) {
                sel = 1;
            }

            for (int j = pos + 1; j < mAdapter.carItemValue.size(); j++) {
                Object o = mAdapter.carItemValue.get(j);
                if (o instanceof NewGoodsList) {
                    NewGoodsList comm = (NewGoodsList) o;
                    if ("moneyOff".equals(comm.promType) || "gifts".equals(comm.promType)) {
                        comm.locationSel = sel;
                    }

                } else {
                    break;
                }
            }
            checkPositionSelInfo(pos);

        } else if (obj instanceof CarJsonBean) {
            // A basket header sets every goods row and group header up to the next basket header.
            // Other row types are skipped without stopping the scan.
            int sel = 2;
            CarJsonBean carJsonBean = (CarJsonBean) obj;
            if (carJsonBean.locationSel != 1) {
                sel = 1;
            }
            for (int j = pos + 1; j < mAdapter.carItemValue.size(); j++) {
                Object o = mAdapter.carItemValue.get(j);
                if (o instanceof NewGoodsList) {
                    ((NewGoodsList) o).locationSel = sel;
                } else if (o instanceof CarGroupBean) {
                    ((CarGroupBean) o).locationSel = sel;
                } else if (o instanceof CarJsonBean) {
                    break;
                }
            }
            checkPositionSelInfo(pos);
        }
        // Footer state is re-derived before the list is redrawn, so the bottom checkbox and delete
        // button match the new flags.
        synPageData();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 检查分组title按钮状态
     *
     * @param j 当前位置
     */
    private void checkPositionSelInfo(int j) {

        // Walks upward from the changed row. Each group header passed on the way is rechecked, and
        // the walk ends at the first basket header, which is rechecked last. For example, a goods
        // row at 5 under a group at 4 and a basket at 2 rechecks 4, then 2.
        for (int i = j; i >= 0; i--) {
            Object group = mAdapter.carItemValue.get(i);
            if (group instanceof CarGroupBean) {
                checkFullTitleInfo(i, (CarGroupBean) group);

            } else if (group instanceof CarJsonBean) {
                checkTitleInfo(i, (CarJsonBean) group);
                return;
            }
        }
    }

    /**
     * 校验大标题的状态
     *
     * @param pos         当前位置
     * @param carJsonBean 大标题对象
     */
    private void checkTitleInfo(int pos, CarJsonBean carJsonBean) {
        // A basket counts as fully selected when every goods row up to the next basket header has
        // locationSel 1; group headers do not count. A basket with no goods rows becomes 1.
        boolean isAllSel = true;
        for (int i = pos + 1; i < mAdapter.carItemValue.size(); i++) {
            Object comm = mAdapter.carItemValue.get(i);
            if (comm instanceof NewGoodsList) {
                NewGoodsList newGoodsList = (NewGoodsList) comm;
                if (newGoodsList.locationSel != 1) {
                    carJsonBean.locationSel = 2;
                    isAllSel = false;
                    break;
                }
            } else if (comm instanceof CarJsonBean) {
                break;
            }
        }
        if (isAllSel) {
            carJsonBean.locationSel = 1;
        }
    }

    /**
     * 校验分组标题 满减/赠送 单独的按钮状态
     *
     * @param pos          当前位置
     * @param carGroupBean 当前分组对象
     */
    private void checkFullTitleInfo(int pos, CarGroupBean carGroupBean) {
        boolean isAllSel = true;
        // The scan starts after the group and stops at the first non-goods row, so only an
        // unselected moneyOff or gifts item of this group clears it.
        for (int j = pos + 1; j < mAdapter.carItemValue.size(); j++) {
            Object group = mAdapter.carItemValue.get(j);
            if (group instanceof NewGoodsList) {
                NewGoodsList comm = (NewGoodsList) group;
                if (comm.locationSel != 1 && ("moneyOff".equals(comm.promType) || "gifts".equals(comm.promType))) {
                    isAllSel = false;
                    carGroupBean.locationSel = 2;
                    break;
                }
            } else {
                break;
            }
        }
        if (isAllSel) {
            carGroupBean.locationSel = 1;
        }
    }

    /**
     * Builds one request entry per affected goods row and sends them in one call, even when the
     * list is empty. Select all uses the bottom checkbox state; a single row toggles its own
     * state; a group only touches moneyOff and gifts goods until the first non-goods row; a basket
     * covers goods up to the next basket header.
     */
    private void changeItemSelInfo(int position, Object obj) {
        List<Map<String, Object>> commIds = new ArrayList<>();
        if (obj == null) {
            int sel = 2;
            if (cb_bottom_sel.isChecked()) {
                sel = 1;
            }
            for (Object obj1 : mAdapter.carItemValue) {
                if (obj1 instanceof NewGoodsList) {
                    createParams((NewGoodsList) obj1, commIds, sel, false);
                }
            }
        } else if (obj instanceof NewGoodsList) {
            createParams((NewGoodsList) obj, commIds, 0, false);
        } else if (obj instanceof CarGroupBean) {
            CarGroupBean carGroupBean = (CarGroupBean) obj;
            int sel = 2;
            if (carGroupBean.selected != 1) {
                sel = 1;
            }

            for (int i = position + 1; i < mAdapter.carItemValue.size(); i++) {
                Object o = mAdapter.carItemValue.get(i);
                if (o instanceof NewGoodsList) {
                    NewGoodsList comm = (NewGoodsList) o;
                    createParams(comm, commIds, sel, true);
                } else {
                    break;
                }
            }
        } else if (obj instanceof CarJsonBean) {
            int sel = 2;
            CarJsonBean carJsonBean = (CarJsonBean) obj;
            if (carJsonBean.selected != 1) {
                sel = 1;
            }
            for (int j = position + 1; j < mAdapter.carItemValue.size(); j++) {
                Object o = mAdapter.carItemValue.get(j);
                if (o instanceof NewGoodsList) {
                    createParams((NewGoodsList) o, commIds, sel, false);
                } else if (o instanceof CarJsonBean) {
                    break;
                }
            }
        }

        carPresenter.changeItemSelInfo(commIds);

    }

    /**
     * A positive seldType forces that value. A seldType of 0 flips the row instead, so selected 1
     * becomes 2 and any other value becomes 1. The type is 2 for "combo" goods and 1 otherwise, as
     * in the batch delete.
     */
    private void createParams(NewGoodsList comm, List<Map<String, Object>> commIds, int seldType, boolean isFilterPromType) {
        if (isFilterPromType) {
            if (!"moneyOff".equals(comm.promType) && !"gifts".equals(comm.promType)) {
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", comm.goodsId);
        if (seldType > 0) {
            params.put("selected", seldType);
        } else {
            params.put("selected", comm.selected == 1 ? 2 : 1);
        }
        params.put("type", "combo".equals(comm.promType) ? 2 : 1);
        commIds.add(params);
    }

    /**
     * 跳转去凑单列表
     */
    private void junpToCollectView(View view, int acquireUserReward, String groupId, boolean isCollectRedPacket, String basketName, long orderAmount, String settlePopupText, long redPacketGoodsAmount) {
        // Does nothing until a cart has loaded, because the packet fields come from mCarV2Bean.
        // The amounts are passed as strings.
        if (mCarV2Bean == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CollectOrderActivity.class);
        intent.putExtra("isCollectRedPacket", isCollectRedPacket);
        intent.putExtra("packetId", mCarV2Bean.packetId);
        intent.putExtra("basketId", groupId);
        intent.putExtra("nextRedPacketSource", mCarV2Bean.nextRedPacketSource);
        intent.putExtra("redPacketCommentText", mCarV2Bean.redPacketCommentText);
        intent.putExtra("settlePopupText", settlePopupText);
        intent.putExtra("basketName", basketName);
        intent.putExtra("orderAmount", orderAmount + "");
        intent.putExtra("redPacketGoodsAmount", redPacketGoodsAmount + "");


        // For acquireUserReward 0, 1 or 2, the event id and page id use 17016, and 2 tags the
        // event as a red-packet collect. Any other value, such as the 3 from the pay pop, uses
        // 17017.
        int nowPageId = 17017;
        String eventId = "";
        HashMap<String, Object> cmsMap = new HashMap<>();
        cmsMap.put("groupId", groupId);
        if (acquireUserReward == 1) {
            nowPageId = 17016;
            eventId = System.currentTimeMillis() + "-17016-button:collect_bills";
            cmsMap.put("collect_bills_type", "start_collect_bills");
        } else if (acquireUserReward == 2) {
            nowPageId = 17016;
            eventId = System.currentTimeMillis() + "-17016-button:collect_bills";
            cmsMap.put("collect_bills_type", "redpacket_collect_bills");
        } else if (acquireUserReward == 0) {
            nowPageId = 17016;
            eventId = System.currentTimeMillis() + "-17016-button:collect_bills";
            cmsMap.put("collect_bills_type", "start_collect_bills");
        } else {
            eventId = System.currentTimeMillis() + "-17017-button:collect_bills";
            cmsMap.put("collect_bills_type", "start_collect_bills");
        }

        intent.putExtra("eventId", eventId);
        startActivity(intent);
        PageEventUtils.clickJumpPageEvent(view, nowPageId, 17025, cmsMap);

    }

    /**
     * Combo goods that have a comboMeal open the special detail screen; everything else opens the
     * normal detail screen. Each path records a click with the exposure id found from the tapped
     * view. The intent source combines the current time, a page id and the goods id; liked goods
     * and cart goods use different page ids.
     */
    private void jumpToGoodsDetail(View view, NewGoodsList comm, boolean isLike) {
        if (comm.comboGoods && comm.comboMeal != null) {
            String eventId = System.currentTimeMillis() + "-17006-comboGoods:" + comm.goodsId;
            Intent intent = new Intent(getActivity(), SpecialDetailActivity.class);
            intent.putExtra("goodsId", String.valueOf(comm.goodsId));
            intent.putExtra("launchHomeMode", "finish");
            intent.putExtra("intentSource", eventId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Map<String, Object> cmsMap = new HashMap<>();
            cmsMap.put("comboPriceLabel", mContext.getString(R.string.rmb_money) + comm.sellPrice);
            // crossOutPrice is parsed as a long before PriceUtil converts it for the label, so a
            // non-numeric value would throw here.
            cmsMap.put("originPriceLabel", mContext.getString(R.string.rmb_money) + PriceUtil.changeF2Y(Long.valueOf(comm.crossOutPrice)));
            cmsMap.put("groupId", comm.backetId);
            HashMap<String, Object> jumpMap = new HashMap<>();
            jumpMap.put("goodsId", comm.goodsId);
            jumpMap.put("groupId", comm.basketId);
            jumpMap.put("sellPrice", comm.sellPrice);
            jumpMap.put("crossOutPrice", comm.crossOutPrice);
            PageEventUtils.clickJumpWithExposure(17006, resolveExposureId(view), jumpMap);
        } else {
            String eventId = "";
            if (isLike) {
                eventId = System.currentTimeMillis() + "-17004-goods:" + comm.goodsId;
                Map<String, Object> cmsMap = new HashMap<>();
                cmsMap.put("goodsPrice", comm.sellPrice);
                cmsMap.put("position", comm.position);
                cmsMap.put("pageNum", comm.pageNum);
                //重写跳转埋点
                HashMap<String, Object> jumpMap = new HashMap<>();
                jumpMap.put("goodsId", comm.goodsId);
                jumpMap.put("sellPrice", comm.sellPrice);
                jumpMap.put("sellPrice", comm.sellPrice);
                jumpMap.put("position", comm.position);
                jumpMap.put("pageNum", comm.pageNum);
                PageEventUtils.clickJumpWithExposure(17004, resolveExposureId(view), jumpMap);

            } else {
                HashMap<String, Object> jumpMap = new HashMap<>();
                eventId = System.currentTimeMillis() + "-17005-goods:" + comm.goodsId;
                Map<String, Object> cmsMap = new HashMap<>();
                cmsMap.put("goodsPrice", comm.sellPrice);
                cmsMap.put("groupId", comm.backetId);
                jumpMap.put("goodsId", comm.goodsId);
                jumpMap.put("sellPrice", comm.sellPrice);
                jumpMap.put("groupId", comm.basketId);
                PageEventUtils.clickJumpWithExposure(17005, resolveExposureId(view), jumpMap);
            }
            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
            intent.putExtra("goodsId", String.valueOf(comm.goodsId));
            intent.putExtra("intentSource", eventId);
            intent.putExtra("launchHomeMode", "finish");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick({R.id.ll_car_error, R.id.ll_car_collect_order, R.id.iv_back, R.id.tv_top_edit, R.id.cb_goods_sel, R.id.tv_discount_info, R.id.cb_bottom_sel,
            R.id.tv_delete_sel, R.id.tv_user_recommend, R.id.tv_pay})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_car_error:
                searchErrorItem();
                break;
            case R.id.ll_car_collect_order:
                junpToCollectView(null, 2, "0", true, "", 0, "", mCarV2Bean.redPacketGoodsAmount);//进货车红包
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_top_edit:
                editCarClick();
                break;
            case R.id.cb_goods_sel:
                floatCheckClick();
                break;
            case R.id.tv_discount_info:
                openOrCloseDiscount();
                break;
            case R.id.cb_bottom_sel:
                bottomCheckClick();
                break;
            case R.id.tv_delete_sel:
                delSelGoods();
                break;
            case R.id.tv_user_recommend:
                jumpToRecommenOrder();
                break;
            case R.id.tv_pay:
                toPayBastke();
                break;

            default:
        }
    }

    /**
     * 点击结算按钮
     */
    private void toPayBastke() {
        // Decides between ordering at once and showing the pay pop. Baskets are read in order,
        // skipping the expired one. A zero freight sets the flag; a non-zero freight with a
        // non-zero paymentAmountNew clears it and stops; a non-zero freight with a zero payment
        // leaves the flag as it was. For example, freights 0, 500 and 500 with payments ?, 0 and
        // 1200 end false.
        boolean isFreightType = false;

        if (mCarV2Bean != null && mCarV2Bean.basketList != null) {
            for (CarJsonBean news : mCarV2Bean.basketList) {
                if (LOST_GOOD.equals(news.basketId)) {
                    continue;
                }
                if (news.freightAmount == 0) {
                    isFreightType = true;
                } else {
                    if (!(news.paymentAmountNew == 0)) {
                        isFreightType = false;
                        break;
                    }
                }
            }
        }
        List<Map<String, Object>> goodsList = new ArrayList<>();
        try {//可能有异常
            for (CarJsonBean carJsonBean : mCarV2Bean.basketList) {
                for (CarGroupBean carGroupBean : carJsonBean.groupList) {
                    for (NewGoodsList newGoodsList : carGroupBean.goodsList) {
                        if (newGoodsList.isSelect) {
                            Map<String, Object> goodsInfoMap = new HashMap<>();
                            goodsInfoMap.put("sellPrice", newGoodsList.sellPrice);
                            goodsInfoMap.put("crossOutPrice", newGoodsList.crossOutPrice);
                            goodsInfoMap.put("goodsCount", newGoodsList.goodsCount);
                            goodsInfoMap.put("goodsId", newGoodsList.goodsId);
                            goodsList.add(goodsInfoMap);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsList", goodsList);
        PageEventUtils.viewExposure(17001, 31003, map);
        // When the flag holds, the welfare check runs and then the order request; otherwise the
        // pop receives the whole cart so the user can choose a basket.
        if (isFreightType) {
            if (!checkWelfare()) {
                carPresenter.getOrderInfoData(true, mCarV2Bean.refreshKey, mCarV2Bean);
            }
        } else {
            mCarBottomPayPop.setCarV2Bean(mCarV2Bean);
            mCarBottomPayPop.show(tv_pay);
        }
    }

    /**
     * Returns true when it has shown the unclaimed-reward pop, and callers then skip their order
     * request. Agreeing sends the listed rewards to takeRebateGoods2; takeRebateGoodsBack2 is the
     * callback that goes on to the order page only when every claim succeeded.
     */
    private boolean checkWelfare() {
        if (mCarV2Bean.welfareList != null) {
            List<CarV2Bean.WelfareList> welfareLists = new ArrayList<>();
            for (CarV2Bean.WelfareList payBack : mCarV2Bean.welfareList
            ) {
                // Only rewards with rebateStatus 10 count as unclaimed. The pop is built once and
                // reused, and its listener is reset with the welfareLists of each call.
                if (payBack.rebateStatus == 10) {
                    welfareLists.add(payBack);
                }
            }
            if (welfareLists.size() > 0) {
                if (payWelfarePop == null) {
                    payWelfarePop = new TakeGoodsPop(mContext);
                }
                    payWelfarePop.setOnPopClickListener(new TakeGoodsPop.OnPopClickListener() {
                        @Override
                        public void onDisagree() {

                        }

                        @Override
                        public void onAgree() {
                            carPresenter.takeRebateGoods2(welfareLists);
                            PageEventUtils.clickEvent(36012, 17001, null);
                        }
                    });
                payWelfarePop.isShowTitle(false);
                payWelfarePop.setContentHead("您还有" + welfareLists.size() + "个活动奖励的赠品未领取");
                payWelfarePop.setCarPayList(welfareLists);
                payWelfarePop.isShowContent(false);

                payWelfarePop.show(tv_buy_ok);
                payWelfarePop.setAgree("领取并结算");
                return true;
            }
        }
        return false;
    }

    TakeGoodsPop payWelfarePop;

    /**
     * Counts goods rows marked in edit mode and puts the count into the confirm text. The actual
     * delete runs from delHide's disagree button.
     */
    private void delSelGoods() {
        int num = 0;
        for (Object obj : mAdapter.carItemValue) {
            if (obj instanceof NewGoodsList) {
                NewGoodsList carJsonBean = (NewGoodsList) obj;
                if (carJsonBean.locationSel == 1) {
                    num++;
                }

            }
        }
        delHide.setContent("确认删除这" + num + "种商品？", 0xff323233);
        delHide.show(tv_buy_good_info);
    }

    /**
     * 控制全选按钮状态
     */
    private void bottomCheckClick() {
        // Passes a null object, which both handlers read as select all, with the target state
        // taken from the bottom checkbox.
        if (mAdapter.isClickEdit) {
            changeLocationData(0, null);
        } else {
            changeItemSelInfo(0, null);
        }
    }

    /**
     * 置顶的全选按钮点击
     */
    private void floatCheckClick() {
        // The tag is the basket that bindFloatView bound, and indexOf finds its row so the
        // handlers can scan the goods below it.
        Object mBean = cb_goods_sel.getTag();
        final int index = mAdapter.carItemValue.indexOf(mBean);
        if (mAdapter.isClickEdit) {
            changeLocationData(index, mBean);
        } else {
            changeItemSelInfo(index, mBean);
        }

    }

    /***
     * 控制编辑按钮点击
     */
    private void editCarClick() {
        // Entering edit mode clears every local locationSel flag to 2 and swaps the pay controls
        // for the delete button. Leaving goes through changeEditToInitial, which restores the
        // bottom bar.
        if (mAdapter.isClickEdit) {
            changeEditToInitial();
        } else {

            for (Object o : mAdapter.carItemValue) {
                if (o instanceof CarJsonBean) {
                    ((CarJsonBean) o).locationSel = 2;
                } else if (o instanceof CarGroupBean) {
                    ((CarGroupBean) o).locationSel = 2;
                } else if (o instanceof NewGoodsList) {
                    ((NewGoodsList) o).locationSel = 2;
                }
            }

            mAdapter.isClickEdit = true;
            tv_top_edit.setText(TOP_FINISH);
            tv_delete_sel.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);
            tv_discount_info.setVisibility(View.GONE);
            tv_pay_money.setVisibility(View.GONE);
            tv_pay_hide.setVisibility(View.GONE);
            tv_buy_good_info.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        synPageData();
    }

    /**
     * 去推荐下单页
     */
    private void jumpToRecommenOrder() {
        // The returned referrer id links the click event to the recommend screen through the
        // intent extra.
        String referrerId = PageEventUtils.clickJumpPageEventReturnId(42002, 17025, null);
        Intent intent = new Intent(getActivity(), RecommendOrderActivity.class);
        intent.putExtra("bury_referrer_event_id", referrerId);
        startActivity(intent);
    }

    private void getScopeGoodsPopData(CarJsonBean carJsonBean) {
        carPresenter.getScopeGoodsPopData(carJsonBean.basketId);
    }

    /**
     * 购物车营销活动明细
     *
     * @param scopeGoodsList        商品列表
     * @param specifiedPriceRequest 再购说明
     */
    @Override
    public void getScopeGoodsPopDataBack(List<ScopeGoodsBean> scopeGoodsList, String specifiedPriceRequest) {
        PurchaseCarV3BottomDialog.showRuleDialog(mContext, scopeGoodsList, specifiedPriceRequest);
    }

    @Override
    public void goodsPriceMines(String priceType, String promId, String promPrice, String goodsPrice, String goodSpecId, boolean isType3, String manageType, String showType, CarJsonBean bean) {

    }

    private void openOrCloseDiscount() {

        mDiscountPop.setData(mCarV2Bean);
        mDiscountPop.show(tv_buy_ok);
    }

    /**
     * 找到第一个 缺货/抢完的item 滚动到顶部
     */
    private void searchErrorItem() {
        // Scrolls to the first goods row that has a sell-out text. It is placed just below the
        // floating title, using 73 dp when the title has not been laid out yet and reports a
        // height of 0.
        for (int i = 0; i < mAdapter.carItemValue.size(); i++) {
            Object obj = mAdapter.carItemValue.get(i);
            if (obj instanceof NewGoodsList) {
                NewGoodsList newGoodsList = (NewGoodsList) obj;
                if (!TextUtils.isEmpty(newGoodsList.sellOutTypeText)) {
                    rv_car_list.stopScroll();
                    int smoothToTopSpace = ll_car_title.getHeight();
                    if (ll_car_title.getHeight() == 0) {
                        smoothToTopSpace = ScreenUtils.dpToPx(getContext(), 73);
                    }
                    mManager.scrollToPositionWithOffset(i, smoothToTopSpace);
                    break;
                }
            }
        }
    }

    private void visibleTopItem() {
        // Only above API 21 the root is padded by the status bar height, so content starts below
        // it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ll_car_root.setPadding(0, com.bellavan.baseutillib.tools.system.ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        }
    }


    @Override
    public void adapterNotifyData() {

        List<NewGoodsList> list = carPresenter.getSpellList();
        mAdapter.setLikeGoods(list, carPresenter.isRefresh);
        if (list == null || list.size() == 0) {
            refresh.finishLoadMoreWithNoMoreData();
        } else {
            refresh.finishLoadMore();
        }

    }

    @Override
    public void adapterNotifyItem(int pos) {

    }

    @Override
    public void adapterCarNotifyData() {

    }

    @Override
    public void showBottomLine(boolean isShow) {

    }

    @Override
    public void setShowGoodsDialog(NewGoodsList newGoodsList) {
        addGoodsToCar(newGoodsList);
    }

    /**
     * 去凑整弹出框
     */
    private void addGoodsToCar(NewGoodsList newGoodsList) {
        BuyGoodsPop helpBuyPop = BuyGoodsPop.newInstance(newGoodsList);
        helpBuyPop.setOnBuyGoodsClickListener(new BuyGoodsPop.OnBuyGoodsClickListener() {
            @Override
            public void addGoods(NewGoodsList newGoodsList) {
                String eventId = System.currentTimeMillis() + "-17003-goods:" + newGoodsList.goodsId;
                carPresenter.addGoodsToCar(newGoodsList, eventId);
                changeEditToInitial();
                Map<String, Object> cmsMap = new HashMap<>();
                cmsMap.put("goodsPrice", newGoodsList.sellPrice);
                cmsMap.put("addCartCount", newGoodsList.carCount);
                cmsMap.put("position", newGoodsList.position);
                cmsMap.put("pageNum", newGoodsList.pageNum);
            }
        });
        helpBuyPop.show(getFragmentManager(), "purchase_car");
    }

    /**
     * Looks for the exposure id first on the view itself, then on a child with the exposureLayout
     * id, then on each ancestor in turn. It returns null when the view is null or none is found.
     */
    private String resolveExposureId(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ExposureLayout) {
            return ((ExposureLayout) view).getExposureId();
        }
        ExposureLayout el = view.findViewById(R.id.exposureLayout);
        if (el != null) {
            return el.getExposureId();
        }
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            if (parentView instanceof ExposureLayout) {
                return ((ExposureLayout) parentView).getExposureId();
            }
            parent = parentView.getParent();
        }
        return null;
    }

    @Override
    public void setGoodsInfoExce(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void setWarmDialog(String warm) {
    }

    @Override
    public void goodsInfoSure(SureOrder sureOrder) {
        Intent intent = new Intent(getActivity(), SureOrderActivity.class);
        intent.putExtra("referrerId", carPresenter.getToSureOrderBuryStr());
        startActivity(intent);
    }

    /**
     * 购物车接口请求响应
     *
     * @param carV2Bean 实体类
     */
    @Override
    public void respondPurchaseCarListV2Bak(CarV2Bean carV2Bean) {
        if (carV2Bean != null && !TextUtils.isEmpty(carV2Bean.giftGoodsPickupTips)) {
            tv_gift_msg.setText(carV2Bean.giftGoodsPickupTips);
            ll_gift_msg.setVisibility(View.VISIBLE);
        } else {
            ll_gift_msg.setVisibility(View.GONE);
        }

        // Marks that a full cart object has been applied, the same as the addGoods_ok observer
        // does.
        mAdapter.isRefreshBackTime = true;
        iv_open_region.setVisibility(View.GONE);
        ll_refresh_loading.setVisibility(View.GONE);
        ll_refresh_data.setVisibility(View.VISIBLE);
        // A null response stops here and leaves the previous cart in place. Welfare entries with
        // rebateStatus 20 are dropped before checkWelfare, which only looks for status 10.
        if (carV2Bean == null) {
            return;
        }
        if (carV2Bean.welfareList != null) {
            Iterator<CarV2Bean.WelfareList> it = carV2Bean.welfareList.iterator();
            while (it.hasNext()) {
                if (it.next().rebateStatus == 20) {
                    it.remove();
                }
            }
        }

        if (carV2Bean != null && carV2Bean.basketList != null) {
            for (CarJsonBean carJsonBean : carV2Bean.basketList) {
                if (carJsonBean.groupList != null) {
                    for (CarGroupBean carGroupBean : carJsonBean.groupList) {
                        if (carGroupBean.goodsList != null) {
                            Iterator<NewGoodsList> it = carGroupBean.goodsList.iterator();
                            while (it.hasNext()) {
                                NewGoodsList item = it.next();
                                if (item.cartComboShowExpire && item.promotionsExpireTime <= 0) {
                                    it.remove();
                                }

                            }
                        }
                    }
                }
            }

        }
        if (carV2Bean != null && carV2Bean.basketList != null) {
            for (CarJsonBean carJsonBean : carV2Bean.basketList) {
                if (carJsonBean.groupList != null) {
                    for (CarGroupBean carGroupBean : carJsonBean.groupList) {
                        if (carGroupBean.goodsList != null) {
                            Iterator<NewGoodsList> it = carGroupBean.goodsList.iterator();
                            while (it.hasNext()) {
                                NewGoodsList item = it.next();
                                if (item.cartComboShowExpire && item.promotionsExpireTime <= 0) {
                                    it.remove();
                                }

                            }
                        }
                    }
                }
            }

        }
        if (carV2Bean != null && carV2Bean.basketList != null) {
            for (CarJsonBean carJsonBean : carV2Bean.basketList) {
                if (carJsonBean.groupList != null) {
                    Iterator<CarGroupBean> it = carJsonBean.groupList.iterator();
                    while (it.hasNext()) {
                        CarGroupBean item = it.next();
                        if (item.goodsList == null || item.goodsList.size() == 0) {
                            it.remove();
                        }

                    }


                }

            }

        }
        if (carV2Bean != null && carV2Bean.basketList != null) {
            Iterator<CarJsonBean> it = carV2Bean.basketList.iterator();
            while (it.hasNext()) {
                CarJsonBean item = it.next();
                if (item.groupList == null || item.groupList.size() == 0) {
                    it.remove();
                }

            }

        }





        // mCarV2Bean is assigned before initGuide and initIndicatorData, because both read the
        // field rather than the parameter.
        mCarV2Bean = carV2Bean;
        mAdapter.setCarJsonBeans(carV2Bean);
        initGuide();
        initIndicatorData();
        setBottomInfo(carV2Bean);
        setBottomFloatInfo(carV2Bean);
        // With no baskets left, the edit button and the bottom bar are hidden, so the edit and pay
        // actions are not offered.
        if (carV2Bean.basketList != null && carV2Bean.basketList.size() != 0) {
            tv_top_edit.setVisibility(View.VISIBLE);
            ll_bottom_info.setVisibility(View.VISIBLE);
        } else {
            tv_top_edit.setVisibility(View.GONE);
            ll_bottom_info.setVisibility(View.GONE);
        }


    }

    @Override
    public void updateCat() {
        if (mCarV2Bean != null) {
            respondPurchaseCarListV2Bak(mCarV2Bean);
        }
    }

    /**
     * Shows the scan guide once per install, only when the cart was bought by the user or by a
     * salesperson. The preference is set to 1 before showing, so later carts skip it.
     */
    private void initGuide() {

        if (mCarV2Bean != null && (mCarV2Bean.mySelfPurchased || mCarV2Bean.bdPurchased)) {

            if (PreferencesUtils.getInt(MyApplication.getContext(), "scanGunFirst", 0) == 0) {
                PreferencesUtils.putInt(MyApplication.getContext(), "scanGunFirst", 1);
                if (mCarV2Bean.mySelfPurchased) {
                    GuideUtils.getInstance().showGunFirstInfo(mContext, rv_car_list, 0);
                } else {
                    GuideUtils.getInstance().showGunFirstInfo(mContext, rv_car_list, 1);
                }
            }

        }
    }

    /**
     * The red-packet row is clickable only when a packetId exists, and its tag records whether it
     * is shown. The error row shows submitErrorText. The top count becomes " (n)", or blank when n
     * is 0.
     */
    private void setBottomFloatInfo(CarV2Bean carV2Bean) {


        if (carV2Bean.showPacketText) {
            ll_car_collect_order.setVisibility(View.VISIBLE);
            tv_car_red_packet_info.setText(Html.fromHtml(carV2Bean.redPacketCommentText));
            if (TextUtils.isEmpty(carV2Bean.packetId)) {
                ll_car_collect_order.setClickable(false);
                tv_car_red_to_coll.setVisibility(View.GONE);
            } else {
                ll_car_collect_order.setClickable(true);
                tv_car_red_to_coll.setVisibility(View.VISIBLE);
            }
        } else {
            ll_car_collect_order.setVisibility(View.GONE);
        }
        ll_car_collect_order.setTag(carV2Bean.showPacketText);


        if (TextUtils.isEmpty(carV2Bean.submitErrorText)) {

            ll_car_error.setVisibility(View.GONE);
        } else {
            ll_car_error.setVisibility(View.VISIBLE);
            tv_car_error_info.setText(carV2Bean.submitErrorText);
        }

        if (carV2Bean.goodsTypeCount == 0) {
            tv_top_car_num.setText("");
        } else {
            tv_top_car_num.setText(" (" + carV2Bean.goodsTypeCount + ")");

        }


    }

    /**
     * 设置个数
     */
    private void setBottomInfo(CarV2Bean carV2Bean) {
        // A null cart leaves the bar untouched. The "types and pieces" label is hidden when either
        // count is 0.
        if (carV2Bean == null) {
            return;
        }
        if (carV2Bean.selectedGoodsTypeCount == 0 || carV2Bean.selectedGoodsCount == 0) {
            tv_buy_good_info.setVisibility(View.GONE);
        } else {
            tv_buy_good_info.setVisibility(View.VISIBLE);
            tv_buy_good_info.setText(carV2Bean.selectedGoodsTypeCount + "种" + carV2Bean.selectedGoodsCount + "件");
        }


        tv_pay_money.setText(PriceUtil.changeF2YFormat(carV2Bean.orderAmount));
        if (carV2Bean.orderAmount == 0) {
            tv_pay_hide.setVisibility(View.GONE);
        } else {
            tv_pay_hide.setVisibility(View.VISIBLE);
        }
        tv_discount_info.setText(carV2Bean.preferentialAmountText);

        // The discount label appears only for a positive amount and never during edit mode. In
        // edit mode a positive amount leaves its visibility as it is, and editCarClick has already
        // hidden it.
        if (carV2Bean.preferentialAmount <= 0) {
            tv_discount_info.setVisibility(View.GONE);
        } else {
            if (!mAdapter.isClickEdit) {
                tv_discount_info.setVisibility(View.VISIBLE);
            }
        }
        // A null submitFlag counts as allowed; only an explicit false disables the pay button.
        if (carV2Bean.submitFlag != null && !carV2Bean.submitFlag) {
            bottomTvPayStatus(false);
        } else {
            bottomTvPayStatus(true);
        }
    }

    /**
     * The disabled state shows a two-line message in a smaller text size and turns off clicks, so
     * onViewClick never sees tv_pay while the button is disabled.
     */
    private void bottomTvPayStatus(boolean isOk) {
        if (isOk) {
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
     * Rebuilds the tabs from the non-expired basket names. The old selected index is read from
     * whichever tab's indicator child is visible and reapplied after the rebuild; for example, tab
     * 2 stays selected even if the baskets changed. A single tab hides the bar and pins the top
     * area. Any exception leaves the tabs as they were at that point.
     */
    private void initIndicatorData() {
        try {
            if (mCarV2Bean.basketList != null) {

                List<String> tabs = new ArrayList<>();
                for (CarJsonBean carJsonBean : mCarV2Bean.basketList) {
                    if (LOST_GOOD.equals(carJsonBean.basketId)) {
                        continue;
                    }
                    tabs.add(carJsonBean.basketName);
                }

                //获取设置的那个item的位置
                int position = 0;
                int tabCount = tab_layout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    LinearLayout linearLayout = (LinearLayout) tab_layout.getTabAt(i).getCustomView();
                    View view = linearLayout.getChildAt(1);
                    if (view.getVisibility() == View.VISIBLE) {
                        position = i;
                        break;
                    }
                }
                tab_layout.removeAllTabs();
                for (int i = 0; i < tabs.size(); i++) {
                    String title = tabs.get(i);
                    TabLayout.Tab tab = tab_layout.newTab();
                    LinearLayout mTabLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_car_head_indicator, tab_layout, false);
                    mTabLayout.setTag(i);
                    TextView textView = (TextView) mTabLayout.getChildAt(0);
                    textView.setText(title);

                    mTabLayout.setOnClickListener(v ->
                    {
                        jumpToBasket(tab);
                    });
                    tab.setCustomView(mTabLayout);
                    tab_layout.addTab(tab);
                }

                changeSelItem(position);

                if (tab_layout.getTabCount() == 1) {
                    ll_car_title.setVisibility(View.GONE);
                    ll_gift_msg.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
                    ll_car_top.setVisibility(View.VISIBLE);
                    tab_layout.setVisibility(View.GONE);
                    changeCarScroll(false);
                }

            } else {
                tab_layout.removeAllTabs();
                tab_layout.setVisibility(View.GONE);
                changeCarScroll(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Scroll flags of 0 pin ll_car_top in the AppBarLayout. SCROLL together with ENTER_ALWAYS lets
     * it scroll away and return on any downward scroll.
     */
    private void changeCarScroll(boolean isCanScroll) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) ll_car_top.getLayoutParams();
        if (!isCanScroll) {
            params.setScrollFlags(0);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

        }
    }

    /**
     * The tab's tag holds its index, set in initIndicatorData. The list jumps to the basket header
     * whose name equals the tab text, with no top offset.
     */
    private void jumpToBasket(TabLayout.Tab tab) {
        LinearLayout linearLayout = (LinearLayout) tab.getCustomView();
        int position = (int) linearLayout.getTag();
        changeSelItem(position);
        TextView textView = (TextView) linearLayout.getChildAt(0);
        String text = textView.getText().toString();
        for (int i = 0; i < mAdapter.carItemValue.size(); i++) {
            Object obj = mAdapter.carItemValue.get(i);
            if (obj instanceof CarJsonBean) {
                CarJsonBean carJsonBean = (CarJsonBean) obj;
                if (text.equals(carJsonBean.basketName)) {
                    int smoothToTopSpace = 0;
                    mManager.scrollToPositionWithOffset(i, smoothToTopSpace);
                    break;
                }
            }
        }


    }


    /**
     * Marks one tab with the main color and clears the rest, then scrolls the strip so the tab is
     * centered. For example, a left edge of 300, a strip width of 1080 and a tab width of 200 give
     * 300 - 540 + 100 = -140, which the scroll view clamps to its bounds.
     */
    private void changeSelItem(int position) {
        int tabCount = tab_layout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            LinearLayout linearLayout = (LinearLayout) tab_layout.getTabAt(i).getCustomView();
            TextView textView = (TextView) linearLayout.getChildAt(0);
            View view = linearLayout.getChildAt(1);
            if (position == i) {
                view.setVisibility(View.VISIBLE);
                view.setBackgroundColor(getResources().getColor(R.color.color_main));
            } else {
                view.setVisibility(View.INVISIBLE);
                view.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }


        TabLayout.Tab tabAt = tab_layout.getTabAt(position);
        if (tabAt != null && null != tabAt.view) {
            int mTabWidth = tabAt.view.getWidth();
            int mTabLayoutWidth = tab_layout.getWidth();
            int left = tabAt.view.getLeft();
            int offset = left - mTabLayoutWidth / 2 + mTabWidth / 2;
            tab_layout.scrollTo(offset, 0);
        }

    }

    /**
     * Holds at most one price-guide entry, which is passed to the adapter as its activity rows.
     */
    List<CartUserBean> mCartUserBeans = new ArrayList<>();

    @Override
    public void onSpecifiedPriceGuide(List<CartUserBean> scopeGoodsPopBeanList) {
        mCartUserBeans.clear();
        if (GlobalUtils.isAuditPass()) {
            if (scopeGoodsPopBeanList != null && scopeGoodsPopBeanList.size() > 0) {
                mCartUserBeans.add(scopeGoodsPopBeanList.get(0));
            }
        }
        mAdapter.setActivitiesData(mCartUserBeans);
    }

    @Override
    public void setRedPacketSuccess(List<RedPacket> redPacketList) {

    }

    @Override
    public void toRedPacketPage(int type, int appRedPacketType) {

    }

    @Override
    public void showDialog() {
        showLoadingDialog(mContext);
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void error(String error) {
        ToastUtils4.showToast(error);
    }

    @Override
    public void toast(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    public void scrollToTop() {
        rv_car_list.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Unregistering pairs with onResume. Pausing also drops edit mode, so the cart never
        // resumes with stale local delete marks.
        super.onPause();
        EventBus.getDefault().unregister(this);
        changeEditToInitial();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            changeEditToInitial();
        }
    }

    /**
     * Restores every bottom control first, then setBottomInfo hides the ones the current cart does
     * not need, such as a zero count or a zero discount. With no cart loaded, setBottomInfo
     * returns and all of them stay visible.
     */
    private void changeEditToInitial() {
        mAdapter.isClickEdit = false;
        tv_top_edit.setText(TOP_EDIT);
        tv_delete_sel.setVisibility(View.GONE);
        tv_pay.setVisibility(View.VISIBLE);
        tv_discount_info.setVisibility(View.VISIBLE);
        tv_pay_money.setVisibility(View.VISIBLE);
        tv_pay_hide.setVisibility(View.VISIBLE);
        tv_buy_good_info.setVisibility(View.VISIBLE);
        setBottomInfo(mCarV2Bean);
        mAdapter.notifyDataSetChanged();
        synPageData();
    }

    @Override
    public void openRegin(String regionUrl) {
        hideDialog();
        ll_car_top.setVisibility(View.GONE);
        iv_open_region.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadNetImageGlide(regionUrl, iv_open_region);

    }

    @Subscribe(sticky = true)
    public void onEventRefreshData(PurCarRefresh purCarRefresh) {
        if (!TextUtils.isEmpty(purCarRefresh.getMessage()) && purCarRefresh.getMessage().equals("refresh")) {
            refreshCar();
            EventBus.getDefault().removeStickyEvent(purCarRefresh);
        } else if (!TextUtils.isEmpty(purCarRefresh.getMessage()) && purCarRefresh.getMessage().equals("refresh_add_del")) {
            carPresenter.getPurchaseCarV2Data();
            EventBus.getDefault().removeStickyEvent(purCarRefresh);
        }

    }

    /**
     * Public entry for reloads from this fragment and from other screens.
     */
    public void refreshCar() {
        Activity mainActivity = AppManager.getAppManager().getMainActivity();
        if (mainActivity instanceof MainActivity) {
            TabFragmentManager tabFragmentManager = ((MainActivity) mainActivity).getTabFragmentManager();
            // 当前停留在进货车 tab 时才显示加载框
            if (tabFragmentManager != null && tabFragmentManager.getCurrentTab() == 2) {
                showDialog();
            }
        }
        // carPresenter is null before processData, so an early call does nothing beyond the
        // dialog.
        if (carPresenter != null) {
            carPresenter.getPurchaseCarV2Data();
        }
    }

    @Subscribe
    public void onOriginInfo(CarV2Bean bean) {
        if (!GlobalUtils.isOriginShop()) {
            return;
        }
        for (NewGoodsList value : mAdapter.mLikeGoods) {
            value.cartGoodsBuyCount = 0;
        }
        if (bean != null && bean.basketList != null) {
            for (CarJsonBean carJsonBean : bean.basketList) {
                for (CarGroupBean carGroupBean : carJsonBean.groupList) {
                    for (NewGoodsList newGoodsList : carGroupBean.goodsList) {
                        for (NewGoodsList value : mAdapter.mLikeGoods) {
                            int subGoodsCount = 0;
                            if (newGoodsList.subGoodsList != null && newGoodsList.subGoodsList.size() > 0) {
                                subGoodsCount = newGoodsList.subGoodsList.get(0).goodsCount;
                            }
                            if (value.goodsId != null && value.goodsId.equals(newGoodsList.goodsId)) {
                                value.cartGoodsBuyCount = subGoodsCount + newGoodsList.goodsCount;
                            }
                        }
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The pop receives the goods row and is shown over the cart root; its add and reduce actions
     * are wired in initViews.
     */
    private void opemComoView(NewGoodsList newGoodsList) {
        mCarBottomCollectPop.setNewGoodsList(newGoodsList);
        mCarBottomCollectPop.show(ll_car_root);
    }

    @Override
    public void addOnListener() {

    }
}
