/*
 * Callback contract passing an activity result's request code, result code and returned Intent to
 * an implementer.
 */
package com.ellalin.buyer.interfaces;

import android.content.Intent;

/**
 * Function：activity的返回
 */
public interface OnActivityForResult {
    void OnResult(int requestCode, int resultCode, Intent data);
}
