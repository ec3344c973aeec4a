package com.ixrenix.jiyansdk;

import com.ixrenix.jiyansdk.utils.JiYanException;

/**
 * State of the SDK initialisation; FAILED carries the failure in exp.
 */
public enum InitState {
    INITING, SUCCESSED, FAILED;

    /** why initialisation failed (set with FAILED) */
    public JiYanException exp;
}
