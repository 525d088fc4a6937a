// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's server.
package com.ellalin.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stands in for the Aliyun OSS object store the OSS SDK reaches (put, get, head, delete, list of a
 * bucket) and for the CDN domains that serve its files: objects are files under
 * -Dstub.oss.dir (default java.io.tmpdir/buyer-stub-oss), one folder per bucket.
 */
public class ObjectStore {

    static final String SYSTEM_BUCKET = "hbbsystem";

    private final File root;
    private final Store store;

    ObjectStore(Store store) {
        this.store = store;
        root = new File(System.getProperty("stub.oss.dir", new File(System.getProperty("java.io.tmpdir"), "buyer-stub-oss").getPath()));
        for (JsonObject seed : store.table("objects")) {
            File file = file(Store.str(seed, "Bucket"), Store.str(seed, "Key"));
            if (!file.exists()) put(Store.str(seed, "Bucket"), Store.str(seed, "Key"), Store.str(seed, "Text").getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject config() {
        return store.table("config").get(0);
    }

    /** The bucket a host serves: "bucket.oss-….aliyuncs.com", or one of the two CDN domains; null for none. */
    String bucketOf(String host) {
        host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        if (host.endsWith(".aliyuncs.com") && host.indexOf('.') < host.indexOf(".aliyuncs.com")) {
            return host.substring(0, host.indexOf('.'));
        }
        if (host.equals(URI.create(Store.str(config(), "OssCustomerDomain")).getHost())) return Store.str(config(), "Bucket");
        if (host.equals(URI.create(Store.str(config(), "OssSystemDomain")).getHost())) return SYSTEM_BUCKET;
        return null;
    }

    /** The customer-domain URL of a key in the app's bucket. */
    String customerUrl(String key) {
        return Store.str(config(), "OssCustomerDomain") + "/" + key;
    }

    String customerBucket() {
        return Store.str(config(), "Bucket");
    }

    /** Whether the URL (of a CDN or OSS host) names a stored object. */
    boolean exists(String url) {
        try {
            URI uri = URI.create(url);
            String bucket = uri.getHost() == null ? null : bucketOf(uri.getHost());
            return bucket != null && file(bucket, key(uri.getRawPath())).isFile();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    synchronized void put(String bucket, String key, byte[] data) {
        try {
            File file = file(bucket, key);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized boolean delete(String bucket, String key) {
        return file(bucket, key).delete();
    }

    private File file(String bucket, String key) {
        File file = new File(new File(root, bucket), key);
        if (!file.toPath().normalize().startsWith(new File(root, bucket).toPath().normalize()) || bucket.isEmpty() || key.isEmpty()) {
            throw new IllegalArgumentException("bad object key: " + key);
        }
        return file;
    }

    /** The object key of a request path; an image-style suffix ("@66w_66h_1e_1c") is not part of it. */
    private static String key(String rawPath) {
        try {
            String key = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
            key = key.startsWith("/") ? key.substring(1) : key;
            int at = key.lastIndexOf('@');
            return at > key.lastIndexOf('/') ? key.substring(0, at) : key;
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers one OSS or CDN request for the bucket. */
    void handle(HttpExchange ex, String bucket) throws IOException {
        String method = ex.getRequestMethod();
        String key = key(ex.getRequestURI().getRawPath());
        ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
        // A bucket-level request other than GET gets 405 here, while OSS serves such calls (bucket
        // creation, ACL and the like) as their own operations.
        if (key.isEmpty()) {
            if ("GET".equals(method)) list(ex, bucket);
            else error(ex, 405, "MethodNotAllowed", "Bucket operation not supported");
            return;
        }
        File file;
        try {
            file = file(bucket, key);
        } catch (IllegalArgumentException e) {
            error(ex, 400, "InvalidObjectName", e.getMessage());
            return;
        }
        // No Authorization header is read, so any request is accepted, unlike OSS, which checks
        // the request signature against the bucket's ACL.
        switch (method) {
            case "PUT":
                // Only the bytes are kept: the upload's Content-Type and x-oss-meta-* headers are
                // dropped, while OSS stores them and returns them on GET and HEAD.
                byte[] data = readAll(ex.getRequestBody());
                put(bucket, key, data);
                ex.getResponseHeaders().add("ETag", etag(data));
                send(ex, 200, null, new byte[0]);
                break;
            case "DELETE":
                delete(bucket, key);
                send(ex, 204, null, null);
                break;
            case "GET":
            case "HEAD":
                if (!file.isFile()) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                // A Range header is ignored and the whole object comes back with 200, where OSS
                // answers a valid range with 206 and just those bytes.
                byte[] body = Files.readAllBytes(file.toPath());
                ex.getResponseHeaders().add("ETag", etag(body));
                ex.getResponseHeaders().add("Last-Modified", httpDate(file.lastModified()));
                ex.getResponseHeaders().add("x-oss-object-type", "Normal");
                // The type is guessed from the file name and may be null, unlike OSS, which
                // returns the Content-Type saved at upload.
                String type = Files.probeContentType(file.toPath());
                if ("HEAD".equals(method)) {
                    ex.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
                    send(ex, 200, type, null);
                } else {
                    send(ex, 200, type, body);
                }
                break;
            default:
                error(ex, 405, "MethodNotAllowed", method);
        }
    }

    /** ListObjects: the keys under the prefix, after the marker, at most max-keys of them. */
    private void list(HttpExchange ex, String bucket) throws IOException {
        String prefix = param(ex, "prefix");
        String marker = param(ex, "marker");
        int max = param(ex, "max-keys").isEmpty() ? 100 : Integer.parseInt(param(ex, "max-keys"));
        List<String> keys = new ArrayList<>();
        File dir = new File(root, bucket);
        if (dir.isDirectory()) {
            try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
                paths.filter(Files::isRegularFile).forEach(p -> keys.add(dir.toPath().relativize(p).toString().replace(File.separatorChar, '/')));
            }
        }
        keys.removeIf(k -> !k.startsWith(prefix) || k.compareTo(marker) <= 0);
        keys.sort(null);
        boolean truncated = keys.size() > max;
        // The delimiter parameter is never read and Delimiter is always empty, so no
        // CommonPrefixes are grouped as OSS does; StorageClass and Owner below are fixed values.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult><Name>")
                .append(xml(bucket)).append("</Name><Prefix>").append(xml(prefix)).append("</Prefix><Marker>").append(xml(marker))
                .append("</Marker><MaxKeys>").append(max).append("</MaxKeys><Delimiter></Delimiter><IsTruncated>").append(truncated)
                .append("</IsTruncated>");
        if (truncated) xml.append("<NextMarker>").append(xml(keys.get(max - 1))).append("</NextMarker>");
        for (String k : keys.subList(0, Math.min(max, keys.size()))) {
            File f = file(bucket, k);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            xml.append("<Contents><Key>").append(xml(k)).append("</Key><LastModified>").append(iso.format(new Date(f.lastModified())))
                    .append("</LastModified><ETag>").append(xml(etag(Files.readAllBytes(f.toPath())))).append("</ETag><Type>Normal</Type><Size>")
                    .append(f.length()).append("</Size><StorageClass>Standard</StorageClass><Owner><ID>stub</ID><DisplayName>stub</DisplayName></Owner></Contents>");
        }
        xml.append("</ListBucketResult>");
        send(ex, 200, "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String param(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        if (query == null) return "";
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) {
                try {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return "";
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + xml(message)
                + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId><HostId>stub</HostId></Error>";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().add("Content-Type", contentType);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder("\"");
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b & 0xff));
            return sb.append('"').toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String httpDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(time));
    }

    static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
