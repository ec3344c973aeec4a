// Stand-in for the quick-pay SDK (com.pellavio.qucklypaysdk, no artifact served; short names as the app calls them).
// The risk-control overlay of the pay page: a() shows it, b() hides it, c() tells whether it is shown.
package com.pellavio.qucklypaysdk.a;

import android.app.Activity;

public class b_2 {
    private final Activity activity;
    private boolean shown;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        shown = true;
    }

    public void b() {
        shown = false;
    }

    public boolean c() {
        return shown;
    }
}
