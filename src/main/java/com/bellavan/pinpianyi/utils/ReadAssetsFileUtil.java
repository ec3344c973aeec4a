/*
 * Reads an asset file line by line as UTF-8 into one string, and try-with-resources closes the
 * reader on every path.
 */
package com.bellavan.pinpianyi.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text (JSON) file from the app's assets; "" when it can't be read.
 */
public class ReadAssetsFileUtil {

    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends and nothing is put back, so "a\nb" reads as "ab".
                builder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable file only prints the trace, and whatever was read before the
            // error is returned.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
