// Stand-in for the quick-pay SDK (com.pellavio.qucklypaysdk, no artifact served; short names as the app calls them).
// Form POST of the device record. There is no pay service here, and the address is the SDK's own fixed host:
// the stand-in refuses (sends nothing, never answers).
package com.pellavio.qucklypaysdk.b.a.c;

import java.util.Map;

public abstract class d {
    public abstract void a(String response);

    public void a(String url, Map<String, String> params) {
        c.a("refused (no pay service): " + url);
    }
}
