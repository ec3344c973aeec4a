/*
 * Rewrites image URLs on the two listed hosts so the image service returns WebP, scaled so the
 * longer side does not exceed the screen width. URLs on other hosts come back unchanged.
 */
package com.bellavan.baseutillib.tools.image;

import android.text.TextUtils;

import com.bellavan.baseutillib.tools.common.ScreenUtils;

/**
 * 图片处理，主要针对七牛图片地址
 */

public class ImageUrlUtils {

    public static String optimizeImageUrl(String url, float imageWidth, float imageHeigh) {
        if (TextUtils.isEmpty(url)) {
            // Null or empty input yields the bare scheme string rather than null.
            return "http://";
        }
        if (url.contains("images-one.example") || url.contains("images-two.example")) {
            //webp格式放在图片后面，根据长宽适当缩小
            if (url.contains(".webp")) {
                return url;
            }
            // Without a positive width and height, only the WebP format is requested.
            if (!(imageWidth > 0 && imageHeigh > 0)) {
                return url + "?imageMogr2/format/webp";
            } else {
                float w = imageWidth;
                float h = imageHeigh;
                // The aspect ratio is kept while the longer side is capped to the screen width.
                // For example, 1000x3000 on a 1080-wide screen becomes 360x1080.
                float x = w / h;
                if (w > h) {
                    if (w > ScreenUtils.getScreenWidth()) {
                        w = ScreenUtils.getScreenWidth();
                        h = w / x;
                    }
                } else {
                    if (h > ScreenUtils.getScreenWidth()) {
                        h = ScreenUtils.getScreenWidth();
                        w = h * x;
                    }
                }
                // Any existing query is dropped, so the appended parameters replace it.
                if (url.indexOf('?') != -1) {
                    url = url.substring(0, url.indexOf('?'));
                }
                // Dimensions are truncated to whole pixels, e.g. "1080x540" in the URL.
                url = url + "?imageMogr2/thumbnail/" + (int) w + "x" + (int) h + "/format/webp";
                return url;

            }
        } else {
            return url;
        }
    }

}
