/*
 * Backend stand-in: the app's own servers (HomeApi, LoginApi, HuijialicaiApi base URLs and the
 * RewardEngine / BizEngine URLs) and its SMS gateway cannot be had, so this small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver) answers in their place. ApiConfig.resolve maps every host
 * the code names onto it, so it answers by PATH only, with the envelopes the code parses, computed
 * from the request and an in-memory store seeded from seed.json (see Store, Routes).
 *
 * Use: int port = BackendStandIn.start(0); ... BackendStandIn.stop();
 * start sets the system property jhj.server to http://127.0.0.1:<port> (ApiConfig reads it).
 * Run alone: java com.platform.stub.backend.BackendStandIn [port]
 */
package com.platform.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers each request on one loopback server shared by the whole JVM. The server, pool, store and
 * routes are static, so start, stop, reset and the read-only accessors all synchronize on the
 * class. serve reads the request into a Req: query parameters first, then a JSON body (whose
 * primitive fields overwrite them) or a form body (whose duplicate keys are skipped). It takes the
 * current Routes under the class lock and answers while holding that Routes object's lock, so
 * requests against one store run one at a time. A thrown exception becomes a 500 envelope. In JSON
 * and HTML answers, every {base} is replaced with the live base URL.
 */
public final class BackendStandIn {
    public static final String SERVER_PROPERTY = "jhj.server";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService pool;
    private static Store store;
    private static Routes routes;

    private BackendStandIn() {
    }

    /**
     * Starts the stand-in on 127.0.0.1 with a fresh store from the seed. Port 0 takes any free
     * port. Returns the bound port; when already running, returns its port and points jhj.server
     * back at it (a test sandbox with another class loader runs its own stand-in and moves the
     * JVM-wide property to that one).
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            System.setProperty(SERVER_PROPERTY, store.base);
            return server.getAddress().getPort();
        }
        store = Store.load();
        routes = new Routes(store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        int bound = server.getAddress().getPort();
        store.base = "http://127.0.0.1:" + bound;
        System.setProperty(SERVER_PROPERTY, store.base);
        System.out.println("[backend] stand-in listening on " + store.base);
        return bound;
    }

    public static synchronized void stop() {
        if (server != null) {
            if (store.base.equals(System.getProperty(SERVER_PROPERTY))) {
                System.clearProperty(SERVER_PROPERTY);
            }
            server.stop(0);
            pool.shutdownNow();
            server = null;
            store = null;
            routes = null;
        }
    }

    /** Puts the store back to the seed, keeping the server and its port. */
    public static synchronized void reset() throws IOException {
        String base = store.base;
        store = Store.load();
        store.base = base;
        routes = new Routes(store);
    }

    /** http://127.0.0.1:port while running, else null. */
    public static synchronized String baseUrl() {
        return store == null ? null : store.base;
    }

    /** The last SMS code the stand-in "sent" to this mobile (it also prints each one). */
    public static synchronized String sentCode(String mobile) {
        return store == null ? null : store.lastCodeByMobile.get(mobile);
    }

    /** A copy of the stored member with this mobile (what the requests changed), or null. */
    public static synchronized JsonObject member(String mobile) {
        JsonObject m = store == null ? null : store.byMobile(mobile);
        return m == null ? null : m.deepCopy();
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        Thread.currentThread().join();
    }

    // ---- one request ----

    /** What the routes see of a request. */
    static final class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        String param(String... names) {
            for (String name : names) {
                String v = params.get(name);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }

        int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name));
            } catch (Exception e) {
                return def;
            }
        }

        String token() {
            String t = headers.get("token");
            return t != null && !t.isEmpty() ? t : param("token");
        }
    }

    /** An answer: status, content type and body. */
    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(int status, JsonElement json) {
            return new Answer(status, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        String base = null;
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        try {
            Req req = read(exchange);
            Routes current;
            synchronized (BackendStandIn.class) {
                current = routes;
                base = store == null ? null : store.base;
            }
            if (current == null) {
                answer = new Answer(503, "text/plain", new byte[0]);
            } else {
                synchronized (current) {
                    answer = current.answer(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("code", 500);
            error.addProperty("msg", "服务器内部错误");
            error.addProperty("statusCode", 500);
            error.addProperty("message", "服务器内部错误");
            answer = Answer.json(500, error);
        }
        System.out.println("[backend] " + line + " -> " + answer.status);
        byte[] body = answer.body;
        if (base != null && (answer.type.startsWith("application/json") || answer.type.startsWith("text/html"))) {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        exchange.sendResponseHeaders(answer.status, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    private static Req read(HttpExchange exchange) throws IOException {
        Req req = new Req(exchange.getRequestURI().getRawPath());
        for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                req.headers.put(h.getKey().toLowerCase(java.util.Locale.ROOT), h.getValue().get(0));
            }
        }
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        String body = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    req.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (!body.isEmpty() && !String.valueOf(req.headers.get("content-type")).startsWith("multipart")) {
            parseForm(body, req.params);
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!into.containsKey(key)) {
                into.put(key, value);
            }
        }
    }

    // ---- generated files: images, PDF, web pages ----

    /** A 64x64 PNG in one colour taken from the name, so each picture differs. */
    static byte[] png(String name) throws IOException {
        int size = 64;
        int rgb = 0x406080 + (name.hashCode() & 0x7F7F7F);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        for (int y = 0; y < size; y++) {
            z.write(0);
            for (int x = 0; x < size; x++) {
                z.write(rgb >> 16 & 0xFF);
                z.write(rgb >> 8 & 0xFF);
                z.write(rgb & 0xFF);
            }
        }
        z.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }

    /** A one-page PDF naming the file and when it was made. */
    static byte[] pdf(String name) {
        String safe = name.replaceAll("[^A-Za-z0-9 ._-]", "_");
        String text = "BT /F1 20 Tf 72 760 Td (" + safe + ") Tj ET\n"
                + "BT /F1 12 Tf 72 730 Td (Generated by the backend stand-in at " + Store.now() + ") Tj ET\n";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A plain page for web views; it links the generated PDF so displayPdfFile has a target. */
    static byte[] html(String path) {
        String title = path.substring(path.lastIndexOf('/') + 1);
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3><p>Backend stand-in page for " + path + "</p>"
                + "<p><a href=\"{base}/files/agreement.pdf\">agreement.pdf</a></p></body></html>";
        return page.getBytes(StandardCharsets.UTF_8);
    }
}
