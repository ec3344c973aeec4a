/*
 * Fills a SpecialDetailActivity's view fields by resource id, with ButterKnife's Utils throwing if
 * any view is missing or of the wrong type. Two of those views, rl_goods_detail_shopping_car and
 * tv_add_goods, also get debouncing click listeners, and both forward to the same
 * target.onViewClicked. unbind() reverses the binding in one pass: it clears the target, nulls
 * each field and removes both listeners, and a second call throws IllegalStateException.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class SpecialDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is nulled in unbind, which is how a repeated unbind is detected.
     */
    private SpecialDetailActivity target;

    /**
     * Holds the shopping-cart view so unbind can remove its click listener.
     */
    private View view7f090781;

    /**
     * Holds the add-goods view so unbind can remove its click listener.
     */
    private View view7f090975;

    public SpecialDetailActivity_ViewBinding(SpecialDetailActivity target) {
        // Searches from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
        this.target = target;

        View view;
        target.bannerGoodsDetail = Utils.findRequiredViewAsType(source, R.id.banner_goods_detail, "field 'bannerGoodsDetail'", Banner.class);
        target.tvBannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_banner_indicator, "field 'tvBannerIndicator'", TextView.class);
        target.ivSellOut = Utils.findRequiredViewAsType(source, R.id.iv_sell_out, "field 'ivSellOut'", ImageView.class);
        target.cdtGoodsDetailTimer = Utils.findRequiredViewAsType(source, R.id.cdt_goods_detail_timer, "field 'cdtGoodsDetailTimer'", DownTimeDayLayout.class);
        target.llLimitGoods = Utils.findRequiredViewAsType(source, R.id.ll_limit_goods, "field 'llLimitGoods'", LinearLayout.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvgoodsDes = Utils.findRequiredViewAsType(source, R.id.tvgoods_des, "field 'tvgoodsDes'", TextView.class);
        target.rvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rv_goods_info, "field 'rvGoodsInfo'", RecyclerView.class);
        target.trlGoodsDetail = Utils.findRequiredViewAsType(source, R.id.trl_goods_detail, "field 'trlGoodsDetail'", SmartRefreshLayout.class);
        target.tvSelminGoods = Utils.findRequiredViewAsType(source, R.id.tv_selmin_goods, "field 'tvSelminGoods'", TextView.class);
        target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.llGoodsPriceDes = Utils.findRequiredViewAsType(source, R.id.ll_goods_price_des, "field 'llGoodsPriceDes'", LinearLayout.class);
        target.tvGoodsDetailCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_car_number, "field 'tvGoodsDetailCarNumber'", TextView.class);
        // Fetched as a plain View and then type-checked by castView, because this one view is
        // stored in a field and also has a listener attached.
        view = Utils.findRequiredView(source, R.id.rl_goods_detail_shopping_car, "field 'rlGoodsDetailShoppingCar' and method 'onViewClicked'");
        target.rlGoodsDetailShoppingCar = Utils.castView(view, R.id.rl_goods_detail_shopping_car, "field 'rlGoodsDetailShoppingCar'", RelativeLayout.class);
        view7f090781 = view;
        // Clicks pass through ButterKnife's debouncing filter, so rapid repeats are dropped before
        // reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This click goes to the same onViewClicked as the cart view, so that method has to tell
        // the two apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_add_goods, "field 'tvAddGoods' and method 'onViewClicked'");
        target.tvAddGoods = Utils.castView(view, R.id.tv_add_goods, "field 'tvAddGoods'", TextView.class);
        view7f090975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityGoodsDetail = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail, "field 'activityGoodsDetail'", LinearLayout.class);
        target.tvCrossPrice = Utils.findRequiredViewAsType(source, R.id.tv_cross_price, "field 'tvCrossPrice'", TextView.class);
        target.llBotton = Utils.findRequiredViewAsType(source, R.id.ll_botton, "field 'llBotton'", LinearLayout.class);
        target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
        target.tv_car_num = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
        target.tfSalesFlag = Utils.findRequiredViewAsType(source, R.id.tf_sales_flag, "field 'tfSalesFlag'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        SpecialDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call fails at the guard above.
        this.target = null;

        target.bannerGoodsDetail = null;
        target.tvBannerIndicator = null;
        target.ivSellOut = null;
        target.cdtGoodsDetailTimer = null;
        target.llLimitGoods = null;
        target.tvGoodsPrice = null;
        target.tvGoodsName = null;
        target.tvgoodsDes = null;
        target.rvGoodsInfo = null;
        target.trlGoodsDetail = null;
        target.tvSelminGoods = null;
        target.tvCurrentPrice = null;
        target.tvDiscount = null;
        target.llGoodsPriceDes = null;
        target.tvGoodsDetailCarNumber = null;
        target.rlGoodsDetailShoppingCar = null;
        target.tvAddGoods = null;
        target.activityGoodsDetail = null;
        target.tvCrossPrice = null;
        target.llBotton = null;
        target.rl_bottom_view = null;
        target.tv_car_num = null;
        target.tfSalesFlag = null;

        // Both anonymous listeners hold the activity, so each is removed, and its view reference
        // is dropped, to let the activity be collected.
        view7f090781.setOnClickListener(null);
        this.view7f090781 = null;
        view7f090975.setOnClickListener(null);
        this.view7f090975 = null;
    }
}
