/*
 * Assigns SignGradeActivity's rv_list and tv_next from the given source view by id, failing with
 * an exception if either view is missing or of another type; unbind sets both back to null.
 */
package com.bellavan.pinpianyi.view.sign;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bellavan.pinpianyi.R;

/**
 * Binds SignGradeActivity's views (the @BindView fields) and routes its @OnClick views, as ButterKnife's
 * generated binding does; ButterKnife.bind finds this class by name.
 */
public class SignGradeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind finds it null and throws.
     */
    private SignGradeActivity target;

    @UiThread
    public SignGradeActivity_ViewBinding(final SignGradeActivity target, View source) {
        this.target = target;
        // The activity's fields are written directly, so they must not be private.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignGradeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_list = null;
        target.tv_next = null;
    }
}
