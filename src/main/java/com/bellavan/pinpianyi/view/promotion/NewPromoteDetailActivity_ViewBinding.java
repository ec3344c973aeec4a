/*
 * Connects NewPromoteDetailActivity's annotated fields to the views in its window and routes two
 * views' clicks to onViewClicked. The constructor finds each id under source and assigns it,
 * failing with an exception that names the field when an id is missing or has the wrong type. The
 * back image and the apply button also get debouncing click listeners, and those two views are
 * kept in fields so unbind can detach the listeners after nulling every activity field. unbind may
 * run only once after construction.
 */
package com.bellavan.pinpianyi.view.promotion;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.listgrid.FitGridView;
import com.bellavan.baseutillib.widget.progressbar.CustomProgressBar;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.titlebar.CustomTitleBar;
import com.bellavan.pinpianyi.R;
import com.youth.banner.Banner;

public class NewPromoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; cleared by unbind, and a null value here means the binding is
   * already released.
   */
  private NewPromoteDetailActivity target;

  /**
   * Back image view, held so unbind can remove its click listener even after the activity's own
   * field has been nulled.
   */
  private View view2131625185;

  /**
   * Apply button view, kept for the same reason as the back image view above.
   */
  private View view2131624291;

  /**
   * The decor view holds the whole window, including the content set by setContentView, so this
   * form works only after the layout is set.
   */
  @UiThread
  public NewPromoteDetailActivity_ViewBinding(NewPromoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below call back into it.
   */
  @UiThread
  public NewPromoteDetailActivity_ViewBinding(final NewPromoteDetailActivity target, View source) {
    this.target = target;

    // Reused for the two clickable views, each of which needs both a field assignment and a
    // listener.
    View view;
    target.bannerNewPromote = Utils.findRequiredViewAsType(source, R.id.banner_new_promote, "field 'bannerNewPromote'", Banner.class);
    target.tvNewPromoteName = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_name, "field 'tvNewPromoteName'", TextView.class);
    target.tvNewPromoteLimitApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_limit_apply_time, "field 'tvNewPromoteLimitApplyTime'", TextView.class);
    target.tvNewPromoteIllu = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_illu, "field 'tvNewPromoteIllu'", TextView.class);
    target.tvNewPromoteFreeDo = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_free_do, "field 'tvNewPromoteFreeDo'", TextView.class);
    target.tvNewPromoteFreeDoCount = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_free_do_count, "field 'tvNewPromoteFreeDoCount'", TextView.class);
    target.tvNewPromoteFreeDoIllu = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_free_do_illu, "field 'tvNewPromoteFreeDoIllu'", TextView.class);
    target.barNewPromoteFreeDo = Utils.findRequiredViewAsType(source, R.id.bar_new_promote_free_do, "field 'barNewPromoteFreeDo'", CustomProgressBar.class);
    target.tvNewPromoteFreeAlrApply = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_free_alr_apply, "field 'tvNewPromoteFreeAlrApply'", TextView.class);
    target.tvNewPromoteFreeSurCount = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_free_sur_count, "field 'tvNewPromoteFreeSurCount'", TextView.class);
    target.tvNewPromoteRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_red_packet, "field 'tvNewPromoteRedPacket'", TextView.class);
    target.tvNewPromoteRedPacketSum = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_red_packet_sum, "field 'tvNewPromoteRedPacketSum'", TextView.class);
    target.tvNewPromoteRedPacketIllu = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_red_packet_illu, "field 'tvNewPromoteRedPacketIllu'", TextView.class);
    target.barNewPromoteRedPacket = Utils.findRequiredViewAsType(source, R.id.bar_new_promote_red_packet, "field 'barNewPromoteRedPacket'", CustomProgressBar.class);
    target.tvNewPromoteRedPacketAlrApply = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_red_packet_alr_apply, "field 'tvNewPromoteRedPacketAlrApply'", TextView.class);
    target.tvNewPromoteRedPacketSurCount = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_red_packet_sur_count, "field 'tvNewPromoteRedPacketSurCount'", TextView.class);
    target.tvNewPromoteSceneAct = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_scene_act, "field 'tvNewPromoteSceneAct'", TextView.class);
    target.tvNewPromoteSceneActCount = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_scene_act_count, "field 'tvNewPromoteSceneActCount'", TextView.class);
    target.tvNewPromoteSceneActRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_scene_act_red_packet, "field 'tvNewPromoteSceneActRedPacket'", TextView.class);
    target.tvNewPromoteSceneActIllu = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_scene_act_illu, "field 'tvNewPromoteSceneActIllu'", TextView.class);
    target.barNewPromoteSceneAct = Utils.findRequiredViewAsType(source, R.id.bar_new_promote_scene_act, "field 'barNewPromoteSceneAct'", CustomProgressBar.class);
    target.tvNewPromoteSceneActAlrApply = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_scene_act_alr_apply, "field 'tvNewPromoteSceneActAlrApply'", TextView.class);
    target.tvNewPromoteSceneActSurCount = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_scene_act_sur_count, "field 'tvNewPromoteSceneActSurCount'", TextView.class);
    target.tvNewPromotePurchaseHaveGiftIllu = Utils.findRequiredViewAsType(source, R.id.tv_new_promote_purchase_have_gift_illu, "field 'tvNewPromotePurchaseHaveGiftIllu'", TextView.class);
    target.grid_new_promote_detail = Utils.findRequiredViewAsType(source, R.id.grid_new_promote_detail, "field 'grid_new_promote_detail'", FitGridView.class);
    target.scrollNewPromoteDetail = Utils.findRequiredViewAsType(source, R.id.scroll_new_promote_detail, "field 'scrollNewPromoteDetail'", ScrollView.class);
    target.trlNewPromoteDetail = Utils.findRequiredViewAsType(source, R.id.trl_new_promote_detail, "field 'trlNewPromoteDetail'", TwinklingRefreshLayout.class);
    target.tvGoodsDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_title, "field 'tvGoodsDetailTitle'", TextView.class);
    target.llGoodsDetailShowTitleTime = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_show_title_time, "field 'llGoodsDetailShowTitleTime'", LinearLayout.class);
    // Found first as a plain View and then cast, so one reference serves the activity field, the
    // kept view field and the listener; the message names both the field and the method in case
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.img_goods_detail_back, "field 'imgGoodsDetailBack' and method 'onViewClicked'");
    target.imgGoodsDetailBack = Utils.castView(view, R.id.img_goods_detail_back, "field 'imgGoodsDetailBack'", ImageView.class);
    view2131625185 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGoodsDetailBackIcon = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail_back_icon, "field 'rlGoodsDetailBackIcon'", LinearLayout.class);
    // The divider is a plain View field, so no cast type is checked.
    target.titleGoodsDetailLineTop = Utils.findRequiredView(source, R.id.title_goods_detail_line_top, "field 'titleGoodsDetailLineTop'");
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    // Same pattern as the back image: one lookup feeds the activity field, the kept view field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_new_promote_detail_apply_btn, "field 'tvNewPromoteDetailApplyBtn' and method 'onViewClicked'");
    target.tvNewPromoteDetailApplyBtn = Utils.castView(view, R.id.tv_new_promote_detail_apply_btn, "field 'tvNewPromoteDetailApplyBtn'", TextView.class);
    view2131624291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Activity fields are cleared before the listeners are detached; detaching goes through the kept
   * view fields because the activity's fields are already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewPromoteDetailActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From this point the binding counts as released, even while the fields below are still being
    // cleared.
    this.target = null;

    // Nulling every field lets the activity drop its view hierarchy; any code that reads these
    // fields afterwards gets null.
    target.bannerNewPromote = null;
    target.tvNewPromoteName = null;
    target.tvNewPromoteLimitApplyTime = null;
    target.tvNewPromoteIllu = null;
    target.tvNewPromoteFreeDo = null;
    target.tvNewPromoteFreeDoCount = null;
    target.tvNewPromoteFreeDoIllu = null;
    target.barNewPromoteFreeDo = null;
    target.tvNewPromoteFreeAlrApply = null;
    target.tvNewPromoteFreeSurCount = null;
    target.tvNewPromoteRedPacket = null;
    target.tvNewPromoteRedPacketSum = null;
    target.tvNewPromoteRedPacketIllu = null;
    target.barNewPromoteRedPacket = null;
    target.tvNewPromoteRedPacketAlrApply = null;
    target.tvNewPromoteRedPacketSurCount = null;
    target.tvNewPromoteSceneAct = null;
    target.tvNewPromoteSceneActCount = null;
    target.tvNewPromoteSceneActRedPacket = null;
    target.tvNewPromoteSceneActIllu = null;
    target.barNewPromoteSceneAct = null;
    target.tvNewPromoteSceneActAlrApply = null;
    target.tvNewPromoteSceneActSurCount = null;
    target.tvNewPromotePurchaseHaveGiftIllu = null;
    target.grid_new_promote_detail = null;
    target.scrollNewPromoteDetail = null;
    target.trlNewPromoteDetail = null;
    target.tvGoodsDetailTitle = null;
    target.llGoodsDetailShowTitleTime = null;
    target.imgGoodsDetailBack = null;
    target.rlGoodsDetailBackIcon = null;
    target.titleGoodsDetailLineTop = null;
    target.customTitleBar = null;
    target.tvNewPromoteDetailApplyBtn = null;

    // Detaching matters because each listener captures target; without it a click on a
    // still-attached view would reach the released activity.
    view2131625185.setOnClickListener(null);
    view2131625185 = null;
    view2131624291.setOnClickListener(null);
    view2131624291 = null;
  }
}
