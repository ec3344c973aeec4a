/*
 * Looks up EvaluationActivity's views by id into its fields and routes taps on tv_commit to
 * onViewClick, then undoes both on unbind. The one-argument constructor binds against the window's
 * decor view. The two-argument one does the lookups through ButterKnife's required-view helpers,
 * so a missing view fails at bind time instead of leaving a null field.
 */
package com.bellavan.pinpianyi.view.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.flowlayout.TagFlowLayout2;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.xl.ratingbar.MyRatingBar;

public class EvaluationActivity_ViewBinding implements Unbinder {
    private EvaluationActivity target;

    /**
     * Kept so unbind can remove the click listener from the commit view.
     */
    private View view2131298862;

    public EvaluationActivity_ViewBinding(EvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
        this.target = target;

        View view;
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MyRatingBar.class);
        target.tv_start_des = Utils.findRequiredViewAsType(source, R.id.tv_start_des, "field 'tv_start_des'", TextView.class);
        target.tag_layout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tag_layout'", TagFlowLayout2.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", MyEditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.rv_pic_list = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rv_pic_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClick'");
        view2131298862 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession before
        // handing the click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluationActivity target = this.target;
        // Because target is nulled on the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingBar = null;
        target.tv_start_des = null;
        target.tag_layout = null;
        target.et_input = null;
        target.tv_num = null;
        target.rv_pic_list = null;

        // Detaching the listener keeps the commit view from holding on to the activity.
        view2131298862.setOnClickListener(null);
        view2131298862 = null;
    }
}
