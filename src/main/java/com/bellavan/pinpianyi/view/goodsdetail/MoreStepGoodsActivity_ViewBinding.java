/*
 * Looks up the six views of a MoreStepGoodsActivity by resource id and assigns them to its fields;
 * ButterKnife's Utils throws if any id is missing or has the wrong type. No listeners are attached
 * here, so unbind() only nulls the fields and the target.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoreStepGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which makes any later unbind call throw.
     */
    private MoreStepGoodsActivity target;

    public MoreStepGoodsActivity_ViewBinding(MoreStepGoodsActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MoreStepGoodsActivity_ViewBinding(MoreStepGoodsActivity target, View source) {
        this.target = target;

        target.iv_more_back = Utils.findRequiredViewAsType(source, R.id.iv_more_back, "field 'iv_more_back'", ImageView.class);
        target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", CarNumInfoView.class);
        target.et_search_input = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'et_search_input'", MyEditText.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.rl_empty_loading_page = Utils.findRequiredViewAsType(source, R.id.rl_empty_loading_page, "field 'rl_empty_loading_page'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MoreStepGoodsActivity target = this.target;
        // Guards against a second unbind after the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_more_back = null;
        target.car_num = null;
        target.et_search_input = null;
        target.refresh = null;
        target.rv_list = null;
        target.rl_empty_loading_page = null;
    }
}
