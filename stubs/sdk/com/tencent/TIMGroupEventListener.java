// Stand-in for the Tencent IM SDK group event listener (in-process IM: join and quit tips).
package com.tencent;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
