/*
 * Shows a promotion detail screen with an image banner, a grid of goods, a pull-to-refresh
 * container and a title bar that reacts to scrolling. loadActivityLayout inflates the layout and
 * binds all annotated fields with ButterKnife. processData then fills the grid and configures the
 * refresh layout, title bar and banner, so it depends on those fields already being bound. The
 * grid holds fourteen goods whose prices are built in a loop, and a refresh only ends itself after
 * two seconds. Clicks on the back image and the apply button reach onViewClicked through the
 * binding class.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.banner.GlideImageLoader;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.widget.listgrid.FitGridView;
import com.bellavan.baseutillib.widget.progressbar.CustomProgressBar;
import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.baseutillib.widget.titlebar.CustomTitleBar;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.NewProDetAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.promotion.PurchaseGoods;
import com.bellavan.baseutillib.widget.preview.PhotoActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public class NewPromoteDetailActivity extends BaseActivity {
    @BindView(R.id.banner_new_promote)
    Banner bannerNewPromote;
    @BindView(R.id.bar_new_promote_free_do)
    CustomProgressBar barNewPromoteFreeDo;
    @BindView(R.id.bar_new_promote_red_packet)
    CustomProgressBar barNewPromoteRedPacket;
    @BindView(R.id.bar_new_promote_scene_act)
    CustomProgressBar barNewPromoteSceneAct;
    @BindView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.grid_new_promote_detail)
    FitGridView grid_new_promote_detail;
    @BindView(R.id.img_goods_detail_back)
    ImageView imgGoodsDetailBack;
    @BindView(R.id.ll_goods_detail_show_title_time)
    LinearLayout llGoodsDetailShowTitleTime;
    @BindView(R.id.rl_goods_detail_back_icon)
    LinearLayout rlGoodsDetailBackIcon;
    @BindView(R.id.scroll_new_promote_detail)
    ScrollView scrollNewPromoteDetail;
    @BindView(R.id.title_goods_detail_line_top)
    View titleGoodsDetailLineTop;
    @BindView(R.id.trl_new_promote_detail)
    TwinklingRefreshLayout trlNewPromoteDetail;
    @BindView(R.id.tv_goods_detail_title)
    TextView tvGoodsDetailTitle;
    @BindView(R.id.tv_new_promote_detail_apply_btn)
    TextView tvNewPromoteDetailApplyBtn;
    @BindView(R.id.tv_new_promote_free_alr_apply)
    TextView tvNewPromoteFreeAlrApply;
    @BindView(R.id.tv_new_promote_free_do)
    TextView tvNewPromoteFreeDo;
    @BindView(R.id.tv_new_promote_free_do_count)
    TextView tvNewPromoteFreeDoCount;
    @BindView(R.id.tv_new_promote_free_do_illu)
    TextView tvNewPromoteFreeDoIllu;
    @BindView(R.id.tv_new_promote_free_sur_count)
    TextView tvNewPromoteFreeSurCount;
    @BindView(R.id.tv_new_promote_illu)
    TextView tvNewPromoteIllu;
    @BindView(R.id.tv_new_promote_limit_apply_time)
    TextView tvNewPromoteLimitApplyTime;
    @BindView(R.id.tv_new_promote_name)
    TextView tvNewPromoteName;
    @BindView(R.id.tv_new_promote_purchase_have_gift_illu)
    TextView tvNewPromotePurchaseHaveGiftIllu;
    @BindView(R.id.tv_new_promote_red_packet)
    TextView tvNewPromoteRedPacket;
    @BindView(R.id.tv_new_promote_red_packet_alr_apply)
    TextView tvNewPromoteRedPacketAlrApply;
    @BindView(R.id.tv_new_promote_red_packet_illu)
    TextView tvNewPromoteRedPacketIllu;
    @BindView(R.id.tv_new_promote_red_packet_sum)
    TextView tvNewPromoteRedPacketSum;
    @BindView(R.id.tv_new_promote_red_packet_sur_count)
    TextView tvNewPromoteRedPacketSurCount;
    @BindView(R.id.tv_new_promote_scene_act)
    TextView tvNewPromoteSceneAct;
    @BindView(R.id.tv_new_promote_scene_act_alr_apply)
    TextView tvNewPromoteSceneActAlrApply;
    @BindView(R.id.tv_new_promote_scene_act_count)
    TextView tvNewPromoteSceneActCount;
    @BindView(R.id.tv_new_promote_scene_act_illu)
    TextView tvNewPromoteSceneActIllu;
    @BindView(R.id.tv_new_promote_scene_act_red_packet)
    TextView tvNewPromoteSceneActRedPacket;
    @BindView(R.id.tv_new_promote_scene_act_sur_count)
    TextView tvNewPromoteSceneActSurCount;

    /**
     * Grid adapter created in processData; null until then.
     */
    private NewProDetAdapter adapter;
    @Override
    protected void loadActivityLayout() {
        // The layout has to be set first because the binding looks up every id under the window's
        // decor view.
        setContentView(R.layout.activity_new_promote_detail);
        setTitleBarIsShow(false);
        ButterKnife.bind(this);
    }

    /**
     * Nothing to find here: every view comes from ButterKnife.bind in loadActivityLayout.
     */
    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
        List<PurchaseGoods> list = new ArrayList<>();
        // i runs from 1 to 14, giving fourteen items; the price string is the currency sign, a 1,
        // i and a 0, so i = 3 yields ¥130 and i = 12 yields ¥1120.
        for(int i=1;i<15;i++){
            PurchaseGoods purchaseGoods = new PurchaseGoods();
            purchaseGoods.spellPrice = "\u00a51"+i+"0";
            list.add(purchaseGoods);
        }
        adapter = new NewProDetAdapter(this,list);
        grid_new_promote_detail.setAdapter(adapter);
        setRefreshLayout();
        setGoodsDetailTitleBar();
        setBanner();
    }

    private void setGoodsDetailTitleBar() {
        customTitleBar.setTitleTextView(tvGoodsDetailTitle);
        customTitleBar.setTransparentEnabled(true, 100, 400);
        customTitleBar.setTextShadowColor(getResources().getColor(R.color.white));
        customTitleBar.addViewToFadeList(imgGoodsDetailBack);
        // The listener is registered on the title bar's ViewTreeObserver, which reports scroll
        // changes for the whole window, so each callback reads the ScrollView's own scrollY rather
        // than anything about the title bar itself.
        customTitleBar.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                customTitleBar.onScroll(scrollNewPromoteDetail.getScrollY());
                // The divider under the title shows only when the page has scrolled strictly more
                // than 200 dp converted to pixels; at exactly the threshold it stays GONE, and
                // scrolling back above it hides the divider again.
                if (scrollNewPromoteDetail.getScrollY()>DensityUtil.dp2px(NewPromoteDetailActivity.this,200)){
                    titleGoodsDetailLineTop.setVisibility(View.VISIBLE);
                }else{
                    titleGoodsDetailLineTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setRefreshLayout() {
        // The refresh header is a BellaVanView with height 50, over-scroll height 0 and load-more
        // turned off.
        BellaVanView headerView = new BellaVanView(this);
        trlNewPromoteDetail.setHeaderView(headerView);
        trlNewPromoteDetail.setHeaderHeight(50);
        trlNewPromoteDetail.setOverScrollHeight(0);
        trlNewPromoteDetail.setEnableLoadmore(false);
        trlNewPromoteDetail.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // No data is reloaded: the Handler, created on the thread running this callback,
                // only ends the refresh animation 2000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Mirrors onRefresh for load-more, ending it after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    private void setBanner() {
        // Final so the click listener below can pass the same list to PhotoActivity; the list
        // order is the banner's page order.
        final ArrayList<String> imgPathList = new ArrayList<>();
        imgPathList.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg");
        imgPathList.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg");
        imgPathList.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg");
        imgPathList.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg");
        // The banner is configured through a chain that ends in start(); settings added after
        // start() are not part of this chain.
        // banner 2.x: images through an adapter (loaded by the same GlideImageLoader), delay = loop
        // time; 2.x has no number indicator (1.x style 2) and its default page transformer is used
        bannerNewPromote.setAdapter(new BannerImageAdapter<String>(imgPathList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        // Each page's URL string is loaded into that page's image view through
                        // GlideImageLoader, using the holder's own context.
                        new GlideImageLoader().displayImage(holder.itemView.getContext(), data, holder.imageView);
                    }
                })
                .setLoopTime(10000000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes imgPathList, so the full-screen preview opens on the
                        // image that was tapped; the transition override right after startActivity
                        // applies the enter animation and no exit animation.
                        PhotoActivity.startActivity(NewPromoteDetailActivity.this, imgPathList, position);
                        overridePendingTransition(R.anim.activity_in, 0);
                    }
                })
                .start();
    }

    /**
     * Both ids are routed here by the debouncing click listeners the binding attaches; the switch
     * chooses the action by view id, and the back image closes the screen.
     */
    @OnClick({R.id.img_goods_detail_back, R.id.tv_new_promote_detail_apply_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_goods_detail_back:
                finish();
                break;
        }
    }
}
