package com.bellavan.baseutillib.tools.common;

import com.bellavan.baseutillib.db.db.assit.Encrypt;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the parameters sorted by name, joined as k1=v1&k2=v2, the key appended, MD5 in lower case.
 */
public class MergeStrUtil {

    public static String mergeParam(String key, Map<String, ?> param) {
        StringBuilder sb = new StringBuilder();
        if (param != null) {
            // TreeMap orders the names by String order, which is case-sensitive (upper case before
            // lower case).
            for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(param).entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // The key is appended with no separator. For example, {b=2, a=1} with key K hashes
        // "a=1&b=2K", and a null value gives "a=".
        sb.append(key);
        return Encrypt.getMD5EncString(sb.toString()).toLowerCase();
    }
}
