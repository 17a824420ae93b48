// Stands in for the app's backend (the servers behind api.service.example, api.health-service.example,
// api.appservice.example, api.shop.example, api.healthapp.example, api.articles.example and
// m.healthapp.example), which can't be had. Its own program on the JDK alone: 127.0.0.1:80 (http) and
// :443 (https, self-signed key made with the JDK's keytool at start); stubs/hosts points those names here.
// Run: java -cp <classes> server.StandInServer stubs/server/data.json
// This file: start-up, HTTP plumbing, the API's routing and checks, and the files the app loads.
// The endpoints and their state are in Backend.java.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** The app's request signing secret, as ApiRequest.buildUrl writes it. */
    static final String APP_SECRET = "YOUR_APP_SECRET";

    /** What an endpoint answers: the whole reply object ({"status":..,"result":..}). */
    interface Endpoint {
        Object answer(Call call);
    }

    /** An endpoint's failure: its status and the text that goes to `result`. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String text) {
            super(text);
            this.status = status;
        }
    }

    /** One API call: its path, parameters (query and form/multipart body together), files and AUTH. */
    static final class Call {
        String version, module, resource, action, auth, deviceId;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        Backend.User user;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name, String text) {
            if (p(name).isEmpty()) throw new Fail(400, text);
            return p(name);
        }

        int i(String name, int def) {
            try {
                return p(name).isEmpty() ? def : Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数格式不正确: " + name);
            }
        }
    }

    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, Boolean> needsUser = new LinkedHashMap<>();
    final Backend backend;

    StandInServer(Map<String, Object> data) {
        backend = new Backend(this, data);
    }

    /** Adds an endpoint "Module/Resource/action"; with signedIn the caller must be signed in (601/602). */
    void api(String path, boolean signedIn, Endpoint e) {
        endpoints.put(path, e);
        needsUser.put(path, signedIn);
    }

    static Map<String, Object> ok(Object result) {
        return Json.obj("status", 200, "result", result == null ? "成功" : result);
    }

    public static void main(String[] args) throws Exception {
        String dataFile = args.length > 0 ? args[0] : "stubs/server/data.json";
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        StandInServer server = new StandInServer(data);
        HttpsServer https;
        HttpServer http;
        try {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        } catch (BindException e) {
            System.out.println("stand-in: 127.0.0.1:443 is taken (another run's server?); not starting");
            return;
        }
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        } catch (BindException e) {
            https.stop(0);
            System.out.println("stand-in: 127.0.0.1:80 is taken (another run's server?); not starting");
            return;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", server::handle);
            s.setExecutor(Executors.newCachedThreadPool());
        }
        https.start();
        http.start();
        System.out.println("stand-in: serving http://127.0.0.1:80 and https://127.0.0.1:443 from " + dataFile);
    }

    /** An SSL context with a key made now by the JDK's keytool (any client of the app accepts any key). */
    private static SSLContext selfSigned() throws Exception {
        File store = File.createTempFile("standin", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] pass = "standin".toCharArray();
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stand-in", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "standin", "-keypass", "standin").redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String[] seg = path.substring(1).split("/");
            if (seg.length == 4 && !path.startsWith("/static/")) {
                send(ex, 200, "application/json; charset=utf-8",
                        Json.write(api(ex, seg)).getBytes(StandardCharsets.UTF_8));
            } else {
                file(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object api(HttpExchange ex, String[] seg) throws IOException {
        Call c = new Call();
        c.version = seg[0];
        c.module = seg[1];
        c.resource = seg[2];
        c.action = seg[3];
        form(ex.getRequestURI().getRawQuery(), c.params);
        body(ex, c);
        c.auth = ex.getRequestHeaders().getFirst("AUTH");
        c.deviceId = c.p("deviceid");
        String key = c.module + "/" + c.resource + "/" + c.action;
        String hash = md5(APP_SECRET + c.version + c.p("appid") + c.module + c.resource + c.action);
        Object reply;
        synchronized (backend) {
            try {
                Endpoint e = endpoints.get(key);
                if (e == null) throw new Fail(404, "接口不存在: " + key);
                if (!hash.equals(c.p("hash"))) throw new Fail(403, "签名错误");
                c.user = backend.userOf(c.auth);
                if (needsUser.get(key) && c.user == null) {
                    throw c.auth == null || c.auth.isEmpty() ? new Fail(601, "请先登录")
                            : new Fail(602, "登录已失效，请重新登录");
                }
                reply = e.answer(c);
            } catch (Fail f) {
                reply = Json.obj("status", f.status, "result", f.getMessage());
            }
        }
        System.out.println("stand-in: " + ex.getRequestMethod() + " " + key + " " + c.params.keySet()
                + (c.user != null ? " user " + c.user.id : "") + " -> " + ((Map<?, ?>) reply).get("status"));
        return reply;
    }

    static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A form body, or a multipart one (its file parts go to files, the others to params). */
    private static void body(HttpExchange ex, Call c) throws IOException {
        byte[] b = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (b.length == 0 || type == null) return;
        if (!type.startsWith("multipart/form-data")) {
            form(new String(b, StandardCharsets.UTF_8), c.params);
            return;
        }
        byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(b, boundary, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
            if (head.contains("filename=")) c.files.put(name, content);
            else c.params.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The files the app loads from these hosts: pages, placeholder images, the update package. */
    private void file(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        byte[] upload;
        if (path.equals("/static/html/detail.html")) {
            String page = backend.articlePage(q.get("articleid"));
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.equals("/terms.html")) {
            send(ex, 200, "text/html; charset=utf-8", backend.termsPage().getBytes(StandardCharsets.UTF_8));
            return;
        } else if (path.startsWith("/static/img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path));
            return;
        } else if ((upload = backend.upload(path)) != null) {   // an uploaded image, at the url its upload answered
            send(ex, 200, "image/png", upload);
            return;
        } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk(path));
            return;
        }
        send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** A plain one-colour PNG, its colour from the file name; sizes: screen_* 480x800, avatar_* 96x96, else 240x160. */
    private static byte[] png(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int w = name.startsWith("screen") ? 480 : name.startsWith("avatar") ? 96 : 240;
        int h = name.startsWith("screen") ? 800 : name.startsWith("avatar") ? 96 : 160;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update package: a small archive standing for the new version's apk (not installable). */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in update package " + path + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o == null ? new java.util.ArrayList<>() : (List<Object>) o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }
}
