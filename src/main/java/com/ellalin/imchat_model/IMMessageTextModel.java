/*
 * Wraps a text message. One constructor reads the text from an incoming TIMMessage whose first
 * element must be text. Another builds a new message holding a single text element and registers
 * the element, send time and message with the base class.
 */
package com.ellalin.imchat_model;

import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * @des 文字形式
 **/

public class IMMessageTextModel extends IMMessageBaseModel {
	private String textMsg;

	public String getTextMsg() {
		return textMsg;
	}

	public void setTextMsg(String textMsg) {
		this.textMsg = textMsg;
	}

	public IMMessageTextModel() {
		super();
	}

	public IMMessageTextModel(TIMMessage msgInfo) {
		super(msgInfo);
		TIMTextElem timTextElem = (TIMTextElem)msgInfo.getElement(0);
		setTextMsg(timTextElem.getText());
	}

	public IMMessageTextModel(String textMsg) {
		super();
		setTextMsg(textMsg);
		TIMTextElem mTxtModel = new TIMTextElem();
		mTxtModel.setText(textMsg);
		TIMMessage mMessage = new TIMMessage();
		setElem(mTxtModel);
		setSendTime(mMessage.timestamp());
		mMessage.addElement(mTxtModel);
		setMessage(mMessage);
	}
}
