package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.View;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;

/**
 * Binds the T3 home page template: like T2, with the other topics in a four-column grid.
 */
public class ModelThreeProductHolder extends ModelTwoProductHolder {

    public ModelThreeProductHolder(Context context, View view, int guideGroupPosition, HotSpotFragment hotSpotFragment) {
        super(context, view, guideGroupPosition, hotSpotFragment, R.id.recycle_main_model_three);
    }

    @Override
    protected int spanCount() {
        return 4;
    }

    @Override
    protected String template() {
        return "T3";
    }
}
