// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's server.
package com.ellalin.stubserver;

import android.content.Context;

import com.ellalin.security.StubKeys;

import java.io.File;

/**
 * Shared by the launcher and the tests: starts a data-service stand-in with fresh state (stopping
 * the one before, if any), points the JVM's HTTP and HTTPS proxy settings at it so no request
 * leaves loopback, makes its certificate the trusted one, and stores its key pair where the app's
 * SecurityUtil looks first.
 */
public final class StubEnvironment {

    private static StubServer server;

    private StubEnvironment() {
    }

    public static synchronized StubServer install(Context context) {
        try {
            if (server != null) server.stop();
            server = new StubServer(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
            // the stand-in's certificate is the one the app's HTTPS calls trust
            System.setProperty("javax.net.ssl.trustStore", new File(StubEnvironment.class.getResource(TlsTunnel.STORE).toURI()).getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(TlsTunnel.PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            StubKeys.install(context, server.publicKeyXml(), server.privateKeyXml());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }
}
