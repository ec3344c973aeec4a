/*
 * Binds the page fragment's seven views from the source view into its fields by resource id,
 * raising an error through findRequiredViewAsType if one is missing or of the wrong type. unbind
 * nulls those fields so the fragment holds no views once they are released. No listeners are
 * attached here.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.CarNumInfoView;

public class FullRebatePageFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on the first unbind, which is how a second call is detected.
     */
    private FullRebatePageFragment target;

    public FullRebatePageFragment_ViewBinding(FullRebatePageFragment target, View source) {
        this.target = target;
        target.iv_rebate_back = Utils.findRequiredViewAsType(source, R.id.iv_rebate_back, "field 'iv_rebate_back'", ImageView.class);
        target.tv_rebate_title = Utils.findRequiredViewAsType(source, R.id.tv_rebate_title, "field 'tv_rebate_title'", TextView.class);
        target.rl_head_title = Utils.findRequiredViewAsType(source, R.id.rl_head_title, "field 'rl_head_title'", RelativeLayout.class);
        target.ll_head_info = Utils.findRequiredViewAsType(source, R.id.ll_head_info, "field 'll_head_info'", LinearLayout.class);
        target.cv_num = Utils.findRequiredViewAsType(source, R.id.cv_num, "field 'cv_num'", CarNumInfoView.class);
        target.rv_ac_type = Utils.findRequiredViewAsType(source, R.id.rv_ac_type, "field 'rv_ac_type'", RecyclerView.class);
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager2.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FullRebatePageFragment target = this.target;
        // A second call finds target null and throws, which is why FullRebatePageFragment drops
        // its unbinder after the first call.
        if (target != null) {
            this.target = null;
            target.iv_rebate_back = null;
            target.tv_rebate_title = null;
            target.rl_head_title = null;
            target.ll_head_info = null;
            target.cv_num = null;
            target.rv_ac_type = null;
            target.viewpage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
