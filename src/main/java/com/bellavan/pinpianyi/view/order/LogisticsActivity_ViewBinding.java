/*
 * Looks up LogisticsActivity's four view fields by id, either in a given view or in the window's
 * decor view, and clears them on unbind. No click listener is set here, since the back button gets
 * its listener in the activity's addOnListener.
 */
package com.bellavan.pinpianyi.view.order;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bellavan.pinpianyi.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
    private LogisticsActivity target;

    public LogisticsActivity_ViewBinding(LogisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
        this.target = target;

        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.vp_packet_info = Utils.findRequiredViewAsType(source, R.id.vp_packet_info, "field 'vp_packet_info'", ViewPager.class);
        // Bound as a plain View, so no type cast is needed.
        target.v_head_translucent = Utils.findRequiredView(source, R.id.v_head_translucent, "field 'v_head_translucent'");
        target.iv_logis_back = Utils.findRequiredViewAsType(source, R.id.iv_logis_back, "field 'iv_logis_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        LogisticsActivity target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_layout = null;
        target.vp_packet_info = null;
        target.v_head_translucent = null;
        target.iv_logis_back = null;
    }
}
