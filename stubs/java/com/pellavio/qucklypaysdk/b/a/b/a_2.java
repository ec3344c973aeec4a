// Stand-in for the quick-pay SDK (com.pellavio.qucklypaysdk, no artifact served; short names as the app calls them).
// The pay page's calls to the host screen.
package com.pellavio.qucklypaysdk.b.a.b;

import java.util.Map;

public interface a_2 {
    /** state handed to the page */
    Map<String, Object> a();

    /** open a link in a new pay screen */
    void c(String url);

    /** page loaded (risk data) */
    void b(String rmdata);

    /** page could not be loaded */
    void b();

    /** the page's result */
    void a(String code, String message);

    /** keyboard on / off */
    void a(String keyBoardState);
}
