/*
 * Timeouts in milliseconds: 60000 for one minute, 16000 for sixteen seconds.
 */
package com.ellalin.buyer.common.constants;

/**
 * 超时时间
 */
public interface TimeOut {
    int OneMinute = 60000;

    //16s
    int SixteenSecond = 16000;
}
