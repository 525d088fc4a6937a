// Stand-in for the Tencent IM SDK conversation type.
package com.tencent;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
