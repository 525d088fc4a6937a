// Stand-in for the Tencent IM SDK per-user result of inviting or removing group members.
package com.tencent;

public class TIMGroupMemberResult {
    private final String user;
    private final long result;

    /** result: 1 done, 0 not done (already in the group / not in it). */
    TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    public long getResult() {
        return result;
    }
}
