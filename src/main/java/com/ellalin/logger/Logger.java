/*
 * Static facade over one LoggerPrinter. Messages reach every LogAdapter added through
 * addLogAdapter, and nothing is output until at least one is added.
 */
package com.ellalin.logger;

/**
 * 日志入口：静态方法交给同一个 Printer，t(tag) 只对下一条日志生效。
 */
public final class Logger {

    /**
     * These values match android.util.Log's priority constants, VERBOSE 2 through ASSERT 7.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    private static final Printer printer = new LoggerPrinter();

    private Logger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        printer.addAdapter(adapter);
    }

    public static void clearLogAdapters() {
        printer.clearLogAdapters();
    }

    /**
     * The tag is stored for the calling thread only and is used by that thread's next log call.
     */
    public static Printer t(String tag) {
        return printer.t(tag);
    }

    public static void d(String message, Object... args) {
        printer.d(message, args);
    }

    public static void d(Object object) {
        printer.d(object);
    }

    public static void e(String message, Object... args) {
        // Passes a null throwable, so no stack trace is added to the message.
        printer.e(null, message, args);
    }

    public static void i(String message, Object... args) {
        printer.i(message, args);
    }

    public static void w(String message, Object... args) {
        printer.w(message, args);
    }
}
