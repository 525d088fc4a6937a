// Stand-in for ArcSoft face tracking's result code (com.arcsoft.facetracking.AFT_FSDKError).
package com.arcsoft.facetracking;

public class AFT_FSDKError {
    public static final int MOK = 0;
    public static final int MERR_BAD_STATE = 5;

    private final int code;

    public AFT_FSDKError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
