/*
 * Listener handed each batch of newly received messages as a list of IMMessageBaseModel, returning
 * a boolean.
 */
package com.ellalin.imchat_interface;

import com.ellalin.imchat_model.IMMessageBaseModel;

import java.util.List;

/**
 * 消息监听
 */
public interface HbbMessageListener {
    boolean onNewMessages(List<IMMessageBaseModel> msgs);
}
