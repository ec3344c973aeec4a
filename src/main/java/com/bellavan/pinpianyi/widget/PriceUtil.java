/*
 * Converts amounts between fen (hundredths of a yuan) and yuan text for display, with variants
 * that add the yuan sign, shrink parts of the text with relative size spans, or pad to two
 * decimals. The Long overload of changeF2Y is the core: it builds the yuan string from the digits
 * and drops trailing zero decimals. Every span, padding and symbol helper goes through it. The
 * String overloads parse their input first, treating empty text as zero.
 */
package com.bellavan.pinpianyi.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;

/**
 * 金额的ui工具类
 */

public class PriceUtil {
    /**
     * Matches an optional minus followed by one or more digits, the shape of a whole fen amount.
     */
    public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

    /**
     * 把以分为单位的数量，转换为以元为单位
     */
    public static String changeF2Y(Long value) {
        //判断为负号
        int isNegative = 0;
        // A null value is treated as zero.
        if (value == null) {
            value = 0L;
        }
        String amount = value.toString();
        // The sign is stripped and remembered so the digit handling below sees only digits, then
        // restored at the end; -7 gives "-0.07".
        if (amount.charAt(0) == '-') {
            amount = amount.substring(1);
            isNegative = 1;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // One- and two-digit amounts are padded as fractions: 5 gives "0.05" and 45 gives "0.45".
        if (amount.length() == 1) {
            stringBuffer.append("0.0").append(amount);
        } else if (amount.length() == 2) {
            stringBuffer.append("0.").append(amount);
        } else {
            // Longer amounts split before their last two digits. For 12345 the integer part "123"
            // is copied one character at a time from the end, reversed back, and ".45" is
            // appended, giving "123.45".
            String subInteger = amount.substring(0, amount.length() - 2);
            for (int i = 1; i <= subInteger.length(); i++) {
                if ((i - 1) % 3 == 0 && i != 1) {
                    stringBuffer.append("");
                }
                stringBuffer.append(subInteger.substring(subInteger.length() - i, subInteger.length() - i + 1));
            }
            stringBuffer.reverse().append(".").append(amount.substring(amount.length() - 2));
        }
        String change_amount = stringBuffer.toString();

        String last = change_amount.substring(change_amount.length() - 1, change_amount.length());
        // Trailing zeros are trimmed: "12.00" loses ".00" to become "12", and "12.50" loses its
        // last zero to become "12.5"; 0 becomes "0.00" and then "0".
        if (last.equals("0")) {
            last = change_amount.substring(change_amount.length() - 2, change_amount.length());
            if (last.equals("00")) {
                change_amount = change_amount.substring(0, change_amount.length() - 3);

            } else {
                change_amount = change_amount.substring(0, change_amount.length() - 1);
            }

        }
        return isNegative == 1?"-" + change_amount:change_amount;
    }
    public static  String changeF2Y(String twoPoint) {
        if(TextUtils.isEmpty(twoPoint)){
            return "0";
        }
        // The text is parsed as a double and truncated to a whole fen count before dividing by
        // 100, so "1234" gives "12.34" and "12.9" gives "0.12".
        BigDecimal bigDecimal = BigDecimal.valueOf(Double.valueOf(twoPoint).longValue()).divide(new BigDecimal(100));
        return bigDecimal.toString();
    }

    public static String changeY2F(Long amount) {
        // Multiplies yuan by 100, so 5 gives "500"; a null amount throws when unboxed.
        return BigDecimal.valueOf(amount).multiply(new BigDecimal(100)).toString();
    }

    /**
     * 将分为单位的价格转换为缩小了符号和小数部分的元价格
     */
    public static SpannableString changeF2YFormat(String twoPoint) {
        // Null or empty text counts as "0"; any other text must be a plain integer, or
        // Long.parseLong throws NumberFormatException.
        return changeF2YFormat(Long.parseLong(TextUtils.isEmpty(twoPoint) ? "0" : twoPoint));
    }

    /**
     * 将分为单位的价格转换为缩小了符号和小数部分的元价格
     */
    public static SpannableString changeF2YFormat(long lonprice) {
        String price = "¥" + changeF2Y(lonprice);
        SpannableString spanString = new SpannableString(price);
        RelativeSizeSpan frontColorSpan = new RelativeSizeSpan(0.7f);
        spanString.setSpan(frontColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // For 1250, "¥12.5" has both "¥" and ".5" shrunk to 70% while "12" keeps full size; a
        // whole amount such as "¥12" has only its sign shrunk.
        if (price.contains(".")) {
            spanString.setSpan(new RelativeSizeSpan(0.7f), price.indexOf("."), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    /**
     * 将分为单位的价格转换为缩小了符号的元价格
     */
    public static SpannableString changeF2YFormat2(long lonprice) {
        String price = "¥" + changeF2Y(lonprice);
        SpannableString spanString = new SpannableString(price);
        RelativeSizeSpan frontColorSpan = new RelativeSizeSpan(0.7f);
        // Only the sign is shrunk, so decimals keep full size.
        spanString.setSpan(frontColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 根据价格格式化显示价格
     */
    public static String chageY2FDouble(long lonprice) {
        // changeF2Y drops trailing zero decimals, so they are padded back here: 1250 gives "12.5"
        // and then "12.50", and 1200 gives "12" and then "12.00".
        String price = changeF2Y(lonprice);
        if (price == null) {
            return "";
        }
        //判断是否是小数
        if (price.contains(".")) {
            //取分
            String point = price.substring(price.indexOf(".") + 1, price.length());
            if (point.length() == 0) {
                price += "00";
            } else if (point.length() == 1) {//如果是1位小数
                price += "0";
            }
        } else {//如果是整数
            price += ".00";
        }
        return price;
    }
    /**
     * 格式化价格带有人民币标识
     */
    public static String changeF2YSymbol(long lonprice) {
        return "¥"+changeF2Y(lonprice);
    }
}
