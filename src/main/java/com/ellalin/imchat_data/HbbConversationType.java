/*
 * Wraps each TIMConversationType constant in an app-level enum of the same name; getValue returns
 * the wrapped constant.
 */
package com.ellalin.imchat_data;

import com.tencent.TIMConversationType;

/**
 * 腾讯会话类型跟我们自己的进行转换
 */
public enum HbbConversationType {
    C2C(TIMConversationType.C2C),
    Group(TIMConversationType.Group),
    System(TIMConversationType.System);

    private TIMConversationType value;

    private HbbConversationType(TIMConversationType type) {
        value = type;
    }

    public TIMConversationType getValue() {
        return value;
    }
}
