// Stand-in for AndroidPicker's option callback (com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener),
// which no registry here serves: OptionPicker reports the confirmed position and item.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {

    void onOptionPicked(int position, Object item);
}
