// Stand-in for the quick-pay SDK's risk-control module (com.pellavio.a, no artifact served). Its device server
// cannot be had: initialisation fails (b).
package com.pellavio.a.a;

import android.app.Activity;

public class a_2 {
    private com.pellavio.a.a.c.a_2 callback;

    public a_2(Activity activity, String rmdata, String server, String mode) {
    }

    public void a(boolean debug) {
    }

    public void a() {
        if (callback != null) {
            callback.b("device server not available");
        }
    }

    public void a(com.pellavio.a.a.c.a_2 callback) {
        this.callback = callback;
        callback.b("device server not available");
    }
}
