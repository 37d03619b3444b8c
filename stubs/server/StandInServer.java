/*
 * Stand-in for the product's server, which can't be had here: a small HTTP server on
 * this machine that keeps its state in memory and answers just the endpoints that the app's
 * repositories call. Start it with `java server.StandInServer [port]` or StandInServer.start(port).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    private static final Gson GSON = new Gson();

    /** Every analytics event received, in order: the JSON events and the form-posted ones. */
    public final List<Map<String, Object>> analyticsEvents = Collections.synchronizedList(new ArrayList<>());
    /** Push registrations by installation id; registering again replaces the earlier one. */
    public final Map<String, Map<String, String>> pushRegistrations = Collections.synchronizedMap(new LinkedHashMap<>());

    /** The state that every start begins from: stubs/server/seed.json. */
    private final JsonObject seed;
    /** Products the user owns: none unless the seed or a test's own call adds one. */
    public final List<String> ownedProducts = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        seed = GSON.fromJson(Files.readString(Path.of("stubs/server/seed.json")), JsonObject.class);
        seed.getAsJsonArray("owned_products").forEach(product -> ownedProducts.add(product.getAsString()));
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        int status = 404;
        String reply = null;
        if ("GET".equals(exchange.getRequestMethod())) {
            if (path.equals("/api/v1/sticker_packs")) {
                reply = GSON.toJson(seed.get("sticker_packs"));
            } else if (path.equals("/api/v1/products/owned")) {
                reply = GSON.toJson(Map.of("products", new ArrayList<>(ownedProducts)));
            }
        }
        if (reply != null) {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            return;
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            if (path.equals("/api/v1/analytics/events")) {
                analyticsEvents.add(GSON.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType()));
                status = 204;
            } else if (path.startsWith("/api/v1/analytics/")) {
                Map<String, Object> event = new LinkedHashMap<>(form(body));
                event.put("event_type", path.substring("/api/v1/analytics/".length()));
                analyticsEvents.add(event);
                status = 204;
            } else if (path.equals("/api/v1/push_registrations")) {
                Map<String, String> registration = GSON.fromJson(body, new TypeToken<Map<String, String>>() {}.getType());
                pushRegistrations.put(registration.get("installation_id"), registration);
                status = 204;
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in server on http://localhost:" + (args.length > 0 ? args[0] : "18080") + "/");
    }
}
