package com.ixrenix.jiyansdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clause link in the privacy text: coloured, optionally underlined; a click goes to the callback, or opens
 * the clause page in the browser when there is none.
 */
public class PrivacySpan extends ClickableSpan {

    public interface ClickedCallback {
        void handler(String url);
    }

    private final String url;
    private final int color;
    private final boolean underline;
    private final ClickedCallback callback;

    public PrivacySpan(String url, int color, boolean underline, ClickedCallback callback) {
        this.url = url;
        this.color = color;
        this.underline = underline;
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        // A callback takes over completely; the browser is opened only when there is none.
        if (callback != null) {
            callback.handler(url);
            return;
        }
        // NEW_TASK is needed because the widget's context may not be an activity. A bad URL or a
        // missing browser is ignored.
        try {
            widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Colour 0 keeps the link colour that super set.
        if (color != 0) {
            ds.setColor(color);
        }
        ds.setUnderlineText(underline);
    }
}
