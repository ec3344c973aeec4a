/*
 * Binds a PersonStoresInfoActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches debounced click listeners to
 * twelve views, and every one of them forwards to the activity's onViewClicked(View). unbind
 * undoes all of this once, by clearing the activity's view fields and detaching each listener.
 */
package com.bellavan.pinpianyi.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class PersonStoresInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private PersonStoresInfoActivity target;

    /**
     * Each clickable view is kept in its own field so unbind can detach its listener later.
     */
    private View view2131297066;

    private View view2131299622;
    private View view2131297288;
    private View view2131297370;
    private View view2131297207;

    private View view2131297164;
    private View view2131297296;
    private View view2131297694;
    private View view2131297312;
    private View view2131297660;
    private View view2131297697;
    private View view2131297695;

    /**
     * This constructor binds against the window's decor view. The activity's content view must
     * already be set, or the required lookups fail.
     */
    public PersonStoresInfoActivity_ViewBinding(PersonStoresInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. Utils throws IllegalStateException naming the quoted field or
     * method if the id is missing from source or the view has the wrong type. A layout change that
     * drops or retypes one of these views therefore fails at bind time, not later with a
     * NullPointerException.
     */
    public PersonStoresInfoActivity_ViewBinding(final PersonStoresInfoActivity target, View source) {
        this.target = target;

        target.activityPersonStoresInfo = Utils.findRequiredViewAsType(source, R.id.activity_person_stores_info, "field 'activityPersonStoresInfo'", ScrollView.class);
        target.tvStoresInfoAddr = Utils.findRequiredViewAsType(source, R.id.tv_stores_info_addr, "field 'tvStoresInfoAddr'", TextView.class);
        // The image is both an activity field and a click target. It is found once as a plain
        // View, kept for unbind, and then cast for the field.
        view2131297066 = Utils.findRequiredView(source, R.id.iv_stores_info_img, "field 'ivStoresInfoImg' and method 'onViewClicked'");
        target.ivStoresInfoImg = Utils.castView(view2131297066, R.id.iv_stores_info_img, "field 'ivStoresInfoImg'", ImageView.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches the activity once. All twelve listeners pass the
        // clicked view to the same onViewClicked, which has to tell them apart by the view's id.
        view2131297066.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.tvStoresInfoName = Utils.findRequiredViewAsType(source, R.id.tv_stores_info_name, "field 'tvStoresInfoName'", TextView.class);
        target.tvStoresInfoContact = Utils.findRequiredViewAsType(source, R.id.tv_stores_info_contact, "field 'tvStoresInfoContact'", TextView.class);
        target.tvSelAddress = Utils.findRequiredViewAsType(source, R.id.tv_sel_address, "field 'tvSelAddress'", TextView.class);
        target.tv_shop_id = Utils.findRequiredViewAsType(source, R.id.tv_shop_id, "field 'tv_shop_id'", TextView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_have_business = Utils.findRequiredViewAsType(source, R.id.tv_have_business, "field 'tv_have_business'", TextView.class);
        target.tv_scan_equipment = Utils.findRequiredViewAsType(source, R.id.tv_scan_equipment, "field 'tv_scan_equipment'", TextView.class);
        target.tvBdName = Utils.findRequiredViewAsType(source, R.id.tvBdName, "field 'tvBdName'", TextView.class);
        // Like the image, the bind-user text is both a field and a click target, so it is found
        // once and then cast.
        view2131299622 = Utils.findRequiredView(source, R.id.tv_bind_user, "field 'tvBindUser' and method 'onViewClicked'");
        target.tvBindUser = Utils.castView(view2131299622, R.id.tv_bind_user, "field 'tvBindUser'", TextView.class);
        view2131299622.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.tv_shop_verify = Utils.findRequiredViewAsType(source, R.id.tv_shop_verify, "field 'tv_shop_verify'", TextView.class);
        target.tv_shop_verify_text = Utils.findRequiredViewAsType(source, R.id.tv_shop_verify_text, "field 'tv_shop_verify_text'", TextView.class);
        target.tv_shop_employ = Utils.findRequiredViewAsType(source, R.id.tv_shop_employ, "field 'tv_shop_employ'", TextView.class);
        // These rows are bound only for clicks and have no field on the activity. The View field
        // set here is the only reference unbind can use to detach the listener.
        view2131297288 = Utils.findRequiredView(source, R.id.ll_account_security, "method 'onViewClicked'");
        view2131297288.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view2131297370 = Utils.findRequiredView(source, R.id.ll_business_license, "method 'onViewClicked'");
        view2131297370.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view2131297207 = Utils.findRequiredView(source, R.id.ll_shop_name, "method 'onViewClicked'");
        view2131297207.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view2131297164 = Utils.findRequiredView(source, R.id.ll_stores_addresss, "method 'onViewClicked'");
        view2131297164.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view2131297296 = Utils.findRequiredView(source, R.id.ll_boss_info, "method 'onViewClicked'");
        view2131297296.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view2131297694 = Utils.findRequiredView(source, R.id.ll_shop_address_map, "method 'onViewClicked'");
        view2131297694.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view2131297312 = Utils.findRequiredView(source, R.id.ll_authorize, "method 'onViewClicked'");
        view2131297312.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view2131297660 = Utils.findRequiredView(source, R.id.ll_scan_equipment, "method 'onViewClicked'");
        view2131297660.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view2131297697 = Utils.findRequiredView(source, R.id.ll_shop_verify, "method 'onViewClicked'");
        view2131297697.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view2131297695 = Utils.findRequiredView(source, R.id.ll_shop_employ, "method 'onViewClicked'");
        view2131297695.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once; a second call finds target null and throws.
     */
    @Override
    public void unbind() {
        PersonStoresInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before any other field is touched.
        this.target = null;

        // Nulling the activity's view fields lets the views be released even if the activity
        // object outlives its layout.
        target.activityPersonStoresInfo = null;
        target.tvStoresInfoAddr = null;
        target.ivStoresInfoImg = null;
        target.tvStoresInfoName = null;
        target.tvStoresInfoContact = null;
        target.tvSelAddress = null;
        target.tv_shop_id = null;
        target.tv_shop_name = null;
        target.tv_have_business = null;
        target.tv_scan_equipment = null;
        target.tvBdName = null;
        target.tvBindUser = null;
        target.tvWechat = null;
        target.tv_shop_verify = null;
        target.tv_shop_verify_text = null;
        target.tv_shop_employ = null;

        // Each anonymous listener captured the activity through the final target parameter.
        // Detaching them means the view tree no longer holds the activity.
        view2131297066.setOnClickListener(null);
        view2131297066 = null;
        view2131299622.setOnClickListener(null);
        view2131299622 = null;
        view2131297288.setOnClickListener(null);
        view2131297288 = null;
        view2131297370.setOnClickListener(null);
        view2131297370 = null;
        view2131297207.setOnClickListener(null);
        view2131297207 = null;
        view2131297164.setOnClickListener(null);
        view2131297164 = null;
        view2131297296.setOnClickListener(null);
        view2131297296 = null;
        view2131297694.setOnClickListener(null);
        view2131297694 = null;
        view2131297312.setOnClickListener(null);
        view2131297312 = null;
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
        view2131297697.setOnClickListener(null);
        view2131297697 = null;
        view2131297695.setOnClickListener(null);
        view2131297695 = null;
    }
}
