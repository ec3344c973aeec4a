/*
 * Looks up the promotion photo screen's views by id and stores them in the target activity's
 * fields. It also sends clicks on the commit text view to the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as the search root, so the activity's
 * content must already be set. After the constructor has run, unbind must be called once; a second
 * call throws.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class UpPromotePhotoActivity_ViewBinding implements Unbinder {
    private UpPromotePhotoActivity target;
    private View viewTvUpPhotoCommit;

    public UpPromotePhotoActivity_ViewBinding(UpPromotePhotoActivity target) {
        // Searching from the decor view reaches every view the activity's layout has inflated.
        this(target, target.getWindow().getDecorView());
    }

    public UpPromotePhotoActivity_ViewBinding(final UpPromotePhotoActivity target, View source) {
        this.target = target;
        target.ivUpProPhotoImg = Utils.findRequiredViewAsType(source, R.id.iv_up_pro_photo_img, "field 'ivUpProPhotoImg'", ImageView.class);
        target.tvUpProPhotoName = Utils.findRequiredViewAsType(source, R.id.tv_up_pro_photo_name, "field 'tvUpProPhotoName'", TextView.class);
        target.gridUpPhoto = Utils.findRequiredViewAsType(source, R.id.grid_up_photo, "field 'gridUpPhoto'", GridView.class);
        // The raw view is kept in a field so that unbind can later remove the click listener it
        // receives here.
        View view = Utils.findRequiredView(source, R.id.tv_up_photo_commit, "field 'tvUpPhotoCommit' and method 'onViewClicked'");
        target.tvUpPhotoCommit = Utils.castView(view, R.id.tv_up_photo_commit, "field 'tvUpPhotoCommit'", TextView.class);
        this.viewTvUpPhotoCommit = view;
        // A debouncing listener ignores further clicks while an earlier click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.activityUpPromotePhoto = Utils.findRequiredViewAsType(source, R.id.activity_up_promote_photo, "field 'activityUpPromotePhoto'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UpPromotePhotoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind hits the exception above.
        this.target = null;
        target.ivUpProPhotoImg = null;
        target.tvUpProPhotoName = null;
        target.gridUpPhoto = null;
        target.tvUpPhotoCommit = null;
        target.activityUpPromotePhoto = null;
        // Removing the listener drops the anonymous class's reference to the target activity.
        this.viewTvUpPhotoCommit.setOnClickListener(null);
        this.viewTvUpPhotoCommit = null;
    }
}
