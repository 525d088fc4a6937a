/*
 * Reverses the CalculateTool grouping. It reads the trailing key length and layout digit, then
 * cuts the two key halves and the payload out of the rest and returns them in a ServerData.
 */
package com.ellalin.security.calculate;

/**
 * @Desc 分解数据
 **/
public class CalculateData {
	public static ServerData getValueAndKeyFromGroup(String send) {
		ServerData data = new ServerData();
		String strKey = "";
		String strReturnValue = "";
		int realLenth = 0;
		int inserIndex = 0;
		try {
			String keyIndexStr = "";
			String keyType = "";
			// Walks back from the end, collecting digits until "$", "&" or "|". The character
			// before the separator is the layout, and inserIndex covers the digits, the separator
			// and the layout digit. For "cdXYZab0|4" this gives length 4, layout 0 and groupStr
			// "cdXYZab".
			for (int i = send.length() - 1; i >= 0; i--) {
				inserIndex++;
				if (send.charAt(i) == '$' || send.charAt(i) == '&'
						|| send.charAt(i) == '|') {
					keyType = String.valueOf(send.charAt(i - 1));
					inserIndex++;
					break;
				}
				keyIndexStr = String.valueOf(send.charAt(i)) + keyIndexStr;
			}
			realLenth = Integer.parseInt(keyIndexStr);

			String strKey1 = "";
			String strKey2 = "";
			String groupStr = send.substring(0,
					send.length() - inserIndex);
			// Layout 0 puts the second key half first and the first half last, so "cdXYZab" yields
			// key "abcd" and value "XYZ".
			if ("0".equals(keyType)) {
				strKey1 = groupStr.substring(
						groupStr.length() - (realLenth / 2),
						groupStr.length());
				strKey2 = groupStr.substring(0, (realLenth / 2));
				strReturnValue = groupStr.substring(strKey2.length(),
						groupStr.length() - strKey1.length());
			} else if ("1".equals(keyType)) {
				strKey2 = groupStr.substring(0, (realLenth / 2));
				strKey1 = groupStr.substring(strKey2.length(),
						realLenth);
				strReturnValue = groupStr.substring((strKey1.length() + strKey2.length()),
						groupStr.length());
			} else if ("2".equals(keyType)) {
				strKey1 = groupStr.substring(0, (realLenth / 2));
				strKey2 = groupStr.substring(
						groupStr.length() - (realLenth / 2),
						groupStr.length());
				strReturnValue = groupStr.substring(strKey1.length(),
						groupStr.length() - strKey2.length());
			}

			strKey = strKey1 + strKey2;

		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		data.setStrKey(strKey);
		data.setStrReturnValue(strReturnValue);
		return data;
	}

}
