// Stand-in for the servers the app talks to, which can't be had here: the shop API (app.example,
// shop.example, foodcourt.example, foodorder.example under /laravel/), the rewards and e-wallet API
// (staging.rewards.example under /client/kp/pa/api/v1/) and the address search (/api/common/elastic/search).
// One HTTP server on 127.0.0.1; the app is pointed at it by the system property backend.url
// (android.temp.api.BackendHost). State is kept in memory (Store), seeded from stubs/seed.json.
// Run alone: mvn -B -q test-compile exec:java -Dexec.mainClass=stubs.BackendStub -Dexec.classpathScope=test -Dexec.args=8080
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStub {
    /** One request as the handlers see it: method, endpoint (path past the API prefix), query, body fields. */
    public static class Call {
        public String method, endpoint, path, token, contentType;
        public boolean guest;
        public Map<String, String> query = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public Map<String, byte[]> files = new LinkedHashMap<>();
        /** Request headers by lower-case name (first value). */
        public Map<String, String> headers = new LinkedHashMap<>();
        public byte[] raw = new byte[0];

        public String q(String k) { return query.get(k); }
        public String f(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** What a handler answers: an HTTP status and a JSON body (or an HTML page). */
    public static class Reply {
        final int status; final String body; final String type;
        byte[] bytes;
        Reply(int status, String body, String type) { this.status = status; this.body = body; this.type = type; }
    }

    public interface Handler { Reply handle(Call c) throws Exception; }

    static final Gson GSON = new Gson();
    private static final Pattern SHOP = Pattern.compile("^/laravel/[^/]*/api/v1/(.*)$");
    private static final Pattern REWARDS = Pattern.compile("^/client/kp/pa/api/v1/(.*)$");

    public final Store store;
    private final Map<String, Handler> routes = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    private String lastToken;
    private HttpServer server;

    public BackendStub(Path seed) throws IOException {
        store = new Store(seed);
        Endpoints.register(this);
    }

    /** Registers a handler for "METHOD endpoint", e.g. "POST customer/login" or "GET rewards/eWallet/GetWalletAmount". */
    public void on(String methodAndEndpoint, Handler h) { routes.put(methodAndEndpoint, h); }

    public static BackendStub start(int port) throws IOException {
        BackendStub s = new BackendStub(Paths.get("stubs", "seed.json"));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.setExecutor(Executors.newFixedThreadPool(4));
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The bearer token of the latest request, as it came. */
    public synchronized String lastToken() { return lastToken; }

    /** The requests served so far, as "METHOD path?query" lines. */
    public synchronized List<String> requests() { return new ArrayList<>(log); }

    private void serve(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Call c = parse(ex);
            synchronized (this) { log.add(c.method + " " + ex.getRequestURI()); lastToken = c.token; }
            Handler h = routes.get(c.method + " " + c.endpoint);
            r = h == null ? json(404, err(404, "No such endpoint: " + c.method + " " + c.path)) : h.handle(c);
        } catch (Exception e) {
            r = json(500, err(500, String.valueOf(e)));
        }
        byte[] out = r.bytes != null ? r.bytes : r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Call parse(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod();
        c.path = ex.getRequestURI().getRawPath();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) c.query.putAll(form(q));
        Matcher m;
        if ((m = SHOP.matcher(c.path)).matches()) c.endpoint = m.group(1);
        else if ((m = REWARDS.matcher(c.path)).matches()) c.endpoint = "rewards/" + m.group(1);
        else c.endpoint = c.path.replaceFirst("^/", "");
        if (c.endpoint.startsWith("guest/")) { c.guest = true; c.endpoint = c.endpoint.substring(6); }
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
            if (!h.getValue().isEmpty()) c.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) c.token = auth.trim().replaceFirst("(?i)^bearer\\s*", "");
        c.raw = ex.getRequestBody().readAllBytes();
        c.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(c.raw, StandardCharsets.UTF_8);
        if (c.contentType.startsWith("multipart/")) Multipart.parse(c);
        else if (c.contentType.contains("json") || text.trim().startsWith("{")) {
            if (!text.isBlank()) c.body = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isBlank()) {
            for (Map.Entry<String, String> e : form(text).entrySet()) c.body.addProperty(e.getKey(), e.getValue());
        }
        return c;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    public static Reply json(int status, Object body) {
        return new Reply(status, body instanceof String ? (String) body : GSON.toJson(body), "application/json");
    }

    public static Reply ok(Object body) { return json(200, body); }

    public static Reply html(String page) { return new Reply(200, page, "text/html; charset=utf-8"); }

    /** A file as stored, e.g. an uploaded image. */
    public static Reply file(byte[] data, String type) {
        Reply r = new Reply(200, "", type);
        r.bytes = data;
        return r;
    }

    /** The error shape the app's BaseResponse reads: code and message. */
    public static JsonObject err(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    public static void main(String[] args) throws Exception {
        BackendStub s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.url() + " (run the app with -Dbackend.url=" + s.url() + ")");
        Thread.currentThread().join();
    }
}
