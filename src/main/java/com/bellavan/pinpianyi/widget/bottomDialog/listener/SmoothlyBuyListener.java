/*
 * Callback receiving the ids of the goods the user checked.
 */
package com.bellavan.pinpianyi.widget.bottomDialog.listener;

import java.util.List;

public interface SmoothlyBuyListener {

    void onChange(List<String> selGoodsIds);

}
