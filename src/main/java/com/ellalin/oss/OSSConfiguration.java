/*
 * Keeps one process-wide OSS client, together with the endpoint and access key pair used to create
 * it, all in static fields. Builder gathers timeouts, concurrency and retry limits into a
 * ClientConfiguration, while its endpoint and key setters write the shared statics directly.
 * createInstance builds the client from these values once, and getInstance returns it after that.
 */
package com.ellalin.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

public class OSSConfiguration {
    public static String endpoint = "http://oss-cn-shenzhen.aliyuncs.com";
    private static String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static String accessKeySecret ="YOUR_ACCESS_KEY_SECRET";

    /**
     * This is null until the first createInstance call, so getInstance returns null before any
     * Builder has built a client.
     */
    private static OSS instance;

    public static OSS getInstance(){
        return instance;
    }
    public static class Builder {
        private Context context;
        private ClientConfiguration conf;
        /**
         * Timeouts are in milliseconds, as ClientConfiguration takes them: 15 * 1000 is 15000 ms,
         * or 15 seconds.
         */
        private int connectionTimeout = 15 * 1000; //连接超时，默认15秒
        private int socketTimeout = 15 * 1000; //socket超时，默认15秒
        private int maxConcurrentRequest = 5; //最大并发请求数，默认5个
        private int maxErrorRetry = 2; //失败后最大重试次数，默认2次

        private OSSCredentialProvider credentialProvider;

        /**
         * Stores the application context rather than the one passed in, because the client lives
         * in a static field; context must not be null.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
            this.conf = new ClientConfiguration();
        }

        /**
         * Pushes all four field values into conf and enables OSSLog. Without this or the matching
         * setters, conf keeps ClientConfiguration's own defaults.
         */
        public Builder setDefaultOptions() {
            conf.setConnectionTimeout(connectionTimeout);
            conf.setSocketTimeout(socketTimeout);
            conf.setMaxConcurrentRequest(maxConcurrentRequest);
            conf.setMaxErrorRetry(maxErrorRetry);
            OSSLog.enableLog();
            return this;
        }

        /**
         * 设置连接超时，默认15秒
         */
        public Builder setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            conf.setConnectionTimeout(connectionTimeout);
            return this;
        }

        /**
         * 设置socket超时，默认15秒
         */
        public Builder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            conf.setSocketTimeout(socketTimeout);
            return this;
        }

        /**
         * 设置最大并发请求数，默认5个
         */
        public Builder setMaxConcurrentRequest(int maxConcurrentRequest) {
            this.maxConcurrentRequest = maxConcurrentRequest;
            conf.setMaxConcurrentRequest(maxConcurrentRequest);
            return this;
        }

        /**
         * 设置失败后最大重试次数，默认2次
         */
        public Builder setMaxErrorRetry(int maxErrorRetry) {
            this.maxErrorRetry = maxErrorRetry;
            conf.setMaxErrorRetry(maxErrorRetry);
            return this;
        }

        /**
         * Writes the shared static rather than Builder state, so the value outlives this Builder
         * and is read only by the first createInstance.
         */
        public Builder setEndpoint(String endpoint) {
            OSSConfiguration.endpoint = endpoint;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            OSSConfiguration.accessKeyId = accessKeyId;
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            OSSConfiguration.accessKeySecret = accessKeySecret;
            return this;
        }

        /**
         * Builds a client only when none exists. Later calls return that first client and ignore
         * this Builder's conf, endpoint and keys.
         */
        public OSS createInstance() {
            if (instance == null) {
                // 明文设置secret的方式
                credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
                instance = new OSSClient(context, endpoint, credentialProvider, conf);
            }
            return instance;
        }
    }

}
