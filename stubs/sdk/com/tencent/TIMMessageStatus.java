// Stand-in for the Tencent IM SDK message status.
package com.tencent;

public enum TIMMessageStatus {
    Invalid, Sending, SendSucc, SendFail, HasDeleted
}
