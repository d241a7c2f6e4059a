/*
 * Stub server: a small working replacement for the app's backend (which can't be had here). It answers
 * the paths of model/net/ApiStores with the {"code","msg","data"} envelope the app reads, keeps real state
 * in memory (seeded from the JSON files in stubs/server/data) and prints each request. Written for this
 * project from the app's requests and beans.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int OK = 200;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer running;

    /** One route: the request in, the "data" of the answer out (or an ApiError). */
    public interface Route {
        Object handle(Request req) throws ApiError;
    }

    /** An answer with a code other than 200. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What the app sent: query, form and multipart fields in params, a JSON body in json, files in files. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject json;
        public String token;

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            if (params.containsKey(name)) return params.get(name);
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        public String require(String name) throws ApiError {
            String v = get(name);
            if (v == null || v.isEmpty()) throw new ApiError(400, "缺少参数 " + name);
            return v;
        }

        public int getInt(String name, int def) {
            String v = get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    /** The JDK server; a part that must answer outside the envelope (raw bytes, OSS) adds its own context. */
    public final HttpServer http;
    public final Accounts accounts;
    final Home home;
    final Customers customers;
    final Vip vip;
    final Oss oss;
    final Goods goods;
    final Activities activities;
    final DataBank dataBank;
    final Services services;

    private StubServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::serve);
        accounts = new Accounts(this);
        home = new Home(this);
        customers = new Customers(this);
        vip = new Vip(this);
        oss = new Oss(this);
        goods = new Goods(this);
        activities = new Activities(this);
        dataBank = new DataBank(this);
        services = new Services(this);
        new Collect(this);
    }

    /** Starts the server on the port once per JVM (tests and the start share it). */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.setExecutor(Executors.newSingleThreadExecutor());
            StubServer s;
            try {
                s = new StubServer(http);
            } catch (RuntimeException | Error e) {
                http.stop(0);
                throw e;
            }
            http.start();
            System.out.println("[stub server] listening on http://127.0.0.1:" + port + "/");
            running = s;
        }
        return running;
    }

    /** Registers a route that needs the token of a logged-in store. */
    public void on(String path, Route route) {
        routes.put(key(path), route);
    }

    /** Registers a route that needs no token. */
    public void onOpen(String path, Route route) {
        routes.put(key(path), route);
        open.add(key(path));
    }

    /** "/index.php/api/Goods/x" and "/api/goods/x" are the same route. */
    static String key(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        if (p.startsWith("/index.php/")) p = p.substring("/index.php".length());
        return p.toLowerCase(Locale.ROOT);
    }

    /** Serves the kept bytes of uploaded files back with GET, by their path under prefix. */
    public void serveFiles(String prefix, Map<String, byte[]> files) {
        http.createContext(prefix, ex -> {
            byte[] file = files.get(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) ex.getResponseBody().write(file);
            ex.close();
        });
    }

    /** The page ("page" from 1, "pagesize" rows, size when absent) of the rows. */
    public static <T> List<T> page(List<T> rows, Request req, int size) {
        size = Math.max(1, req.getInt("pagesize", size));
        int from = Math.min(rows.size(), Math.max(0, req.getInt("page", 1) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    /** Reads a seed file of stubs/server/data from the class path. */
    public static JsonObject seed(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/" + name);
        if (in == null) throw new IllegalStateException("seed file missing: " + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request(ex.getRequestURI().getPath());
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            parse(ex, req);
            System.out.println("[stub server] " + ex.getRequestMethod() + " " + req.path + " " + req.params
                    + (req.json != null ? " " + req.json : "") + (req.files.isEmpty() ? "" : " files=" + req.files.keySet()));
            Route route = routes.get(key(req.path));
            if (route == null) throw new ApiError(404, "接口不存在 " + req.path);
            if (!open.contains(key(req.path))) accounts.storeOf(req);
            Object data = route.handle(req);
            answer.put("code", OK);
            answer.put("msg", "操作成功");
            answer.put("data", data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
            answer.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("code", 500);
            answer.put("msg", "服务器错误");
            answer.put("data", null);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        System.out.println("[stub server]   -> " + answer.get("code") + " " + answer.get("msg"));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(HttpExchange ex, Request req) throws IOException {
        req.token = ex.getRequestHeaders().getFirst("authorization");
        decodeForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return;
        if (type.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) req.json = e.getAsJsonObject();
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, req);
        }
    }

    static void decodeForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8280);
    }
}
