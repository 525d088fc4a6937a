/*
 * Intent keys, result and request codes, and the scan-kind values shared by launcher and scanner.
 */
package com.ellalin.barcode.app;

/**
 * 参数配置类
 */
public class ScanParams {
    public static final String RESULT = "scanResult";
    public static final String WHICH = "which";
    /**
     * This is the same value as Activity.RESULT_OK.
     */
    public static final int RESULT_OK = -1;
    public static final int DEFAULT_REQUEST_CODE = 0;
    public static final int QRCODE_FEATURES = 0;
    public static final int BARCODE_FEATURES = 1;

}
