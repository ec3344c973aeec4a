// Stand-in for the quick-pay SDK (com.pellavio.qucklypaysdk, no artifact served; short names as the app calls them).
// Text encoding of the device / business records: Base64 without line breaks.
package com.pellavio.qucklypaysdk.a;

import android.util.Base64;

public class a_2 {
    public static String a(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
