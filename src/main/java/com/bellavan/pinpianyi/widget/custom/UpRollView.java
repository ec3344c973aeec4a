/*
 * A ViewFlipper that cycles through caller-supplied views with custom in and out animations, every
 * 3000 ms by default. setViews replaces the children, wires each view's click to a shared item
 * listener with its list index, and starts flipping. The listener can be set at any time, because
 * it is read when a click happens.
 */
package com.bellavan.pinpianyi.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.bellavan.pinpianyi.R;

import java.util.List;

public class UpRollView extends ViewFlipper {
    private Context content;
    /**
     * Flip period in milliseconds, applied in init and updated by setInterval.
     */
    private int Interval = 3000;
    private OnItemClickListener onItemClickListener;

    public UpRollView(Context context) {
        super(context);
        init(context);
    }

    public UpRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context content) {
        this.content = content;
        setFlipInterval(Interval);
        setInAnimation(content, R.anim.in);
        setOutAnimation(content, R.anim.out);
    }

    /**
     * Takes effect on the flipper at once, as well as being stored.
     */
    public void setInterval(int interval) {
        Interval = interval;
        setFlipInterval(interval);
    }

    public void setViews(final List<View> views) {
        // A null or empty list leaves the current children and flipping state unchanged.
        if (views == null || views.size() == 0) return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int finalposition = i;
            // Each view's click listener replaces any listener the caller set earlier. The index
            // captured here matches the view's position in the list.
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(finalposition, views.get(finalposition));
                }
            });
            addView(views.get(i));
        }
        startFlipping();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
