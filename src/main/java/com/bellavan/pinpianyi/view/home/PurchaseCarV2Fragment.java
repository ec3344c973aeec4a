/*
 * Shows the shopping cart as one grid list: full-width cart basket rows first, then two-column
 * recommended goods that load page by page. processData builds the adapter, pops and refresh
 * layout, then asks PurOrderPresenter for cart and recommendation data. The presenter answers
 * through the IPurchaseOrderView callbacks, chiefly respondPurchaseCarListV2Bak and
 * adapterNotifyData, which fill the adapter, the basket tab strip, the bottom pay bar and the
 * red-packet bar. Scrolling keeps the tab strip, the selected tab and a floating basket header in
 * step with the first visible list position. EventBus refresh messages are received only between
 * onResume and onPause.
 */
package com.bellavan.pinpianyi.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bellavan.baseutillib.tools.common.AppManager;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.PurchaseCarV2Adapter;
import com.bellavan.pinpianyi.adapter.car.OnItemCarClickListener;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.eventbus.PurCarRefresh;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.CartUserBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.presenter.purchase.IPurchaseOrderView;
import com.bellavan.pinpianyi.presenter.purchase.PurOrderPresenter;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingClickCountUtill;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.TopicGoods2Activity;
import com.bellavan.pinpianyi.view.purchase.SureOrderActivity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.CarBottomCollectPop;
import com.bellavan.pinpianyi.widget.CarBottomPayPop;
import com.bellavan.pinpianyi.widget.DiscountPop;
import com.bellavan.pinpianyi.widget.FullGivePop;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物车Fragment
 */
public class PurchaseCarV2Fragment extends BaseFragment implements IPurchaseOrderView, View.OnClickListener {
    /**
     * basketId of the basket that holds lost goods; that basket gets no tab, cannot enable the pay
     * button and is ignored when deciding whether to pay directly.
     */
    public static final String LOST_GOOD = "-4"; //失效商品
    /**
     * enterType value that hides the back button and pads the top bar below the status bar; any
     * other value, including the default 0, shows the back button.
     */
    public static final int ENTERTYPEMAIN = 1;
    public static final int ENTERTYPEOHTER = 2;


    @BindView(R.id.rv_car_list)
    PreloadingRecyclerView mRvCarList;
    @BindView(R.id.tv_car_title)
    TextView mTvTitle;
    @BindView(R.id.ll_float_view)
    LinearLayout llFloatView;
    @BindView(R.id.item_float_text_hide)
    TextView floatHide;
    @BindView(R.id.item_float_to_coll)
    TextView floatToColl;
    @BindView(R.id.car_float_name)
    TextView floatName;
    @BindView(R.id.trl_purchase_order)
    SmartRefreshLayout trlPurchaseOrder;
    @BindView(R.id.ll_car_bottom_view)
    LinearLayout llCarBottomView;
    @BindView(R.id.iv_open_region)
    SimpleDraweeView ivOpenRegion;
    @BindView(R.id.ll_car_collect_order)
    LinearLayout mLlCarCollectOrder;
    @BindView(R.id.ll_car_look_discount)
    LinearLayout llCarLookDiscount;
    @BindView(R.id.tv_car_red_packet_info)
    TextView mTvCarRedPacketInfo;
    @BindView(R.id.tv_car_discount_info)
    TextView mTvDiscountInfo;
    @BindView(R.id.tv_car_pay)
    TextView mTvPay;
    @BindView(R.id.tv_car_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_car_red_to_coll)
    TextView tvCarRedToColl;

    @BindView(R.id.tv_recommend_order)
    TextView tvRecommendOrder;

    private CarV2Bean mCarV2Bean;

    /**
     * One basket name per tab in the horizontal indicator, in basketList order with the lost-goods
     * basket left out; its size decides whether the tab strip or the plain title is shown and
     * where the floating header logic stops.
     */
    List<String> mTitle = new ArrayList<>();
    @BindView(R.id.ll_car_title)
    LinearLayout mLlCarTitle;
    @BindView(R.id.hsl_car_title)
    HorizontalScrollView mHslCarTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.ll_top_size)
    LinearLayout mLlTopSize;
    /**
     * Set only through getInstance, before processData reads it to choose the back-button layout
     * and to pass on to the presenter.
     */
    private int enterType = 0;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_purchase_car_v2;
    }

    @Override
    public void findId() {
        ButterKnife.bind(this, rootView);
    }

    GridLayoutManager gridLayoutManager;
    private PurOrderPresenter carPresenter;

    @Override
    public void processData() {
        // The pops are created first because adapter callbacks set up in initViews show them.
        mDiscountPop = new DiscountPop(getContext());
        mFullGivePop = new FullGivePop(getContext());

        if (enterType==ENTERTYPEMAIN){
            visibleTopItem();
            mIvBack.setVisibility(View.GONE);
        }else{
            mIvBack.setVisibility(View.VISIBLE);
        }

        carPresenter = new PurOrderPresenter(getActivity(), this);
        // The presenter receives the entry type before any request is sent.
        carPresenter.type = enterType;
        // initViews must run before the requests below so the adapter and listeners exist when the
        // presenter's callbacks arrive.
        initViews();
        setRefreshLayout();
        // The loading dialog is closed again in hideDialog, which also stops any pull-to-refresh
        // or load-more animation.
        showDialog();
        carPresenter.getPurchaseCarV2Data();
        carPresenter.getLikeData();
        buryingUtils = new BuryingPointCountUtils();
    }

    private void visibleTopItem() {
        // Only on versions newer than Lollipop is the status bar height added as top padding, so
        // the title bar sits below the status bar when the cart is a main tab.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mLlTopSize.setPadding(0,ScreenUtils.getStatusBarHeight(mContext),0,0);
        }
    }

    /**
     * True until the first recommendation page has arrived, so view exposure is recorded once per
     * fragment.
     */
    private boolean isGrabFirstData = true;
    private BuryingPointCountUtils buryingUtils;

    private void getFirstView(View view) {
        Log.i("tag", "==>" + view.getClass().getSimpleName());
        Object tag = view.getTag();
        if (tag != null && tag instanceof String) {
            Log.i("tag", "--->" + view.getTop());
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            //获得子view的数量
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                //获得子view
                getFirstView(viewGroup.getChildAt(i));
            }
        }

    }

    /**
     * Written by setFloatViewData for the basket last shown in the floating header, and read by
     * the scroll listener once the first visible position is past the basket tabs.
     */
    private boolean mHasFreightAmount = false;

    PurchaseCarV2Adapter mAdapter;
    /**
     * Updated with the floating header's height whenever the scroll state changes.
     */
    int mSuspensionHeight;

    private void initViews() {
        // The floating basket header starts hidden and is shown only by the scroll listener.
        llFloatView.setVisibility(View.GONE);
        mAdapter = new PurchaseCarV2Adapter(getContext());
        mAdapter.setOnItemCarClickListener(new OnItemCarClickListener() {
            @Override
            public void addGoods(NewGoodsList newGoodsList, int position) {
                carPresenter.addGoods(newGoodsList);
            }

            @Override
            public void reduceGoods(NewGoodsList newGoodsList, int position) {
                // false removes a single unit; delAllGoods below passes true for the same goods.
                carPresenter.delGoods(newGoodsList, false);
            }

            @Override
            public void delAllGoods(NewGoodsList newGoodsList, int position) {
                carPresenter.delGoods(newGoodsList, true);
            }

            @Override
            public void likeGoodsAddToCar(NewGoodsList goodsList, int position) {
                carPresenter.getGoodsInfo(goodsList);
            }


            @Override
            public void toCollectOrder(CarJsonBean basketBean) {
                // Type 0 marks the list row as the source of the collect-order jump in the click
                // statistics.
                junpToCollectView(0, basketBean.basketId, false, basketBean.basketName, basketBean.orderAmount, basketBean.settlePopupText, 0);
            }


            @Override
            public void carItemClick(NewGoodsList newGoodsList, boolean edit) {
                jumpToGoodsDetail(newGoodsList, edit);
            }

            @Override
            public void delLostGoods(CarJsonBean basketBeans) {
                // Lost goods are cleared by the basket's promType, not by its basketId.
                carPresenter.clearAbateGoods(basketBeans.promType);
            }

            @Override
            public void openFullGiveGoodsDetail(TopicGiftGoods topicGiftGoods) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId", topicGiftGoods.giftGoodsId);
                intent.putExtra("intentSource", "");
                startActivity(intent);
            }

            @Override
            public void openFullGiveDetail(String giftTagText, List<TopicGiftGoods> topicGiftGoods) {
                mFullGivePop.setData(giftTagText, topicGiftGoods);
                mFullGivePop.show(mTvTitle);
            }

            @Override
            public void toFullGiveDetail(CarGroupBean carGroupBean) {
                Intent fullGiveIntent = new Intent(getActivity(), TopicGoods2Activity.class);
                fullGiveIntent.putExtra("topicId", carGroupBean.promId);
                startActivity(fullGiveIntent);
            }

            @Override
            public void comboClick(NewGoodsList newGoodsList) {

                // The event id joins the current time, the event number 17014 and the element
                // name; it is stored on the goods so later events can name it as their referrer.
                String eventHandleIds = System.currentTimeMillis() + "-17014-button:check_comboGoods_detail";
                newGoodsList.eventHandleId = eventHandleIds;
                opemComoView(newGoodsList);
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("comboGoods", newGoodsList.goodsId);
                BuryingClickCountUtill.getInstance().mainModelBuryingMothedReferrer(eventHandleIds, 17014, "button:check_comboGoods_detail", paramsMap, new String[]{newGoodsList.referrerId});

            }

            @Override
            public void reduceSaveBuy(CarGroupBean carGroupBean, String basketId) {

                String eventHandleIds = System.currentTimeMillis() + "-17016-button:collect_bills";
                AppH5IntentUtil.iconIntent(mContext, eventHandleIds, carGroupBean.actionType, carGroupBean.actionContent, carGroupBean.topicName, carGroupBean.actionParam, "", carGroupBean.miniUrl);

                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("groupId", basketId);
                paramsMap.put("collect_bills_type", "activity_collect_bills");
                BuryingClickCountUtill.getInstance().mainModelBuryingMothed(eventHandleIds, 17016, "button:collect_bills", paramsMap);
            }

            @Override
            public void onCheckClick(int position, Object object) {

            }

            @Override
            public void editTextChange(int beforeMax, EditText editText, NewGoodsList newGoodsList, int num2find) {
                // An empty field sends no change and reloads the cart, so the row shows the server
                // quantity again.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    carPresenter.getPurchaseCarV2Data();
                } else {
                    int count = num2find + Integer.valueOf(editText.getText().toString());
                    if (count > beforeMax) {
                        carPresenter.addGoods(newGoodsList, count - beforeMax);
                    } else if (count < beforeMax) {
                        carPresenter.delGoods(newGoodsList, beforeMax - count);
                    }
                }
            }

            @Override
            public void createDataFinish() {
            }
        });
        // Two spans per row: basket rows take the full width and recommended goods sit two to a
        // row.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        //SpanSizeLookup重要的类， Recyclerview 之所以能实现各式各样的布局方式 全靠它了。
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The first getCarSize() plus one positions span both columns. Example:
                // getCarSize() 3 makes positions 0 to 3 full width and each later item half width.
                if (position < mAdapter.getCarSize() + 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRvCarList.setLayoutManager(gridLayoutManager);
        mRvCarList.setAdapter(mAdapter);
        mRvCarList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int top = recyclerView.computeVerticalScrollOffset();
                // With two or more tabs, the plain title gives way to the tab strip once the list
                // has scrolled further than the title's height; with fewer tabs the plain title
                // always stays.
                if (mTitle.size() >= 2) {
                    if (top > mTvTitle.getHeight()) {
                        mTvTitle.setVisibility(View.GONE);
                        mHslCarTitle.setVisibility(View.VISIBLE);
                    } else {
                        mTvTitle.setVisibility(View.VISIBLE);
                        mHslCarTitle.setVisibility(View.GONE);
                    }
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mHslCarTitle.setVisibility(View.GONE);
                }

                // The first visible adapter position is used directly as a tab index, so basket
                // rows and tabs are taken to share the same order from position 0.
                int pos = gridLayoutManager.findFirstVisibleItemPosition();
                if (pos < mLlCarTitle.getChildCount()) {
                    LinearLayout tempView = (LinearLayout) mLlCarTitle.getChildAt(pos);
                    // Scroll offset that centres the tab in the strip. Example: tab left 300, tab
                    // width 100, strip width 400, left padding 0 gives 300 - 200 + 50 = 150.
                    int position = tempView.getLeft() - ((mHslCarTitle.getWidth() / 2) - mHslCarTitle.getPaddingLeft()) + tempView.getWidth() / 2;
                    mHslCarTitle.scrollTo(position, 0);
                    changeSelItem(pos);
                }

                // Past the last basket tab the header keeps its last content and is shown only if
                // that basket has freight.
                if (pos >= mTitle.size()) {
                    if (mHasFreightAmount)
                        llFloatView.setVisibility(View.VISIBLE);
                    else
                        llFloatView.setVisibility(View.GONE);
                } else {
                    // Above a threshold of 44dp per activity banner the header stays hidden.
                    // Example: one banner at density 3 gives 132px, so an offset of 100px hides
                    // it.
                    if (top < DensityUtil.dip2px(mContext, 44) * mCartUserBeans.size()) {
                        llFloatView.setVisibility(View.GONE);
                    } else {
                        if (mAdapter.getCarBean() == null || mAdapter.getCarBean().size() == 0) {
                            llFloatView.setVisibility(View.GONE);
                        } else {
                            llFloatView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Fills the header for the basket at pos, indexing the adapter's basket list
                    // with the same position.
                    setFloatViewData(pos);
                }
                // At the very top the header is always hidden, whatever was decided above.
                if (top == 0) {
                    llFloatView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mSuspensionHeight = llFloatView.getHeight();
            }
        });

        // Preloading near the list end: with no recommended goods yet paging restarts at page 1 as
        // a refresh; otherwise the next recommendation page is appended.
        mRvCarList.setOnScrollLoadListener(() -> {
            if (mAdapter.getLikeGoods().size() == 0) {
                carPresenter.isRefresh = true;
                carPresenter.setPageNo(1);
                carPresenter.setLikePageNo(1);
            } else {
                carPresenter.isRefresh = false;
                carPresenter.setLikePageNo(carPresenter.getLikePageNo() + 1);
            }

            carPresenter.getLikeData();
        });

        mCarBottomPayPop = new CarBottomPayPop(getContext());
        mCarBottomPayPop.setCarBottonListener(new CarBottomPayPop.CarBottonListener() {
            @Override
            public void toColl(CarJsonBean basketBean) {
                // Type 3 marks the bottom pay pop as the source; it is logged under event 17017.
                junpToCollectView(3, basketBean.basketId, false, basketBean.basketName, basketBean.orderAmount, basketBean.settlePopupText, 0);
                mCarBottomPayPop.dismiss();
            }

            @Override
            public void toPay() {
                // Paying from the pop passes false and the current cart's refreshKey; toPayBastke
                // passes true when it skips the pop.
                carPresenter.getOrderInfoData(false, mCarV2Bean.refreshKey);
                mCarBottomPayPop.dismiss();
            }
        });

        mCarBottomCollectPop = new CarBottomCollectPop(getContext());
        mCarBottomCollectPop.setOnCarBottomPopListener(new CarBottomCollectPop.OnCarBottomPopListener() {
            @Override
            public void addClick(NewGoodsList newGoodsList) {
                // The pop is closed before the presenter call, so the reloaded cart is not covered
                // by an outdated pop.
                mCarBottomCollectPop.dismiss();
                carPresenter.addGoods(newGoodsList);
            }

            @Override
            public void reduceClick(NewGoodsList newGoodsList) {
                mCarBottomCollectPop.dismiss();
                carPresenter.delGoods(newGoodsList, false);
            }
        });

        mLlCarCollectOrder.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        llCarLookDiscount.setOnClickListener(this);
        floatToColl.setOnClickListener(this);
        // This must follow setOnClickListener, which makes the view clickable again; hideToPayView
        // enables the button once a payable basket is known.
        mTvPay.setClickable(false);
        mIvBack.setOnClickListener(this);
        tvRecommendOrder.setOnClickListener(this);

    }


    @Override
    public void setGoodsInfoExce(String str) {
        ToastUtils.showShortToast(str);
    }

    @Override
    public void setShowGoodsDialog(NewGoodsList newGoodsList) {
        // The presenter delivers the goods details for a recommended item here, and the purchase
        // pop is opened for it.
        addGoodsToCar(newGoodsList);
    }

    @Override
    public void goodsPriceMines(String buyNum, String goodsId, String minePrice,
                                String minusPrice, String fashengAmount, boolean b,
                                String scoreBlockStatus, String scoreType, CarJsonBean basketBean) {

    }

    @Override
    public void goodsInfoSure(SureOrder order) {
        // The order check has passed, so the confirm-order page opens.
        intentToSureOrderPage();
    }

    @Override
    public void toRedPacketPage(int src, int stockNum) {

    }

    @Override
    public void setRedPacketSuccess(List<RedPacket> redPackets) {
    }

    @Override
    public void setWarmDialog(String warm) {
    }

    @Override
    public void showDialog() {
        // 显示网络等待框
        showLoadingDialog(mContext);

    }

    @Override
    public void hideDialog() {
        // 隐藏网络等待控件
        hideLoadingDialog();
        // Both refresh states are ended here, so any request that closes the loading dialog also
        // stops the pull and load-more animations.
        trlPurchaseOrder.finishRefresh();
        trlPurchaseOrder.finishLoadMore();
    }

    @Override
    public void toast(String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBottomLine(boolean showBottom) {
    }


    @Override
    public void error(String str) {
    }

    @Override
    public void respondPurchaseCarListV2Bak(CarV2Bean carV2Bean) {
        // The region image shown by openRegin is hidden whenever cart data arrives.
        ivOpenRegion.setVisibility(View.GONE);

        // Stored for later taps: payment, the discount pop and collect-order jumps read this cart,
        // and junpToCollectView does nothing while it is still null.
        mCarV2Bean = carV2Bean;
        mAdapter.setCarJsonBeans(carV2Bean.basketList);

        // Tabs are rebuilt from the new basket list before the bottom bar, red-packet bar, badge
        // count and pay button are refreshed.
        initIndicatorData(carV2Bean);
        setBottomInfo(carV2Bean);
        setRedPacketInfo(carV2Bean);
        // Sets the badge count to the number of goods types in the cart.
        RedPointManager.setRedPointNumNoRefresh("" + carV2Bean.goodsTypeCount);
        hideToPayView(mCarV2Bean);
    }

    /**
     * 设置底部结算信息
     */
    private void setBottomInfo(CarV2Bean carV2Bean) {
        // The pay bar is shown only when the order amount is above zero.
        if (carV2Bean.orderAmount > 0) {
            llCarBottomView.setVisibility(View.VISIBLE);
        } else {
            llCarBottomView.setVisibility(View.GONE);
        }
        // The amount is passed through PriceUtil.changeF2Y and prefixed with ¥.
        mTvPayMoney.setText("¥" + PriceUtil.changeF2Y(Long.valueOf(carV2Bean.orderAmount)));
        mTvDiscountInfo.setText(carV2Bean.preferentialAmountText);
        // 没有任何优惠时隐藏优惠明细入口
        if (carV2Bean.promPrefAmount == 0 && carV2Bean.memberPrefAmount == 0 && carV2Bean.moneyOffAmount == 0
                && carV2Bean.comboPrefAmount == 0 && carV2Bean.novicePrefAmount == 0
                && carV2Bean.specifiedPricePrefAmount == 0 && carV2Bean.giftCount == 0) {
            llCarLookDiscount.setVisibility(View.GONE);
        } else {
            llCarLookDiscount.setVisibility(View.VISIBLE);
        }
    }

    private void hideToPayView(CarV2Bean carV2Bean) {
        //检测是否有可直接结算的分组
        if (carV2Bean == null || carV2Bean.basketList == null)
            return;
        // The button is enabled as soon as one basket that is not the lost-goods basket has zero
        // freight; if none has, it stays disabled and grey.
        for (CarJsonBean carJsonBean : carV2Bean.basketList) {
            if (carJsonBean.freightAmount != 0 || carJsonBean.basketId.equals(LOST_GOOD)) {
                mTvPay.setClickable(false);
                mTvPay.setBackgroundColor(getResources().getColor(R.color.gray_d));
                continue;
            }
            mTvPay.setClickable(true);
            mTvPay.setBackgroundColor(getResources().getColor(R.color.color_main));
            break;
        }
    }

    @Override
    public void onSpecifiedPriceGuide(List<CartUserBean> cartUserBeans) {
        // Cleared first so an empty or null response removes any earlier banner.
        mCartUserBeans.clear();
        // At most the first entry is kept, and only when GlobalUtils.isAuditPass() is true; this
        // list's size also sets the scroll listener's hiding threshold for the floating header.
        if (GlobalUtils.isAuditPass()) {
            if (cartUserBeans != null && cartUserBeans.size() > 0)
                mCartUserBeans.add(cartUserBeans.get(0));
        }
        mAdapter.setActivitiesData(mCartUserBeans);
    }

    @Override
    public void openRegin(String url) {
        // The loading dialog is closed before the region image is shown in place of the cart.
        hideDialog();
        ivOpenRegion.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadNetImage(url, ivOpenRegion, ScalingUtils.ScaleType.FIT_XY);
    }

    @Override
    public void adapterCarNotifyData() {

    }

    private List<CartUserBean> mCartUserBeans = new ArrayList<>();

    @Override
    public void adapterNotifyData() {
        // The presenter's latest recommendation page goes to the adapter with isRefresh, which the
        // refresh and paging handlers set before each request.
        List<NewGoodsList> likeList = carPresenter.getSpellList();
        mAdapter.setLikeGoods(likeList, carPresenter.isRefresh);
        // An empty page ends load-more with no more data; a non-empty page only ends the current
        // load.
        if (likeList != null && likeList.size() != 0) {
            trlPurchaseOrder.finishLoadMore();
        } else {
            trlPurchaseOrder.finishLoadMoreWithNoMoreData();
        }

        if (isGrabFirstData) {
            isGrabFirstData = false;
            // Exposure is recorded for the list once, after the first recommendation page.
            buryingUtils.recordViewShowCount(mRvCarList);
        }
    }


    /**
     * 显示优惠明细
     */
    private void openOrCloseDiscount() {
        // The pop reads every discount field from the last cart response.
        mDiscountPop.setData(mCarV2Bean);
        mDiscountPop.show(mTvTitle);
    }


    private void setFloatViewData(int pos) {

        // pos comes from the scroll listener, which calls this only while pos is below the tab
        // count.
        CarJsonBean basketBean = mAdapter.getCarBean().get(pos);
        floatName.setText(basketBean.basketName);
        // A basket with freight shows its settle text and a collect-order button tagged with pos,
        // which jumpToColl reads back.
        if (basketBean.freightAmount > 0) {
            mHasFreightAmount = true;
            floatHide.setVisibility(View.VISIBLE);
            floatHide.setText(basketBean.settlePopupText);
            floatToColl.setVisibility(View.VISIBLE);
            floatToColl.setTag(pos);
        } else {
            mHasFreightAmount = false;
            floatHide.setVisibility(View.GONE);
            floatToColl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置红包数据
     *
     * @param carV2Bean
     */
    private void setRedPacketInfo(CarV2Bean carV2Bean) {
        // The red-packet bar is shown only when showPacketText is set; without a packetId it is
        // still shown but cannot be tapped and has no collect-order link.
        if (carV2Bean.showPacketText) {
            mLlCarCollectOrder.setVisibility(View.VISIBLE);
            mTvCarRedPacketInfo.setText(carV2Bean.redPacketCommentText);
            if (TextUtils.isEmpty(carV2Bean.packetId)) {
                mLlCarCollectOrder.setClickable(false);
                tvCarRedToColl.setVisibility(View.GONE);
            } else {
                mLlCarCollectOrder.setClickable(true);
                tvCarRedToColl.setVisibility(View.VISIBLE);
            }
        } else {
            mLlCarCollectOrder.setVisibility(View.GONE);
        }
        // The flag is also kept as the view's tag.
        mLlCarCollectOrder.setTag(carV2Bean.showPacketText);
    }

    /**
     * 去凑单页
     * type 0列表去凑单，1浮动栏去凑单，2红包去凑单，3底部弹窗去凑单
     */
    private void junpToCollectView(int type, String basketId, boolean isCollectRedPacket, String basketName, long orderAmount, String settlePopupText, long redPacketGoodsAmount) {
        // Nothing happens until a cart response has been stored.
        if (mCarV2Bean == null)
            return;
        Intent intent = new Intent(getActivity(), CollectOrderActivity.class);
        intent.putExtra("isCollectRedPacket", isCollectRedPacket);
        intent.putExtra("packetId", mCarV2Bean.packetId);
        intent.putExtra("basketId", basketId);
        intent.putExtra("nextRedPacketSource", mCarV2Bean.nextRedPacketSource);
        intent.putExtra("redPacketCommentText", mCarV2Bean.redPacketCommentText);
        intent.putExtra("settlePopupText", settlePopupText);
        intent.putExtra("basketName", basketName);
        // Both amounts are sent as strings.
        intent.putExtra("orderAmount", orderAmount + "");
        intent.putExtra("redPacketGoodsAmount", redPacketGoodsAmount + "");

        // Types 0, 1 and 2 are logged under event 17016, other types under 17017; only type 2 is
        // labelled redpacket_collect_bills, the rest start_collect_bills.
        String eventHandleId = System.currentTimeMillis() + "-17017-button:collect_bills";
        int id = 17017;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("groupId", basketId);
        if (type == 1) {
            id = 17016;
            eventHandleId = System.currentTimeMillis() + "-17016-button:collect_bills";
            paramsMap.put("collect_bills_type", "start_collect_bills");
        } else if (type == 2) {
            id = 17016;
            eventHandleId = System.currentTimeMillis() + "-17016-button:collect_bills";
            paramsMap.put("collect_bills_type", "redpacket_collect_bills");
        } else if (type == 0) {
            id = 17016;
            eventHandleId = System.currentTimeMillis() + "-17016-button:collect_bills";
            paramsMap.put("collect_bills_type", "start_collect_bills");
        } else {
            paramsMap.put("collect_bills_type", "start_collect_bills");
        }

        BuryingClickCountUtill.getInstance().mainModelBuryingMothed(eventHandleId, id, "button:collect_bills", paramsMap);

        // The same event id that was logged is handed to the collect-order page.
        intent.putExtra("eventId", eventHandleId);
        startActivity(intent);
    }

    /**
     * 底部结算弹窗
     */
    private CarBottomPayPop mCarBottomPayPop;

    /**
     * 去结算
     */
    private void toPayBastke() {
        // Ends as 1 only when there is at least one non-lost basket and every non-lost basket has
        // zero freight; the first basket with freight resets it to 0 and stops the loop.
        int outGoods = 0;
        if (mCarV2Bean != null && mCarV2Bean.basketList != null) {
            for (CarJsonBean carJsonBean : mCarV2Bean.basketList) {
                // Same value as LOST_GOOD, so the lost-goods basket never affects the choice.
                if ("-4".equals(carJsonBean.basketId))
                    continue;
                if (carJsonBean.freightAmount == 0) {
                    outGoods = 1;


                } else {
                    outGoods = 0;
                    break;
                }
            }
        }
        // With only freight-free baskets the order is requested straight away; otherwise the pop
        // lets the user choose between paying and collecting more for a basket.
        if (outGoods != 0) {
            carPresenter.getOrderInfoData(true, mCarV2Bean.refreshKey);
            return;
        }

        mCarBottomPayPop.setCarV2Bean(mCarV2Bean);
        mCarBottomPayPop.show(mTvPay);
    }


    /**
     * 改变选中项
     *
     * @param index
     */
    private void changeSelItem(int index) {
        // Each tab's second child is its underline: the selected tab gets the main colour and the
        // others white.
        int count = mLlCarTitle.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout linearLayout = (LinearLayout) mLlCarTitle.getChildAt(i);
            TextView tvTitleItem = (TextView) linearLayout.getChildAt(0);
            View viewLine = linearLayout.getChildAt(1);
            if (index == i) {
                viewLine.setBackgroundColor(getResources().getColor(R.color.color_main));
            } else {
                viewLine.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

    }

    /**
     * 初始化指示器数据
     */
    private void initIndicatorData(CarV2Bean carV2Bean) {
        mTitle.clear();
        // The lost-goods basket gets no tab, so tab indices count only the other baskets.
        if (carV2Bean.basketList != null)
            for (CarJsonBean carJsonBean : carV2Bean.basketList) {
                if (!carJsonBean.basketId.equals(LOST_GOOD))
                    mTitle.add(carJsonBean.basketName);
            }
        initIndicator();
        // A single tab always shows the plain title; with two or more tabs the scroll listener
        // switches between title and strip.
        if (mTitle.size() == 1) {
            mTvTitle.setVisibility(View.VISIBLE);
            mHslCarTitle.setVisibility(View.GONE);
        }
    }

    private void initIndicator() {
        //根据数据源生成指示器
        mLlCarTitle.removeAllViews();
        for (int i = 0; i < mTitle.size(); i++) {
            final String tempTitle = mTitle.get(i);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).
                    inflate(R.layout.item_car_head_indicator, null);
            // The tab's index is stored as its tag so the click handler can scroll to the matching
            // list position.
            linearLayout.setTag(i);
            TextView tvTitleItem = (TextView) linearLayout.getChildAt(0);
            tvTitleItem.setText(tempTitle);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击之后列表移动到这个位置
                    mRvCarList.stopScroll();
                    junpToPosition((int) v.getTag());
                }
            });
            mLlCarTitle.addView(linearLayout);
        }
        // After a rebuild the first tab is selected until the list is scrolled.
        changeSelItem(0);
    }

    private FullGivePop mFullGivePop;
    private DiscountPop mDiscountPop;


    /**
     * 加入购物车
     *
     * @param newGoodsList
     */
    private void addGoodsToCar(NewGoodsList newGoodsList) {
        BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(newGoodsList);
        buyGoodsPop.setOnBuyGoodsClickListener(new BuyGoodsPop.OnBuyGoodsClickListener() {
            @Override
            public void OnBuyGoodsClick(NewGoodsList carGoodsNumBean) {

                // The new event id is logged with the goods' earlier eventHandleId as its
                // referrer.
                String eventHandleId = System.currentTimeMillis() + "-17003-goods:" + carGoodsNumBean.goodsId;
                carPresenter.addGoodsToCar(carGoodsNumBean, eventHandleId);

                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("goodsPrice", carGoodsNumBean.sellPrice);
                paramsMap.put("addCartCount", carGoodsNumBean.carCount);
                paramsMap.put("position", carGoodsNumBean.position);
                paramsMap.put("pageNum", carGoodsNumBean.pageNum);
                BuryingClickCountUtill.getInstance().mainModelBuryingMothedReferrer(eventHandleId, 17003, "goods:" + carGoodsNumBean.goodsId, paramsMap, new String[]{carGoodsNumBean.eventHandleId});

            }
        });
        // The pop is shown through the fragment manager under the tag purchase_car.
        buyGoodsPop.show(getFragmentManager(), "purchase_car");
    }


    @Override
    public void adapterNotifyItem(int position) {
    }

    @Override
    public void addOnListener() {

    }

    /**
     * 跳转到推荐页
     */
    private void jumpToRecommenOrder() {
        Intent intent = new Intent(getActivity(), RecommendOrderActivity.class);
        startActivity(intent);
    }

    /**
     * 浮动栏去凑单
     */
    private void jumpToColl() {
        try {
            // The tag is the basket position set in setFloatViewData; any exception, such as a
            // null tag failing to unbox, is printed and the tap does nothing.
            Integer position = (Integer) floatToColl.getTag();
            CarJsonBean basketBean = mAdapter.getCarBean().get(position);
            junpToCollectView(1, basketBean.basketId, false, basketBean.basketName, basketBean.orderAmount, basketBean.settlePopupText, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.tv_test})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.tv_test:
                mRvCarList.getChildCount();
                mAdapter.mFlagView.findViewWithTag("bb");
                gridLayoutManager.scrollToPositionWithOffset(1, 0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_car_collect_order:
                //未设置红包的也支持跳转到红包页
                junpToCollectView(2, "0", true, "", 0, "", mCarV2Bean.redPacketGoodsAmount);
                break;
            case R.id.ll_car_look_discount:
                openOrCloseDiscount();
                break;
            case R.id.tv_car_pay:
                toPayBastke();
                break;
            case R.id.item_float_to_coll:
                jumpToColl();
                break;
            case R.id.tv_recommend_order:
                jumpToRecommenOrder();
                break;
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    public void refreshCar() {
        // The loading dialog is shown only when the main activity's current tab is 2; otherwise
        // the cart reloads without a dialog.
        Activity activity = AppManager.getAppManager().getMainActivity();
        if (activity instanceof MainActivity) {
            TabFragmentManager tabFragmentManager = ((MainActivity) activity).getTabFragmentManager();
            if (tabFragmentManager != null) {
                if (tabFragmentManager.getCurrentTab() == 2)
                    showDialog();
            }
        }

        // The presenter is created in processData, so before that point only the dialog check
        // runs.
        if (carPresenter != null) {
            carPresenter.getPurchaseCarV2Data();
        }
    }


    private void junpToPosition(int position) {
        // Offset 0 puts the chosen position at the top of the list.
        gridLayoutManager.scrollToPositionWithOffset(position, 0);
    }


    private CarBottomCollectPop mCarBottomCollectPop;

    /**
     * 打开组合商品
     */
    private void opemComoView(NewGoodsList newGoodsList) {
        mCarBottomCollectPop.setNewGoodsList(newGoodsList);
        mCarBottomCollectPop.show(mTvPay);

    }

    /**
     * The event is sticky, so a refresh posted while this fragment is not registered is delivered
     * on the next register in onResume.
     */
    @Subscribe(sticky = true)
    public void onEventRefreshData(PurCarRefresh purCarRefresh) {
        // "refresh" goes through refreshCar, which may show the loading dialog; "refresh_add_del"
        // reloads the cart directly. Both remove the sticky event so it is not handled again; any
        // other message leaves it in place.
        if (!TextUtils.isEmpty(purCarRefresh.getMessage()) && purCarRefresh.getMessage().equals("refresh")) {
            refreshCar();
            EventBus.getDefault().removeStickyEvent(purCarRefresh);
        } else if (!TextUtils.isEmpty(purCarRefresh.getMessage()) && purCarRefresh.getMessage().equals("refresh_add_del")) {
            carPresenter.getPurchaseCarV2Data();
            EventBus.getDefault().removeStickyEvent(purCarRefresh);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the register call in onResume, so refresh events are handled only while the
        // fragment is resumed.
        EventBus.getDefault().unregister(this);
    }

    public void scrollToTop() {
        mRvCarList.scrollToPosition(0);
    }


    private void jumpToGoodsDetail(NewGoodsList newGoodsList, boolean edit) {
        String eventHandleId;
        // Combo goods that have combo details open the special detail page under event 17006 and
        // return early; other goods are logged under 17004 when edit is true or 17005 when it is
        // false.
        if (newGoodsList.comboGoods && newGoodsList.comboMeal != null) {

            eventHandleId = System.currentTimeMillis() + "-17006-comboGoods:" + newGoodsList.goodsId;
            Intent sepIntent = new Intent(getActivity(), SpecialDetailActivity.class);
            sepIntent.putExtra("goodsId", String.valueOf(newGoodsList.goodsId));
            sepIntent.putExtra("launchHomeMode", "finish");
            sepIntent.putExtra("intentSource", eventHandleId);
            sepIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(sepIntent);

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("comboPriceLabel", mContext.getString(R.string.rmb_money) + newGoodsList.comboMeal.priceRangeText);
            paramsMap.put("originPriceLabel", mContext.getString(R.string.rmb_money) + PriceUtil.changeF2Y(Long.valueOf(newGoodsList.comboMeal.crossOutPrice)));
            paramsMap.put("groupId", newGoodsList.backetId);
            BuryingClickCountUtill.getInstance().mainModelBuryingMothedReferrer(eventHandleId, 17006, "comboGoods:" + newGoodsList.goodsId, paramsMap, new String[]{newGoodsList.referrerId});
            return;
        }

        if (edit) {
            eventHandleId = System.currentTimeMillis() + "-17004-goods:" + newGoodsList.goodsId;

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("goodsPrice", newGoodsList.sellPrice);
            paramsMap.put("position", newGoodsList.position);
            paramsMap.put("pageNum", newGoodsList.pageNum);
            BuryingClickCountUtill.getInstance().mainModelBuryingMothedReferrer(eventHandleId, 17004, "goods:" + newGoodsList.goodsId, paramsMap, new String[]{newGoodsList.referrerId});
            // Only the edit path also saves the page's current exposure data before leaving.
            buryingUtils.livePageUpCurrentData();
        } else {
            eventHandleId = System.currentTimeMillis() + "-17005-goods:" + newGoodsList.goodsId;

            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("goodsPrice", newGoodsList.sellPrice);
            paramsMap.put("groupId", newGoodsList.backetId);
            BuryingClickCountUtill.getInstance().mainModelBuryingMothedReferrer(eventHandleId, 17005, "goods:" + newGoodsList.goodsId, paramsMap, new String[]{newGoodsList.referrerId});
        }

        // Whichever event id was built above is passed as intentSource to the detail page.
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goodsId", String.valueOf(newGoodsList.goodsId));
        intent.putExtra("intentSource", eventHandleId);
        intent.putExtra("launchHomeMode", "finish");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 确认订单
     */
    private void intentToSureOrderPage() {

        Intent sureOrderIntent = new Intent(getActivity(), SureOrderActivity.class);
        // The presenter supplies the referrer string that the confirm-order page receives.
        sureOrderIntent.putExtra("referrerId", carPresenter.getToSureOrderBuryStr());
        startActivity(sureOrderIntent);
    }

    public static PurchaseCarV2Fragment getInstance(int enterType) {
        PurchaseCarV2Fragment purchaseCarV2Fragment = new PurchaseCarV2Fragment();
        // The value is set on the field directly, before the fragment is attached.
        purchaseCarV2Fragment.enterType = enterType;
        return purchaseCarV2Fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here redelivers any pending sticky PurCarRefresh, and the activity banner is
        // reloaded on every resume.
        EventBus.getDefault().register(this);
        carPresenter.getSpecifiedPriceGuide();
    }

    private void setRefreshLayout() {
        trlPurchaseOrder.setRefreshHeader(new PinPianYiView(mContext));
        trlPurchaseOrder.setReboundDuration(800);

        trlPurchaseOrder.setHeaderHeight(60);
        trlPurchaseOrder.setBackgroundColor(getResources().getColor(R.color.color_f5));

        trlPurchaseOrder.setFooterHeight(40);
        //关闭自动加载
        trlPurchaseOrder.setEnableAutoLoadMore(false);
        trlPurchaseOrder.setEnableLoadMore(true);
        //刷新布局监听
        trlPurchaseOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull resets both page counters to 1 with isRefresh true, then reloads
                // recommendations, the cart and the activity banner, and resets the list's preload
                // size.
                carPresenter.isRefresh = true;
                carPresenter.setPageNo(1);
                carPresenter.setLikePageNo(1);
                carPresenter.getLikeData();
                carPresenter.getPurchaseCarV2Data();

                carPresenter.getSpecifiedPriceGuide();
                mRvCarList.resetSize();
            }
        });
        //加载更多监听
        trlPurchaseOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Marks the request as coming from the footer, then uses the same paging rule as
                // the list's scroll load: restart at page 1 when there are no recommended goods,
                // otherwise request the next page.
                carPresenter.setFootLoadMore(true);
                if (mAdapter.getLikeGoods().size() == 0) {
                    carPresenter.isRefresh = true;
                    carPresenter.setPageNo(1);
                    carPresenter.setLikePageNo(1);
                } else {
                    carPresenter.isRefresh = false;
                    carPresenter.setLikePageNo(carPresenter.getLikePageNo() + 1);
                }
                carPresenter.getLikeData();
            }
        });

    }
}
