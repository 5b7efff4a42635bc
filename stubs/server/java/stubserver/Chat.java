package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The shop stand-in's support chat, which a setting points the app's chat URLs at instead of the
 * chat vendor's servers. It keeps each session's messages: {@code POST /chat/messages} with
 * {"text": ...} (or a form field "text") stores a sent message, {@code GET /chat/messages} lists
 * them back; the vendor paths {@code /chat/uapi/v1/send_file}, {@code addFieldsToChat} and
 * {@code widget.js/post} store a file, the chat's fields and the offline form as messages;
 * {@code GET /chat/} is the help-desk web page with the messages and a form.
 */
final class Chat {
    private Chat() {
    }

    static void handle(ShopServer srv, HttpExchange ex, Session s) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
        if (post) {
            byte[] body = ShopServer.read(ex);
            String text = new String(body, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String kind = "text";
            if (path.endsWith("/send_file")) {
                kind = "file";
                text = "файл, " + body.length + " байт";
            } else if (path.endsWith("/addFieldsToChat")) {
                kind = "fields";
            } else if (path.endsWith("/widget.js/post")) {
                kind = "offline";
            } else if (type.contains("json")) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                text = Json.str(o, "text");
            } else {
                text = ShopServer.param(text, "text");
            }
            if (text == null || text.trim().isEmpty()) {
                ShopServer.send(ex, 400, "application/json", "{\"error\":\"empty message\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            s.chat.add(Json.obj("id", s.chat.size() + 1, "kind", kind, "text", text.trim(), "fromClient", true, "date", Shop.now()));
            if (path.equals("/chat/") || path.equals("/chat")) {
                ex.getResponseHeaders().set("Location", "/chat/?session=" + s.token);
                ShopServer.send(ex, 303, "text/plain", new byte[0]);
                return;
            }
        }
        if (path.equals("/chat/") || path.equals("/chat")) {
            StringBuilder html = new StringBuilder("<html><body><h1>Поддержка</h1>");
            for (JsonObject m : s.chat) html.append("<p>").append(escape(Json.str(m, "text"))).append("</p>");
            html.append("<form method='post' action='/chat/?session=").append(s.token)
                    .append("'><input name='text'/><button>Отправить</button></form></body></html>");
            ShopServer.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject out = Json.obj("session", s.token, "messages", Json.list(s.chat));
        ShopServer.send(ex, 200, "application/json; charset=utf-8", ShopServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
