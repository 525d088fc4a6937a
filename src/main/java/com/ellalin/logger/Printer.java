package com.ellalin.logger;

/**
 * Basic Logger API for print the message with different log level.
 */

public interface Printer {

    /**
     * It is used to change the tag of the LOG.
     *
     * @param tag setting
     * @return the Printer
     */
    Printer t(String tag);

    /**
     * It is used to print the Log with verbose Log level.
     *
     * @param message log message to be print, support format
     * @param args format arguments
     */
    void v(String message, Object... args);

    /**
     * It is used to print the Log with debug Log level.
     */
    void d(String message, Object... args);

    /**
     * It is used to print the Log with debug Log level.
     */
    void d(Object object);


    /**
     * It is used to print the Log with error Log level.
     */
    void e(String message, Object... args);

    /**
     * It is used to print the Log with error Log level.
     */
    void e(Throwable throwable, String message, Object... args);

    /**
     * It is used to print the Log with warn Log level.
     */

    void w(String message, Object... args);

    /**
     * It is used to print the Log with info Log level.
     */
    void i(String message, Object... args);

    /**It is used to print the Log with wtf Log level.
     */
    void wtf(String message, Object... args);

    /**
     * It is used to print the Log with json Log level.
     */
    void json(String json);

    /**
     * It is used to print the Log with xml Log level.
     */
    void xml(String xml);

    /**
     * It is used to add a log Adapter for log output.
     */
    void addAdapter(LogAdapter adapter);

    /**
     * Removes all added LogAdapters.
     */
    void clearLogAdapters();

    void log(int priority, String tag, String message, Throwable throwable);
}
