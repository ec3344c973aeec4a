/*
 * Shows a list screen of new-product applications, filled with fourteen locally built sample rows
 * inside a pull-to-refresh layout. Both the refresh and load-more gestures only show their
 * indicator for two seconds and then end it; the shown code never changes the list data after it
 * is first set.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.os.Handler;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.NewProListAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.promotion.NewPromoteList;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品推广-申请列表
 */
public class NewPromoteListActivity extends BaseActivity {
    @BindView(R.id.lv_new_promote_list)
    ListView lvNewPromoteList;
    @BindView(R.id.refresh_new_promote_list)
    TwinklingRefreshLayout refreshNewPromoteList;
    private NewProListAdapter adapter;

    @Override
    protected void findId() {

    }


    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_new_promote_list);
        setTitleBackground(R.color.white);
        setRightTextVisibility(false);
        setShownTitle(R.string.new_promote_title);
        setTitleTextColor(R.color.black_text);
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {

    }


    @Override
    protected void processData() {
        List<NewPromoteList>list=new ArrayList<>();
        // i runs from 1 to 14, so the list holds fourteen rows, each title built from a fixed text
        // with the row number inserted.
        for (int i=1;i<15;i++){
            NewPromoteList newPromoteList=new NewPromoteList();
            newPromoteList.title="哇哈哈小贝贝饮料"+i+"00ml";
            list.add(newPromoteList);
        }
        adapter=new NewProListAdapter(this,list);
        lvNewPromoteList.setAdapter(adapter);
        pullToRefresh();
    }

    /**
     * 刷新
     */
    private void pullToRefresh() {
        //设置下拉样式
        BellaVanView headerView = new BellaVanView(this);
        // The custom header replaces the default one. Over-scroll gets zero height and its refresh
        // display is turned off.
        refreshNewPromoteList.setHeaderView(headerView);
        refreshNewPromoteList.setHeaderHeight(50);
        refreshNewPromoteList.setBottomHeight(40);
        refreshNewPromoteList.setOverScrollHeight(0);
        refreshNewPromoteList.setOverScrollRefreshShow(false);
        //下拉监听
        refreshNewPromoteList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Handler() binds to the calling thread's looper, so finishRefreshing runs on that
                // thread 2000 ms later; nothing is reloaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more ends the same way after 2000 ms with finishLoadmore; no rows are
                // appended.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

}
