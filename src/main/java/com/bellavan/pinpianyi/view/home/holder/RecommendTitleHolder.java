/*
 * Adds a centred recommendation title to the given container the first time it is bound.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The "为你推荐" title above the recommended goods of the home tab.
 */
public class RecommendTitleHolder implements HomeHolderInterface {

    public RecommendTitleHolder(Context context, View view) {
        // Only an empty ViewGroup gets the title, so rebinding a recycled view does not stack a
        // second one.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0) {
            TextView title = new TextView(context);
            title.setText("为你推荐");
            title.setTextSize(16);
            title.setTextColor(0xFF323233);
            title.setGravity(Gravity.CENTER);
            // 12 dp in pixels, for example 36 px at density 3.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            title.setPadding(0, pad, 0, pad);
            ((ViewGroup) view).addView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
