/*
 * Decodes JavaScript-escape style text in one left-to-right pass, replacing valid escapes and
 * copying every other character.
 */
package com.ellalin.utils.java;

/**
 * 编码工具
 */
public class EncodeUtils {

    private EncodeUtils() {
    }

    /**
     * 与 JavaScript 的 unescape 相同：%uXXXX 还原为对应字符，%XX 还原为单个字符，其余原样保留。
     * 例如 "%u6210%u529F%21" 得到 "成功!"。
     */
    public static String unescape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length());
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            if (c == '%') {
                // %uXXXX needs six characters from i: i + 6 <= length keeps the substring and
                // isHex inside the string.
                if (i + 6 <= src.length() && src.charAt(i + 1) == 'u' && isHex(src, i + 2, 4)) {
                    // Four hex digits fit one UTF-16 unit, so a character outside the basic plane
                    // arrives as two %u escapes.
                    sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                }
                // Bad or cut-short escapes fall through and are kept: "a%zz%4" stays unchanged.
                if (i + 3 <= src.length() && isHex(src, i + 1, 2)) {
                    sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
                    i += 3;
                    continue;
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    private static boolean isHex(String s, int start, int count) {
        for (int i = start; i < start + count; i++) {
            // Character.digit accepts both upper- and lowercase hex digits.
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
