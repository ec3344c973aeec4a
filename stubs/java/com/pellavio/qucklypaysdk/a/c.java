// Stand-in for the quick-pay SDK (com.pellavio.qucklypaysdk, no artifact served; short names as the app calls them).
// The pay page address for an environment. There is no pay service here: every environment gets a blank page.
package com.pellavio.qucklypaysdk.a;

public class c {
    public static String a(String environment) {
        return "about:blank";
    }
}
