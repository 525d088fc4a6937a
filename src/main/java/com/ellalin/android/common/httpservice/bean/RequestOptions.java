/*
 * Holds per-request timeouts and flags and is built only through the nested Builder. The Builder
 * defaults each timeout to 8000 and every flag to false. build copies the builder's current values
 * into a new instance, so one builder can produce several option sets. The built fields stay
 * public and writable.
 */
package com.ellalin.android.common.httpservice.bean;

public class RequestOptions {
    public int connectTimeout;
    public int writeTimeout;
    public int readTimeout;

    public boolean cache;
    public boolean onUiThread;
    public boolean retryOnConnectionFailure;

    /**
     * Private, so instances come only from Builder.build, which passes the builder's values in
     * here.
     */
    private RequestOptions(Builder builder) {
        connectTimeout = builder.connectTimeout;
        writeTimeout = builder.writeTimeout;
        readTimeout = builder.readTimeout;

        cache = builder.cache;
        onUiThread = builder.onUiThread;
        retryOnConnectionFailure = builder.retryOnConnectionFailure;
    }

    public static class Builder {
        private static final int DEFAULT_CONNECT_TIME_OUT = 8000;
        private static final int DEFAULT_WRITE_TIME_OUT = 8000;
        private static final int DEFAULT_READ_TIME_OUT = 8000;
        private static final boolean DEFAULT_CACHE = false;

        private int connectTimeout = DEFAULT_CONNECT_TIME_OUT;
        private int writeTimeout = DEFAULT_WRITE_TIME_OUT;
        private int readTimeout = DEFAULT_READ_TIME_OUT;

        private boolean cache = DEFAULT_CACHE;
        private boolean onUiThread;
        /**
         * Both this and onUiThread start false as Java field defaults, matching DEFAULT_CACHE.
         */
        private boolean retryOnConnectionFailure;

        public Builder connectTimeout(int time) {
            connectTimeout = time;
            return this;
        }

        public Builder writeTimeout(int time) {
            writeTimeout = time;
            return this;
        }

        public Builder readTimeout(int time) {
            readTimeout = time;
            return this;
        }

        public Builder cache(boolean cache) {
            this.cache = cache;
            return this;
        }

        /**
         * This takes no argument, so the builder can switch the flag on but never back off.
         */
        public Builder onUiThread() {
            onUiThread = true;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retry) {
            retryOnConnectionFailure = retry;
            return this;
        }

        /**
         * Later setter calls on this builder do not change instances already built.
         */
        public RequestOptions build() {
            return new RequestOptions(this);
        }
    }
}
