/*
 * RecyclerView that caps its measured height at the android:maxHeight value read from XML. The
 * constructors read the cap once, and onMeasure rewrites the height spec before the normal
 * measurement. A cap of -1 means the attribute was absent or the view was created in code, and it
 * leaves measuring unchanged.
 */
package com.bellavan.pinpianyi.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView : RecyclerView {
    private var maxHeight = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs,
                    intArrayOf(android.R.attr.maxHeight))
            maxHeight = typedArray.getDimensionPixelSize(0, -1)
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        val sourceHeightSize = MeasureSpec.getSize(heightSpec)
        if (maxHeight >= 0) {
            // Example: a parent offering 800px with maxHeight 500px gives 500px, while a parent
            // offering 300px keeps 300px; the parent's mode is preserved below.
            val hSize = Math.min(sourceHeightSize, maxHeight)
            val hMode = MeasureSpec.getMode(heightSpec)
            when (hMode) {
                MeasureSpec.AT_MOST -> heightSpec = MeasureSpec.makeMeasureSpec(hSize, MeasureSpec.AT_MOST)
                MeasureSpec.EXACTLY -> heightSpec = MeasureSpec.makeMeasureSpec(hSize, MeasureSpec.EXACTLY)
                // An unbounded spec carries no usable size, so the cap itself becomes an AT_MOST
                // limit, letting the list be shorter than maxHeight but never taller.
                MeasureSpec.UNSPECIFIED -> heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                else -> heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
