package com.ellalin.android.common.regularmatch;

import java.util.regex.Pattern;

/**
 * Input rules of the sign-in and password screens.
 */
public class Matcher {
    /** 11 digits: 1, a second digit 3 to 9, then nine more. */
    private static final Pattern TELEPHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A password to sign in with: 6 to 20 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");
    /** A new login password: 6 to 20 letters and digits, holding at least one of each. */
    private static final Pattern LOGIN_PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[A-Za-z0-9]{6,20}$");

    public static boolean matchTelephone(String telephone) {
        return matches(TELEPHONE, telephone);
    }

    public static boolean matchPassword(String password) {
        return matches(PASSWORD, password);
    }

    public static boolean matchLoginPassword(String password) {
        return matches(LOGIN_PASSWORD, password);
    }

    private static boolean matches(Pattern pattern, String input) {
        return input != null && pattern.matcher(input).matches();
    }
}
