package com.bellavan.pinpianyi.tools;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Server texts mark the highlighted part with {…} (or send HTML): the marked part is shown in the
 * given colour, the rest as HTML.
 */
public class HtmlFromUtils {

    public static Spanned fromHtml(String text, String color) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // "满{100}减5" with "#ff0000" becomes "满<font color='#ff0000'>100</font>减5". A "{" with no
        // closing "}" stays as text.
        String html = text.replaceAll("\\{([^}]*)\\}", "<font color='" + color + "'>$1</font>");
        return Html.fromHtml(html);
    }
}
