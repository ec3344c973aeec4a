// Stand-in for HMS ScanKit (com.huawei.hms:scan, not served by the registries here): one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan {
    /** the decoded text as shown to the user */
    public String showResult;
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
        this.showResult = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
