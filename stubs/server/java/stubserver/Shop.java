/*
 * Serves a shop's login, catalog, reviews, search, favourites, cart, address and main-page calls
 * from in-memory data. register binds each handler lambda to one or more method names through the
 * server's rest or jrpc hooks. Each handler gets the caller's Session and the request body, reads
 * or changes that session's Account and the shared ShopData, and returns a JsonObject, or throws a
 * Fault carrying a status such as 400 or 404. Most account changes run under a lock on the
 * Account, and votes on a review lock that review's object. The cart helper sums prices, promo
 * discount, points and delivery in kopecks and writes money values in roubles, and many cart and
 * address calls return its result.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.ShopData.Goods;
import stubserver.ShopServer.Fault;

/**
 * The shop stand-in's methods for login, profile read, catalog, goods, reviews, search,
 * favourites, cart, delivery addresses and the main page (the app's REST and JSON-RPC calls).
 */
final class Shop {
    private Shop() {
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static void register(ShopServer srv) {
        ShopData d = srv.data;
        String base = srv.baseUrl();

        // ---- login by phone: authCodeSend / authCodeTokenGet (the code goes to the log) ----
        srv.jrpc((s, b) -> {
            srv.sendCode(Json.str(b, "phone"));
            return Json.obj("sent", true, "timeout", 60);
        }, "authCodeSend");
        srv.jrpc((s, b) -> Json.obj("token", srv.login(s, Json.str(b, "phone"), Json.str(b, "code")).token),
                "authCodeTokenGet");
        srv.rest((s, b) -> {
            if (s.account.phone != null && srv.sessions.remove(s.token) != null) {
                srv.ended.add(s.token);
            } else {
                s.account = srv.newAccount(null);
            }
            return new JsonObject();
        }, "userSessionDelete");
        srv.rest((s, b) -> Json.obj("UserList", Json.arr(user(s.account, srv))), "UserLookup");
        srv.rest((s, b) -> {
            s.account.pushToken = first(b, "Token", "token");
            return Json.obj("result", "ok");
        }, "PushTokenSave");
        srv.jrpc((s, b) -> {
            srv.user(s).chatToken = Json.str(b, "chatToken");
            return Json.obj("success", true);
        }, "userChatTokenSave");

        // ---- catalog ----
        srv.rest((s, b) -> Json.obj("GoodsCategoryList", categories(srv, b)), "GoodsCategorySearch");
        srv.rest((s, b) -> {
            List<Goods> found = d.search(b, s.account);
            JsonObject out = page(srv, s, b, found);
            d.filters(out, found, b.get("Filters"));
            if (Json.flag(Json.sub(b, "Return"), "GoodsCategoryList")) {
                java.util.Set<Integer> cats = found.stream().map(g -> g.category).collect(Collectors.toSet());
                JsonArray list = new JsonArray();
                for (ShopData.Category c : d.categories.values()) if (cats.contains(c.id)) list.add(d.categoryJson(c, base));
                out.add("GoodsCategoryList", list);
                out.add("TextSearchCategories", Json.obj("GoodsCategoryList", list));
            }
            if (Json.str(b, "Text") != null && !Json.str(b, "Text").isEmpty()) {
                synchronized (s.account) {
                    s.account.searches.remove(Json.str(b, "Text"));
                    s.account.searches.add(0, Json.str(b, "Text"));
                }
            }
            return out;
        }, "GoodsItemSearch");
        srv.rest((s, b) -> {
            Goods g = d.goods(first(b, "Id", "GoodsItemId", "ItemId"));
            JsonArray cats = new JsonArray();
            for (ShopData.Category c = d.categories.get(g.category); c != null; c = d.categories.get(c.parent)) {
                cats.add(d.categoryJson(c, base));
            }
            JsonObject zone = zone(srv, s.account);
            String store = zone == null ? null : d.store(zone.get("store").getAsInt()).get("title").getAsString();
            return Json.obj("GoodsItemList", Json.arr(d.goodsJson(g, s.account, base)),
                    "CommentList", comments(g, s.account), "GoodsCategoryList", cats,
                    "CartList", Json.arr(Json.obj("DeliveryStoreTitle", store)));
        }, "GoodsItemSearchByid");
        srv.rest((s, b) -> {
            Goods g = d.goods(first(b, "ItemId", "GoodsItemId", "Id"));
            List<Goods> same = d.goods.values().stream()
                    .filter(x -> x.category == g.category && x != g).collect(Collectors.toList());
            if (same.size() < 4) {
                int root = d.root(g.category);
                d.goods.values().stream().filter(x -> d.root(x.category) == root && x != g && !same.contains(x))
                        .forEach(same::add);
            }
            return Json.obj("GoodsItemList", d.goodsList(same, s.account, base));
        }, "GoodsItemCarousel");
        srv.rest((s, b) -> {
            String q = Json.str(b, "Query");
            JsonArray out = new JsonArray();
            for (String word : q == null ? new String[0] : q.split("[,\\n]")) {
                if (word.trim().isEmpty()) continue;
                List<Goods> found = d.search(Json.obj("Text", word.trim()), s.account);
                out.add(Json.obj("Query", word.trim(), "GoodsItemList", d.goodsList(found, s.account, base)));
            }
            return Json.obj("GoodsList", out);
        }, "GoodsItemMultiSearch");
        srv.rest((s, b) -> {
            Goods g = d.goods(first(b, "GoodsId", "GoodsItemId"));
            Account a = srv.user(s);
            synchronized (a) {
                a.subscriptions.add(g.id);
            }
            return Json.obj("result", "ok");
        }, "GoodsStockSubscribe");

        // ---- reviews and ratings ----
        srv.rest((s, b) -> Json.obj("CommentList", comments(d.goods(Json.str(b, "GoodsItemId")), s.account)), "CommentSearch");
        srv.rest((s, b) -> {
            Goods g = d.goods(Json.str(b, "GoodsItemId"));
            Account a = srv.user(s);
            String text = Json.str(b, "Text");
            if (text == null || text.trim().isEmpty()) throw new Fault(400, "Пустой отзыв");
            synchronized (d) {
                g.comments.add(0, Json.obj("Id", d.nextCommentId++, "Author", a.name.isEmpty() ? "Покупатель" : a.name,
                        "Created", now(), "ParentId", 0, "RateUp", 0, "RateDown", 0, "Text", text.trim(), "UserPic", "",
                        "SelfCommentRate", 0, "OwnerId", a.id));
            }
            return Json.obj("CommentList", comments(g, a));
        }, "CommentAdd");
        srv.rest((s, b) -> {
            Goods g = d.goods(Json.str(b, "GoodsItemId"));
            long r = Json.num(b, "Rating", 0);
            if (r < 1 || r > 5) throw new Fault(400, "Оценка должна быть от 1 до 5");
            g.ratings.put(srv.user(s).id, (int) r);
            return Json.obj("Rating", Json.obj("Rate", g.rate(), "Votes", g.ratings.size()));
        }, "RatingAdd");
        srv.rest((s, b) -> {
            long id = Json.num(b, "Id", -1);
            int vote = Integer.signum((int) Json.num(b, "Rating", 0));
            String voter = "Voter" + srv.user(s).id;
            for (Goods g : d.goods.values()) {
                for (JsonObject c : g.comments) {
                    if (c.get("Id").getAsLong() != id) continue;
                    synchronized (c) {
                        int old = c.has(voter) ? c.get(voter).getAsInt() : 0;
                        if (old != 0) count(c, old, -1);
                        if (vote != 0) count(c, vote, 1);
                        c.addProperty(voter, vote);
                    }
                    return Json.obj("result", "ok");
                }
            }
            throw new Fault(404, "Отзыв не найден");
        }, "CommentRate");

        // ---- search ----
        srv.jrpc((s, b) -> {
            String q = Json.str(b, "queryText");
            String t = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
            List<String> out = new ArrayList<>();
            if (!t.isEmpty()) {
                for (ShopData.Category c : d.categories.values()) {
                    if (c.name.toLowerCase(Locale.ROOT).contains(t)) out.add(c.name);
                }
                for (Goods g : d.goods.values()) {
                    if (g.name.toLowerCase(Locale.ROOT).contains(t)) out.add(g.name);
                }
            }
            return Json.obj("suggestions", out.stream().limit(10).collect(Collectors.toList()), "total", out.size());
        }, "SearchSuggestions");

        // ---- favourites ----
        srv.rest((s, b) -> {
            Goods g = d.goods(Json.str(b, "GoodsItemId"));
            Account a = srv.user(s);
            synchronized (a) {
                a.favourites.add(g.id);
            }
            return Json.obj("result", "ok");
        }, "FavoriteItemAdd");
        srv.rest((s, b) -> {
            Goods g = d.goods(Json.str(b, "GoodsItemId"));
            Account a = srv.user(s);
            synchronized (a) {
                a.favourites.remove(g.id);
            }
            return Json.obj("result", "ok");
        }, "FavoriteItemDelete");
        srv.rest((s, b) -> {
            Goods g = d.goods(first(b, "Id", "GoodsItemId"));
            Account a = srv.user(s);
            synchronized (a) {
                a.liked.remove(Json.str(b, "DeleteId"));
                a.liked.add(g.id);
            }
            return Json.obj("result", "ok");
        }, "likedItemAdd");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            synchronized (a) {
                a.liked.remove(first(b, "DeleteId", "Id", "GoodsItemId"));
            }
            return Json.obj("result", "ok");
        }, "likedItemDelete");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            synchronized (a) {
                a.purchased.remove(Json.str(b, "GoodsItemId"));
            }
            return Json.obj("result", "ok");
        }, "GoodsPastDelete");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            long cat = Json.num(b, "Id", 0);
            List<Goods> fav = a.favourites.stream().map(d.goods::get)
                    .filter(g -> cat <= 0 || d.subtree((int) cat).contains(g.category)).collect(Collectors.toList());
            JsonArray cats = new JsonArray();
            for (ShopData.Category c : d.categories.values()) {
                long n = a.favourites.stream().map(d.goods::get).filter(g -> d.subtree(c.id).contains(g.category)).count();
                if (n > 0 && c.parent == 0) {
                    cats.add(Json.obj("Id", c.id, "ParentId", c.parent, "ItemsCount", n, "Title", c.name, "Level", d.level(c)));
                }
            }
            return Json.obj("FavoriteCategoryList", cats, "GoodsItemList", d.goodsList(fav, a, base), "TotalCount", fav.size());
        }, "FavoriteCategorySearch");

        // ---- cart ----
        srv.rest((s, b) -> cart(srv, s.account), "CartLookup");
        srv.rest((s, b) -> {
            Goods g = d.goods(Json.str(b, "GoodsItemId"));
            synchronized (s.account) {
                setChips(g, s.account, (int) Json.num(b, "Chips", 0), (int) Json.num(b, "Quantity", 0));
                setQuantity(g, s.account, (int) Json.num(b, "Quantity", 0));
            }
            return cart(srv, s.account);
        }, "CartItemModify");
        srv.rest((s, b) -> {
            String id = Json.str(b, "GoodsItemId");
            synchronized (s.account) {
                if (s.account.cart.remove(id) == null) throw new Fault(404, "Товара нет в корзине: " + id);
                s.account.cartChips.remove(id);
            }
            return cart(srv, s.account);
        }, "CartItemDelete");
        srv.rest((s, b) -> {
            synchronized (s.account) {
                s.account.cart.clear();
                s.account.cartChips.clear();
                s.account.promocode = null;
                // clearing the cart of an order being edited cancels the edit (the app's "Отменить изменения")
                // the order keeps its lines, and their stamps are spent again
                if (s.account.editing != null) {
                    s.account.editing.addProperty("isOrderUpdating", false);
                    s.account.chips -= Orders.orderChips(s.account.editing);
                }
                s.account.editing = null;
            }
            return cart(srv, s.account);
        }, "CartItemClearAdd");
        srv.rest((s, b) -> {
            Account a = s.account;
            synchronized (a) {
                if (b.has("DeliveryIntervalId")) a.deliveryIntervalId = Json.str(b, "DeliveryIntervalId");
                if (b.has("DontCallDoor")) a.dontCallDoor = Json.flag(b, "DontCallDoor");
                if (b.has("NoProductActionID")) a.replacementActionId = (int) Json.num(b, "NoProductActionID", 0);
                if (b.has("OrderBuyerNote")) a.buyerNote = Json.str(b, "OrderBuyerNote");
            }
            return cart(srv, a);
        }, "CartModify");
        srv.rest((s, b) -> {
            synchronized (s.account) {
                s.account.buyerNote = Json.str(b, "Text");
            }
            return cart(srv, s.account);
        }, "OrderBuyerNoteSaveCart");

        // ---- scan history ----
        srv.rest((s, b) -> {
            Goods g = d.goods(Json.str(b, "GoodsItemId"));
            synchronized (s.account) {
                s.account.scans.add(0, Json.obj("Id", srv.newId(), "GoodsItemId", g.id, "Created", now()));
            }
            return Json.obj("result", "ok");
        }, "ScanHistoryAdd");
        srv.rest((s, b) -> {
            List<Goods> list = s.account.scans.stream().map(x -> d.goods.get(x.get("GoodsItemId").getAsString()))
                    .distinct().collect(Collectors.toList());
            return Json.obj("ScanHistoryItemList", Json.list(s.account.scans), "GoodsItemList", d.goodsList(list, s.account, base));
        }, "ScanHistorySearch");

        // ---- delivery addresses and zones ----
        srv.rest((s, b) -> {
            List<JsonObject> all = s.account.addresses;
            int off = (int) Json.num(b, "Offset", 0), cnt = (int) Json.num(b, "Count", all.size());
            return Json.obj("UserAddressList", all.stream().skip(off).limit(cnt).collect(Collectors.toList()),
                    "TotalCount", all.size());
        }, "UserAddressSearch");
        srv.rest((s, b) -> {
            JsonObject in = Json.sub(b, "UserAddress");
            if (in.size() == 0) in = b;
            JsonObject addr = address(srv, in, srv.newId());
            synchronized (s.account) {
                s.account.addresses.add(addr);
                select(s.account, addr.get("Id").getAsInt());
            }
            return Json.obj("UserAddressList", Json.arr(Json.obj("Id", addr.get("Id"))));
        }, "UserAddressAdd");
        srv.rest((s, b) -> {
            JsonObject in = Json.sub(b, "UserAddress");
            if (in.size() == 0) in = b;
            int id = (int) Json.num(in, "Id", -1);
            synchronized (s.account) {
                JsonObject old = find(s.account, id);
                JsonObject addr = address(srv, merge(old, in), id);
                addr.add("Selected", old.get("Selected"));
                s.account.addresses.set(s.account.addresses.indexOf(old), addr);
            }
            return Json.obj("result", "ok");
        }, "UserAddressModify");
        srv.rest((s, b) -> {
            int id = (int) Json.num(b, "Id", -1);
            synchronized (s.account) {
                s.account.addresses.remove(find(s.account, id));
                if (Integer.valueOf(id).equals(s.account.selectedAddress)) {
                    s.account.selectedAddress = null;
                    if (!s.account.addresses.isEmpty()) select(s.account, s.account.addresses.get(0).get("Id").getAsInt());
                }
            }
            return Json.obj("result", "ok");
        }, "UserAddressDelete");
        srv.rest((s, b) -> {
            int id = (int) Json.num(b, "Address", Json.num(b, "Id", -1));
            synchronized (s.account) {
                find(s.account, id);
                select(s.account, id);
            }
            return cart(srv, s.account);
        }, "userAddressSelectedSet");
        srv.rest((s, b) -> {
            JsonObject z = d.zoneAt(Json.dbl(b, "Latitude", 0), Json.dbl(b, "Longitude", 0));
            return Json.obj("CanDelivery", z != null, "Zones", z == null ? new JsonArray() : Json.arr(zoneItem(srv, z, true)));
        }, "UserAddressCheck");
        srv.rest((s, b) -> {
            double minLat = Json.dbl(b, "minLatitude", -90), maxLat = Json.dbl(b, "maxLatitude", 90);
            double minLon = Json.dbl(b, "minLongitude", -180), maxLon = Json.dbl(b, "maxLongitude", 180);
            JsonArray out = new JsonArray();
            for (JsonElement e : d.section("zones")) {
                JsonObject z = e.getAsJsonObject();
                JsonArray points = new JsonArray();
                // the zones whose outline's bounds meet the asked rect (a rect inside a zone meets it too)
                double zMinLat = 90, zMaxLat = -90, zMinLon = 180, zMaxLon = -180;
                int i = 0;
                for (JsonElement p : z.getAsJsonArray("polygon")) {
                    double lat = p.getAsJsonArray().get(0).getAsDouble(), lon = p.getAsJsonArray().get(1).getAsDouble();
                    zMinLat = Math.min(zMinLat, lat); zMaxLat = Math.max(zMaxLat, lat);
                    zMinLon = Math.min(zMinLon, lon); zMaxLon = Math.max(zMaxLon, lon);
                    points.add(Json.obj("Id", z.get("id").getAsString() + "-" + i++, "AreaId", z.get("id").getAsString(),
                            "Latitude", lat, "Longitude", lon));
                }
                boolean inBox = zMinLat <= maxLat && zMaxLat >= minLat && zMinLon <= maxLon && zMaxLon >= minLon;
                if (inBox || Json.num(b, "minLatitude", 0) == 0) {
                    out.add(Json.obj("Id", z.get("id").getAsString(), "Color", z.get("color").getAsString(),
                            "StrokeColor", z.get("color").getAsString(), "FillAlpha", 0.3, "StrokeAlpha", 1.0,
                            "AreaName", z.get("name").getAsString(), "Points", points, "Costs", new JsonArray()));
                }
            }
            return Json.obj("AreaDeliveryList", out);
        }, "deliveryAreaListGet", "DeliveryAreaListGet");

        // ---- main page ----
        srv.rest((s, b) -> mainPage(srv, s), "MainpageGet");
    }

    // ---- helpers ----

    static String first(JsonObject b, String... keys) {
        for (String k : keys) {
            String v = Json.str(b, k);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    static JsonArray categories(ShopServer srv, JsonObject b) {
        ShopData d = srv.data;
        long id = Json.num(b, "Id", 0), parent = Json.num(b, "ParentId", -1);
        long deep = Json.num(b, "Deep", 3);
        JsonArray out = new JsonArray();
        for (ShopData.Category c : d.categories.values()) {
            boolean take;
            if (id > 0) take = c.id == id || deep > 1 && d.subtree((int) id).contains(c.id);
            else if (parent >= 0 && b.has("ParentId")) take = c.parent == parent;
            else take = d.level(c) <= deep;
            if (!take) continue;
            JsonObject o = d.categoryJson(c, srv.baseUrl());
            JsonArray subs = new JsonArray();
            for (ShopData.Category x : d.categories.values()) if (x.parent == c.id) subs.add(d.categoryJson(x, srv.baseUrl()));
            o.add("SubCategories", subs);
            out.add(o);
        }
        return out;
    }

    /** One page of goods (Offset, Count) with the total count. */
    static JsonObject page(ShopServer srv, Session s, JsonObject b, List<Goods> found) {
        int off = (int) Json.num(b, "Offset", 0);
        int cnt = (int) Json.num(b, "Count", 0);
        if (cnt <= 0) cnt = found.size();
        List<Goods> page = found.stream().skip(off).limit(cnt).collect(Collectors.toList());
        return Json.obj("GoodsItemList", srv.data.goodsList(page, s.account, srv.baseUrl()), "TotalCount", found.size(),
                "SuggestsGoods", new JsonArray());
    }

    /** The goods' reviews, each with the stars its author gave the goods (Stars, whenever given) and the viewer's own vote on it as SelfCommentRate. */
    static JsonArray comments(Goods g, Account viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject c : g.comments) {
            JsonObject o;
            synchronized (c) {
                o = c.deepCopy();
            }
            JsonElement mine = o.get("Voter" + viewer.id);
            o.addProperty("SelfCommentRate", mine == null ? 0 : mine.getAsInt());
            o.addProperty("Stars", g.ratings.getOrDefault(o.get("OwnerId").getAsInt(), 0));
            o.keySet().removeIf(k -> k.startsWith("Voter"));
            out.add(o);
        }
        return out;
    }

    private static void count(JsonObject c, int vote, int delta) {
        String key = vote > 0 ? "RateUp" : "RateDown";
        c.addProperty(key, c.get(key).getAsInt() + delta);
    }

    /** Sets a cart line, checking the stock; zero removes it. */
    static void setQuantity(Goods g, Account a, int q) {
        if (q < 0) throw new Fault(400, "Неверное количество");
        if (q > g.stock) throw new Fault(400, "Недостаточно товара на складе: доступно " + g.stock);
        if (q == 0) {
            a.cart.remove(g.id);
            a.cartChips.remove(g.id);
        } else a.cart.put(g.id, q);
    }

    /** Sets the stamps given per item of a cart line of q items: one of the goods' prices for stamps (0: none), within the buyer's stamps. */
    static void setChips(Goods g, Account a, int chips, int q) {
        boolean offered = chips == 0;
        for (int[] c : g.chipPrices) offered |= c[0] == chips;
        if (!offered) throw new Fault(400, "Товар не продаётся за " + chips + " фишек");
        int free = a.chips - a.chipsUsed() + a.chipsPerItem(g.id) * a.cart.getOrDefault(g.id, 0);
        if (chips * q > free) throw new Fault(400, "Недостаточно фишек: доступно " + free);
        if (chips == 0) a.cartChips.remove(g.id);
        else a.cartChips.put(g.id, chips);
    }

    static String money(double rub) {
        return String.format(Locale.ROOT, "%.2f", rub);
    }

    /** A sum in a text, as the app writes it: a comma decimal, groups of three apart by a no-break space ("2 300,10"). */
    static String moneyText(double rub) {
        return String.format(Locale.forLanguageTag("ru"), "%,.2f", rub);
    }

    /** The promo-code discount in kopecks for the cart cost, by the data file's rules. */
    static long promoDiscount(ShopData d, String code, long cost) {
        JsonObject p = promo(d, code);
        if (p == null || cost < p.get("minCost").getAsLong() || !p.has("percent")) return 0;
        return cost * p.get("percent").getAsLong() / 100;
    }

    static JsonObject promo(ShopData d, String code) {
        if (code == null) return null;
        for (JsonElement e : d.section("promocodes")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Delivery price in kopecks in the buyer's slot: free above the threshold or with a free-delivery promo code. */
    static long deliveryPrice(ShopData d, Account a, long cost) {
        JsonObject del = d.part("delivery");
        JsonObject p = promo(d, a.promocode);
        if (cost == 0 || cost >= del.get("freeFrom").getAsLong()
                || p != null && p.has("freeDelivery") && cost >= p.get("minCost").getAsLong()) return 0;
        return Orders.slotPrice(d, a.deliveryIntervalId);
    }

    /**
     * The cart as the legacy Cart and the platform lookup read it; costs in roubles, computed from
     * prices and quantities, less the promo-code discount and the points to apply.
     */
    static JsonObject cart(ShopServer srv, Account a) {
        ShopData d = srv.data;
        String base = srv.baseUrl();
        synchronized (a) {
            long cost = 0, regular = 0;
            JsonArray lines = new JsonArray();
            List<Goods> goods = new ArrayList<>();
            for (Map.Entry<String, Integer> e : a.cart.entrySet()) {
                Goods g = d.goods.get(e.getKey());
                int q = e.getValue();
                long old = g.oldPrice > 0 ? g.oldPrice : g.price;
                long price = ShopData.price(g, a.chipsPerItem(g.id));
                cost += price * q;
                regular += old * q;
                goods.add(g);
                lines.add(Json.obj("GoodsItemId", g.id, "Quantity", q, "Name", g.name,
                        "ImageUrl", base + "img/200x200/" + g.id + ".png", "ImageSmallUrl", base + "img/48x48/" + g.id + ".png",
                        "ImageBigUrl", base + "img/500x500/" + g.id + ".png", "Price", price / 100.0,
                        "PriceTotal", price * q / 100.0, "OldPrice", old / 100.0, "DefaultCategoryId", g.category,
                        "InStockCount", g.stock, "Chips", a.chipsPerItem(g.id) * q, "Expired", false, "IsAlcohol", g.alcohol, "IsTobacco", g.tobacco,
                        "AbleAddLiked", true, "CanLiked", true, "GoodsUnitList", ShopData.units(g)));
            }
            long promo = promoDiscount(d, a.promocode, cost);
            long points = Math.min(a.pointsToApply, Math.max(0, cost - promo));
            long delivery = deliveryPrice(d, a, cost);
            long total = cost - promo - points;
            JsonObject del = d.part("delivery");
            long min = del.get("minOrder").getAsLong();
            JsonArray notices = new JsonArray();
            if (cost > 0 && cost < min) {
                notices.add(Json.obj("Id", 1, "Class", "cart_exception_cost_min", "TypeId", 1,
                        "Description", "Минимальная сумма заказа " + moneyText(min / 100.0) + " ₽",
                        "Data", Json.obj("necessary", money((min - cost) / 100.0), "min_cost", min / 100)));
            }
            JsonObject addr = a.selectedAddress == null ? null : findOrNull(a, a.selectedAddress);
            JsonObject zone = zone(srv, a);
            JsonArray promoList = new JsonArray();
            if (a.promocode != null) promoList.add(Json.obj("ActionId", "1", "Code", a.promocode));
            JsonObject c = Json.obj("Id", "cart-" + a.id, "UserId", a.id, "CartCost", money(cost / 100.0),
                    "BaseTotalCost", money(regular / 100.0), "TotalCost", money(total / 100.0),
                    "Saving", money((regular - cost + promo) / 100.0), "DiscountValue", money(promo / 100.0),
                    "PromocodeDiscountValue", money(promo / 100.0), "PointsValue", money(points / 100.0),
                    "DeliveryPrice", money(delivery / 100.0), "TotalWeight", d.weight(a.cart), "TotalVolume", 0,
                    "Delivery", zone == null ? null : Json.obj("Price", delivery / 100.0,
                            "NextPrice", delivery > 0 ? 0.0 : null,
                            "BasketTotalForNextPrice", delivery > 0 ? del.get("freeFrom").getAsLong() / 100.0 : null,
                            "DontCallDoor", a.dontCallDoor),
                    "PositionsCount", a.cart.size(), "DeliveryIntervalId", a.deliveryIntervalId,
                    "DeliveryIntervalName", a.deliveryIntervalId == null ? null : Orders.slotName(a.deliveryIntervalId),
                    "DeliveryTypeId", zone != null && "Pickup".equals(zone.get("type").getAsString()) ? 2 : 1,
                    "DeliveryStoreId", zone == null ? null : zone.get("store").getAsString(),
                    "DeliveryStoreTitle", zone == null ? null : d.store(zone.get("store").getAsInt()).get("title").getAsString(),
                    "UserAddressId", addr == null ? null : addr.get("Id").getAsString(), "UserAddress", addr,
                    "IsAllowHomeDelivery", true, "IsCharity", false, "OrderBuyerNote", a.buyerNote,
                    "Goods", lines, "CartPromocodeList", promoList, "PromocodeActionList", new JsonArray(),
                    "Gifts", new JsonArray(), "isOrderUpdating", a.editing != null,
                    "pavOrderId", a.editing == null ? null : a.editing.get("Id").getAsString(),
                    "BonusAvailableMin", 0, "BonusAvailableMax", Math.min(a.points, cost) / 100,
                    "BonusAvailableMaxReal", Math.min(a.points, cost) / 100, "BonusMinConsumption", 0,
                    "Chips", a.chipsUsed(), "ChipsTotal", a.chips, "AvailableChips", a.chips - a.chipsUsed(),
                    "CartNotices", Json.obj("AllowOrder", notices.size() == 0 && cost > 0 ? 1 : 0,
                            "AllowCheck", 1, "AllowStart", 0, "CartNoticeList", notices));
            JsonArray items = d.goodsList(goods, a, base);
            List<Goods> forgotten = d.goods.values().stream().filter(g -> g.trend && !a.cart.containsKey(g.id))
                    .limit(6).collect(Collectors.toList());
            return Json.obj("CartList", Json.arr(c), "GoodsItemList", items,
                    "GoodsForgottenList", d.goodsList(forgotten, a, base), "GoodsRecommendationList", new JsonArray());
        }
    }

    static JsonObject user(Account a, ShopServer srv) {
        JsonObject addr = a.selectedAddress == null ? null : findOrNull(a, a.selectedAddress);
        long unread = Orders.unread(a);
        return Json.obj("Id", a.id, "Name", a.name, "Surname", a.surname, "Email", a.email, "EmailChange", "",
                "Phone", a.phone == null ? "" : a.phone, "PhoneConfirmed", a.phoneConfirmed ? 1 : 0,
                "Avatar", a.avatar, "CardNumber", a.cardNumber(), "LoyalClient", a.phone != null,
                "HasCertificate", false, "BirthDate", a.birthDate, "SexId", a.sexId, "UnreadMessagesCount", unread,
                "Address", addr, "ChatToken", a.chatToken, "Points", a.points / 100);
    }

    // ---- addresses ----

    static JsonObject find(Account a, int id) {
        JsonObject o = findOrNull(a, id);
        if (o == null) throw new Fault(404, "Адрес не найден");
        return o;
    }

    static JsonObject findOrNull(Account a, int id) {
        for (JsonObject o : a.addresses) if (o.get("Id").getAsInt() == id) return o;
        return null;
    }

    static void select(Account a, int id) {
        a.selectedAddress = id;
        for (JsonObject o : a.addresses) o.addProperty("Selected", o.get("Id").getAsInt() == id);
    }

    static JsonObject merge(JsonObject old, JsonObject in) {
        JsonObject o = old.deepCopy();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** An address as UserAddressDto and the legacy UserAddress read it; its zone from the point. */
    static JsonObject address(ShopServer srv, JsonObject in, int id) {
        double lat = Json.dbl(in, "YandexLatitude", 0), lon = Json.dbl(in, "YandexLongitude", 0);
        JsonObject zone = srv.data.zoneAt(lat, lon);
        JsonObject o = Json.obj("Id", id, "TownId", "1", "TownTitle", orEmpty(in, "TownTitle"), "DistrictId", 0,
                "District", Json.str(in, "District"), "Editable", true, "StreetTitle", orEmpty(in, "StreetTitle"),
                "HouseNumber", orEmpty(in, "HouseNumber"), "HouseFrame", Json.str(in, "HouseFrame"),
                "HouseBuilding", Json.str(in, "HouseBuilding"), "FlatNumber", Json.str(in, "FlatNumber"),
                "EntranceNumber", Json.str(in, "EntranceNumber"), "FlatFloor", Json.str(in, "FlatFloor"),
                "Intercom", Json.str(in, "Intercom"), "Phone", Json.str(in, "Phone"), "Information", Json.str(in, "Information"),
                "YandexLatitude", lat, "YandexLongitude", lon, "IsVacationHome", Json.flag(in, "IsVacationHome"),
                "IsOffice", Json.flag(in, "IsOffice"), "PassRequired", Json.flag(in, "PassRequired"), "IsLastUsed", true,
                "AddressCityAction", null, "Selected", false,
                "ZoneType", zone == null ? null : zone.get("type").getAsString());
        return o;
    }

    static String orEmpty(JsonObject o, String k) {
        String s = Json.str(o, k);
        return s == null ? "" : s;
    }

    /** The delivery zone of the account's selected address, or null. */
    static JsonObject zone(ShopServer srv, Account a) {
        JsonObject addr = a.selectedAddress == null ? null : findOrNull(a, a.selectedAddress);
        if (addr == null) return null;
        return srv.data.zoneAt(addr.get("YandexLatitude").getAsDouble(), addr.get("YandexLongitude").getAsDouble());
    }

    static JsonObject zoneItem(ShopServer srv, JsonObject z, boolean selected) {
        JsonObject st = srv.data.store(z.get("store").getAsInt());
        return Json.obj("ZoneId", z.get("id").getAsInt(), "Name", z.get("name").getAsString(),
                "Description", st.get("address").getAsString(), "Type", z.get("type").getAsString(),
                "Time", z.get("time").getAsString(), "TimeDisplay", z.get("time").getAsString(),
                "InfoModalTitle", z.get("name").getAsString(), "InfoModalText", st.get("title").getAsString(),
                "IsActive", true, "IsSelected", selected, "Icon", null,
                "Store", Json.obj("StoreId", st.get("id").getAsInt(), "StoreAlias", st.get("alias").getAsString()));
    }

    // ---- main page ----

    static JsonObject mainPage(ShopServer srv, Session s) {
        ShopData d = srv.data;
        String base = srv.baseUrl();
        Account a = s.account;
        JsonArray banners = new JsonArray();
        for (JsonElement e : d.section("banners")) {
            JsonObject bn = e.getAsJsonObject();
            int id = bn.get("id").getAsInt();
            banners.add(Json.obj("Id", id, "Image", base + "img/900x300/banner" + id + ".png", "Title", bn.get("title").getAsString(),
                    "Href", null, "Rating", 0, "GoodsCategoryId", Json.str(bn, "category"), "GoodsItemId", Json.str(bn, "goods"),
                    "PromoactionId", Json.str(bn, "promo"), "IsSet", false));
        }
        List<Goods> offers = d.goods.values().stream().filter(g -> g.oldPrice > 0).collect(Collectors.toList());
        JsonObject zone = zone(srv, a);
        JsonArray links = new JsonArray();
        int sort = 1;
        for (ShopData.Category c : d.categories.values()) {
            if (c.parent == 0) {
                links.add(Json.obj("id", c.id, "name", c.name, "sort", sort++, "image", base + "img/200x200/cat" + c.id + ".png",
                        "deeplink", "zenvano-ru://cat/" + c.id));
            }
        }
        List<JsonObject> active = Orders.orders(a).stream().filter(Orders::isActive).collect(Collectors.toList());
        List<JsonObject> rate = Orders.orders(a).stream()
                .filter(o -> "delivered".equals(Json.str(o, "StatusCode")) && !o.has("Rate")).collect(Collectors.toList());
        return Json.obj("BannerMain", banners,
                "GoodsTrend", d.goodsList(d.search(Json.obj("Trend", true), a), a, base),
                "NoveltyList", d.goodsList(d.search(Json.obj("Novelty", true), a), a, base),
                "GoodsExclusiveOffers", d.goodsList(d.search(Json.obj("Exclusive", true), a), a, base),
                "GoodsOffers", d.goodsList(offers, a, base),
                "Promoactions", Orders.promotions(srv, a),
                "ChiefRecipes", Orders.recipeList(srv, null, null),
                "Orders", Json.list(active), "RecentOrders", Json.list(Orders.orders(a).stream().limit(3).collect(Collectors.toList())),
                "DeliveryOrderForRating", Json.list(rate),
                "Scrolling", Json.obj("IsAutoScrollingEnabled", true, "AutoScrollingRate", 5),
                "Zones", zone == null ? new JsonArray() : Json.arr(zoneItem(srv, zone, true)),
                "MainpageLinks", links);
    }
}
