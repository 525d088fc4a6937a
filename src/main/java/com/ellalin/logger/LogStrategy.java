package com.ellalin.logger;

/**
 * The actual writing of logs will be implemented by LogStrategy according to your own needs.
 * You can implement one log strategy by yourself.
 */
public interface LogStrategy {

    void log(int priority, String tag, String message);
}
