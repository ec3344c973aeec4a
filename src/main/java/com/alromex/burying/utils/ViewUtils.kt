/*
 * Reports a view as visible only when it is non-null, VISIBLE, and getLocalVisibleRect finds part
 * of it on screen.
 */
package com.alromex.burying.utils

import android.graphics.Rect
import android.view.View

/**
 * View 可见判定
 */
object ViewUtils {
    @JvmStatic
    fun isVisible(view: View?): Boolean {
        if (view == null) return false
        // INVISIBLE and GONE both fail here, before any layout geometry is checked.
        if (view.visibility != View.VISIBLE) return false
        val rect = Rect()
        return view.getLocalVisibleRect(rect)
    }
}
