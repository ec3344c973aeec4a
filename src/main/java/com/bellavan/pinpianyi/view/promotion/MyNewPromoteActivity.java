/*
 * Hosts the five status tabs of the user's promotion applications. processData reads an optional
 * "pageStatus" extra, then handleAllFragNew builds one AllNewPromoteFragment per status. It hands
 * the fragments and titles to a pager adapter, links the tab strip to the pager and selects the
 * starting tab. The views come from the ButterKnife binding in loadActivityLayout.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.viewpager.FragPagerAdapter;
import com.bellavan.baseutillib.widget.tablayout.XTabLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyNewPromoteActivity extends BaseActivity {
    @BindView(R.id.viewPager_tab)
    XTabLayout viewPagerTab;
    @BindView(R.id.viewPager_my_new_promote)
    ViewPager viewPagerMyNewPromote;
    @BindView(R.id.activity_my_new_promote)
    LinearLayout activityMyNewPromote;
    /**
     * Tab titles. Their order must match the order in which fragments are added to the list, since
     * titles and fragments are paired by index.
     */
    private String[] titles = new String[]{"全部申请","已申请","申请成功","申请失败","已关闭"};
    private AllNewPromoteFragment allApply;
    private AllNewPromoteFragment alreadyApply;
    private AllNewPromoteFragment successApply;
    private AllNewPromoteFragment failApply;
    private AllNewPromoteFragment closeApply;
    private String pageStatus;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_my_new_promote);
        setShownTitle(R.string.new_promote_my_apply_title);
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view and fails if they are absent.
        ButterKnife.bind(this);

    }

    @Override
    protected void findId() {

    }

    @Override
    protected void processData() {
        pageStatus = getIntent().getStringExtra("pageStatus");
        handleAllFragNew();
    }

    private void handleAllFragNew() {
        List<Fragment> list = new ArrayList<>();
        // The status codes "", "10", "20", "30" and "40" feed each fragment's handlePageData; ""
        // selects the all-applications list.
        allApply = AllNewPromoteFragment.newInstance("");
        alreadyApply = AllNewPromoteFragment.newInstance("10");
        successApply = AllNewPromoteFragment.newInstance("20");
        failApply = AllNewPromoteFragment.newInstance("30");
        closeApply = AllNewPromoteFragment.newInstance("40");
        list.add(allApply);
        list.add(alreadyApply);
        list.add(successApply);
        list.add(failApply);
        list.add(closeApply);
        FragPagerAdapter pagerAdapter = new FragPagerAdapter(getSupportFragmentManager(), list, Arrays.asList(titles));
        viewPagerMyNewPromote.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab strip can take its tabs from the pager's pages.
        viewPagerTab.setupWithViewPager(viewPagerMyNewPromote);
        // Maps the extra to a tab index, for example "successApply" selects index 2. Null or any
        // other value leaves the pager on index 0. setCurrentItem comes after setAdapter because
        // the pager has no pages before that.
        if (pageStatus!=null){
            if (pageStatus.equals("alreadyApply")){
                viewPagerMyNewPromote.setCurrentItem(1);
            }else if (pageStatus.equals("successApply")){
                viewPagerMyNewPromote.setCurrentItem(2);
            }else if (pageStatus.equals("failApply")){
                viewPagerMyNewPromote.setCurrentItem(3);
            }
        }
    }



    @Override
    protected void addOnListener() {

    }

}
