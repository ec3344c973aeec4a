/*
 * Each test calls the static helpers directly and asserts on their results, with no backend
 * involved. restart clears the cached token by reflection, so the next getToken can only return
 * what TokenUtils stored. The cart test reuses one goods object and changes only its cart count
 * between calls.
 */
package com.bellavan.pinpianyi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.IDCardUtil;
import com.bellavan.pinpianyi.utils.NumFormatUtils;
import com.bellavan.pinpianyi.utils.PinyinUtils;
import com.bellavan.pinpianyi.utils.PointLengthFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules the screens rest on: the session kept over a restart (or not), id-card check, amount
 * format, city sort by pinyin, two-decimal input, cart steps.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * Nulls the static sToken cache, as a new process would find it, so a later getToken shows
     * only what TokenUtils persisted.
     */
    private static void restart() throws Exception {
        Field token = TokenUtils.class.getDeclaredField("sToken");
        token.setAccessible(true);
        token.set(null, null);
    }

    @Test
    public void loginSessionSurvivesARestartOnlyWhenSavedForGood() throws Exception {
        TokenUtils.saveToken("s-1");
        restart();
        assertEquals("s-1", TokenUtils.getToken());

        TokenUtils.cleanToken();
        // The false flag gives a session that getToken returns at once but that no longer appears
        // after restart.
        TokenUtils.saveToken("registering", false);
        assertEquals("registering", TokenUtils.getToken());
        restart();
        assertNull("an unfinished registration's session is not kept", TokenUtils.getToken());

        TokenUtils.saveToken("s-2");
        // cleanToken after a lasting save must also remove the stored copy, since the cache is
        // cleared too and getToken then yields null.
        TokenUtils.cleanToken();
        restart();
        assertNull(TokenUtils.getToken());
    }

    @Test
    public void idCardCheck() {
        assertTrue(IDCardUtil.idCardValidate("11010519491231002X"));
        // The check character X is accepted in either case.
        assertTrue(IDCardUtil.idCardValidate("11010519491231002x"));
        assertFalse("wrong check character", IDCardUtil.idCardValidate("110105194912310021"));
        // This date is February 30, which does not exist.
        assertFalse("no such date", IDCardUtil.idCardValidate("110105194902300025"));
        assertFalse("no such region", IDCardUtil.idCardValidate("99010519491231002X"));
        assertFalse(IDCardUtil.idCardValidate("1101051949"));
        // The 15-character form, which has no check character, is also accepted.
        assertTrue("old 15 places", IDCardUtil.idCardValidate("110105491231002"));
    }

    @Test
    public void amountsGetThousandsSeparatorsAndKeepTheirDecimals() {
        // String input keeps its decimals exactly as given, trailing zero included.
        assertEquals("12,345.60", NumFormatUtils.numFormat("12345.60"));
        assertEquals("-1,000", NumFormatUtils.numFormat("-1000"));
        assertEquals("999.00", NumFormatUtils.numFormat("999.00"));
        // Double input shows the decimals it has: 3.5 keeps one, and 1200.0 shows none.
        assertEquals("3.5", NumFormatUtils.numFormat(3.5));
        assertEquals("1,200", NumFormatUtils.numFormat(1200.0));
    }

    @Test
    public void citiesSortByPinyinAndGroupByFirstLetter() {
        List<String> names = new ArrayList<>(Arrays.asList("上海", "北京", "重庆", "广州", "阿坝"));
        List<String> pinyins = new ArrayList<>();
        for (String name : names) {
            pinyins.add(PinyinUtils.getPinYin(name));
        }
        Collections.sort(pinyins);
        // Sorted full pinyin, with 重庆 read by PinyinUtils as "zhongqing".
        assertEquals(Arrays.asList("aba", "beijing", "guangzhou", "shanghai", "zhongqing"), pinyins);
        assertEquals("B", PinyinUtils.getFirstLetter("beijing"));
        // A non-letter first character and an empty string both fall into the "#" group.
        assertEquals("#", PinyinUtils.getFirstLetter("1city"));
        assertEquals("#", PinyinUtils.getFirstLetter(""));
    }

    @Test
    public void amountInputKeepsAtMostTwoDecimals() {
        PointLengthFilter filter = new PointLengthFilter(2);
        SpannableStringBuilder text = new SpannableStringBuilder("12.3");
        // The arguments are the source "4", its range 0..1, the current text, and an insert
        // position at the end, giving "12.34"; null means the input is accepted unchanged.
        assertNull(filter.filter("4", 0, 1, text, 4, 4));
        // A third decimal is rejected by returning an empty replacement.
        assertEquals("", filter.filter("5", 0, 1, new SpannableStringBuilder("12.34"), 5, 5).toString());
        // Inserting at position 0 gives "912.34", which is accepted because only digits after the
        // point are limited.
        assertNull("digits before the point are free", filter.filter("9", 0, 1, new SpannableStringBuilder("12.34"), 0, 0));
    }

    @Test
    public void cartStepsFollowMinimumAndMultiple() {
        // A minimum of 3 and a multiple of 2 give the steps asserted below.
        NewGoodsList goods = new NewGoodsList();
        goods.goodsId = "7";
        goods.minBuyCount = 3;
        goods.twofoldnessBuyCount = 2;
        assertEquals("the first add buys the minimum", 3, CarUtils.addOriginShop(goods).carCount);
        goods.cartGoodsBuyCount = 3;
        // With 3 already in the cart, a further add is one multiple, 2; the returned object
        // carries the amount while goods.carCount stays 0.
        assertEquals(2, CarUtils.addOriginShop(goods).carCount);
        assertEquals(0, goods.carCount);
        goods.cartGoodsBuyCount = 4;
        // 4 minus one step of 2 would leave 2, below the minimum 3, so all 4 are removed.
        assertEquals("below the minimum the goods leaves the cart", 4, CarUtils.reduceGoods(goods).carCount);
        goods.cartGoodsBuyCount = 9;
        // 9 minus 2 leaves 7, which is still at or above 3, so one step of 2 is removed.
        assertEquals(2, CarUtils.reduceGoods(goods).carCount);
        assertEquals("typed 20: the callers pass the difference 11", 11, CarUtils.addOriginShop(goods, 11).carCount);
        // 9 minus 8 leaves 1, below 3, so all 9 are removed.
        assertEquals("typed 1 (8 fewer): below the minimum, all 9 leave", 9, CarUtils.reduceGoods(goods, 8).carCount);
    }
}
