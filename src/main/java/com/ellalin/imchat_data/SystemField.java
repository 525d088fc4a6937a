package com.ellalin.imchat_data;

/**
 * IM 系统常量
 */
public class SystemField {

    /**
     * App ID under which local IM storage is opened. The in-process IM stand-in serves one app,
     * so no product ID is named here.
     */
    private static final int SDK_APP_ID = 0;

    public static int getSdkAppID() {
        return SDK_APP_ID;
    }
}
