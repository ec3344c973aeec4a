package com.juysta.lib_upload.manager;

import com.juysta.lib_upload.bean.NetBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the recorded network calls in memory until they are uploaded; at most MAX_SIZE, oldest dropped first.
 */
public class NetManager {
    private static final int MAX_SIZE = 500;
    private static final List<NetBean> DATA = new ArrayList<>();

    public static void saveData(NetBean bean) {
        if (bean == null) {
            return;
        }
        synchronized (DATA) {
            DATA.add(bean);
            // Beyond 500 entries the oldest is dropped. remove(0) shifts the list, which holds at
            // most 500 entries.
            if (DATA.size() > MAX_SIZE) {
                DATA.remove(0);
            }
        }
    }

    /** A copy of the records kept so far. */
    public static List<NetBean> getData() {
        synchronized (DATA) {
            // The copy is made under the lock so callers can iterate it while new calls are being
            // saved.
            return new ArrayList<>(DATA);
        }
    }

    public static void delete() {
        synchronized (DATA) {
            // Drops every record, including ones saved after the last getData copy was taken.
            DATA.clear();
        }
    }

    /** A new id for one upload request. */
    public static String getUUID() {
        // 32 hex characters with no dashes.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
