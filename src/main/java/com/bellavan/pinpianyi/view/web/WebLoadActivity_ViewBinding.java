/*
 * Looks up four views by id and stores them in WebLoadActivity's fields, then sets those fields
 * back to null on unbind; each binding can be unbound only once.
 */
package com.bellavan.pinpianyi.view.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

/**
 * Binds WebLoadActivity's @BindView fields by id and clears them on unbind.
 */
public class WebLoadActivity_ViewBinding implements Unbinder {
    private WebLoadActivity target;

    /**
     * Without a given root, the views are searched from the activity window's decor view, so the
     * activity's content must already be set when this runs.
     */
    public WebLoadActivity_ViewBinding(WebLoadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebLoadActivity_ViewBinding(WebLoadActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name goes into that error.
        target.rlWebBackIcon = Utils.findRequiredViewAsType(source, R.id.rl_web_back_icon, "field 'rlWebBackIcon'", RelativeLayout.class);
        target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.activityGuide = Utils.findRequiredViewAsType(source, R.id.activity_guide, "field 'activityGuide'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WebLoadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail fast at the check above.
        this.target = null;

        target.rlWebBackIcon = null;
        target.webContent = null;
        target.progressBar = null;
        target.activityGuide = null;
    }
}
