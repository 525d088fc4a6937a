/*
 * Callbacks through which ApplySuppDocumentHelper reports creation and edit results.
 */
package com.ellalin.buyer.module.common.component;

import com.ellalin.buyer.bean.partner.PnSuppArchive;

public interface OnApplySuppResponseListener
{
	void applySuccess(PnSuppArchive archive);
	void applyFail(int errorCode, String errorMsg);
	void modifySuppForResult(int requestCode, String suppEntID);
}
