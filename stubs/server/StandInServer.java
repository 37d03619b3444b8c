/*
 * Stand-in for the product's server, which can't be had here: a small HTTP server on
 * this machine that keeps its state in memory and answers just the endpoints that the app's
 * repositories call. Start it with `java server.StandInServer [port]` or StandInServer.start(port).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves each request through handle, which tries in turn handleAccount for the account, user and
 * conversation paths, handleImage for numbered images, the sticker and owned-product reads, wall
 * for the group, post, hashtag and account calls, then the deletes and posts that answer 204, or
 * 404 when nothing matched. The constructor reads seed.json once, and groups, posts and account
 * are the seed's own JSON objects, so changes last until the server stops. Post lists come newest
 * first, in pages of max posts (ten when max is missing or not positive) from the after offset,
 * with next giving the following offset.
 */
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
    /** Whether the user has a paid subscription: not unless a test's own call says so. */
    public volatile boolean subscribed;
    /** The groups, their posts, the account and its followed hashtags, as the wall's calls change them. */
    public final JsonArray groups;
    public final JsonArray posts;
    public final JsonObject account;
    /** Screen names of the groups that the user opened, in order. */
    public final List<String> openedGroups = Collections.synchronizedList(new ArrayList<>());
    /** Other users by id, where the account stands with each; the conversations with them; the account's avatars. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final JsonArray conversations = new JsonArray();
    public final List<byte[]> avatars = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        seed = GSON.fromJson(Files.readString(Path.of("stubs/server/seed.json")), JsonObject.class);
        seed.getAsJsonArray("owned_products").forEach(product -> ownedProducts.add(product.getAsString()));
        groups = seed.getAsJsonArray("groups");
        posts = seed.getAsJsonArray("posts");
        account = seed.getAsJsonObject("account");
        seed.getAsJsonArray("friends").forEach(user -> users.put(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject()));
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
        if (path.matches("/api/v1/(account/(custom_fields|avatar)|users/[^/]+(/[a-z_]+)?|conversations)") && !path.endsWith("/posts")) {
            handleAccount(exchange, path, exchange.getRequestBody().readAllBytes());
            return;
        }
        if (path.matches("/(images/\\d+\\.png|avatars/\\d+\\.jpg)")) {
            handleImage(exchange, path);
            return;
        }
        String body = read(exchange.getRequestBody());
        int status = 404;
        String reply = null;
        if ("GET".equals(exchange.getRequestMethod())) {
            if (path.equals("/api/v1/sticker_packs")) {
                reply = GSON.toJson(seed.get("sticker_packs"));
            } else if (path.equals("/api/v1/products/owned")) {
                reply = GSON.toJson(Map.of("products", new ArrayList<>(ownedProducts), "subscribed", subscribed));
            }
        }
        if (reply == null) {
            reply = wall(exchange.getRequestMethod(), path, form(exchange.getRequestURI().getRawQuery()), body);
        }
        if (reply != null) {
            send(exchange, 200, reply);
            return;
        }
        if ("DELETE".equals(exchange.getRequestMethod()) && path.startsWith("/api/v1/posts/")) {
            synchronized (this) {
                status = posts.remove(post(path.substring("/api/v1/posts/".length()))) ? 204 : 404;
            }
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
            } else if (path.startsWith("/api/v1/groups/") && path.endsWith("/opened") && group(path.split("/")[4]) != null) {
                openedGroups.add(path.split("/")[4]);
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
     * The group wall's calls: groups, their posts a page at a time, one post, the followed
     * hashtags, and the account with its marketing preferences. Null for anything else.
     */
    private synchronized String wall(String method, String path, Map<String, String> query, String body) {
        String[] parts = path.split("/");
        if ("PUT".equals(method) && path.equals("/api/v1/account/marketing_preferences")) {
            JsonObject change = GSON.fromJson(body, JsonObject.class);
            JsonObject preferences = account.getAsJsonObject("marketingPreferences");
            if (change.has("optOut") && change.get("optOut").getAsBoolean()) preferences.addProperty("globalOptIn", false);
            if (change.has("globalOptIn")) preferences.add("globalOptIn", change.get("globalOptIn"));
            if (change.has("digestOptIn")) preferences.add("digestOptIn", change.get("digestOptIn"));
            // once the wall's card or the modal was answered, it is not shown again
            if (change.has("optInFeed")) preferences.addProperty("globalOptInCanAsk", false);
            if (change.has("optInModal")) preferences.addProperty("globalOptInCanAskModal", false);
            return GSON.toJson(account);
        }
        if (!"GET".equals(method)) return null;
        if (path.equals("/api/v1/account")) return GSON.toJson(account);
        if (path.equals("/api/v1/hashtags/followed")) return GSON.toJson(seed.get("followed_hashtags"));
        if (path.equals("/api/v1/groups")) {
            JsonArray listed = new JsonArray();
            groups.forEach(group -> { if (!bool(group, "hidden")) listed.add(group); });
            return GSON.toJson(listed);
        }
        if (parts.length == 5 && path.startsWith("/api/v1/groups/")) return json(group(parts[4]));
        if (parts.length == 6 && path.endsWith("/membership_requests") && group(parts[4]) != null) {
            JsonElement requests = group(parts[4]).get("membershipRequests");
            return GSON.toJson(Map.of("requests", requests == null ? new JsonArray() : requests));
        }
        if (parts.length == 5 && path.startsWith("/api/v1/posts/")) return json(post(parts[4]));
        List<JsonObject> found = new ArrayList<>();
        Comparator<JsonObject> order = Comparator.<JsonObject, String>comparing(post -> post.getAsJsonObject("metadata").get("createdAt").getAsString()).reversed();
        if (parts.length == 6 && path.endsWith("/posts") && group(parts[4]) != null) {
            posts.forEach(post -> { if (post.getAsJsonObject().get("group").getAsString().equals(parts[4])) found.add(post.getAsJsonObject()); });
            if ("hottest".equals(query.get("sort"))) {
                order = Comparator.<JsonObject>comparingInt(post -> -post.getAsJsonObject("metadata").get("likeCount").getAsInt()).thenComparing(order);
            }
        } else if (parts.length == 6 && path.startsWith("/api/v1/users/") && path.endsWith("/posts")) {
            posts.forEach(post -> { if (post.getAsJsonObject().getAsJsonObject("author").get("id").getAsString().equals(parts[4])) found.add(post.getAsJsonObject()); });
        } else if (path.equals("/api/v1/hashtags/posts")) {
            posts.forEach(post -> {
                JsonElement text = post.getAsJsonObject().getAsJsonObject("paragraph").get("text");
                if (text != null && text.getAsString().contains(query.get("tag"))) found.add(post.getAsJsonObject());
            });
        } else if (path.equals("/api/v1/one_feed/posts")) {
            posts.forEach(post -> {
                JsonObject group = group(post.getAsJsonObject().get("group").getAsString());
                if ("MEMBER".equals(group.get("membership").getAsString())) found.add(post.getAsJsonObject());
            });
        } else {
            return null;
        }
        found.sort(order);
        int from = query.getOrDefault("after", "").isEmpty() ? 0 : Integer.parseInt(query.get("after"));
        int size = Integer.parseInt(query.getOrDefault("max", "0")) > 0 ? Integer.parseInt(query.get("max")) : 10;
        int to = Math.min(found.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("posts", found.subList(Math.min(from, to), to));
        page.put("next", to < found.size() ? String.valueOf(to) : null);
        return GSON.toJson(page);
    }

    private JsonObject group(String screenName) {
        for (JsonElement group : groups) {
            if (group.getAsJsonObject().get("screenName").getAsString().equals(screenName)) return group.getAsJsonObject();
        }
        return null;
    }

    private JsonObject post(String id) {
        for (JsonElement post : posts) {
            if (post.getAsJsonObject().get("id").getAsString().equals(id)) return post.getAsJsonObject();
        }
        return null;
    }

    private static boolean bool(JsonElement object, String name) {
        return object.getAsJsonObject().has(name) && object.getAsJsonObject().get(name).getAsBoolean();
    }

    private static String json(JsonObject object) {
        return object == null ? null : GSON.toJson(object);
    }

    /**
     * The account's custom fields and avatar, other users' accounts and where the account stands
     * with them (friend requests, friends, follows, blocks), and conversations with them.
     */
    private synchronized void handleAccount(HttpExchange exchange, String path, byte[] bytes) throws IOException {
        String method = exchange.getRequestMethod();
        String[] parts = path.substring("/api/v1/".length()).split("/");
        JsonObject user = parts[0].equals("users") ? users.get(parts[1]) : null;
        Object answer = null;
        String error = null;
        if (path.equals("/api/v1/account/custom_fields")) {
            answer = account.get("customUserFields");
        } else if (path.equals("/api/v1/account/avatar") && method.equals("PUT")) {
            if (bytes.length < 2 || (bytes[0] & 0xff) != 0xFF || (bytes[1] & 0xff) != 0xD8) {
                error = "The avatar must be a JPEG image";
            } else {
                avatars.add(bytes);
                account.addProperty("avatarUrl", "http://localhost:" + http.getAddress().getPort() + "/avatars/" + avatars.size() + ".jpg");
                answer = account;
            }
        } else if (path.equals("/api/v1/conversations") && method.equals("POST")) {
            JsonArray ids = new JsonArray();
            GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("userIds")
                    .forEach(id -> ids.add(String.valueOf(id.getAsLong())));
            for (JsonElement conversation : conversations) {
                if (conversation.getAsJsonObject().get("userIds").equals(ids)) answer = conversation;
            }
            if (answer == null) {
                JsonObject conversation = new JsonObject();
                conversation.addProperty("id", String.valueOf(conversations.size() + 1));
                conversation.add("userIds", ids);
                conversations.add(conversation);
                answer = conversation;
            }
        } else if (user != null && parts.length == 2) {
            answer = user;
        } else if (user != null && parts.length == 3 && method.equals("POST")) {
            String status = user.get("friendStatus").getAsString();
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
                    case "friend_request" -> user.addProperty("friendStatus", "request_sent");
                    case "accept_friend_request" -> user.addProperty("friendStatus", "friends");
                    case "cancel_friend_request", "ignore_friend_request", "unfriend" -> user.addProperty("friendStatus", "none");
                    case "block" -> user.addProperty("blocked", true);
                    case "follow" -> user.addProperty("following", true);
                    case "unfollow" -> user.addProperty("following", false);
                    default -> error = "Unknown action";
                }
                answer = user;
            }
        }
        send(exchange, error != null ? 422 : answer != null ? 200 : 404, GSON.toJson(error != null ? Map.of("message", error) : answer));
    }

    /** The sticker images of stubs/server/images, and the avatars that the account uploaded, by number. */
    private void handleImage(HttpExchange exchange, String path) throws IOException {
        int number = Integer.parseInt(path.replaceAll("\\D", ""));
        Path file = Path.of("stubs/server" + path);
        byte[] image = path.startsWith("/avatars/") ? (number >= 1 && number <= avatars.size() ? avatars.get(number - 1) : null)
                : Files.exists(file) ? Files.readAllBytes(file) : null;
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        } else {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body == null ? new String[0] : body.split("&")) {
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
