package com.ellalin.logger;

/**
 * Format strategy intent to process log message
 */
public interface FormatStrategy {

    void log(int priority, String tag, String message);
}
