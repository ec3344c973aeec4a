// Stand-in for HMS ScanKit (com.huawei.hms:scan, not served by the registries here): torch button visibility.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
