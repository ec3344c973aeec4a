/*
 * Binds ShopTypeActivity's annotated fields to views found under a root view and routes clicks on
 * the other-info row and the next button to onViewClick. unbind reverses this exactly once,
 * clearing the fields and detaching the listeners.
 */
package com.bellavan.pinpianyi.view.login.v2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

public class ShopTypeActivity_ViewBinding implements Unbinder {
    private ShopTypeActivity target;
    private View view2131297569;
    private View view2131296443;

    /**
     * Uses the window's decor view as the root, so any view in the activity's content can be
     * found.
     */
    public ShopTypeActivity_ViewBinding(ShopTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopTypeActivity_ViewBinding(final ShopTypeActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if an id is missing or a view has the wrong type, so a
        // layout mismatch surfaces at bind time.
        target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", MyEditText.class);
        target.rv_shop_type = Utils.findRequiredViewAsType(source, R.id.rv_shop_type, "field 'rv_shop_type'", RecyclerView.class);
        target.rv_shop_type_other = Utils.findRequiredViewAsType(source, R.id.rv_shop_type_other, "field 'rv_shop_type_other'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_other_info, "field 'll_other_info' and method 'onViewClick'");
        target.ll_other_info = Utils.castView(view, R.id.ll_other_info, "field 'll_other_info'", LinearLayout.class);
        // Click-bound views are kept in fields so unbind can detach their listeners.
        view2131297569 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run on the main thread, so a double tap cannot fire onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_other_text = Utils.findRequiredViewAsType(source, R.id.tv_other_text, "field 'tv_other_text'", TextView.class);
        target.iv_other_ind = Utils.findRequiredViewAsType(source, R.id.iv_other_ind, "field 'iv_other_ind'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopTypeActivity target = this.target;
        // A second unbind throws instead of running again on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_shop_name = null;
        target.rv_shop_type = null;
        target.rv_shop_type_other = null;
        target.ll_other_info = null;
        target.tv_other_text = null;
        target.iv_other_ind = null;
        target.btn_next = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity.
        view2131297569.setOnClickListener(null);
        view2131297569 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
    }
}
