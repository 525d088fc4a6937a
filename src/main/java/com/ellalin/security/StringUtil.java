/*
 * Small string helpers that take the text between a prefix and a suffix and turn a hex string into
 * bytes.
 */
package com.ellalin.security;

class StringUtil {
	/**************************************************
	 * 以prefix为开头，suffix为结尾，截取中间需要用到字符串*
	 **************************************************/
	public static String getMiddleString(String keyIdStr,
			String prefix,String suffix) {
		// Uses the first match of each: "<a>xy</a>" with "<a>" and "</a>" gives "xy".
		return keyIdStr.substring(
				keyIdStr.indexOf(prefix) + prefix.length(),
				keyIdStr.indexOf(suffix));
	}

	/**************************************************
	 * 16进制字符串转字节数组*
	 **************************************************/
	public static byte[] hexToBytes(String keyIdStr)  {

		// Two hex digits make one byte and an odd trailing digit is ignored, so "0aff" gives {10,
		// -1}.
		byte[] bytes = new byte[keyIdStr.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(
					keyIdStr.substring(i * 2, i * 2 + 2), 16);
		}

		return bytes;
	}
}
