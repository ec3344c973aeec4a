// Stand-in for AndroidPicker's date-label contract (com.github.gzuliyujiang.wheelpicker.contract.DateFormatter),
// which no registry here serves: how DateWheelLayout labels a year, a month and a day.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {

    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
