/*
 * Formats each message as a framed block of logcat lines under one tag: a top border, the current
 * thread's name, a divider, each message line prefixed with a bar, and a bottom border. Lines over
 * the byte limit are split into several bar-prefixed lines by chunkEnd. The Builder always
 * supplies a LogcatLogStrategy.
 */
package com.ellalin.logger;

/**
 * 给消息加上边框与线程名后交给 LogStrategy（logcat），过长的行按块输出。
 */
public class PrettyFormatStrategy implements FormatStrategy {

    /**
     * logcat 单条日志的上限约 4076 字节，这里留出余量。
     */
    private static final int CHUNK_SIZE = 4000;

    private static final String TOP_BORDER = "┌────────────────────────────────────────────────────────";
    private static final String MIDDLE_BORDER = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄";
    private static final String BOTTOM_BORDER = "└────────────────────────────────────────────────────────";
    private static final String HORIZONTAL_LINE = "│ ";
    private static final String TAG = "PRETTY_LOGGER";

    private final LogStrategy logStrategy;

    private PrettyFormatStrategy(Builder builder) {
        logStrategy = builder.logStrategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // 一次性 tag 接在固定前缀后，例如 "PRETTY_LOGGER-WebService"
        String tag = (onceOnlyTag == null || onceOnlyTag.isEmpty()) ? TAG : TAG + "-" + onceOnlyTag;
        logStrategy.log(priority, tag, TOP_BORDER);
        logStrategy.log(priority, tag, HORIZONTAL_LINE + "Thread: " + Thread.currentThread().getName());
        logStrategy.log(priority, tag, MIDDLE_BORDER);
        // Empty lines produce no output, because the inner loop does not run for length 0. An
        // empty message gives just the borders.
        for (String line : message.split("\n")) {
            for (int i = 0, end; i < line.length(); i = end) {
                end = chunkEnd(line, i);
                logStrategy.log(priority, tag, HORIZONTAL_LINE + line.substring(i, end));
            }
        }
        logStrategy.log(priority, tag, BOTTOM_BORDER);
    }

    /**
     * 从 start 开始，返回 UTF-8 编码不超过 CHUNK_SIZE 字节的块的结束下标（不拆分代码点）。
     */
    private static int chunkEnd(String line, int start) {
        int bytes = 0;
        int i = start;
        while (i < line.length()) {
            int cp = line.codePointAt(i);
            // Byte counts for UTF-8: 1 for ASCII, 2 up to U+07FF, 3 for the rest of the BMP and 4
            // for supplementary characters. Example: 2000 Chinese characters (6000 bytes) split
            // into 1333 characters (3999 bytes) and 667.
            int size = cp < 0x80 ? 1 : cp < 0x800 ? 2 : cp < 0x10000 ? 3 : 4;
            // A code point is at most 4 bytes, well under CHUNK_SIZE, so each chunk takes at least
            // one and the caller's loop always moves forward.
            if (bytes + size > CHUNK_SIZE) {
                break;
            }
            bytes += size;
            // Steps by two chars for a surrogate pair, so a chunk never ends between its halves.
            i += Character.charCount(cp);
        }
        return i;
    }

    public static class Builder {
        private LogStrategy logStrategy = new LogcatLogStrategy();

        private Builder() {
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
