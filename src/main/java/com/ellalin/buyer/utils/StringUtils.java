/*
 * Static helpers for blank checks, lenient number and boolean parsing, splitting and joining with
 * separators, weighted length counting and truncation, masking a character range with asterisks,
 * and cutting parts out of strings.
 */
package com.ellalin.buyer.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

//字符串工具类
public class StringUtils {

    /**
     * 判断是否为空（只含空格、制表符、回车、换行也视为空）
     */
    public static boolean isEmpty(String s) {
        if (null == s || "".equals(s)) return true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }


    /**
     * Any exception, including NumberFormatException for null or non-numeric text, is printed and
     * yields defValue.
     */
    public static int toInt(String str, int defValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Uses toString, so Integer 7 gives 7, while Double 7.0 gives "7.0", which fails to parse and
     * returns 0.
     */
    public static int toInt(Object obj) {
        if (obj == null) return 0;
        return toInt(obj.toString(), 0);
    }

    /**
     * Returns 0 both for "0" and for text that does not parse, so the two cannot be told apart.
     */
    public static long toLong(String obj) {
        try {
            return Long.parseLong(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 字符串转布尔值
     *
     * @param b
     * @return 转换异常返回 false
     */
    public static boolean toBool(String b) {
        try {
            // Boolean.parseBoolean returns true only for "true" in any letter case, and false for
            // everything else, including null.
            return Boolean.parseBoolean(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 去除字符串中的所有空白字符
     *
     * @param source
     * @return 为空时返回 null
     */
    public static String trim(String source) {

        if (!TextUtils.isEmpty(source)) {
            // The regex \s* removes every whitespace character, inner ones included: " a b "
            // becomes "ab".
            return source.replaceAll("\\s*", "");
        } else {
            return null;
        }
    }


    /**
     * Replaces the single character at loc instead of inserting: ("abcd", "X", 1) gives "aXcd".
     * loc must be below the input's length.
     */
    public static String stringInsert(String input, String newStr, int loc) {

        return input.substring(0, loc) + newStr + input.substring(loc + 1, input.length());
    }

    /**
     * Same replacement with a char: ("abcd", 'X', 3) gives "abcX".
     */
    public static String stringInsert(String input, char charIns, int loc) {

        return input.substring(0, loc) + charIns + input.substring(loc + 1, input.length());
    }

    /*和连接字符串对应的解析字符串*/
    public static List<String> splitBySeparator(String content, String separator) {
        List<String> convertArr = new ArrayList<>();
        // StringTokenizer treats each character of separator as a delimiter and drops empty
        // tokens, so "a,,b" split on "," gives [a, b].
        StringTokenizer tokonizer = new StringTokenizer(content, separator);
        while (tokonizer.hasMoreTokens()) {
            convertArr.add(tokonizer.nextToken());
        }
        return convertArr;
    }

    /*链接字符串*/
    public static String conversionStringArray(List<String> Arr, String separator) {
        String convertStr = "";
        if (Arr != null && Arr.size() > 0) {

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < Arr.size(); i++) {
                builder.append(Arr.get(i).trim() + separator);
            }
            convertStr = builder.toString();
            // Drops the trailing separator. Elements are trimmed; a null or empty list gives "".
            convertStr = convertStr.substring(0, convertStr.length() - separator.length());
        }
        return convertStr;
    }

    /*链接字符串*/
    public static String convertStringArr(String[] Arr, String separator) {
        // Unlike conversionStringArray, elements are not trimmed, a null element is written as
        // "null", and a null or empty array returns null.
        if (Arr != null && Arr.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (String s : Arr) {
                builder.append(s);
                builder.append(separator);
            }
            String convertString = builder.toString();
            if (convertString.length() > 0) {
                convertString = convertString.substring(0, convertString.length() - separator.length());
                return convertString;
            }
        }
        return null;
    }

    /**
     * 计算字符串长度，1个中文算1个长度，1个英文数字算0.5个长度
     *
     * @param nick
     * @return
     */
    public static long calculateLength(CharSequence nick) {
        // Characters with codes 1 to 126 count 0.5 and all others count 1, and the sum is floored:
        // "ab中" is 0.5+0.5+1 = 2, while "abc" is 1.5, which gives 1.
        double length = 0;// 长度
        for (int i = 0; i < nick.length(); i++) {
            int tmp = (int) nick.charAt(i);
            if (tmp > 0 && tmp < 127) {
                length += 0.5;
            } else {
                length++;
            }
        }
        return (long) Math.floor(length);
    }

    /**
     * Uses doubled weights of 1 and 2, so the sum is already whole: "ab中" gives 4.
     */
    public static long calculate2Length(CharSequence nick) {
        double length = 0;// 长度
        for (int i = 0; i < nick.length(); i++) {
            int tmp = (int) nick.charAt(i);
            if (tmp > 0 && tmp < 127) {
                length++;
            } else {
                length += 2;
            }
        }
        return Math.round(length);
    }

    /**
     * 截取指定长度的字符串
     *
     * @param charSequence
     * @param subLength
     * @return
     */
    public static CharSequence cutString(CharSequence charSequence, long subLength) {
        // Drops one trailing char at a time until calculate2Length fits: "ab中文" with limit 5
        // weighs 6, loses 文, and returns "ab中" at weight 4.
        while (calculate2Length(charSequence) > subLength) {
            charSequence = charSequence.subSequence(0, charSequence.length() - 1);
        }
        return charSequence;
    }


    /**
     * Masks indices startIndex to endIndex inclusive: ("abcdefg", 2, 4) gives "ab***fg". Text that
     * is empty or no longer than endIndex yields an empty string.
     */
    public static String change2Asterisk(String text, int startIndex, int endIndex) {
        String newText = "";
        if (!TextUtils.isEmpty(text) && text.length() > endIndex) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                char a = text.charAt(i);
                if (i < startIndex || i > endIndex) {
                    stringBuilder.append(a);
                } else {
                    stringBuilder.append('*');
                }
            }
            newText = stringBuilder.toString();
        }
        return newText;
    }

    /****
     * 最后一个字符为指定字符时去除它，否则返回 null
     */
    public static String subLastChar(String text, char a) {
        if (!TextUtils.isEmpty(text)) {
            if (text.charAt(text.length() - 1) == a) {
                text = text.substring(0, text.length() - 1);
                return text;
            }
        }

        return null;
    }

    /******
     * 截取从指定位置开始的字符串
     */
    public static String subTargetPosChar(int pos, String text) {
        if (!TextUtils.isEmpty(text)) {
            // pos must not exceed the text's length; empty or null text returns null.
            text = text.substring(pos, text.length());
            return text;
        }
        return null;
    }

    /******
     * 去除字符串中所有指定的子串
     */
    public static String replaceAppointStr(String text, String replaceStr) {
        if (!TextUtils.isEmpty(text)) {
            // String.replace matches replaceStr literally, not as a regex.
            text = text.replace(replaceStr, "");
            return text;
        }
        return null;
    }

}
