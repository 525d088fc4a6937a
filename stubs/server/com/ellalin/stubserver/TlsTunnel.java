// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's
// HTTPS hosts (the IM sign page).
package com.ellalin.stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The HTTPS proxy the JVM's https.proxyHost / https.proxyPort point at: it takes each CONNECT,
 * answers the TLS handshake with the stand-in's own certificate (tls.p12 beside this class, for
 * tlssign.example, which StubEnvironment makes the trusted one) and hands the decrypted request to
 * the plain stand-in on loopback, which serves it by path and Host header as before.
 */
final class TlsTunnel {

    static final String STORE = "tls.p12";
    static final char[] PASSWORD = "stubtls".toCharArray();

    private final ServerSocket server;
    private final SSLContext context;
    private final int plainPort;

    TlsTunnel(int plainPort) throws Exception {
        this.plainPort = plainPort;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = TlsTunnel.class.getResourceAsStream(STORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, PASSWORD);
        context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "stub-tls");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread tunnel = new Thread(() -> tunnel(client), "stub-tls-tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** CONNECT host:443, "200", then TLS on the same socket, piped to the plain server. */
    private void tunnel(Socket client) {
        try (Socket raw = client) {
            String head = readHead(raw.getInputStream());
            OutputStream out = raw.getOutputStream();
            if (!head.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(raw, null, raw.getPort(), false);
            tls.setUseClientMode(false);
            try (Socket plain = new Socket(InetAddress.getLoopbackAddress(), plainPort)) {
                Thread back = new Thread(() -> pipe(plain, tls), "stub-tls-reply");
                back.setDaemon(true);
                back.start();
                pipe(tls, plain);
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            // the app closed the connection
        }
    }

    /** The proxy request's head, up to its blank line; the bytes after it are the TLS handshake. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            head.append((char) c);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) break;
        }
        return head.toString();
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }
}
