package com.bellavan.baseutillib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing between the cells of a grid (or the rows of a list), drawn in a colour. The width is in
 * pixels; the default is 1 px, transparent.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerWidth;
    private final Paint paint;

    public GridDividerItemDecoration(Context context) {
        // One pixel, transparent: the gap keeps its space but shows the list's background.
        this(context, 1, android.R.color.transparent);
    }

    public GridDividerItemDecoration(Context context, int dividerWidth, int colorRes) {
        this.dividerWidth = dividerWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // colorRes is a colour resource id, resolved once here.
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any two dividers of this kind are equal, so {@code removeItemDecoration(new
     * GridDividerItemDecoration(context))} takes away the one a list already has before a new one
     * is added.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof GridDividerItemDecoration;
    }

    @Override
    public int hashCode() {
        // Constant, so it agrees with equals, which treats all instances as equal.
        return GridDividerItemDecoration.class.hashCode();
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        // Any other layout manager is treated as a single column, which gives spacing between list
        // rows.
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position, so its offsets stay at
        // zero.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // The column is position % spanCount, which holds while every item takes exactly one span.
        int column = position % spanCount;
        // each cell gives away the same total, so cells keep equal widths
        outRect.left = column * dividerWidth / spanCount;
        // Example: width 9, 3 spans gives left/right 0/6, 3/3 and 6/0. Each cell gives up 6, and
        // every gap between neighbours is 9.
        outRect.right = dividerWidth - (column + 1) * dividerWidth / spanCount;
        // The first row gets no top gap; every later row gets dividerWidth above it.
        outRect.top = position < spanCount ? 0 : dividerWidth;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect r = new Rect();
            // These bounds include margins and offsets, so the strips between them and the child's
            // edges are the gaps set in getItemOffsets.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, r);
            // right gap
            c.drawRect(child.getRight() + lp.rightMargin, r.top, r.right, r.bottom, paint);
            // left gap
            c.drawRect(r.left, r.top, child.getLeft() - lp.leftMargin, r.bottom, paint);
            // top gap
            c.drawRect(r.left, r.top, r.right, child.getTop() - lp.topMargin, paint);
        }
    }
}
