package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * The shop stand-in's support-chat socket (the chat vendor's push server can't be had here). The
 * JDK's HttpServer can't upgrade a connection, so {@code <base>/chat} answers a WebSocket upgrade
 * with a redirect to this server, on another loopback port. Frames are JSON objects with a "type":
 * the app sends "init" {token, ...} and "send" {text, local_id}; this server answers "inited"
 * {token, messages}, "message" {message} to every socket of that chat token, and "error" {message}.
 * Each chat token keeps its messages while the server runs.
 */
final class ChatSocket extends WebSocketServer {
    private final Map<String, List<JsonObject>> chats = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    private final CountDownLatch started = new CountDownLatch(1);

    ChatSocket() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
        setDaemon(true);
    }

    ChatSocket begin() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("chat socket didn't start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            error(conn, "not a JSON object");
            return;
        }
        String type = Json.str(in, "type");
        if ("init".equals(type)) {
            String token = Json.str(in, "token");
            if (token == null || token.isEmpty()) {
                error(conn, "init without a token");
                return;
            }
            conn.setAttachment(token);
            List<JsonObject> chat = chats.computeIfAbsent(token, t -> new CopyOnWriteArrayList<>());
            conn.send(ShopServer.GSON.toJson(Json.obj("type", "inited", "token", token, "messages", Json.list(chat))));
        } else if ("send".equals(type)) {
            String token = conn.getAttachment();
            String body = Json.str(in, "text");
            if (token == null) {
                error(conn, "send before init");
            } else if (body == null || body.trim().isEmpty()) {
                error(conn, "empty message");
            } else {
                JsonObject m = Json.obj("id", ids.getAndIncrement(), "created_at", System.currentTimeMillis(),
                        "from", "client", "text", body.trim());
                chats.get(token).add(m);
                String frame = ShopServer.GSON.toJson(Json.obj("type", "message", "message", m));
                for (WebSocket c : getConnections()) {
                    if (token.equals(c.getAttachment())) c.send(frame);
                }
            }
        } else {
            error(conn, "unknown type: " + type);
        }
    }

    private static void error(WebSocket conn, String message) {
        conn.send(ShopServer.GSON.toJson(Json.obj("type", "error", "message", message)));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ShopServer.LOG.warning("chat socket: " + ex);
    }
}
