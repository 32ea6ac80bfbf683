package stubs.server;

// Stand-in for the app's server: a small HTTP server on loopback doing the work on the state of stubs/server/seed.json.
// A purchase is unpaid until a test's own call (markPaid) pays it. Every seeded wallet starts at 0: a balance comes
// only from a wallet top-up purchase that a test pays with markPaid.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mftqs.tadabbor.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Wire: POST <R.string.api_base_url>api, JSON body su5 {"api_key","controller","action","params":{String..}}.
 * api_key must equal the JNI stand-in's EngineAK: environment TADABBOR_API_KEY, default "local-test-key".
 * Replies: us5 {"code":int,"message":String,"data":String,"details":String}, except Post/get (a Post), the
 * Post/get_list_* (a JSON array of posts), AppConfig/get (AppConfig), Form/get, Poll/get, and User/check_otp (the token
 * as plain text). Errors: HTTP 400/401/404 with a us5 body whose details is the action.
 * Codes: 26200 done; 26201 not paid (HTTP 200, check_purchase_*); 26400 bad or missing param; 26401 bad API key;
 * 26402 wallet balance too low; 26404 no such action/user/post/item/form/poll/purchase/favourite; 26410 coupon
 * not valid; 26900 no code pending for that identity (check_otp); 26901 wrong code.
 * Actions (params besides packagename, which is ignored; "?" = optional) -> the data of the 26200 reply:
 *   AppConfig/get (user_id?, device_name, device_id) -> assets/default_config.json; for a known user with
 *     user_id and user_purchases (a JSON text: [{"type":purchase_type,"status":"paid","id":type_id}]) set.
 *   Post/get (id, user_id?); Post/get_list_by_cat (cat_id, limit, order_by); Post/get_list_by_ids (ids "1,2", ..);
 *     Post/get_list_by_type (type, ..). limit: a number, 0 = all; order_by: newest (default)|oldest|views|likes.
 *   Post/add_post_to_fav, Post/remove_post_from_fav (user_id, post_type, post_id) -> the number of favourites
 *   Post/like_a_post, Post/remove_like_a_post (id) -> the post's new like count
 *   User/get_wallet_balance (id) -> the balance; User/user_info_update (id, name, province, city, melli_code,
 *     address, postal_code, credit_card_number); User/otp_send_via_email (email), User/otp_send_via_sms (phone)
 *     "send" a 5-digit code (a test reads it with otpCode); User/check_otp (identity, otp, newpass, device_name,
 *     device_id) -> the body is the user's new token (a new user is made for an unknown identity).
 *   Form/get (id), Poll/get (id) -> the seed's form/poll.
 * Payments. The price is the server's: the post's (purchase_type singlepost; price_off when > 0), the config item's
 * (subscribe, donate, wallet: type_id is the item id), or the param price (any other type, e.g. order).
 *   Purchase/check_coupon (user_id, code, purchase_type, type_id, price?) -> data: the price after the coupon,
 *     details: the discount.
 *   Purchase/create_pending_purchase_bazaar_myket (user_id, type_id, market, purchase_type, device_name, device_id)
 *   Purchase/create_pending_purchase_payping | _zarinpal | _wallet (user_id, purchase_type, type_id, price?,
 *     coupon?, device_name, device_id) -> data: the purchase id; details: the pay page URL (payping, zarinpal).
 *     _wallet pays from the balance at once (26402 when too low); the others stay unpaid until markPaid.
 *   Purchase/check_purchase_bazaar_myket (user_id, purchaseid, market, token), check_purchase_payping | _zarinpal |
 *     _wallet (user_id, purchaseid) -> 26200 when paid, else 26201 "Payment not received".
 * Wallets start at 0; paying a purchase of type wallet adds the wallet item's price to the balance, whatever the
 * gateway (a store purchase records price 0).
 * Test hooks (call start() in @Before, under Robolectric; it also puts the state back to the seed): start(),
 * putPost(json), markPaid(id), failNext(status, body), otpCode(identity), walletBalance(userId), favourites(userId),
 * likes(postId), purchase(id), lastRequest().
 */
public class AppServer {
    static final String KEY = System.getenv().getOrDefault("TADABBOR_API_KEY", "local-test-key");
    static HttpServer server;
    static String baseUrl, config;
    static JsonObject db;
    static int failStatus, seq;
    static String failBody, lastRequest;

    static class Err extends RuntimeException {
        final int status, code;

        Err(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    // Robolectric loads test classes once per sandbox: every copy hands its calls to the one of the system class loader.
    static Object op(String name, Object... args) {
        try {
            Class<?> core = Class.forName(AppServer.class.getName(), true, ClassLoader.getSystemClassLoader());
            return core.getMethod("apply", String.class, Object[].class).invoke(null, name, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Starts the server once per JVM at the app's base-URL setting (waiting while another process holds the port),
     * and puts its state back to the seed. */
    public static void start() {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("default_config.json")) {
            op("start", RuntimeEnvironment.getApplication().getString(R.string.api_base_url),
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void putPost(String postJson) { op("putPost", postJson); }

    public static void markPaid(String purchaseId) { op("markPaid", purchaseId); }

    public static void failNext(int httpStatus, String body) { op("failNext", httpStatus, body); }

    public static String otpCode(String identity) { return (String) op("otpCode", identity); }

    public static int walletBalance(String userId) { return (Integer) op("walletBalance", userId); }

    /** The user's favourites as JSON: [{"post_type":..,"post_id":..}]. */
    public static String favourites(String userId) { return (String) op("favourites", userId); }

    public static int likes(int postId) { return (Integer) op("likes", postId); }

    /** The purchase as JSON (id, user_id, purchase_type, type_id, gateway, price, paid), or null. */
    public static String purchase(String purchaseId) { return (String) op("purchase", purchaseId); }

    /** The body of the last request. */
    public static String lastRequest() { return (String) op("lastRequest"); }

    public static synchronized Object apply(String name, Object[] a) throws Exception {
        switch (name) {
            case "start":
                if (server == null) {
                    baseUrl = (String) a[0];
                    config = (String) a[1];
                    URI uri = URI.create(baseUrl);
                    for (int i = 0; server == null; i++) {
                        try {
                            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
                        } catch (BindException e) {
                            if (i > 900) throw e;
                            if (i == 0) System.err.println("AppServer: waiting for port " + uri.getPort() + " to be free");
                            Thread.sleep(1000);
                        }
                    }
                    server.createContext(uri.getPath() + "api", AppServer::exchange);
                    server.start();
                }
                return apply("reset", a);
            case "reset":
                db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("basedir", "."),
                        "stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
                failStatus = 0;
                lastRequest = null;
                return null;
            case "putPost":
                JsonObject post = JsonParser.parseString((String) a[0]).getAsJsonObject();
                JsonArray posts = db.getAsJsonArray("posts");
                for (int i = 0; i < posts.size(); i++) {
                    if (posts.get(i).getAsJsonObject().get("id").getAsInt() == post.get("id").getAsInt()) {
                        posts.set(i, post);
                        return null;
                    }
                }
                posts.add(post);
                return null;
            case "markPaid":
                pay(purchaseOf((String) a[0]));
                return null;
            case "failNext":
                failStatus = (Integer) a[0];
                failBody = (String) a[1];
                return null;
            case "otpCode":
                JsonElement code = db.getAsJsonObject("otp").get((String) a[0]);
                return code == null ? null : code.getAsString();
            case "walletBalance":
                return user((String) a[0]).get("wallet").getAsInt();
            case "favourites":
                return user((String) a[0]).get("favourites").toString();
            case "likes":
                return post(String.valueOf(a[0])).get("likes").getAsInt();
            case "purchase":
                JsonElement p = db.getAsJsonObject("purchases").get((String) a[0]);
                return p == null ? null : p.toString();
            case "lastRequest":
                return lastRequest;
            default:
                throw new IllegalArgumentException(name);
        }
    }

    static synchronized void exchange(HttpExchange ex) throws java.io.IOException {
        lastRequest = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String body;
        if (failStatus != 0) {
            status = failStatus;
            body = failBody == null ? "" : failBody;
            failStatus = 0;
        } else {
            String action = "";
            try {
                JsonObject req = JsonParser.parseString(lastRequest).getAsJsonObject();
                action = str(req, "controller") + "/" + str(req, "action");
                if (!KEY.equals(str(req, "api_key"))) throw new Err(401, 26401, "Invalid API key");
                body = answer(action, req.has("params") ? req.getAsJsonObject("params") : new JsonObject());
            } catch (Err e) {
                status = e.status;
                body = reply(e.code, e.getMessage(), null, action);
            } catch (RuntimeException e) {
                status = 400;
                body = reply(26400, "Bad request: " + e, null, action);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[")
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String answer(String action, JsonObject q) {
        switch (action) {
            case "AppConfig/get": {
                JsonObject cfg = JsonParser.parseString(config).getAsJsonObject();
                String userId = str(q, "user_id");
                if (userId != null && db.getAsJsonObject("users").has(userId)) {
                    JsonArray paid = new JsonArray();
                    for (String id : db.getAsJsonObject("purchases").keySet()) {
                        JsonObject p = db.getAsJsonObject("purchases").getAsJsonObject(id);
                        if (p.get("paid").getAsBoolean() && userId.equals(p.get("user_id").getAsString())) {
                            JsonObject item = new JsonObject();
                            item.addProperty("type", p.get("purchase_type").getAsString());
                            item.addProperty("status", "paid");
                            item.addProperty("id", p.get("type_id").getAsInt());
                            paid.add(item);
                        }
                    }
                    cfg.addProperty("user_purchases", paid.toString());
                    cfg.addProperty("user_id", userId);
                }
                return cfg.toString();
            }
            case "Post/get":
                return post(need(q, "id")).toString();
            case "Post/get_list_by_cat":
                return list(q, "cat_id", need(q, "cat_id"));
            case "Post/get_list_by_type":
                return list(q, "type", need(q, "type"));
            case "Post/get_list_by_ids":
                return list(q, "id", "," + need(q, "ids").replace(" ", "") + ",");
            case "Post/add_post_to_fav":
            case "Post/remove_post_from_fav": {
                JsonArray favs = user(need(q, "user_id")).getAsJsonArray("favourites");
                JsonObject fav = new JsonObject();
                fav.addProperty("post_type", need(q, "post_type"));
                fav.addProperty("post_id", need(q, "post_id"));
                if (action.endsWith("add_post_to_fav")) {
                    if (!favs.contains(fav)) favs.add(fav);
                } else if (!favs.remove(fav)) {
                    throw new Err(404, 26404, "Post is not in the favourites");
                }
                return reply(26200, "Favourites updated", String.valueOf(favs.size()), null);
            }
            case "Post/like_a_post":
            case "Post/remove_like_a_post": {
                JsonObject post = post(need(q, "id"));
                int likes = post.has("likes") ? post.get("likes").getAsInt() : 0;
                likes = action.endsWith("remove_like_a_post") ? Math.max(0, likes - 1) : likes + 1;
                post.addProperty("likes", likes);
                return reply(26200, "Likes updated", String.valueOf(likes), null);
            }
            case "User/get_wallet_balance":
                return reply(26200, "Wallet balance", user(need(q, "id")).get("wallet").getAsString(), null);
            case "User/user_info_update": {
                JsonObject user = user(need(q, "id"));
                for (String k : new String[]{"name", "province", "city", "melli_code", "address", "postal_code",
                        "credit_card_number"}) {
                    if (q.has(k)) user.add(k, q.get(k));
                }
                return reply(26200, "Profile saved", null, null);
            }
            case "User/otp_send_via_email":
            case "User/otp_send_via_sms": {
                boolean email = action.endsWith("email");
                String identity = need(q, email ? "email" : "phone").trim();
                if (email ? !identity.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !identity.matches("\\+?[0-9]{7,15}")) {
                    throw new Err(400, 26400, email ? "Invalid email" : "Invalid phone number");
                }
                String code = String.valueOf(10000 + new Random().nextInt(90000));
                db.getAsJsonObject("otp").addProperty(identity, code);
                return reply(26200, "Code sent", null, "sent to " + identity);
            }
            case "User/check_otp": {
                String identity = need(q, "identity").trim();
                JsonElement code = db.getAsJsonObject("otp").get(identity);
                if (code == null) throw new Err(400, 26900, "Request a code first");
                if (!code.getAsString().equals(str(q, "otp"))) throw new Err(400, 26901, "Wrong code");
                db.getAsJsonObject("otp").remove(identity);
                JsonObject users = db.getAsJsonObject("users");
                JsonObject user = null;
                for (String id : users.keySet()) {
                    JsonObject u = users.getAsJsonObject(id);
                    if (identity.equals(str(u, "email")) || identity.equals(str(u, "phone"))) user = u;
                }
                if (user == null) {
                    user = JsonParser.parseString("{\"wallet\":0,\"favourites\":[]}").getAsJsonObject();
                    user.addProperty(identity.contains("@") ? "email" : "phone", identity);
                    users.add(String.valueOf(users.size() + 1), user);
                }
                if (str(q, "newpass") != null && !str(q, "newpass").isEmpty()) user.add("password", q.get("newpass"));
                String token = "token-" + Long.toHexString(new Random().nextLong());
                user.addProperty("token", token);
                return token;
            }
            case "Form/get":
                return item("forms", need(q, "id"));
            case "Poll/get":
                return item("polls", need(q, "id"));
            case "Purchase/check_coupon": {
                user(need(q, "user_id"));
                int price = price(q);
                int off = discount(need(q, "code"), price);
                return reply(26200, "Coupon applied", String.valueOf(price - off), String.valueOf(off));
            }
            case "Purchase/create_pending_purchase_bazaar_myket":
                return pending(q, need(q, "market"), 0);
            case "Purchase/create_pending_purchase_payping":
            case "Purchase/create_pending_purchase_zarinpal":
            case "Purchase/create_pending_purchase_wallet": {
                String gateway = action.substring(action.lastIndexOf('_') + 1);
                int price = price(q);
                if (str(q, "coupon") != null && !str(q, "coupon").isEmpty()) price -= discount(str(q, "coupon"), price);
                return pending(q, gateway, price);
            }
            case "Purchase/check_purchase_bazaar_myket":
            case "Purchase/check_purchase_payping":
            case "Purchase/check_purchase_zarinpal":
            case "Purchase/check_purchase_wallet": {
                JsonObject p = purchaseOf(need(q, "purchaseid"));
                if (!need(q, "user_id").equals(p.get("user_id").getAsString())) {
                    throw new Err(404, 26404, "No such purchase");
                }
                return p.get("paid").getAsBoolean() ? reply(26200, "Payment verified", p.get("id").getAsString(), null)
                        : reply(26201, "Payment not received", p.get("id").getAsString(), null);
            }
            default:
                throw new Err(404, 26404, "Unknown action " + action);
        }
    }

    static String pending(JsonObject q, String gateway, int price) {
        JsonObject user = user(need(q, "user_id"));
        JsonObject p = new JsonObject();
        String id = "P" + (1000 + ++seq);
        p.addProperty("id", id);
        p.addProperty("user_id", need(q, "user_id"));
        p.addProperty("purchase_type", need(q, "purchase_type"));
        p.addProperty("type_id", number(need(q, "type_id")));
        p.addProperty("gateway", gateway);
        p.addProperty("price", price);
        p.addProperty("paid", false);
        if (gateway.equals("wallet")) {
            int balance = user.get("wallet").getAsInt();
            if (balance < price) throw new Err(400, 26402, "Wallet balance is too low");
            user.addProperty("wallet", balance - price);
            pay(p);
        }
        db.getAsJsonObject("purchases").add(id, p);
        return reply(26200, "Purchase created", id,
                gateway.equals("payping") || gateway.equals("zarinpal") ? baseUrl + "pay/" + id : null);
    }

    /** Marks the purchase paid; a wallet top-up adds the wallet item's price to the balance, whatever the gateway. */
    static void pay(JsonObject p) {
        if (p.get("purchase_type").getAsString().equals("wallet") && !p.get("paid").getAsBoolean()) {
            JsonObject user = user(p.get("user_id").getAsString());
            user.addProperty("wallet", user.get("wallet").getAsInt() + price(p));
        }
        p.addProperty("paid", true);
    }

    static String list(JsonObject q, String field, String value) {
        String limit = need(q, "limit"), order = str(q, "order_by");
        if (!limit.matches("[0-9]+")) throw new Err(400, 26400, "Bad limit");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("posts")) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && (field.equals("id") ? value.contains("," + v.getAsString() + ",") : value.equals(v.getAsString()))) {
                found.add(e.getAsJsonObject());
            }
        }
        String key = "views".equals(order) || "likes".equals(order) ? order : "id";
        Comparator<JsonObject> by = Comparator.comparingInt(o -> o.has(key) ? o.get(key).getAsInt() : 0);
        found.sort("oldest".equals(order) ? by : by.reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : found) {
            if (Integer.parseInt(limit) == 0 || out.size() < Integer.parseInt(limit)) out.add(o);
        }
        return out.toString();
    }

    static int discount(String code, int price) {
        JsonElement percent = db.getAsJsonObject("coupons").get(code.trim().toUpperCase());
        if (percent == null) throw new Err(400, 26410, "Coupon is not valid");
        return price * percent.getAsInt() / 100;
    }

    /** The price of the item bought: the post's, the config item's, or (for an order) the one sent. */
    static int price(JsonObject q) {
        String type = need(q, "purchase_type"), id = need(q, "type_id");
        if (type.equals("singlepost")) return priceOf(post(id));
        String list = type.equals("subscribe") ? "subscribes" : type.equals("donate") ? "donates"
                : type.equals("wallet") ? "wallet_items" : null;
        if (list == null) return number(need(q, "price"));
        for (JsonElement e : JsonParser.parseString(config).getAsJsonObject().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return priceOf(e.getAsJsonObject());
        }
        throw new Err(404, 26404, "No such item");
    }

    static int priceOf(JsonObject item) {
        int off = item.has("price_off") ? item.get("price_off").getAsInt() : 0;
        return off > 0 ? off : item.get("price").getAsInt();
    }

    static JsonObject user(String id) {
        JsonObject user = db.getAsJsonObject("users").getAsJsonObject(id);
        if (user == null) throw new Err(404, 26404, "No such user");
        return user;
    }

    static JsonObject post(String id) {
        for (JsonElement e : db.getAsJsonArray("posts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Err(404, 26404, "No such post");
    }

    static String item(String table, String id) {
        JsonElement e = db.getAsJsonObject(table).get(id);
        if (e == null) throw new Err(404, 26404, "Not found");
        return e.toString();
    }

    static JsonObject purchaseOf(String id) {
        JsonObject p = db.getAsJsonObject("purchases").getAsJsonObject(id);
        if (p == null) throw new Err(404, 26404, "No such purchase");
        return p;
    }

    static int number(String s) {
        if (!s.trim().matches("[0-9]+")) throw new Err(400, 26400, "Bad number " + s);
        return Integer.parseInt(s.trim());
    }

    static String need(JsonObject q, String name) {
        String v = str(q, name);
        if (v == null || v.trim().isEmpty()) throw new Err(400, 26400, "Missing " + name);
        return v;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String reply(int code, String message, String data, String details) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.addProperty("data", data);
        r.addProperty("details", details);
        return new Gson().toJson(r);
    }
}
