// Stand-in for AndroidPicker's DateEntity (com.github.gzuliyujiang.wheelpicker.entity.DateEntity), which no registry
// here serves. Only what the app calls: today() and yearOnFuture(years), both from the device clock; the getters
// are what DateWheelLayout reads.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class DateEntity {

    private final int year;
    private final int month;
    private final int day;

    private DateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static DateEntity today() {
        return yearOnFuture(0);
    }

    /** The same day of the year, {@code years} years from today. */
    public static DateEntity yearOnFuture(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return new DateEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
