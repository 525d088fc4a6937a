/*
 * Turns each call into a priority, a one-shot tag and a finished message, then hands it to every
 * adapter whose isLoggable accepts it. Level methods go through the private log. That method takes
 * and clears the thread's tag and formats the arguments, then calls the synchronized public log,
 * which adds any stack trace and loops over the adapters. json pretty-prints at DEBUG with a
 * two-space indent and reports text it cannot parse at ERROR.
 */
package com.ellalin.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logger 的 Printer：按优先级格式化消息并交给所有已加入的 LogAdapter。
 */
class LoggerPrinter implements Printer {

    private static final int JSON_INDENT = 2;

    /**
     * 每个线程各自的一次性 tag，用过即清。
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    private final List<LogAdapter> logAdapters = new ArrayList<>();

    @Override
    public Printer t(String tag) {
        // A null tag leaves any tag already pending on this thread in place.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void v(String message, Object... args) {
        log(Logger.VERBOSE, null, message, args);
    }

    @Override
    public void d(String message, Object... args) {
        log(Logger.DEBUG, null, message, args);
    }

    @Override
    public void d(Object object) {
        // String.valueOf turns a null object into the text "null" instead of failing. No format
        // arguments are passed, so a % inside the text is left alone.
        log(Logger.DEBUG, null, String.valueOf(object));
    }

    @Override
    public void e(String message, Object... args) {
        e(null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(Logger.ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(Logger.WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(Logger.INFO, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Logger.ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        if (json == null || json.trim().isEmpty()) {
            d("Empty/Null json content");
            return;
        }
        try {
            String text = json.trim();
            if (text.startsWith("{")) {
                // The pretty-printed JSON goes through d with no arguments, so % characters in its
                // values are not read as format specifiers.
                d(new JSONObject(text).toString(JSON_INDENT));
            } else if (text.startsWith("[")) {
                d(new JSONArray(text).toString(JSON_INDENT));
            } else {
                // Text that starts with neither brace nor bracket is rejected without trying to
                // parse it.
                e("Invalid Json");
            }
        } catch (JSONException e) {
            e("Invalid Json");
        }
    }

    @Override
    public void xml(String xml) {
        // XML is logged as given, with no reformatting.
        d(xml);
    }

    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null) {
            // Example: "upload failed" with an IOException becomes "upload failed : " followed by
            // the stack trace; with a null message only the trace is logged.
            message = (message == null ? "" : message + " : ") + Log.getStackTraceString(throwable);
        }
        // A placeholder is used so adapters never receive an empty or null message.
        if (message == null || message.isEmpty()) {
            message = "Empty/NULL log message";
        }
        for (LogAdapter adapter : logAdapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public void addAdapter(LogAdapter adapter) {
        logAdapters.add(adapter);
    }

    @Override
    public void clearLogAdapters() {
        logAdapters.clear();
    }

    private void log(int priority, Throwable throwable, String msg, Object... args) {
        String tag = localTag.get();
        // The tag is removed as soon as it is read, so it applies to exactly one message even if
        // no adapter logs it.
        localTag.remove();
        String message = msg;
        // 只有带参数时才按格式化处理，避免消息里的 % 被误当成格式符
        if (msg != null && args != null && args.length > 0) {
            try {
                // Example: ("%d items", 3) gives "3 items". ("%d items", "x") throws
                // IllegalFormatConversionException, so the text becomes "%d items [x]".
                message = String.format(msg, args);
            } catch (RuntimeException e) {
                message = msg + " " + Arrays.toString(args);
            }
        }
        log(priority, tag, message, throwable);
    }
}
