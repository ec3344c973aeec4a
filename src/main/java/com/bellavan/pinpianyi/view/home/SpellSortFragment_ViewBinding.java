/*
 * Connects the views of an inflated fragment layout to the fields of a SpellSortFragment, and
 * later releases them. The constructor looks up each view by id in source and stores it on the
 * target. unbind then nulls the same fields and drops the target, so one binding can be released
 * only once.
 */
package com.bellavan.pinpianyi.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bellavan.pinpianyi.R;

public class SpellSortFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks a binding that has already been
   * released.
   */
  private SpellSortFragment target;

  /**
   * Every lookup is required. ButterKnife's Utils throws IllegalStateException if an id is missing
   * from source or its view is not of the requested class, quoting the field description in the
   * message. The layout must therefore contain all 30 ids, or construction fails partway.
   */
  public SpellSortFragment_ViewBinding(SpellSortFragment target, View source) {
    this.target = target;

    target.tabSpell = Utils.findRequiredViewAsType(source, R.id.tab_spell, "field 'tabSpell'", TabLayout.class);
    target.spellAllTabSortTv = Utils.findRequiredViewAsType(source, R.id.spell_all_tab_sort_tv, "field 'spellAllTabSortTv'", TextView.class);
    target.searchTabCl = Utils.findRequiredViewAsType(source, R.id.search_tab_cl, "field 'searchTabCl'", ConstraintLayout.class);
    target.viewPagerSpell = Utils.findRequiredViewAsType(source, R.id.viewPager_spell, "field 'viewPagerSpell'", ViewPager.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ll_arrow = Utils.findRequiredViewAsType(source, R.id.ll_arrow, "field 'll_arrow'", LinearLayout.class);
    target.LoadingPage = Utils.findRequiredViewAsType(source, R.id.rl_empty_loading_page, "field 'LoadingPage'", RelativeLayout.class);
    target.loadingBtn = Utils.findRequiredViewAsType(source, R.id.btn_empty_again_loading, "field 'loadingBtn'", Button.class);
    target.llSearchHead = Utils.findRequiredViewAsType(source, R.id.ll_search_head, "field 'llSearchHead'", LinearLayout.class);
    target.ivOpenRegion = Utils.findRequiredViewAsType(source, R.id.iv_open_region, "field 'ivOpenRegion'", ImageView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.ll_wechat_bind = Utils.findRequiredViewAsType(source, R.id.ll_wechat_bind, "field 'll_wechat_bind'", LinearLayout.class);
    target.tv_wechat_bind_txt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind_txt, "field 'tv_wechat_bind_txt'", TextView.class);
    target.tv_wechat_bind_look = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind_look, "field 'tv_wechat_bind_look'", TextView.class);
    target.tv_wechat_bind = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind, "field 'tv_wechat_bind'", TextView.class);
    target.vSearchContent = Utils.findRequiredViewAsType(source, R.id.vSearchContent, "field 'vSearchContent'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.vGuideStartContent = Utils.findRequiredViewAsType(source, R.id.vGuideStartContent, "field 'vGuideStartContent'", LinearLayout.class);
    target.vGuideStart = Utils.findRequiredViewAsType(source, R.id.vGuideStart, "field 'vGuideStart'", ImageView.class);
    target.vGuide = Utils.findRequiredViewAsType(source, R.id.vGuide, "field 'vGuide'", TextView.class);
    target.vRegBuyContent = Utils.findRequiredViewAsType(source, R.id.vRegBuyContent, "field 'vRegBuyContent'", LinearLayout.class);
    target.vRegBuyIcon = Utils.findRequiredViewAsType(source, R.id.vRegBuyIcon, "field 'vRegBuyIcon'", ImageView.class);
    target.vRegBuy = Utils.findRequiredViewAsType(source, R.id.vRegBuy, "field 'vRegBuy'", TextView.class);
    target.vMsgContent = Utils.findRequiredViewAsType(source, R.id.vMsgContent, "field 'vMsgContent'", RelativeLayout.class);
    target.vMsgIcon = Utils.findRequiredViewAsType(source, R.id.vMsgIcon, "field 'vMsgIcon'", ImageView.class);
    target.vMsg = Utils.findRequiredViewAsType(source, R.id.vMsg, "field 'vMsg'", TextView.class);
    target.vMsgNumber = Utils.findRequiredViewAsType(source, R.id.vMsgNumber, "field 'vMsgNumber'", TextView.class);
    target.iv_search_fdj = Utils.findRequiredViewAsType(source, R.id.iv_search_fdj, "field 'iv_search_fdj'", ImageView.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    // v_line is bound as a plain View, so only its presence is checked, not its class.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any view is nulled. A second
    // call then sees null and throws instead of running twice.
    SpellSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference stops the fragment from holding views after they are released. This
    // list must name the same fields as the constructor, or stale views stay reachable.
    target.tabSpell = null;
    target.spellAllTabSortTv = null;
    target.searchTabCl = null;
    target.viewPagerSpell = null;
    target.ivArrow = null;
    target.ll_arrow = null;
    target.LoadingPage = null;
    target.loadingBtn = null;
    target.llSearchHead = null;
    target.ivOpenRegion = null;
    target.iv_scan = null;
    target.ll_wechat_bind = null;
    target.tv_wechat_bind_txt = null;
    target.tv_wechat_bind_look = null;
    target.tv_wechat_bind = null;
    target.vSearchContent = null;
    target.tvSearch = null;
    target.vGuideStartContent = null;
    target.vGuideStart = null;
    target.vGuide = null;
    target.vRegBuyContent = null;
    target.vRegBuyIcon = null;
    target.vRegBuy = null;
    target.vMsgContent = null;
    target.vMsgIcon = null;
    target.vMsg = null;
    target.vMsgNumber = null;
    target.iv_search_fdj = null;
    target.tvSearchTitle = null;
    target.v_line = null;
  }
}
