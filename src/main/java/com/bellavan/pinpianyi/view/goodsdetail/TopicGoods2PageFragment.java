/*
 * Shows one promotion topic page: the fragment asks TopicPresenter for the topic, and the
 * presenter sends the result back through setPageData. That method picks a layout from the topic
 * status: a tabbed goods pager with threshold tags and a gift strip, a countdown to the start, an
 * ended notice, or a gift-over panel. A bottom cart bar shows the current amount. When the cart
 * changes, LiveDataBus events put the bar into a loading state and start a new fetch. The shared
 * counter count makes sure only the last of several overlapping fetches restores the bar.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.viewpager.FragPagerAdapter;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.home.ThresholdList;
import com.bellavan.pinpianyi.bean.home.TopicPageBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.presenter.topic.ITopicContact;
import com.bellavan.pinpianyi.presenter.topic.TopicPresenter;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TopicGoods2PageFragment extends BaseFragment implements ITopicContact.ITopicView {
    private static final String ARG_TOPIC_ID = "topicId";
    private static final String ARG_GUIDE_ID = "guideId";
    private static final String ARG_INTENT_SOURCE = "intentSource";
    /**
     * Argument key for the flag that decides whether the host activity's title is set from the
     * topic name.
     */
    private static final String ARG_SYNC_ACTIVITY_TITLE = "syncActivityTitle";
    @BindView(R.id.ll_refresh_loading)
    LinearLayout ll_refresh_loading;
    @BindView(R.id.iv_loading_view)
    ImageView iv_loading_view;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    //head
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;
    @BindView(R.id.dtl_time_end)
    DownTimeDayLayout dtl_time_end;
    @BindView(R.id.dtl_next_ac_start_time)
    DownTimeDayLayout dtl_next_ac_start_time;
    @BindView(R.id.tv_finish_title)
    TextView tv_finish_title;
    @BindView(R.id.tv_activity_desc)
    TextView tv_activity_desc;
    @BindView(R.id.tv_next_ac)
    TextView tv_next_ac;
    @BindView(R.id.tv_join_rule)
    TextView tv_join_rule;
    @BindView(R.id.ll_full_time)
    LinearLayout ll_full_time;
    @BindView(R.id.ll_send_goods)
    LinearLayout ll_send_goods;
    @BindView(R.id.tv_header_detail)
    TextView tv_header_detail;
    @BindView(R.id.rv_ac_discount)
    RecyclerView rv_ac_discount;
    @BindView(R.id.iv_topic_head)
    ImageView iv_topic_head;
    @BindView(R.id.ll_send_goods_info)
    LinearLayout ll_send_goods_info;
    @BindView(R.id.tv_discount_info)
    TextView tv_discount_info;

    @BindView(R.id.ll_topic_finish)
    LinearLayout ll_topic_finish;
    @BindView(R.id.ll_topic_head)
    LinearLayout ll_topic_head;
    @BindView(R.id.vp_pages)
    ViewPager vp_pages;
    @BindView(R.id.ll_give_goods)
    LinearLayout ll_give_goods;
    @BindView(R.id.ll_ac_discount)
    LinearLayout ll_ac_discount;
    @BindView(R.id.ll_gift_over)
    LinearLayout ll_gift_over;
    @BindView(R.id.ll_content_view)
    LinearLayout ll_content_view;

    @BindView(R.id.v_line)
    View v_line;



    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;
    @BindView(R.id.tv_to_car)
    TextView tv_to_car;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.exposure)
    ExposureLayout exposure;
    @BindView(R.id.ll_amount_info)
    LinearLayout ll_amount_info;
    private TopicPresenter presenter;
    private Unbinder unbinder;
    private String topicId;
    private String guideId;
    private String intentSource;
    private boolean syncActivityTitle = true;

    /**
     * Pages given to the ViewPager. They are rebuilt whenever a layout is chosen, and
     * pull-to-refresh indexes them by the pager's current item.
     */
    private final List<Fragment> goodsPage = new ArrayList<>();
    private final List<String> tabs = new ArrayList<>();
    /**
     * Number of cart-change fetches still waiting for an answer. It rises on each
     * "add_del_goods_follow" event and falls in setBottomView or error. The bar is restored only
     * when it falls to zero, so with two quick changes the first reply moves it from 2 to 1 and
     * the bar keeps loading.
     */
    private final AtomicInteger count = new AtomicInteger(0);

    /**
     * Horizontal list of threshold tags. Clicking a tag marks it as selected and redraws the gift
     * strip for it.
     */
    private BaseQuickAdapter<ThresholdList, BaseViewHolder> acDiscountAdapter;

    private final BuryingPointCountUtils buryingPoint = new BuryingPointCountUtils();

    public TopicGoods2PageFragment() {
        // Required empty public constructor
    }

    /**
     * Uses true for syncActivityTitle, so the host activity's title follows the topic name.
     */
    public static TopicGoods2PageFragment newInstance(String topicId, String guideId, String intentSource) {
        return newInstance(topicId, guideId, intentSource, true);
    }

    public static TopicGoods2PageFragment newInstance(String topicId, String guideId, String intentSource, boolean syncActivityTitle) {
        TopicGoods2PageFragment fragment = new TopicGoods2PageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TOPIC_ID, topicId);
        args.putString(ARG_GUIDE_ID, guideId);
        args.putString(ARG_INTENT_SOURCE, intentSource);
        args.putBoolean(ARG_SYNC_ACTIVITY_TITLE, syncActivityTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_topic_goods2;
    }

    @Override
    public void findId() {
        // Views must be bound before anything below touches them, and before the arguments are
        // read into fields that processData uses later.
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            topicId = getArguments().getString(ARG_TOPIC_ID);
            guideId = getArguments().getString(ARG_GUIDE_ID);
            intentSource = getArguments().getString(ARG_INTENT_SOURCE);
            syncActivityTitle = getArguments().getBoolean(ARG_SYNC_ACTIVITY_TITLE, true);
        }

        refresh.setRefreshHeader(new PinPianYiView(mContext));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60f);
        refresh.setFooterHeight(40f);
        refresh.setEnableOverScrollBounce(false);

        // Load-more stays off in every state; pull-to-refresh is switched on only for a running
        // topic in setPageData.
        refresh.setEnableLoadMore(false);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Refresh is enabled only in status 1, where initTab filled goodsPage with
                // TopicGoodsFragment pages. That is why the current page can be cast and reloaded
                // here.
                int currentItem = vp_pages.getCurrentItem();
                if (goodsPage.size() > currentItem) {
                    ((TopicGoodsFragment) goodsPage.get(currentItem)).refresh();
                }
                // The arguments are ignored; the call only fetches the topic again so the cart bar
                // updates as well.
                setOrderAmount(null, "", "");
            }
        });

        // The observer is bound to this fragment's lifecycle. Only events whose basketList is null
        // are counted; each one puts the bar into loading and starts a fetch, and the matching
        // reply later decrements count.
        LiveDataBus.get().with("add_del_goods_follow").observe(this, (CarV2Bean bean) -> {
            if (bean.basketList == null) {
                count.incrementAndGet();
                ll_refresh_loading.setVisibility(View.VISIBLE);
                ll_amount_info.setVisibility(View.GONE);
                tv_to_car.setClickable(false);
                tv_to_car.setBackgroundResource(R.drawable.shape_circle_b3ceff);
                setOrderAmount(null, "", "");
                Log.i("tag-->", "add:" + count.get());
            }
        });

        // Shows the loading state as soon as a cart change begins, before its result arrives. This
        // path does not touch count.
        LiveDataBus.get().with("add_del_goods_start").observe(this, val -> {
            ll_refresh_loading.setVisibility(View.VISIBLE);
            ll_amount_info.setVisibility(View.GONE);
            tv_to_car.setClickable(false);
            tv_to_car.setBackgroundResource(R.drawable.shape_circle_b3ceff);
        });

        // The spinner inside ll_refresh_loading is started once here. It turns whenever that
        // container is visible.
        Animation rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        iv_loading_view.setAnimation(rotateAnim);
        rotateAnim.start();



        rv_ac_discount.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        acDiscountAdapter = new BaseQuickAdapter<ThresholdList, BaseViewHolder>(R.layout.layout_goods_detail_ac_dis_tag_item) {
            @Override
            protected void convert(BaseViewHolder helper, ThresholdList item) {
                LinearLayout ll_parent = helper.getView(R.id.ll_parent);
                TextView tv_discount_info = helper.getView(R.id.tv_discount_info);
                tv_discount_info.setText(item.thresholdTag);

                if (item.isSel) {
                    ll_parent.setBackgroundResource(R.drawable.shape_line_4e8dff_c_white);
                    tv_discount_info.setTextColor(0xff4e8dff);
                } else {
                    ll_parent.setBackgroundResource(R.drawable.shape_circle_white4);
                    tv_discount_info.setTextColor(0xff323233);
                }

                helper.itemView.setOnClickListener(v -> {
                    // Selection is by matching thresholdTag, so items sharing a tag with the
                    // clicked one are all selected.
                    for (ThresholdList datum : acDiscountAdapter.getData()) {
                        datum.isSel = datum.thresholdTag.equals(item.thresholdTag);
                    }
                    acDiscountAdapter.notifyDataSetChanged();
                    fullGiveView(item);
                });
            }
        };
        rv_ac_discount.setAdapter(acDiscountAdapter);
    }

    @Override
    public void adapterNotify() {

    }

    @Override
    public void addOnListener() {

    }

    @Override
    public void processData() {
        // Created here rather than in findId. Callbacks such as setOrderAmount and
        // onActivityResult check for null before using it.
        presenter = new TopicPresenter(this);
        if (!TextUtils.isEmpty(topicId)) {
            // The first load passes true; later reloads in this class pass false. No request is
            // made when topicId is empty.
            presenter.getTopicData(true, topicId);
        }

        // When the exposure area starts being seen, page event 11004 is sent with topicId under
        // "specialId", as long as an id is present.
        exposure.setExposureStartCallback(() -> {
            if (!TextUtils.isEmpty(topicId)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("specialId", topicId);
                PageEventUtils.viewExposure(11004,0,map);
            }
        });

    }

    @Override
    public void setPageData(TopicPageBean bean) {
        // Closes both the loading dialog and any running pull-to-refresh animation before the new
        // data is drawn.
        hideDialog();
        if (syncActivityTitle && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).setShownTitle(bean.topicName);
        }

        // Runs before the status branch. A return inside setBottomView only skips the bar update;
        // the layout below is still applied.
        setBottomView(bean);

        // Status 1 is the running topic and the only one that allows pull-to-refresh. Status 0
        // shows a countdown to the start, 2 the ended notice, and 3 the gift-over panel. Any other
        // value leaves the layout unchanged.
        switch (bean.status) {
            case 1:
                refresh.setEnableLoadMore(false);
                refresh.setEnableRefresh(true);
                start(bean);
                break;
            case 0:
                refresh.setEnableLoadMore(false);
                refresh.setEnableRefresh(false);
                waitToStart(bean);
                break;
            case 2:
                refresh.setEnableLoadMore(false);
                refresh.setEnableRefresh(false);
                finish(bean);
                break;
            case 3:
                refresh.setEnableLoadMore(false);
                refresh.setEnableRefresh(false);
                finishSendGift(bean);
                break;
        }
    }

    /**
     * Replaces the whole content area with the gift-over panel; the bean's fields are not read.
     */
    private void finishSendGift(TopicPageBean bean) {
        ll_gift_over.setVisibility(View.VISIBLE);
        ll_content_view.setVisibility(View.GONE);
    }

    private void finish(TopicPageBean bean) {
        tab_layout.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
        ll_topic_head.setVisibility(View.GONE);
        ll_topic_finish.setVisibility(View.VISIBLE);
        // An empty joinRequirementsText means the topic simply ended. Otherwise the user is told
        // they cannot join, and the requirements text is shown.
        if (TextUtils.isEmpty(bean.joinRequirementsText)) {
            tv_finish_title.setText("本场活动已结束");
            tv_next_ac.setText("敬请期待下次活动");
            tv_join_rule.setVisibility(View.GONE);
        } else {
            tv_finish_title.setText("抱歉,您暂时无法参与本次活动");
            tv_next_ac.setText("活动参与条件");
            tv_join_rule.setVisibility(View.VISIBLE);
            tv_join_rule.setText(bean.joinRequirementsText);
        }

        tv_next_ac.setVisibility(View.VISIBLE);
        dtl_next_ac_start_time.setVisibility(View.GONE);

        // The tabbed goods pages are replaced by a single recommendations page. With no
        // recommendation list, that page is created from null.
        goodsPage.clear();
        if (bean.recommendTopicList != null) {
            goodsPage.add(TopicMoreActivityFragment.newInstance( (ArrayList)bean.recommendTopicList));
        } else {
            goodsPage.add(TopicMoreActivityFragment.newInstance(null));
        }


        FragPagerAdapter adapter = new FragPagerAdapter(getChildFragmentManager(), goodsPage, tabs);
        vp_pages.setAdapter(adapter);
        vp_pages.setCurrentItem(0);
    }

    private void waitToStart(TopicPageBean bean) {
        tab_layout.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
        ll_topic_head.setVisibility(View.GONE);
        ll_topic_finish.setVisibility(View.VISIBLE);
        // Treats expireTime as seconds, 86400 per day. For 200000 the day count is 2, so the title
        // carries "2天"; under one day the title has no day count, and the countdown widget shows
        // the rest.
        long day = bean.expireTime / 86400;
        if (day>0) {
            tv_finish_title.setText("距活动开始还有" + day + "天");
        } else {
            tv_finish_title.setText("距活动开始还有");
        }
        tv_next_ac.setVisibility(View.GONE);
        dtl_next_ac_start_time.setVisibility(View.VISIBLE);
        dtl_next_ac_start_time.hideOpenDay();
        dtl_next_ac_start_time.setTimeBg(R.drawable.shape_circle_32);
        dtl_next_ac_start_time.setPointTextColor(0xff323232);
        dtl_next_ac_start_time.setStartDHMSTime(bean.expireTime, -1);

        goodsPage.clear();
        if (bean.recommendTopicList != null) {
            goodsPage.add(TopicMoreActivityFragment.newInstance((ArrayList) bean.recommendTopicList));
        } else {
            goodsPage.add(TopicMoreActivityFragment.newInstance(null));
        }

        FragPagerAdapter adapter = new FragPagerAdapter(getChildFragmentManager(), goodsPage, tabs);
        vp_pages.setAdapter(adapter);
        vp_pages.setCurrentItem(0);
    }

    private void setBottomView(TopicPageBean bean) {
        // When fetches are pending, each reply decrements count. Only the reply that brings it to
        // zero goes on to redraw the bar, so older replies cannot overwrite the loading state.
        if (count.get() > 0) {
            int i = count.decrementAndGet();
            Log.i("tag-->", "del:" + i);
            if (i > 0) {
                return;
            }
        }
        // The bar is shown only for topicType "moneyOff" or "gifts", and only when cartGroup is
        // present.
        if (bean == null || (!"moneyOff".equals(bean.topicType) && !"gifts".equals(bean.topicType))|| bean.cartGroup==null) {
            ll_bottom_view.setVisibility(View.GONE);
        } else {
            ll_bottom_view.setVisibility(View.VISIBLE);
            ll_amount_info.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.cartGroup.promText)) {
                tv_discount_info.setVisibility(View.GONE);
            } else {
                tv_discount_info.setVisibility(View.VISIBLE);
                tv_discount_info.setText(bean.cartGroup.promText);
            }

            // goodsAmount is formatted by PriceUtil.changeF2Y and prefixed with the yuan sign.
            tv_price.setText("¥" + PriceUtil.changeF2Y(bean.cartGroup.goodsAmount));

            // Ends the loading state that the LiveDataBus events started and makes the cart button
            // clickable again.
            ll_refresh_loading.setVisibility(View.GONE);
            tv_to_car.setClickable(true);
            tv_to_car.setBackgroundResource(R.drawable.shape_circle_main2);

        }
    }

    /**
     * Builds one TopicGoodsFragment per category, with the category names as tab titles. Only the
     * first tab receives the preloaded first page from the bean. Without categories, the tab bar
     * is hidden and a single page is built with an empty category id.
     */
    private void initTab(TopicPageBean bean) {
        List<TopicPageBean.CategoryList> categoryList = bean == null ? null : bean.categoryList;
        //是否产品一页显示
        boolean isAll = bean != null && bean.isAll;
        // 获取第一页商品数据，首屏优化
        List<NewGoodsList> firstPageGoods = getFirstPageGoods(bean);
        int firstPageNum = getFirstPageNum(bean);
        boolean hasFirstPageGoods = hasFirstPageGoods(bean);

        goodsPage.clear();
        tabs.clear();
        if (categoryList != null && categoryList.size() > 0) {
            tab_layout.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            for (int i = 0; i < categoryList.size(); i++) {
                TopicPageBean.CategoryList item = categoryList.get(i);
                tabs.add(item.name);
                // 第一屏，将第一页商品数据传入fragment
                if (i == 0 && hasFirstPageGoods) {
                    goodsPage.add(TopicGoodsFragment.newInstance(item.id, topicId, intentSource, isAll, firstPageGoods, firstPageNum, true));
                } else {
                    goodsPage.add(TopicGoodsFragment.newInstance(item.id, topicId, intentSource, isAll));
                }
            }
            FragPagerAdapter adapter = new FragPagerAdapter(getChildFragmentManager(), goodsPage, tabs);
            vp_pages.setAdapter(adapter);
            vp_pages.setCurrentItem(0);
            // Linking is done after the adapter is set, so the tab titles come from the tabs list
            // through the adapter.
            tab_layout.setupWithViewPager(vp_pages);
        } else {
            tab_layout.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            if (hasFirstPageGoods) {
                goodsPage.add(TopicGoodsFragment.newInstance("", topicId, intentSource, isAll, firstPageGoods, firstPageNum, true));
            } else {
                goodsPage.add(TopicGoodsFragment.newInstance("", topicId, intentSource, isAll));
            }
            FragPagerAdapter adapter = new FragPagerAdapter(getChildFragmentManager(), goodsPage, tabs);
            vp_pages.setAdapter(adapter);
            vp_pages.setCurrentItem(0);
        }
    }

    private boolean hasFirstPageGoods(TopicPageBean bean) {
        return bean != null && bean.pageGoods != null;
    }

    private List<NewGoodsList> getFirstPageGoods(TopicPageBean bean) {
        if (!hasFirstPageGoods(bean)) {
            return null;
        }
        return bean.pageGoods.pageData;
    }

    /**
     * Falls back to page 1 when there is no page data or pageNum is zero or negative; for example,
     * pageNum 0 yields 1.
     */
    private int getFirstPageNum(TopicPageBean bean) {
        if (bean != null && bean.pageGoods != null && bean.pageGoods.pageNum > 0) {
            return bean.pageGoods.pageNum;
        }
        return 1;
    }

    /**
     * Makes start build the tabs only on its first run. Later reloads of a running topic keep the
     * existing goods pages and their scroll state.
     */
    private boolean isOnly = true;

    private void start(TopicPageBean bean) {
        if (isOnly) {
            initTab(bean);
        }
        isOnly = false;
        ll_topic_head.setVisibility(View.VISIBLE);
        ll_full_time.setVisibility(View.VISIBLE);
        ll_send_goods.setVisibility(View.VISIBLE);
        ll_ac_discount.setVisibility(View.VISIBLE);
        ll_topic_finish.setVisibility(View.GONE);
        // The first threshold is selected by default and its gifts are drawn before the list is
        // handed to the adapter. An empty or null list leaves the gift strip as it was.
        if (bean.thresholdList != null && bean.thresholdList.size() > 0) {
            bean.thresholdList.get(0).isSel = true;
            fullGiveView(bean.thresholdList.get(0));
        }

        acDiscountAdapter.setNewInstance(bean.thresholdList);

        if (TextUtils.isEmpty(bean.picUrl)) {
            iv_topic_head.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.loadNetImageGlide(bean.picUrl, iv_topic_head);
        }
        // Topics other than "moneyOff" and "gifts" have no header block, even though it was made
        // visible above.
        if (!"moneyOff".equals(bean.topicType) && !"gifts".equals(bean.topicType)) {
            ll_topic_head.setVisibility(View.GONE);
        }

        dtl_time_end.hideOpenDay();
        dtl_time_end.setTimeBg(R.drawable.shape_circle_f7_2);
        dtl_time_end.setPointTextColor(0xff323233);
        dtl_time_end.setStartDHMSTime(bean.expireTime, 0xff323233);
        tv_time_end.setText("距结束");

        if (TextUtils.isEmpty(bean.activityDesc)) {
            tv_activity_desc.setVisibility(View.GONE);
        } else {
            tv_activity_desc.setVisibility(View.VISIBLE);
            tv_activity_desc.setText(bean.activityDesc);
        }
    }

    /**
     * Clears and rebuilds the gift strip for one threshold, adding one child view per gift goods.
     * Its remark is shown as header detail when present. A null threshold only empties the strip.
     */
    private void fullGiveView(ThresholdList thresholdList) {
        ll_send_goods_info.removeAllViews();
        if (thresholdList == null) {
            return;
        }

        if (TextUtils.isEmpty(thresholdList.remark)) {
            tv_header_detail.setVisibility(View.GONE);
        } else {
            tv_header_detail.setVisibility(View.VISIBLE);
            tv_header_detail.setText(thresholdList.remark);
        }
        if (thresholdList.topicGiftGoods == null || thresholdList.topicGiftGoods.size() == 0) {
            ll_give_goods.setVisibility(View.GONE);
        } else {
            ll_give_goods.setVisibility(View.VISIBLE);
            for (TopicGiftGoods topicGiftGood : thresholdList.topicGiftGoods) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_full_give_child5, ll_send_goods_info, false);
                ImageView iv_give_pic = view.findViewById(R.id.iv_give_pic);
                ImageView iv_give_finish = view.findViewById(R.id.iv_give_finish);
                TextView tv_goods_count = view.findViewById(R.id.tv_goods_count);
                ImageLoadUtils.loadNetImageGlide(topicGiftGood.imageUrl, iv_give_pic, R.drawable.ic_default_goods_pic);
                // A giftGoodsStatus of 0 shows the finish overlay on that gift; any other value
                // hides it.
                if (topicGiftGood.giftGoodsStatus == 0) {
                    iv_give_finish.setVisibility(View.VISIBLE);
                } else {
                    iv_give_finish.setVisibility(View.GONE);
                }
                tv_goods_count.setText("x" + topicGiftGood.giftGoodsNum);
                // Tapping a gift opens its detail page by giftGoodsId, with an empty intentSource.
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", topicGiftGood.giftGoodsId);
                    intent.putExtra("intentSource", "");
                    startActivity(intent);
                });
                ll_send_goods_info.addView(view);
            }

        }
    }

    @Override
    public void showGoodsDialog(NewGoodsList goods) {

    }

    /**
     * Opens the cart for a result with request code 1002, then records the click event.
     */
    @OnClick({R.id.tv_to_car})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_to_car) {
            Intent intent = new Intent(mContext, PurchaseCarActivity.class);
            startActivityForResult(intent, 1002);
            PageEventUtils.clickJumpPageEvent(null, 15003, 31003, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the topic only when the cart returns result code 1002 for this request, so the
        // amount and threshold state reflect the edited cart.
        if (requestCode == 1002 && resultCode == 1002) {
            if (presenter != null) {
                presenter.getTopicData(false, topicId);
            }
        }
    }

    @Override
    public void setOrderAmount(TopicPageBean bean, String thresholdId, String merTopicId) {
        if (presenter != null) {
            presenter.getTopicData(false, topicId);
        }
    }

    /**
     * Triggers the same fetch as setOrderAmount, without the loading flag used on the first load.
     */
    public void onRefresh(){
        if (presenter != null) {
            presenter.getTopicData(false, topicId);
        }
    }

    /**
     * 关闭刷新动画
     */
    public void closeRefresh(){
        // Checked because this can run after onDestroyView, once the bound views have been
        // unbound.
        if(refresh!=null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    /**
     * Declares callbacks with the same signatures as this fragment's public setOrderAmount,
     * onRefresh and closeRefresh.
     */
    public interface Host {

        void setOrderAmount(TopicPageBean bean, String thresholdId, String merTopicId);
        void onRefresh();
        void closeRefresh();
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

    /**
     * A failed fetch counts as an answered cart fetch. It decrements count only while count is
     * positive, and restores the bar only when no fetches remain and views are still bound. The
     * refresh animation is stopped and the message is shown in every case.
     */
    @Override
    public void error(String msg) {
        closeRefresh();
        if (count.get() > 0 && count.decrementAndGet() == 0 && ll_refresh_loading != null) {
            ll_refresh_loading.setVisibility(View.GONE);
            ll_amount_info.setVisibility(View.VISIBLE);
            tv_to_car.setClickable(true);
            tv_to_car.setBackgroundResource(R.drawable.shape_circle_main2);
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onPause() {
        // Records page data only when the pause comes from moving within the app, not when the
        // whole app goes to the background.
        if (!AppUtil.isBackground(MyApplication.getContext())) {
            buryingPoint.livePageUpCurrentData();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super releases the views. Clearing the field makes a second call do
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
