/*
 * Encrypts strings with an RSA public key, decrypts incoming strings with the matching private
 * key, and builds an MD5 signature over sorted map entries. Both keys are XML strings read through
 * getKeyStr from the security SharedPreferences, with SecurityDefault values as fallback. Each
 * stored value is AES-encrypted and wrapped by CalculateTool, and CalculateData splits it back
 * apart. Decrypting a payload that carries an AES key re-wraps and stores both key strings under
 * that key, so later lookups use it. init sets up the prefs store these lookups read, so it must
 * run before them.
 */
package com.ellalin.security;

import android.content.Context;

import com.ellalin.security.calculate.CalculateData;
import com.ellalin.security.calculate.CalculateTool;
import com.ellalin.security.calculate.ServerData;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.HashMap;

/**
 * @Desc 加密工具类
 **/

public class SecurityUtil {


	/********初始化安全保存的sharedPrefs等必要内容******/
	public static void init(Context context){
		//初始化安全使用的sharedPrefs
		SPHelper.init(context, SecurityDefault.SECURITY_SHAREDPREFS_NAME);
	}

	/************获取keyStr************/
	private static String  getKeyStr(String keyName,String defaultValue){
		//先取已保存的，没有用默认值
		String myKeyStrTemp = SPHelper.getString(keyName, defaultValue);
		// Splits the stored value into AES key and ciphertext. If the split or the AES decrypt
		// throws, the raw stored or default string is returned unchanged, which is how a default
		// that was never wrapped passes through.
		ServerData data = CalculateData.getValueAndKeyFromGroup(myKeyStrTemp);
		String returnStr = myKeyStrTemp;
		try {
			returnStr=AESHelper.decrypt(data.getStrKey(), data.getStrReturnValue());
		} catch (Exception e) {

		}
		return returnStr;
	}
	/************获取公钥字符************/
	private static String getPublicKeyKeyStr(){
		return getKeyStr(SecurityDefault.PUCLIC_KEY_NAME,SecurityDefault.PUCLIC_KEY);
	}


	/************获取私钥字符************/
	private static String getPrivateKeyKeyStr(){
		return getKeyStr(SecurityDefault.PRIVATE_KEY_NAME,SecurityDefault.PRIVATE_KEY);
	}

	/*************获取公钥对象*************/
	private static PublicKey getPublicKey() {
		return RSAUtil.decodePublicKeyFromXml(getPublicKeyKeyStr());
	}

	/*************获取私钥对象*************/
	private static PrivateKey getPrivateKey() {
		return RSAUtil.decodePrivateKeyFromXml(getPrivateKeyKeyStr());
	}

	/*************获取签名笔串*************/
	public static String getEncrypVerificationCode(HashMap<String, String> mapData) {
		StringBuffer sb = new StringBuffer();
		Object[] obj = mapData.keySet().toArray();
		// Keys are sorted so the signature does not depend on HashMap order; for example {b=2,
		// a=1} becomes "a=1&b=2" before hashing.
		Arrays.sort(obj);
		for (int i = 0; i < obj.length; i++) {
			sb.append(
					obj[i] + "=" + mapData.get(obj[i]) + "&"
			);
		}
		// Drops the trailing "&". With an empty map, lastIndexOf returns -1 and substring throws.
		return MD5Helper.getMD5String(sb.substring(0, sb.lastIndexOf("&")));
	}
	/**************************************************
	 * 加密方法的具体实现*
	 **************************************************/
	public static String EnCryptionData(String aStrData){
		String strReturn="";

		try {
			// getBytes uses the platform default charset. Any failure, including null input,
			// leaves the result as "".
			strReturn = Base64Helper.encode(RSAUtil.encrypt(getPublicKey(), aStrData.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return strReturn;
	}
	
	/**************************************************
	 * 解密方法带选项
	 **************************************************/
	public static String DeCryptionData(String aStrData){
		String dataStr="";
		if(!"".equalsIgnoreCase(aStrData)&&aStrData!=null){
			// The last two characters are a mode suffix: "#0" and "#1" return the body as is, "#2"
			// strips the suffix and decrypts, and anything else decrypts the whole string. Input
			// that is null, empty or shorter than three characters yields "".
			int suffixIndex = aStrData.length()-2;
			if(suffixIndex>0){
				String key = aStrData.substring(suffixIndex, aStrData.length());
				switch (key) {
				case "#0":
					dataStr=aStrData.substring(0, suffixIndex);
					break;
				case "#1":
					dataStr=aStrData.substring(0, suffixIndex);
					break;
				case "#2":
					dataStr=aStrData.substring(0, suffixIndex);
					dataStr=RealDecryData(dataStr);
					break;
				default:
					dataStr=RealDecryData(aStrData);
					break;
				}
			}
		}
		return dataStr;
	}
	/**************************************************
	 * 解密方法的具体实现
	 **************************************************/
	private static String RealDecryData(String aStrData){
		// The payload is the grouped form parsed by CalculateData: an optional AES key plus the
		// Base64 RSA ciphertext.
		ServerData data = CalculateData.getValueAndKeyFromGroup(aStrData);
		String returnData="";

		try {
			byte[] decodedData = RSAUtil.decrypt(getPrivateKey(), Base64Helper.decode(data.getStrReturnValue()));
			returnData = new String(decodedData);// 解密后的明文
			// When the payload carries a non-empty key, both current key strings are AES-encrypted
			// under it, wrapped with a random layout, and stored. They are read before they are
			// overwritten, so the next getKeyStr call unwraps them with the new key.
			if(""!=data.getStrKey()&&data.getStrKey()!=null&&data.getStrKey().length()!=0){
				String privateStr = getPrivateKeyKeyStr();
				String publicStr = getPublicKeyKeyStr();
				privateStr = AESHelper.encrypt(data.getStrKey(), privateStr);
				publicStr = AESHelper.encrypt(data.getStrKey(), publicStr);

				privateStr = CalculateTool.getGroupValueAndKey(String.valueOf(privateStr),data.getStrKey());
				publicStr = CalculateTool.getGroupValueAndKey(String.valueOf(publicStr),data.getStrKey());
				SPHelper.putString(SecurityDefault.PRIVATE_KEY_NAME, privateStr);
				SPHelper.putString(SecurityDefault.PUCLIC_KEY_NAME, publicStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnData;
	}


}
