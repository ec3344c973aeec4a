/*
 * Looks up the views a LimitedTimeBuyActivity needs by resource id under a root view and stores
 * them in the activity's fields; ButterKnife's Utils throws if an id is absent or the view has the
 * wrong type. The rl_car view also gets a click listener that forwards to the activity's onClick.
 * unbind() undoes all of this: it drops the target, nulls every field and detaches that listener,
 * and it may be called only once per binding.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LimitedTimeBuyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null in unbind, which is how a second unbind call is
     * detected.
     */
    private LimitedTimeBuyActivity target;

    /**
     * Kept only so unbind can remove the click listener placed on rl_car.
     */
    private View view7f090768;

    public LimitedTimeBuyActivity_ViewBinding(LimitedTimeBuyActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LimitedTimeBuyActivity_ViewBinding(final LimitedTimeBuyActivity target, View source) {
        this.target = target;

        View view;
        target.ll_head_info = Utils.findRequiredViewAsType(source, R.id.ll_head_info, "field 'll_head_info'", LinearLayout.class);
        target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
        target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", CarNumInfoView.class);
        target.rvLimitedTime = Utils.findRequiredViewAsType(source, R.id.rv_limited_time, "field 'rvLimitedTime'", PreloadingRecyclerView.class);
        target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", SmartRefreshLayout.class);
        target.ll_limit_goods = Utils.findRequiredViewAsType(source, R.id.ll_limit_goods, "field 'll_limit_goods'", LinearLayout.class);
        target.cdtGoodsDetailTimer = Utils.findRequiredViewAsType(source, R.id.cdt_goods_detail_timer, "field 'cdtGoodsDetailTimer'", DownTimeDayLayout.class);
        // rl_car is both a field and a click source, so it is fetched as a plain View first and
        // type-checked by castView afterwards.
        view = Utils.findRequiredView(source, R.id.rl_car, "field 'rl_car' and method 'onClick'");
        target.rl_car = Utils.castView(view, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
        view7f090768 = view;
        // The debouncing listener filters out rapid repeated clicks before they reach
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LimitedTimeBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call fail at the guard above.
        this.target = null;

        target.ll_head_info = null;
        target.iv_finish = null;
        target.car_num = null;
        target.rvLimitedTime = null;
        target.trlRefresh = null;
        target.ll_limit_goods = null;
        target.cdtGoodsDetailTimer = null;
        target.rl_car = null;
        target.rv_category = null;

        // The anonymous listener holds the activity, so removing it stops the view from keeping a
        // finished activity reachable.
        view7f090768.setOnClickListener(null);
        this.view7f090768 = null;
    }
}
