package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.View;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;

/**
 * The T3 home page template (layout item_main_recycle_model_three): ModelFourProductHolder on a 3-column grid.
 */
public class ModelThreeProductHolder extends ModelFourProductHolder {

    public ModelThreeProductHolder(Context mContext, View view, int guideGroupPosition, HotSpotFragment hotSpotFragment) {
        // Passes this layout's RecyclerView id, a column count of 3 and the template code "T3" to
        // ModelFourProductHolder.
        super(mContext, view, guideGroupPosition, hotSpotFragment, R.id.recycle_main_model_three, 3, "T3");
    }
}
