/*
 * Drives a product search screen that asks a SearchPresenter for results page by page. The user
 * starts a search with the search button, the keyboard's search action or a history tag. The
 * presenter calls back through the ISearchView methods, which switch the screen between three
 * states: history tags with the search button, a results list with a cart badge, or an
 * empty-results panel. Both result outcomes store the current input text as a history keyword with
 * a fresh timestamp. The presenter holds the page number, which new searches reset to 1 and
 * load-more increments, and the list the results adapter is built from.
 */
package com.bellavan.pinpianyi.view.search;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.recycleview.BaseQuickAdapter;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.keyboard.KeyBoardUtil;
import com.bellavan.baseutillib.tools.text.EditTextClearUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.dialog.CommonDialog;
import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.NewDutchListAdapter;
import com.bellavan.pinpianyi.adapter.SearchAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.search.SearchHistory;
import com.bellavan.pinpianyi.presenter.search.ISearchView;
import com.bellavan.pinpianyi.presenter.search.SearchPresenter;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.widget.ExplosiveDialog;

import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener, NewDutchListAdapter.ImmediateSpell, ISearchView {
    @BindView(R.id.iv_img_back)
    ImageView ivImgBack;
    @BindView(R.id.rl_search_back)
    RelativeLayout rlSearchBack;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.iv_input_clear)
    ImageView ivInputClear;
    @BindView(R.id.tv_search_btn)
    TextView tvSearchBtn;
    @BindView(R.id.tv_search_car_number)
    TextView tvSearchCarNumber;
    @BindView(R.id.rl_search_car)
    RelativeLayout rlSearchCar;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.iv_search_history_del)
    ImageView ivSearchHistoryDel;
    @BindView(R.id.view_search_history_line)
    View viewSearchHistoryLine;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tflSearchHistory;
    @BindView(R.id.rl_history_all)
    RelativeLayout rlHistoryAll;
    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;
    @BindView(R.id.view_search_hot_line)
    View viewSearchHotLine;
    @BindView(R.id.tfl_search_hot)
    TagFlowLayout tflSearchHot;
    @BindView(R.id.rl_search_hot_all)
    RelativeLayout rlSearchHotAll;
    @BindView(R.id.iv_search_car_icon)
    ImageView ivSearchCarIcon;
    @BindView(R.id.iv_search_fdj)
    ImageView ivSearchFdj;
    @BindView(R.id.recycle_search_goods)
    RecyclerView recycleSearchGoods;
    @BindView(R.id.trl_search_goods)
    TwinklingRefreshLayout trlSearchGoods;
    @BindView(R.id.ll_search_empty)
    LinearLayout llSearchEmpty;

    private SearchAdapter searchAdapter;//搜索适配器

    private TagAdapter mTagHotAdapter;//热门搜索
    private TagAdapter mTagHistoryAdapter;//历史搜索
    /**
     * Created once in findId and reused by both tag adapters to inflate one TextView per tag.
     */
    private LayoutInflater mInflater; //流式布局
    /**
     * Created in processData before any view setup, because the history flow and the results
     * adapter both read data from it.
     */
    private SearchPresenter presenter;
    /**
     * Kept as a field so setSearchDataSuccess can jump back to the first row after each results
     * update.
     */
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected void loadActivityLayout() {
        // Shows the status bar tinted black while the page body stays white with no title bar.
        setOpenStatusBar(true, R.color.black);
        setContentView(R.layout.activity_search);
        setBaseBackgroundColor(R.color.white);
        setTitleBarIsShow(false);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
    }


    @Override
    protected void findId() {
        mInflater = LayoutInflater.from(this);
        // Both focus flags are set so the input can take focus and the keyboard from a touch.
        etSearchInput.setFocusable(true);
        etSearchInput.setFocusableInTouchMode(true);

    }

    @Override
    protected void addOnListener() {
        etSearchInput.addTextChangedListener(this);
        etSearchInput.setOnEditorActionListener(this);
    }

    @Override
    protected void processData() {
        // The presenter is built first, since each of the three init calls after it reads from it.
        presenter = new SearchPresenter(this, this);
        initTagHistoryFlow();//历史记录
        initRefresh();
        initRecycleView();
    }

    //初始化recyclerview
    private void initRecycleView() {
        // The adapter gets the presenter's list, and onItemClick indexes that same list by adapter
        // position, so the two must stay in step.
        searchAdapter = new SearchAdapter(presenter.getSpellList());
        linearLayoutManager = new LinearLayoutManager(this);
        recycleSearchGoods.setLayoutManager(linearLayoutManager);
        recycleSearchGoods.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setImmediateSpell(this);
    }



    private void initRefresh() {
        // Pull-down refresh and overscroll are switched off, leaving only load-more at the bottom,
        // which is why onRefresh is empty.
        trlSearchGoods.setEnableRefresh(false);
        trlSearchGoods.setEnableOverScroll(false);
        trlSearchGoods.setBottomHeight(50);
        trlSearchGoods.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                presenter.setFootLoadMore(true);
                int pageNo1 = presenter.getPageNo() + 1;
                // Paging forward, e.g. page 1 becomes 2, before the request is sent. The search
                // button, keyboard action and history tags all reset it to 1.
                presenter.setPageNo(pageNo1);
                String keyword = etSearchInput.getText().toString().trim();
                // Uses the current input text and false, unlike new searches, which pass true
                // together with a page reset to 1.
                presenter.getSearchData(keyword, false, "", "", 0, null);
            }
        });
    }


    /**
     * 流式布局
     */
    private void initTagHotFlow() {
        // The hot-tag adapter draws from the same presenter tag array as the history flow.
        mTagHotAdapter = new TagAdapter<String>(presenter.getTagList()) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout_circle, null);
                tv.setText(s);
                return tv;
            }
        };
        tflSearchHot.setAdapter(mTagHotAdapter);
        tflSearchHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only fills the input with the tapped tag. No request is sent, though the text
                // change shows the clear icon.
                etSearchInput.setText(presenter.getTagList()[position]);

                return true;
            }
        });
    }


    /**
     * 流式布局
     */
    private void initTagHistoryFlow() {
        // The whole history block is hidden when the tag array is empty, e.g. after
        // clearHistoryRecord deletes every record.
        if (presenter.getTagList().length == 0) {
            rlHistoryAll.setVisibility(View.GONE);
        } else {
            rlHistoryAll.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each call, so showOrHide and the delete confirmation show the
        // current tag array.
        mTagHistoryAdapter = new TagAdapter<String>(presenter.getTagList()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout_circle, null);
                tv.setText(s);
                return tv;
            }
        };
        tflSearchHistory.setAdapter(mTagHistoryAdapter);
        tflSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped history tag starts a fresh search, so paging restarts at page 1.
                presenter.setPageNo(1);
                // The text is set before the request so that the input, which keywordInputHistory
                // reads when results come back, holds the tag keyword.
                etSearchInput.setText(presenter.getTagList()[position]);
                presenter.getSearchData(presenter.getTagList()[position], true, "", "", 0, null);
                int length = etSearchInput.getText().toString().trim().length();
                // Puts the cursor after the keyword. The trimmed length is used, which equals the
                // full text length only when the tag has no outer spaces.
                etSearchInput.setSelection(length);
                return true;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        //监听内部
        if (editable.length() == 0) {
            ivInputClear.setVisibility(View.GONE);
            showOrHide();

        } else {
            ivInputClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used only by setSearchDataSuccess, so the cart entry is visible only while results are
     * shown.
     */
    private void ShowShoppingCar() {
        rlSearchCar.setVisibility(View.VISIBLE);
        setTabGoodsNumTag();
    }

    /**
     * 设置商品个数
     */
    private void setTabGoodsNumTag() {
        // The count comes from RedPointManager as a string. Empty or null hides the badge.
        String redPointNum = RedPointManager.getRedPointNum();
        if (!TextUtils.isEmpty(redPointNum)) {
            int goodsNum = Integer.parseInt(redPointNum);
            // E.g. "42" shows 42 and "1500" shows the tab_goods_type_num_most text, while "0" or a
            // negative count falls to the else branch and hides the badge.
            if (goodsNum > 0 && goodsNum < 1000) {
                tvSearchCarNumber.setVisibility(View.VISIBLE);
                tvSearchCarNumber.setText(String.valueOf(goodsNum));
            } else if (goodsNum > 999) {
                tvSearchCarNumber.setVisibility(View.VISIBLE);
                tvSearchCarNumber.setText(getResources().getString(R.string.tab_goods_type_num_most));
            } else {
                tvSearchCarNumber.setVisibility(View.GONE);
            }
        } else {
            tvSearchCarNumber.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge whenever the screen returns to the foreground, e.g. after visiting
        // the cart or a goods detail page.
        setTabGoodsNumTag();
    }

    /**
     * 请求数据成功
     */
    @Override
    public void setSearchDataSuccess() {
        llSearchEmpty.setVisibility(View.GONE);
        // Hides history and the search button while results are listed. The search button comes
        // back through showOrHide or an empty result.
        rlHistoryAll.setVisibility(View.GONE);
        tvSearchBtn.setVisibility(View.GONE);
        ShowShoppingCar();
        trlSearchGoods.setVisibility(View.VISIBLE);
        // Records the keyword before redrawing, reading it from the input field rather than from
        // the request.
        keywordInputHistory();
        searchAdapter.notifyDataSetChanged();
        // Returns to the top so a new first page is not shown at the old scroll offset. This runs
        // after every success, load-more pages included.
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    private void keywordInputHistory() {
        String key = etSearchInput.getText().toString().trim();
        // The lookup only decides between insert and update. The new bean replaces the stored one
        // with the same keyword and a fresh time.
        SearchHistory existing = LiteDBManager.getInstance().getKeyByBean(key);
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.keyword = key;
        //修改毫秒，实现排序
        searchHistory.timeTemp = System.currentTimeMillis();
        // An empty input is stored as a keyword like any other, since nothing here checks for it.
        if (existing == null) {
            LiteDBManager.getInstance().insert(searchHistory);
        } else {
            LiteDBManager.getInstance().update(searchHistory);
        }
    }

    /**
     * 请求数据为空
     */
    @Override
    public void setSearchDataEmpty() {
        trlSearchGoods.setVisibility(View.GONE);
        llSearchEmpty.setVisibility(View.VISIBLE);
        tvSearchBtn.setVisibility(View.VISIBLE);
        rlSearchCar.setVisibility(View.GONE);
        // An empty result is still recorded in history.
        keywordInputHistory();
        rlHistoryAll.setVisibility(View.GONE);

    }

    /**
     * Resets the screen to its starting state: no results, no empty panel, no cart, search button
     * visible and history rebuilt from the presenter.
     */
    private void showOrHide() {
        trlSearchGoods.setVisibility(View.GONE);
        llSearchEmpty.setVisibility(View.GONE);
        tvSearchBtn.setVisibility(View.VISIBLE);
        rlSearchCar.setVisibility(View.GONE);
        initTagHistoryFlow();
        // Resets paging so the next load-more cannot continue from an old keyword's page.
        presenter.setPageNo(1);
    }




    @OnClick({R.id.rl_search_back, R.id.et_search_input, R.id.iv_input_clear, R.id.tv_search_btn, R.id.rl_search_car, R.id.iv_search_history_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The input field is bound to this handler too but has no case, so taps on it do
            // nothing here.
            case R.id.rl_search_back:
                finish();
                break;
            case R.id.iv_input_clear:
                // showOrHide is also called here directly, on top of any call from
                // afterTextChanged when the clear empties the text.
                EditTextClearUtils.clearAccountInfo(ivInputClear, etSearchInput);
                showOrHide();
                break;
            case R.id.tv_search_btn:
                clickToSearchKey();
                break;
            case R.id.rl_search_car:
                Intent intent = new Intent(this, PurchaseCarActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing cart activity in the task forward and
                // closes activities above it, rather than stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.iv_search_history_del:
                clearHistoryRecord();
                break;
        }
    }

    private void clearHistoryRecord() {
        List<SearchHistory> keys = LiteDBManager.getInstance().getQueryAll(SearchHistory.class);
        // The confirmation dialog appears only when at least one history record exists. With none,
        // the tap does nothing.
        if (keys != null && keys.size() != 0) {
            new CommonDialog(this).builder()
                    .setMsg("确定删除所有历史记录？")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LiteDBManager.getInstance().deleteAll(SearchHistory.class);
                            // Rebuilding the flow after the delete lets initTagHistoryFlow hide
                            // the history block if the tag array is now empty.
                            initTagHistoryFlow();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
        }

    }

    private void clickToSearchKey() {
        // Same steps as the keyboard search action: page reset to 1, trimmed input, fresh-search
        // flag true.
        presenter.setPageNo(1);
        String keyword = etSearchInput.getText().toString().trim();
        presenter.getSearchData(keyword, true, "", "", 0, null);
    }


    /**
     * 添加商品
     */
    @Override
    public void immediateSpell(NewGoodsList data) {
        // Asks the presenter for the goods details rather than opening a dialog directly.
        presenter.getGoodsInfo(data);
    }

    @Override
    public void sendAddGoodsEvent(int num) {
        // The passed count is unused. The badge is reread from RedPointManager instead.
        setTabGoodsNumTag();
    }


    @Override
    public void adapterNotifyDataSetChanged(List<NewGoodsList> spellList) {
        // The list argument is unused. The adapter redraws from the list it was built with.
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLikeData(List<NewGoodsList> goodsLists) {
    }

    @Override
    public void showBrandArrayData(List<BrandList> list) {
    }

    @Override
    public void showGoodsDialog(NewGoodsList data) {
        ExplosiveDialog explosiveDialog = new ExplosiveDialog(this, data);
        explosiveDialog.builder().setBottomOrderListener(new ExplosiveDialog.onPopupBottomClickListener() {
            @Override
            public void onBottomClick(NewGoodsList data) {
                //底下点击
                if (NoDoubleClick.noDoubleClick()) {
                    presenter.addGoodsToCar(data.eventId, data);
                }
            }
        });
        explosiveDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        // The position is used as an index into the presenter's list, so that list must match what
        // the adapter shows.
        intent.putExtra("goodsId", String.valueOf(presenter.getSpellList().get(position).goodsId));
        startActivity(intent);
        SearchActivity.this.overridePendingTransition(R.anim.activity_in, 0);
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        // Ends the load-more footer after every request, because hideDialog is the one place it
        // stops.
        trlSearchGoods.finishLoadmore();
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
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME search action is handled and consumed. Other actions return false so the
        // system handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            presenter.setPageNo(1);
            presenter.getSearchData(etSearchInput.getText().toString().trim(), true, "", "", 0, null);
            return true;
        }
        return false;
    }
    @Override
    public void finish() {
        super.finish();
        // Closes the soft keyboard as the screen leaves, so it is not left open over the previous
        // screen.
        KeyBoardUtil.closeAllSystemKeyBoard(this);
    }

}
