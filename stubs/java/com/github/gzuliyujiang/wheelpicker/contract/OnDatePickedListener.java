// Stand-in for AndroidPicker's date callback (com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener),
// which no registry here serves: DatePicker reports the confirmed year, month (1-12) and day.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {

    void onDatePicked(int year, int month, int day);
}
