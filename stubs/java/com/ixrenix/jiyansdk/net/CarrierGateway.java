// Stand-in for the carriers' one-tap login gateway (China Mobile / Unicom / Telecom number authentication,
// reached by the jiyan SDK over the mobile network). That service cannot be had here: every call is refused,
// so the login screen takes its failure path (the host is told through aExceptionOccurred).
package com.ixrenix.jiyansdk.net;

import com.ixrenix.jiyansdk.utils.JiYanException;

public class CarrierGateway {
    public static final int REFUSED = -1;

    public interface Answer {
        /** exactly one of result / exception is non-null */
        void done(String result, JiYanException exception);
    }

    private static JiYanException refused() {
        return new JiYanException(REFUSED, "一键登录服务不可用");
    }

    /** SDK initialisation (app credentials check). */
    public static void init(Answer answer) {
        answer.done(null, refused());
    }

    /** Pre-login: the masked number of the SIM. */
    public static void preLogin(Answer answer) {
        answer.done(null, refused());
    }

    /** One-tap login: the carrier token. */
    public static void login(Answer answer) {
        answer.done(null, refused());
    }
}
