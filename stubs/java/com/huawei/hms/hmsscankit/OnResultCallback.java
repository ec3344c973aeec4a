// Stand-in for HMS ScanKit (com.huawei.hms:scan, not served by the registries here): scan results.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
