// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's server.
package com.ellalin.stubserver;

import android.content.Context;

import com.ellalin.security.StubKeys;

/**
 * Shared by the launcher and the tests: starts a data-service stand-in with fresh state (stopping
 * the one before, if any), points the JVM's HTTP and HTTPS proxy settings at it so no request
 * leaves loopback, and stores its key pair where the app's SecurityUtil looks first.
 */
public final class StubEnvironment {

    private static StubServer server;

    private StubEnvironment() {
    }

    public static synchronized StubServer install(Context context) {
        try {
            if (server != null) server.stop();
            server = new StubServer(0);
            String port = String.valueOf(server.port());
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", port);
            }
            StubKeys.install(context, server.publicKeyXml(), server.privateKeyXml());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }
}
