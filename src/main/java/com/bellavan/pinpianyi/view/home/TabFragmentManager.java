/*
 * Drives the four bottom tabs of MainActivity, each a RadioButton paired by index with one
 * fragment, title and icon. A checked-change on any button runs change, which updates the status
 * bar, analytics and badges through tabChangeListener. It then unchecks the previous button, hides
 * the old fragment and shows or adds the new one in the container, and finally records the tab in
 * switchTab. The home button also has a click listener, and a tag on it decides whether a repeat
 * tap posts a scroll-to-top event. mCurrentTab starts at -1, and no tab is selected until a caller
 * checks a button.
 */
package com.bellavan.pinpianyi.view.home;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bellavan.baseutillib.entity.EventEntry;
import com.bellavan.baseutillib.entity.PostScrollTopEvent;
import com.bellavan.baseutillib.tools.log.PPYLog;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingConfig;
import com.bellavan.pinpianyi.umeng.UMengClickEvent;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.alromex.burying.manager.PageManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页四大tab切换管理器
 */

public class TabFragmentManager implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * These values are the indices into mTabButtons, mTabFragments and routerNames, and the
     * Integer tag stored on each button.
     */
    public static final int TAB_HOME                 = 0;
    public static final int TAB_SPELL_SORT           = 1;
    public static final int TAB_MARKET_PURCHASE      = 2;
    public static final int TAB_USER                 = 3;

    //首页tab, 回传的routerName
    public static final String MAIN_HOME_PAGE_TAB_NAME      = "main_home_page_tab";
    public static final String MAIN_SPELL_SORT_TAB_NAME     = "main_spell_sort_tab_name";
    public static final String MAIN_MARKET_PURCHASE_TAB_NAME      = "main_market_purchase_tab_name";
    public static final String MAIN_USER_TAB_NAME           = "main_user_tab";
    /**
     * Values stored under R.id.tab_home_key on the home button. With SCROLL_TOP_FLAG, a home tap
     * while on home posts a scroll-to-top event; with SCROLL_NORMAL_FLAG, the tap does nothing
     * more.
     */
    public static final String SCROLL_TOP_FLAG              = "scroll_top_flag";
    public static final String SCROLL_NORMAL_FLAG           = "scroll_normal_flag";
    /**
     * Set when the user switches to home with its page at position 0. The same tap then reaches
     * onClick after onCheckedChanged, because CompoundButton toggles before calling click
     * listeners, so this flag makes onClick skip that tap once.
     */
    private boolean mCanNotClickTab = false;
    //fragment切换容器
    private int mTabFragmentContentId;

    /**
     * Kept in this order: 0 home (SpellSortFragment), 1 NewSpellSort2Fragment, 2
     * PurchaseCarV3Fragment, 3 MeFragment. Casts elsewhere depend on it.
     */
    public final Fragment[] mTabFragments;
    /**
     * Written only by switchTab(int); it follows mCurrentTab except when that call redirects the
     * button.
     */
    int currentIndex;//当前展示的Fragment

    public RadioButton[] mTabButtons;
    private int[] mImageViewArray;
    private int[] mTitleArray;
    private String[] routerNames;
    /**
     * -1 means no tab has been shown yet. change then skips unchecking and hiding, and
     * showFragment gets -1 as the old position.
     */
    private int mCurrentTab = -1;
    public static final String TAG = "TabFragmentManager";
    private MainActivity mMainActivity;
    /**
     * Loaded from preferences key "isFirstCategory". It becomes 1, and is saved once, the first
     * time tab 1 is opened.
     */
    private int isFirstCategory;
    /**
     * When true, switching to tab 0 checks the tab 1 button instead.
     */
    public boolean isShowMainPage;

    public TabFragmentManager(MainActivity activity, int containerViewId) {
        super();
        mMainActivity = activity;
        mTabFragmentContentId = containerViewId;
        mTabFragments = new Fragment[4];
        mTabButtons = new RadioButton[4];
        mTabButtons[0] = mMainActivity.findViewById(R.id.tab_home_tv);
        mTabButtons[1] = mMainActivity.findViewById(R.id.tab_spell_sort_tv);
        mTabButtons[2] = mMainActivity.findViewById(R.id.tab_market_purchase_tv);
        mTabButtons[3] = mMainActivity.findViewById(R.id.tab_user_tv);
        isFirstCategory = PreferencesUtils.getInt(mMainActivity, "isFirstCategory", 0);

        routerNames = new String[4];
        routerNames[0] = MAIN_HOME_PAGE_TAB_NAME;
        routerNames[1] = MAIN_SPELL_SORT_TAB_NAME;
        routerNames[2] = MAIN_MARKET_PURCHASE_TAB_NAME;
        routerNames[3] = MAIN_USER_TAB_NAME;

        for (int i = 0; i < 4; i++) {
            RadioButton radioButton = mTabButtons[i];
            radioButton.setChecked(false);
            //为四个底部按钮设置事件
            radioButton.setOnCheckedChangeListener(this);
            // change reads this tag back as an Integer to find the tab index.
            radioButton.setTag(i);
            if (i == 0) {
                //对首页设置点击事件
                radioButton.setOnClickListener(this);
                // The home button starts in the normal state, so its first tap does not scroll.
                mTabButtons[0].setTag(R.id.tab_home_key,
                        SCROLL_NORMAL_FLAG);
            }
        }

        mTabFragments[0] = new SpellSortFragment();
        mTabFragments[1] = NewSpellSort2Fragment.getInstance(0, null);
        mTabFragments[2] = PurchaseCarV3Fragment.getInstance(0);
        mTabFragments[3] = MeFragment.newInstance();

        mImageViewArray = new int[]{R.drawable.selector_tab_main_icon,
                R.drawable.selector_tab_spell_icon,
                R.drawable.selector_tab_car_icon,
                R.drawable.selector_tab_me_icon};
        mTitleArray = new int[]{R.string.home_main, R.string.home_category_action,
                R.string.home_purchase_car,
                R.string.home_me};
        // Expects mTitleArray and mImageViewArray to be as long as mTabButtons (4), with matching
        // order.
        initTabButtonsDate();
    }


    /**
     * Casts fail if slot 0 or 1 holds a different fragment type.
     */
    public void changeSpellSortPage() {
        ((SpellSortFragment)mTabFragments[0]).changeOrigin();
        ((NewSpellSort2Fragment)mTabFragments[1]).changePageInfo();
    }
    /**
     * 初始化底部按钮的图片，和文字
     */
    private void initTabButtonsDate() {


        for (int i = 0; i < mTabButtons.length; i++) {
            mTabButtons[i].setText(mTitleArray[i]);
            mTabButtons[i].setCompoundDrawablesWithIntrinsicBounds(0, mImageViewArray[i], 0, 0);
        }
    }
    /**
     * When isNormal is false, the home icon becomes ic_main_jump. The tag changes only if
     * isChangeTag is set, so the icon can be reset without losing the scroll state.
     */
    public void setHomeButtonNormal(boolean isNormal, boolean isChangeTag) {
        mTabButtons[0].setCompoundDrawablesWithIntrinsicBounds(0,
                isNormal ? mImageViewArray[0] : R.drawable.ic_main_jump, 0, 0);
        if (isChangeTag)
            mTabButtons[0].setTag(R.id.tab_home_key, isNormal ? SCROLL_NORMAL_FLAG
                    : SCROLL_TOP_FLAG);
    }

    /**
     * 复原首页button的状态
     */
    public void setHomeButtonRecoveryByTag() {
        // Redraws the home icon from the stored tag without changing the tag, for example
        // restoring ic_main_jump after leaving home with SCROLL_TOP_FLAG set.
        setHomeButtonNormal(SCROLL_NORMAL_FLAG.equals(mTabButtons[0].getTag(R.id.tab_home_key)),
                false);
    }

    @Override
    public void onClick(View v) {
        //点击首页按钮时
        if (v.getId() == R.id.tab_home_tv) {
            PPYLog.i(TAG, "onClick:tab_home_tv ");
            // Drops the tap that just switched to home, and any tap while the home page is not at
            // position 0. The flag is cleared either way.
            if (mCanNotClickTab || ((SpellSortFragment)mTabFragments[0]).getPosition() != 0) {
                mCanNotClickTab = false;
                return;
            }
            //没有在顶部时，点击首页按钮上后，显示首页顶部，且点击无效
            if (mCurrentTab == TAB_HOME && SCROLL_TOP_FLAG.equals(mTabButtons[0].getTag(R.id.tab_home_key))) {
                PPYLog.i(TAG, "onClick: tab_home_tv jump to top");
                setHomeButtonNormal(true, true);
                EventBus.getDefault().post(new EventEntry<Object>(
                        3100, new PostScrollTopEvent(true)));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        change(buttonView, isChecked);
    }

    public void change(CompoundButton buttonView, boolean isChecked) {
        // The tag was set as an Integer in the constructor; the cast fails for a button without
        // that tag.
        Integer tag = (Integer) buttonView.getTag();
        //选中的切换
        if (isChecked) {
            // Only the checked side acts. The uncheck of the old button below fires this listener
            // again with false, and that call does nothing.
            tabChangeListener(tag);
            mMainActivity.selectPosition = tag;
            if (mCurrentTab >= 0) {
                mTabButtons[mCurrentTab].setChecked(false);
                // Leaving home shows the normal icon but keeps the tag, so
                // setHomeButtonRecoveryByTag can restore the icon on return.
                if (mCurrentTab == TAB_HOME && tag != TAB_HOME) {
                    BuryingConfig.isVisiableT = false;
                    setHomeButtonNormal(true, false);
                } else if (mCurrentTab != TAB_HOME && tag == TAB_HOME &&
                        ((SpellSortFragment)mTabFragments[0]).getPosition() == 0) {
                    mCanNotClickTab = true;
                    setHomeButtonRecoveryByTag();
                }
            }

            //切换fragment
            showFragment(tag, mCurrentTab);

            // mCurrentTab is updated only after showFragment, because showFragment needs the old
            // index to hide the old fragment.
            switchTab(mCurrentTab = tag);

        }

    }

    public void changeHotPageSearchKey(String key) {
        Fragment mFragment = mTabFragments[0];
        if (mFragment != null)
            ((SpellSortFragment)mFragment).changeSearchKey(key);
    }
    public void changeSpellSort(String text){
        Fragment mFragment = mTabFragments[1];
        if (mFragment != null)
            ((NewSpellSort2Fragment)mFragment).changeSearchKey(text);
    }

    /**
     * Every branch makes the status bar transparent, sets dark status bar text on API 23 and
     * above, hides the title bar and logs a click event. Tabs 1 and 2 hide ll_examine once the
     * audit has passed and otherwise refresh it; tabs 0 and 3 always refresh it.
     */
    public void tabChangeListener(Integer tag) {
        switch (tag) {
            case TAB_HOME:
                mMainActivity.setOpenStatusBar(true, R.color.transparent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mMainActivity.setStatusBarTextColor(true);
                }
                mMainActivity.setTitleBarIsShow(false);
                UMengClickEvent.onClickEvent("tab_home_page");
                if (mTabFragments[0] instanceof SpellSortFragment) {//拉取home页面埋点
                    // Entering home pulls home tracking data, while tabs 2 and 3 call
                    // upClearMainBuryData instead.
                    grabMainBuryData();
                }

                mMainActivity.getExamineInfoViewOk(mMainActivity.mExamineInfoBean);
                break;
            case TAB_SPELL_SORT:
                mMainActivity.setOpenStatusBar(true, R.color.transparent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mMainActivity.setStatusBarTextColor(true);
                }
                mMainActivity.setTitleBarIsShow(false);
                if (isFirstCategory == 0) {
                    isFirstCategory = 1;
                    PreferencesUtils.putInt(mMainActivity, "isFirstCategory", 1);
                }
                UMengClickEvent.onClickEvent("tab_shelves");
                if (GlobalUtils.isAuditPass()){
                    mMainActivity.ll_examine.setVisibility(View.GONE);
                }else {
                    mMainActivity.getExamineInfoViewOk(mMainActivity.mExamineInfoBean);
                }

                break;
            case TAB_MARKET_PURCHASE:
                mMainActivity.setOpenStatusBar(true, R.color.transparent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mMainActivity.setStatusBarTextColor(true);
                }
                mMainActivity.setTitleBarIsShow(false);
                UMengClickEvent.onClickEvent("tab_cart");
                upClearMainBuryData();
                if (GlobalUtils.isAuditPass()){
                    mMainActivity.ll_examine.setVisibility(View.GONE);
                }else {
                    mMainActivity.getExamineInfoViewOk(mMainActivity.mExamineInfoBean);
                }

                break;
            case TAB_USER:
                mMainActivity.setOpenStatusBar(true, R.color.transparent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mMainActivity.setStatusBarTextColor(true);
                }
                mMainActivity.setTitleBarIsShow(false);
                UMengClickEvent.onClickEvent("tab_data");
                upClearMainBuryData();
                mMainActivity.getExamineInfoViewOk(mMainActivity.mExamineInfoBean);
                break;
            default:
                break;
        }
    }


    public void switchTab(int position) {
        currentIndex = position;
        // Opening tab 1 asks it to sync its left category data before the button state is updated.
        if (position == 1 && mTabFragments.length > 1) {
            NewSpellSort2Fragment spellSortFragment = (NewSpellSort2Fragment) mTabFragments[position];
            if (spellSortFragment != null) {
                spellSortFragment.syncLeftCatData();
            }
        }

        // Removing before adding moves the fragment to the end of PageManager's list, so the
        // current tab is always the last entry.
        if (PageManager.isContains(mTabFragments[position]))//先进行删除存在Activity,然后再add,要不顺序回乱
            PageManager.removeActivit(mTabFragments[position]);
        PageManager.addActivity(mTabFragments[position]);//设置Tab操作的Activity
        if (position < mTabButtons.length) {
            // The redirected index checks the tab 1 button. If that button was not already
            // checked, the listener runs change again for tab 1.
            if (isShowMainPage && position == TAB_HOME) {
                position = TAB_SPELL_SORT;
            }
            mTabButtons[position].setChecked(true);

            // The home goods badge is hidden on tab 1 for origin shops. Otherwise it is hidden
            // when its text is empty or "0", so "3" shows it and "0" hides it.
            if (position == TAB_SPELL_SORT && GlobalUtils.isOriginShop()) {
                mMainActivity.tabHomeGoodsNum.setVisibility(View.GONE);
            } else {
                String goodsPyCount = mMainActivity.tabHomeGoodsNum.getText().toString();
                if (TextUtils.isEmpty(goodsPyCount) || "0".equals(goodsPyCount)) {
                    mMainActivity.tabHomeGoodsNum.setVisibility(View.GONE);
                } else {
                    mMainActivity.tabHomeGoodsNum.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public void switchTab(String key, int position, int category) {
        // position and category are not read. An unknown key maps to the current tab, and
        // re-checking a checked button fires no listener.
        mTabButtons[getIndexByKey(key)].setChecked(true);
    }

    private int getIndexByKey(String key) {
        for (int i = 0; i < routerNames.length; i++) {
            if (routerNames[i].equals(key)) {
                return i;
            }
        }
        return mCurrentTab;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }


    private void showFragment(int position, int oldPosition) {
        // Skips the fragment transaction once the activity is destroyed.
        if (mMainActivity.isDestroy()) {
            return;
        }
        FragmentTransaction ft = mMainActivity.getSupportFragmentManager().beginTransaction();
        if(oldPosition>=0){
            Fragment oldFragment = mTabFragments[oldPosition];
            if (oldFragment != null) {
                ft.hide(oldFragment);
            }
        }

        Fragment newFragment = mTabFragments[position];
        // Flushes earlier transactions so isAdded below reflects any add that is still pending.
        mMainActivity.getSupportFragmentManager().executePendingTransactions();
        // Returning here leaves ft uncommitted, so the hide of the old fragment is dropped as
        // well.
        if (newFragment == null) {
            return;
        }
        if (newFragment.isAdded()) {
            ft.show(newFragment);
        } else {
            ft.add(mTabFragmentContentId, newFragment);
            // A fragment added for the first time is marked visible to the user; later visits only
            // show it.
            newFragment.setUserVisibleHint(true);
        }
        // Allowing state loss lets a tab switch commit even after the activity has saved its
        // state.
        ft.commitAllowingStateLoss();

    }


    /**
     * 埋点升级前提条件判断 -- 首页tab使用
     */
    public void upClearMainBuryData() {
        if (!(mTabFragments[0] instanceof SpellSortFragment)) {
            return;
        }
        SpellSortFragment mSpFragment = (SpellSortFragment) mTabFragments[0];
        //滑动后，不满足二手埋点升级的预设条件
        if (mSpFragment.getPosition() != 0) {
            mSpFragment.upClearOtherBuryingMethod();
            return;
        }
        // Without buryingUtils the clear is skipped, and so is upScareAndSpecialBuryingMethod.
        if (mMainActivity == null || mMainActivity.buryingUtils == null) {
            return;
        }
        //判断成功，清空公共参数 -- 埋点升级
        mMainActivity.buryingUtils.livePageClearCommonMapData();
        mSpFragment.upScareAndSpecialBuryingMethod();

    }


    /**
     * 埋点升级前提条件判断 -- 拉取数据
     */
    public void grabMainBuryData() {
        if (!(mTabFragments[0] instanceof SpellSortFragment)) {
            return;
        }
        SpellSortFragment mSpFragment = (SpellSortFragment) mTabFragments[0];
        //滑动后，不满足二手埋点升级的预设条件
        if (mSpFragment.getPosition() != 0) {
            mSpFragment.grabSpellOtherBuryingMethod();
            return;
        }
        //判断成功，拉取原有公共参数 --尝试拉取一次数据
        mSpFragment.mainBuryingMothed(0);
    }

}
