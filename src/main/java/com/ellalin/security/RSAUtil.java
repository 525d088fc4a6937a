/*
 * Builds RSA keys from XML whose elements hold Base64 unsigned big-endian integers, and encrypts
 * or decrypts byte arrays of any length by splitting them into blocks sized from the key's
 * modulus. The key decoders print the error and return null when building fails, so callers must
 * check for null; encrypt and decrypt share doFinal and need keys of the same modulus for their
 * block sizes to match.
 */
package com.ellalin.security;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * @Desc RSA工具类，密钥为.NET格式的XML（RSAKeyValue，各值为Base64的无符号大端整数）
 **/
public class RSAUtil {

	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	/** PKCS#1 v1.5 填充占用的字节数 */
	private static final int PADDING_SIZE = 11;

	public static PublicKey decodePublicKeyFromXml(String xml) {
		try {
			RSAPublicKeySpec spec = new RSAPublicKeySpec(xmlValue(xml, "Modulus"), xmlValue(xml, "Exponent"));
			return KeyFactory.getInstance("RSA").generatePublic(spec);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static PrivateKey decodePrivateKeyFromXml(String xml) {
		try {
			RSAPrivateCrtKeySpec spec = new RSAPrivateCrtKeySpec(xmlValue(xml, "Modulus"),
					xmlValue(xml, "Exponent"), xmlValue(xml, "D"), xmlValue(xml, "P"), xmlValue(xml, "Q"),
					xmlValue(xml, "DP"), xmlValue(xml, "DQ"), xmlValue(xml, "InverseQ"));
			return KeyFactory.getInstance("RSA").generatePrivate(spec);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 公钥加密，按块进行，明文不限长度 */
	public static byte[] encrypt(PublicKey publicKey, byte[] data) throws Exception {
		// For a 2048-bit key blocks are 256 bytes, leaving 256 - 11 = 245 plaintext bytes per
		// block.
		return doFinal(Cipher.ENCRYPT_MODE, publicKey, data, blockSize(publicKey) - PADDING_SIZE);
	}

	/** 私钥解密，按块进行 */
	public static byte[] decrypt(PrivateKey privateKey, byte[] data) throws Exception {
		return doFinal(Cipher.DECRYPT_MODE, privateKey, data, blockSize(privateKey));
	}

	private static byte[] doFinal(int mode, Key key, byte[] data, int block) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, key);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 500 bytes under a 2048-bit key are cut into 245, 245 and 10 and give three 256-byte
		// blocks, 768 bytes; decrypt cuts those 768 back into 256-byte blocks. Empty data gives an
		// empty array.
		for (int offset = 0; offset < data.length; offset += block) {
			out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
		}
		return out.toByteArray();
	}

	private static int blockSize(Key key) {
		// Adding 7 rounds bits up to whole bytes, e.g. 2047 bits still need 256 bytes.
		return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
	}

	private static BigInteger xmlValue(String xml, String name) {
		// Signum 1 reads the bytes as unsigned, so a leading byte of 0x80 or above does not turn
		// the value negative.
		return new BigInteger(1, Base64Helper.decode(
				StringUtil.getMiddleString(xml, "<" + name + ">", "</" + name + ">")));
	}
}
