/*
 * Places the views an adapter creates into left-to-right lines with a fixed gap, and can show only
 * the first lines. setAdapter builds one child per item and routes each click to that item's
 * position. onMeasure splits the children into lines, records the full line count and sizes the
 * view for the lines shown. onLayout splits again at the final width, positions the shown lines,
 * gives the rest zero size and then calls the view listener. Inside onView a caller can therefore
 * compare getCurrentCount with the line cap.
 */
package com.bellavan.baseutillib.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow of views from a FlowAdapter that can be cut to a number of lines (setMaxLines). After each
 * layout it reports (OnViewListener) so the caller can read how many lines the items need
 * (getCurrentCount).
 */
public class AutoFlowLayout extends ViewGroup {

    private FlowAdapter mAdapter;
    /**
     * Integer.MAX_VALUE means no cap, so every line shows.
     */
    private int mMaxLines = Integer.MAX_VALUE;
    /** lines all items would need */
    private int mCurrentCount;
    private OnItemClickListener mOnItemClickListener;
    private OnViewListener mOnViewListener;
    /**
     * An 8 dp gap in pixels, used both between items in a line and between lines. At density 2 it
     * is 16 px.
     */
    private final int mSpace;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnViewListener {
        void onView();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnViewListener(OnViewListener listener) {
        mOnViewListener = listener;
    }

    /**
     * Only the view listener is dropped; the click listener stays.
     */
    public void removeListener() {
        mOnViewListener = null;
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        // A new layout is needed because the cap changes both the height and which lines show.
        requestLayout();
    }

    public int getCurrentCount() {
        return mCurrentCount;
    }

    public void setAdapter(FlowAdapter adapter) {
        mAdapter = adapter;
        // Old item views are removed before the new ones are added. The adapter is read only here,
        // so later changes to its list need another setAdapter call.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View view = adapter.getView(i);
            // Each listener captures its own index and view, so a click reports that item.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, view);
                    }
                }
            });
            addView(view);
        }
    }

    /**
     * Splits the children into lines of at most {@code width}.
     */
    private List<List<View>> lines(int width) {
        List<List<View>> lines = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // A line breaks only after it holds an item, so a child wider than the whole width
            // still gets a line of its own. Example: width 100, gap 8, widths 40, 40, 30.
            // 40+8+40=88 fits, but 88+8+30=126 breaks, giving lines [40, 40] and [30].
            if (!line.isEmpty() && lineWidth + mSpace + w > width) {
                lines.add(line);
                line = new ArrayList<>();
                lineWidth = 0;
            }
            // The gap counts only before the second and later items of a line.
            lineWidth += (line.isEmpty() ? 0 : mSpace) + w;
            line.add(child);
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children must be measured first, because lines() reads their measured widths.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        List<List<View>> lines = lines(width - getPaddingLeft() - getPaddingRight());
        // Counted before the cap, so it gives the number of lines all items need.
        mCurrentCount = lines.size();
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size() && i < mMaxLines; i++) {
            int lineHeight = 0;
            for (View v : lines.get(i)) {
                lineHeight = Math.max(lineHeight, v.getMeasuredHeight());
            }
            height += lineHeight + (i > 0 ? mSpace : 0);
        }
        // The width is the spec size as given, while the height is fitted to the spec by
        // resolveSize.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lines are rebuilt from the laid-out width.
        List<List<View>> lines = lines(getWidth() - getPaddingLeft() - getPaddingRight());
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            int lineHeight = 0;
            for (View v : lines.get(i)) {
                if (i < mMaxLines) {
                    v.setVisibility(VISIBLE);
                    v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
                } else {
                    // Views past the cap keep their place as children but get a zero-size box at
                    // the origin.
                    v.layout(0, 0, 0, 0);
                }
                // The left edge advances past hidden views too, but that only moves positions
                // inside lines that are not shown.
                left += v.getMeasuredWidth() + mSpace;
                lineHeight = Math.max(lineHeight, v.getMeasuredHeight());
            }
            top += lineHeight + mSpace;
        }
        if (mOnViewListener != null) {
            // Runs after every layout pass, so it can fire many times; removeListener stops it.
            mOnViewListener.onView();
        }
    }
}
