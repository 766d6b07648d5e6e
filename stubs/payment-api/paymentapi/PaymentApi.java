// Stand-in for the payment API, which can't be had here: a small working replacement on 127.0.0.1,
// its state in memory, every answer computed from the request.
package paymentapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PaymentApi {
    private static final Gson GSON = new Gson();
    /**
     * The rates are fixed at 3.75 soles per dollar, whereas a real conversion would use a current
     * rate.
     */
    private static final Map<String, Double> SOLES_PER_UNIT = Map.of("PEN", 1.0, "USD", 3.75);
    private static final Map<Character, String> BRANDS = Map.of('3', "amex", '4', "visa", '5', "mastercard");
    private final Random random = new Random();
    private final Set<String> sessionKeys = new HashSet<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> savedCards = new HashMap<>();
    private final Set<String> checks = new HashSet<>();
    private final HttpServer server;
    /** The last body on each path. */
    public final Map<String, JsonObject> received = new ConcurrentHashMap<>();

    public PaymentApi(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject body = GSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        received.put(path, body == null ? new JsonObject() : body);
        int status = 200;
        Object answer;
        if (!path.equals("security/session") && !sessionKeys.contains(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            answer = "Unauthorized: no session key issued by this API";
        } else {
            try {
                answer = answer(path.split("/"), body);
            } catch (RuntimeException e) {
                status = 400;
                answer = e.getMessage();
            }
        }
        byte[] bytes = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(String[] path, JsonObject body) {
        switch (path[0]) {
            case "security": {
                String sessionKey = UUID.randomUUID().toString();
                sessionKeys.add(sessionKey);
                return Map.of("sessionKey", sessionKey);
            }
            case "bin": {
                String brand = path[1].matches("\\d{6}") ? BRANDS.get(path[1].charAt(0)) : null;
                return Map.of("brand", check(brand, "Unknown BIN " + path[1]));
            }
            case "conversion": {
                JsonObject order = body.getAsJsonObject("order");
                String from = order.get("currency").getAsString();
                String to = from.equals("PEN") ? "USD" : "PEN";
                double rate = check(SOLES_PER_UNIT.get(from), "Unknown currency " + from) / SOLES_PER_UNIT.get(to);
                double amount = Math.round(order.get("amount").getAsDouble() * rate * 100) / 100.0;
                return Map.of("currencyConversion", Map.of("amount", amount, "currency", to));
            }
            case "transaction":
                return Map.of("tokenId", createTransaction(body));
            case "authorization": {
                JsonObject order = body.getAsJsonObject("order");
                JsonObject kept = check(orders.get(order.get("tokenId").getAsString()), "Unknown token id");
                JsonObject charged = body.has("currencyConversion") ? body.getAsJsonObject("currencyConversion") : kept;
                // Every known token is authorized with a random six-digit code, whereas a real
                // authorization can also be declined.
                return Map.of("status", "Authorized", "authorizationCode", String.format("%06d", random.nextInt(1000000)),
                        "amount", charged.get("amount").getAsDouble(), "currency", charged.get("currency").getAsString());
            }
            case "tokens":
                if (path[1].equals("remove")) {
                    String tokenId = body.get("attribute").getAsString();
                    check(cards(body.get("vault").getAsString(), body.get("block").getAsString()).remove(tokenId), "Unknown card");
                    return "Card " + tokenId + " removed";
                }
                return Map.of("cards", cards(path[1], path[2]).values());
            case "pagoefectivo":
                check(body.has("merchantId") && body.get("amount").getAsDouble() > 0 ? body : null, "Invalid merchant or amount");
                return Map.of("cipCode", String.valueOf(10000000 + random.nextInt(90000000)));
            case "mpi":
                if (path[1].equals("check")) {
                    String transactionId = body.get("orderId").getAsString() + "-" + body.get("referenceId").getAsString() + "-" + random.nextInt(1000000);
                    checks.add(transactionId);
                    return Map.of("transactionId", transactionId, "status", "PENDING");
                }
                String transactionId = body.get("transactionId").getAsString();
                check(checks.remove(transactionId) ? transactionId : null, "Unknown 3-D Secure transaction");
                // Any id issued by the check and not yet used is reported as authenticated,
                // whereas in a real 3-D Secure flow the cardholder can fail.
                return Map.of("transactionId", transactionId, "status", "AUTHENTICATED");
            default:
                throw new IllegalArgumentException("Unknown path");
        }
    }

    private String createTransaction(JsonObject body) {
        JsonObject card = body.getAsJsonObject("card");
        Map<String, Map<String, Object>> cards = cards(body.get("merchantId").getAsString(), body.get("userBlockId").getAsString());
        String tokenId = card.get("tokenId").getAsString();
        if (!tokenId.isEmpty()) {
            check(cards.get(tokenId), "Not a saved card of this user");
        } else {
            String number = card.get("cardNumber").getAsString();
            int sum = 0;
            for (int i = 0; i < number.length(); i++) {
                int digit = (number.charAt(number.length() - 1 - i) - '0') * (i % 2 + 1);
                sum += digit / 10 + digit % 10;
            }
            check(number.matches("\\d{12,19}") && sum % 10 == 0 ? number : null, "Invalid card number");
            int month = card.has("expirationMonth") ? card.get("expirationMonth").getAsInt() : 1;
            check(month >= 1 && month <= 12 ? month : null, "Invalid expiration month");
            tokenId = UUID.randomUUID().toString();
            String alias = card.get("alias").getAsString();
            if (!alias.isEmpty()) {
                cards.put(tokenId, Map.of("tokenId", tokenId, "alias", alias, "requestCVV2", true));
            }
        }
        orders.put(tokenId, body.getAsJsonObject("order"));
        return tokenId;
    }

    private Map<String, Map<String, Object>> cards(String merchantId, String userBlockId) {
        return savedCards.computeIfAbsent(merchantId + "/" + userBlockId, key -> new HashMap<>());
    }

    private static <T> T check(T value, String refusal) {
        if (value == null) {
            throw new IllegalArgumentException(refusal);
        }
        return value;
    }
}
