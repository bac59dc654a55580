package com.zenbevio.udp.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the purchase SDK's server and the sandbox store's server (one address,
 * BuildConfig.UDP_ENDPOINT): an HTTP server on 127.0.0.1, on a free port, answering the paths that
 * UnityChannelRestClient and UdpSandboxRestClient call. It keeps what it is sent in memory and
 * serves the one app of purchase-server-items.json (its slug, client and items). A run points the
 * JVM system property udp.endpoint at {@link #getUrl()}. As a billing stand-in it answers a
 * purchase "unpaid" unless a test's own call to {@link #payNext()} has set it to pay.
 */
public class PurchaseServer {

    private final JSONObject app;
    private final HttpServer server;
    /** Every request by path: its query parameters merged with its form or JSON body. */
    private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    /** Access token to player (the external id it was issued for). */
    private final Map<String, String> players = new ConcurrentHashMap<>();
    /** The latest order attempt of each cpOrderId. */
    private final Map<String, JSONObject> orderAttempts = new ConcurrentHashMap<>();
    /** The sandbox's purchases by order id, each with its player and whether it was consumed. */
    private final Map<String, JSONObject> purchases = new ConcurrentHashMap<>();
    private final AtomicInteger purchasesToPay = new AtomicInteger();

    public static PurchaseServer start() throws IOException {
        return new PurchaseServer();
    }

    private PurchaseServer() throws IOException {
        try {
            app = new JSONObject(read(PurchaseServer.class.getResourceAsStream("/purchase-server-items.json")));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        // The server listens only on the loopback address, and port 0 lets the system pick a free
        // port, so getUrl must be read after start for each run.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Has the next purchase paid; for a test's own use only. */
    public void payNext() {
        purchasesToPay.incrementAndGet();
    }

    /** What was sent to path, oldest first. */
    public List<JSONObject> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, Collections.emptyList()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String answer;
        try {
            JSONObject request = params(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JSONObject fields = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? params(body) : new JSONObject(body.isEmpty() ? "{}" : body);
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                request.put(key, fields.get(key));
            }
            received.computeIfAbsent(path, p -> Collections.synchronizedList(new ArrayList<>())).add(request);
            answer = answer(exchange.getRequestMethod() + " " + path, request).toString();
        } catch (Failure e) {
            status = e.status;
            answer = "{\"message\":" + JSONObject.quote(e.getMessage()) + "}";
        } catch (JSONException e) {
            status = 400;
            answer = "{\"message\":" + JSONObject.quote("Bad request: " + e.getMessage()) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String route, JSONObject request) throws Failure, JSONException {
        switch (route) {
            case "POST /v1/oauth2/token":
                checkClient(request.optString("client_id"), request.optString("client_secret"));
                // Tokens are random UUIDs kept only in memory. They never expire, and they are
                // lost when this server object goes away.
                String token = UUID.randomUUID().toString();
                players.put(token, request.getString("external_id"));
                return new JSONObject().put("access_token", token);
            case "POST /v1/login-attempts":
                checkClient(request.optString("clientId"), request.optString("clientSecret"));
                return new JSONObject().put("clientId", request.get("clientId"))
                        .put("loginReceipt", request.opt("loginReceipt")).put("deviceInfo", request.opt("deviceInfo"));
            case "POST /v1/login-attempts/init":
                // The merged request is echoed back as is, with no client or token check.
                return request;
            case "POST /v1/order-attempts":
                orderAttempts.put(request.getString("cpOrderId"), request);
                return request;
            case "GET /v1/order-attempts":
                return found(orderAttempts.get(request.optString("cpOrderId")), "order attempt");
            case "POST /v1/order-attempts/check":
                // Only checks that both ids are known. It does not check that the purchase belongs
                // to this order attempt or to any player.
                found(orderAttempts.get(request.optString("cpOrderId")), "order attempt");
                found(purchases.get(request.optString("orderId")), "purchase");
                return new JSONObject();
            case "POST /v1/player/store/orders/express-charge":
                return charge(player(request), request);
            case "GET /v1/player/store/purchase/histories":
                return histories(player(request), request.optString("consumed", null));
            case "POST /v1/player/store/purchase/consume":
                JSONObject purchase = found(purchases.get(request.optString("orderId")), "purchase");
                if (!purchase.getString("player").equals(player(request))) {
                    throw new Failure(404, "Unknown purchase");
                }
                if (purchase.getBoolean("consumed")) {
                    throw new Failure(409, "Purchase already consumed");
                }
                purchase.put("consumed", true);
                return new JSONObject();
            default:
                break;
        }
        if (route.matches("GET /v1/player/store/items/slug/[^/]+/iap")) {
            player(request);
            String slug = route.split("/")[6];
            if (!slug.equals(app.getString("slug"))) {
                throw new Failure(404, "Unknown app: " + slug);
            }
            return new JSONObject().put("total", app.getJSONArray("items").length()).put("results", app.getJSONArray("items"));
        }
        throw new Failure(404, "No such path: " + route);
    }

    private JSONObject charge(String player, JSONObject request) throws Failure, JSONException {
        String productId = request.optString("productId");
        boolean known = false;
        for (int i = 0; i < app.getJSONArray("items").length(); i++) {
            known |= app.getJSONArray("items").getJSONObject(i).getString("slug").equals(productId);
        }
        // An unknown item is refused before the pay count is read, so it uses up no payNext call.
        if (!known) {
            throw new Failure(404, "Unknown item: " + productId);
        }
        // Each payNext pays exactly one charge, and the count never drops below zero. So with no
        // call left, every charge here ends in 402 and no purchase is stored.
        if (purchasesToPay.getAndUpdate(n -> Math.max(0, n - 1)) == 0) {
            throw new Failure(402, "Payment declined: the order of " + productId + " is unpaid");
        }
        String orderId = UUID.randomUUID().toString();
        JSONObject purchase = new JSONObject().put("orderId", orderId).put("productId", productId)
                .put("developerPayload", request.optString("developerPayload")).put("consumed", false).put("player", player);
        purchases.put(orderId, purchase);
        return purchase;
    }

    /** The player's purchases; only the consumed or unconsumed ones when consumed is given. */
    private JSONObject histories(String player, String consumed) throws JSONException {
        JSONArray results = new JSONArray();
        for (JSONObject purchase : purchases.values()) {
            if (purchase.getString("player").equals(player)
                    && (consumed == null || consumed.equals(purchase.getString("consumed")))) {
                results.put(purchase);
            }
        }
        return new JSONObject().put("total", results.length()).put("results", results);
    }

    private void checkClient(String clientId, String clientSecret) throws Failure, JSONException {
        if (!clientId.equals(app.getString("clientId")) || !clientSecret.equals(app.getString("clientSecret"))) {
            throw new Failure(401, "Invalid client credentials");
        }
    }

    private String player(JSONObject request) throws Failure {
        String player = players.get(request.optString("token"));
        if (player == null) {
            throw new Failure(401, "Invalid access token");
        }
        return player;
    }

    private static JSONObject found(JSONObject entity, String what) throws Failure {
        if (entity == null) {
            throw new Failure(404, "Unknown " + what);
        }
        return entity;
    }

    private static JSONObject params(String encoded) throws JSONException {
        JSONObject params = new JSONObject();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** An error answer: its status, and its message as the body's "message". */
    private static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
