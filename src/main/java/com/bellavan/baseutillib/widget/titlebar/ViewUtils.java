package com.bellavan.baseutillib.widget.titlebar;

import android.content.res.ColorStateList;

public class ViewUtils {

    /**
     * Text colours for tabs: selectedColor when selected, normalColor otherwise.
     */
    public static ColorStateList createColorStateList(int selectedColor, int normalColor) {
        // The empty state set matches every state, so it must come last or it would hide the
        // selected colour.
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}};
        return new ColorStateList(states, new int[]{selectedColor, normalColor});
    }
}
