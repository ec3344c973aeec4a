package com.ixrenix.jiyansdk.utils;

/**
 * The mobile carrier: China Mobile, China Unicom, China Telecom, other, unknown.
 */
public enum OperatorType {
    CMCC("移动"), CUCC("联通"), CTCC("电信"), OTHER("其他"), UNKNOWN("未知");

    private final String label;

    OperatorType(String label) {
        this.label = label;
    }

    public static String getString(OperatorType type) {
        // Null maps to UNKNOWN's label.
        return type == null ? UNKNOWN.label : type.label;
    }

    /** The carrier of a label (getString's result) or of an enum name; UNKNOWN otherwise. */
    public static OperatorType getOperatorType(String value) {
        // Both the label and the enum name match, so getString's output round-trips:
        // getOperatorType(getString(CMCC)) returns CMCC.
        if (value != null) {
            for (OperatorType t : values()) {
                if (t.label.equals(value) || t.name().equals(value)) {
                    return t;
                }
            }
        }
        return UNKNOWN;
    }
}
