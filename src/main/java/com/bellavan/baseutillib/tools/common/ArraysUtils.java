/*
 * Null-safe emptiness check for any collection: null counts as empty.
 */
package com.bellavan.baseutillib.tools.common;

import java.util.Collection;

public class ArraysUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
