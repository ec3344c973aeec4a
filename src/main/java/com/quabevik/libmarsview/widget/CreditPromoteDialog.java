/*
 * Shows a modal prompt with a title, a message and two tappable text buttons inflated from one
 * layout, and forwards the button taps to caller-supplied callbacks. The constructor inflates and
 * wires the views right away, so the text setters work both before and after show and update the
 * stored text and the visible view together. Taps arrive through the dialog's own onClick. A
 * cancel tap goes to the cancel callback or closes the dialog, while a confirm tap only reaches
 * the confirm callback.
 */
package com.quabevik.libmarsview.widget;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quabevik.libmarsview.R;

public class CreditPromoteDialog extends Dialog implements View.OnClickListener {
    private TextView titleTextView;
    private TextView contentTextView;
    private TextView sureTextView;
    private TextView cancelTextView;
    private String titleText;
    private String contentText;
    private String sureText;
    private String cancelText;

    private MakeSureListener makeSureListener;
    private ICancelListener cancelListener;

    public CreditPromoteDialog(@NonNull Context context) {
        this(context, R.style.creditPromoteDialog);
    }

    public CreditPromoteDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Views are built during construction, so every view field is already set by the time a
        // caller can reach the setters.
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_credit_promote, null);
        titleTextView = (TextView) view.findViewById(R.id.tv_title);
        contentTextView = (TextView) view.findViewById(R.id.tv_content);
        cancelTextView = (TextView) view.findViewById(R.id.tv_cancel);
        sureTextView = (TextView) view.findViewById(R.id.tv_sure);
        cancelTextView.setOnClickListener(this);
        sureTextView.setOnClickListener(this);
        // No setter has run yet at this point, so contentText is still null and the content view
        // starts empty until setContentText is called.
        contentTextView.setText(contentText);
        setContentView(view);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleTextView != null) {
            titleTextView.setText(titleText);
        }
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
        if (contentTextView != null) {
            contentTextView.setText(contentText);
        }
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
        if (sureTextView != null) {
            sureTextView.setText(sureText);
        }
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (cancelTextView != null) {
            cancelTextView.setText(cancelText);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, and only the confirm
     * button can be changed this way.
     */
    public void setSureVisibility(int visibility) {
        if (sureTextView != null) {
            sureTextView.setVisibility(visibility);
        }
    }

    public void setMakeSureListener(MakeSureListener makeSureListener) {
        this.makeSureListener = makeSureListener;
    }

    public void setCancelListener(ICancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // A cancel callback replaces the default dismissal, so the callback must dismiss the
        // dialog itself if it should close.
        if (v.getId() == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(CreditPromoteDialog.this, v);
            } else {
                dismiss();
            }

        } else if (v.getId() == R.id.tv_sure) {
            // With no confirm callback a confirm tap does nothing and the dialog stays open.
            if (makeSureListener != null) {
                makeSureListener.onMakeSure(CreditPromoteDialog.this, v);
            }
        }
    }

    /**
     * Both callbacks get this dialog and the tapped view, so a handler can dismiss the dialog
     * directly.
     */
    public interface MakeSureListener {
        void onMakeSure(Dialog dialog, View v);
    }

    public interface ICancelListener {
        void onCancel(Dialog dialog, View v);
    }
}
