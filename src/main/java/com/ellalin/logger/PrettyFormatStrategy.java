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
        for (String line : message.split("\n")) {
            for (int i = 0; i < line.length(); i += CHUNK_SIZE) {
                logStrategy.log(priority, tag, HORIZONTAL_LINE + line.substring(i, Math.min(line.length(), i + CHUNK_SIZE)));
            }
        }
        logStrategy.log(priority, tag, BOTTOM_BORDER);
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
