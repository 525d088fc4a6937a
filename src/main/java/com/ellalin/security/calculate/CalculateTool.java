/*
 * Wraps a ciphertext together with its key for storage. The key is split into halves, which a
 * randomly picked layout places around or before the ciphertext, and the result ends with the
 * layout digit, a separator and the key length. CalculateData.getValueAndKeyFromGroup parses this
 * format back.
 */
package com.ellalin.security.calculate;

import java.util.Random;

/**
 * @Desc 拼接数据
 **/
public class CalculateTool {
	// 组装数据
	public static String getGroupValueAndKey(String aStrChiperText,
			String aStrKey) {
		String returnStr = "";
		try {
			// The layout is chosen at random, so the same input can give different stored strings;
			// decoding relies on the layout digit instead.
			int intFlage=new Random().nextInt(2);
			String flage=String.valueOf(intFlage);

			if("0".equals(flage)){
				returnStr = getGroupResult(aStrChiperText, aStrKey);
			} else if("1".equals(flage)){
				returnStr = getGroupResult1(aStrChiperText, aStrKey);
			} else if("2".equals(flage)){
				returnStr = getGroupResult2(aStrChiperText, aStrKey);
			}

		} catch (Exception e) {
			System.err.println(e.getMessage());
		}

		return returnStr;
	}

	private static String getGroupResult(String aStrChiperText, String aStrKey){
		String returnStr;
		try {
			String strKey1 = aStrKey.substring(0, aStrKey.length() / 2);
			String strKey2 = aStrKey.substring(strKey1.length(), aStrKey.length());
			// For key "abcd" and text "XYZ" this gives "cdXYZab0|4".
			returnStr = strKey2 + aStrChiperText + strKey1 + "0|"
					+ aStrKey.length();
		} catch (Exception e) {
			System.err.println(e.getMessage());
			returnStr="";
		}
		return returnStr;
	}


	private static String getGroupResult1(String aStrChiperText, String aStrKey){
		String returnStr;
		try {
			String strKey1 = aStrKey.substring(0, aStrKey.length() / 2);
			String strKey2 = aStrKey.substring(strKey1.length(), aStrKey.length());
			// For key "abcd" and text "XYZ" this gives "cdabXYZ1&4".
			returnStr = strKey2 + strKey1 + aStrChiperText  + "1&"
					+ aStrKey.length();
		} catch (Exception e) {
			System.err.println(e.getMessage());
			returnStr="";
		}
		return returnStr;
	}

	private static String getGroupResult2(String aStrChiperText, String aStrKey){
		String returnStr;
		try {
			String strKey1 = aStrKey.substring(0, aStrKey.length() / 2);
			String strKey2 = aStrKey.substring(strKey1.length(), aStrKey.length());

			// For key "abcd" and text "XYZ" this gives "abXYZcd2$4".
			returnStr = strKey1 + aStrChiperText + strKey2  + "2$"
					+ aStrKey.length();
		} catch (Exception e) {
			System.err.println(e.getMessage());
			returnStr="";
		}
		return returnStr;
	}
}
