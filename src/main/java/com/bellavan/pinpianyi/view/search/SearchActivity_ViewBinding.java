/*
 * Connects SearchActivity's annotated fields and click handler to its layout. Each field is looked
 * up by id under a source root, cast to the declared type and assigned straight into the activity.
 * Six views also get a debouncing click listener that forwards to onViewClicked, and references to
 * those six are kept so unbind can detach them. unbind then clears every bound field and listener
 * and may run only once.
 */
package com.bellavan.pinpianyi.view.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings are gone.
   */
  private SearchActivity target;

  /**
   * Each of the six view fields below is kept only so unbind can remove the click listener it set.
   */
  private View rlSearchBackView;

  private View etSearchInputView;

  private View ivInputClearView;

  private View tvSearchBtnView;

  private View rlSearchCarView;

  private View ivSearchHistoryDelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A view looked up without a click handler is found and cast in one step. The quoted text
    // names the field in the error raised when the id is missing or the type does not match.
    target.ivImgBack = Utils.findRequiredViewAsType(source, R.id.iv_img_back, "field 'ivImgBack'", ImageView.class);
    // Views with a click handler are found first as a plain View so the listener can be attached
    // to it, then cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'rlSearchBack' and method 'onViewClicked'");
    target.rlSearchBack = Utils.castView(view, R.id.rl_search_back, "field 'rlSearchBack'", RelativeLayout.class);
    rlSearchBackView = view;
    // The debouncing listener drops a click that follows another too quickly, and passes the rest
    // to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The input field gets the shared click listener as well, though onViewClicked has no case for
    // its id.
    view = Utils.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput' and method 'onViewClicked'");
    target.etSearchInput = Utils.castView(view, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    etSearchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_clear, "field 'ivInputClear' and method 'onViewClicked'");
    target.ivInputClear = Utils.castView(view, R.id.iv_input_clear, "field 'ivInputClear'", ImageView.class);
    ivInputClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'tvSearchBtn' and method 'onViewClicked'");
    target.tvSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'tvSearchBtn'", TextView.class);
    tvSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSearchCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_search_car_number, "field 'tvSearchCarNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search_car, "field 'rlSearchCar' and method 'onViewClicked'");
    target.rlSearchCar = Utils.castView(view, R.id.rl_search_car, "field 'rlSearchCar'", RelativeLayout.class);
    rlSearchCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_history_del, "field 'ivSearchHistoryDel' and method 'onViewClicked'");
    target.ivSearchHistoryDel = Utils.castView(view, R.id.iv_search_history_del, "field 'ivSearchHistoryDel'", ImageView.class);
    ivSearchHistoryDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain View fields need no cast, so findRequiredView is used alone.
    target.viewSearchHistoryLine = Utils.findRequiredView(source, R.id.view_search_history_line, "field 'viewSearchHistoryLine'");
    target.tflSearchHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tflSearchHistory'", TagFlowLayout.class);
    target.rlHistoryAll = Utils.findRequiredViewAsType(source, R.id.rl_history_all, "field 'rlHistoryAll'", RelativeLayout.class);
    target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
    target.viewSearchHotLine = Utils.findRequiredView(source, R.id.view_search_hot_line, "field 'viewSearchHotLine'");
    target.tflSearchHot = Utils.findRequiredViewAsType(source, R.id.tfl_search_hot, "field 'tflSearchHot'", TagFlowLayout.class);
    target.rlSearchHotAll = Utils.findRequiredViewAsType(source, R.id.rl_search_hot_all, "field 'rlSearchHotAll'", RelativeLayout.class);
    target.ivSearchCarIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_car_icon, "field 'ivSearchCarIcon'", ImageView.class);
    target.ivSearchFdj = Utils.findRequiredViewAsType(source, R.id.iv_search_fdj, "field 'ivSearchFdj'", ImageView.class);
    target.recycleSearchGoods = Utils.findRequiredViewAsType(source, R.id.recycle_search_goods, "field 'recycleSearchGoods'", RecyclerView.class);
    target.trlSearchGoods = Utils.findRequiredViewAsType(source, R.id.trl_search_goods, "field 'trlSearchGoods'", TwinklingRefreshLayout.class);
    target.llSearchEmpty = Utils.findRequiredViewAsType(source, R.id.ll_search_empty, "field 'llSearchEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, since target is null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any later call.
    this.target = null;

    target.ivImgBack = null;
    target.rlSearchBack = null;
    target.etSearchInput = null;
    target.ivInputClear = null;
    target.tvSearchBtn = null;
    target.tvSearchCarNumber = null;
    target.rlSearchCar = null;
    target.llSearchHistory = null;
    target.ivSearchHistoryDel = null;
    target.viewSearchHistoryLine = null;
    target.tflSearchHistory = null;
    target.rlHistoryAll = null;
    target.llSearchHot = null;
    target.viewSearchHotLine = null;
    target.tflSearchHot = null;
    target.rlSearchHotAll = null;
    target.ivSearchCarIcon = null;
    target.ivSearchFdj = null;
    target.recycleSearchGoods = null;
    target.trlSearchGoods = null;
    target.llSearchEmpty = null;

    // Listeners are detached so the views no longer hold callbacks into the activity once bindings
    // are cleared.
    rlSearchBackView.setOnClickListener(null);
    rlSearchBackView = null;
    etSearchInputView.setOnClickListener(null);
    etSearchInputView = null;
    ivInputClearView.setOnClickListener(null);
    ivInputClearView = null;
    tvSearchBtnView.setOnClickListener(null);
    tvSearchBtnView = null;
    rlSearchCarView.setOnClickListener(null);
    rlSearchCarView = null;
    ivSearchHistoryDelView.setOnClickListener(null);
    ivSearchHistoryDelView = null;
  }
}
