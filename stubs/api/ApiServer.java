package api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the backend behind NewApiInterface, which cannot be had. A small working server
 * (JDK HttpServer + Gson): form-encoded POSTs at base-url/Path, replies serialized from the app's
 * own datamodel classes, state held in memory and seeded from stubs/api/seed.json. Every request
 * carries a token that maps to a seed user; an unknown token or a missing id is refused with an
 * error status and a message. It listens on the setting RestClient reads (system property
 * valmerix.api.url, default http://127.0.0.1:8080/). Run it alone with
 * {@code mvn -q exec:java -Dexec.mainClass=api.ApiServer}, or start it in-process with start().
 */
public class ApiServer {

    /** One endpoint: answers a request with a datamodel object, a JSON tree or plain text. */
    interface Endpoint {
        Object handle(Request request) throws ApiException;
    }

    /** The form fields of one call and the user its token names. */
    static final class Request {
        final Map<String, String> params;
        final JsonObject user;

        Request(Map<String, String> params, JsonObject user) {
            this.params = params;
            this.user = user;
        }

        String param(String key) throws ApiException {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                throw new ApiException(400, key + " is required");
            }
            return value;
        }

        int userId() {
            return user.get("userId").getAsInt();
        }
    }

    /** A refusal: the status and message the app's APIError shows. */
    static final class ApiException extends Exception {
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final Gson GSON = new Gson();

    final JsonObject data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;

    private ApiServer(JsonObject data, int port) throws IOException {
        this.data = data;
        AccountApi.register(this);
        ClassApi.register(this);
        ProfileApi.register(this);
        ForumApi.register(this);
        TestApi.register(this);
        ResultApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in listening on " + url());
    }

    /** Starts a server with fresh seed state on the port of the base URL setting. */
    public static ApiServer start() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/api/seed.json"), StandardCharsets.UTF_8)) {
            return new ApiServer(JsonParser.parseReader(reader).getAsJsonObject(), URI.create(url()).getPort());
        }
    }

    static String url() {
        return System.getProperty("valmerix.api.url", "http://127.0.0.1:8080/");
    }

    public void stop() {
        server.stop(0);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The seed user with this id, or null. */
    public JsonObject user(int userId) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userId").getAsInt() == userId) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** A reply shaped by one of the app's datamodel classes: fields it lacks are dropped. */
    static Object as(JsonElement json, Class<?> model) {
        return GSON.fromJson(json, model);
    }

    static JsonObject status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        String body;
        try {
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath().substring(1));
            if (endpoint == null) {
                throw new ApiException(404, "No such API: " + exchange.getRequestURI().getPath());
            }
            Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject user = null;
            for (JsonElement candidate : list("users")) {
                if (candidate.getAsJsonObject().get("token").getAsString().equals(params.get("token"))) {
                    user = candidate.getAsJsonObject();
                }
            }
            if (user == null) {
                throw new ApiException(401, "Your session has expired. Please sign in again.");
            }
            Object reply;
            synchronized (this) {
                reply = endpoint.handle(new Request(params, user));
            }
            body = reply instanceof String ? (String) reply : GSON.toJson(reply);
        } catch (ApiException e) {
            code = e.status;
            body = GSON.toJson(status(e.status, e.getMessage()));
        } catch (RuntimeException e) {
            code = 500;
            body = GSON.toJson(status(500, "Server error: " + e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[")
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
