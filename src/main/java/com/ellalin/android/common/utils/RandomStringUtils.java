/*
 * Builds random strings from a caller-supplied character set, using SecureRandom.
 */
package com.ellalin.android.common.utils;

import java.security.SecureRandom;

/**
 * Random strings drawn from a given set of characters.
 */
public class RandomStringUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String random(int count, String chars) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            // Each character is drawn uniformly from chars; an empty chars makes nextInt throw
            // IllegalArgumentException unless count is 0.
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
