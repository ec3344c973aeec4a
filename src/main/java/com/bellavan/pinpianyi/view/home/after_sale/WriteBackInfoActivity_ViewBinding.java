/*
 * Binds twenty view fields of WriteBackInfoActivity to views looked up by resource id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any given root, so the layout must already be set before
 * either runs. Each lookup is required: a missing id or a view of the wrong class fails at once,
 * with the quoted field description in the message. No click listeners are attached, so unbind
 * only has to null fields.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.flowlayout.TagFlowLayout2;
import com.bellavan.pinpianyi.R;

public class WriteBackInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it is null after unbind, which marks the binding
     * as spent.
     */
    private WriteBackInfoActivity target;

    public WriteBackInfoActivity_ViewBinding(WriteBackInfoActivity target) {
        // The decor view is the window's top-level view, so it contains every view placed with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public WriteBackInfoActivity_ViewBinding(WriteBackInfoActivity target, View source) {
        this.target = target;

        // Each field is assigned in place on the activity; the string only labels the field in the
        // error raised when the id is missing or the view is not the stated class.
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tvGoodsSpecification'", TextView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.tvRecvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_recv_goods_count, "field 'tvRecvGoodsCount'", TextView.class);
        target.tvApplyedGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_applyed_goods_count, "field 'tvApplyedGoodsCount'", TextView.class);
        target.ivReduceGoods = Utils.findRequiredViewAsType(source, R.id.iv_reduce_goods, "field 'ivReduceGoods'", ImageView.class);
        target.tvOpNum = Utils.findRequiredViewAsType(source, R.id.tv_op_num, "field 'tvOpNum'", TextView.class);
        target.ivAddGoods = Utils.findRequiredViewAsType(source, R.id.iv_add_goods, "field 'ivAddGoods'", ImageView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.llSelBackReason = Utils.findRequiredViewAsType(source, R.id.ll_sel_back_reason, "field 'llSelBackReason'", LinearLayout.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
        target.tflGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tfl_goods_status, "field 'tflGoodsStatus'", TagFlowLayout2.class);
        target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
        target.llSelPicList = Utils.findRequiredViewAsType(source, R.id.ll_sel_pic_list, "field 'llSelPicList'", LinearLayout.class);
        target.rvComboInfo = Utils.findRequiredViewAsType(source, R.id.rv_combo_info, "field 'rvComboInfo'", RecyclerView.class);
        target.ll_look_more = Utils.findRequiredViewAsType(source, R.id.ll_look_more, "field 'll_look_more'", LinearLayout.class);
        target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
        target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tvRemarkNum'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared before the views are released; a null here
        // means unbind already ran, so a second call throws instead of repeating.
        WriteBackInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the activity drop its references to the view tree once
        // bindings are released, and any of these fields reads as null afterwards.
        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvGoodsSpecification = null;
        target.tvGoodsCount = null;
        target.tvRecvGoodsCount = null;
        target.tvApplyedGoodsCount = null;
        target.ivReduceGoods = null;
        target.tvOpNum = null;
        target.ivAddGoods = null;
        target.tvReason = null;
        target.llSelBackReason = null;
        target.etRemarks = null;
        target.tflGoodsStatus = null;
        target.ivAddPic = null;
        target.llSelPicList = null;
        target.rvComboInfo = null;
        target.ll_look_more = null;
        target.iv_open = null;
        target.tvRemarkNum = null;
        target.tvSave = null;
    }
}
