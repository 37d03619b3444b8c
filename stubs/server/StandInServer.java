/*
 * Stand-in for the product's server (PLAN §6), which can't be had here: a small HTTP server on
 * this machine that keeps its state in memory and answers just the endpoints that the app's
 * repositories call. Start it with `java server.StandInServer [port]` or StandInServer.start(port).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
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

    /** The signed-in account, the users it knows (friends and others) and their conversations. */
    public Map<String, Object> account;
    public final Map<String, Map<String, Object>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Map<String, Object>> conversations = Collections.synchronizedList(new ArrayList<>());
    /** The avatar images uploaded for the account, in order. */
    public final List<byte[]> avatars = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        Map<String, Object> seed = GSON.fromJson(java.nio.file.Files.readString(java.nio.file.Path.of("stubs/server/seed.json")), new TypeToken<Map<String, Object>>() {}.getType());
        account = (Map<String, Object>) seed.get("account");
        for (Map<String, Object> friend : (List<Map<String, Object>>) seed.get("friends")) {
            users.put((String) friend.get("id"), friend);
        }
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
        if (path.startsWith("/api/v1/account") || path.startsWith("/api/v1/users/") || path.startsWith("/api/v1/conversations")) {
            handleAccount(exchange, path, exchange.getRequestBody().readAllBytes());
            return;
        }
        String body = read(exchange.getRequestBody());
        int status = 404;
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

    /**
     * The account's own data and avatar, other users' accounts and the relationship to them (friend
     * requests, friends, follows, blocks), and conversations with them.
     */
    private synchronized void handleAccount(HttpExchange exchange, String path, byte[] bytes) throws IOException {
        String body = new String(bytes, StandardCharsets.UTF_8);
        String method = exchange.getRequestMethod();
        String[] parts = path.substring("/api/v1/".length()).split("/");
        Map<String, Object> user = parts[0].equals("users") ? users.get(parts[1]) : null;
        Object answer = null;
        String error = null;
        if (path.equals("/api/v1/account")) {
            answer = account;
        } else if (path.equals("/api/v1/account/custom_fields")) {
            answer = account.get("customUserFields");
        } else if (path.equals("/api/v1/account/avatar") && method.equals("PUT")) {
            byte[] image = bytes;
            if (image.length < 2 || (image[0] & 0xff) != 0xFF || (image[1] & 0xff) != 0xD8) {
                error = "The avatar must be a JPEG image";
            } else {
                avatars.add(image);
                account.put("avatarUrl", "http://localhost:" + http.getAddress().getPort() + "/avatars/" + avatars.size() + ".jpg");
                answer = account;
            }
        } else if (path.equals("/api/v1/conversations") && method.equals("POST")) {
            List<String> ids = new ArrayList<>();
            for (Object id : (List<?>) GSON.fromJson(body, Map.class).get("userIds")) {
                ids.add(String.valueOf(((Number) id).longValue()));
            }
            for (Map<String, Object> conversation : conversations) {
                if (conversation.get("userIds").equals(ids)) {
                    answer = conversation;
                }
            }
            if (answer == null) {
                Map<String, Object> conversation = new LinkedHashMap<>();
                conversation.put("id", String.valueOf(conversations.size() + 1));
                conversation.put("userIds", ids);
                conversations.add(conversation);
                answer = conversation;
            }
        } else if (user != null && parts.length == 2) {
            answer = user;
        } else if (user != null && parts.length == 3 && method.equals("POST")) {
            String status = (String) user.get("friendStatus");
            String wanted = switch (parts[2]) {
                case "friend_request" -> "none";
                case "cancel_friend_request" -> "request_sent";
                case "accept_friend_request", "ignore_friend_request" -> "request_received";
                case "unfriend" -> "friends";
                default -> status;
            };
            if (!wanted.equals(status)) {
                error = "No " + parts[2].replace('_', ' ') + " is possible with this user";
            } else {
                switch (parts[2]) {
                    case "friend_request" -> user.put("friendStatus", "request_sent");
                    case "accept_friend_request" -> user.put("friendStatus", "friends");
                    case "cancel_friend_request", "ignore_friend_request", "unfriend" -> user.put("friendStatus", "none");
                    case "block" -> user.put("blocked", true);
                    case "follow" -> user.put("following", true);
                    case "unfollow" -> user.put("following", false);
                    default -> error = "Unknown action";
                }
                answer = user;
            }
        }
        send(exchange, error != null ? 422 : answer != null ? 200 : 404, error != null ? Map.of("message", error) : answer);
    }

    private static void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] json = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, json.length);
        exchange.getResponseBody().write(json);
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
