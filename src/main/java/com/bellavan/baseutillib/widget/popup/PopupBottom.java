/*
 * PopupWindow whose content is built in code: a grey vertical root holding an item container and a
 * cancel row set apart by a gap, with every row 50 dp tall. setItemText rebuilds the item rows,
 * and each row calls the listener with its index. The listener is read at tap time, so it may be
 * set before or after the rows. showPopupWindow anchors the sheet at the bottom of the activity's
 * decor view, so the context must be an Activity.
 */
package com.bellavan.baseutillib.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.R;

/**
 * Choice sheet at the bottom of the screen: one row per item (setItemText) and a cancel row. A tap
 * on an item tells the listener its index; cancel or a tap outside closes the sheet.
 */
public class PopupBottom extends PopupWindow {

    private final Context mContext;
    private final LinearLayout llItems;
    private onPopupWindowItemClickListener itemClickListener;

    public PopupBottom(Context context) {
        super(context);
        mContext = context;
        // Density turns dp into pixels: at density 3, a 50 dp row is 150 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        llItems = new LinearLayout(context);
        llItems.setOrientation(LinearLayout.VERTICAL);
        root.addView(llItems, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = newRow("取消");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * density));
        // The 8 dp gap lets the grey root show between the items and the cancel row.
        lp.topMargin = (int) (8 * density);
        root.addView(cancel, lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a non-null background, lets a tap outside or
        // the back key dismiss the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.BasePopupBottomAnim);
    }

    private TextView newRow(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#252525"));
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }

    /**
     * The rows, top to bottom.
     */
    public void setItemText(String... items) {
        // Clears the old rows so that repeated calls replace the items rather than append to them.
        llItems.removeAllViews();
        float density = mContext.getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.length; i++) {
            TextView row = newRow(items[i]);
            // A final copy of the loop index for the listener: with three items, the second row
            // reports 1.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item tap does not close the sheet; the listener calls dismiss() if it
                    // should.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (50 * density));
            if (i > 0) {
                // A 1 px gap above each row after the first lets the grey root show through as a
                // divider line.
                lp.topMargin = 1;
            }
            llItems.addView(row, lp);
        }
    }

    public void setItemClickListener(onPopupWindowItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void showPopupWindow() {
        View parent = ((Activity) mContext).getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public interface onPopupWindowItemClickListener {
        void onItemClick(int position);
    }
}
