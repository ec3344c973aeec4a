/*
 * Connects a GoodsParamFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each id under the given root view and writes the result straight into the
 * fragment's fields: one image-list container, thirteen parameter text rows, five price labels and
 * thirteen numbered LinearLayouts. unbind() reverses this by clearing those same 32 fields. The
 * binding is therefore created once the layout exists and unbound before those views are dropped;
 * between the two calls the fragment reads the fields directly.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class GoodsParamFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bound; null means unbind() has already run.
   */
  private GoodsParamFragment target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which throws when the id is absent under source
   * or the view is of another type. Fields assigned before the failing lookup stay set.
   */
  public GoodsParamFragment_ViewBinding(GoodsParamFragment target, View source) {
    this.target = target;

    // The fields are assigned directly from this class, so each must be visible here and typed to
    // accept the class passed in the lookup.
    target.llGoodsDetailImgsList = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_imgs_list, "field 'llGoodsDetailImgsList'", LinearLayout.class);
    // goodsParam1 to goodsParam13 map one to one onto goods_param_1 to goods_param_13. A new row
    // needs its id in the layout, a line here and a matching line in unbind().
    target.goodsParam1 = Utils.findRequiredViewAsType(source, R.id.goods_param_1, "field 'goodsParam1'", TextView.class);
    target.goodsParam2 = Utils.findRequiredViewAsType(source, R.id.goods_param_2, "field 'goodsParam2'", TextView.class);
    target.goodsParam3 = Utils.findRequiredViewAsType(source, R.id.goods_param_3, "field 'goodsParam3'", TextView.class);
    target.goodsParam4 = Utils.findRequiredViewAsType(source, R.id.goods_param_4, "field 'goodsParam4'", TextView.class);
    target.goodsParam5 = Utils.findRequiredViewAsType(source, R.id.goods_param_5, "field 'goodsParam5'", TextView.class);
    target.goodsParam6 = Utils.findRequiredViewAsType(source, R.id.goods_param_6, "field 'goodsParam6'", TextView.class);
    target.goodsParam7 = Utils.findRequiredViewAsType(source, R.id.goods_param_7, "field 'goodsParam7'", TextView.class);
    target.goodsParam8 = Utils.findRequiredViewAsType(source, R.id.goods_param_8, "field 'goodsParam8'", TextView.class);
    target.goodsParam9 = Utils.findRequiredViewAsType(source, R.id.goods_param_9, "field 'goodsParam9'", TextView.class);
    target.goodsParam10 = Utils.findRequiredViewAsType(source, R.id.goods_param_10, "field 'goodsParam10'", TextView.class);
    target.goodsParam11 = Utils.findRequiredViewAsType(source, R.id.goods_param_11, "field 'goodsParam11'", TextView.class);
    target.goodsParam12 = Utils.findRequiredViewAsType(source, R.id.goods_param_12, "field 'goodsParam12'", TextView.class);
    target.goodsParam13 = Utils.findRequiredViewAsType(source, R.id.goods_param_13, "field 'goodsParam13'", TextView.class);
    // The five price labels are bound the same way; any missing id in the layout fails the whole
    // binding at this point.
    target.tvGoodsParamSuggestPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_param_suggest_price, "field 'tvGoodsParamSuggestPrice'", TextView.class);
    target.tvGoodsParamZeroPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_param_zero_price, "field 'tvGoodsParamZeroPrice'", TextView.class);
    target.tvGoodsParamZeroPriceLv = Utils.findRequiredViewAsType(source, R.id.tv_goods_param_zero_price_lv, "field 'tvGoodsParamZeroPriceLv'", TextView.class);
    target.tvGoodsParamSpellPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_param_spell_price, "field 'tvGoodsParamSpellPrice'", TextView.class);
    target.tvGoodsParamSpellPriceLv = Utils.findRequiredViewAsType(source, R.id.tv_goods_param_spell_price_lv, "field 'tvGoodsParamSpellPriceLv'", TextView.class);
    // The llGoodsParam containers follow the same numbering as the text rows, from
    // ll_goods_param_1 to ll_goods_param_13.
    target.llGoodsParam1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_1, "field 'llGoodsParam1'", LinearLayout.class);
    target.llGoodsParam2 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_2, "field 'llGoodsParam2'", LinearLayout.class);
    target.llGoodsParam3 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_3, "field 'llGoodsParam3'", LinearLayout.class);
    target.llGoodsParam4 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_4, "field 'llGoodsParam4'", LinearLayout.class);
    target.llGoodsParam5 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_5, "field 'llGoodsParam5'", LinearLayout.class);
    target.llGoodsParam6 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_6, "field 'llGoodsParam6'", LinearLayout.class);
    target.llGoodsParam7 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_7, "field 'llGoodsParam7'", LinearLayout.class);
    target.llGoodsParam8 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_8, "field 'llGoodsParam8'", LinearLayout.class);
    target.llGoodsParam9 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_9, "field 'llGoodsParam9'", LinearLayout.class);
    target.llGoodsParam10 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_10, "field 'llGoodsParam10'", LinearLayout.class);
    target.llGoodsParam11 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_11, "field 'llGoodsParam11'", LinearLayout.class);
    target.llGoodsParam12 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_12, "field 'llGoodsParam12'", LinearLayout.class);
    target.llGoodsParam13 = Utils.findRequiredViewAsType(source, R.id.ll_goods_param_13, "field 'llGoodsParam13'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything is released. A second
    // unbind() therefore hits the null check and throws instead of running twice.
    GoodsParamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field set in the constructor drops the fragment's references to views of a
    // layout that is going away, so they are not kept alive through the fragment.
    target.llGoodsDetailImgsList = null;
    target.goodsParam1 = null;
    target.goodsParam2 = null;
    target.goodsParam3 = null;
    target.goodsParam4 = null;
    target.goodsParam5 = null;
    target.goodsParam6 = null;
    target.goodsParam7 = null;
    target.goodsParam8 = null;
    target.goodsParam9 = null;
    target.goodsParam10 = null;
    target.goodsParam11 = null;
    target.goodsParam12 = null;
    target.goodsParam13 = null;
    target.tvGoodsParamSuggestPrice = null;
    target.tvGoodsParamZeroPrice = null;
    target.tvGoodsParamZeroPriceLv = null;
    target.tvGoodsParamSpellPrice = null;
    target.tvGoodsParamSpellPriceLv = null;
    target.llGoodsParam1 = null;
    target.llGoodsParam2 = null;
    target.llGoodsParam3 = null;
    target.llGoodsParam4 = null;
    target.llGoodsParam5 = null;
    target.llGoodsParam6 = null;
    target.llGoodsParam7 = null;
    target.llGoodsParam8 = null;
    target.llGoodsParam9 = null;
    target.llGoodsParam10 = null;
    target.llGoodsParam11 = null;
    target.llGoodsParam12 = null;
    target.llGoodsParam13 = null;
  }
}
