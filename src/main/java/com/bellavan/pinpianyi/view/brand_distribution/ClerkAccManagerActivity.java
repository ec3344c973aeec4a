/*
 * Shows the list of staff accounts bound to the current user and lets them be unbound, edited or
 * added. findId creates the presenter, sets up the list adapter and pull-to-refresh, then calls
 * refreshData, which reads the stored user id and asks the presenter for the list. The presenter
 * answers through listEmployeeBack, which fills the adapter. A finished unbind (unbindBack) and
 * any value posted on the "update_clerk_acc" bus key both reload the whole list. The add and edit
 * buttons open AddEditClerkAccActivity, with null for a new account and the row's bean for an
 * edit.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ClerkAccManagerBean;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.ClerkAccManagerPresenter;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.ClerkAccManagerView;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 员工账号管理
 */
public class ClerkAccManagerActivity extends BaseActivity implements ClerkAccManagerView {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_manager_clerk_acc_add)
    TextView tv_manager_clerk_acc_add;

    /**
     * Needs no extras, because the screen loads everything from the user id kept in preferences.
     */
    public static void startAc(Context context) {
        Intent intent = new Intent(context, ClerkAccManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Raw-typed so listEmployeeBack can hand its bean list straight to setList; it is assigned
     * once in findId.
     */
    BaseQuickAdapter mAdapter;
    ClerkAccManagerPresenter mClerkAccManagerPresenter;
    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_clerk_acc_manager);
        // Until this bind runs, refresh, rv_list and the add button are null, so it must come
        // before any use of those fields.
        ButterKnife.bind(this);
        setShownTitle("员工账号");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);

        // Reports a page exposure with fixed event ids and no extra fields.
        PageEventUtils.viewExposure(39031, 39012, null);
    }

    @Override
    protected void processData() {

    }

    @Override
    protected void findId() {
        mClerkAccManagerPresenter = new ClerkAccManagerPresenter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows name, phone and bind time after fixed Chinese prefixes; a null field
        // appears as the text "null" because of string concatenation.
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<ClerkAccManagerBean, BaseViewHolder>(R.layout.layout_clerk_acc_item) {
            @Override
            protected void convert(BaseViewHolder helper, ClerkAccManagerBean item) {
                helper.setText(R.id.tv_name, "员工姓名:" + item.name);
                helper.setText(R.id.tv_phone, "手机:" + item.phone);
                helper.setText(R.id.tv_bind_time, "绑定时间:" + item.bindTime);

                TextView tv_unbind = helper.getView(R.id.tv_unbind);
                TextView tv_edit = helper.getView(R.id.tv_edit);

                // Unbinding calls the presenter at once with no confirmation; the list is reloaded
                // only when the presenter reports back through unbindBack.
                tv_unbind.setOnClickListener(view -> {
                    mClerkAccManagerPresenter.unbind(item.id);

                    PageEventUtils.clickEvent(null, 39033, 39031, null);
                });

                tv_edit.setOnClickListener(view -> {
                    // Passes the whole row bean so the edit screen receives the current values.
                    AddEditClerkAccActivity.startAc(getContext(), item);

                    PageEventUtils.clickJumpPageEvent(null, 39032, 39031, null);
                });
            }
        });

        initRefresh();
        refreshData();

        // Observing with this activity as owner ties the subscription to its lifecycle, so it
        // needs no manual removal.
        LiveDataBus.get().with("update_clerk_acc").observe(this, o -> refreshData());
    }

    @Override
    public void unbindBack() {
        refreshData();
    }

    private void initRefresh() {
        refresh.setRefreshHeader(new PinPianYiViewWhite(this));
        refresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Every reload fetches the full list for the stored user id; the screen has no paging.
     */
    void refreshData() {
        String userUid = PreferencesUtils.getString(this, "userUid");
        mClerkAccManagerPresenter.listEmployee(userUid);
    }

    @Override
    public void listEmployeeBack(List<ClerkAccManagerBean> beans) {
        // Both finish calls run whatever the result, so the refresh header stops even when the
        // list comes back empty.
        refresh.finishRefresh();
        refresh.finishLoadMore();

        // setList replaces rather than appends, so each reload shows only the latest list.
        mAdapter.setList(beans);

        // On null or empty input an empty view with an icon and a no-bound-accounts message is
        // attached; the adapter displays it only while it has no rows.
        if (beans == null || beans.size() == 0) {
            showEmptyView();
        }
    }

    void showEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.empty_view4, rv_list, false);
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        TextView tv_name = view.findViewById(R.id.tv_name);
        iv_empty.setImageResource(R.drawable.ic_empty_3);
        tv_name.setText("暂未绑定员工账号");
        mAdapter.setEmptyView(view);
    }

    @Override
    protected void addOnListener() {
        // Opens the add/edit screen with a null bean, unlike the row bean passed when editing.
        tv_manager_clerk_acc_add.setOnClickListener(view -> {
            AddEditClerkAccActivity.startAc(this, null);

            PageEventUtils.clickJumpPageEvent(null, 39034, 39031, null);
        });
    }
}
