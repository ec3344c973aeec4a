/*
 * Extends LocalActivityManager so that removing all child activities also finishes the parent
 * activity passed to the constructor.
 */
package com.bellavan.pinpianyi.view.tabView;

import android.app.Activity;
import android.app.LocalActivityManager;

public class PPYLocalActivityManager extends LocalActivityManager {
    private Activity mParent;

    public PPYLocalActivityManager(Activity parent, boolean noStateFlag) {
        super(parent, noStateFlag);
        mParent = parent;
    }

    /**
     * Removes all child activities and also finishes the parent activity.
     */
    @Override
    public void removeAllActivities() {
        super.removeAllActivities();
        // mParent is cleared after finish, so a second call still removes children but does not
        // finish the parent again.
        if (null != mParent) {
            mParent.finish();
            mParent = null;
        }
    }
}
