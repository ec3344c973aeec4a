/*
 * Vertical LinearLayout that reads a column count from its XML attributes, using 4 when the
 * attribute is absent; it only exposes that count. ItemModel describes what each entry supplies: a
 * name, a selected state, and hooks to fill its icon and its own view.
 */
package com.bellavan.baseutillib.widget.gridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellavan.baseutillib.R;

/**
 * Grid of ItemModel entries, {@code numColumns} per row (attr, default 4).
 */
public class PageGridView extends LinearLayout {

    private final int numColumns;

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With null attrs, as from the one-argument constructor, the lookup falls back to the
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageGridView);
        numColumns = a.getInt(R.styleable.PageGridView_numColumns, 4);
        a.recycle();
    }

    public int getNumColumns() {
        return numColumns;
    }

    /**
     * One entry of the grid.
     */
    public interface ItemModel {
        String getItemName();

        boolean isSelect();

        void setIcon(ImageView imageView);

        void setItemView(View itemView);
    }
}
