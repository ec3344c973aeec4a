/*
 * Lets the user search coupon records by keyword, with suggestions shown as they type. Typed text
 * is debounced for 200 ms and sent to UseCouponPresenter.associativeWords, and the suggestions
 * come back through associativeWordsOK. A search comes from a picked suggestion, the keyboard
 * action, the search button, pull-to-refresh or load-more. Each one goes through searchGoods,
 * which reads the trimmed input and calls the presenter. Results arrive in
 * preferentialrRecordBack. The page number lives on the presenter as pageNum, and each trigger
 * sets it before searching: 1 for a new search, and one more for load-more. The callback uses it
 * to decide between replacing the list and appending to it.
 */
package com.bellavan.pinpianyi.view.home.coupon;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.SearchAssociativeAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.search.AssociativeWordsBean;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.home.coupon.data.PreferentialSummaryBean;
import com.bellavan.pinpianyi.view.home.coupon.data.RecordBean;
import com.bellavan.pinpianyi.view.home.coupon.presenter.IUseCouponView;
import com.bellavan.pinpianyi.view.home.coupon.presenter.UseCouponPresenter;
import com.bellavan.pinpianyi.view.scan.ScanBuyActivity;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchCouponActivity extends BaseActivity implements IUseCouponView{
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_associative_words)
    RecyclerView rv_associative_words;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.et_search_input)
    MyEditText et_search_input;
    @BindView(R.id.car_num)
    CarNumInfoView car_num;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_no_search)
    TextView tv_no_search;
    UseCouponPresenter mUseCouponPresenter;
    SearchAssociativeAdapter mAssociativeAdapter;
    BaseQuickAdapter mGoodsAdapter;
    /**
     * When false, the next debounced text event fetches no suggestions. It is cleared before text
     * is set from a suggestion and when the search button is tapped. The text listener sets it
     * back to true after each event, so only one event is skipped.
     */
    boolean isGetAssociative = true;
    /**
     * Debounce window in milliseconds for the text-change stream in addOnListener.
     */
    private final int INTERVAL = 200;

    public static void startAc(Context context) {
        Intent intent = new Intent(context, SearchCouponActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_search_coupon);
        ButterKnife.bind(this);
        setShownTitle("搜索");
        setTitleBarIsShow(false);
    }

    @Override
    protected void findId() {
        // initSearch and initAssociative use views bound in loadActivityLayout, so they need
        // ButterKnife.bind to have run first.
        mUseCouponPresenter = new UseCouponPresenter(this);
        initSearch();
        initAssociative();
    }

    private void initSearch() {
        refresh.setRefreshHeader(new PinPianYiView(this));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setFooterHeight(40);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and keeps the current rows;
                // preferentialrRecordBack appends to them because pageNum is no longer 1.
                mUseCouponPresenter.pageNum++;
                searchGoods();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again at page 1, so the callback clears the list before
                // adding the result.
                mUseCouponPresenter.pageNum = 1;
                searchGoods();
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The same static recordAdapter builds the rows here, so changes to it affect every list
        // that uses it.
        rv_list.setAdapter(mGoodsAdapter = recordAdapter(rv_list));
    }

    /**
     * The coupon record rows, also UseCouponActivity's list: the rejected-reward popup (awardStatus 3)
     * and the rule expand/collapse.
     */
    static BaseQuickAdapter<RecordBean, BaseViewHolder> recordAdapter(RecyclerView rv_list) {
        return new BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.layout_use_coupon_goods_item) {
            @Override
            protected void convert(BaseViewHolder helper, RecordBean item) {
                ImageView iv_image = helper.getView(R.id.iv_image);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_brand = helper.getView(R.id.tv_brand);
                TextView tv_ac_time = helper.getView(R.id.tv_ac_time);
                TextView tv_use_time = helper.getView(R.id.tv_use_time);
                TextView tv_preferential_desc = helper.getView(R.id.tv_preferential_desc);
                TextView tv_repay = helper.getView(R.id.tv_repay);
                TextView tv_repay_status = helper.getView(R.id.tv_repay_status);
                TextView tv_award = helper.getView(R.id.tv_award);
                LinearLayout ll_award_status = helper.getView(R.id.ll_award_status);
                TextView tv_award_status = helper.getView(R.id.tv_award_status);
                ImageView iv_award_enter = helper.getView(R.id.iv_award_enter);
                LinearLayout ll_open_rule = helper.getView(R.id.ll_open_rule);
                ImageView iv_open = helper.getView(R.id.iv_open);
                TextView tv_preferential_rule = helper.getView(R.id.tv_preferential_rule);

                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_image);
                tv_name.setText(item.goodsName);
                tv_brand.setText("品牌:"+item.brandName);
                tv_ac_time.setText("活动时间:"+item.startTime+"-"+item.endTime);
                tv_use_time.setText("核销时间:"+item.verifiedTime);
                tv_preferential_desc.setText("优惠信息:"+item.preferentialDesc);
                // Both amounts pass through PriceUtil.changeF2Y before display; preferentialAmount
                // is first converted with Long.valueOf, which throws NumberFormatException if its
                // text is not a whole number.
                tv_repay.setText("代付:¥"+ PriceUtil.changeF2Y(Long.valueOf(item.preferentialAmount)));
                tv_repay_status.setText(item.repayStatusName);
                tv_award.setText("奖励:¥"+PriceUtil.changeF2Y(item.rewardAmount));
                tv_award_status.setText(item.awardStatusName);
                // Status 3 has a rejection remark that can be shown in a popup
                if (item.awardStatus == 3) {
                    iv_award_enter.setVisibility(View.VISIBLE);
                } else {
                    iv_award_enter.setVisibility(View.GONE);
                }
                // The status is checked when the click happens, not when the listener is set, so a
                // rebound row with another status does nothing on click.
                ll_award_status.setOnClickListener(o -> {
                    if (item.awardStatus == 3) {
                        HideMsgInfoPop bindPop = new HideMsgInfoPop(getContext());
                        bindPop.setDisagreeVisibility(View.GONE);
                        bindPop.setAgreeStyle("我知道了", 0);
                        bindPop.setTitle("奖励被拒");
                        // A null remark is shown as an empty body rather than passed on to the
                        // popup.
                        bindPop.setContent(item.awardRefusedRemark == null ? "" : item.awardRefusedRemark);
                        bindPop.show(rv_list);
                    }
                });
                String ruleText = "";
                // The expanded state is stored on the RecordBean itself, so it stays with the
                // record when rows are recycled or the list is rebound.
                if (item.isOpen) {
                    iv_open.setImageResource(R.drawable.ic_down_3_up);
                    ruleText = item.preferentialRule;
                    tv_preferential_rule.setSingleLine(false);
                } else {
                    tv_preferential_rule.setSingleLine(true);
                    iv_open.setImageResource(R.drawable.ic_down_3);
                    // Collapsed: show only the first line of the rule
                    if (item.preferentialRule.contains("\n")) {
                        // The newline test runs on the raw text, but the split runs on the trimmed
                        // text: for a rule of "\nFirst\nSecond" the collapsed row shows "First",
                        // not an empty line.
                        String[] str = item.preferentialRule.trim().split("\n");
                        ruleText = str.length > 0 ? str[0] : item.preferentialRule;
                    } else {
                        ruleText = item.preferentialRule;
                    }
                }
                // Combined with the single-line mode set above, a long first line is cut with an
                // ellipsis at its end.
                tv_preferential_rule.setEllipsize(TextUtils.TruncateAt.END);
                tv_preferential_rule.setText(ruleText);
                ll_open_rule.setOnClickListener(o-> {
                    // Flipping the flag and rebinding the whole adapter redraws this row in its
                    // new state; the arrow icon and line mode are set in convert.
                    item.isOpen = !item.isOpen;
                    notifyDataSetChanged();
                });
            }
        };
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes car_num each time the screen comes back to the front.
        car_num.refreshNum();
    }

    private void initAssociative() {
        rv_associative_words.setLayoutManager(new LinearLayoutManager(this));
        rv_associative_words.setAdapter(mAssociativeAdapter = new SearchAssociativeAdapter());
        mAssociativeAdapter.search = et_search_input;
        mAssociativeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The chosen suggestion's copy text replaces the input and the cursor is moved to its
            // end; the flag cleared first stops that text change from opening the suggestion list
            // again.
            AssociativeWordsBean associativeWordsBean = mAssociativeAdapter.getData().get(position);
            isGetAssociative = false;
            et_search_input.setText(associativeWordsBean.copy);
            et_search_input.setSelection(associativeWordsBean.copy.length());
            rv_associative_words.setVisibility(View.GONE);
            mUseCouponPresenter.pageNum = 1;
            searchGoods();
        });

        // Touching the suggestion list hides the keyboard, and returning false leaves the touch to
        // the list, so scrolling and item clicks still work.
        rv_associative_words.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(et_search_input);
                return false;
            }
        });
    }

    @Override
    protected void processData() {

    }

    @Override
    public void associativeWordsOK(List<AssociativeWordsBean> list) {
        // A null or empty answer hides the suggestion list but leaves the adapter's old data in
        // place.
        if (list == null || list.size() == 0) {
            rv_associative_words.setVisibility(View.GONE);
            return;
        }
        rv_associative_words.setVisibility(View.VISIBLE);
        mAssociativeAdapter.setList(list);
    }

    @Override
    protected void addOnListener() {
        // Only the last change within each 200 ms window is handled, and results are delivered on
        // the main thread because the handler touches views.
        RxTextView.textChangeEvents(et_search_input).debounce(INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textChangeEvent) {
                        // Skip the lookup once when the text was set programmatically
                        if (isGetAssociative) {
                            // The text is read from the field at handling time, not from the
                            // event, and it is trimmed, so input of only spaces clears and hides
                            // the suggestions.
                            String searchWord = et_search_input.getText().toString().trim();
                            if (!TextUtils.isEmpty(searchWord)) {
                                mUseCouponPresenter.associativeWords(searchWord);
                            } else {
                                mAssociativeAdapter.getData().clear();
                                mAssociativeAdapter.notifyDataSetChanged();
                                rv_associative_words.setVisibility(View.GONE);
                            }
                        }
                        // Reset after every event, whether or not it was skipped, so each cleared
                        // flag suppresses exactly one lookup.
                        isGetAssociative = true;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Every editor action searches, starting again from the first page.
        et_search_input.setOnEditorActionListener((v, actionId, event) -> {
            mUseCouponPresenter.pageNum = 1;
            searchGoods();
            return true;
        });

        // While the input has focus, the search button replaces car_num; searchGoods clears focus,
        // which swaps them back.
        et_search_input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                car_num.setVisibility(View.GONE);
                tv_search.setVisibility(View.VISIBLE);
            } else {
                car_num.setVisibility(View.VISIBLE);
                tv_search.setVisibility(View.GONE);
            }
        });
    }


    @OnClick({R.id.iv_scan, R.id.iv_search_back, R.id.tv_search})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // Clearing the flag here means the next debounced text event fetches no
                // suggestions.
                isGetAssociative = false;
                mUseCouponPresenter.pageNum = 1;
                searchGoods();
                break;
            case R.id.iv_scan:
                jumpToScanBuy();
                break;
            default:
                break;
        }
    }


    private void jumpToScanBuy() {
        // Both camera and storage permission are checked, but only camera is requested after the
        // user agrees. If storage alone is missing, the explanation popup still appears, and a
        // granted camera request opens the scanner.
        if (!PermissionUtils.havePermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            HideMsgInfoPop bindPop = new HideMsgInfoPop(this);
            bindPop.setTitle("授权说明");
            bindPop.setContent("在您开启相机/摄像头权限后，您启用的拍照功能使得我们因此授权访问您的相机/摄像头，" +
                    "以便您通过相机/摄像头扫描识别商品信息、快速选购商品。确认继续？");
            bindPop.setDisagreeStyle("取消", 0);
            bindPop.setAgreeStyle("继续", 0);
            bindPop.show(refresh);
            bindPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onDisagree() {
                }
                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(SearchCouponActivity.this);
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(b -> {
                        if (b) {
                            ScanBuyActivity.startAc(SearchCouponActivity.this, 1);
                        } else {
                            ToastUtils4.showToast("请打开对应权限");
                        }
                    });
                }
            });
        } else {
            // With both permissions already held, the scanner opens directly with the same
            // argument of 1 used after a granted request.
            ScanBuyActivity.startAc(this, 1);
        }
    }

    private void searchGoods() {
        String searchWord = et_search_input.getText().toString().trim();
        // With an empty query, both refresh animations are stopped so a pull or load-more gesture
        // does not stay in its loading state. pageNum keeps whatever value the caller set.
        if (TextUtils.isEmpty(searchWord)) {
            toast("请输入需要搜索的名称");
            refresh.finishRefresh();
            refresh.finishLoadMore();
            return;
        }
        // Clearing focus brings car_num back through the focus listener, and the keyboard is
        // hidden before the request is sent.
        et_search_input.clearFocus();
        KeyboardUtils.hideSoftInput(et_search_input);
        mUseCouponPresenter.searchGoods(searchWord);
    }


    @Override
    public void preferentialrRecordBack(List<RecordBean> recordBeans) {
        tv_no_search.setVisibility(View.GONE);
        rv_associative_words.setVisibility(View.GONE);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Page 1 replaces the list and later pages append to it. For example, a page-2 result with
        // no records keeps the earlier rows, and ll_empty stays hidden.
        if (mUseCouponPresenter.pageNum == 1) {
            mGoodsAdapter.getData().clear();
        }
        mGoodsAdapter.addData(recordBeans);
        // The empty view depends on the total rows after merging, so it only appears when page 1
        // itself comes back empty.
        if (mGoodsAdapter.getData().size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void preferentialSummaryBack(PreferentialSummaryBean preferentialRecordBeans) {

    }
}
