/*
 * Hosts the app's three-tab home screen and exits the app on a double back press. The BaseActivity
 * hooks split the setup: loadActivityLayout sets the layout and default title bar, and findId
 * looks up the tab host, inflater and `spellCar` extra. processData fills parallel arrays that
 * initTabLayout reads by tab index, so it depends on findId having run first. Switching tabs
 * restyles the shared title bar. On the "me" tab the right title image appears, and onClick opens
 * SettingActivity from it.
 */
package com.bellavan.pinpianyi.view.home;

import android.content.Intent;
import androidx.fragment.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.common.ActivityPageManager;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.person.SettingActivity;
import com.umeng.analytics.MobclickAgent;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * fragmentArray, mImageViewArray, mTitleArray and mTextviewArray are read at the same index
     * for one tab. initTabLayout loops over fragmentArray.length, so the other arrays must be at
     * least that long.
     */
    private Class fragmentArray[];
    //tab图标
    private int[] mImageViewArray;
    //tab标签
    private String[] mTextviewArray;
    /**
     * String resource ids used as the visible label under each tab icon. mTextviewArray instead
     * holds the tab tags that onTabChanged compares against.
     */
    private int[] mTitleArray;
    private LayoutInflater layoutInflater;
    FragmentTabHost fragmentTabHost;
    @BindView(R.id.ll_home_tab_host)
    LinearLayout llHomeTabHost;
    @BindView(R.id.activity_home)
    RelativeLayout activityHome;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always fall outside the 2000 ms window.
     */
    private long exitTime = 0;

    /**
     * Any non-null value, even an empty string, makes initTabLayout open the second tab.
     */
    private String spellCar = null;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_home);

        setShownTitle(R.string.home_title);

        setBackIconVisibility(false);

        setTitleBackground(R.color.color_main);
        setTitleTextColor(R.color.white);

        ButterKnife.bind(this);

    }

    @Override
    protected void findId() {

        fragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        layoutInflater = LayoutInflater.from(this);
        // Null when the launching intent carries no "spellCar" extra, which keeps the first tab
        // selected.
        spellCar = getIntent().getStringExtra("spellCar");
    }

    @Override
    protected void addOnListener() {

        // The right title image only becomes visible on the "me" tab, where it leads to settings.
        iv_right.setOnClickListener(this);

    }

    @Override
    protected void processData() {

        //Fragment切换
        fragmentArray = new Class[]{SpellSortFragment.class, PurchaseCarV3Fragment.class, MeFragment.class};
        //存放图片
        mImageViewArray = new int[]{R.drawable.selector_tab_spell_icon, R.drawable.selector_tab_car_icon, R.drawable.selector_tab_me_icon};
        mTitleArray = new int[]{R.string.home_spell_action, R.string.home_purchase_car, R.string.home_me};
        // These tags must match the literals in onTabChanged exactly. A tag with no match leaves
        // the title bar in its previous style.
        mTextviewArray = new String[]{"spellSort", "purchaseCar", "me"};
        initTabLayout();

    }

    private void initTabLayout() {
        // setup has to come before any addTab call. R.id.contentPanel is the container the
        // selected tab's fragment is placed in.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.contentPanel);
        for (int i = 0; i < fragmentArray.length; i++) {
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(mTextviewArray[i]).
                    setIndicator(getTabItemView(i));
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
            //去掉TabHost上下的分割线 ，不设置为 null 也可以 就是有条分割线
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
        }

        // Registered before setCurrentTab(1), so opening the second tab below also applies its
        // title style. The first tab's branch repeats the loadActivityLayout defaults, so the
        // initial screen matches it.
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equals("spellSort")) {//拼吧
                    setShownTitle(R.string.home_title);
                    setBackIconVisibility(false);
                    setTitleBackground(R.color.color_main);
                    setTitleTextColor(R.color.white);
                    setBottomLineVisible(true);
                    setRightImageVisibility(false);

                } else if (tabId.equals("purchaseCar")) {//进货车
                    setShownTitle(R.string.purchase_order_title);
                    setBackIconVisibility(false);
                    setTitleBackground(R.color.color_main);
                    setTitleTextColor(R.color.white);
                    setBottomLineVisible(true);
                    setRightImageVisibility(false);

                } else if (tabId.equals("me")) {//个人
                    setShownTitle(R.string.person_title);
                    setBackIconVisibility(false);
                    setTitleBackground(R.color.color_main);
                    setTitleTextColor(R.color.white);
                    setBottomLineVisible(false);
                    setRightImageVisibility(true);
                    setRightImage(R.drawable.ic_setting);

                }
            }
        });

        // Index 1 is the PurchaseCarV3Fragment tab in fragmentArray.
        if(spellCar != null){
            fragmentTabHost.setCurrentTab(1);
        }

    }

    private View getTabItemView(int i) {
        // Inflated without a parent; the tab widget attaches the view when it is used as the
        // indicator.
        View view = layoutInflater.inflate(R.layout.tab_home_item, null);
        ImageView imageView = view.findViewById(R.id.tab_home_icon);
        imageView.setImageResource(mImageViewArray[i]);
        TextView textView = view.findViewById(R.id.tab_home_title);
        textView.setText(mTitleArray[i]);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not checked, because iv_right is the only view registered with this
        // listener here.
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }


    /**
     * 捕捉返回事件按钮
     * <p>
     * 连按两次返回键退出应用。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 这里重写了返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            // Example: a first press at time t shows the toast and sets exitTime to t. A second
            // press at t+1500 exits. A press at t+2500 instead shows the toast again and restarts
            // the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出拼便宜", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // 关闭所有的Activity
                ActivityPageManager.getInstance().popAllActivity();

                // 友盟统计结束
                MobclickAgent.onKillProcess(this);
                // Runs only after every tracked activity is closed and the analytics session is
                // ended, then stops the process.
                System.exit(0);
            }

            // Consuming the back key keeps the default behaviour from closing the activity on the
            // first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses any loading dialog still showing so it does not outlive the activity's window.
        hideLoadingDialog();
    }
}
