// Stand-in for the Tencent IM SDK group system element (the in-process IM sends none itself).
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {
    private final String groupId;
    private final TIMGroupSystemElemType subtype;

    TIMGroupSystemElem(String groupId, TIMGroupSystemElemType subtype) {
        super(TIMElemType.GroupSystem);
        this.groupId = groupId;
        this.subtype = subtype;
    }

    public String getGroupId() {
        return groupId;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }
}
