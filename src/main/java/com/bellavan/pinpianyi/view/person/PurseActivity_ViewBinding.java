/*
 * Binds a PurseActivity to its layout. The constructor looks up nine views by id into the
 * activity's fields and attaches one debounced click listener, on the recharge view, that calls
 * onViewClicked(). unbind clears those fields and the listener, and it can run only once.
 */
package com.bellavan.pinpianyi.view.person;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.listgrid.FitListView;
import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PurseActivity_ViewBinding implements Unbinder {
    private PurseActivity target;

    /**
     * Kept so unbind can remove the click listener from the recharge view.
     */
    private View view2131299491;

    public PurseActivity_ViewBinding(PurseActivity target) {
        // Uses the decor view, so setContentView must have run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    public PurseActivity_ViewBinding(final PurseActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes these required lookups throw
        // IllegalStateException quoting the field name.
        target.tvPurseMoneyLeft = Utils.findRequiredViewAsType(source, R.id.tv_purse_money_left, "field 'tvPurseMoneyLeft'", TextView.class);
        target.lvPurse = Utils.findRequiredViewAsType(source, R.id.lv_purse, "field 'lvPurse'", FitListView.class);
        target.scrollPurse = Utils.findRequiredViewAsType(source, R.id.scroll_purse, "field 'scrollPurse'", ScrollView.class);
        target.trlActivityPurse = Utils.findRequiredViewAsType(source, R.id.trl_activity_purse, "field 'trlActivityPurse'", SmartRefreshLayout.class);
        target.tvEmptyListNotice = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_notice, "field 'tvEmptyListNotice'", TextView.class);
        target.tvEmptyListToOther = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_to_other, "field 'tvEmptyListToOther'", TextView.class);
        target.btnEmptyListIntent = Utils.findRequiredViewAsType(source, R.id.btn_empty_list_intent, "field 'btnEmptyListIntent'", Button.class);
        target.llEmptyShow = Utils.findRequiredViewAsType(source, R.id.ll_empty_show, "field 'llEmptyShow'", LinearLayout.class);
        // The recharge view is both a field and a click target, so it is found once as a View and
        // then cast.
        view2131299491 = Utils.findRequiredView(source, R.id.tv_rechange, "field 'tvRechange' and method 'onViewClicked'");
        target.tvRechange = Utils.castView(view2131299491, R.id.tv_rechange, "field 'tvRechange'", TextView.class);
        view2131299491.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                // onViewClicked takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PurseActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPurseMoneyLeft = null;
        target.lvPurse = null;
        target.scrollPurse = null;
        target.trlActivityPurse = null;
        target.tvEmptyListNotice = null;
        target.tvEmptyListToOther = null;
        target.btnEmptyListIntent = null;
        target.llEmptyShow = null;
        target.tvRechange = null;

        // Removing the listener drops its captured reference to the activity, so the view no
        // longer keeps the activity alive.
        view2131299491.setOnClickListener(null);
        view2131299491 = null;
    }
}
