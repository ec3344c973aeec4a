/*
 * Turns each Chinese character into its first lowercase pinyin reading with no tone mark, then
 * takes the upper-case first letter for grouping. The output of getPinYin feeds getFirstLetter, as
 * in "北京" -> "beijing" -> "B".
 */
package com.bellavan.pinpianyi.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * Chinese names to pinyin (for the city list: sorting and the letter index).
 */
public class PinyinUtils {

    /**
     * 汉字转拼音（小写、无声调，非汉字原样保留）
     */
    public static String getPinYin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // pinyin4j returns null for a character that is not Chinese, and several readings
                // for a character that has more than one.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // Only the first reading is kept, so the reading is never chosen from context.
                builder.append(pinyins[0]);
            } else {
                // Letters, digits and spaces pass through lowercased, so "A座" starts with "a".
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * 拼音的首字母（大写），不是字母时为"#"
     */
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String first = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
        // Only ASCII A–Z counts as a letter, so a digit or symbol in front gives "#"; Locale.ROOT
        // keeps toUpperCase from depending on the device language.
        return first.matches("[A-Z]") ? first : "#";
    }
}
