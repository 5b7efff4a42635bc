package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A session of the shop stand-in, named by the token the app sends in header SessionToken. It
 * points at its shopper's account (a guest account until login) and keeps its support-chat
 * messages.
 */
final class Session {
    final String token;
    volatile Account account;
    /** The app's last header Client, "android_<OS release>_<versionName>". */
    volatile String client;
    final List<JsonObject> chat = new CopyOnWriteArrayList<>();

    Session(String token, Account account) {
        this.token = token;
        this.account = account;
    }
}
