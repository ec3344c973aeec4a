/*
 * Shows one topic's goods as a three-column grid that loads more items as the user scrolls, and
 * reports each item's exposure and taps for tracking. TopicPresenter owns the page number and the
 * goods list the adapter displays; the fragment asks it for pages, and it answers through
 * adapterNotify, setOrderAmount, error and the dialog methods. Loading starts only once the views
 * exist and the fragment is visible, and the first load happens only once. Goods handed in through
 * newInstance are instead shown directly, and paging continues from the given page. A parent
 * fragment that implements TopicGoods2PageFragment.Host, if there is one, is told when refreshing
 * ends and when the order amount changes.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.bean.home.TopicPageBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.topic.ITopicContact;
import com.bellavan.pinpianyi.presenter.topic.TopicPresenter;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.home.SpellSortActivity;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicGoodsFragment extends BaseFragment implements ITopicContact.ITopicView {

    private static final String ARG_CATEGORY_ID = "categoryId";
    private static final String ARG_TOPIC_ID = "topicId";
    private static final String ARG_INTENT_SOURCE = "intentSource";
    private static final String ARG_IS_ALL_TOPIC = "isAllTopic";
    private static final String ARG_INITIAL_GOODS = "initialGoods";
    private static final String ARG_INITIAL_PAGE_NUM = "initialPageNum";
    private static final String ARG_HAS_INITIAL_GOODS = "hasInitialGoods";

    BuryingPointCountUtils buryingPointCountUtils;
    private String categoryId;
    private String topicId;
    private String intentSource;
    private boolean isAllTopic;
    RecyclerView rv_goods_info;
    BaseQuickAdapter mAdapter;
    SmartRefreshLayout mRefreshLayout;
    private TopicPresenter presenter;
    /**
     * Pixel size of each square goods image, computed once in initViews.
     */
    private int width, height;
    /**
     * Set only after the views are built; load requests made before that are ignored.
     */
    private boolean isViewReady;
    /**
     * Guards the first page request, so becoming visible again or a host refresh before any load
     * does not start it twice. It is also set when preset goods are applied.
     */
    private boolean hasLoadedGoods;
    private ArrayList<NewGoodsList> initialGoods;
    /**
     * Page the presenter resumes from when preset goods are shown; values below 1 are raised to 1.
     */
    private int initialPageNum = 1;
    /**
     * When true, the preset list is used even if it is null or empty; the grid then starts empty
     * and no request is made.
     */
    private boolean hasInitialGoods;

    public static TopicGoodsFragment newInstance(String categoryId, String topicId, String intentSource) {
        return newInstance(categoryId, topicId, intentSource, false);
    }

    /**
     * Same as the full factory with no preset goods, page 1 and hasInitialGoods false, so the
     * fragment fetches its first page itself.
     */
    public static TopicGoodsFragment newInstance(String categoryId, String topicId, String intentSource, boolean isAllTopic) {
        return newInstance(categoryId, topicId, intentSource, isAllTopic, null, 1, false);
    }

    public static TopicGoodsFragment newInstance(String categoryId,
                                                 String topicId,
                                                 String intentSource,
                                                 boolean isAllTopic,
                                                 List<NewGoodsList> initialGoods,
                                                 int initialPageNum,
                                                 boolean hasInitialGoods) {
        TopicGoodsFragment f = new TopicGoodsFragment();
        Bundle b = new Bundle();
        b.putString(ARG_CATEGORY_ID, categoryId);
        b.putString(ARG_TOPIC_ID, topicId);
        b.putString(ARG_INTENT_SOURCE, intentSource);
        b.putBoolean(ARG_IS_ALL_TOPIC, isAllTopic);
        b.putBoolean(ARG_HAS_INITIAL_GOODS, hasInitialGoods);
        b.putInt(ARG_INITIAL_PAGE_NUM, initialPageNum);
        if (initialGoods != null) {
            // The list is copied into an ArrayList because the bundle stores it as Serializable. A
            // null list stores nothing, and onCreate then leaves initialGoods null.
            b.putSerializable(ARG_INITIAL_GOODS, new ArrayList<>(initialGoods));
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
            topicId = getArguments().getString(ARG_TOPIC_ID);
            intentSource = getArguments().getString(ARG_INTENT_SOURCE);
            isAllTopic = getArguments().getBoolean(ARG_IS_ALL_TOPIC, false);
            hasInitialGoods = getArguments().getBoolean(ARG_HAS_INITIAL_GOODS, false);
            initialPageNum = getArguments().getInt(ARG_INITIAL_PAGE_NUM, 1);
            Serializable initial = getArguments().getSerializable(ARG_INITIAL_GOODS);
            // A missing key yields null, which fails this instanceof check, so initialGoods stays
            // null.
            if (initial instanceof ArrayList) {
                initialGoods = (ArrayList<NewGoodsList>) initial;
            }
        }
    }

    @Override
    public void processData() {

    }

    @Override
    public void addOnListener() {

    }

    @Override
    public void findId() {
        // The presenter must exist before initViews, because the adapter is built on the
        // presenter's goods list.
        presenter = new TopicPresenter(this);

        initViews();
        isViewReady = true;
        // Preset goods replace the first request. Otherwise the first page is fetched now if the
        // fragment is already visible, or when it next becomes visible.
        if (hasInitialGoods) {
            applyInitialGoods();
        } else {
            loadGoodsIfVisible();
        }
        // Cart-add results update the matching adapter rows from the returned cart bean, and the
        // host is asked to update its order amount with a null bean and empty strings. The
        // observer is tied to this fragment's lifecycle, and the cast throws if another type is
        // posted on this key.
        LiveDataBus.get().with("addGoods_ok").observe(this, object -> {
            CarUtils.changeAdapterData(mAdapter, (CarV2Bean) object);
            TopicGoods2PageFragment.Host host = resolveHost();
            if (host != null) {
                host.setOrderAmount(null, "", "");
            }
        });
        // A variant that carries a goods list rather than a cart bean; it only updates the adapter
        // rows and leaves the host's amount alone.
        LiveDataBus.get().with("addGoods_new_ok").observe(this, object -> {
            CarUtils.changeAdapterData(mAdapter, (List<NewGoodsList>) object);
        });
    }

    @Override
    public void setPageData(TopicPageBean pageBean) {

    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_topic_goods;
    }

    private void initViews() {

        rootView.setBackgroundResource(R.color.color_page_bg);
        mRefreshLayout = rootView.findViewById(R.id.refresh);
        mRefreshLayout.setRefreshHeader(new PinPianYiView(mContext));
        mRefreshLayout.setReboundDuration(800);
        mRefreshLayout.setHeaderHeight(60f);
        mRefreshLayout.setFooterHeight(40f);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMore(true);
        // Load-more is on and pull-to-refresh is off for this list.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The shared pageNo is advanced before the request, so the presenter fetches the
                // next page.
                presenter.pageNo++;
                presenter.getTopicGoodsList(topicId, categoryId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.pageNo = 1;
                presenter.getTopicGoodsList(topicId, categoryId);
                TopicGoods2PageFragment.Host host = resolveHost();
                if (host != null) {
                    host.onRefresh();
                }
            }
        });
        // Each image is a third of the screen width less 24dp, and square. For example, a 1080 px
        // screen at 3 px per dp gives 1080/3 − 72 = 288 px per side.
        int marginWidth = DensityUtil.dip2px(getContext(), 24);
        int screenWidth = ScreenUtils.getWidth(getActivity());
        width = screenWidth / 3 - marginWidth;
        height = width;
        rv_goods_info = rootView.findViewById(R.id.rv_goods_info);
        rv_goods_info.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter reads the presenter's list directly, so any change to it, from presenter
        // results or from applyInitialGoods, shows only after notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.item_recommend_child, presenter.getGoodsLists()) {
            @Override
            protected void convert(BaseViewHolder helper, final NewGoodsList item) {

                final LinearLayout rootLayout = helper.getView(R.id.ll_root_content);
                // The row index is stored on the item, and bottomDialog reads it back as the
                // tracked position.
                item.position = helper.getAdapterPosition();
                buryingData(rootLayout, helper, item);
                FrameLayout.LayoutParams rootLayoutLp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                int maginLeft = DensityUtil.dip2px(getContext(), 12);
                int maginnof2 = DensityUtil.dip2px(getContext(), 4);
                int maginTop = DensityUtil.dip2px(getContext(), 10);
                // Margins depend on the column. Positions 0, 3, 6 are column 0 and get 12dp on the
                // left; 1, 4, 7 get 4dp on each side; 2, 5, 8 get 12dp on the right. Every row
                // gets 10dp on top.
                int itemIndex = helper.getAdapterPosition() % 3;
                if (itemIndex == 0) {
                    rootLayoutLp.setMargins(
                            maginLeft, maginTop, 0, 0);
                } else if (itemIndex == 1) {
                    rootLayoutLp.setMargins(
                            maginnof2, maginTop, maginnof2, 0);
                } else {
                    rootLayoutLp.setMargins(
                            0, maginTop, maginLeft, 0);
                }
                rootLayout.setLayoutParams(rootLayoutLp);
                ImageView iv = helper.getView(R.id.iv_recomm_img);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                lp.width = width;
                lp.height = height;
                iv.setLayoutParams(lp);

                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv, R.drawable.ic_default_goods_pic);
                SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, (TextView) helper.getView(R.id.tv_name));
                GlobalUtils.setAuditPassTest((TextView) helper.getView(R.id.tv_cash), PriceUtil.changeF2YFormat(item.sellPrice));

                // The rebate text shows only for a positive rebate amount; zero or less hides it.
                if (item.rebateAmount > 0) {
                    helper.setGone(R.id.tv_start_num, false);
                    helper.setText(R.id.tv_start_num, item.rebateAmountText);
                } else {
                    helper.setGone(R.id.tv_start_num, true);//设置隐藏
                }
                final ImageView explosion = helper.getView(R.id.iv_goods_explosive_flag);
                GlobalUtils.goodsType(explosion, item);
                GlobalUtils.labviewCreate((LabelView) helper.getView(R.id.labelView), item);
                CarAddGoodsView carAddGoodsView = helper.getView(R.id.iv_add);
                GlobalUtils.showOrHide(carAddGoodsView);
                // Sold-out items show the cover layer, and the add-to-cart view is not given the
                // item. Otherwise the cover is hidden and the add view is bound to this item.
                if (item.sellOut) {
                    helper.setGone(R.id.view_goods_floor, false);
                } else {
                    helper.setGone(R.id.view_goods_floor, true);
                    carAddGoodsView.setGoodsInfo(item, null);
                }

                // Opens the detail page, then logs the tap under the exposure id that the exposure
                // start callback stored on this row. The page number comes from the position, e.g.
                // 23/10 + 1 = page 3.
                helper.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    intent.putExtra("goodsId", String.valueOf(item.goodsId));
                    startActivity(intent);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("goodsId", item.goodsId);
                    map.put("sellPrice", item.sellPrice);

                    int   pageNum = (helper.getAdapterPosition() / 10) + 1;
                    map.put("pageNum", pageNum);
                    map.put("position", helper.getAdapterPosition());
                    ExposureLayout colorShowLayout = helper.getView(R.id.exposureLayout);
                    PageEventUtils.clickJumpWithExposure(11002, colorShowLayout.getExposureId(), map);
                });
            }
        };
        rv_goods_info.setAdapter(mAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible does anything, and the load still checks that views are ready
        // and that no first load has happened.
        if (isVisibleToUser) {
            loadGoodsIfVisible();
        }
    }

    private void loadGoodsIfVisible() {
        // Returns early when called before findId (no views or presenter yet), after a first load,
        // or while hidden. The hint check matters because findId calls here as well as
        // setUserVisibleHint.
        if (!isViewReady || hasLoadedGoods || presenter == null || !getUserVisibleHint()) {
            return;
        }
        hasLoadedGoods = true;
        presenter.pageNo = 1;
        presenter.getTopicGoodsList(topicId, categoryId);
    }

    private void applyInitialGoods() {
        hasLoadedGoods = true;
        // Replaces whatever the presenter holds with the preset goods, so later paging continues
        // from initialPageNum. With no preset list the grid ends up empty, and adapterNotify shows
        // the empty view.
        presenter.pageNo = Math.max(initialPageNum, 1);
        presenter.getGoodsLists().clear();
        if (initialGoods != null) {
            presenter.getGoodsLists().addAll(initialGoods);
        }
        adapterNotify();
    }

    private void buryingData(final LinearLayout rootLayout, BaseViewHolder helper, final NewGoodsList item) {
        ExposureLayout colorShowLayout = helper.getView(R.id.exposureLayout);
        // When the row starts being seen, a new id is made and stored on the layout, so the end
        // callback and the click handler refer to the same exposure. Page and position follow the
        // same formula as the click.
        colorShowLayout.setExposureStartCallback(() -> {
            String id = UidUtils.getUid(11001);
            colorShowLayout.setExposureId(id);
            HashMap<String, Object> map = new HashMap<>();
            map.put("goodsId", item.goodsId);
            map.put("sellPrice", item.sellPrice);

            int   pageNum = (helper.getAdapterPosition() / 10) + 1;
            map.put("pageNum", pageNum);
            map.put("position", helper.getAdapterPosition());
            PageEventUtils.viewExposure(id, 11001, 11004, map);
        });

        // Closes the exposure opened above by updating the end time for the stored id.
        colorShowLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(colorShowLayout.getExposureId());
        });
    }

    private void bottomDialog(final View view, final NewGoodsList item) {
        BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(item);
        buyGoodsPop.setOnBuyGoodsClickListener(goods -> {
            // The add runs only when NoDoubleClick.noDoubleClick() returns true. The operation id
            // joins the current milliseconds, a fixed segment and the goods id.
            if (NoDoubleClick.noDoubleClick()) {
                String goodsOpreatId = System.currentTimeMillis() + "-11003-goods:" + goods.goodsId;
                presenter.addGoods(goodsOpreatId, goods);
                HashMap<String, Object> cartMap = new HashMap<>();
                cartMap.put("goodsPrice", goods.sellPrice);
                int   pageNum = goods.pageNum;
                cartMap.put("pageNum", pageNum);
                cartMap.put("addCartCount", goods.carCount);
                cartMap.put("position", item.position);
                String goodsOpreat = "topicPage:" + topicId;
                Object tag = view.getTag();
                String goodsOpreatGid = System.currentTimeMillis() + "-11001-goods:" + goods.goodsId;
                if (tag != null && tag instanceof BuryingCollectBean) {
                    goodsOpreatGid = ((BuryingCollectBean) tag).id;
                }
            }
        });
        // Shown on the child fragment manager under a fixed tag.
        buyGoodsPop.show(getChildFragmentManager(), "topic_goods");
    }

    @Override
    public void adapterNotify() {
        // The presenter calls this after its list changes. It also ends the load-more or refresh
        // animation, both here and in the host.
        mAdapter.notifyDataSetChanged();
        closeRefresh();
        // On an empty list the empty view depends on the page type. The all-topic version is
        // tappable and opens SpellSortActivity; the other uses a generic layout whose text reads
        // "no goods", with its extra lines hidden.
        if (mAdapter.getData().size() == 0) {
            View emptyView;
            if (isAllTopic) {
                emptyView = getLayoutInflater().inflate(R.layout.layout_topic_all_goods_empty, null);
                emptyView.setOnClickListener(v -> startActivity(new Intent(getContext(), SpellSortActivity.class)));
            } else {
                emptyView = getLayoutInflater().inflate(R.layout.empty_view5, null);
                ((TextView) emptyView.findViewById(R.id.tv_name)).setText("暂无商品");
                emptyView.findViewById(R.id.tv_sub_txt).setVisibility(View.GONE);
                emptyView.findViewById(R.id.tv_try_again).setVisibility(View.GONE);
            }
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showGoodsDialog(NewGoodsList item) {

    }

    @Override
    public void setOrderAmount(TopicPageBean topicPageBean, String amount, String amountStr) {
        // An amount result from the presenter also ends any loading dialog and refresh state
        // before the host gets the new amount.
        hideDialog();
        TopicGoods2PageFragment.Host host = resolveHost();
        if (host != null) {
            host.setOrderAmount(topicPageBean, amount, amountStr);
        }
    }

    @Override
    public void showDialog() {
        showLoadingDialog(getActivity());
    }

    @Override
    public void hideDialog() {
        closeRefresh();
        hideLoadingDialog();
    }

    private void closeRefresh() {
        // Finishes both load-more and refresh, since either may be running, and does the same for
        // the host's layout.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        TopicGoods2PageFragment.Host host = resolveHost();
        if (host != null) {
            host.closeRefresh();
        }
    }

    @Override
    public void error(String error) {
        // On failure only the refresh state is ended; no message is shown.
        closeRefresh();
    }

    @Override
    public void toast(String str) {

    }

    private TopicGoods2PageFragment.Host resolveHost() {
        Fragment parentFragment = getParentFragment();
        // Returns null when there is no parent fragment or the parent doesn't implement Host, so
        // every caller checks for null.
        if (parentFragment instanceof TopicGoods2PageFragment.Host) {
            return (TopicGoods2PageFragment.Host) parentFragment;
        }
        return null;
    }

    public void loadMore() {
        // Before the first page has been fetched, a load-more only attempts that first load, which
        // itself does nothing while the fragment is hidden.
        if (!hasLoadedGoods) {
            loadGoodsIfVisible();
            return;
        }
        presenter.pageNo++;
        presenter.getTopicGoodsList(topicId, categoryId);
    }

    public void refresh() {
        // Guards calls made before findId has created the presenter.
        if (presenter == null) {
            return;
        }
        if (!hasLoadedGoods) {
            loadGoodsIfVisible();
            return;
        }
        // Once a first load has happened, a refresh restarts from page 1.
        presenter.pageNo = 1;
        presenter.getTopicGoodsList(topicId, categoryId);
    }

}
