/*
 * Shows the user's red packets in tabs, with one RedPacketFragment per tab. The "resourceType"
 * extra picks the tabs: three (unused, used, expired) for "0", and two counted tabs (usable,
 * unusable) for "1" or "2". processData() reads the intent extras and then calls initTab(), which
 * builds the fragments, the adapter and the page listener. When the screen closes, through
 * finish() or the back key, back() puts a red packet into the result intent. It takes the
 * recommended packet first and, for type "2", the first tab's choice after that.
 */
package com.bellavan.pinpianyi.view.person.redpacket;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.viewpager.FragPagerAdapter;
import com.bellavan.baseutillib.widget.tablayout.XTabLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.presenter.person.IRedPacketView;
import com.bellavan.pinpianyi.presenter.person.RedPacketPresenter;

import java.util.ArrayList;
import java.util.List;

/*
 * 红包管理
 */
public class MyRedPacketActivity extends BaseActivity implements IRedPacketView, View.OnClickListener {
    @BindView(R.id.m_tab_item)
    XTabLayout mTabItem;
    @BindView(R.id.m_viewPager)
    ViewPager mViewPager;
    private List<String> titles;
    private List<Fragment> tabFragList;
    /**
     * 从那个模块跳转：0、1、2
     */
    private String resourceType = "0";
    private RedPacketPresenter packetPresenter;
    /**
     * This flag decides whether the recommend icon starts visible. It is also handed to every
     * fragment.
     */
    private boolean isNotSelectRed;
    private String redPacketId;
    private String resourceId;
    /**
     * These counts appear only in the type "1"/"2" tab titles. Each is 0 when its extra is
     * missing.
     */
    private int canUseNum;
    private int noCanUseNum;
    private boolean innerCar;
    @BindView(R.id.iv_use_recommend)
    ImageView ivUseRecommend;
    /**
     * setRecommendRedPacket() fills this and isUseRecommendShow(true) clears it. When set, it wins
     * over any fragment selection in back().
     */
    private RedPacket recommendRedPacket;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setStatusBarTextColor(true);
        setContentView(R.layout.activity_my_red_packet);
        setShownTitle("我的红包");
        setTitleTextColor(R.color.black_text);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        // This must follow setContentView(), otherwise the bound views would not exist yet.
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {
        ivUseRecommend.setOnClickListener(this);
        rl_back_icon.setOnClickListener(this);
    }

    @Override
    protected void processData() {
        tabFragList = new ArrayList<>();
        packetPresenter = new RedPacketPresenter(this, this);
        resourceType = getIntent().getStringExtra("resourceType");
        resourceId = getIntent().getStringExtra("resourceId");
        isNotSelectRed = getIntent().getBooleanExtra("isNotSelectRed", false);
        redPacketId = getIntent().getStringExtra("redPacketId");
        canUseNum = getIntent().getIntExtra("canUseNum", 0);
        noCanUseNum = getIntent().getIntExtra("noCanUseNum", 0);
        innerCar = getIntent().getBooleanExtra("innerCar", false);
        // initTab() adds to tabFragList, so the list has to be created above first. It also relies
        // on the extras already being read.
        initTab();
    }

    /**
     * 初始化tab
     */
    public void initTab() {
        titles = new ArrayList<String>();
        // A switch on a null String throws NullPointerException, so a missing extra falls back to
        // the three-tab history layout.
        if (resourceType == null) {
            resourceType = "0";
        }
        switch (resourceType) {
            case "0":
                //未使用
                titles.add("未使用");
                // Each tab passes a distinct index to newInstance: 0 to 2 for the history tabs, 3
                // and 4 for the usable and unusable tabs.
                RedPacketFragment redPacketFragment0 = RedPacketFragment.newInstance(0, resourceType, redPacketId, resourceId, isNotSelectRed, innerCar);
                tabFragList.add(redPacketFragment0);

                //已使用
                titles.add("已使用");
                RedPacketFragment redPacketFragment1 = RedPacketFragment.newInstance(1, resourceType, redPacketId, resourceId, isNotSelectRed, innerCar);
                tabFragList.add(redPacketFragment1);
                //已过期
                titles.add("已过期");
                RedPacketFragment redPacketFragment2 = RedPacketFragment.newInstance(2, resourceType, redPacketId, resourceId, isNotSelectRed, innerCar);
                tabFragList.add(redPacketFragment2);
                break;
            case "2":
            case "1":
                //可用红包
                titles.add("可用红包（" + canUseNum + "）");
                RedPacketFragment redPacketFragment3 = RedPacketFragment.newInstance(3, resourceType, redPacketId, resourceId, isNotSelectRed, innerCar);
                tabFragList.add(redPacketFragment3);
                //不可用红包
                titles.add("不可用红包（" + noCanUseNum + "）");
                RedPacketFragment redPacketFragment4 = RedPacketFragment.newInstance(4, resourceType, redPacketId, resourceId, isNotSelectRed, innerCar);
                tabFragList.add(redPacketFragment4);
                break;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragPagerAdapter adapter = new FragPagerAdapter(fragmentManager, tabFragList, titles);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count (3 for type "0", 2 otherwise), so no page is torn down
        // when it is swiped out of view.
        mViewPager.setOffscreenPageLimit(tabFragList.size());
        mTabItem.setupWithViewPager(mViewPager);

        // The listener is added only after this call, so the initial page does not trigger
        // onPageSelected.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For type "0" only the first fragment is notified, starting when tab 0 is shown
                // and ending otherwise. For type "1" only the second fragment is notified. Type
                // "2" sends no notification. Both branches fetch an index that the matching switch
                // case created.
                if ("0".equals(resourceType)) {
                    RedPacketFragment redPacketFragment0 = (RedPacketFragment) tabFragList.get(0);
                    if (position == 0) {
                        redPacketFragment0.tabStartBurying();
                    } else {
                        redPacketFragment0.tabEndBurying();
                    }
                } else if ("1".equals(resourceType)) {
                    RedPacketFragment redPacketFragment1 = (RedPacketFragment) tabFragList.get(1);
                    if (position == 1) {
                        redPacketFragment1.tabStartBurying();
                    } else {
                        redPacketFragment1.tabEndBurying();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivUseRecommend.setVisibility(isNotSelectRed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRedPacketDataSuccess() {

    }

    @Override
    public void adapterNotifyView() {

    }


    @Override
    public void isShowEmptyView(boolean isEmpty) {

    }

    @Override
    public void setTopSelectRed(String money) {

    }

    /**
     * Showing the icon drops any stored recommendation. back() then falls back to the first
     * fragment's choice.
     */
    public void isUseRecommendShow(boolean isShow) {
        ivUseRecommend.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            recommendRedPacket = null;
        }
    }

    @Override
    public void redpacketExchange(List<RedPacket> redPacketList) {

    }

    @Override
    public void setRedExchangeSuccess(String resultMsg) {

    }

    /**
     * This calls super.finish() directly, skipping the overridden finish(). That keeps back() from
     * replacing the result intent passed in here.
     */
    public void setResultInfo(Intent data) {
        this.setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }

    /**
     * Chooses the red packet returned to the caller. The recommended packet comes first. Next,
     * only for type "2" with at least two tabs, comes the first fragment's selection. Otherwise
     * the result is null. Example: type "2", no recommendation, and the first tab has packet P
     * selected, so "redPacket" carries P.
     */
    private void back() {
        if ("0".equals(resourceType)) {
            // For type "0" the closing transition animation is turned off.
            overridePendingTransition(0, 0);
        }
        Intent data = new Intent();
        RedPacket resultRedPacket = null;
        if (recommendRedPacket != null) {
            resultRedPacket = recommendRedPacket;
        } else if ("2".equals(resourceType) && tabFragList.size() > 1) {
            RedPacketFragment redPacketFragment0 = (RedPacketFragment) tabFragList.get(0);
            if (redPacketFragment0.getRedPcket() != null) {
                resultRedPacket = redPacketFragment0.getRedPcket();
            }
        }
        // The extra is written even when no packet was chosen, so the result always holds the
        // "redPacket" key.
        data.putExtra("redPacket", resultRedPacket);
        setResult(RESULT_OK, data);
    }

    @Override
    public void finish() {
        back();
        super.finish();
    }

    @Override
    public void setRecommendRedPacket(RedPacket redPacket) {
        this.recommendRedPacket = redPacket;
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_use_recommend) {
            // Only the type "2" layout acts on this tap. The first fragment saves the
            // recommendation, the pager jumps back to that tab, and the icon is hidden.
            if ("2".equals(resourceType) && tabFragList.size() > 1) {
                RedPacketFragment redPacketFragment0 = (RedPacketFragment) tabFragList.get(0);
                redPacketFragment0.useRecommendSave();
                mViewPager.setCurrentItem(0);
                ivUseRecommend.setVisibility(View.GONE);
            }
        } else if (id == R.id.rl_back_icon) {
            // finish() below runs back(), which calls setResult() again. So back()'s choice is
            // what the caller finally receives.
            Intent data = new Intent();
            if (recommendRedPacket != null) {
                data.putExtra("redPacket", recommendRedPacket);
            }
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
