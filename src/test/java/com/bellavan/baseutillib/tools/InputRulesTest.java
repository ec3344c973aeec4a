/*
 * Pins the input checks in RegexUtils and the number and text helpers in DoubleUtil and StringUtil
 * with accepted and rejected examples. Each test calls the static helpers directly, with no shared
 * state.
 */
package com.bellavan.baseutillib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.tools.string.DoubleUtil;
import com.bellavan.baseutillib.tools.string.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login/registration input checks and the amount formatting the order screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void phoneMustBeElevenDigitsMobileNumber() {
        // An eleven-digit number starting 13 passes; a 12 prefix, ten digits, embedded spaces and
        // the empty string all fail.
        assertTrue(RegexUtils.checkPhone("13812345678"));
        assertFalse(RegexUtils.checkPhone("12812345678"));
        assertFalse(RegexUtils.checkPhone("1381234567"));
        assertFalse(RegexUtils.checkPhone("138 1234 5678"));
        assertFalse(RegexUtils.checkPhone(""));
    }

    @Test
    public void passwordIsSixToTwelveLettersAndDigitsMixed() {
        // Six and twelve characters both pass when letters and digits are mixed; letters only,
        // digits only, four characters, thirteen characters or a space all fail.
        assertTrue(RegexUtils.checkPassword("abc123"));
        assertTrue(RegexUtils.checkPassword("Abcdef12345x"));
        assertFalse(RegexUtils.checkPassword("abcdef"));
        assertFalse(RegexUtils.checkPassword("123456"));
        assertFalse(RegexUtils.checkPassword("ab12"));
        assertFalse(RegexUtils.checkPassword("abcdef1234567"));
        assertFalse(RegexUtils.checkPassword("abc 123"));
    }

    @Test
    public void inviteCodeIsDigitsOnly() {
        assertTrue(RegexUtils.checkInviteNum("20481"));
        assertFalse(RegexUtils.checkInviteNum("A2048"));
        assertFalse(RegexUtils.checkInviteNum(""));
    }

    @Test
    public void amountsRoundHalfUpToFixedDecimals() {
        // 3.145 must give 3.15 although its double value lies slightly below 3.145, so the
        // rounding follows the decimal digits and not that binary value.
        assertEquals("12.50", DoubleUtil.roundToStr(12.5, 2));
        assertEquals("3.15", DoubleUtil.roundToStr(3.145, 2));
        // roundToHundredStr takes a count of hundredths: 1250 becomes 12.50 and 1 becomes 0.01.
        assertEquals("12.50", DoubleUtil.roundToHundredStr(1250, 2));
        assertEquals("0.01", DoubleUtil.roundToHundredStr(1, 2));
    }

    @Test
    public void phoneIsMaskedAndNumbersAreRecognised() {
        // phoneFade keeps the first three and last four digits of an eleven-digit number and
        // returns a four-digit input unchanged; further down, isEmpty counts a lone space as
        // empty.
        assertEquals("138****5678", StringUtil.phoneFade("13812345678"));
        assertEquals("1381", StringUtil.phoneFade("1381"));
        assertTrue(StringUtil.isAllNumber("6901234567892"));
        assertFalse(StringUtil.isAllNumber("690123456789X"));
        assertTrue(StringUtil.isEmpty(" "));
        assertFalse(StringUtil.isEmpty("a"));
    }
}
