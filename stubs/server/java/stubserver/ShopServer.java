package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The local stand-in for the shop's backend. The real backend can't be had here, so this small
 * server answers the app's Retrofit calls on this machine: JSON-RPC 2.0 at {@code /jrpc}
 * (LentaApi and the platform JRPC interfaces) and the Head/Body envelope at {@code /api/rest}
 * (LentaOldRestApi, RestAPI and the platform REST interfaces), with the method taken from the
 * request's Head.Method or the {@code x-mob-method} header. Catalog data comes from
 * {@code shop-data.json}; accounts and sessions live in memory. The one-time login code that the
 * real backend sends by SMS is written to this server's log. Placeholder goods images are served
 * from {@code /img/}, the update APK from {@code /update/}, and the support chat from {@code /chat/}.
 */
public final class ShopServer {

    static final Logger LOG = Logger.getLogger("stubserver");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A refusal that goes back to the app as a REST ErrorList entry or a JSON-RPC error. */
    static final class Fault extends RuntimeException {
        final int code;
        /** A second REST error code (the legacy REST client reads the first, the newer client any). */
        int restCode;

        Fault(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API method: reads the request body (REST Body or JSON-RPC params), returns the answer. */
    interface Method {
        JsonElement call(Session session, JsonObject body);
    }

    final ShopData data;
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Guest sessions by header DeviceId, for calls that carry no session token. */
    final Map<String, Session> devices = new ConcurrentHashMap<>();
    /** Tokens of logged-in sessions that were ended (userSessionDelete): refused from then on. */
    final java.util.Set<String> ended = ConcurrentHashMap.newKeySet();
    /** Pending one-time codes by phone (the SMS the real backend would send). */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, Method> rest = new HashMap<>();
    final Map<String, Method> jrpc = new HashMap<>();
    final Bank bank = new Bank();
    private final HttpServer http;
    private final ChatSocket chatSocket = new ChatSocket().begin();
    private int nextAccountId = 1;
    int nextId = 1000;

    private ShopServer(int port) throws IOException {
        data = ShopData.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Shop.register(this);
        Orders.register(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        LOG.info("shop stand-in listening on " + baseUrl());
    }

    /** Starts the server on the port (0 picks a free one). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("can't start the shop stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        try {
            chatSocket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        if (args.length > 1) System.setProperty("stubserver.update", args[1]);
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop stand-in: " + server.baseUrl()
                + " (app setting: environment=Custom, custom_server_name=" + server.baseUrl() + ")");
    }

    synchronized int newId() {
        return nextId++;
    }

    void rest(Method m, String... names) {
        for (String n : names) rest.put(n.toLowerCase(Locale.ROOT), m);
    }

    void jrpc(Method m, String... names) {
        for (String n : names) jrpc.put(n.toLowerCase(Locale.ROOT), m);
    }

    // ---- sessions and accounts ----

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Session newSession() {
        Session s = new Session(token(), newAccount(null));
        sessions.put(s.token, s);
        return s;
    }

    synchronized Account newAccount(String phone) {
        Account a = new Account(nextAccountId++, phone);
        if (phone != null) {
            accounts.put(phone, a);
            a.chips = data.part("loyalty").get("chips").getAsInt();
        }
        return a;
    }

    /**
     * The session named by header SessionToken; without a known token, the guest session of the
     * device (header DeviceId), or a new guest session.
     */
    Session session(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("SessionToken");
        String q = param(ex.getRequestURI().getRawQuery(), "session");
        if (q != null) t = q;
        Session s = t == null ? null : sessions.get(t);
        String device = ex.getRequestHeaders().getFirst("DeviceId");
        if (s == null && device != null && !device.isEmpty()) {
            s = devices.computeIfAbsent(device, k -> newSession());
        }
        if (s == null) s = newSession();
        String client = ex.getRequestHeaders().getFirst("Client");
        if (client != null) s.client = client;
        return s;
    }

    /** A call that names an ended session is refused with the backend's code of a refused session. */
    void checkNotEnded(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("SessionToken");
        String q = param(ex.getRequestURI().getRawQuery(), "session");
        if (q != null) t = q;
        if (t == null || !ended.contains(t)) return;
        Fault f = new Fault(6015, "Необходима авторизация");
        f.restCode = 21;
        throw f;
    }

    /** Issues a one-time code for the phone and writes it to the log (it stands for the SMS). */
    String sendCode(String phone) {
        return sendCode(phone, 4);
    }

    /** The same with a code of the given number of digits (the loyalty phone check reads six). */
    String sendCode(String phone, int digits) {
        if (phone == null || !phone.replaceAll("\\D", "").matches("\\d{11}")) {
            throw new Fault(400, "Неверный номер телефона");
        }
        String code = String.format("%0" + digits + "d", RANDOM.nextInt((int) Math.pow(10, digits)));
        codes.put(phone.replaceAll("\\D", ""), code);
        LOG.info("SMS to " + phone + ": code " + code);
        return code;
    }

    /**
     * Checks the code for the phone; on success the session's guest cart moves into the phone's
     * account, and a new authorized session is returned.
     */
    Session login(Session guest, String phone, String code) {
        String p = phone == null ? "" : phone.replaceAll("\\D", "");
        String expected = codes.get(p);
        if (expected == null || !expected.equals(code == null ? "" : code.trim())) {
            throw new Fault(401, "Неверный код из СМС");
        }
        codes.remove(p);
        Account a = accounts.containsKey(p) ? accounts.get(p) : newAccount(p);
        synchronized (a) {
            Account g = guest.account;
            if (g.phone == null) {
                g.cart.forEach((id, q) -> a.cart.merge(id, q, Integer::sum));
                g.cart.clear();
                if (a.addresses.isEmpty()) {
                    a.addresses.addAll(g.addresses);
                    a.selectedAddress = g.selectedAddress;
                }
            }
        }
        Session s = new Session(token(), a);
        sessions.put(s.token, s);
        return s;
    }

    Account user(Session s) {
        if (s.account.phone == null) throw new Fault(21, "Требуется авторизация");
        return s.account;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/chat") && "websocket".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Upgrade"))) {
                ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + chatSocket.getPort() + path);
                send(ex, 307, "text/plain", new byte[0]);
            } else if (path.startsWith("/jrpc")) {
                handleJrpc(ex);
            } else if (path.startsWith("/api/rest")) {
                handleRest(ex);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/update/")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        "placeholder APK of the shop stand-in".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/bank/acs")) {
                send(ex, 200, "text/html; charset=utf-8",
                        bank.acsPage(param(ex.getRequestURI().getRawQuery(), "mdOrder"), data).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestURI().toString().replaceFirst("^/+", "/").startsWith("/payment/go")) {
                // the app's online payment of a placed order (its server's address ends in a slash: "//payment/go")
                String q = ex.getRequestURI().getRawQuery();
                send(ex, 200, "text/html; charset=utf-8",
                        bank.payPage(placedOrder(param(q, "orderId")), param(q, "errorUrl")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/bank/")) {
                // the bank's payment and card-binding pages: a billing stand-in, nothing is charged
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>Оплата недоступна</h1>"
                        + "<p>Платёжный сервис в локальном окружении не работает: заказ остаётся неоплаченным, "
                        + "карта не привязана.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/receipt/")) {
                send(ex, 200, "text/html; charset=utf-8", receipt(path.substring("/receipt/".length())).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/chat/")) {
                Chat.handle(this, ex, session(ex));
            } else {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + path
                        + "</h1><p>Page of the shop stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            LOG.warning("failed " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** A placed order by its id, whoever placed it (the bank's pages are opened without the app's session), or null. */
    private JsonObject placedOrder(String id) {
        for (Account a : accounts.values()) {
            for (JsonObject o : Orders.orders(a)) if (o.get("Id").getAsString().equals(id)) return o;
        }
        return null;
    }

    /** The receipt of a delivered order (its payment check link): its lines, delivery and total; else not found. */
    private String receipt(String id) {
        for (Account a : accounts.values()) {
            for (JsonObject o : Orders.orders(a)) {
                if (!o.get("Id").getAsString().equals(id) || o.getAsJsonArray("PaymentCheckLinks").size() == 0) continue;
                StringBuilder html = new StringBuilder("<html><body><h1>Кассовый чек</h1><p>Заказ " + id + "</p><table>");
                for (JsonElement e : o.getAsJsonArray("OrderItemList")) {
                    JsonObject i = e.getAsJsonObject();
                    html.append("<tr><td>").append(i.get("Name").getAsString()).append("</td><td>").append(i.get("QuantityOrigin").getAsInt())
                            .append(" × ").append(Shop.moneyText(i.get("Price").getAsDouble())).append("</td><td>")
                            .append(Shop.moneyText(i.get("PositionValue").getAsDouble())).append(" ₽</td></tr>");
                }
                return html.append("</table><p>Доставка: ").append(Shop.moneyText(o.get("DeliveryPrice").getAsDouble()))
                        .append(" ₽</p><p>Итого: ").append(Shop.moneyText(o.get("TotalCost").getAsDouble())).append(" ₽</p></body></html>").toString();
            }
        }
        return "<html><body><h1>Чек не найден</h1></body></html>";
    }

    private void handleJrpc(HttpExchange ex) throws IOException {
        JsonObject req = JsonParser.parseString(new String(read(ex), StandardCharsets.UTF_8)).getAsJsonObject();
        Session s = session(ex);
        String name = req.has("method") ? req.get("method").getAsString() : "";
        JsonObject out = new JsonObject();
        out.addProperty("jsonrpc", "2.0");
        out.add("id", req.has("id") ? req.get("id") : JsonNull.INSTANCE);
        Method m = jrpc.get(name.toLowerCase(Locale.ROOT));
        try {
            checkNotEnded(ex);
            if (m == null) throw new Fault(-32601, "Method not found: " + name);
            JsonElement p = req.get("params");
            JsonElement r = m.call(s, p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject());
            out.add("result", r == null ? new JsonObject() : r);
        } catch (Fault f) {
            JsonObject e = new JsonObject();
            e.addProperty("code", f.code);
            e.addProperty("message", f.getMessage());
            e.addProperty("description", f.getMessage());
            out.add("error", e);
        }
        LOG.fine("jrpc " + name);
        sendJson(ex, s, out);
    }

    private void handleRest(HttpExchange ex) throws IOException {
        String raw = restRequest(ex);
        JsonObject req = raw == null || raw.isEmpty() ? new JsonObject()
                : JsonParser.parseString(raw).getAsJsonObject();
        JsonObject head = req.has("Head") && req.get("Head").isJsonObject() ? req.getAsJsonObject("Head") : new JsonObject();
        String name = head.has("Method") && !head.get("Method").isJsonNull() ? head.get("Method").getAsString()
                : ex.getRequestHeaders().getFirst("x-mob-method");
        if (name == null) name = "";
        Session s = session(ex);
        JsonElement b = req.get("Body");
        JsonObject body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
        JsonObject outHead = new JsonObject();
        outHead.addProperty("Method", name);
        outHead.add("RequestId", head.has("RequestId") ? head.get("RequestId") : JsonNull.INSTANCE);
        outHead.addProperty("Version", "1.0");
        JsonElement result;
        Method m = rest.get(name.toLowerCase(Locale.ROOT));
        try {
            checkNotEnded(ex);
            if (m == null) throw new Fault(404, "Неизвестный метод " + name);
            result = m.call(s, body);
            outHead.addProperty("Status", "success");
        } catch (Fault f) {
            outHead.addProperty("Status", "failure");
            JsonObject err = new JsonObject();
            err.addProperty("Code", f.code);
            err.addProperty("Description", f.getMessage());
            err.addProperty("Message", f.getMessage());
            JsonObject eb = new JsonObject();
            eb.add("ErrorList", Json.arr(err));
            if (f.restCode != 0) {
                JsonObject first = err.deepCopy();
                first.addProperty("Code", f.restCode);
                eb.add("ErrorList", Json.arr(first, err));
            }
            result = eb;
        }
        outHead.addProperty("SessionToken", s.token);
        outHead.add("SessionGroups", Json.arr(s.account.phone == null ? "guest" : "buyer"));
        JsonObject out = new JsonObject();
        out.add("Head", outHead);
        out.add("Body", result == null ? new JsonObject() : result);
        LOG.fine("rest " + name);
        sendJson(ex, s, out);
    }

    /** The request JSON: query or form field "request", or the multipart part named "request". */
    private static String restRequest(HttpExchange ex) throws IOException {
        String q = param(ex.getRequestURI().getRawQuery(), "request");
        if (q != null) return q;
        byte[] body = read(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep > 0 && part.substring(0, sep).contains("name=\"request\"")) {
                    String v = part.substring(sep + 4);
                    return v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v;
                }
            }
            return null;
        }
        return param(text, "request");
    }

    static String param(String query, String name) {
        if (query == null) return null;
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0 && kv.substring(0, eq).equals(name)) {
                return URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static byte[] read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static void sendJson(HttpExchange ex, Session s, JsonObject out) throws IOException {
        ex.getResponseHeaders().add("SessionToken", s.token);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    // ---- placeholder image: a small solid PNG, its colour taken from the path (a promotion's banner dark, under its white header) ----

    static byte[] png(String key) {
        int size = 48;
        int rgb = key.contains("/900x300/promo") ? key.hashCode() & 0x3f3f3f : 0x808080 | (key.hashCode() & 0x7f7f7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[65536];
        int n = d.deflate(buf);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
