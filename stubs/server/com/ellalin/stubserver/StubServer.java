// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's server.
package com.ellalin.stubserver;

import com.ellalin.security.RSAUtil;
import com.ellalin.security.StubKeys;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The local stand-in for everything the app reaches over HTTP (see README, "The data-service
 * stand-in"): the data services' getData / setData, the IM sign page, the OSS object store and its
 * CDN domains. It listens on loopback only and serves by path and Host header, so the app's host
 * names stay as they are: the JVM's http.proxyHost / http.proxyPort send every request here, and
 * https.proxyHost / https.proxyPort send HTTPS ones through its TlsTunnel.
 */
public class StubServer {

    private final HttpServer http;
    private final TlsTunnel tls;
    private final Store store = new Store();
    private final ObjectStore objects = new ObjectStore(store);
    private final DataService data;
    private final String publicXml;
    private final String privateXml;

    public StubServer(int port) throws Exception {
        String[] keys = StubKeys.generate();
        publicXml = keys[0];
        privateXml = keys[1];
        data = new DataService(store, RSAUtil.decodePublicKeyFromXml(publicXml), RSAUtil.decodePrivateKeyFromXml(privateXml), objects);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        tls = new TlsTunnel(port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The HTTPS proxy port. */
    public int tlsPort() {
        return tls.port();
    }

    public String publicKeyXml() {
        return publicXml;
    }

    public String privateKeyXml() {
        return privateXml;
    }

    public DataService data() {
        return data;
    }

    /** The stand-in's state, for tests that check what a submit stored. */
    public Store store() {
        return store;
    }

    /** The code last "sent by SMS" to the phone ("" if none is pending). */
    public String lastCode(String phone) {
        return data.lastCode(phone);
    }

    public void stop() {
        http.stop(0);
        tls.stop();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String bucket = host == null ? null : objects.bucketOf(host);
            if ("POST".equals(ex.getRequestMethod()) && (path.endsWith("/getData") || path.endsWith("/setData"))) {
                String text = data.answer(form(new String(ObjectStore.readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">"
                        + ObjectStore.xml(text) + "</string>";
                ObjectStore.send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/Index.aspx") && "GET".equals(ex.getRequestMethod())) {
                String userId = form(ex.getRequestURI().getRawQuery()).getOrDefault("UserID", "");
                if (userId.isEmpty()) ObjectStore.send(ex, 400, "text/plain", "UserID missing".getBytes(StandardCharsets.UTF_8));
                else ObjectStore.send(ex, 200, "application/json", AccountKeys.imSign(userId).getBytes(StandardCharsets.UTF_8));
            } else if (bucket != null) {
                objects.handle(ex, bucket);
            } else {
                ObjectStore.send(ex, 404, "text/plain", ("stub server: nothing at " + host + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ObjectStore.send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** application/x-www-form-urlencoded (or a query string) as a map. */
    static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    /** Starts the stand-in alone (port from the first argument, default 8090) and prints what to set. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server on 127.0.0.1:" + server.port()
                + " — run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.tlsPort()
                + " and stubs/server/com/ellalin/stubserver/" + TlsTunnel.STORE + " as javax.net.ssl.trustStore (password " + new String(TlsTunnel.PASSWORD) + ")");
        System.out.println("public key (store under PUCLIC_KEY_NAME): " + server.publicKeyXml());
        System.out.println("private key (store under PRIVATE_KEY_NAME): " + server.privateKeyXml());
    }
}
