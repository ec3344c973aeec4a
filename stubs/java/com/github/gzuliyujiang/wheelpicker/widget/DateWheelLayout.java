// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout), which
// no registry here serves. Only what the app calls: setDateMode(int) (the app uses 0, year-month-day; the three
// wheels are shown for any mode), setDateFormatter, setRange(start, end, selected) and setResetWhenLinkage. Three
// NumberPickers; the month and day wheels follow the year/month within the range (kept, or reset to the first
// allowed value when resetWhenLinkage is on). DatePicker reads the selection with getSelectedYear/Month/Day.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

public class DateWheelLayout extends LinearLayout {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private int dateMode;
    private DateFormatter formatter;
    private boolean resetWhenLinkage = true;
    private DateEntity start;
    private DateEntity end;
    private int year, month, day;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnValueChangedListener((p, o, n) -> {
            year = n;
            if (resetWhenLinkage) {
                month = minMonth();
                day = minDay();
            }
            refresh();
        });
        monthWheel.setOnValueChangedListener((p, o, n) -> {
            month = n;
            if (resetWhenLinkage) {
                day = minDay();
            }
            refresh();
        });
        dayWheel.setOnValueChangedListener((p, o, n) -> day = n);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setDateMode(int dateMode) {
        this.dateMode = dateMode;
    }

    public void setDateFormatter(DateFormatter formatter) {
        this.formatter = formatter;
        refresh();
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.start = startValue;
        this.end = endValue;
        if (defaultValue != null) {
            year = defaultValue.getYear();
            month = defaultValue.getMonth();
            day = defaultValue.getDay();
        }
        refresh();
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public int getSelectedYear() {
        return year;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedDay() {
        return day;
    }

    private int minYear() {
        return start != null ? start.getYear() : year - 50;
    }

    private int maxYear() {
        return end != null ? end.getYear() : year + 50;
    }

    private int minMonth() {
        return start != null && year == start.getYear() ? start.getMonth() : 1;
    }

    private int maxMonth() {
        return end != null && year == end.getYear() ? end.getMonth() : 12;
    }

    private int minDay() {
        return start != null && year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
    }

    private int maxDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (end != null && year == end.getYear() && month == end.getMonth()) {
            days = Math.min(days, end.getDay());
        }
        return days;
    }

    private void refresh() {
        year = fill(yearWheel, minYear(), maxYear(), year, 0);
        month = fill(monthWheel, minMonth(), maxMonth(), month, 1);
        day = fill(dayWheel, minDay(), maxDay(), day, 2);
    }

    private int fill(NumberPicker wheel, int min, int max, int value, int field) {
        if (max < min) {
            max = min;
        }
        String[] labels = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            String label;
            if (formatter == null) {
                label = String.valueOf(v);
            } else if (field == 0) {
                label = formatter.formatYear(v);
            } else if (field == 1) {
                label = formatter.formatMonth(v);
            } else {
                label = formatter.formatDay(v);
            }
            labels[v - min] = label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        int clamped = Math.max(min, Math.min(max, value));
        wheel.setValue(clamped);
        return clamped;
    }
}
