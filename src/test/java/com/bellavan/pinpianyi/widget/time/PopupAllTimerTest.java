/*
 * Opens the date dialog through builder(...).show() and finds its NumberPickers in view order:
 * year, month, day and, when enabled, hour. Each test sets the pickers, presses the confirm text
 * and checks the string handed to the sure listener. Setting a value does not run a picker's
 * change listener, so fireChange calls the month listener by reflection where the day range must
 * follow. The collect and clickText helpers search the dialog's decor view depth first.
 */
package com.bellavan.pinpianyi.widget.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The date picker of the pay-apply and business-licence screens: "确定" hands on the picked date as
 * yyyy-MM-dd (the business screen splits it on "-"), with " HH:00" when the hour may be picked, and
 * the days follow the picked month.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupAllTimerTest {

    @Test
    public void dateOnlyIsYearMonthDayZeroPadded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupAllTimer timer = new PopupAllTimer(activity);
        // With hour picking turned off the dialog has three pickers; the second test keeps the
        // default and gets four.
        timer.setCanSelHour(false);
        List<String> got = new ArrayList<>();
        timer.builder("成立日期").setOnSureListener(new PopupAllTimer.onSureListener() {
            @Override
            public void onSure(String date) {
                got.add(date);
            }
        }).show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers, NumberPicker.class);
        assertEquals(3, pickers.size());
        pickers.get(0).setValue(2024);
        pickers.get(1).setValue(2);
        // The month listener is fired by hand after the value is set, with old and new both 2, so
        // the day range is recomputed from the picked year and month.
        fireChange(pickers.get(1), 2);
        // 2024 is a leap year, so February's days end at 29.
        assertEquals(29, pickers.get(2).getMaxValue());
        pickers.get(2).setValue(7);

        clickText(dialog.getWindow().getDecorView(), "确定");
        assertEquals(1, got.size());
        // Month 2 and day 7 come out zero padded to two digits, and the dialog closes once the
        // date is handed on.
        assertEquals("2024-02-07", got.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withHourTheHourFollowsTheDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupAllTimer timer = new PopupAllTimer(activity);
        List<String> got = new ArrayList<>();
        timer.builder("选择").setOnSureListener(new PopupAllTimer.OnSureListener() {
            @Override
            public void onSure(String time) {
                got.add(time);
            }
        }).show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers, NumberPicker.class);
        assertEquals(4, pickers.size());
        pickers.get(0).setValue(2023);
        pickers.get(1).setValue(11);
        pickers.get(2).setValue(30);
        pickers.get(3).setValue(9);

        clickText(dialog.getWindow().getDecorView(), "确定");
        // Hour 9 becomes 09:00 after the date and one space, padded like the month and day.
        assertEquals("2023-11-30 09:00", got.get(0));
    }

    /** NumberPicker.setValue does not call the listener; the wheel does when the user turns it. */
    private static void fireChange(NumberPicker picker, int value) {
        // Reads the picker's private listener field by reflection. A missing field or denied
        // access becomes an AssertionError that fails the test.
        try {
            java.lang.reflect.Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            f.setAccessible(true);
            ((NumberPicker.OnValueChangeListener) f.get(picker)).onValueChange(picker, value, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Collects views of the given type depth first in child order. A match is not searched
     * further, so matches nested inside it are skipped.
     */
    private static <T extends View> void collect(View view, List<T> out, Class<T> type) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, type);
            }
        }
    }

    /**
     * Clicks the first TextView in tree order whose text equals the given text; contentEquals
     * compares the CharSequence without converting it. If nothing matches, the test fails.
     */
    private static void clickText(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, texts, TextView.class);
        for (TextView tv : texts) {
            if (text.contentEquals(tv.getText())) {
                tv.performClick();
                return;
            }
        }
        throw new AssertionError("no view with text " + text);
    }
}
