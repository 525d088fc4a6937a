// Stand-in for the Tencent IM SDK new-message listener (in-process IM).
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** Returning true stops delivery to the listeners registered after this one. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
