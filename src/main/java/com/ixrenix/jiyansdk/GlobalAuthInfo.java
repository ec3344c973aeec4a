package com.ixrenix.jiyansdk;

/**
 * What the last successful pre-login returned: the masked number, when it expires, the carrier, and the
 * telecom auth code.
 */
public class GlobalAuthInfo {
    private static String securityPhone = "";
    private static long expiresTime;
    private static String initOpType = "";
    private static String authCode = "";

    public static String getSecurityPhone() {
        return securityPhone;
    }

    public static long getExpiresTime() {
        return expiresTime;
    }

    public static String getInitOpType() {
        return initOpType;
    }

    public static String getAuthCode() {
        return authCode;
    }

    static void set(String phone, long expires, String opType, String code) {
        securityPhone = phone;
        expiresTime = expires;
        initOpType = opType;
        authCode = code;
    }
}
