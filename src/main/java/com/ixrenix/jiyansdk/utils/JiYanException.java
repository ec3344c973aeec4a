package com.ixrenix.jiyansdk.utils;

/**
 * An error of the one-tap login: a code and a message for the user.
 */
public class JiYanException extends Exception {
    private final int code;
    private final String msg;

    /**
     * msg is also the exception's message, so getMessage() and getMsg() return the same text.
     */
    public JiYanException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
