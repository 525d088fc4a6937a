/*
 * Checks that TimeUtils formats a fixed instant by pattern and gives the current time to the
 * second.
 */
package com.ellalin.utils.java;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TimeUtilsTest {

    @Test
    public void formatsByPatternAndNowToTheSecond() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            // 1577905445006 ms is 19:04:05.006 UTC on 2020-01-01, which is 03:04:05.006 on
            // 2020-01-02 at GMT+8.
            assertEquals("2020-01-02 03:04:05.006", TimeUtils.millis2String(1577905445006L, "yyyy-MM-dd HH:mm:ss.SSS"));
            assertTrue(TimeUtils.getNowTimeString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
