/*
 * Callback that receives forwarded activity results: request code, result code and data.
 */
package com.ellalin.buyer.module.purchase.pay;

import android.content.Intent;

public interface OnActivityForResult {
    void OnResult(int requestCode, int resultCode, Intent data);
}
