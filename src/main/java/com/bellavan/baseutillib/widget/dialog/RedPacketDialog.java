/*
 * Shows a Dialog with an amount line, an optional breakdown line and a receive view. builder(type)
 * inflates the layout and creates the dialog; the type argument is not read. It must run before
 * the setters, show() and setDialogOnTouchClose. The receive listener belongs to the caller and
 * does not close the dialog by itself, so call dismissDialog() for that.
 */
package com.bellavan.baseutillib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.R;

/**
 * New-user red packet dialog: the total, a breakdown line and a receive button.
 */
public class RedPacketDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvCash;
    private TextView tvContent;
    private TextView tvReceive;

    public RedPacketDialog(Context context) {
        this.context = context;
    }

    /**
     * @param type the kind of red packet (1: new user)
     */
    public RedPacketDialog builder(int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_red_packet, null);
        tvCash = view.findViewById(R.id.tv_red_packet_cash);
        tvContent = view.findViewById(R.id.tv_red_packet_content);
        tvReceive = view.findViewById(R.id.tv_red_packet_receive);
        dialog = new Dialog(context, R.style.BaseAlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public RedPacketDialog setNewUserCashText(String cash) {
        tvCash.setText(cash);
        return this;
    }

    public RedPacketDialog setNewUserContent(String content) {
        tvContent.setText(content);
        // An empty or null breakdown hides the line completely (GONE), so the layout reflows; pair
        // this with setNewUserCashCenter to move the amount back to the centre.
        tvContent.setVisibility(content == null || content.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public RedPacketDialog setNewUserReceiveBtn(View.OnClickListener listener) {
        tvReceive.setOnClickListener(listener);
        return this;
    }

    /**
     * Moves the amount down by {@code topDp} dp, to centre it when there is no breakdown line.
     */
    public void setNewUserCashCenter(int topDp) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvCash.getLayoutParams();
        // Converts dp to pixels by screen density, truncating: 20 dp at density 2.75 gives 55 px.
        // The cast requires the amount view's parent to be a LinearLayout.
        lp.topMargin = (int) (topDp * context.getResources().getDisplayMetrics().density);
        tvCash.setLayoutParams(lp);
    }

    public void setDialogOnTouchClose(boolean close) {
        dialog.setCanceledOnTouchOutside(close);
    }

    public void show() {
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
