/*
 * Stand-in for the app's REST server (the SlyPhoneWebService endpoints that the app calls, and
 * VpnInterface.get_cert), which can't be had: a small HTTP server on loopback that keeps users,
 * tokens, plans, subscriptions, phones, devices, keys, call logs and messages in memory and computes
 * every answer from what it holds and is sent. Errors answer {"message": "..."}. Payment is not
 * rebuilt: billing answers unpaid unless a test sets another Billing.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** Decides whether a purchase is paid. The stand-in answers unpaid; only tests set another. */
    public interface Billing {
        boolean charge(String userId, String planGoogleId, String amount);
    }

    public static final Billing UNPAID = (userId, planGoogleId, amount) -> false;

    /** The port that the app's base_url and vpn_base_url settings name. */
    public static final int PORT = 8765;

    private static StubServer running;

    public Billing billing = UNPAID;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final JsonArray plans;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> subscriptions = new HashMap<>();
    private final Map<String, List<JsonObject>> phones = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> devices = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, Map<String, Long>> keyCounts = new HashMap<>();
    private final Map<String, List<JsonObject>> callLogs = new HashMap<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, String> trials = new HashMap<>();
    private int nextId = 1;
    private long nextNumber = 5550100001L;

    private StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("plans.json")) {
            plans = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per process, or clears what the running one holds. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
        } else {
            running.reset();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public synchronized void reset() {
        billing = UNPAID;
        for (Map<?, ?> map : List.of(users, tokens, subscriptions, phones, devices, keys, keyCounts,
                callLogs, messages, trials)) {
            map.clear();
        }
    }

    // The server's own API, through which tests add what the app only reads.

    public synchronized void addCallLog(String username, String from, String to, int duration, String cause) {
        JsonObject call = new JsonObject();
        call.addProperty("call_from", from);
        call.addProperty("call_to", to);
        call.addProperty("call_date", now("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        call.addProperty("duration", duration);
        call.addProperty("hangup_cause", cause);
        callLogs.computeIfAbsent(userByName(username), k -> new ArrayList<>()).add(call);
    }

    public synchronized void addMessage(String phoneNumber, String source, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("text", text);
        message.addProperty("source", source);
        message.addProperty("message_timestamp", now("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        messages.computeIfAbsent(phoneNumber, k -> new ArrayList<>()).add(message);
    }

    private String userByName(String username) {
        JsonObject user = users.get(username);
        if (user == null) {
            throw new IllegalArgumentException("no user " + username);
        }
        return str(user, "user_id");
    }

    // HTTP

    private static final class Reply extends Exception {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private static Reply error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(code, body);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement body;
        try {
            body = route(exchange);
        } catch (Reply reply) {
            code = reply.code;
            body = reply.body;
        } catch (RuntimeException e) {
            code = 400;
            body = error(400, "Bad request: " + e.getMessage()).body;
        }
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(HttpExchange exchange) throws Reply, IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher m;

        if (path.equals("api.php") && method.equals("POST")) {
            return cert(form(raw));
        }
        if (path.equals("user/signup/") && method.equals("POST")) {
            return signup(json(raw));
        }
        if (path.equals("user/signin/") && method.equals("POST")) {
            return signin(json(raw));
        }

        if (path.equals("plans/") && method.equals("GET")) {
            return plans;
        }

        String user = userFor(auth);
        if (path.equals("user/profile/") && method.equals("GET")) {
            return profile(user);
        }
        if (path.equals("user/profile/more/") && method.equals("GET")) {
            return new JsonObject();
        }
        if (path.equals("subscription/active/") && method.equals("GET")) {
            return array(active(user));
        }
        if (path.equals("subscription/") && method.equals("POST")) {
            return subscribe(user, json(raw));
        }
        if ((m = match("subscription/details/([^/]+)/", path)) != null && method.equals("DELETE")) {
            String id = m.group(1);
            if (!active(user).removeIf(s -> str(s, "id").equals(id) || str(s, "subscription_stripe_id").equals(id))) {
                throw error(404, "No such subscription.");
            }
            return null;
        }
        if ((m = match("freetrial/([^/]+)/", path)) != null && method.equals("GET")) {
            return freeTrial(user, m.group(1));
        }
        if (path.equals("phones/purchase/") && method.equals("POST")) {
            return purchasePhone(user, json(raw));
        }
        if (path.equals("phones/") && method.equals("GET")) {
            return array(userPhones(user));
        }
        if ((m = match("phones/phonenumber/([^/]+)/", path)) != null && method.equals("GET")) {
            return phoneByMac(user, m.group(1));
        }
        if ((m = match("phones/([^/]+)/migrate/", path)) != null && method.equals("POST")) {
            JsonObject phone = phoneByMac(user, m.group(1));
            String destination = str(json(raw), "destination_mac");
            if (!destination.equals(m.group(1)) && ownsMac(user, destination)) {
                throw error(405, "This device already holds a line.");
            }
            phone.addProperty("phone_mac", destination);
            return phone;
        }
        if (path.equals("fcm/devices/")) {
            Map<String, JsonObject> mine = devices.computeIfAbsent(user, k -> new LinkedHashMap<>());
            if (method.equals("POST")) {
                JsonObject device = json(raw);
                device.addProperty("id", String.valueOf(nextId++));
                mine.put(str(device, "device_id"), device);
                return null;
            }
            return array(new ArrayList<>(mine.values()));
        }
        if ((m = match("fcm/devices/([^/]+)/", path)) != null) {
            Map<String, JsonObject> mine = devices.computeIfAbsent(user, k -> new LinkedHashMap<>());
            JsonObject device = mine.get(m.group(1));
            if (device == null) {
                throw error(404, "No such device.");
            }
            if (method.equals("DELETE")) {
                mine.remove(m.group(1));
            } else if (method.equals("PUT")) {
                device.addProperty("reg_id", str(json(raw), "reg_id"));
            }
            return null;
        }
        if ((m = match("getaeskeyplus/([^/]+)/type/([^/]+)", path)) != null && method.equals("GET")) {
            String id = String.valueOf(nextId++);
            keys.put(id, randomString(32));
            keyCounts.computeIfAbsent(user, k -> new LinkedHashMap<>()).merge(m.group(2), 1L, Long::sum);
            JsonObject key = new JsonObject();
            key.addProperty("id", id);
            key.addProperty("encryption_key", keys.get(id));
            return key;
        }
        if ((m = match("getaeskey/([^/]+)", path)) != null && method.equals("GET")) {
            if (!keys.containsKey(m.group(1))) {
                throw error(404, "No such key.");
            }
            JsonObject key = new JsonObject();
            key.addProperty("encryption_key", keys.get(m.group(1)));
            return key;
        }
        if (path.equals("getaeskeycount") && method.equals("GET")) {
            JsonArray counts = new JsonArray();
            keyCounts.getOrDefault(user, Map.of()).forEach((type, count) -> {
                JsonObject c = new JsonObject();
                c.addProperty("count_key", count);
                c.addProperty("encryption_type", type);
                counts.add(c);
            });
            return counts;
        }
        if (path.equals("calllog") && method.equals("GET")) {
            return array(callLogs.getOrDefault(user, List.of()));
        }
        if ((m = match("messages/([^/]+)/", path)) != null && method.equals("GET")) {
            String number = m.group(1);
            if (userPhones(user).stream().noneMatch(p -> str(p, "phone_number").equals(number))) {
                throw error(403, "This number is not yours.");
            }
            return array(messages.getOrDefault(number, List.of()));
        }
        if (path.equals("getiplocation/") && method.equals("GET")) {
            InetAddress address = exchange.getRemoteAddress().getAddress();
            JsonObject location = new JsonObject();
            location.addProperty("ip", address.getHostAddress());
            boolean local = address.isLoopbackAddress() || address.isSiteLocalAddress();
            location.addProperty("isp_name", local ? "Local network" : "Unknown");
            location.addProperty("country_code", local ? "--" : "??");
            location.addProperty("country_name", local ? "Local" : "Unknown");
            location.addProperty("city", local ? "Local" : "Unknown");
            location.addProperty("region", local ? "Local" : "Unknown");
            return location;
        }
        throw error(404, "Not found: " + method + " " + path);
    }

    // Accounts

    private JsonElement signup(JsonObject body) throws Reply {
        String username = str(body, "username");
        String password = str(body, "password");
        if (username.isEmpty() || password.isEmpty()) {
            throw error(400, "Username and password are required.");
        }
        if (users.containsKey(username.toLowerCase())) {
            throw error(400, "A user with that username already exists.");
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(nextId++));
        user.addProperty("username", username.toLowerCase());
        user.addProperty("email", username.contains("@") ? username.toLowerCase() : "");
        user.addProperty("password", password);
        user.addProperty("phone_mac_address", str(body, "phone_mac_address"));
        user.addProperty("is_verified", false);
        users.put(username.toLowerCase(), user);
        return profile(str(user, "user_id"));
    }

    private JsonElement signin(JsonObject body) throws Reply {
        JsonObject user = users.get(str(body, "username").toLowerCase());
        if (user == null || !str(user, "password").equals(str(body, "password"))) {
            throw error(400, "Unable to log in with provided credentials.");
        }
        String token = randomString(40);
        tokens.put(token, str(user, "user_id"));
        JsonObject profile = profile(str(user, "user_id"));
        profile.addProperty("token", token);
        return profile;
    }

    private String userFor(String auth) throws Reply {
        String user = auth == null || !auth.startsWith("Token ") ? null : tokens.get(auth.substring(6));
        if (user == null) {
            throw error(401, "Invalid token.");
        }
        return user;
    }

    private JsonObject userById(String userId) {
        return users.values().stream().filter(u -> str(u, "user_id").equals(userId)).findFirst().orElseThrow();
    }

    private JsonObject profile(String userId) {
        JsonObject profile = userById(userId).deepCopy();
        profile.remove("password");
        return profile;
    }

    // Plans and subscriptions

    private List<JsonObject> active(String user) {
        List<JsonObject> list = subscriptions.computeIfAbsent(user, k -> new ArrayList<>());
        String today = now("yyyy-MM-dd HH:mm:ss");
        list.removeIf(s -> str(s, "expiration_date").compareTo(today) < 0);
        return list;
    }

    private JsonObject plan(String googleId, String name) throws Reply {
        for (JsonElement e : plans) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "plan_google_id").equals(googleId) || str(p, "plan_name").equals(name)) {
                return p;
            }
        }
        throw error(400, "No such plan.");
    }

    private JsonObject record(String user, JsonObject plan, String price, String interval, String stripeId) {
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId++);
        s.addProperty("user_id", user);
        s.addProperty("user", str(userById(user), "username"));
        s.addProperty("plan", str(plan, "plan_name"));
        s.addProperty("plan_id", plans.asList().indexOf(plan) + 1);
        s.addProperty("plan_withNumber", plan.has("plan_withNumber") ? plan.get("plan_withNumber").getAsInt() : 0);
        s.addProperty("plan_price", price);
        s.addProperty("plan_interval", interval);
        s.addProperty("plan_google_id", str(plan, "plan_google_id"));
        s.addProperty("plan_benefits", str(plan, "plan_benefits"));
        s.addProperty("plan_description", str(plan, "plan_description"));
        s.addProperty("plan_renew", str(plan, "renew_plan"));
        s.addProperty("subscription_stripe_id", stripeId);
        long days = interval.equals("year") ? 365 : interval.equals("quarter") ? 90 : interval.equals("day") ? 3 : 30;
        s.addProperty("subscribe_date", now("yyyy-MM-dd HH:mm:ss"));
        s.addProperty("expiration_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + days * 86400000L)));
        active(user).clear();
        active(user).add(s);
        return s;
    }

    private JsonElement subscribe(String user, JsonObject body) throws Reply {
        JsonObject plan = plan(str(body, "plan_google_id"), str(body, "plan"));
        String amount = str(plan, "plan_amount");
        if (!billing.charge(user, str(plan, "plan_google_id"), amount)) {
            throw error(402, "Payment was not completed.");
        }
        return record(user, plan, amount, str(plan, "plan_interval"), "sub_" + randomString(14));
    }

    private JsonElement freeTrial(String user, String userId) throws Reply {
        if (!user.equals(userId)) {
            throw error(403, "Not your account.");
        }
        JsonObject result = new JsonObject();
        String mac = str(userById(user), "phone_mac_address");
        if (trials.containsValue(user) || !active(user).isEmpty()) {
            result.addProperty("free_trial", "assigned");
        } else if (!mac.isEmpty() && trials.containsKey(mac)) {
            result.addProperty("free_trial", "This phone already used 7 day free trial.");
        } else {
            trials.put(mac.isEmpty() ? "user:" + user : mac, user);
            JsonObject trial = plan(null, "Free Trial");
            record(user, trial, "0", "day", "");
            result.addProperty("free_trial", "new");
        }
        return result;
    }

    // Phones

    private List<JsonObject> userPhones(String user) {
        return phones.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private boolean ownsMac(String user, String mac) {
        return userPhones(user).stream().anyMatch(p -> str(p, "phone_mac").equals(mac));
    }

    private JsonObject phoneByMac(String user, String mac) throws Reply {
        return userPhones(user).stream().filter(p -> str(p, "phone_mac").equals(mac)).findFirst()
                .orElseThrow(() -> error(404, "No number for this device."));
    }

    private JsonElement purchasePhone(String user, JsonObject body) throws Reply {
        List<JsonObject> subs = active(user);
        if (subs.isEmpty() || subs.get(0).get("plan_withNumber").getAsInt() != 1) {
            throw error(403, "Your plan has no phone number.");
        }
        if (!userPhones(user).isEmpty()) {
            throw error(405, "Your plan's lines are all in use.");
        }
        JsonObject phone = new JsonObject();
        phone.addProperty("phone_mac", str(body, "phone_mac"));
        phone.addProperty("phone_number", String.valueOf(nextNumber++));
        userPhones(user).add(phone);
        return phone;
    }

    // VPN

    private JsonElement cert(Map<String, String> form) throws Reply {
        String user = tokens.get(form.getOrDefault("auth_key", ""));
        if (user == null || !"get_cert".equals(form.get("method"))) {
            throw error(401, "Invalid token.");
        }
        if (!user.equals(form.get("user_id"))) {
            throw error(403, "Not your account.");
        }
        if (active(user).isEmpty()) {
            throw error(403, "No active plan.");
        }
        JsonObject cert = new JsonObject();
        String name = str(userById(user), "username");
        cert.addProperty("cert_name", name + ".ovpn");
        cert.addProperty("cert_body", "client\ndev tun\nproto udp\nremote 127.0.0.1 1194\n"
                + "auth-user-pass\nverb 3\n<auth-user-pass>\n" + name + "\n" + randomString(24)
                + "\n</auth-user-pass>\n");
        return cert;
    }

    // Helpers

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static JsonObject json(String raw) {
        return raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> form = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    private String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }
}
