/*
 * Builds a Dialog holding a title and a list of whole numbers; tapping a row passes that number to
 * the listener and closes the dialog. builder() inflates the layout, wires the row click and
 * creates the dialog, so it must come before setTitle, setCountList and show. setCountList fills
 * the list. The listener may be set before or after, since the click handler reads the field only
 * when the tap happens.
 */
package com.bellavan.baseutillib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavan.baseutillib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a count from 0 to a maximum; the picked number goes to the listener and the dialog
 * closes.
 */
public class OutOfStoreDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private ListView lvCount;
    private MyItemListener myItemListener;

    public OutOfStoreDialog(Context context) {
        this.context = context;
    }

    public OutOfStoreDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_out_of_store, null);
        tvTitle = view.findViewById(R.id.tv_oos_dialog_title);
        lvCount = view.findViewById(R.id.lv_oos_dialog_count);
        lvCount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (myItemListener != null) {
                    // The adapter holds the Integer objects from setCountList, so the item is the
                    // number itself, not its row index; the two match because the list starts at
                    // 0, e.g. row 3 holds 3.
                    myItemListener.getClickCount((Integer) parent.getItemAtPosition(position));
                }
                dismissDialog();
            }
        });
        dialog = new Dialog(context, R.style.BaseAlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public OutOfStoreDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Offers the counts 0..max (nothing below 0).
     */
    public OutOfStoreDialog setCountList(int max) {
        List<Integer> counts = new ArrayList<>();
        // Inclusive bound: max 5 gives six rows, 0 to 5; a negative max gives an empty list.
        for (int i = 0; i <= max; i++) {
            counts.add(i);
        }
        lvCount.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, counts));
        return this;
    }

    public OutOfStoreDialog setMyItemListener(MyItemListener listener) {
        this.myItemListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface MyItemListener {
        void getClickCount(int num);
    }
}
