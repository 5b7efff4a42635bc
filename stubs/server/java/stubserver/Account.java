package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One shopper of the shop stand-in: a guest (no phone) or a user logged in by phone. Holds the
 * cart, favourites, addresses, orders and the rest of the shopper's state, in memory.
 */
final class Account {
    final int id;
    final String phone;
    String name = "";
    String surname = "";
    String email = "";
    String birthDate;
    Integer sexId;
    String avatar = "";
    String pushToken;
    String chatToken;
    boolean phoneConfirmed;
    long points = 50000;
    /** The stamps ("фишки") on the buyer's loyalty card: a buyer logged in by phone starts with the data file's loyalty.chips. */
    int chips;
    /** Goods id to quantity, in the order added. */
    final Map<String, Integer> cart = new LinkedHashMap<>();
    /** Goods id to the stamps given per item of its cart line (which of the goods' prices for stamps it is bought at). */
    final Map<String, Integer> cartChips = new LinkedHashMap<>();
    String promocode;
    String deliveryIntervalId;
    boolean dontCallDoor;
    Integer replacementActionId;
    String buyerNote;
    long pointsToApply;
    /** The order being edited, or null. */
    JsonObject editing;
    final Set<String> favourites = new LinkedHashSet<>();
    final Set<String> liked = new LinkedHashSet<>();
    final Set<String> purchased = new LinkedHashSet<>();
    final Set<String> subscriptions = new LinkedHashSet<>();
    final List<JsonObject> addresses = new ArrayList<>();
    Integer selectedAddress;
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> templates = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>();
    String defaultPayment = "1";
    /** The loyalty categories chosen for a month, in their order. */
    final Map<java.time.YearMonth, List<Integer>> loyaltyCategories = new java.util.concurrent.ConcurrentHashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> scans = new ArrayList<>();
    final List<String> searches = new ArrayList<>();
    final Set<String> watchedFullScreens = new LinkedHashSet<>();
    final List<JsonObject> surveyAnswers = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    /** VIP certificates sent, by id, to the e-mail given. */
    final Map<String, String> sentCertificates = new LinkedHashMap<>();
    final List<JsonObject> preorders = new ArrayList<>();

    Account(int id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    /** The stamps given per item of the goods' cart line (0: bought without stamps). */
    int chipsPerItem(String goodsId) {
        return cart.containsKey(goodsId) ? cartChips.getOrDefault(goodsId, 0) : 0;
    }

    /** The stamps the cart's lines take. */
    int chipsUsed() {
        int n = 0;
        for (Map.Entry<String, Integer> e : cart.entrySet()) n += chipsPerItem(e.getKey()) * e.getValue();
        return n;
    }

    /** The loyalty card: none until the buyer links one by confirming the phone (OtpBasedAuth). */
    String cardNumber() {
        return phone == null || !phoneConfirmed ? "" : "7770" + String.format("%012d", id);
    }
}
