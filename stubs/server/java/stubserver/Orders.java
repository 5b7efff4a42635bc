package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** The shop stand-in's methods for checkout, orders, payments, profile, loyalty and content. */
final class Orders {
    private Orders() {
    }

    static void register(ShopServer srv) {
    }

    static String slotName(String id) {
        return id;
    }

    static List<JsonObject> orders(Account a) {
        return a.orders;
    }

    static boolean isActive(JsonObject o) {
        return false;
    }

    static JsonArray promotions(ShopServer srv, Account a) {
        return new JsonArray();
    }

    static JsonObject recipeList(ShopServer srv, Integer category) {
        return new JsonObject();
    }
}
