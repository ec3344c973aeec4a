/*
 * Runs the home screen's category area: a search bar whose hint rotates through hot keywords, a
 * tab pager built from the category list, a message badge, a rotating order toast, a promotion
 * banner, a new-user guide entry and a scan-to-buy entry. processData creates the
 * MainSortPresenter and fires its requests, and the presenter answers through the view callbacks
 * here (getHotSearchKeysBack, setGoodsTypeSuccess, onMsgData, onToastsSuccess and others). Pager
 * page i+1 is always paired with spellSortList entry i, because page 0 is a fixed hot-sale tab.
 * findId must bind the views and processData must create the presenter before onResume, the click
 * handlers or any callback use them. Two handlers drive timed loops, and onDestroyView stops both.
 */
package com.bellavan.pinpianyi.view.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.bellavan.baseutillib.animator.AnimatorUtil;
import com.bellavan.baseutillib.tools.common.AppManager;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.viewpager.FragPagerAdapter;
import com.bellavan.baseutillib.widget.titlebar.ViewUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.eventbus.MainItemType;
import com.bellavan.pinpianyi.bean.home.BindWeChatBean;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.home.OrderToastBean;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;
import com.bellavan.pinpianyi.presenter.dutch.IMainSortContact;
import com.bellavan.pinpianyi.presenter.dutch.MainSortPresenter;
import com.bellavan.pinpianyi.presenter.home.ISpellSortView;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.tools.UserClickUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingConfig;
import com.bellavan.pinpianyi.umeng.UMengClickEvent;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.guide.GuideUtils;
import com.bellavan.pinpianyi.view.home.bean.HotSearchKey;
import com.bellavan.pinpianyi.view.login.v2.ShopTypeActivity;
import com.bellavan.pinpianyi.view.message.MessageKindsActivity;
import com.bellavan.pinpianyi.view.purchase.RegularPurchaseActivity;
import com.bellavan.pinpianyi.view.scan.ScanBuyActivity;
import com.bellavan.pinpianyi.view.search.Search2Activity;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.alromex.burying.utils.PageEventUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpellSortFragment extends BaseFragment implements ISpellSortView, View.OnClickListener, ViewPager.OnPageChangeListener, IMainSortContact.IMainSortView, IBaseView {

    public static final String TAG = "SpellSortFragment";
    @BindView(R.id.tab_spell)
    TabLayout tabSpell;
    @BindView(R.id.viewPager_spell)
    ViewPager viewPagerSpell;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_arrow)
    LinearLayout ll_arrow;
    @BindView(R.id.ll_search_head)
    LinearLayout llSearchHead;

    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.iv_open_region)
    ImageView ivOpenRegion;
    @BindView(R.id.search_tab_cl)
    ConstraintLayout searchTabCl;
    @BindView(R.id.spell_all_tab_sort_tv)
    TextView spellAllTabSortTv;
    @BindView(R.id.rl_empty_loading_page)
    RelativeLayout LoadingPage;
    @BindView(R.id.btn_empty_again_loading)
    Button loadingBtn;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_search_fdj)
    ImageView iv_search_fdj;
    @BindView(R.id.ll_wechat_bind)
    LinearLayout ll_wechat_bind;
    @BindView(R.id.tv_wechat_bind_txt)
    TextView tv_wechat_bind_txt;
    @BindView(R.id.tv_wechat_bind_look)
    TextView tv_wechat_bind_look;
    @BindView(R.id.tv_wechat_bind)
    TextView tv_wechat_bind;

    @BindView(R.id.vGuide)
    TextView vGuide;
    @BindView(R.id.vGuideStart)
    ImageView vGuideStart;
    @BindView(R.id.vSearchContent)
    LinearLayout vSearchContent;
    @BindView(R.id.vMsgIcon)
    ImageView vMsgIcon;
    @BindView(R.id.vMsg)
    TextView vMsg;
    @BindView(R.id.vMsgContent)
    RelativeLayout vMsgContent;
    @BindView(R.id.vMsgNumber)
    TextView vMsgNumber;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.vRegBuy)
    TextView vRegBuy;
    /**
     * 定期购
     */
    @BindView(R.id.vRegBuyIcon)
    ImageView vRegBuyIcon;
    @BindView(R.id.vRegBuyContent)
    LinearLayout vRegBuyContent;

    /**
     * Created in processData; onResume, refresh, the retry button and the promotion buttons all
     * call it, so they rely on processData having run first.
     */
    private MainSortPresenter presenter;
    /**
     * Pager pages: index 0 is the hot-sale tab and index i+1 belongs to spellSortList entry i. It
     * stays null until processData; setGoodsTypeSuccess clears and refills it, and setEmptyPage
     * checks whether it is empty.
     */
    private List<Fragment> spellFragList;

    /**
     * Last keyword given to changeSearchKey, kept so findId can put it on tvSearchTitle if it
     * arrived before the views were bound.
     */
    private String pendingSearchKey;
    Unbinder unbinder;
    /**
     * Category list from the last setGoodsTypeSuccess; tab and event code index it with pager
     * position minus one.
     */
    private List<SpellSort> spellSortList;
    //黑色
    private ColorStateList mBlackColorStateList;
    //白色
    private ColorStateList mWhiteColorStateList;
    private String mCurrentBannerColor;
    /**
     * Entries shown one by one by mRunnable; replaced whenever onToastsSuccess runs.
     */
    private List<OrderToastBean> mOrderToastBeans;
    /**
     * Static, so every instance of this fragment shares it; onDestroyView removes only this
     * instance's mRunnable from it.
     */
    private static Handler mHandle = new Handler();
    //五秒执行改变
    private static int mTime = 5000;
    private LinearLayout vToastContent;
    private TextView vToastTitle;
    /**
     * Last pager index reported by the listener added in setGoodsTypeSuccess; getPosition and the
     * burying helpers read it.
     */
    private int position;

    /**
     * Hot keywords rotated through the search hint; getHotSearchKeysBack replaces the whole list.
     */
    public List<HotSearchKey> searchKeys = new ArrayList<>();
    /**
     * Index of the next keyword getSearchKey returns; it wraps to 0 after the last entry.
     */
    int currentSearchKeyPosition = 0;
    HideMsgInfoPop mHidePushPop;

    /**
     * Message 1 drives the keyword rotation: each delivery shows the next key and posts message 1
     * again five seconds later, so one message keeps the loop alive until onDestroyView removes
     * it.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            changeSearchKey(getSearchKey());
            handler.sendEmptyMessageDelayed(1, 5 * 1000);
        }
    };
    BindWeChatBean mBindWeChatBean;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_spell_sort;
    }

    /**
     * Binds the ButterKnife fields first, because every later view access needs them. It then
     * reapplies a keyword that changeSearchKey stored while tvSearchTitle was still null. The two
     * toast views are looked up by hand and are not bound fields.
     */
    @Override
    public void findId() {
        setRootViewBackgroundTransparent(true);
        unbinder = ButterKnife.bind(this, rootView);
        if (!TextUtils.isEmpty(pendingSearchKey) && tvSearchTitle != null) {
            tvSearchTitle.setText(pendingSearchKey);
        }
        vToastContent = rootView.findViewById(R.id.vToastContent);
        vToastTitle = rootView.findViewById(R.id.vToastTitle);
    }

    /**
     * true gives the search box the blue background with dark text and icons, for the light
     * headers; false gives the white style with white text and icons. In this file both
     * setSearchTabBg and setSearchTabBg2 pass true.
     */
    private void changeSearchContent(boolean isBlue) {
        if (isBlue) {
            // 搜索框使用蓝色样式背景，文字和图标为深灰色
            vSearchContent.setBackgroundResource(R.drawable.shape_circle_search_blue);
            tvSearch.setBackgroundResource(R.drawable.shape_bg_search_btn2);
            vGuideStart.setImageResource(R.drawable.ic_new_user_g);
            vGuide.setTextColor(getResources().getColor(R.color.cl_323233));
            vRegBuyIcon.setImageResource(R.drawable.ic_reg_buy_w);
            vRegBuy.setTextColor(getResources().getColor(R.color.cl_323233));
            vMsgIcon.setImageResource(R.drawable.ic_msg_w);
            vMsg.setTextColor(getResources().getColor(R.color.cl_323233));
            iv_scan.setColorFilter(0xFF323233);
        } else {
            // 搜索框使用白色样式背景，文字和图标为白色
            vSearchContent.setBackgroundResource(R.drawable.shape_circle_search_withe);
            tvSearch.setBackgroundResource(R.drawable.shape_bg_search_btn);
            vGuideStart.setImageResource(R.drawable.ic_new_user_w);
            vGuide.setTextColor(getResources().getColor(R.color.white));
            vRegBuyIcon.setImageResource(R.drawable.ic_reg_buy_g);
            vRegBuy.setTextColor(getResources().getColor(R.color.white));
            vMsgIcon.setImageResource(R.drawable.ic_msg_b);
            vMsg.setTextColor(getResources().getColor(R.color.white));
            iv_scan.setColorFilter(0xFFFFFFFF);
        }
    }


    @Override
    public void getHotSearchKeysBack(List<HotSearchKey> searchKeys) {
        this.searchKeys.clear();
        this.searchKeys.addAll(searchKeys);
        changeSearchKey(getSearchKey());
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5 * 1000);

    }

    /**
     * Returns the key at the cursor, then advances it with wraparound. With three keys and the
     * cursor at 2 it returns key 2 and sets the cursor to 0. With no keys it returns an empty
     * string, which changeSearchKey replaces with the default hint.
     */
    public String getSearchKey() {
        if (searchKeys.size() == 0) {
            return "";
        }
        String key = searchKeys.get(currentSearchKeyPosition).words;
        currentSearchKeyPosition++;
        if (currentSearchKeyPosition >= searchKeys.size()) {
            currentSearchKeyPosition = 0;
        }
        return key;
    }

    @Override
    public void addOnListener() {
        viewPagerSpell.addOnPageChangeListener(this);
        tvSearch.setOnClickListener(this);
        ll_arrow.setOnClickListener(this);
        spellAllTabSortTv.setOnClickListener(this);
        llSearchHead.setOnClickListener(this);

        vRegBuyContent.setOnClickListener(this);
        vMsgContent.setOnClickListener(this);

        iv_scan.setOnClickListener(this);

        // The guide entry opens the start-guide dialog on demand and logs a click;
        // onNewStateSuccess decides whether the entry is visible.
        vGuideStartContent.setOnClickListener(v -> {
            GuideUtils.getInstance((MainActivity) mContext).showGuideStartDialog();
            PageEventUtils.clickEvent(null, 35002, 35001, null);
        });
    }


    @Override
    public void processData() {
        spellFragList = new ArrayList<>();
        presenter = new MainSortPresenter(this);
        presenter.getHotSearchKeys();
        getSpellSortData();
        presenter.getMsgData();
        presenter.getNewUserGoodsData();
        presenter.getToastsData();

        visibleTopItem();
        changeOrigin();

        // Asks the presenter to dismiss the promotion; ignoreHomeEnterprisePromotionBack hides the
        // banner only when that call succeeds.
        tv_wechat_bind.setOnClickListener(v -> {
            presenter.ignoreHomeEnterprisePromotion();
        });
        // Opens the mini program page with the stored user phone, the session token and the
        // promotion id. mBindWeChatBean is set whenever getHomeEnterprisePromotionBack shows the
        // banner, and this button sits inside that banner. If the app package is missing, it shows
        // a toast instead.
        tv_wechat_bind_look.setOnClickListener(v -> {
            if (AppUtil.appIsAvilible(getContext(), "com.tencent.mm")) {
                String userPhone = PreferencesUtils.getString(getContext(), "userPhone");
                String token = TokenUtils.getToken();
                WeiXinPay.getInstance(getContext()).intentToSmallRoutine("YOUR_MINI_PROGRAM_ID", "subPages/me/contactUs/index?appPhone=" + userPhone + "&sessionId=" + token + "&promotionId=" + mBindWeChatBean.promotionId);
            } else {
                ToastUtils.showShortToast("该功能只有安装了微信才能使用");
            }

        });
    }

    public void changeOrigin() {

    }

    @Override
    public void ignoreHomeEnterprisePromotionBack(boolean result) {
        if (result) {
            ll_wechat_bind.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHomeEnterprisePromotionBack(BindWeChatBean bindWeChatBean) {
        if (null == bindWeChatBean || TextUtils.isEmpty(bindWeChatBean.promotionText)) {
            ll_wechat_bind.setVisibility(View.GONE);
        } else {
            mBindWeChatBean = bindWeChatBean;
            ll_wechat_bind.setVisibility(View.VISIBLE);
            tv_wechat_bind_txt.setText(bindWeChatBean.promotionText);
            if (bindWeChatBean.sendReward) {
                tv_wechat_bind_look.setText("去领奖");
            } else {
                tv_wechat_bind_look.setText("查看");
            }
        }
    }

    public void getSpellSortData() {
        presenter.getSpellSortData();
    }

    /**
     * On API 21 and above the header gets a top padding equal to the status bar height, so its
     * content starts below the status bar.
     */
    private void visibleTopItem() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchTabCl.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getMsgData();
        presenter.getHomeEnterprisePromotion();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void openRegin(String url) {
        hideLoadingDialog();
        ivOpenRegion.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadNetImageGlide(url, ivOpenRegion);

    }

    public void refresh() {
        presenter.getMsgData();
    }

    /**
     * Sticky, so a request posted before this fragment registered is still handled on the next
     * resume.
     */
    @Subscribe(sticky = true)
    public void onEventRefreshData(MainItemType mainItemType) {
        if ("updataMsg".equals(mainItemType.type)) {
            presenter.getMsgData();
        }
        boolean isGoHotSpot = false;
        if (!TextUtils.isEmpty(mainItemType.type)) {
            String menuCode = mainItemType.type;
            isGoHotSpot = true;
            if (spellFragList != null && spellSortList != null) {
                // Loops over spellSortList, which stays null until setGoodsTypeSuccess runs.
                for (int i = 0; i < spellSortList.size(); i++) {
                    if (menuCode.equals(spellSortList.get(i).menuCode)) {
                        // 控制显示的fragment
                        viewPagerSpell.setCurrentItem(i + 1);
                        break;
                    }
                }
            }
        }
        if (!isGoHotSpot && mainItemType.a != -1 && mainItemType.a < spellFragList.size()) {
            viewPagerSpell.setCurrentItem(mainItemType.a);
        }
        EventBus.getDefault().removeStickyEvent(mainItemType);
    }

    @Override
    public void setGoodsTypeSuccess(final List<SpellSort> spellSortList) {
        ivOpenRegion.setVisibility(View.GONE);
        this.spellSortList = spellSortList;
        List<String> stringList = new ArrayList<>();
        if (spellFragList != null) {
            spellFragList.clear();
            if (spellSortList.size() > 0) {
                stringList.add("热卖");
                HotSpotFragment hotSpotFragment = new HotSpotFragment();
                Bundle bundle = new Bundle();
                bundle.putString("goodsType", "");
                hotSpotFragment.setArguments(bundle);
                spellFragList.add(hotSpotFragment);

                for (int i = 0; i < spellSortList.size(); i++) {
                    SpellActionFragment spellActionFragment = new SpellActionFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("goodsType", spellSortList.get(i).menuCode);
                    // 序号从1开始
                    int index = i + 1;
                    bundle2.putInt("tabIndex", index);
                    bundle2.putString("sortType", spellSortList.get(i).menuType + "");
                    spellActionFragment.setArguments(bundle2);
                    stringList.add(spellSortList.get(i).menuName);
                    spellFragList.add(spellActionFragment);
                }
            } else {
                stringList.add("热卖");
                HotSpotFragment hotSpotFragment = new HotSpotFragment();
                Bundle bundle = new Bundle();
                bundle.putString("goodsType", "");
                hotSpotFragment.setArguments(bundle);
                spellFragList.add(hotSpotFragment);
            }
            // The adapter pairs each page with a title by index, so it is set up only when both
            // lists have the same length.
            if (spellFragList.size() != stringList.size()) {
                return;
            }
            FragmentManager fragmentManager = getChildFragmentManager();
            FragPagerAdapter adapter = new FragPagerAdapter(fragmentManager, spellFragList, stringList);
            viewPagerSpell.setAdapter(adapter);
            // The offscreen limit equals the page count, so every page stays alive after its first
            // load.
            viewPagerSpell.setOffscreenPageLimit(spellFragList.size());
            tabSpell.setupWithViewPager(viewPagerSpell);
            viewPagerSpell.setCurrentItem(0);
            // 进入页面第一个tab的页面
            viewPagerSpell.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    SpellSortFragment.this.position = position;
                    if (position == 0) {
                        setTopHeaderBg(3);
                        setBottomIconState(true);
                        mainBuryingMothed(position);
                    } else {
                        setTopHeaderBg(1);
                        setBottomIconState(false);
                        BuryingConfig.isVisiableT = false;
                        UserClickUtil.setUserClick("", spellSortList.get(position - 1).menuCode + "", "tab");
                        buryingMothed("tabPage:" + spellSortList.get(position - 1).menuCode);
                        HashMap<String, Object> extraMap = new HashMap<>();
                        extraMap.put("menuCode", spellSortList.get(position - 1).menuCode);
                        PageEventUtils.clickJumpPageEvent(null, 4001, 1001, extraMap);
                        if (spellFragList.get(position) instanceof SpellActionFragment) {
                            ((SpellActionFragment) spellFragList.get(position)).getPageData();
                        }
                        if (SpellSortFragment.this.mContext != null && ((MainActivity) SpellSortFragment.this.mContext).getBuryingUtils() != null) {
                            ((MainActivity) SpellSortFragment.this.mContext).getBuryingUtils().livePageClearCommonMapData();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("tag", "=========>可见性" + hidden);
    }

    /**
     * 设置tablayout点击与非点击字体颜色
     */
    protected void setTablayoutSelectColor(boolean isOne) {
        if (isOne) {
            changeTextColorWhite();
        } else {
            if (mBlackColorStateList == null) {
                mBlackColorStateList = ViewUtils.createColorStateList(
                        getResources().getColor(R.color.color_25),
                        getResources().getColor(R.color.color_25_79)
                );
            }
            tabSpell.setTabTextColors(mBlackColorStateList);
            spellAllTabSortTv.setTextColor(getResources().getColor(R.color.color_25));
            tabSpell.setSelectedTabIndicator(R.drawable.tab_indicator2);
            tabSpell.setSelectedTabIndicatorColor(0xFF4E8DFF);
        }
    }

    /**
     * Builds the white color list once, then applies white tab text, the white "all categories"
     * label and the white indicator.
     */
    public void changeTextColorWhite() {
        if (mWhiteColorStateList == null) {
            mWhiteColorStateList = ViewUtils.createColorStateList(
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.white_80)
            );
        }
        tabSpell.setTabTextColors(mWhiteColorStateList);
        spellAllTabSortTv.setTextColor(getResources().getColor(R.color.white));
        tabSpell.setSelectedTabIndicator(R.drawable.tab_indicator);
        tabSpell.setSelectedTabIndicatorColor(0xFFFFFFFF);
    }

    @Override
    public void toWriteShopInfo() {
        startActivity(new Intent(getActivity(), ShopTypeActivity.class));
    }

    @Override
    public void onMsgData(String msgNumber) {
        if (!"0".equals(msgNumber)) {
            vMsgNumber.setVisibility(View.VISIBLE);
            vMsgNumber.setText(msgNumber);
        } else {
            vMsgNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDutchListDataSuccess(List<NewGoodsList> datas) {
    }

    @Override
    public void hasHiddenCategoryBack(boolean shwWalk) {

    }

    @Override
    public void originGoodsOperationOk() {

    }

    @Override
    public void sendAddGoodsEvent(int code) {
    }

    private void buryingMothed(String eventCln) {
    }


    @Override
    public void setCityCodeFail(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void setBrandsDataSuccess(List<BrandList> brandLists) {
        //nothing
    }

    @Override
    public void loadToBottomEnd(String type) {
        //nothing
    }

    @Override
    public void goodsInfoSure(SureOrder sortGoods) {

    }

    @Override
    public void showGoodsDialog(NewGoodsList categoryGoods) {

    }

    @Override
    public void errorForUser(String errorMsg) {

    }

    @Override
    public void setDutchListFail(String message) {

    }

    @Override
    public void certificationInfoBack(CertificationInfo info) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Calls upClearCommonData on the page at the last selected position, but only when
     * spellFragList has that many entries.
     */
    public void upOtherBuryingMethod() {
        if (spellFragList != null && spellFragList.size() > position) {
            ((SpellActionFragment) spellFragList.get(position)).upClearCommonData();
        }
    }

    public void upClearOtherBuryingMethod() {
        if (spellFragList != null && spellFragList.size() > position) {
            ((SpellActionFragment) spellFragList.get(position)).upClearCommonData();
        }
    }

    public void upScareAndSpecialBuryingMethod() {
        if (spellFragList != null && spellFragList.size() > position) {
        }
    }

    /**
     * Calls buryPoint on the page at the last selected position, under the same size check as the
     * methods above.
     */
    public void grabSpellOtherBuryingMethod() {
        if (spellFragList != null && spellFragList.size() > position) {
            ((SpellActionFragment) spellFragList.get(position)).buryPoint();
        }
    }


    public void mainBuryingMothed(int flag) {
        if (spellFragList != null && spellFragList.size() > flag) {
        }
    }

    @Override
    public void onToastsSuccess(List<OrderToastBean> orderToastBeans, String queryTime) {
        if (StringUtil.isEmpty(queryTime)) {

        } else {
            mTime = 1000 * Integer.valueOf(queryTime);
        }
        this.mOrderToastBeans = orderToastBeans;
        if (this.mOrderToastBeans != null && this.mOrderToastBeans.size() > 0) {
            mPosition = 0;
            mHandle.postDelayed(mRunnable, mTime);
        }
    }

    private int mPosition = 0;
    /**
     * Even steps fade the toast in and show entry mPosition/2, and odd steps fade it out. For
     * example, step 4 shows entry 2 and step 5 hides it. Once mPosition/2 passes the end of the
     * list, even steps fade in but keep the last text. Step 100 does not post again; it requests
     * fresh toasts instead, and onToastsSuccess restarts the loop at step 0.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPosition % 2 == 0) {
                AnimatorUtil.Alpha021(vToastContent, 500);
                if (vToastContent.getVisibility() == View.GONE) {
                    vToastContent.setVisibility(View.VISIBLE);
                }
                if (mPosition / 2 < mOrderToastBeans.size()) {
                    OrderToastBean bean = mOrderToastBeans.get(mPosition / 2);
                    vToastTitle.setText(bean.getText());
                }
            } else {
                AnimatorUtil.Alpha120(vToastContent, 500);
            }
            if (mPosition == 100) {
                presenter.getToastsData();
            } else {
                //每隔mTime毫秒切换一次
                mPosition++;
                mHandle.postDelayed(mRunnable, mTime);
            }
        }
    };

    @Override
    public void onNewStateSuccess(String isNew, String giftName) {
        if (!GlobalUtils.isAuditPass()) {
            return;
        }
        if ("0".equals(isNew)) {
            // 是新用户
            vGuideStartContent.setVisibility(View.VISIBLE);
            PageEventUtils.viewExposure(35001, 1001, null);
            // 是新用户弹新用户指引
            if (!PreferencesUtils.getBoolean(mContext, "hasShowGuide")) {
                GuideUtils.getInstance((MainActivity) mContext).showGuideStartDialog();
                PreferencesUtils.putBoolean(mContext, "hasShowGuide", true);
            }
        }
    }

    @Override
    public void showDialog() {
        showLoadingDialog(getActivity());
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        setEmptyPage();
    }

    @Override
    public void error(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    /**
     * Shows the retry page when the page list exists but is empty and the host activity is not
     * finishing; its button requests the categories again. In every other case the retry page is
     * hidden.
     */
    private void setEmptyPage() {
        if (spellFragList != null && spellFragList.size() == 0) {
            if (mContext != null && !mContext.isFinishing()) {
                LoadingPage.setVisibility(View.VISIBLE);
                loadingBtn.setOnClickListener(v -> presenter.getSpellSortData());
                return;
            }
        }
        LoadingPage.setVisibility(View.GONE);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeMessages(1);
        if (mHandle != null) {
            mHandle.removeCallbacks(mRunnable);
        }
        if (mRunnable != null) {
            mRunnable = null;
        }
    }

    /**
     * Sends the hint currently shown, which may be the default text, as the search key. The flag
     * records whether the search button itself was tapped.
     */
    private void jumpToSearch(boolean fromHotSearchKey) {
        String searchValue = tvSearchTitle.getText().toString().trim();
        Intent intent = new Intent(mContext, Search2Activity.class);
        intent.putExtra("eventType", 23001);
        intent.putExtra("originType", 0);
        intent.putExtra("hotSearchKey", searchValue);
        intent.putExtra("isSearchHotKey", fromHotSearchKey);
        startActivity(intent);
        UMengClickEvent.onClickEvent("home_page_search");
        UMengClickEvent.onClickEvent("tab_search");
    }

    @Override
    public void onClick(View v) {
        // The search button passes true to jumpToSearch, while the arrow and the search head pass
        // false. The message entry starts its activity with CLEAR_TOP.
        switch (v.getId()) {
            case R.id.tv_search:
                jumpToSearch(true);
                break;
            case R.id.ll_arrow:
            case R.id.ll_search_head:
                jumpToSearch(false);
                break;
            case R.id.spell_all_tab_sort_tv:
                startActivity(new Intent(mContext, SpellSortActivity.class));
                break;
            case R.id.vRegBuyContent:
                startActivity(new Intent(SpellSortFragment.this.getActivity(), RegularPurchaseActivity.class));
                PageEventUtils.clickJumpPageEvent(v, 26004, 1001, null);
                break;

            case R.id.vMsgContent:
                startActivity(new Intent(getActivity(), MessageKindsActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                buryClickMeg();
                break;
            case R.id.iv_scan:
                jumpToScanBuy();
                PageEventUtils.viewExposure(39001, 1001, null);
                break;
        }
    }

    /**
     * With the camera permission already granted, the scanner opens directly. Otherwise an
     * explanation popup appears first. Agreeing requests the permission through RxPermissions, and
     * a grant opens the scanner while a denial shows a toast. Disagreeing does nothing.
     */
    private void jumpToScanBuy() {
        if (!PermissionUtils.havePermission(Manifest.permission.CAMERA)) {
            //无权限
            HideMsgInfoPop pop=new HideMsgInfoPop(getContext());
            pop.setTitle("授权说明");
            pop.setContent("在您开启相机/摄像头权限后，您启用的拍照功能使得我们因此授权访问您的相机/摄像头，以便您通过相机/摄像头扫描识别商品信息、快速选购商品。确认继续？");
            pop.setDisagreeStyle("取消",0);
            pop.setAgreeStyle("继续",0);
            pop.show(iv_scan);
            pop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    startActivity(new Intent(getContext(), ScanBuyActivity.class));
                                } else {
                                    //有些权限被拒绝
                                    ToastUtils4.showToast("请打开对应权限");
                                }
                            });
                }

                @Override
                public void onDisagree() {
                }
            });
        }else {
            startActivity(new Intent(getContext(), ScanBuyActivity.class));
        }

    }

    @BindView(R.id.vGuideStartContent)
    LinearLayout vGuideStartContent;

    //消息点击埋点
    private void buryClickMeg() {
        PageEventUtils.clickJumpPageEvent(null, 29001, 31003, null);
    }


    @Override
    public void onPageSelected(int position) {
        UMengClickEvent.onClickEvent("home_page_tab_" + (position + 1));
    }

    /**
     * 获取底部的View并切换选中，更改图标，未选中过的切换图标
     *
     * @param isHome 为true时恢复首页按钮选中状态，否则将首页按钮设为普通状态
     */
    protected void setBottomIconState(boolean isHome) {
        // Nothing happens when AppManager's main activity is not a MainActivity.
        Activity activity = AppManager.getAppManager().getMainActivity();
        if (activity instanceof MainActivity) {
            TabFragmentManager manager = ((MainActivity) activity).getTabFragmentManager();
            if (isHome) {
                manager.setHomeButtonRecoveryByTag();
            } else {
                manager.setHomeButtonNormal(true, false);
            }
        }
    }

    /**
     * The header is restyled only when the hot tab, page 0, is the current page.
     */
    public void setCurrentBannerColor(String currentBannerColor) {
        this.mCurrentBannerColor = currentBannerColor;
        if (getPosition() == 0) {
            setTopHeaderBg(3);
        }
    }

    /**
     * White header background with the dark tab style; setTopHeaderBg uses it for type 1, the
     * category tabs.
     */
    private void setSearchTabBg() {
        setTablayoutSelectColor(false);
        searchTabCl.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        changeSearchContent(true);
    }

    /**
     * Page-colored header background with the dark tab style; setTopHeaderBg uses it for types 2
     * and 3.
     */
    private void setSearchTabBg2() {
        setTablayoutSelectColor(false);
        searchTabCl.setBackgroundColor(getContext().getResources().getColor(R.color.color_page_bg));
        changeSearchContent(true);
    }

    /**
     * 1为白色背景，2和3为页面背景色
     */
    protected void setTopHeaderBg(int type) {
        if (type == 1) {
            setSearchTabBg();
        } else if (type == 2 || type == 3) {
            setSearchTabBg2();
        }
    }

    /**
     * Falls back to the default hint when the key is empty. The key is stored before the view is
     * updated, so findId can apply it later if tvSearchTitle is not bound yet.
     */
    public void changeSearchKey(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            searchKey = "AI辅助搜索商品";
        }
        this.pendingSearchKey = searchKey;
        if (tvSearchTitle != null) {
            tvSearchTitle.setText(searchKey);
        }
    }
}
