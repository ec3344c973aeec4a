/*
 * Builds and refreshes the home tab's list header, which has two areas. The fixed top area
 * (root_top) holds the banner, collage, icon grid, single picture, headlines and new-user parts,
 * which are bound in place. The vertical container (header_ll) receives inflated section views.
 * Each add* method looks up its holder in mHashMap by a tag constant, then either rebinds the
 * existing holder or creates, binds and registers a new one; section views are also queued in
 * rvItemList. notifyDataSetChange appends the recommend-title view and attaches the queue to
 * header_ll. onCreateView must run first, and removeAllHeaderViews resets the map and queues
 * before a new layout is built.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.bean.home.FullDiscountActivityVO;
import com.bellavan.pinpianyi.bean.home.HomeCollageBean;
import com.bellavan.pinpianyi.bean.home.MainBgBean;
import com.bellavan.pinpianyi.bean.home.MainBuyingBean;
import com.bellavan.pinpianyi.bean.home.MainIconBean;
import com.bellavan.pinpianyi.bean.home.MainModelOne;
import com.bellavan.pinpianyi.bean.home.MainModelTow;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.home.MainFragPresenter;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;
import com.bellavan.pinpianyi.widget.icontools.IconToolsLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabHomeHeaderHolder {
    public static final String TAG = "TabHomeHeaderHolder";
    public static final String ICON_TAG = "icon_tag";
    public static final String HEADLINES_TAG = "headlines_tag";
    public static final String SECKILL_TAG = "seckill_tag";
    public static final String FLASHSALE_TAG = "flashsale_tag";
    public static final String SPECIAL_TAG = "special_tag";
    public static final String MODELONE_TAG = "modelone_tag";
    public static final String MODELTWO_TAG = "modeltwo_tag";
    public static final String MODELTHREE_TAG = "modelthree_tag";
    public static final String MODELFOUR_TAG = "modelfour_tag";
    public static final String MODELFIVE_TAG = "modelfive_tag";
    public static final String MODELSIX_TAG = "modelsix_tag";
    public static final String MODELSEVEN_TAG = "modelseven_tag";
    public static final String FULL_DISCOUNT_TAG = "full_discount_tag";
    public static final String NEW_USER_PRODUCT = "new_user_product";
    public static final String BANNER_TAG = "banner_tag";
    public static final String TOPPIC_TAG = "toppic_tag";
    public static final String COLLAGE_TAG = "collage_tag";
    public static final String RECOMMEND_TITLE_TAG = "recommend_title_tag";

    private Context mContext;
    private LinearLayout mHeaderLl, mRootTop;
    /**
     * Maps each tag constant to the holder built for it. The instanceof checks on its entries
     * decide between rebinding and first-time creation, so a missing entry (null) always leads to
     * creation.
     */
    private HashMap<String, HomeHolderInterface> mHashMap = new HashMap<>();
    private HotSpotFragment mHotSpotFragment;
    /**
     * Section views in the order their add* methods were called. notifyDataSetChange adds them to
     * header_ll in this order, so call order sets the on-screen order.
     */
    private List<View> rvItemList;
    /**
     * Model-one holders, kept outside mHashMap because several can exist at once. It stays null
     * until removeAllHeaderViews creates it.
     */
    private List<Object> templateHolder;
    /**
     * Holder from the latest addNewGiftData call; changeAddGoodsData also forwards cart changes to
     * it.
     */
    NewUserHolder newUserHolder;
    private MainFragPresenter presenter;

    private int screenWidth;
    private RecyclerView mRecyclerView;
    private ImageView mHeaderBgImgIv;

    /**
     * Stored by setRvHeaderBg and handed to the icon and headlines holders only when they are
     * first created, so setRvHeaderBg must be called before those add* calls to have an effect.
     */
    private String backgroundImageUrl;

    /**
     * Must run before any other method: it sets the context, fragment and views that every add*
     * method reads, and it creates rvItemList. The header is inflated against recyclerView for its
     * layout params but not attached, so the caller attaches the returned view itself.
     */
    public View onCreateView(Context context, HotSpotFragment hotSpotFragment, RecyclerView recyclerView, MainFragPresenter presenter) {
        mContext = context;
        mHotSpotFragment = hotSpotFragment;
        mRecyclerView = recyclerView;
        this.presenter = presenter;
        View mView = LayoutInflater.from(context).inflate(R.layout.tab_home_header_layout, recyclerView, false);

        mHeaderBgImgIv = mView.findViewById(R.id.header_bg_img_iv);

        mRootTop = mView.findViewById(R.id.root_top);
        mHeaderLl = mView.findViewById(R.id.header_ll);
        rvItemList = new ArrayList<>();
        screenWidth = ScreenUtils.getWidth(mContext);
        return mView;

    }

    /**
     * Keeps url for holders created later; the image view itself is set to the page background
     * color resource, not loaded from url.
     */
    public void setRvHeaderBg(String url) {
        this.backgroundImageUrl = url;

        mHeaderBgImgIv.setImageResource(R.color.color_page_bg);
    }

    public List<View> getRvItemList() {
        return rvItemList;
    }

    /**
     * Attaches queued views only while header_ll is empty, so a second call without
     * removeAllHeaderViews changes nothing on screen even if more views were queued. The recommend
     * title is queued here, which places it after every section added before this call.
     */
    public void notifyDataSetChange() {
        if (mHeaderLl.getChildCount() > 0) {
            return;
        }
        addRecommendTitleLayoutUpdate();
        for (int i = 0; i < rvItemList.size(); i++) {
            mHeaderLl.addView(rvItemList.get(i));
        }
    }

    /**
     * Resets for a full rebuild: detaches the header_ll children, forgets every holder so the next
     * add* calls create new ones, and empties both queues. Views bound inside root_top are not
     * removed. templateHolder is first created in this method, so it must run before
     * addModelOneLayoutUpdate.
     */
    public void removeAllHeaderViews() {
        mHeaderLl.removeAllViews();
        mHashMap.clear();
        if (rvItemList != null) {
            rvItemList.clear();
        } else {
            rvItemList = new ArrayList<>();
        }
        if (templateHolder != null) {
            templateHolder.clear();
        } else {
            templateHolder = new ArrayList<>();
        }
    }

    /**
     * The map entry limits the title to one between resets, so repeated notifyDataSetChange calls
     * do not queue it twice.
     */
    private void addRecommendTitleLayoutUpdate() {
        HomeHolderInterface recommendTitleHolder = mHashMap.get(RECOMMEND_TITLE_TAG);
        if (recommendTitleHolder instanceof RecommendTitleHolder) {
            return;
        }
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_title_layout, mHeaderLl, false);
        RecommendTitleHolder mRecommendTitle = new RecommendTitleHolder(mContext, mHeaderItemView);
        mHashMap.put(RECOMMEND_TITLE_TAG, mRecommendTitle);
        rvItemList.add(mHeaderItemView);
    }

    /**
     * The banner binds to views already inside root_top instead of queuing a new one. A later call
     * only passes the new list to the existing holder.
     */
    public void addTopBannerLayoutUpdate(List<MainBgBean> newGoodsLists) {
        HomeHolderInterface holderInterface = mHashMap.get(BANNER_TAG);
        if (holderInterface instanceof TopBannerHolder) {
            ((TopBannerHolder) holderInterface).setDataUpdate(newGoodsLists);
            return;
        }
        TopBannerHolder topPicHolder = new TopBannerHolder(mContext, mRootTop, mHotSpotFragment);
        topPicHolder.setDataUpdate(newGoodsLists);
        mHashMap.put(BANNER_TAG, topPicHolder);
    }

    /**
     * Looks up the banner view through root_top, so it works whether or not a TopBannerHolder
     * exists. Passing false sets the background to fully transparent.
     */
    public void setBannerBg(boolean show) {
        if (show) {
            mRootTop.findViewById(R.id.tab_home_banner).setBackgroundResource(R.drawable.ic_new_user_2);
        } else {
            mRootTop.findViewById(R.id.tab_home_banner).setBackgroundColor(0x00000000);
        }
    }

    /**
     * Like the banner, the collage is bound into root_top and is never queued in rvItemList.
     */
    public void addCollage(HomeCollageBean homeCollageBean) {
        HomeHolderInterface collageHolder = mHashMap.get(COLLAGE_TAG);
        if (collageHolder instanceof HomeCollageHolder) {
            ((HomeCollageHolder) collageHolder).onBindViewHolder(homeCollageBean);
            return;
        }

        HomeCollageHolder topPicHolder = new HomeCollageHolder(mContext, mRootTop);
        topPicHolder.onBindViewHolder(homeCollageBean);
        mHashMap.put(COLLAGE_TAG, topPicHolder);
    }

    /**
     * Unlike the other top parts, this creates a new holder on every call and replaces both the
     * map entry and newUserHolder, so cart updates reach only the newest one.
     */
    public void addNewGiftData(List<NewGoodsList> data, String messa) {
        newUserHolder = new NewUserHolder(mContext, mRootTop, mHotSpotFragment);
        newUserHolder.onBindViewHolder(data, messa);
        mHashMap.put(NEW_USER_PRODUCT, newUserHolder);
    }

    /**
     * On the first call, the icon layout already in root_top is made visible. mIconFontMode 1
     * passes true and 2 passes false to notifyAdapterForColor; any other value leaves the color
     * mode untouched. Later calls rebind the icons with color mode false, whatever mIconFontMode
     * is.
     */
    public synchronized void addTopIconLayoutUpdate(List<MainIconBean> mainIconBeans, boolean hasInit, int mIconFontMode) {
        HomeHolderInterface iconHolder = mHashMap.get(ICON_TAG);
        if (iconHolder instanceof IconToolsLayout) {
            IconToolsLayout iconToolsLayout = (IconToolsLayout) iconHolder;
            rvItemList.contains(iconHolder);
            iconToolsLayout.setBgUrl("");
            iconToolsLayout.notifyAdapterForColor(false);
            iconToolsLayout.initNetWorkIcon(mainIconBeans);
            return;
        }
        IconToolsLayout iconToolsLayout = mRootTop.findViewById(R.id.iconToolsLayout);
        iconToolsLayout.setVisibility(View.VISIBLE);
        if (mIconFontMode == 1) {
            iconToolsLayout.notifyAdapterForColor(true);
        } else if (mIconFontMode == 2) {
            iconToolsLayout.notifyAdapterForColor(false);
        }
        iconToolsLayout.initNetWorkIcon(mainIconBeans);
        iconToolsLayout.setBgUrl(backgroundImageUrl);
        mHashMap.put(ICON_TAG, iconToolsLayout);
    }

    public void addTopPicLayoutUpdate(List<MainTopicBean> mainIconBeans) {
        HomeHolderInterface topPicHolder = mHashMap.get(TOPPIC_TAG);
        if (topPicHolder instanceof TopSinglePicHolder) {
            ((TopSinglePicHolder) topPicHolder).onBindViewHolder(mainIconBeans);
            return;
        }
        TopSinglePicHolder singlePicholder = new TopSinglePicHolder(mContext, mRootTop);
        singlePicholder.onBindViewHolder(mainIconBeans);
        mHashMap.put(TOPPIC_TAG, singlePicholder);
    }

    /**
     * The stored background URL is applied only when the holder is first created; rebinding leaves
     * it as it was set then.
     */
    public void addHeadlinesLayoutUpdate(AppWindow appWindow) {
        HomeHolderInterface headlinesHolder = mHashMap.get(HEADLINES_TAG);
        if (headlinesHolder instanceof TopHeadlinesHolder) {
            ((TopHeadlinesHolder) headlinesHolder).onBindViewHolder(appWindow);
            return;
        }
        TopHeadlinesHolder topHeadlinesHolder = new TopHeadlinesHolder(mContext, mRootTop, mHotSpotFragment);
        topHeadlinesHolder.onBindViewHolder(appWindow);
        topHeadlinesHolder.setBgUrl(backgroundImageUrl);

        mHashMap.put(HEADLINES_TAG, topHeadlinesHolder);
    }

    /**
     * Flash sale, seckill and full discount follow one pattern. The first call inflates a section,
     * binds it and queues it; later calls rebind the same holder without queuing anything.
     */
    public void addFlashSaleLayoutUpdate(MainBuyingBean mainBuyingBeans) {
        HomeHolderInterface flashSaleHolder = mHashMap.get(FLASHSALE_TAG);
        if (flashSaleHolder instanceof LimitBuyHolder) {
            LimitBuyHolder flash = (LimitBuyHolder) flashSaleHolder;
            flash.onBindViewHolder(mainBuyingBeans);
            return;
        }
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycleview_limit_buying, mHeaderLl, false);
        LimitBuyHolder flashSaleLayout = new LimitBuyHolder(mContext, mHeaderItemView);
        flashSaleLayout.onBindViewHolder(mainBuyingBeans);
        mHashMap.put(FLASHSALE_TAG, flashSaleLayout);
        rvItemList.add(mHeaderItemView);
    }

    public void addSecKillLayoutUpdate(MainBuyingBean mainBuyingBeans) {
        HomeHolderInterface secKillHolder = mHashMap.get(SECKILL_TAG);
        if (secKillHolder instanceof SecKillHeaderHolder) {
            SecKillHeaderHolder secKill = (SecKillHeaderHolder) secKillHolder;
            secKill.onBindViewHolder(mainBuyingBeans);
            return;
        }
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycleview_sec_kill, mHeaderLl, false);
        SecKillHeaderHolder secKillLayout = new SecKillHeaderHolder(mContext, mHeaderItemView);
        secKillLayout.onBindViewHolder(mainBuyingBeans);
        mHashMap.put(SECKILL_TAG, secKillLayout);
        rvItemList.add(mHeaderItemView);
    }

    public void addFullDiscountLayoutUpdate(List<FullDiscountActivityVO> fullDiscountModel) {
        HomeHolderInterface fullDiscountHolder = mHashMap.get(FULL_DISCOUNT_TAG);
        if (fullDiscountHolder instanceof FullDiscountHeaderHolder) {
            ((FullDiscountHeaderHolder) fullDiscountHolder).onBindViewHolder(fullDiscountModel);
            return;
        }
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_full_discount_layout, mHeaderLl, false);
        FullDiscountHeaderHolder fullDiscountHeaderHolder = new FullDiscountHeaderHolder(mContext, mHeaderItemView);
        fullDiscountHeaderHolder.onBindViewHolder(fullDiscountModel);
        mHashMap.put(FULL_DISCOUNT_TAG, fullDiscountHeaderHolder);
        rvItemList.add(mHeaderItemView);
    }

    /**
     * The view is queued only if index is 2 or 4 on the first call. Example: a first call with
     * index 3 registers a holder whose view is never queued. A later call with index 2 only
     * rebinds that holder, so the section stays out of header_ll until removeAllHeaderViews runs.
     */
    public void addSpecialLayoutUpdate(MainBuyingBean specialModel, int index) {
        HomeHolderInterface specialHolder = mHashMap.get(SPECIAL_TAG);
        if (specialHolder instanceof SpecialPackageBuyHolder) {
            SpecialPackageBuyHolder mSpecialPackageBuyHolder = (SpecialPackageBuyHolder) specialHolder;
            mSpecialPackageBuyHolder.onBindViewHolder(specialModel, index);
            return;
        }
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycleview_new_special_package_layout, mHeaderLl, false);
        SpecialPackageBuyHolder mSpecialPackageBuyHolder = new SpecialPackageBuyHolder(mContext, mHeaderItemView);
        mSpecialPackageBuyHolder.onBindViewHolder(specialModel, index);
        mHashMap.put(SPECIAL_TAG, mSpecialPackageBuyHolder);
        // 仅在 index 为 2 或 4 时加入头部列表
        if (index == 2 || index == 4) {
            rvItemList.add(mHeaderItemView);
        }
    }

    /**
     * Each call adds a separate model-one section. Its holder goes to templateHolder instead of
     * mHashMap, so changeAddGoodsData can reach every one of them. Calling this before
     * removeAllHeaderViews throws, because templateHolder is still null.
     */
    public void addModelOneLayoutUpdate(MainModelOne modelOne) {
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycle_model_one, mHeaderLl, false);
        ModelOneProductHolder mModelOneProductHolder = new ModelOneProductHolder(mContext, mHeaderItemView, mHotSpotFragment.guideGroupPosition, mHotSpotFragment);
        mModelOneProductHolder.onBindViewHolder(modelOne);
        rvItemList.add(mHeaderItemView);
        templateHolder.add(mModelOneProductHolder);
    }

    /**
     * Models two to seven create and queue a new section on every call. The map keeps only the
     * latest holder per tag, while every earlier view stays queued.
     */
    public void addModelTwoLayoutUpdate(MainModelTow modelTow) {
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycle_model_tow, mHeaderLl, false);
        ModelTwoProductHolder mModelTwoProductHolder = new ModelTwoProductHolder(mContext, mHeaderItemView, mHotSpotFragment.guideGroupPosition, mHotSpotFragment);
        mModelTwoProductHolder.onBindViewHolder(modelTow);
        mHashMap.put(MODELTWO_TAG, mModelTwoProductHolder);
        rvItemList.add(mHeaderItemView);
    }

    public void addModelThreeLayoutUpdate(MainModelTow modelThree) {
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycle_model_three, mHeaderLl, false);
        ModelThreeProductHolder mModelThreeProductHolder = new ModelThreeProductHolder(mContext, mHeaderItemView, mHotSpotFragment.guideGroupPosition, mHotSpotFragment);
        mModelThreeProductHolder.onBindViewHolder(modelThree);
        mHashMap.put(MODELTHREE_TAG, mModelThreeProductHolder);
        rvItemList.add(mHeaderItemView);
    }

    public void addModelFourLayoutUpdate(MainModelTow modelFour) {
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycle_model_four, mHeaderLl, false);
        ModelFourProductHolder mModelFourProductHolder = new ModelFourProductHolder(mContext, mHeaderItemView, mHotSpotFragment.guideGroupPosition, mHotSpotFragment);
        mModelFourProductHolder.onBindViewHolder(modelFour);
        mHashMap.put(MODELFOUR_TAG, mModelFourProductHolder);
        rvItemList.add(mHeaderItemView);
    }

    public void addModelFiveLayoutUpdate(MainModelTow modelFive) {
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycle_model_five, mHeaderLl, false);
        ModelFiveProductHolder mModelFiveProductHolder = new ModelFiveProductHolder(mContext, mHeaderItemView, mHotSpotFragment);
        mModelFiveProductHolder.onBindViewHolder(modelFive);
        mHashMap.put(MODELFIVE_TAG, mModelFiveProductHolder);
        rvItemList.add(mHeaderItemView);
    }

    public void addModelSixLayoutUpdate(MainModelTow modelFour) {
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycle_model_six, mHeaderLl, false);
        ModelSixProductHolder mModelFourProductHolder = new ModelSixProductHolder(mContext, mHeaderItemView, mHotSpotFragment);
        mModelFourProductHolder.onBindViewHolder(modelFour);
        mHashMap.put(MODELSIX_TAG, mModelFourProductHolder);
        rvItemList.add(mHeaderItemView);
    }

    public void addModelSevenLayoutUpdate(MainModelTow modelSeven) {
        View mHeaderItemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_recycle_model_six, mHeaderLl, false);
        ModelSevenProductHolder mModelFiveProductHolder = new ModelSevenProductHolder(mContext, mHeaderItemView, mHotSpotFragment);
        mModelFiveProductHolder.onBindViewHolder(modelSeven);
        mHashMap.put(MODELSEVEN_TAG, mModelFiveProductHolder);
        rvItemList.add(mHeaderItemView);
    }

    /**
     * Releases only the flash-sale holder's timer; nothing happens if that section was never
     * added.
     */
    public void releaseTimer() {
        HomeHolderInterface flashSaleHolder = mHashMap.get(FLASHSALE_TAG);
        if (flashSaleHolder instanceof LimitBuyHolder) {
            LimitBuyHolder flash = (LimitBuyHolder) flashSaleHolder;
            flash.releaseTimer();
        }
    }

    /**
     * The cast holds because only IconToolsLayout instances are stored under ICON_TAG. Before the
     * icons are added the lookup returns null, and the call does nothing.
     */
    public void updateNum(String news, String type) {
        IconToolsLayout iconToolsLayout = (IconToolsLayout) mHashMap.get(ICON_TAG);
        if (iconToolsLayout != null) {
            iconToolsLayout.setNum(news, type);
        }
    }

    /**
     * Forwards a cart change to every model-one holder and to the latest new-user holder. The null
     * check covers calls made before removeAllHeaderViews has created templateHolder.
     */
    public void changeAddGoodsData(CarV2Bean carV2Bean) {
        if (templateHolder != null)
            for (Object object : templateHolder) {
                if (object instanceof ModelOneProductHolder) {
                    ((ModelOneProductHolder) object).changeData(carV2Bean);
                }
            }
        if (newUserHolder != null) {
            newUserHolder.changeAdapterData(carV2Bean);
        }
    }

    /**
     * Same fan-out for a single goods entry; the list overload below calls it once per entry.
     */
    public void changeAddGoodsData(NewGoodsList newGoodsList) {
        if (templateHolder != null)
            for (Object object : templateHolder) {
                if (object instanceof ModelOneProductHolder) {
                    ((ModelOneProductHolder) object).changeData(newGoodsList);
                }
            }
        if (newUserHolder != null) {
            newUserHolder.changeAdapterData(newGoodsList);
        }
    }

    /** A list of changed goods (the "addGoods_new_ok" event) is passed on goods by goods. */
    public void changeAddGoodsData(List<NewGoodsList> newGoodsLists) {
        if (newGoodsLists == null) {
            return;
        }
        for (NewGoodsList newGoodsList : newGoodsLists) {
            changeAddGoodsData(newGoodsList);
        }
    }
}
