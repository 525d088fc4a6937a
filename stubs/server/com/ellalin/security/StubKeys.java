// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's server.
package com.ellalin.security;

import android.content.Context;

import com.ellalin.security.calculate.CalculateTool;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;

/**
 * Part of the data-service stand-in (stubs/server), in this package to reach the preference names
 * of SecurityDefault: makes the stand-in's own RSA key pair as .NET XML, and stores it where
 * SecurityUtil.getKeyStr looks first, in the form SecurityUtil itself writes (AES under a fresh
 * key, grouped by CalculateTool). The key strings of SecurityDefault are not read.
 */
public final class StubKeys {

    /** A new 1024-bit pair: {public key XML, private key XML}. */
    public static String[] generate() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        RSAPrivateCrtKey pri = (RSAPrivateCrtKey) pair.getPrivate();
        String publicXml = "<RSAKeyValue>" + xml("Modulus", pub.getModulus()) + xml("Exponent", pub.getPublicExponent()) + "</RSAKeyValue>";
        String privateXml = "<RSAKeyValue>" + xml("Modulus", pri.getModulus()) + xml("Exponent", pri.getPublicExponent())
                + xml("P", pri.getPrimeP()) + xml("Q", pri.getPrimeQ()) + xml("DP", pri.getPrimeExponentP())
                + xml("DQ", pri.getPrimeExponentQ()) + xml("InverseQ", pri.getCrtCoefficient())
                + xml("D", pri.getPrivateExponent()) + "</RSAKeyValue>";
        return new String[]{publicXml, privateXml};
    }

    /** .NET writes each value as the unsigned big-endian bytes, without Java's sign byte. */
    private static String xml(String name, BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) bytes = java.util.Arrays.copyOfRange(bytes, 1, bytes.length);
        return "<" + name + ">" + Base64Helper.encode(bytes) + "</" + name + ">";
    }

    public static void install(Context context, String publicXml, String privateXml) throws Exception {
        SecurityUtil.init(context);
        SPHelper.putString(SecurityDefault.PUCLIC_KEY_NAME, stored(publicXml));
        SPHelper.putString(SecurityDefault.PRIVATE_KEY_NAME, stored(privateXml));
    }

    private static String stored(String keyXml) throws Exception {
        byte[] raw = new byte[16];
        new SecureRandom().nextBytes(raw);
        String key = String.format("%032X", new BigInteger(1, raw));
        return CalculateTool.getGroupValueAndKey(AESHelper.encrypt(key, keyXml), key);
    }
}
