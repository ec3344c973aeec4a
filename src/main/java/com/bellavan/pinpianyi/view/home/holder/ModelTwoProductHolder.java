package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.View;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;

/**
 * The T2 home page template (layout item_main_recycle_model_tow): ModelFourProductHolder on a 2-column grid.
 */
public class ModelTwoProductHolder extends ModelFourProductHolder {

    public ModelTwoProductHolder(Context mContext, View view, int guideGroupPosition, HotSpotFragment hotSpotFragment) {
        // Same as T3 but with 2 columns; the layout id is spelled "tow", as it is in the layout.
        super(mContext, view, guideGroupPosition, hotSpotFragment, R.id.recycle_main_model_tow, 2, "T2");
    }
}
