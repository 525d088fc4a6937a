/*
 * Pins down Matcher's three validators by example, and each one rejects null. A telephone must be
 * exactly eleven digits starting with 1, with 13 and 19 accepted and 12 refused. The sign-in
 * password takes six to twenty letters or digits. The login password also needs at least one
 * letter and one digit.
 */
package com.ellalin.android.common.regularmatch;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MatcherTest {

    @Test
    public void telephoneIsElevenDigitsOfAMobileNumber() {
        assertTrue(Matcher.matchTelephone("13812345678"));
        assertTrue(Matcher.matchTelephone("19912345678"));
        assertFalse(Matcher.matchTelephone(null));
        assertFalse(Matcher.matchTelephone(""));
        assertFalse(Matcher.matchTelephone("1381234567"));
        assertFalse(Matcher.matchTelephone("138123456789"));
        assertFalse(Matcher.matchTelephone("12812345678"));
        assertFalse(Matcher.matchTelephone("23812345678"));
        assertFalse(Matcher.matchTelephone("1381234567a"));
        // No trimming: a leading space fails.
        assertFalse(Matcher.matchTelephone(" 13812345678"));
    }

    @Test
    public void signInPasswordIsSixToTwentyLettersOrDigits() {
        assertTrue(Matcher.matchPassword("123456"));
        assertTrue(Matcher.matchPassword("abcdef"));
        // Twenty characters, the upper bound, still pass.
        assertTrue(Matcher.matchPassword("Ab12345678901234567z"));
        assertFalse(Matcher.matchPassword(null));
        assertFalse(Matcher.matchPassword("12345"));
        // Twenty-one characters, one over the limit.
        assertFalse(Matcher.matchPassword("Ab123456789012345678z"));
        assertFalse(Matcher.matchPassword("abc 123"));
        assertFalse(Matcher.matchPassword("abc_123"));
        // CJK characters fail even at six long, so a letter here means a Latin letter.
        assertFalse(Matcher.matchPassword("密码密码密码"));
    }

    @Test
    public void newLoginPasswordNeedsLettersAndDigits() {
        assertTrue(Matcher.matchLoginPassword("abc123"));
        assertTrue(Matcher.matchLoginPassword("1A0M4Z0T5Z7T3S8E4S7W"));
        assertFalse(Matcher.matchLoginPassword("123456"));
        assertFalse(Matcher.matchLoginPassword("abcdef"));
        // Has both letters and digits but only four characters: the length rule still applies.
        assertFalse(Matcher.matchLoginPassword("ab12"));
        assertFalse(Matcher.matchLoginPassword("1A6N2Y2V5W8Y7U2C7A5GZ"));
        assertFalse(Matcher.matchLoginPassword("abc 123"));
        assertFalse(Matcher.matchLoginPassword(null));
    }
}
