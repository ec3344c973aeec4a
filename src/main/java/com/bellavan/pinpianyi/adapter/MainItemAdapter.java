/*
 * Renders a shopping home screen from a list of MainItem entries, drawing each in one of ten
 * layouts chosen by its item type (0 to 9): a top banner carousel, an icon grid, a single topic
 * banner, a limited-time buying strip with a countdown, a two-column recommendation grid, and five
 * topic or goods sections. convert dispatches on the view type to one bind method per layout. That
 * method fills views or builds a nested RecyclerView adapter and wires its clicks. Banner, icon
 * and topic taps all go through iconIntent, which opens a web page, an in-app route or a WeChat
 * mini program according to the action type. Goods taps, add-to-cart taps and countdown expiry are
 * passed to listeners the host registers. The banner, recommendation adapter and bottom line from
 * the latest bind are kept in fields, so the host can pause the carousel, refresh recommendations
 * or hide the line later.
 */
package com.bellavan.pinpianyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.banner.MZBannerView;
import com.bellavan.baseutillib.banner.holder.MZHolderCreator;
import com.bellavan.baseutillib.banner.holder.MZViewHolder;
import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.baseutillib.pay.weixin.WeiXinPay;
import com.bellavan.baseutillib.widget.GridDividerItemDecoration;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.widget.countdowntimer.SDTimerView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainBgBean;
import com.bellavan.pinpianyi.bean.home.MainIconBean;
import com.bellavan.pinpianyi.bean.home.MainItem;
import com.bellavan.pinpianyi.bean.home.MainModelOne;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.ActivityRouter;
import com.bellavan.pinpianyi.umeng.UMengClickEvent;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each MainItem's item type must be one of the ten numbers registered in the constructor, because
 * convert only has cases for those numbers.
 */
public class MainItemAdapter extends BaseMultiItemQuickAdapter<MainItem, BaseViewHolder> {

    //首页顶部轮播
    private MZBannerView banner;
    //UI样式标签
    private boolean modelOne;
    private boolean modelTow;
    private boolean modelThree;
    private boolean modelFour;
    private boolean modelFive;

    /**
     * This is the line view from the most recent recommendation bind, which setBottomLineVisible
     * toggles. It stays null until a type 4 item with recommendations has been bound.
     */
    private TextView bottomLine;
    /**
     * Plays the same role as the model flags for the recommendation grid: the divider of 20 is
     * added on the first recommendation bind only.
     */
    private boolean isFirstRecommondAddDivider;
    private int localWidth;

    /**
     * Replaced on every recommendation bind, so setRecommendAdapterNotify always targets the grid
     * bound most recently.
     */
    private MainRecommendAdapter recommendAdapter;
    //小程序原始Id
    public static final String SMALL_ROUTINE_ID = "YOUR_MINI_PROGRAM_ID";
    /**
     * The path to which iconIntent appends the appPhone and appSessionId query parameters before
     * launching the mini program.
     */
    public static final String SMALL_ROUTINE_PATH = "pages/goods/list/list";

    /**
     * Each addItemType call pairs a view type number with its layout, and convert uses the same
     * numbers to choose the bind method. Every divider flag starts true, so the first bind of each
     * section adds its decoration.
     */
    public MainItemAdapter(List<MainItem> data) {
        super(data);
        addItemType(0, R.layout.item_main_recycleview_banner);
        addItemType(1, R.layout.item_main_recycleview_icon);
        addItemType(2, R.layout.item_main_recycleview_promotion);
        addItemType(3, R.layout.item_main_recycleview_buying);
        addItemType(4, R.layout.item_main_recycleview_recommend);
        addItemType(5, R.layout.item_main_recycle_model_one);     //添加UI模式样式
        addItemType(6, R.layout.item_main_recycle_model_tow);
        addItemType(7, R.layout.item_main_recycle_model_three);
        addItemType(8, R.layout.item_main_recycle_model_four);
        addItemType(9, R.layout.item_main_recycle_model_five);

        isFirstRecommondAddDivider = true;

        modelOne = true;
        modelTow = true;
        modelThree = true;
        modelFour = true;
        modelFive = true;
    }

    /**
     * 添加购物车回调
     */
    public interface onAddGoodsListener {
        /**
         * isBuying is true from the buying strip and from model one, and false from the
         * recommendation grid. source is a fixed label naming the section the tap came from.
         */
        void clickListener(boolean isBuying, NewGoodsList bean, String source);
    }

    /**
     * 商品点击回调
     */
    public interface onIntentDetailListener {
        /**
         * isBuying is true only from the buying strip. Recommendation and model one taps pass
         * false.
         */
        void onClickListener(boolean isBuying, NewGoodsList bean);
    }

    /**
     * 刷新回调
     */
    public interface onClickRefreshListener {
        /**
         * Called when the buying strip's countdown reaches its end.
         */
        void onRefreshListener();
    }

    /**
     * 跳转专题详情
     */
    public interface onIntentTopicListener {
        void onClickListener(MainTopicBean bean);
    }

    /**
     * Called directly by add-to-cart taps in the buying strip, the recommendation grid and model
     * one, so it must be set before those views can be tapped.
     */
    public onAddGoodsListener listener;

    public void setAddClick(onAddGoodsListener listener) {
        this.listener = listener;
    }

    /**
     * Called directly by goods taps in the buying strip, the recommendation grid and model one, so
     * it must be set before those views can be tapped.
     */
    public onIntentDetailListener detailListener;

    public void setIntentClick(onIntentDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * Called directly when the buying countdown finishes, so it must be set before any buying item
     * is bound.
     */
    private onClickRefreshListener refreshListener;

    public void setRefreshListener(onClickRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private onIntentTopicListener topicListener;

    public void setIntentTopicListener(onIntentTopicListener topicListener) {
        this.topicListener = topicListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainItem item) {
        // The type comes from the holder and matches the item's registered type. A type without a
        // case leaves the recycled view as it was.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                bannerLayout(helper, item);
                break;
            case 1:
                iconLayout(helper, item);
                break;
            case 2:
                promotionLayout(helper, item);
                break;
            case 3:
                scarebuyingLayout(helper, item);
                break;
            case 4:
                recommendLayout(helper, item);
                break;
            case 5:
                modelOneLayout(helper, item);      //UI模式
                break;
            case 6:
                modelTowLayout(helper, item);
                break;
            case 7:
                modelThreeLayout(helper, item);
                break;
            case 8:
                modelFourLayout(helper, item);
                break;
            case 9:
                modelFiveLayout(helper, item);
                break;
        }
    }

    /**
     * 顶部轮播图
     *
     * @param helper
     * @param item
     */
    private void bannerLayout(BaseViewHolder helper, MainItem item) {
        if (item.banners != null) {
            int width = ScreenUtils.getWidth(getContext());
            // Keeps a 750:270 aspect ratio at full screen width. For example, a width of 1080
            // gives 1080 * 270 / 750 = 388 after integer division.
            int height = width * 270 / 750;
            // Overwrites the field, so pause and resume act on this carousel from now on.
            banner = (MZBannerView) helper.getView(R.id.item_main_banner);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            banner.setLayoutParams(layoutParams);
            List<String> banners = new ArrayList<>();
            // Page order follows item.banners, so page index i in the click handler maps to the
            // bean at the same index.
            for (MainBgBean bean : item.banners) {
                banners.add(bean.picUrl);
            }
            banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    bannerIntent(item.banners.get(i));
                }
            });
            banner.setPages(banners, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Starts automatic paging once the pages are set. The host can stop it with
            // setBannerPause.
            banner.start();
        }
    }

    /**
     * 暂停自动翻页
     */
    public void setBannerPause() {
        // Acts only on the carousel bound most recently, and does nothing before any banner has
        // been bound.
        if (banner != null) {
            banner.pause();
        }
    }

    /**
     * 恢复自动翻页
     */
    public void setBannerResume() {
        if (banner != null) {
            banner.start();
        }
    }

    /**
     * banner跳转
     *
     * @param bean
     */
    private void bannerIntent(MainBgBean bean) {
        // The banner name becomes the page title if the action opens a web page.
        iconIntent(bean.actionType, bean.actionContent, bean.bannerName, bean.actionParam);
    }

    /**
     * 图标集合item
     */
    private void iconLayout(BaseViewHolder helper, MainItem item) {
        if (item.iconBeanList != null) {
            // A new adapter is created on every bind, which replaces any adapter the recycled view
            // held before.
            RecyclerView recyclerView = helper.getView(R.id.recycle_main_icon);
            MainIconAdapter iconAdapter = new MainIconAdapter(item.iconBeanList);
            // Five icons per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            recyclerView.setAdapter(iconAdapter);
            iconAdapter.setIconClickListener(new MainIconAdapter.onIconClickListener() {
                @Override
                public void onClick(MainIconBean bean) {
                    iconIntent(bean.actionType, bean.actionContent,
                            bean.iconName, bean.actionParam);
                }
            });
            iconAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 图标跳转
     *
     * @param type
     * @param url
     * @param title
     * @param param
     */
    private void iconIntent(String type, String url, String title, String param) {
        // The token is read up front but is used only by the "mini" branch. A null type makes the
        // string switch throw a NullPointerException.
        String token = PreferencesUtils.getString(getContext(), "token");
        switch (type) {
            // "href", "H5" and "h5" all open WebLoadActivity with the url and title extras. They
            // differ only in the analytics event they record, and the match is case-sensitive, so
            // other spellings fall through to default.
            case "href":
                Intent tent = new Intent();
                tent.putExtra("url", url);
                tent.putExtra("title", title);
                tent.setClass(getContext(), WebLoadActivity.class);
                getContext().startActivity(tent);
                UMengClickEvent.onClickEvent("ball_month_rebate");
                break;
            case "H5":
                Intent intent = new Intent();
                intent.setClass(getContext(), WebLoadActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                getContext().startActivity(intent);
                UMengClickEvent.onClickEvent("ball_security");
                break;
            case "h5":
                Intent intentH5 = new Intent();
                intentH5.setClass(getContext(), WebLoadActivity.class);
                intentH5.putExtra("url", url);
                intentH5.putExtra("title", title);
                getContext().startActivity(intentH5);
                UMengClickEvent.onClickEvent("ball_security");
                break;
            // The cast requires the adapter's context to be an Activity, and this also applies to
            // the "mini" branch. url is passed as the route target and param as its argument.
            case "app":
                ActivityRouter.intentActivity((Activity) getContext(), "", url, param, "");
                break;
            case "mini":
                String     userPhone = PreferencesUtils.getString(getContext(), "userPhone");
                // For example, a stored phone and token give a path of
                // "pages/goods/list/list?appPhone=<phone>&appSessionId=<token>".
                WeiXinPay.getInstance((Activity) getContext()).intentToSmallRoutine(SMALL_ROUTINE_ID, SMALL_ROUTINE_PATH + "?appPhone=" + userPhone + "&appSessionId=" + token);
                break;
            // Unknown action types do nothing.
            default:
                break;
        }
    }

    /**
     * 横向banner item
     *
     * @param helper
     * @param item
     */
    private void promotionLayout(BaseViewHolder helper, MainItem item) {
        // Shows only the first topic as a full image. Any further topics in the list are ignored.
        if (item.topicBeanList != null) {
            ImageView imageTopic = helper.getView(R.id.iv_item_topic);
            if (item.topicBeanList != null && item.topicBeanList.size() > 0) {
                MainTopicBean topicBean = item.topicBeanList.get(0);
                GlideUtil.setImageView(getContext(), topicBean.picUrl, imageTopic);
            }
            imageTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads entry 0 at click time and opens nothing for an empty
                    // topicBeanList.
                    if (item.topicBeanList.size() > 0) {
                        onTopicIntent(item.topicBeanList.get(0));
                    }
                    UMengClickEvent.onClickEvent("horizontal_banner");
                }
            });
        }
    }

    /**
     * 跳转专题详情
     */
    private void onTopicIntent(MainTopicBean bean) {
        // The topic name becomes the page title if the action opens a web page.
        iconIntent(bean.actionType, bean.actionContent, bean.topicName, bean.actionParam);
    }

    /**
     * 限时抢购item
     *
     * @param helper
     * @param item
     */
    private void scarebuyingLayout(BaseViewHolder helper, MainItem item) {
        // The list is shown only when both buyingBean and its goods are present. Otherwise this
        // method changes nothing, and the recycled view keeps its previous contents and
        // visibility.
        RecyclerView recyclerView = helper.getView(R.id.recycle_main_buying);
        if (item.buyingBean != null && item.buyingBean.goodsList != null) {
            // Fills the countdown and remark header before the goods row.
            headItemGoods(helper, item);  //拼接头部信息和商品
            recyclerView.setVisibility(View.VISIBLE);
            MainBuyingAdapter buyingAdapter = new MainBuyingAdapter(item.buyingBean.goodsList);
            // The buying goods scroll in a single horizontal row.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(buyingAdapter);
            buyingAdapter.setOnAddClick(new MainBuyingAdapter.onAddGoodsListener() {
                @Override
                public void clickListener(NewGoodsList goods) {
                    // Reported as a buying add-to-cart with a fixed source label.
                    listener.clickListener(true, goods, "首页-限时抢购");  //快速选购
                }

                @Override
                public void onMoreClick() {
                }
            });
            buyingAdapter.setOnImgClick(new MainBuyingAdapter.onBuyingClickListener() {
                @Override
                public void onClick(NewGoodsList object, int pos) {
                    // pos is not used. Only the tapped goods object is forwarded, flagged as
                    // buying.
                    detailListener.onClickListener(true, object);
                }
            });
            buyingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 限时抢购顶部信息
     *
     * @param helper
     * @param item
     */
    private void headItemGoods(BaseViewHolder helper, MainItem item) {
        if (item.buyingBean != null) {
            SDTimerView tvTime = helper.getView(R.id.st_time_buying);
            // Colours and the background are passed as resource ids.
            tvTime.setTimerTextColor(R.color.white, R.color.white);
            tvTime.setCountDownTimerBgColor(R.drawable.bg_snap_up_black);
            tvTime.setTimerBreakUpColor(R.color.color_main_red);
            // The timer runs from the item's expire value. When it finishes, the host's refresh
            // listener is called, so it must already be set.
            tvTime.setSecondTime(item.buyingBean.expire, new SDTimerView.CountTimeFinishListener() {
                @Override
                public void countTimeFinish() {
                    refreshListener.onRefreshListener();
                }
            });
            tvTime.start();
            helper.setText(R.id.tv_time_refresh_text, item.buyingBean.remark);
        }
    }

    /**
     * 为您推荐
     *
     * @param helper
     * @param item
     */
    private void recommendLayout(BaseViewHolder helper, MainItem item) {
        if (item.recommends != null) {
            // Both this view and the new adapter are kept in fields for setBottomLineVisible and
            // setRecommendAdapterNotify.
            bottomLine = helper.getView(R.id.tv_main_bottom_line);
            RecyclerView recyclerView = helper.getView(R.id.recycle_main_recommend);
            recommendAdapter = new MainRecommendAdapter(item.recommends);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // Stops the nested grid from taking focus when the row is laid out.
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.removeItemDecoration(new GridDividerItemDecoration(getContext()));
            // The divider of 20 with the bg_main_2 colour is added only on the first
            // recommendation bind this adapter performs.
            if (isFirstRecommondAddDivider) {
                recyclerView.addItemDecoration(new GridDividerItemDecoration(getContext(), 20, R.color.bg_main_2));
                isFirstRecommondAddDivider = false;
            }
            recyclerView.setAdapter(recommendAdapter);
            recommendAdapter.setOnAddClick(new MainRecommendAdapter.onAddGoodsListener() {
                @Override
                public void clickListener(NewGoodsList goods) {
                    // Reported as a non-buying add-to-cart with the recommendation source label.
                    listener.clickListener(false, goods, "首页-为您推荐");
                }
            });
            recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes item.recommends, the same list given to the nested adapter,
                    // so the tapped goods is looked up directly.
                    detailListener.onClickListener(false, item.recommends.get(position));
                }
            });
            setRecommendAdapterNotify(item.recommends);
        }
    }

    /**
     * 局部刷新UI
     */

    public void setRecommendAdapterNotify(List<NewGoodsList> data) {
        // Only the first row of the current recommendation adapter is notified. data is checked
        // for null but is not read otherwise.
        if (recommendAdapter != null && data != null) {
            recommendAdapter.notifyItemRangeChanged(0, 1);
        }
    }

    /**
     * UI模式one
     */
    private void modelOneLayout(BaseViewHolder helper, MainItem item) {
        // The views are looked up before the null check because the visibility and click wiring
        // below run for every item, including one with no modelOne.
        TextView tvTimeText = helper.getView(R.id.tv_time_text);
        LinearLayout llModelMore = helper.getView(R.id.ll_model_one_more);
        ImageView imgModel = helper.getView(R.id.iv_model_img);
        RecyclerView recyclerModelOne = helper.getView(R.id.recycle_main_model_one);
        if (item.modelOne != null && item.modelOne.goodsLists != null) {
            // guideNameDisplay true passes false to setGone, which in this adapter library makes
            // the head visible; false hides it.
            if (item.modelOne.guideNameDisplay) {
                helper.setGone(R.id.rl_head_model, false);
            } else {
                helper.setGone(R.id.rl_head_model, true);
            }
            tvTimeText.setText(item.modelOne.guideName);
            GlideUtil.setImageView(getContext(), item.modelOne.picUrl, imgModel);
            MainGoodsSmallAdapter adapterOne = new MainGoodsSmallAdapter(item.modelOne.goodsLists);
            // The goods are laid out three per row.
            recyclerModelOne.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerModelOne.removeItemDecoration(new GridDividerItemDecoration(getContext()));
            if (modelOne) {
                recyclerModelOne.addItemDecoration(new GridDividerItemDecoration(getContext(), 10, R.color.white));
                modelOne = false;
            }
            recyclerModelOne.setAdapter(adapterOne);
            adapterOne.notifyDataSetChanged();
            adapterOne.setOnAddClick(new MainGoodsSmallAdapter.onAddGoodsListener() {
                @Override
                public void clickListener(NewGoodsList goods) {
                    // Add-to-cart here is reported with isBuying true, while a goods tap below is
                    // reported with false.
                    listener.clickListener(true, goods, "首页-导购页");
                }
            });
            adapterOne.setOnImgClick(new MainGoodsSmallAdapter.onBuyingClickListener() {
                @Override
                public void onClick(NewGoodsList object) {
                    detailListener.onClickListener(false, object);
                }
            });
        }

        // The "more" row follows the same guideNameDisplay flag as the header: it is visible only
        // when the flag is true and modelOne exists.
        if (item.modelOne != null && item.modelOne.guideNameDisplay) {
            llModelMore.setVisibility(View.VISIBLE);
        } else {
            llModelMore.setVisibility(View.GONE);
        }
        // These listeners are set even when item.modelOne is null; tapping then passes null to
        // intentTopicPage, which ignores it.
        llModelMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentTopicPage(item.modelOne);
            }
        });
        imgModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentTopicPage(item.modelOne);
            }
        });
    }

    /**
     * 跳转专题详情
     */
    public void intentTopicPage(MainModelOne bean) {
        // Public, and null-safe, so taps on a model one section with no data do nothing.
        if (bean == null) {
            return;
        }
        iconIntent(bean.actionType, bean.actionContent, bean.topicName, bean.actionParam);
    }

    /**
     * UI模式tow
     */
    private void modelTowLayout(BaseViewHolder helper, MainItem item) {
        TextView tvTimeText = helper.getView(R.id.tv_time_text);
        ImageView imageModel = helper.getView(R.id.iv_model_img);
        RecyclerView recyclerModelTow = helper.getView(R.id.recycle_main_model_tow);
        // Needs at least one topic, because entry 0 fills the header image.
        if (item.modelOther != null && item.modelOther.topicBeanList != null && item.modelOther.topicBeanList.size() > 0) {
            if (item.modelOther.guideNameDisplay) {
                helper.setGone(R.id.rl_head_model, false);
            } else {
                helper.setGone(R.id.rl_head_model, true);
            }
            tvTimeText.setText(item.modelOther.guideName);
            // The first topic is shown as the large header image and is dropped from the grid
            // below, so the grid shows entries 1..n-1. The outer check keeps the list non-empty
            // for get(0).
            final MainTopicBean bean = item.modelOther.topicBeanList.get(0);
            GlideUtil.setImageView(getContext(), bean.picUrl, imageModel);
            // Works on a copy, so removing the header entry leaves item.modelOther.topicBeanList
            // intact. For example, four topics give one header image and a grid of three, which
            // fills one row of three.
            List<MainTopicBean> topicBeans = new ArrayList<>();
            topicBeans.addAll(item.modelOther.topicBeanList);
            if (topicBeans.size() > 0)
                topicBeans.remove(0);
            // The last argument, 3, matches the grid's span count.
            MainModelImgAdapter modelTowAdapter = new MainModelImgAdapter(R.layout.item_main_model_img, topicBeans, 3);
            recyclerModelTow.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerModelTow.removeItemDecoration(new GridDividerItemDecoration(getContext()));
            if (modelTow) {
                recyclerModelTow.addItemDecoration(new GridDividerItemDecoration(getContext(), 4, R.color.white));
                modelTow = false;
            }

            recyclerModelTow.setAdapter(modelTowAdapter);
            modelTowAdapter.notifyDataSetChanged();
            imageModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header tap opens the captured first topic. Grid taps below open
                    // whichever topic the nested adapter reports.
                    onTopicIntent(bean);
                }
            });
            modelTowAdapter.setOnImgClickListener(new MainModelImgAdapter.onIntentTopicListener() {
                @Override
                public void onIntentToTopic(MainTopicBean bean) {
                    onTopicIntent(bean);
                }
            });
        }
    }

    /**
     * UI模式three
     */
    private void modelThreeLayout(BaseViewHolder helper, MainItem item) {
        TextView tvTimeText = helper.getView(R.id.tv_time_text);
        ImageView imageModel = helper.getView(R.id.iv_model_img);
        RecyclerView recyclerModelTow = helper.getView(R.id.recycle_main_model_three);
        // Same layout as model two, except with four columns and a divider of 1. For example, five
        // topics give one header image and a single grid row of four.
        if (item.modelOther != null && item.modelOther.topicBeanList != null && item.modelOther.topicBeanList.size() > 0) {
            if (item.modelOther.guideNameDisplay) {
                helper.setGone(R.id.rl_head_model, false);
            } else {
                helper.setGone(R.id.rl_head_model, true);
            }
            tvTimeText.setText(item.modelOther.guideName);
            final MainTopicBean bean = item.modelOther.topicBeanList.get(0);
            GlideUtil.setImageView(getContext(), bean.picUrl, imageModel);
            List<MainTopicBean> topicBeans = new ArrayList<>();
            topicBeans.addAll(item.modelOther.topicBeanList);
            if (topicBeans.size() > 0)
                topicBeans.remove(0);
            MainModelImgAdapter modelTowAdapter = new MainModelImgAdapter(R.layout.item_main_model_img, topicBeans, 4);
            recyclerModelTow.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerModelTow.removeItemDecoration(new GridDividerItemDecoration(getContext()));
            if (modelThree) {
                recyclerModelTow.addItemDecoration(new GridDividerItemDecoration(getContext(), 1, R.color.white));
                modelThree = false;
            }

            recyclerModelTow.setAdapter(modelTowAdapter);
            modelTowAdapter.notifyDataSetChanged();
            imageModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTopicIntent(bean);
                }
            });
            modelTowAdapter.setOnImgClickListener(new MainModelImgAdapter.onIntentTopicListener() {
                @Override
                public void onIntentToTopic(MainTopicBean bean) {
                    onTopicIntent(bean);
                }
            });
        }
    }

    /**
     * UI模式four
     */
    private void modelFourLayout(BaseViewHolder helper, MainItem item) {
        TextView tvTimeText = helper.getView(R.id.tv_time_text);
        RecyclerView recyclerModelTow = helper.getView(R.id.recycle_main_model_four);
        // No size check is made here, and no topic is taken for a header. Every topic goes into a
        // three-column grid, and an empty list gives an empty grid.
        if (item.modelOther != null && item.modelOther.topicBeanList != null) {
            if (item.modelOther.guideNameDisplay) {
                helper.setGone(R.id.rl_head_model, false);
            } else {
                helper.setGone(R.id.rl_head_model, true);
            }
            tvTimeText.setText(item.modelOther.guideName);
            MainModelImgAdapter modelFourAdapter = new MainModelImgAdapter(R.layout.item_main_model_img, item.modelOther.topicBeanList, 3);
            recyclerModelTow.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerModelTow.removeItemDecoration(new GridDividerItemDecoration(getContext()));
            if (modelFour) {
                recyclerModelTow.addItemDecoration(new GridDividerItemDecoration(getContext(), 1, R.color.white));
                modelFour = false;
            }

            recyclerModelTow.setAdapter(modelFourAdapter);
            modelFourAdapter.notifyDataSetChanged();
            modelFourAdapter.setOnImgClickListener(new MainModelImgAdapter.onIntentTopicListener() {
                @Override
                public void onIntentToTopic(MainTopicBean bean) {
                    onTopicIntent(bean);
                }
            });
        }
    }


    /**
     * UI模式five
     */
    private void modelFiveLayout(BaseViewHolder helper, MainItem item) {
        if (item.modelOther != null) {
            if (item.modelOther.guideNameDisplay) {
                helper.setGone(R.id.rl_head_model, false);
            } else {
                helper.setGone(R.id.rl_head_model, true);
            }
            // Unlike the other models, the title is set through the holder rather than a fetched
            // TextView.
            helper.setText(R.id.tv_time_text, item.modelOther.guideName);
            ImageView imageModelFiveLeft = helper.getView(R.id.iv_model_five_left);
            ImageView imageOne = helper.getView(R.id.iv_model_five_right_top);
            ImageView imageTow = helper.getView(R.id.iv_model_five_right_bottom);
            // Exactly three slots are filled from entries 0, 1 and 2; with fewer than three topics
            // the images and their click handlers are left as the recycled view had them.
            // A null topicBeanList is treated like a short one.
            if (item.modelOther.topicBeanList != null && item.modelOther.topicBeanList.size() >= 3) {
                GlideUtil.setImageView(getContext(), item.modelOther.topicBeanList.get(0).picUrl, imageModelFiveLeft);
                GlideUtil.setImageView(getContext(), item.modelOther.topicBeanList.get(1).picUrl, imageOne);
                GlideUtil.setImageView(getContext(), item.modelOther.topicBeanList.get(2).picUrl, imageTow);
                imageModelFiveLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click reads the list at tap time by fixed index, matching the
                        // images loaded above.
                        onTopicIntent(item.modelOther.topicBeanList.get(0));
                    }
                });
                imageOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTopicIntent(item.modelOther.topicBeanList.get(1));
                    }
                });
                imageTow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTopicIntent(item.modelOther.topicBeanList.get(2));
                    }
                });
            }

        }
    }

    /**
     * 设置底部线是否显示
     */
    public void setBottomLineVisible(boolean isVisible) {
        // Affects only the line from the most recent recommendation bind, and does nothing before
        // any has been bound.
        if (null != bottomLine) {
            if (isVisible) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Banner顶部图
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        /**
         * Set in createView and read in onBind, so createView must run first for each holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // The view is inflated with no parent, so the carousel attaches it itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_banner, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // Loads the page's image url and passes the default goods drawable along with it.
            GlideUtil.setImageView(context, data, mImageView, R.drawable.ic_defult_good_img);
        }
    }
}
