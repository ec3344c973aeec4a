package com.bellavan.baseutillib.tools.string;

import java.math.BigDecimal;

/**
 * Rounds amounts for display (half up, fixed number of decimals).
 */
public class DoubleUtil {

    /**
     * e.g. roundToStr(12.5, 2) gives "12.50", roundToStr(3.145, 2) gives "3.15".
     */
    public static String roundToStr(double value, int scale) {
        // Double.toString gives the shortest decimal (3.145), not the binary value just below it,
        // so half up rounds to 3.15.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Amount in fen shown in yuan: roundToHundredStr(1250, 2) gives "12.50".
     */
    public static String roundToHundredStr(double value, int scale) {
        // Dividing by 100 always terminates, so divide without a scale never throws.
        return new BigDecimal(Double.toString(value)).divide(new BigDecimal(100))
                .setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
