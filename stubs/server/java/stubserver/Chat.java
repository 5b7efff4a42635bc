package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The shop stand-in's support chat: messages kept per session. */
final class Chat {
    private Chat() {
    }

    static void handle(ShopServer srv, HttpExchange ex, Session s) throws IOException {
        ShopServer.send(ex, 404, "text/plain", new byte[0]);
    }
}
