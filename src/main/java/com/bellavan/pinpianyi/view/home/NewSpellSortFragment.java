/*
 * Shows goods categories as titles in a RecyclerView and the selected category's goods in a
 * ListView, with pull-to-refresh, load-more, a no-goods view and a full-page error view. Data
 * flows from getSpellSortData to setGoodsTypeSuccess, which asks for page 1 of goods; the reply
 * reaches updateGoodsAdapterList and refreshList. Each entry of presenter.getSortTitleList() acts
 * as a per-category cache holding its list, pageNo, scroll position and no-goods flag. prePostion
 * marks the selected title and refreshPosition the category a refresh started for. The presenter's
 * header and footer flags choose how a reply is applied.
 */
package com.bellavan.pinpianyi.view.home;

import android.content.Intent;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.recycleview.BaseQuickAdapter;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.NewDutchListAdapter;
import com.bellavan.pinpianyi.adapter.SpellSortTitleAdapter;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.eventbus.EventRefresh;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.home.HomePresenter;
import com.bellavan.pinpianyi.presenter.home.ISpellSortView;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.search.SearchActivity;
import com.bellavan.pinpianyi.widget.ExplosiveDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼好货
 **/

public class NewSpellSortFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, ISpellSortView {
    @BindView(R.id.tv_dutch_street)
    TextView tvDutchStreet;
    @BindView(R.id.ll_serch)
    LinearLayout llSerch;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.lv_dutch_info)
    ListView lvDutchInfo;
    @BindView(R.id.btn_empty_again_loading)
    Button btn_empty_again_loading;
    @BindView(R.id.ll_empty_loading_page)
    LinearLayout ll_empty_loading_page;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    @BindView(R.id.ll_no_goods)
    LinearLayout llNogoods;
    @BindView(R.id.ll_new_spell_top)
    LinearLayout llNewSpellTop;
    @BindView(R.id.ll_no_error)
    LinearLayout ll_no_error;
    @BindView(R.id.rl_empty_loading_page)
    RelativeLayout rl_empty_loading_page;
    /**
     * prePostion is the index of the selected title and starts at 0. refreshPosition is copied
     * from it when a refresh or load-more starts, so a late reply can be matched to the category
     * that asked for it.
     */
    private HomePresenter presenter;
    private int prePostion = 0;
    private int refreshPosition;

    private NewDutchListAdapter goodsAdapter;
    private ArrayList<NewGoodsList> showList;
    /**
     * Stays "" until a title other than the current one is tapped, because changeTitleSelState
     * sets it only when the position changes.
     */
    private String currentGoodsType = "";
    private SpellSortTitleAdapter madapter;

    private boolean isfirstCountTimer = true;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_new_spell_sort;
    }

    @Override
    public void findId() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void addOnListener() {
        llNogoods.setOnClickListener(this);
    }

    @Override
    public void processData() {
        // Can run before presenter is assigned, because the listeners read presenter only when a
        // refresh gesture fires.
        initRefresh();
        presenter = new HomePresenter(getActivity(), this);
        presenter.getSpellSortData();


        // Must come after the presenter is created, since the title adapter is built over
        // presenter.getSortTitleList().
        initTitleRecyclerView();
        initGoodsRecyclerView();
        visibleTopItem();
    }

    private void visibleTopItem() {
        // Below API 21 the top bar is hidden; from 21 up, the content is padded by the status bar
        // height instead.
        if (android.os.Build.VERSION.SDK_INT < 21) {//小于5.0
            llNewSpellTop.setVisibility(View.GONE);
        } else {
            ll_no_error.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        final BellaVanView headerView = new BellaVanView(getActivity());
        tkRefresh.setHeaderView(headerView);
        tkRefresh.setHeaderHeight(50f);
        tkRefresh.setBottomHeight(40f);
        tkRefresh.setEnableRefresh(true);
        tkRefresh.setEnableOverScroll(false);
        tkRefresh.setEnableLoadmore(true);
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.setHeaderRefresh(true);
                refreshPosition = prePostion;
                // Pull-to-refresh always reloads page 1 of the selected category and passes false
                // as the first argument. The tap-driven loads pass true.
                presenter.getDutchListData(false, currentGoodsType, 1);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshPosition = prePostion;
                presenter.setFootLoadMore(true);
                // The next page comes from the cached pageNo, so pageNo 2 asks for page 3. pageNo
                // is raised only when the reply succeeds in refreshList.
                presenter.getDutchListData(false, currentGoodsType, presenter.getSortTitleList().get(refreshPosition).pageNo + 1);
            }
        });
    }

    private void initTitleRecyclerView() {
        rvTitle.setLayoutManager(new LinearLayoutManager(getActivity()));
        madapter = new SpellSortTitleAdapter(presenter.getSortTitleList());
        madapter.setOnItemClickListener(this);
        rvTitle.setAdapter(madapter);
    }


    private void initGoodsRecyclerView() {
        //初始化ListView
        showList = new ArrayList();
        goodsAdapter = new NewDutchListAdapter(getActivity(), showList);
        lvDutchInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is read from the selected category's cached list, not from
                // showList.
                NewGoodsList item = presenter.getSortTitleList().get(prePostion).list.get(position);
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId", String.valueOf(item.goodsId));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in, 0);

            }
        });
        lvDutchInfo.setAdapter(goodsAdapter);
        //绑定立即拼单按钮
        immediateSpellBtn();
    }

    /**
     * 立即拼单按钮
     */
    private void immediateSpellBtn() {
        goodsAdapter.setImmediateSpell(new NewDutchListAdapter.ImmediateSpell() {
            @Override
            public void immediateSpell(NewGoodsList goodsList) {
                // Rapid repeat taps are dropped before the goods info is requested.
                if (NoDoubleClick.noDoubleClick()) {
                    presenter.getGoodsInfo(goodsList.goodsId);
                }
            }
        });
    }

    /**
     * 添加商品到购物车底部菜单
     *
     * @param goodsInfo 商品信息
     */
    private void bottomDialog(NewGoodsList goodsInfo) {
        ExplosiveDialog dialog = new ExplosiveDialog(getActivity(), goodsInfo).builder();
        dialog.setBottomOrderListener(new ExplosiveDialog.onPopupBottomClickListener() {
            @Override
            public void onBottomClick(NewGoodsList goodsList) {
                presenter.addGoodsToCar(goodsList);
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration spans onResume to onPause, so events arrive only while the fragment is
        // resumed. A sticky event posted in between is delivered on the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshData(EventRefresh refresh) {
        // Only a "fresh" message reloads the titles. Removing the sticky event stops it being
        // delivered again on the next resume.
        if (refresh.getMessage().equals("fresh")) {
            // 得到拼好货的分类title
            presenter.getSpellSortData();
            EventBus.getDefault().removeStickyEvent(refresh);
        }
    }


    @Override
    public void setGoodsTypeSuccess(List<SpellSort> sortTitleList) {
        // A null list leaves the screen as it is. Any non-null list, even an empty one, shows the
        // content and loads page 1 of the current category.
        if (sortTitleList != null) {
            ll_no_error.setVisibility(View.VISIBLE);
            rl_empty_loading_page.setVisibility(View.GONE);
            madapter.notifyDataSetChanged();
            presenter.getDutchListData(true, currentGoodsType, 1);
        }
    }

    @Override
    public void getDutchListDataSuccess(List<NewGoodsList> goodsList) {
        updateGoodsAdapterList(goodsList);
    }

    /**
     * 更新当前的GoodsAdapter资源队列
     */
    private void updateGoodsAdapterList(List<NewGoodsList> goodsList) {
        // An empty reply counts as "no goods" only when it is not a load-more. An empty load-more
        // goes on to refreshList, which raises pageNo and appends nothing. The flag is set on
        // prePostion, not refreshPosition.
        if (goodsList.size() == 0 && !presenter.isFootLoadMore()) {
            tkRefresh.finishRefreshing();
            presenter.setHeaderRefresh(false);
            presenter.getSortTitleList().get(prePostion).isNogoods = true;
            llNogoods.setVisibility(View.VISIBLE);
            tkRefresh.setVisibility(View.GONE);
        } else {
            llNogoods.setVisibility(View.GONE);
            tkRefresh.setVisibility(View.VISIBLE);
            refreshList(goodsList);
        }
    }

    private void refreshList(List<NewGoodsList> goodsList) {
        // Three cases: a header refresh (pull or no-goods tap), a load-more, and a plain load
        // (first load or title switch), which also restores the saved scroll position.
        if (presenter.isHeaderRefresh()) {
            tkRefresh.finishRefreshing();
            // A refresh reply for a category the user has left is dropped entirely; neither its
            // cache nor the visible list changes.
            if (refreshPosition != prePostion) {
                presenter.setHeaderRefresh(false);
                return;
            }
            // If refreshPosition is past the end of the title list, the full-page empty view is
            // shown instead of indexing out of range.
            if (presenter.getSortTitleList() != null && presenter.getSortTitleList().size() <= refreshPosition) {
                setEmptyPage(true);
                return;
            }
            presenter.getSortTitleList().get(refreshPosition).pageNo = 1;
            presenter.getSortTitleList().get(refreshPosition).list = goodsList;
            presenter.setHeaderRefresh(false);
            showList.clear();
            showList.addAll(goodsList);
            goodsAdapter.notifyDataSetChanged();
        } else if (presenter.isFootLoadMore()) {
            tkRefresh.finishLoadmore();
            // The load-more result goes into refreshPosition's cache even after a title switch,
            // but the visible list changes only if that category is still selected.
            presenter.getSortTitleList().get(refreshPosition).pageNo += 1;
            presenter.getSortTitleList().get(refreshPosition).list.addAll(goodsList);
            presenter.setFootLoadMore(false);
            if (refreshPosition != prePostion) {
                return;
            }
            showList.addAll(goodsList);
            goodsAdapter.notifyDataSetChanged();

        } else {
            presenter.getSortTitleList().get(prePostion).list = goodsList;
            showList.clear();
            showList.addAll(goodsList);
            goodsAdapter.notifyDataSetChanged();
            // Scrolls back to the first visible row saved when the user last left this category.
            lvDutchInfo.setSelection(presenter.getSortTitleList().get(prePostion).firstItemPosition);
        }
        // The street name is reread from preferences after each successful list update and applied
        // only when non-empty.
        String streetName = PreferencesUtils.getString(mContext, "streetName");
        if (!TextUtils.isEmpty(streetName)) {
            tvDutchStreet.setText(streetName);
        }
    }


    @Override
    public void setDutchListFail(String msg) {
        ToastUtils.showShortToast(msg);
        // Only one pending flag is cleared, with load-more checked first. The no-goods view is
        // shown whichever case applied.
        if (presenter.isFootLoadMore()) {
            presenter.setFootLoadMore(false);
            tkRefresh.finishLoadmore();
        } else if (presenter.isHeaderRefresh()) {
            presenter.setHeaderRefresh(false);
            tkRefresh.finishRefreshing();
        }
        llNogoods.setVisibility(View.VISIBLE);
        tkRefresh.setVisibility(View.GONE);

    }


    @Override
    public void sendAddGoodsEvent(int goodsNum) {


    }

    @Override
    public void showGoodsDialog(NewGoodsList goodsInfo) {
        bottomDialog(goodsInfo);
    }

    @Override
    public void error(String msg) {
        setEmptyPage(false);
        ToastUtils.showShortToast(msg);
    }

    /**
     * With isTtitle true, the full-page empty view is shown even if titles exist. With false,
     * content is shown when titles exist. The retry button reloads the titles, and its listener is
     * replaced on each call.
     */
    private void setEmptyPage(boolean isTtitle) {//title 是不是没数据  为true的时候
        if (presenter.getSortTitleList().size() != 0 && !isTtitle) {
            ll_no_error.setVisibility(View.VISIBLE);
            rl_empty_loading_page.setVisibility(View.GONE);
        } else {
            ll_no_error.setVisibility(View.GONE);
            rl_empty_loading_page.setVisibility(View.VISIBLE);
            btn_empty_again_loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.getSpellSortData();
                }
            });
            tkRefresh.finishRefreshing();
        }
    }

    @Override
    public void setCityCodeFail(String msg) {
        ToastUtils.showShortToast(msg);
    }


    @Override
    public void showDialog() {
        showLoadingDialog(getActivity());
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({R.id.ll_serch})
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only checks that titles are loaded and that prePostion is in range; position comes from
        // the title adapter itself.
        if (presenter.getSortTitleList() != null && presenter.getSortTitleList().size() != 0 && presenter.getSortTitleList().size() > prePostion) {
            changeTitleSelState(adapter, view, position);
            updateGoodsData();
        } else {
            ToastUtils.showLongToast("数据准备异常，请刷新");
        }
    }

    private void updateGoodsData() {
        // An empty cache requests the category's stored pageNo, not page 1. A category already
        // known to have no goods shows the no-goods view at once, before the reply.
        if (presenter.getSortTitleList().get(prePostion).list.size() == 0) {//缓存中没有这一类型的商品
            if (presenter.getSortTitleList().get(prePostion).isNogoods) {
                llNogoods.setVisibility(View.VISIBLE);
                tkRefresh.setVisibility(View.GONE);
            }
            presenter.getDutchListData(true, currentGoodsType, presenter.getSortTitleList().get(prePostion).pageNo);
        } else {//缓存中有该拼好货的商品，直接显示
            llNogoods.setVisibility(View.GONE);
            tkRefresh.setVisibility(View.VISIBLE);
            showList.clear();
            showList.addAll(presenter.getSortTitleList().get(prePostion).list);
            goodsAdapter.notifyDataSetChanged();
            lvDutchInfo.setSelection(presenter.getSortTitleList().get(prePostion).firstItemPosition);
        }
    }

    private void changeTitleSelState(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the selected title again changes nothing here, but updateGoodsData still runs.
        // On a switch, the old category's scroll position is saved first, and both rows are
        // redrawn.
        if (position != prePostion) {
            currentGoodsType = presenter.getSortTitleList().get(position).code;
            presenter.getSortTitleList().get(prePostion).firstItemPosition = lvDutchInfo.getFirstVisiblePosition();
            presenter.getSortTitleList().get(prePostion).isSelect = false;
            presenter.getSortTitleList().get(position).isSelect = true;
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(prePostion);
            prePostion = position;
        }
    }

    /**
     * The only listener registered here is on the no-goods view, so a tap there acts as a header
     * refresh of page 1 for the selected category.
     */
    @Override
    public void onClick(View v) {
        //已点击刷新按钮
        presenter.setHeaderRefresh(true);
        refreshPosition = prePostion;
        presenter.getDutchListData(true, currentGoodsType, 1);

    }
}
