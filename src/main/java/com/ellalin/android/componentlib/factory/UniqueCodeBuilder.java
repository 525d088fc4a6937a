/*
 * Builds a code string by appending parts, in call order, to one StringBuilder: fixed prefixes, a
 * caller prefix, a millisecond timestamp and random digits. Each chained call returns the same
 * builder, and build() returns everything appended so far without clearing it, so further calls
 * extend the same code.
 */
package com.ellalin.android.componentlib.factory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class UniqueCodeBuilder {
    private final String BSN_PREFIX = "BSN";
    private final String BOS_PREFIX = "BOS";
    private final String QR_PREFIX = "QR";
    private StringBuilder mUniqueCodeSB;

    public UniqueCodeBuilder() {
        mUniqueCodeSB = new StringBuilder();
        mUniqueCodeSB.setLength(0);
    }

    public UniqueCodeBuilder bsn() {
        mUniqueCodeSB.append(BSN_PREFIX);
        return this;
    }

    public UniqueCodeBuilder bos() {
        mUniqueCodeSB.append(BOS_PREFIX);
        return this;
    }

    public UniqueCodeBuilder qr() {
        mUniqueCodeSB.append(QR_PREFIX);
        return this;
    }

    public UniqueCodeBuilder prefix(String prefix) {
        mUniqueCodeSB.append(prefix);
        return this;
    }


    public UniqueCodeBuilder time() {
        // Yields 17 digits from year down to milliseconds, so two calls within the same
        // millisecond produce identical text and uniqueness then rests on the random part.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        mUniqueCodeSB.append(time);
        return this;
    }

    /**
     * 输入位数=随机数位数
     *
     * @param bit 随机数位数
     */
    public UniqueCodeBuilder random(int bit) {
        String no = "";
        Random random = new Random();
        // Each pass adds one digit from 0 to 9, so bit 3 can give "047" with the leading zero
        // kept; zero or negative bit appends nothing.
        for (int i = 0; i < bit; i++) {
            int digit = random.nextInt(10);
            no = no + digit;
        }
        mUniqueCodeSB.append(no);
        return this;
    }

    public UniqueCodeBuilder random() {
        // Defaults to six digits.
        random(6);
        return this;
    }

    public String build() {
        return mUniqueCodeSB.toString();

    }
}
