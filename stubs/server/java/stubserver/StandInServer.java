// Stand-in for the app's own backend (api.php), which can't be had here. Plain Java on the JDK's
// HTTP server: GET with query parameters, POST with the common parameters in the query and the call's
// fields in a form or multipart body. State is in memory, seeded from seed.json; each call that the
// app makes is registered by name ("Mod/act") in Calls.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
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
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
    public static final int PORT = 8089;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    JsonObject db;
    /** Issued tokens, by the uid they sign in. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** The uid of the request being answered (0 for a tourist). */
    int currentUid;
    private final HttpServer http;
    private final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newCachedThreadPool();
    private final Map<String, Calls.Call> calls = new HashMap<>();
    private final Map<String, Integer> answered = new HashMap<>();
    /** While set, api.php requests have their connection closed unanswered, as when the network fails. */
    private boolean offline;

    private StandInServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        http.createContext("/api.php", this::handle);
        http.createContext("/files/", exchange -> {
            if (Files.serve(exchange)) {
                synchronized (this) {
                    answered.merge("Range", 1, Integer::sum);
                }
            }
        });
        http.start();
    }

    /** Starts a server with fresh seed state on 127.0.0.1:port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** Back to the seed's state: the data as seeded, no tokens issued, no calls counted. */
    public synchronized void reset() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            db = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        tokens.clear();
        answered.clear();
        offline = false;
        calls.clear();
        Calls.register(this);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The uid that the request's token signs in, 0 for a tourist. */
    int uid(Request request) {
        Integer uid = tokens.get(request.get("oauth_token"));
        return uid == null ? 0 : uid;
    }

    /** The user whose token the request carries; a missing or unknown token is refused. */
    JsonObject user(Request request) {
        Integer uid = tokens.get(request.get("oauth_token"));
        if (uid != null) {
            for (com.google.gson.JsonElement e : db.getAsJsonArray("users")) {
                if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new IllegalStateException("请先登录");
    }

    /** The server's records of one kind, as they stand now. */
    public synchronized com.google.gson.JsonArray table(String name) {
        return db.getAsJsonArray(name).deepCopy();
    }

    /** How many times the call ("Mod/act") has been answered; "Range", how many files were sent from an offset. */
    public synchronized int answered(String name) {
        return answered.getOrDefault(name, 0);
    }

    public synchronized void offline(boolean offline) {
        this.offline = offline;
    }

    void on(String name, Calls.Call call) {
        calls.put(name, call);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (offline) {
            exchange.close();
            return;
        }
        Request request = new Request(exchange);
        String name = request.get("mod") + "/" + request.get("act");
        currentUid = uid(request);
        answered.merge(name, 1, Integer::sum);
        Calls.Call call = calls.get(name);
        String body;
        try {
            Object answer = call == null
                    ? Calls.fail("不支持的接口 " + name)
                    : call.answer(request);
            body = answer instanceof String ? (String) answer : GSON.toJson(answer);
        } catch (RuntimeException e) {
            body = GSON.toJson(Calls.fail(String.valueOf(e.getMessage())));
        }
        // the data names its files by path; the answer gives them on this server
        body = body.replace("\"/files/", "\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/");
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request's parameters: the query, then the form or multipart body. */
    public static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                String name = attribute(headers, "name");
                if (name == null) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (attribute(headers, "filename") != null) {
                    files.put(name + "#" + files.size(), bytes);
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String name) {
            int at = headers.indexOf(" " + name + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + name + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int start = at + name.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Runs the server on its own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("stand-in server on http://127.0.0.1:" + PORT + "/api.php");
        Thread.currentThread().join();
    }
}
