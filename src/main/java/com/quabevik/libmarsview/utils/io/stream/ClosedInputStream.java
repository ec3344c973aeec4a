package com.quabevik.libmarsview.utils.io.stream;

import java.io.InputStream;

/**
 * A stream that is always at its end (an empty answer for blocked requests).
 */
public class ClosedInputStream extends InputStream {
    @Override
    public int read() {
        // Always end of stream; the inherited bulk reads therefore also return -1.
        return -1;
    }
}
