// Stand-in for the app's own backend (not in this repository): a small HTTP server on 127.0.0.1 that
// answers the api/ApiService endpoints in the BaseBean shape ({"code":"200","msg","time","data"}; an error
// code and msg otherwise). State lives in memory; content comes from data.json beside this file, pictures
// from img/. One handler per path, registered in routes(). Payment, when added, answers unpaid.
//   run:   java -cp target/classes:<gson jar> com.welrozo.stubs.backend.BackendServer [port]   (default 8080)
//   tests: String url = BackendServer.start(0); ... BackendServer.stop();
package com.welrozo.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    /** One endpoint: computes the {@code data} of the answer, or throws ApiError. */
    interface Handler {
        Object handle(Request req) throws ApiError;
    }

    /** An answer with an error code and msg instead of data. */
    static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What a handler sees of a request: its parameters (query, form fields and JSON body together) and headers. */
    static final class Request {
        final String path;
        final JsonObject params;
        final Map<String, String> headers = new HashMap<>();
        /** http://host:port/ as the client called it, for links to this server. */
        final String baseUrl;
        /** The raw request body (for multipart uploads). */
        byte[] body;

        Request(HttpExchange ex, String path, JsonObject params) {
            this.path = path;
            this.params = params;
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            String host = headers.get("host");
            this.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        }

        String header(String name, String def) {
            String v = headers.get(name.toLowerCase());
            return v == null || v.isEmpty() ? def : v;
        }

        String str(String name, String def) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? def : e.getAsString();
        }

        int integer(String name, int def) throws ApiError {
            String v = str(name, null);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError("400", "参数错误: " + name);
            }
        }

        String channel() {
            return header("channel", "default");
        }
    }

    private static BackendServer running;
    /** The JSON files read since the server started, parsed once each (see read); tests may change them (see data). */
    private static final Map<String, JsonObject> loaded = new HashMap<>();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Path (without the leading slash) to handler; each area's routes class adds its own in routes(). */
    final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    /** Content of data.json; tests may change it while the server runs. */
    final JsonObject data;

    // ---- state ----
    private final Map<String, Integer> downloads = new HashMap<>();
    /** Users, SMS codes and tokens, shared by every area that needs the signed-in user. */
    final Accounts accounts = new Accounts();
    /** Files uploaded to this server, by the path they are served under (img/upload/...). */
    final Map<String, byte[]> files = new HashMap<>();

    private BackendServer(int port) throws IOException {
        data = read("data.json");
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    private void routes() {
        routes.put("V1/download/addDownNum", this::addDownNum);
        routes.put("live/getBannerList", this::bannerList);
        routes.put("common/getIosLiveConfig", this::liveConfig);
        routes.put("common/getShareConfig", this::shareConfig);
        ProfileRoutes.register(this);
        AccountRoutes.register(this);
        NewsRoutes.register(this);
        ChatRoutes.register(this);
        MatchRoutes.register(this);
        LiveRoutes.register(this);
        AppRoutes.register(this);
        WalletRoutes.register(this);
        ExpertRoutes.register(this);
        ActivityRoutes.register(this);
    }

    // ---- handlers ----

    /** Counts an install of the calling channel; answers the channel's count. */
    private Object addDownNum(Request req) {
        String channel = req.channel();
        int count = downloads.getOrDefault(channel, 0) + 1;
        downloads.put(channel, count);
        JsonObject out = new JsonObject();
        out.addProperty("channel", channel);
        out.addProperty("downNum", count);
        return out;
    }

    /** Banners of the requested adType (1, the home banners, when none is given), pictures as links to img/. */
    private Object bannerList(Request req) throws ApiError {
        int adType = req.integer("adType", 1);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject();
            if (banner.get("adType").getAsInt() != adType) continue;
            JsonObject copy = banner.deepCopy();
            copy.addProperty("picPath", link(req, str(banner, "picPath")));
            out.add(copy);
        }
        return out;
    }

    /** The live-config entry of the calling channel, else the default one. */
    private Object liveConfig(Request req) {
        JsonObject configs = data.getAsJsonObject("liveConfig");
        JsonElement own = configs.get(req.channel());
        return own != null ? own : configs.get("default");
    }

    /** Share settings; the share link carries the calling channel. */
    private Object shareConfig(Request req) {
        JsonObject share = data.getAsJsonObject("shareConfig").deepCopy();
        share.addProperty("shareUrl", str(share, "shareUrl") + "?channel=" + req.channel());
        return share;
    }

    // ---- plumbing ----

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A relative path of this server made absolute for the client; empty and absolute ones stay. */
    static String link(Request req, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : req.baseUrl + path;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("img/") && !path.contains("..")) {
                serveFile(ex, path);
                return;
            }
            JsonObject params = new JsonObject();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] raw = readAll(ex.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.trim().isEmpty()) {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                }
            } else if (type.contains("x-www-form-urlencoded")) {
                parseForm(body, params);
            }
            JsonObject answer = new JsonObject();
            Handler handler = routes.get(path);
            try {
                if (handler == null) throw new ApiError("404", "接口不存在: " + path);
                Request request = new Request(ex, path, params);
                request.body = raw;
                Object data = handler.handle(request);
                answer.addProperty("code", "200");
                answer.addProperty("msg", "success");
                answer.add("data", gson.toJsonTree(data));
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            }
            answer.addProperty("time", System.currentTimeMillis());
            System.out.println(ex.getRequestMethod() + " /" + path + " " + params + " -> " + answer.get("code").getAsString());
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String form, JsonObject into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = files.get(path);
        if (bytes == null) try (InputStream in = open(path)) {
            bytes = readAll(in);
        } catch (IOException e) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A file shipped with the server: from the classpath (backend/NAME), else from stubs/backend/NAME. */
    static InputStream open(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name);
        return in != null ? in : new FileInputStream(new File("stubs/backend", name));
    }

    /** A JSON file shipped with the server (see open), parsed once per server start: each caller gets the same object. */
    static synchronized JsonObject read(String name) {
        return loaded.computeIfAbsent(name, n -> {
            try (InputStream in = open(n)) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    // ---- start and stop ----

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns its base URL, e.g. http://127.0.0.1:8080/. */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            loaded.clear();
            running = new BackendServer(port);
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
    }

    /** The content the running server answers from (data.json as loaded); tests may change it. */
    public static synchronized JsonObject data() {
        return running == null ? null : running.data;
    }

    /** The content of the JSON file of that name that the running server answers from; tests may change it. */
    public static synchronized JsonObject data(String name) {
        return running == null ? null : read(name);
    }

    /** For tests: a token of the user with this phone (made when new), as a login would give it. */
    public static synchronized String tokenFor(String phone) {
        Accounts.User u = running.accounts.byPhone(phone);
        return running.accounts.issueToken(u != null ? u : running.accounts.create(phone));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        System.out.println("Backend stand-in listening on " + start(port));
    }
}
