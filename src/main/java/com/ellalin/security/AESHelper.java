/*
 * Encrypts and decrypts UTF-8 text with AES, taking the key as a hex string and carrying the
 * ciphertext as Base64; both directions build their Cipher through cipher(), so they always agree
 * on transformation and key decoding.
 */
package com.ellalin.security;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Desc AES加解密：密钥为16进制字符串，密文为Base64
 **/
public class AESHelper {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static String encrypt(String key, String plainText) throws Exception {
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
		return Base64Helper.encode(encrypted);
	}

	public static String decrypt(String key, String cipherText) throws Exception {
		byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64Helper.decode(cipherText));
		return new String(decrypted, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// The decoded key must be 16, 24 or 32 bytes (32, 48 or 64 hex digits), or init throws.
		cipher.init(mode, new SecretKeySpec(StringUtil.hexToBytes(key), "AES"));
		return cipher;
	}
}
