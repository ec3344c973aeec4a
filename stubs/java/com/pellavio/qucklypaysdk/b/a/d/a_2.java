// Stand-in for the quick-pay SDK (com.pellavio.qucklypaysdk, no artifact served; short names as the app calls them).
// The pay page view. There is no pay service: loading a page fails at once (the host's "cannot load" path, so the
// payment stays UNPAID); back closes it as cancelled.
package com.pellavio.qucklypaysdk.b.a.d;

import android.app.Activity;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {
    private final com.pellavio.qucklypaysdk.b.a.b.a_2 host;
    private final int timeOutSeconds;

    public a_2(Activity activity, com.pellavio.qucklypaysdk.b.a.b.a_2 host, int timeOutSeconds) {
        super(activity);
        this.host = host;
        this.timeOutSeconds = timeOutSeconds;
    }

    /** load the pay page */
    public void a(String url) {
        post(host::b);
    }

    /** back pressed */
    public void a() {
        host.a("0", "cancelled");
    }
}
