/*
 * Single-method callback delivering a result code and a suppEntID string.
 */
package com.ellalin.buyer.module.common.component;

public interface OnObtainSuppEntInfoCallback
{
	void onObtainCustEntID(int resultCode, String suppEntID);
}
