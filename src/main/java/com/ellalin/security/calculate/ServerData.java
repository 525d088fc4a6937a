/*
 * Holds the two parts CalculateData splits from a grouped string: the rejoined key and the
 * remaining payload. Both are empty strings when parsing fails.
 */
package com.ellalin.security.calculate;

/**
 * @Desc 分解结果的数据
 **/
public class ServerData {
	String strKey;
	String strReturnValue;

	public String getStrKey() {
		return strKey;
	}

	public void setStrKey(String strKey) {
		this.strKey = strKey;
	}

	public String getStrReturnValue() {
		return strReturnValue;
	}

	public void setStrReturnValue(String strReturnValue) {
		this.strReturnValue = strReturnValue;
	}
}
