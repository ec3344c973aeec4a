/*
 * Reads the SIM operator code from TelephonyManager and maps it to an OperatorType by exact string
 * match.
 */
package com.ixrenix.jiyansdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixrenix.jiyansdk.AuthHelper;

/**
 * The SIM's carrier, from its operator code (MCC+MNC).
 */
public class NetworkInfo {

    public static OperatorType getOperatorType() {
        Context context = AuthHelper.getContext();
        if (context == null) {
            return OperatorType.UNKNOWN;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        // No context, no telephony service or an empty code, as when no SIM is ready, all yield
        // UNKNOWN, while any code not listed below yields OTHER.
        if (op == null || op.isEmpty()) {
            return OperatorType.UNKNOWN;
        }
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return OperatorType.CMCC;
            case "46001": case "46006": case "46009":
                return OperatorType.CUCC;
            case "46003": case "46005": case "46011":
                return OperatorType.CTCC;
            default:
                return OperatorType.OTHER;
        }
    }
}
