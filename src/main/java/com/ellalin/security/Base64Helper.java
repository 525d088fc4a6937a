/*
 * Wraps Android's Base64 with the NO_WRAP flag, so encoded text carries no line breaks; AESHelper
 * uses it for its ciphertext.
 */
package com.ellalin.security;

import android.util.Base64;

/**
 * @Desc Base64编解码（无换行，与服务端一致）
 **/
public class Base64Helper {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String str) {
		return Base64.decode(str, Base64.NO_WRAP);
	}
}
