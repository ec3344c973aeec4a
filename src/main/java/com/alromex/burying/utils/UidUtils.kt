/*
 * Exposes the createUid and createEventUid extension helpers as static methods callable from Java.
 */
package com.alromex.burying.utils

import com.alromex.burying.ext.createEventUid
import com.alromex.burying.ext.createUid

object UidUtils {
    @JvmStatic
    fun getUid(): String = createUid()

    @JvmStatic
    fun getUid(eventId: Int): String = createEventUid(eventId)
}
