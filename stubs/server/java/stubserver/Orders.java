/*
 * Registers handlers on the server by method name, as REST or JSON-RPC lambdas that take the
 * session and the request body and return the answer object, or throw a Fault that carries a
 * status and a message. Per-buyer state sits on the Account (cart, orders, points, chips,
 * templates, the order being edited), and stock sits in the shared ShopData. Placing, cancelling
 * and editing orders lock the account first and the data second. The order search and the interval
 * search answer with a key whose result waits in PENDING until ResponseLookup removes it. Reading
 * orders moves placed orders whose slot has ended to delivered or to waiting at the pickup point.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import stubserver.ShopData.Goods;
import stubserver.ShopServer.Fault;

/**
 * The shop stand-in's methods for checkout (delivery slots, replacement policy, promo codes,
 * points, placing the order), orders (history, details, cancel, edit, repeat, hide, rate, tips,
 * saved carts), payments (a billing stand-in that always answers unpaid), profile edit, loyalty,
 * messages, promotions, recipes, FAQ, NPS, full screens and the in-app update check.
 */
final class Orders {
    private Orders() {
    }

    static final String CARD = "302";
    /** Answers kept for ResponseLookup, by pending request key. */
    static final Map<String, JsonObject> PENDING = new ConcurrentHashMap<>();

    static void register(ShopServer srv) {
        ShopData d = srv.data;
        String base = srv.baseUrl();

        // ---- checkout ----
        srv.rest((s, b) -> pending(Json.obj("DeliveryIntervalList", slots(srv, s.account, true),
                "DeliveryPlannedIntervalList", slots(srv, s.account, false))), "UserAddressDeliveryIntervalSearch");
        srv.rest((s, b) -> Json.obj("DeliveryIntervalList", slots(srv, s.account, true),
                "DeliveryPlannedIntervalList", slots(srv, s.account, false)), "UserAddressDeliveryIntervalSearchsynced");
        srv.rest((s, b) -> {
            JsonObject r = PENDING.remove(String.valueOf(Json.str(b, "PendingRequestKey")));
            if (r == null) throw new Fault(404, "Результат запроса не найден");
            return Json.obj("Response", r);
        }, "ResponseLookup");
        srv.jrpc((s, b) -> Json.obj("actions", replacementActions(d)), "noproductactions");
        srv.rest((s, b) -> {
            String code = Json.str(b, "Code");
            JsonObject p = Shop.promo(d, code);
            if (p == null) throw new Fault(400, "Промокод не найден");
            synchronized (s.account) {
                long cost = cost(d, s.account);
                if (cost < p.get("minCost").getAsLong()) {
                    throw new Fault(400, "Промокод действует при заказе от " + Shop.moneyText(p.get("minCost").getAsLong() / 100.0) + " ₽");
                }
                s.account.promocode = p.get("code").getAsString();
            }
            return new JsonObject();
        }, "CartPromocodeAdd");
        srv.rest((s, b) -> {
            s.account.promocode = null;
            return new JsonObject();
        }, "CartPromocodeDelete");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            long cost = cost(d, a);
            long min = d.part("delivery").get("minOrder").getAsLong();
            return Json.obj("appliablePercent", 30, "appliablePoints", Math.min(a.points, cost * 30 / 100) / 100.0,
                    "deltaMinimalCost", Shop.money(Math.max(0, min - cost) / 100.0), "isUsePointAccess", a.points > 0 && cost >= min);
        }, "loyaltyGetAppliablePoints");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            long want = Math.round(Json.dbl(b, "amount", Json.dbl(b, "points", 0)) * 100);
            long max = Math.min(a.points, cost(d, a) * 30 / 100);
            if (want < 0 || want > max) throw new Fault(400, "Можно списать не больше " + Shop.moneyText(max / 100.0) + " баллов");
            a.pointsToApply = want;
            return Json.obj("success", true);
        }, "loyaltyApplyPointsToOrder");
        srv.jrpc((s, b) -> {
            srv.user(s).pointsToApply = 0;
            return Json.obj("success", true);
        }, "loyaltyApplyPointsToOrderCancel");
        srv.rest((s, b) -> pending(Json.obj("OrderList", Json.arr(placeOrder(srv, srv.user(s), b)),
                "GoodsItemList", new JsonArray())), "OrderAdd");

        // ---- orders ----
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            List<JsonObject> list = orders(a).stream().filter(o -> !o.get("Hidden").getAsBoolean()).collect(Collectors.toList());
            int off = (int) Json.num(b, "Offset", 0), cnt = (int) Json.num(b, "Count", list.size());
            return orderList(srv, a, list.stream().skip(off).limit(cnt <= 0 ? list.size() : cnt).collect(Collectors.toList()));
        }, "OrderSearch");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            return orderList(srv, a, List.of(order(a, Json.str(b, "Id"))));
        }, "OrderLookup");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            JsonObject o = order(a, Json.str(b, "Id"));
            synchronized (a) {
                if (!isActive(o)) throw new Fault(400, "Этот заказ уже нельзя отменить");
                status(o, "CANCELED", "CANCELLED");
                synchronized (d) {
                    for (JsonElement e : o.getAsJsonArray("OrderItemList")) {
                        d.goods.get(e.getAsJsonObject().get("GoodsItemId").getAsString()).stock
                                += e.getAsJsonObject().get("QuantityOrigin").getAsInt();
                    }
                }
                o.addProperty("CancellationId", Json.str(b, "CancellationId"));
                o.addProperty("CancellationDescribe", Json.str(b, "CancellationDescribe"));
                a.points += Math.round(o.getAsJsonObject("Loyalty").get("Applied").getAsDouble() * 100);
                if (a.editing != o) a.chips += orderChips(o);
                if (a.editing == o) a.editing = null;
            }
            return orderList(srv, a, List.of(o));
        }, "OrderCancel");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            order(a, Json.str(b, "Id")).addProperty("Hidden", Json.flag(b, "Hidden") || !b.has("Hidden"));
            return Json.obj("result", "ok");
        }, "OrderVisibilityUpdate");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            JsonObject o = order(a, Json.str(b, "OrderId"));
            boolean edit = Json.flag(b, "ForUpdate");
            synchronized (a) {
                if (edit) {
                    if (!o.get("isOrderEditable").getAsBoolean()) throw new Fault(400, "Этот заказ уже нельзя изменить");
                    a.cart.clear();
                    a.cartChips.clear();
                    a.editing = o;
                    o.addProperty("isOrderUpdating", true);
                    a.chips += orderChips(o);
                }
                for (JsonElement e : o.getAsJsonArray("OrderItemList")) {
                    Goods g = d.goods.get(e.getAsJsonObject().get("GoodsItemId").getAsString());
                    int q = a.cart.getOrDefault(g.id, 0) + e.getAsJsonObject().get("QuantityOrigin").getAsInt();
                    if (Math.min(q, g.stock) > 0) a.cart.put(g.id, Math.min(q, g.stock));
                    long chips = Json.num(e.getAsJsonObject(), "Chips", 0);
                    if (edit && chips > 0) a.cartChips.put(g.id, (int) chips / e.getAsJsonObject().get("QuantityOrigin").getAsInt());
                }
            }
            JsonObject c = Shop.cart(srv, a);
            c.add("CartItemList", c.getAsJsonArray("CartList").get(0).getAsJsonObject().get("Goods"));
            return c;
        }, "CartFromOrderAdd");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            synchronized (a) {
                JsonObject o = a.editing;
                if (o == null) throw new Fault(400, "Нет заказа в режиме изменения");
                if (a.cart.isEmpty()) throw new Fault(400, "Корзина пуста");
                fill(srv, a, o);
                a.chips -= a.chipsUsed();
                a.cart.clear();
                a.cartChips.clear();
                a.editing = null;
                o.addProperty("isOrderUpdating", false);
                return Json.obj("OrderList", o, "Status", "Заказ изменён");
            }
        }, "orderUpdate");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            // the edit cart asks without an order id (sent as ""): the order whose goods are in the cart for editing
            String id = Json.str(b, "orderId");
            JsonObject o = (id == null || id.isEmpty()) && a.editing != null ? a.editing : order(a, id);
            // the order being edited counts and weighs the cart that holds its goods now
            synchronized (a) {
                boolean edited = o == a.editing;
                return Json.obj("itemCount", edited ? a.cart.values().stream().mapToInt(Integer::intValue).sum() : o.get("GoodsCount").getAsInt(),
                        "maxItemCount", 50, "orderWeight", edited ? d.weight(a.cart) : o.get("TotalWeight").getAsString(), "maxOrderWeight", "30",
                        "startBuildTime", LocalDateTime.parse(o.get("DeliveryDate").getAsString() + "T"
                                + o.get("DeliveryTimeFrom").getAsString()).atZone(ZoneId.systemDefault())
                                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")));
            }
        }, "orderUpdateGetLimit");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            order(a, Json.str(b, "orderId"));
            return Json.obj("list", Json.obj("DeliveryIntervalList", slots(srv, a, true),
                    "DeliveryPlannedIntervalList", slots(srv, a, false)));
        }, "deliveryIntervalListForEdit");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            JsonObject o = order(a, Json.str(b, "orderId"));
            synchronized (a) {
                if (!o.get("isOrderEditable").getAsBoolean()) throw new Fault(400, "Этот заказ уже нельзя изменить");
                if (b.has("buyerNote")) o.add("OrderBuyerNote", b.get("buyerNote"));
                if (b.has("noProductActionId") && !b.get("noProductActionId").isJsonNull()) {
                    o.addProperty("NoProductActionID", Json.str(b, "noProductActionId"));
                }
                String slot = Json.str(b, "deliveryIntervalId");
                if (slot != null) setSlot(o, slot);
                JsonObject addr = Json.sub(b, "address");
                if (addr.size() > 0) {
                    o.addProperty("DeliveryAddress", o.get("DeliveryAddress").getAsString()
                            + (Json.str(addr, "flatNumber") == null ? "" : ", кв. " + Json.str(addr, "flatNumber")));
                }
            }
            return Json.obj("order", o);
        }, "OrderEdit");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            JsonObject o = order(a, Json.str(b, "orderId"));
            int rating = (int) Json.num(b, "rating", 0);
            if (rating < 1 || rating > 5) throw new Fault(400, "Оценка должна быть от 1 до 5");
            o.addProperty("Rating", rating);
            o.addProperty("Rate", rating);
            o.addProperty("FeedBack", true);
            o.add("FeedbackComment", b.get("comment"));
            o.add("FeedbackSelectedItems", b.get("selectedItems"));
            return Json.obj("success", true, "result", true);
        }, "feedbackSend");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            JsonObject o = order(a, Json.str(b, "orderId"));
            String who = String.valueOf(Json.str(b, "tipsRecipient")).toLowerCase(Locale.ROOT);
            if (Json.dbl(b, "tipsAmount", 1) <= 0) throw new Fault(400, "Неверная сумма чаевых");
            o.addProperty(who.contains("pick") ? "TipsSentToPicker" : "TipsSentToCourier", true);
            return Json.obj("result", true);
        }, "UserSentTips");

        // ---- saved carts ----
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            Map<String, Integer> items = a.cart;
            String orderId = Json.str(b, "OrderId");
            if (orderId != null) {
                items = new java.util.LinkedHashMap<>();
                for (JsonElement e : order(a, orderId).getAsJsonArray("OrderItemList")) {
                    items.put(e.getAsJsonObject().get("GoodsItemId").getAsString(), e.getAsJsonObject().get("QuantityOrigin").getAsInt());
                }
            }
            if (items.isEmpty()) throw new Fault(400, "Нет товаров для шаблона");
            String name = Json.str(b, "Name");
            JsonObject t = Json.obj("Id", String.valueOf(srv.newId()), "Name", name == null || name.isEmpty() ? "Мой список" : name,
                    "LastUse", Shop.now(), "Items", ShopServer.GSON.toJsonTree(new java.util.LinkedHashMap<>(items)));
            synchronized (a) {
                a.templates.add(0, t);
            }
            return templates(srv, a);
        }, "CartTemplateCreateFromCurrent", "CartTemplateCreateFromOrder");
        srv.rest((s, b) -> templates(srv, srv.user(s)), "CartTemplateSearch");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            String name = Json.str(b, "Name");
            if (name == null || name.trim().isEmpty()) throw new Fault(400, "Пустое название");
            template(a, Json.str(b, "Id")).addProperty("Name", name.trim());
            return templates(srv, a);
        }, "CartTemplateModify");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            synchronized (a) {
                a.templates.remove(template(a, Json.str(b, "Id")));
            }
            return templates(srv, a);
        }, "CartTemplateDelete");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            JsonObject t = template(a, Shop.first(b, "CartTemplateId", "Id"));
            synchronized (a) {
                for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("Items").entrySet()) {
                    Goods g = d.goods.get(e.getKey());
                    int q = Math.min(g.stock, a.cart.getOrDefault(g.id, 0) + e.getValue().getAsInt());
                    if (q > 0) a.cart.put(g.id, q);
                }
                t.addProperty("LastUse", Shop.now());
            }
            return Shop.cart(srv, a);
        }, "CartFromTemplateAdd");

        // ---- payments: a billing stand-in; nothing is ever charged, orders stay unpaid ----
        srv.rest((s, b) -> paymentTypes(d, srv.user(s), b), "PaymentTypeSearch");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            String type = Json.str(b, "PaymentTypeId");
            String bind = Json.str(b, "BindingId");
            paymentType(d, type);
            if (CARD.equals(type) && a.cards.stream().noneMatch(c -> c.get("Id").getAsString().equals(bind))) {
                throw new Fault(404, "Карта не найдена");
            }
            a.defaultPayment = CARD.equals(type) ? CARD + ":" + bind : type;
            return paymentTypes(d, a, b);
        }, "PaymentTypeSaveDefault");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            String bind = Json.str(b, "BindingId");
            synchronized (a) {
                if (!a.cards.removeIf(c -> c.get("Id").getAsString().equals(bind))) throw new Fault(404, "Карта не найдена");
                if (a.defaultPayment.equals(CARD + ":" + bind)) a.defaultPayment = "1";
            }
            return paymentTypes(d, a, b);
        }, "PaymentBindingRemove");
        // binding a card goes through the bank's page, which this stand-in never confirms
        srv.rest((s, b) -> Json.obj("FormUrl", base + "bank/bind?user=" + srv.user(s).id), "PaymentBindingAdd");
        // the card SDK's binding: an order number and the bank's key; the card goes on to the 3-DS page, which declines it
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            String md = "bind-" + a.id + "-" + srv.newId();
            srv.bank.start(a, md);
            return Json.obj("mdOrder", md, "pubKey", srv.bank.publicKey, "description", "Для проверки карты банк спишет и сразу вернёт "
                    + Shop.moneyText(d.part("payments").get("bindingCheck").getAsLong() / 100.0) + " ₽");
        }, "PaymentBindingCard");
        srv.jrpc((s, b) -> {
            String md = Json.str(b, "mdOrder");
            srv.bank.readCard(srv.bank.binding(srv.user(s), md), md, Json.str(b, "seToken"));
            return Json.obj("paymentUrl", base + "bank/acs?mdOrder=" + md);
        }, "paymentOrder");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            JsonObject o = order(a, Json.str(b, "OrderId"));
            String type = Json.str(b, "PaymentTypeId");
            if (Json.str(b, "GooglePay") != null) type = "210";
            paymentType(d, type);
            o.addProperty("PaymentTypeId", Integer.parseInt(type));
            unpaid(o, base);
            return Json.obj("OrderId", Json.str(o, "Id"), "PaymentUrl", o.get("PaymentUrl"));
        }, "OrderPaymentTypeChange");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            JsonObject o = order(a, Json.str(b, "Id"));
            if (b.has("PaymentTypeId")) o.addProperty("PaymentTypeId", (int) Json.num(b, "PaymentTypeId", 1));
            unpaid(o, base);
            return orderList(srv, a, List.of(o));
        }, "OrderModify");

        // ---- profile ----
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            synchronized (a) {
                String email = Json.str(b, "Email");
                if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Fault(400, "Неверный адрес электронной почты");
                }
                if (email != null) a.email = email;
                if (Json.str(b, "Name") != null) a.name = Json.str(b, "Name");
                if (Json.str(b, "Surname") != null) a.surname = Json.str(b, "Surname");
                if (b.has("SexId")) a.sexId = b.get("SexId").isJsonNull() ? null : (int) Json.num(b, "SexId", 0);
                if (b.has("Birthday")) a.birthDate = Json.str(b, "Birthday");
            }
            return Json.obj("UserList", Json.arr(Shop.user(a, srv)));
        }, "UserModify");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            a.avatar = base + "img/200x200/avatar" + a.id + ".png";
            return Json.obj("UserList", Json.arr(Shop.user(a, srv)));
        }, "UserAvatarModify");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            a.avatar = "";
            return Json.obj("UserList", Json.arr(Shop.user(a, srv)));
        }, "UserAvatarDelete");
        // phone confirmation for the loyalty card: a one-time code, as at login
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            srv.sendCode(phone(a, b), 6);
            return Json.obj("sent", true, "timeout", 60);
        }, "OtpBasedAuth");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            String p = phone(a, b).replaceAll("\\D", "");
            String code = Json.str(b, "confirmationCode");
            if (!String.valueOf(srv.codes.get(p)).equals(code)) throw new Fault(401, "Неверный код из СМС");
            srv.codes.remove(p);
            a.phoneConfirmed = true;
            return Json.obj("success", true, "need2fa", false);
        }, "OtpBasedAuthConfirmation", "loyaltyAuthOtp");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            srv.sendCode(phone(a, b), 6);
            return Json.obj("success", true, "need2fa", true);
        }, "loyaltyAuthBase");

        // ---- loyalty ----
        // every buyer's phone has a card in the loyalty program; it is linked to the account once the phone is confirmed
        srv.jrpc((s, b) -> Json.obj("registeredNewLoyalty", srv.user(s).phone != null), "loyaltyStatus");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            if (a.cardNumber().isEmpty()) throw new Fault(6015, "Карта лояльности не привязана");
            long spent = 0;
            for (JsonObject o : a.orders) if (!"CANCELED".equals(Json.str(o.getAsJsonObject("Status"), "Code"))) spent += o.get("PaySum").getAsDouble();
            int level = (int) Math.min(3, 1 + spent / 5000);
            return Json.obj("currentLevel", level, "nextLevel", Math.min(3, level + 1), "moneySpent", spent,
                    "nextLevelCost", level >= 3 ? null : level * 5000L, "cardNumber", a.cardNumber(), "chips", a.chips,
                    "points", Shop.money(a.points / 100.0));
        }, "loyaltyGet");
        // a choice is made for the coming month (scope "next"); every category, the month's chosen ones marked
        srv.jrpc((s, b) -> Json.obj("categories", loyaltyCategories(srv, srv.user(s),
                YearMonth.now().plusMonths("current".equals(Json.str(b, "scope")) ? 0 : 1), false)), "loyaltyCategoryGet");
        // each month with the categories chosen for it (none yet: an empty list)
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            LocalDate now = LocalDate.now();
            return Json.obj("monthlyCategories", Json.arr(
                    Json.obj("month", month(now), "type", "current", "categories", loyaltyCategories(srv, a, YearMonth.from(now), true)),
                    Json.obj("month", month(now.plusMonths(1)), "type", "next",
                            "categories", loyaltyCategories(srv, a, YearMonth.from(now.plusMonths(1)), true))));
        }, "loyaltyCategoryV2Get");
        srv.jrpc((s, b) -> {
            Account a = srv.user(s);
            JsonObject loyalty = d.part("loyalty");
            int allowed = loyalty.get("chooseCount").getAsInt();
            List<JsonObject> sent = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("categories") == null ? new JsonArray() : b.getAsJsonArray("categories")) {
                sent.add(e.getAsJsonObject());
            }
            sent.sort(java.util.Comparator.comparingLong(c -> Json.num(c, "order", 0)));
            List<Integer> ids = sent.stream().map(c -> c.get("categoryId").getAsInt()).collect(Collectors.toList());
            if (ids.size() > allowed) throw new Fault(400, "Можно выбрать не больше " + allowed + " категорий");
            for (int id : ids) {
                boolean known = false;
                for (JsonElement c : loyalty.getAsJsonArray("categories")) known |= c.getAsJsonObject().get("id").getAsInt() == id;
                if (!known) throw new Fault(404, "Категория не найдена");
            }
            synchronized (a) {
                // the choice is for the coming month; a buyer with none for this month has it from now on
                a.loyaltyCategories.put(YearMonth.now().plusMonths(1), ids);
                a.loyaltyCategories.putIfAbsent(YearMonth.now(), ids);
            }
            return Json.obj("success", true);
        }, "loyaltyCategoryApply");
        srv.jrpc((s, b) -> d.goodsList(d.search(Json.obj("Special", true), s.account), s.account, base), "loyaltyChipsCarouselGet");

        // ---- messages and notifications ----
        srv.rest((s, b) -> Json.obj("AdminMessageList", Json.list(messages(s.account))), "adminMessageSearch");
        srv.jrpc((s, b) -> Json.obj("count", unread(s.account)), "MessageGetUnreadCount");
        srv.jrpc((s, b) -> {
            List<String> ids = ShopData.strings(b.get("messageIds"));
            for (JsonObject m : messages(srv.user(s))) if (ids.contains(m.get("Id").getAsString())) m.addProperty("isRead", 1);
            return Json.obj("result", true);
        }, "MessageRead");
        srv.jrpc((s, b) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : d.section("partnerPromotions")) {
                JsonObject p = e.getAsJsonObject();
                out.add(Json.obj("Id", p.get("id").getAsInt(), "Image", base + "img/900x300/partner" + p.get("id").getAsInt() + ".png",
                        "Href", base + p.get("href").getAsString(), "Title", p.get("title").getAsString(), "Rating", 0, "IsSet", false));
            }
            return out;
        }, "partnerPromoList");
        srv.jrpc((s, b) -> {
            // one pop-up per event, shown until it is marked watched (set and screen share the id)
            String event = String.valueOf(Json.str(b, "event"));
            int id = Math.floorMod(event.hashCode(), 1000) + 1;
            JsonArray screens = new JsonArray();
            if (!s.account.watchedFullScreens.contains(String.valueOf(id))) {
                screens.add(Json.obj("id", id, "title", "Добро пожаловать", "description", "Скидки и новинки каждую неделю.",
                        "imageUrl", base + "img/500x500/fullscreen.png", "buttons", new JsonArray(), "inappstoryId", null));
            }
            return Json.obj("id", id, "title", event, "isCancellable", true, "fullScreens", screens);
        }, "fullscreenGetList");
        srv.jrpc((s, b) -> {
            s.account.watchedFullScreens.add(String.valueOf(Json.str(b, "bannerId")));
            return Json.obj("success", true);
        }, "fullscreenMarkWatched");

        // ---- promotions ----
        srv.rest((s, b) -> promotionList(srv, s.account, Json.str(b, "Id")), "PromoactionSearch");
        srv.rest((s, b) -> {
            String setId = Json.str(b, "SetId");
            JsonObject p = promotion(d, setId);
            if (p == null || !p.has("set")) throw new Fault(404, "Набор не найден");
            synchronized (s.account) {
                for (JsonElement e : p.getAsJsonArray("goods")) {
                    Goods g = d.goods(e.getAsString());
                    Shop.setQuantity(g, s.account, Math.min(g.stock, s.account.cart.getOrDefault(g.id, 0) + 1));
                }
            }
            return Shop.cart(srv, s.account);
        }, "cartSetAdd");

        // ---- recipes ----
        srv.rest((s, b) -> {
            String id = Json.str(b, "Id");
            long cat = Json.num(b, "CategoryId", 0);
            JsonObject out = recipeList(srv, cat > 0 ? (int) cat : null, id);
            int off = (int) Json.num(b, "Offset", 0), cnt = (int) Json.num(b, "Count", 0);
            if (cnt > 0 || off > 0) {
                JsonArray page = new JsonArray();
                JsonArray all = out.getAsJsonArray("RecipeList");
                for (int i = off; i < all.size() && (cnt <= 0 || i < off + cnt); i++) page.add(all.get(i));
                out.add("RecipeList", page);
            }
            return out;
        }, "RecipeSearch");
        srv.rest((s, b) -> {
            String id = Json.str(b, "RecipeId");
            for (JsonElement e : d.section("recipes")) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("id").getAsString().equals(id)) continue;
                synchronized (s.account) {
                    for (JsonElement i : r.getAsJsonArray("ingredients")) {
                        Goods g = d.goods(i.getAsJsonArray().get(0).getAsString());
                        int q = s.account.cart.getOrDefault(g.id, 0) + i.getAsJsonArray().get(1).getAsInt();
                        Shop.setQuantity(g, s.account, Math.min(q, g.stock));
                    }
                }
                return Shop.cart(srv, s.account);
            }
            throw new Fault(404, "Рецепт не найден");
        }, "CartChangeRecipe");

        // ---- VIP certificates and preorders ----
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            JsonArray list = new JsonArray();
            for (JsonElement e : d.section("certificates")) {
                JsonObject c = e.getAsJsonObject();
                list.add(Json.obj("Id", c.get("id").getAsString(), "PromoactionId", c.get("promoactionId").getAsString(),
                        "Title", c.get("title").getAsString(), "Description", c.get("description").getAsString(),
                        "Comment", c.get("comment").getAsString(), "ServiceDesc", c.get("serviceDesc").getAsString(),
                        "ServiceList", c.get("serviceList"), "ReadOnly", c.get("readOnly").getAsBoolean(),
                        "Selected", a.sentCertificates.containsKey(c.get("id").getAsString())));
            }
            return Json.obj("CertificateList", list);
        }, "VipCertificateGet");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            String id = Json.str(b, "CertificateId"), email = Json.str(b, "Email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fault(400, "Неверный e-mail");
            for (JsonElement e : d.section("certificates")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("id").getAsString().equals(id) || !c.get("promoactionId").getAsString().equals(Json.str(b, "PromoactionId"))) continue;
                if (c.get("readOnly").getAsBoolean()) throw new Fault(403, "Сертификат нельзя отправить");
                synchronized (a) {
                    a.sentCertificates.put(id, email);
                }
                return Json.obj("result", "ok");
            }
            throw new Fault(404, "Сертификат не найден");
        }, "VipCertificateSend");
        srv.rest((s, b) -> {
            Account a = srv.user(s);
            Goods g = d.goods(Json.str(b, "ItemId"));
            long count = Json.num(b, "Count", 0);
            if (count <= 0) throw new Fault(400, "Количество должно быть больше нуля");
            synchronized (a) {
                a.preorders.add(Json.obj("ItemId", g.id, "Count", count));
            }
            return Json.obj("result", "ok");
        }, "PreorderCreate");

        // ---- FAQ, NPS, help desk, update ----
        srv.rest((s, b) -> faq(d, Json.str(b, "FaqUrl") == null ? Json.str(b, "PageId") : faqPageAt(d, Json.str(b, "FaqUrl"))), "FaqSearch");
        // the app's feedback form (rate the app): stored with the account
        srv.rest((s, b) -> {
            String message = Json.str(b, "Message");
            if (message == null || message.trim().isEmpty()) throw new Fault(400, "Пустое сообщение");
            synchronized (s.account) {
                s.account.feedback.add(b.deepCopy());
            }
            return Json.obj("result", "ok");
        }, "SuggestAdd");
        srv.jrpc((s, b) -> {
            JsonObject sv = d.part("survey");
            return Json.obj("id", sv.get("id").getAsInt(), "title", sv.get("question").getAsString(),
                    "lowRatingCommentTitle", "Что нам улучшить?", "mediumRatingCommentTitle", "Чего не хватило?",
                    "highRatingCommentTitle", "Что вам понравилось?");
        }, "SurveyGet");
        srv.jrpc((s, b) -> {
            long score = Json.num(b, "score", -1);
            if (score < 0 || score > 10) throw new Fault(400, "Оценка должна быть от 0 до 10");
            synchronized (s.account) {
                s.account.surveyAnswers.add(b.deepCopy());
            }
            return Json.obj("success", true);
        }, "SurveySendResult");
        srv.jrpc((s, b) -> Json.obj("webView", base + "chat/?session=" + s.token), "helpdeskEddy");
        srv.jrpc((s, b) -> {
            JsonObject u = newestVersion(d.part("appUpdate"));
            String client = s.client == null ? "" : s.client;
            String version = client.substring(client.lastIndexOf('_') + 1);
            boolean available = version.matches("[0-9.]+") && older(version, u.get("versionName").getAsString());
            return Json.obj("available", available, "required", available && u.get("critical").getAsBoolean(),
                    "update", Json.obj("version", u.get("versionName").getAsString(), "versionCode", u.get("versionCode").getAsLong(),
                            "description", u.get("text").getAsString(), "url", base + "update/app.apk"));
        }, "appUpdate");
    }

    /**
     * The newest app version offered: system property {@code stubserver.update} (the start program's second
     * argument sets it), "NAME[,CODE[,required]]", e.g. "9.0.0,900000,required"; else the data's.
     */
    static JsonObject newestVersion(JsonObject data) {
        String p = System.getProperty("stubserver.update", "").trim();
        if (p.isEmpty()) return data;
        String[] v = p.split(",");
        JsonObject u = data.deepCopy();
        u.addProperty("versionName", v[0].trim());
        if (v.length > 1) u.addProperty("versionCode", Long.parseLong(v[1].trim()));
        u.addProperty("critical", v.length > 2 && "required".equalsIgnoreCase(v[2].trim()));
        return u;
    }

    /** True when dotted version a is below b. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    // ---- pending requests (the two-step OrderAdd and interval search) ----

    static JsonObject pending(JsonObject body) {
        String key = ShopServer.token();
        PENDING.put(key, Json.obj("Head", Json.obj("Status", "success"), "Body", body));
        return Json.obj("PendingRequestKey", key);
    }

    // ---- checkout ----

    static long cost(ShopData d, Account a) {
        long c = 0;
        for (Map.Entry<String, Integer> e : a.cart.entrySet()) c += d.goods.get(e.getKey()).price * e.getValue();
        return c;
    }

    /** The delivery slot name for an id "yyyy-MM-dd_HH_HH". */
    static String slotName(String id) {
        String[] p = id.split("_");
        if (p.length != 3) return id;
        return p[0] + " " + p[1] + ":00–" + p[2] + ":00";
    }

    /**
     * Delivery slots for the next days from the data file's hours.
     * Express: the rest of today's slots not yet begun; planned: the following days.
     */
    static JsonArray slots(ShopServer srv, Account a, boolean express) {
        JsonObject del = srv.data.part("delivery");
        JsonArray out = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        long price = Shop.deliveryPrice(srv.data, a, cost(srv.data, a));
        int days = del.get("days").getAsInt();
        for (int day = express ? 0 : 1; day < (express ? 1 : days); day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (JsonElement h : del.getAsJsonArray("slotHours")) {
                int from = h.getAsJsonArray().get(0).getAsInt(), to = h.getAsJsonArray().get(1).getAsInt();
                // the app offers the first express slot as the express delivery: today's slots that have begun are not offered
                if (day == 0 && from <= now.getHour()) continue;
                String id = String.format("%s_%02d_%02d", date, from, to);
                out.add(Json.obj("Id", id, "Title", String.format("%02d:00–%02d:00", from, to),
                        "Disabled", false, "TimeFrom", String.format("%02d:00:00", from),
                        "TimeTo", String.format("%02d:00:00", to), "Date", date.toString(), "Price", (price == 0 ? 0 : slotPrice(srv.data, id)) / 100.0,
                        "Color", null, "TimeZone", "Europe/Moscow", "isIncreasedDemand", increasedDemand(srv.data, id),
                        "NextPrice", null, "BasketTotalForNextPrice", null));
            }
        }
        return out;
    }

    /**
     * Whether the data's increased demand takes a slot "yyyy-MM-dd_HH_HH": one of its hours, on its first
     * day (counted from today) or later.
     */
    static boolean increasedDemand(ShopData d, String id) {
        JsonObject inc = Json.sub(d.part("delivery"), "increasedDemand");
        if (inc.size() == 0 || !slotOk(id)) return false;
        String[] p = id.split("_");
        if (LocalDate.parse(p[0]).isBefore(LocalDate.now().plusDays(inc.get("fromDay").getAsInt()))) return false;
        for (JsonElement h : inc.getAsJsonArray("slotHours")) {
            JsonArray hours = h.getAsJsonArray();
            if (hours.get(0).getAsInt() == Integer.parseInt(p[1]) && hours.get(1).getAsInt() == Integer.parseInt(p[2])) return true;
        }
        return false;
    }

    /** A paid delivery's price in kopecks in a slot: the increased-demand price in a slot it takes. */
    static long slotPrice(ShopData d, String id) {
        JsonObject del = d.part("delivery");
        return increasedDemand(d, id) ? del.getAsJsonObject("increasedDemand").get("price").getAsLong() : del.get("price").getAsLong();
    }

    static boolean slotOk(String id) {
        String[] p = id == null ? new String[0] : id.split("_");
        if (p.length != 3) return false;
        try {
            return LocalDate.parse(p[0]).atTime(Integer.parseInt(p[1]), 0).isAfter(LocalDateTime.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    static void setSlot(JsonObject o, String slot) {
        if (!slotOk(slot)) throw new Fault(400, "Этот интервал доставки недоступен");
        String[] p = slot.split("_");
        o.addProperty("DeliveryDate", p[0]);
        o.addProperty("DeliveryTimeFrom", p[1] + ":00:00");
        o.addProperty("DeliveryTimeTo", p[2] + ":00:00");
        o.addProperty("DeliveryIntervalId", slot);
    }

    /** The stamps an order's lines took. */
    static int orderChips(JsonObject o) {
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("OrderItemList")) n += (int) Json.num(e.getAsJsonObject(), "Chips", 0);
        return n;
    }

    static JsonArray replacementActions(ShopData d) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.section("replacementActions")) {
            out.add(Json.obj("id", e.getAsJsonObject().get("id").getAsInt(), "text", e.getAsJsonObject().get("title").getAsString(),
                    "description", null));
        }
        return out;
    }

    /**
     * Places the order from the account's cart: checks address, slot, stock and the minimum sum,
     * takes the goods from stock, spends and earns points, and empties the cart.
     */
    static JsonObject placeOrder(ShopServer srv, Account a, JsonObject b) {
        ShopData d = srv.data;
        synchronized (a) {
            synchronized (d) {
                return place(srv, a, b);
            }
        }
    }

    private static JsonObject place(ShopServer srv, Account a, JsonObject b) {
        ShopData d = srv.data;
        if (a.cart.isEmpty()) throw new Fault(400, "Корзина пуста");
        JsonObject cart = Shop.cart(srv, a).getAsJsonArray("CartList").get(0).getAsJsonObject();
        if (cart.getAsJsonObject("CartNotices").get("AllowOrder").getAsInt() != 1) {
            throw new Fault(400, "Сумма заказа меньше минимальной");
        }
        String addrId = Shop.first(b, "UserAddressId", "addressId");
        if (addrId != null) Shop.select(a, Integer.parseInt(addrId));
        if (a.selectedAddress == null || Shop.zone(srv, a) == null) throw new Fault(400, "Адрес вне зоны доставки");
        String slot = Shop.first(b, "DeliveryIntervalId", "intervalId");
        if (slot == null) slot = a.deliveryIntervalId;
        if (!slotOk(slot)) throw new Fault(400, "Выберите интервал доставки");
        // the order's delivery costs what its slot's does
        a.deliveryIntervalId = slot;
        for (Map.Entry<String, Integer> e : a.cart.entrySet()) {
            if (d.goods.get(e.getKey()).stock < e.getValue()) throw new Fault(400, "Недостаточно товара: " + d.goods.get(e.getKey()).name);
        }
        String type = Shop.first(b, "PaymentTypeId");
        if (type == null) type = a.defaultPayment.split(":")[0];
        JsonObject addr = Shop.findOrNull(a, a.selectedAddress);
        // the store's picker collects the order and its courier (none for a pickup store) brings it
        JsonObject store = d.store(cart.get("DeliveryStoreId").getAsInt());
        JsonObject picker = Json.sub(store, "picker"), courier = Json.sub(store, "courier");
        JsonObject o = Json.obj("Id", String.valueOf(srv.newId()), "Created", Shop.now(), "Hidden", false,
                "DeliveryAddress", addr.get("StreetTitle").getAsString() + ", " + addr.get("HouseNumber").getAsString(),
                "DeliveryAddressId", addr.get("Id").getAsString(), "PaymentTypeId", Integer.parseInt(type),
                "OrderBuyerNote", a.buyerNote, "NoProductActionID", a.replacementActionId == null ? null : a.replacementActionId.toString(),
                "Rating", 0, "FeedBack", false, "TipsSentToCourier", false, "TipsSentToPicker", false,
                "CourierName", Json.str(courier, "name"), "CourierPhone", Json.str(courier, "phone"),
                "PickerName", Json.str(picker, "name"), "PickerPhone", Json.str(picker, "phone"),
                "PaymentCheckLinks", new JsonArray(), "RefundCheckLinks", new JsonArray(),
                "isOrderEditable", true, "isOrderUpdating", false, "DeliveryIsNewInterval", null,
                "DeliveryStoreId", cart.get("DeliveryStoreId"), "DeliveryStoreTitle", cart.get("DeliveryStoreTitle"),
                "DeliveryTypeId", cart.get("DeliveryTypeId"),
                "\u0441ancellationReasonList", cancelReasons(d), "Promocode", a.promocode);
        setSlot(o, slot);
        o.addProperty("ReceiptUrl", srv.baseUrl() + "receipt/" + o.get("Id").getAsString());
        long points = a.pointsToApply;
        fill(srv, a, o);
        a.chips -= a.chipsUsed();
        a.points -= points;
        a.points += Math.round(o.get("PaySum").getAsDouble() * 100 * d.part("loyalty").get("pointsPerRub").getAsDouble());
        status(o, "ACCEPTED", "ACCEPTED_PLANNED");
        unpaid(o, srv.baseUrl());
        a.purchased.addAll(a.cart.keySet());
        a.orders.add(0, o);
        a.cart.clear();
        a.cartChips.clear();
        a.promocode = null;
        a.pointsToApply = 0;
        a.deliveryIntervalId = null;
        a.buyerNote = null;
        a.messages.add(0, Json.obj("Id", String.valueOf(srv.newId()), "ParentId", null, "FromAdmin", 1,
                "AdminName", "Магазин", "Title", "Заказ " + o.get("Id").getAsString() + " оформлен",
                "Message", "Ваш заказ " + o.get("Id").getAsString() + " принят.",
                "MessageHtml", "<p>Ваш заказ " + o.get("Id").getAsString() + " принят.</p>",
                "Date", Shop.now(), "isRead", 0, "PromoCode", null));
        return o;
    }

    /** Order lines, counts and sums from the account's cart (returns stock when editing). */
    static void fill(ShopServer srv, Account a, JsonObject o) {
        synchronized (srv.data) {
            fillLocked(srv, a, o);
        }
    }

    private static void fillLocked(ShopServer srv, Account a, JsonObject o) {
        ShopData d = srv.data;
        if (o.has("OrderItemList")) {
            for (JsonElement e : o.getAsJsonArray("OrderItemList")) {
                d.goods.get(e.getAsJsonObject().get("GoodsItemId").getAsString()).stock += e.getAsJsonObject().get("QuantityOrigin").getAsInt();
            }
        }
        JsonObject cart = Shop.cart(srv, a).getAsJsonArray("CartList").get(0).getAsJsonObject();
        JsonArray items = new JsonArray();
        int count = 0;
        for (Map.Entry<String, Integer> e : a.cart.entrySet()) {
            Goods g = d.goods.get(e.getKey());
            g.stock -= e.getValue();
            count += e.getValue();
            long price = ShopData.price(g, a.chipsPerItem(g.id));
            items.add(Json.obj("Id", g.id, "GoodsItemId", g.id, "Name", g.name, "ImageSmallUrl", srv.baseUrl() + "img/200x200/" + g.id + ".png",
                    "Price", price / 100.0, "QuantityOrigin", e.getValue(), "Quantity", (double) e.getValue(),
                    "PositionValue", price * e.getValue() / 100.0, "BaseUnit", g.weight ? "kg" : "pcs", "ReplacementItem", null,
                    "Chips", a.chipsPerItem(g.id) * e.getValue()));
        }
        double pay = cart.get("TotalCost").getAsDouble() + cart.get("DeliveryPrice").getAsDouble();
        o.add("OrderItemList", items);
        o.addProperty("GoodsCount", count);
        o.add("DeliveryPrice", cart.get("DeliveryPrice"));
        o.addProperty("DiscountValue", cart.get("Saving").getAsDouble());
        o.addProperty("TotalCost", Shop.money(pay));
        o.addProperty("PaySum", pay);
        o.addProperty("TotalWeight", cart.get("TotalWeight").getAsDouble());
        o.add("Loyalty", Json.obj("Applied", cart.get("PointsValue").getAsDouble(), "Points",
                pay * d.part("loyalty").get("pointsPerRub").getAsDouble(), "Percentage", 5));
    }

    /** An order's payment state: card payment is never completed by this stand-in. */
    static void unpaid(JsonObject o, String base) {
        boolean online = o.get("PaymentTypeId").getAsInt() != 1;
        o.addProperty("PaymentStatusCode", online ? "0" : "101");
        o.addProperty("PaymentStatusText", online ? "Не оплачен" : "Оплата при получении");
        o.addProperty("PaymentUrl", online ? base + "bank/pay?order=" + o.get("Id").getAsString() : null);
    }

    static void status(JsonObject o, String code, String state) {
        String text = Map.of("ACCEPTED", "Оформлен", "CANCELED", "Отменен", "DELIVERED", "Доставлен",
                "FOODBOX_DROPPED", "Доставлен в точку выдачи").getOrDefault(code, code);
        o.add("Status", Json.obj("Code", code, "Text", text));
        o.addProperty("StatusText", text);
        o.addProperty("StatusCode", code.toLowerCase(Locale.ROOT));
        o.add("State", Json.obj("Code", state, "Title", text, "Description", text));
        o.addProperty("isOrderEditable", "ACCEPTED".equals(code));
    }

    static JsonArray cancelReasons(ShopData d) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.section("cancelReasons")) {
            JsonObject r = e.getAsJsonObject();
            out.add(Json.obj("Id", r.get("id").getAsString(), "Description", r.get("text").getAsString(),
                    "IsDefault", r.has("default") && r.get("default").getAsBoolean()));
        }
        return out;
    }

    /**
     * The account's orders; a placed order whose delivery slot has ended counts as delivered. The deliveries run
     * ahead of the clock by system property {@code stubserver.deliveryAhead} (an ISO-8601 duration, e.g. "P3D";
     * read at each call), so that a run can see its orders delivered.
     */
    static List<JsonObject> orders(Account a) {
        LocalDateTime now = LocalDateTime.now().plus(java.time.Duration.parse(System.getProperty("stubserver.deliveryAhead", "PT0S")));
        synchronized (a) {
            for (JsonObject o : a.orders) {
                LocalDateTime end = LocalDateTime.parse(o.get("DeliveryDate").getAsString() + "T" + o.get("DeliveryTimeTo").getAsString());
                if ("ACCEPTED".equals(Json.str(o.getAsJsonObject("Status"), "Code")) && end.isBefore(now)) {
                    if (Json.num(o, "DeliveryTypeId", 1) == 2) {
                        // a pickup order waits at its pickup point for the buyer's receive code (its QR or the short code)
                        String code = String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1_000_000));
                        status(o, "FOODBOX_DROPPED", "FOODBOX_DROPPED");
                        o.add("FoodboxId", o.get("DeliveryStoreId"));
                        o.addProperty("FoodboxReceiveCode", code);
                        o.addProperty("FoodboxReceiveQr", "pickup:" + o.get("Id").getAsString() + ":" + code);
                        continue;
                    }
                    status(o, "DELIVERED", "DELIVERED");
                    o.add("PaymentCheckLinks", Json.arr(o.get("ReceiptUrl")));
                }
            }
            return new ArrayList<>(a.orders);
        }
    }

    static boolean isActive(JsonObject o) {
        String c = Json.str(o.getAsJsonObject("Status"), "Code");
        return List.of("ACCEPTED", "WAITING", "BUILD", "DELIVERING", "PRELIMINARY", "FOODBOX_DROPPED").contains(c);
    }

    static JsonObject order(Account a, String id) {
        for (JsonObject o : orders(a)) if (o.get("Id").getAsString().equals(id)) return o;
        throw new Fault(404, "Заказ не найден");
    }

    static JsonObject orderList(ShopServer srv, Account a, List<JsonObject> list) {
        List<Goods> goods = new ArrayList<>();
        for (JsonObject o : list) {
            for (JsonElement e : o.getAsJsonArray("OrderItemList")) {
                Goods g = srv.data.goods.get(e.getAsJsonObject().get("GoodsItemId").getAsString());
                if (!goods.contains(g)) goods.add(g);
            }
        }
        return Json.obj("OrderList", Json.list(list), "GoodsItemList", srv.data.goodsList(goods, a, srv.baseUrl()),
                "TotalCount", list.size());
    }

    // ---- saved carts ----

    static JsonObject template(Account a, String id) {
        for (JsonObject t : a.templates) if (t.get("Id").getAsString().equals(id)) return t;
        throw new Fault(404, "Шаблон не найден");
    }

    static JsonObject templates(ShopServer srv, Account a) {
        JsonArray list = new JsonArray(), items = new JsonArray();
        List<Goods> goods = new ArrayList<>();
        for (JsonObject t : a.templates) {
            int count = 0;
            long price = 0;
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("Items").entrySet()) {
                Goods g = srv.data.goods.get(e.getKey());
                count += e.getValue().getAsInt();
                price += g.price * e.getValue().getAsInt();
                if (!goods.contains(g)) goods.add(g);
                items.add(Json.obj("Id", t.get("Id").getAsString() + "-" + g.id, "CartTemplateId", t.get("Id").getAsString(),
                        "GoodsItemId", g.id, "Count", e.getValue().getAsInt()));
            }
            list.add(Json.obj("Id", t.get("Id"), "Name", t.get("Name"), "LastUse", t.get("LastUse"), "Count", count,
                    "Price", price / 100.0));
        }
        return Json.obj("CartTemplateList", list, "CartTemplateItemList", items,
                "GoodsItemList", srv.data.goodsList(goods, a, srv.baseUrl()));
    }

    // ---- payments ----

    /** The data's payment types; Google Pay only for a device that can pay by it (SupportGooglePay). */
    static JsonObject paymentTypes(ShopData d, Account a, JsonObject b) {
        String[] def = a.defaultPayment.split(":");
        JsonArray types = new JsonArray();
        for (JsonElement e : d.part("payments").getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            if (Json.flag(t, "GooglePay") && !Json.flag(b, "SupportGooglePay")) continue;
            types.add(Json.obj("Id", t.get("Id"), "Name", t.get("Name"), "Active", true, "Description", t.get("Description"),
                    "Bindings", CARD.equals(Json.str(t, "Id")) ? Json.list(a.cards) : null));
        }
        return Json.obj("PaymentTypeList", types, "DefaultPaymentType", Json.obj("typeId", def[0], "bindingId", def.length > 1 ? def[1] : null));
    }

    static void paymentType(ShopData d, String id) {
        for (JsonElement e : d.part("payments").getAsJsonArray("types")) {
            if (Json.str(e.getAsJsonObject(), "Id").equals(id)) return;
        }
        throw new Fault(400, "Неизвестный способ оплаты");
    }

    // ---- profile and loyalty ----

    static String phone(Account a, JsonObject b) {
        String p = Json.str(b, "phone");
        return p == null || p.isEmpty() ? a.phone : p;
    }

    static String month(LocalDate date) {
        return date.getMonth().getDisplayName(java.time.format.TextStyle.FULL_STANDALONE, Locale.forLanguageTag("ru"));
    }

    /** The programme's categories with the choice for the month (its order from 1); chosenOnly: only the chosen ones. */
    static JsonArray loyaltyCategories(ShopServer srv, Account a, YearMonth month, boolean chosenOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : srv.data.part("loyalty").getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            int order = a.loyaltyCategories.getOrDefault(month, List.of()).indexOf(id);
            if (chosenOnly && order < 0) continue;
            out.add(Json.obj("categoryId", id, "title", c.get("name").getAsString() + " " + c.get("percent").getAsInt() + "%",
                    "isAchieved", a.phoneConfirmed, "isSelected", order >= 0,
                    "imageUrl", srv.baseUrl() + "img/200x200/loyalty" + id + ".png", "order", order >= 0 ? order + 1 : null));
        }
        return out;
    }

    /** How many of the account's messages are unread. */
    static long unread(Account a) {
        return messages(a).stream().filter(m -> m.get("isRead").getAsInt() == 0).count();
    }

    /** Messages belong to an account: a guest has none. */
    static List<JsonObject> messages(Account a) {
        if (a.phone == null) return List.of();
        synchronized (a) {
            if (a.messages.isEmpty()) {
                a.messages.add(Json.obj("Id", "m" + a.id, "ParentId", null, "FromAdmin", 1, "AdminName", "Магазин",
                        "Title", "Добро пожаловать", "Message", "Спасибо, что вы с нами! Промокод SALE10 даёт скидку 10%.",
                        "MessageHtml", "<p>Спасибо, что вы с нами! Промокод SALE10 даёт скидку 10%.</p>",
                        "Date", Shop.now(), "isRead", 0, "PromoCode", "SALE10"));
            }
            return new ArrayList<>(a.messages);
        }
    }

    // ---- promotions, recipes, FAQ ----

    static JsonObject promotion(ShopData d, String id) {
        for (JsonElement e : d.section("promotions")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static JsonArray promotions(ShopServer srv, Account a) {
        return promotionList(srv, a, null).getAsJsonArray("PromoactionList");
    }

    /** All promotions, or one with its goods, categories and sets (PromoactionList). */
    static JsonObject promotionList(ShopServer srv, Account a, String id) {
        ShopData d = srv.data;
        String base = srv.baseUrl();
        JsonArray list = new JsonArray(), cats = new JsonArray(), pg = new JsonArray(), sets = new JsonArray(), setGoods = new JsonArray();
        List<Goods> goods = new ArrayList<>();
        LocalDate today = LocalDate.now();
        int pos = 0;
        for (JsonElement e : d.section("promotions")) {
            JsonObject p = e.getAsJsonObject();
            String pid = p.get("id").getAsString();
            if (id != null && !id.isEmpty() && !id.equals(pid)) continue;
            JsonArray ids = p.getAsJsonArray("goods");
            list.add(Json.obj("Id", pid, "Name", p.get("title").getAsString(), "Start", today.withDayOfMonth(1).toString(),
                    "Finish", today.withDayOfMonth(today.lengthOfMonth()).toString(), "Rules", p.get("rules").getAsString(),
                    "Description", p.get("text").getAsString(), "Image", base + "img/500x500/promo" + pid + ".png",
                    "BannerImage", base + "img/900x300/promo" + pid + ".png", "Position", pos++, "GoodsCount", ids.size(),
                    "Url", base + "action/" + pid, "IsParticipant", false, "ShowParticipateButton", false));
            cats.add(Json.obj("Id", pid + "-1", "Name", p.get("title").getAsString(), "PromoactionId", Integer.parseInt(pid),
                    "Position", 0, "Selected", true, "GoodsCount", ids.size(), "ParentId", 0));
            long total = 0, totalOld = 0;
            int i = 0;
            for (JsonElement g : ids) {
                Goods x = d.goods(g.getAsString());
                goods.add(x);
                total += x.price;
                totalOld += x.oldPrice > 0 ? x.oldPrice : x.price;
                pg.add(Json.obj("Id", Integer.parseInt(pid) * 100 + i, "PromoactionId", Integer.parseInt(pid),
                        "PromoactionCategoryId", pid + "-1", "GoodsItemId", x.id, "Position", i++,
                        "OldPrice", (x.oldPrice > 0 ? x.oldPrice : x.price) / 100.0, "NameCategory", p.get("title").getAsString()));
                if (p.has("set")) setGoods.add(Json.obj("Id", pid + "-" + x.id, "SetId", pid, "GoodsItemId", x.id, "Position", String.valueOf(i)));
            }
            if (p.has("set")) {
                sets.add(Json.obj("Id", pid, "Title", p.get("title").getAsString(), "GoodsCount", ids.size(),
                        "TotalCost", total / 100.0, "TotalOldPrice", totalOld / 100.0));
            }
        }
        if (id != null && !id.isEmpty() && list.size() == 0) throw new Fault(404, "Акция не найдена");
        JsonArray items = d.goodsList(goods, a, base);
        return Json.obj("PromoactionList", list, "PromoactionCategoryList", cats, "PromoactionGoodsList", pg,
                "PromoactionGoodsItemList", items, "SetList", sets, "SetGoodsList", setGoods, "SetGoodsItemList", items);
    }

    /** Recipes (optionally of one category) with steps, ingredients, their goods and categories. */
    /** The recipes (of a category; with an id, that recipe or the ones whose name holds it) with their steps, ingredients and goods. */
    static JsonObject recipeList(ShopServer srv, Integer category, String id) {
        ShopData d = srv.data;
        String base = srv.baseUrl();
        JsonArray recipes = new JsonArray(), steps = new JsonArray(), ingredients = new JsonArray(), marks = new JsonArray(), cats = new JsonArray();
        List<Goods> goods = new ArrayList<>();
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        for (JsonElement e : d.section("recipes")) {
            JsonObject r = e.getAsJsonObject();
            int cat = r.get("category").getAsInt();
            if (seen.add(cat)) cats.add(Json.obj("Id", cat, "Category", r.get("categoryName").getAsString(), "Sort", String.valueOf(cat)));
            if (category != null && category != cat) continue;
            String rid = r.get("id").getAsString();
            if (id != null && !id.isEmpty() && !rid.equals(id)
                    && !r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(id.toLowerCase(Locale.ROOT))) continue;
            recipes.add(Json.obj("Id", rid, "Name", r.get("name").getAsString(), "Description", r.get("steps").getAsJsonArray().get(0).getAsString(),
                    "Image", base + "img/500x500/recipe" + rid + ".png", "NumberPersons", r.get("portions").getAsString(),
                    "Complexity", "1", "CookingTime", r.get("time").getAsString(), "CategoryId", cat));
            int i = 0;
            for (JsonElement st : r.getAsJsonArray("steps")) {
                steps.add(Json.obj("Id", rid + "-" + i, "RecipeId", Integer.parseInt(rid), "Position", i++, "Image", null,
                        "Description", st.getAsString()));
            }
            i = 0;
            for (JsonElement in : r.getAsJsonArray("ingredients")) {
                Goods g = d.goods(in.getAsJsonArray().get(0).getAsString());
                String iid = rid + "-" + i;
                ingredients.add(Json.obj("Id", iid, "Position", i++, "RecipeId", rid, "Name", g.name,
                        "HowMany", in.getAsJsonArray().get(1).getAsString(), "HowManyUnit", "шт."));
                marks.add(Json.obj("Id", iid, "RecipeIngredientId", iid, "GoodsItemId", g.id, "IsMain", "1"));
                if (!goods.contains(g)) goods.add(g);
            }
        }
        return Json.obj("RecipeList", recipes, "RecipeCookingList", steps, "RecipeIngredientList", ingredients,
                "RecipeIngredientMarkingList", marks, "GoodsItemList", d.goodsList(goods, null, base), "Category", cats);
    }

    /** The FAQ tree: the root page (faqPage in the data) holds the categories, each category its questions;
     *  a PageId picks that page (none: the root; FaqSearch also finds it by its address, FaqUrl), its Children the pages under it, Deep the ones under those. */
    static JsonObject faq(ShopData d, String pageId) {
        String root = d.root.get("faqPage").getAsString(), id = pageId == null ? root : pageId.trim();
        JsonObject page = id.equals(root) ? faqPage(root, null, "Вопросы и ответы", "") : null;
        JsonArray children = new JsonArray(), deep = new JsonArray();
        for (JsonElement e : d.section("faq")) {
            JsonObject c = e.getAsJsonObject();
            String cid = c.get("id").getAsString();
            JsonObject cat = faqPage(cid, root, c.get("title").getAsString(), "");
            JsonArray qs = new JsonArray();
            int i = 0;
            for (JsonElement it : c.getAsJsonArray("items")) {
                JsonObject q = faqPage(cid + "-" + i++, cid, it.getAsJsonArray().get(0).getAsString(), it.getAsJsonArray().get(1).getAsString());
                if (q.get("Id").getAsString().equals(id)) page = q;
                qs.add(q);
            }
            if (id.equals(root)) {
                children.add(cat);
                deep.addAll(qs);
            } else if (cid.equals(id)) {
                page = cat;
                children.addAll(qs);
            }
        }
        if (page == null) throw new Fault(404, "Страница не найдена");
        return Json.obj("Page", page, "Children", Json.obj("PageArticleList", children), "Deep", Json.obj("PageArticleList", deep));
    }

    /** The id of the FAQ page at an address the app's links give (FaqUrl): the root's faqUrl or a category's url. */
    static String faqPageAt(ShopData d, String url) {
        String path = url.trim().replaceAll("/+$", "");
        if (path.equals(d.root.get("faqUrl").getAsString())) return d.root.get("faqPage").getAsString();
        for (JsonElement e : d.section("faq")) {
            if (path.equals(e.getAsJsonObject().get("url").getAsString())) return e.getAsJsonObject().get("id").getAsString();
        }
        throw new Fault(404, "Страница не найдена");
    }

    static JsonObject faqPage(String id, String parent, String title, String body) {
        return Json.obj("Id", id, "ParentId", parent, "Title", title, "ShortDescription", body, "Body", body,
                "BodyMobile", body, "Enabled", "1");
    }
}
