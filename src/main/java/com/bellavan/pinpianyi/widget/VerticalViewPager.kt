/*
 * ViewPager whose touch paging can be switched off. While scroll is true, both touch handlers
 * return false, so swipes are neither intercepted nor consumed. When it is false, the stock
 * ViewPager handling applies. setScroll and setNoScroll both assign the flag directly.
 */
package com.bellavan.pinpianyi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 自定义ViewPager重写滑动横向
 */
class VerticalViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var scroll = true
    fun setScroll(scroll: Boolean) {
        this.scroll = scroll
    }
    fun setNoScroll(noScroll: Boolean) {
        this.scroll = noScroll
    }
    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y)
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (scroll) {
            false
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (scroll) {
            false
        } else super.onInterceptTouchEvent(event)
    }
}
