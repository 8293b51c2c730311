// Stand-in for the SDK's server and its payment centre (not rebuilt here): a small HTTP server on this
// machine that keeps users, accounts, orders and events in memory and answers each call from its request.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class StandInServer {
    // The manifest's ROOT_URL and KY_DANA_URL point here; its KY_SIGN_KEY is SIGN_KEY.
    public static final int PORT = 18631;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    private static final String SIGN_KEY = "standin-sign-key";
    private static final Set<String> EU = Set.of("AT", "BE", "DE", "DK", "ES", "FI", "FR", "IE", "IT", "NL", "PL", "PT", "SE");
    private static StandInServer running;

    // Every call's parameters, with its path under "path".
    public final List<Map<String, String>> calls = new CopyOnWriteArrayList<>();
    public volatile int mycard = 1, razer = 1;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            StandInServer server = new StandInServer();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            http.createContext("/", server::handle);
            http.start();
            running = server;
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(fr|th|jpn|kor|vie|zh_cn|de|cht|en)(?=/)", "");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Map<String, String> call = new HashMap<>(params);
        call.put("path", path);
        calls.add(call);
        String type = "text/html; charset=utf-8";
        byte[] body;
        if (path.equals("/vip.png")) {
            type = "image/png";
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
            body = png.toByteArray();
        } else if (path.equals("/sdk/account/survey") || path.equals("/razer/pay")) {
            body = ("<html><body><h1>" + path + " " + params + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        } else {
            JSONObject answer = answer(path, params);
            type = "application/json";
            body = answer == null ? null : answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private JSONObject answer(String path, Map<String, String> p) {
        if (p.containsKey("sign") && !p.get("sign").equals(sign(p))) {
            return fail(1000, "sign error");
        }
        JSONObject user = users.get(String.valueOf(p.get("token")));
        JSONObject order = orders.get(String.valueOf(p.get(path.startsWith("/paycenter/payget/mycardmgnotify") ? "order_id" : "mg_order_id")));
        switch (path) {
            case "/sdk/config/sdkInit":
                return ok(new JSONObject().fluentPut("support_login", JSON.parseArray("[{\"type\":\"guest\"},{\"type\":\"account\"}]"))
                        .fluentPut("pay_url", BASE + "/paycenter")
                        .fluentPut("pay_resource_id", "res-" + p.get("appid")));
            case "/sdk/config/europe":
                return ok(new JSONObject().fluentPut("is_eu", EU.contains(p.get("country")) ? "1" : "0"));
            case "/sdk/active":
            case "/events":
                return ok(null);
            case "/sdk/guest/login":
                return p.getOrDefault("device_id", "").isEmpty() ? fail(1001, "no device id") : login("guest-" + p.get("device_id"));
            case "/sdk/account/loginAccount":
                passwords.putIfAbsent(p.get("username"), p.get("password"));
                return passwords.get(p.get("username")).equals(p.get("password")) ? login(p.get("username")) : fail(1002, "wrong password");
            case "/sdk/account/xinxiang":
                return user == null ? fail(1003, "unknown token") : ok(new JSONObject().fluentPut("image_url", BASE + "/vip.png"));
            case "/sdk/account/logout":
                return users.remove(String.valueOf(p.get("token"))) == null ? fail(1003, "unknown token") : ok(null);
            case "/sdk/account/roleLoginLog":
                return user == null ? fail(1003, "unknown token") : ok(null);
            case "/sdk/config/pay":
                return ok(new JSONObject().fluentPut("mycard", mycard).fluentPut("razer", razer));
            case "/sdk/account/zf/create":
                if (user == null) {
                    return fail(1003, "unknown token");
                }
                String mgOrderId = "MG" + ids.incrementAndGet();
                orders.put(mgOrderId, new JSONObject(new HashMap<>(p)).fluentPut("userId", user.get("userId")));
                return ok(new JSONObject().fluentPut("mg_order_id", mgOrderId));
            case "/paycenter/payget/mycardmgmobile":
                if (order == null || !p.getOrDefault("pay_amount", "").matches("[0-9]*[1-9][0-9]*(\\.[0-9]+)?")) {
                    return fail(2001, order == null ? "unknown order" : "invalid amount");
                }
                String orderId = "MC" + ids.incrementAndGet();
                String authCode = UUID.randomUUID().toString();
                orders.put(orderId, order.fluentPut("auth_code", authCode));
                return ok(null).fluentPut("order_id", orderId).fluentPut("auth_code", authCode).fluentPut("env", "0");
            case "/paycenter/payget/mycardmgnotify":
                if (order == null || !String.valueOf(p.get("result")).contains(order.getString("auth_code"))) {
                    return fail(2002, "unknown order");
                }
                order.put("paid", true);
                return ok(null);
            case "/paycenter/paypost/razermgcreate":
                if (order == null) {
                    return fail(2001, "unknown order");
                }
                String razerId = "RZ" + ids.incrementAndGet();
                orders.put(razerId, order);
                return ok(null).fluentPut("order_id", razerId).fluentPut("payment_url", BASE + "/razer/pay?order_id=" + razerId);
            default:
                return null;
        }
    }

    private JSONObject login(String userName) {
        String serverTs = String.valueOf(System.currentTimeMillis() / 1000);
        String userId = "u" + Math.abs(userName.hashCode());
        String token = UUID.randomUUID().toString();
        JSONObject user = new JSONObject().fluentPut("access_token", token).fluentPut("userId", userId)
                .fluentPut("userName", userName).fluentPut("login_verify_sign", sign(Map.of("userId", userId, "server_ts", serverTs)))
                .fluentPut("server_ts", serverTs).fluentPut("country_code", "TW");
        users.put(token, user);
        return ok(user);
    }

    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("code", 0).fluentPut("msg", "ok").fluentPut("data", data);
    }

    private static JSONObject fail(int code, String msg) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg);
    }

    private static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
