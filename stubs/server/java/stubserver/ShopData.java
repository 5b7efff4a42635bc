package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * The shop stand-in's catalog, read from {@code shop-data.json} at start: categories, goods with
 * prices (in kopecks), stock and properties, stores, delivery zones, banners, promotions, recipes,
 * FAQ and loyalty settings. Goods reviews and ratings added by users are kept here in memory.
 */
final class ShopData {

    static final class Category {
        int id;
        String name;
        int parent;
    }

    static final class Goods {
        String id;
        String name;
        String description;
        String barcode;
        String netWeight;
        int category;
        long price;
        long oldPrice;
        int stock;
        boolean weight;
        boolean trend;
        boolean novelty;
        boolean exclusive;
        /** A preorder's delivery date (yyyy-MM-dd), null for goods sold from stock. */
        String preorderDate;
        /** Goods offered instead while this one is out of stock. */
        List<String> alternatives = new ArrayList<>();
        /** Sold to adults only (18+): the app asks the buyer's age before adding it. */
        boolean alcohol;
        boolean tobacco;
        /** Sold for stamps ("Товары за фишки"): each entry the stamps given per item and the discount in percent they buy. */
        int[][] chipPrices = new int[0][];
        Map<String, String> props = new LinkedHashMap<>();
        final List<JsonObject> comments = new CopyOnWriteArrayList<>();
        /** Stars by account id. */
        final Map<Integer, Integer> ratings = new java.util.concurrent.ConcurrentHashMap<>();

        double rate() {
            return ratings.values().stream().mapToInt(Integer::intValue).average().orElse(0);
        }
    }

    final JsonObject root;
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    /** Property ids to titles. */
    final Map<Integer, String> properties = new LinkedHashMap<>();
    /** Property values: value id -> {property id, value}, ids numbered in file order. */
    final Map<Integer, String[]> propertyValues = new LinkedHashMap<>();
    int nextCommentId = 1;

    private ShopData(JsonObject root) {
        this.root = root;
        for (JsonElement e : root.getAsJsonArray("categories")) {
            Category c = ShopServer.GSON.fromJson(e, Category.class);
            categories.put(c.id, c);
        }
        for (JsonElement e : root.getAsJsonArray("properties")) {
            properties.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("title").getAsString());
        }
        for (JsonElement e : root.getAsJsonArray("goods")) {
            Goods g = ShopServer.GSON.fromJson(e, Goods.class);
            goods.put(g.id, g);
            for (Map.Entry<String, String> p : g.props.entrySet()) {
                if (valueId(Integer.parseInt(p.getKey()), p.getValue()) == 0) {
                    propertyValues.put(propertyValues.size() + 1, new String[]{p.getKey(), p.getValue()});
                }
            }
        }
    }

    static ShopData load() {
        try (InputStream in = ShopData.class.getResourceAsStream("shop-data.json")) {
            if (in == null) throw new IllegalStateException("shop-data.json is not on the class path");
            return new ShopData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonArray section(String name) {
        return root.getAsJsonArray(name);
    }

    JsonObject part(String name) {
        return root.getAsJsonObject(name);
    }

    int valueId(int property, String value) {
        for (Map.Entry<Integer, String[]> v : propertyValues.entrySet()) {
            if (v.getValue()[0].equals(String.valueOf(property)) && v.getValue()[1].equals(value)) return v.getKey();
        }
        return 0;
    }

    Goods goods(String id) {
        Goods g = id == null ? null : goods.get(id.trim());
        if (g == null) throw new ShopServer.Fault(404, "Товар не найден: " + id);
        return g;
    }

    /** The category and all categories under it. */
    Set<Integer> subtree(int id) {
        Set<Integer> out = new java.util.HashSet<>();
        out.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Category c : categories.values()) {
                if (out.contains(c.parent) && out.add(c.id)) grew = true;
            }
        }
        return out;
    }

    int level(Category c) {
        int l = 1;
        for (Category p = categories.get(c.parent); p != null; p = categories.get(p.parent)) l++;
        return l;
    }

    int root(int categoryId) {
        Category c = categories.get(categoryId);
        while (c != null && c.parent != 0) c = categories.get(c.parent);
        return c == null ? categoryId : c.id;
    }

    /** A category in the form of GoodsCategoryDto and the legacy GoodsCategory. */
    JsonObject categoryJson(Category c, String base) {
        long children = categories.values().stream().filter(x -> x.parent == c.id).count();
        Set<Integer> tree = subtree(c.id);
        long count = goods.values().stream().filter(g -> tree.contains(g.category)).count();
        return Json.obj("Id", c.id, "Name", c.name, "ParentId", String.valueOf(c.parent), "Level", level(c),
                "ImageUrl", base + "img/200x200/cat" + c.id + ".png", "NewImageUrl", base + "img/200x200/cat" + c.id + ".png",
                "HasChildren", children > 0 ? 1 : 0, "HasGoods", count > 0 ? 1 : 0, "SubcategoriesCount", children,
                "ItemsCount", count, "HasAlcohol", false, "ShowAlcoholNotDelivered", false, "HasTobacco", false);
    }

    /**
     * Goods as GoodsItemDto and the legacy GoodsItem read them: prices in kopecks, the image URL a
     * template with "{size}" pointing at this server's placeholder images.
     */
    JsonObject goodsJson(Goods g, Account a, String base) {
        String img = base + "img/{size}/" + g.id + ".png";
        JsonArray props = new JsonArray();
        for (Map.Entry<String, String> p : g.props.entrySet()) {
            props.add(Json.obj("Id", p.getKey(), "Title", properties.get(Integer.parseInt(p.getKey())), "Value", p.getValue()));
        }
        long old = g.oldPrice > 0 ? g.oldPrice : g.price;
        int inCart = a == null ? 0 : a.cart.getOrDefault(g.id, 0);
        Category c = categories.get(g.category);
        Category r = categories.get(root(g.category));
        Integer my = a == null ? null : g.ratings.get(a.id);
        boolean purchased = a != null && a.purchased.contains(g.id);
        return Json.obj("Id", g.id, "Name", g.name, "Description", g.description,
                "GoodsCategoryId", g.category, "RootCategoryId", r == null ? 0 : r.id,
                "RootCategoryName", r == null ? null : r.name, "DefaultCategoryName", c == null ? null : c.name,
                "FavoriteCategoryId", a != null && a.favourites.contains(g.id) ? g.category : 0, "Package", g.netWeight, "IconText", null,
                "ImageUrl", img, "ImageSmallUrl", img.replace("{size}", "200x200"),
                "Images", Json.arr(Json.obj("ResampleUrl", img), Json.obj("ResampleUrl", base + "img/{size}/" + g.id + "-2.png")),
                "Prices", Json.obj("cost", g.price, "costRegular", old, "price", g.price, "priceRegular", old),
                "Price", rub(g.price), "OldPrice", g.oldPrice > 0 ? rub(g.oldPrice) : null,
                "Count", g.stock, "InCartCount", inCart, "MaxSaleQuantity", g.stock,
                "sale_limit", Json.obj("max_sale_quantity", g.stock, "min_sale_quantity", 1, "fold_quantity", 1),
                "IsWeight", g.weight, "PropertyList", props,
                "Rating", Json.obj("Rate", g.rate(), "Votes", g.ratings.size(), "MyRate", my == null ? 0 : my),
                "IsLiked", a != null && a.liked.contains(g.id), "AbleAddLiked", true,
                "IsPurchased", purchased, "Purchased", purchased ? "1" : null, "IsPromo", g.oldPrice > 0,
                "IsPartner", false, "Chips", a == null ? 0 : a.chipsPerItem(g.id) * inCart,
                "ChipsPerItem", a == null ? 0 : a.chipsPerItem(g.id), "PromoChipsPrices", chipPrices(g),
                // a weight good is sold by the kilogram: its step (NetWeight, "1 кг" gives 1); its unit, the others' the piece
                "NetWeight", g.weight ? g.netWeight.split(" ")[0] : null, "GoodsUnitList", units(g),
                "SubscribeEmail", a != null && a.subscriptions.contains(g.id),
                "SubscribeSMS", false, "Expired", false, "IsAlcohol", g.alcohol, "IsTobacco", g.tobacco, "Preorder", g.preorderDate != null,
                "PreorderDate", g.preorderDate, "AlternativesGoodsIds", Json.list(g.alternatives));
    }

    /** The unit the goods are sold by (GoodsUnitList): a weight good's the kilogram, the others' the piece. */
    static JsonArray units(Goods g) {
        return Json.arr(Json.obj("UnitName", g.weight ? "кг" : "шт", "UnitType", g.weight ? "kg" : "pcs", "Price", rub(g.price),
                "OldPrice", rub(g.oldPrice > 0 ? g.oldPrice : g.price)));
    }

    /** The goods' prices for stamps (PromoChipsPrices): the stamps per item, the discount and the price they give, in kopecks. */
    static JsonArray chipPrices(Goods g) {
        JsonArray out = new JsonArray();
        for (int[] c : g.chipPrices) out.add(Json.obj("Chips", c[0], "Percent", c[1], "Price", price(g, c[0])));
        return out;
    }

    /** The price of one item bought giving this many stamps for it (0: its plain price), in kopecks. */
    static long price(Goods g, int chips) {
        for (int[] c : g.chipPrices) if (c[0] == chips) return g.price * (100 - c[1]) / 100;
        return g.price;
    }

    /**
     * The weight of a cart's goods (id to quantity) in kilograms ("2.2"): a weighed good's quantity, a piece good's net
     * weight in г or кг by its quantity (one given in other units, as litres, is no weight).
     */
    String weight(Map<String, Integer> cart) {
        long grams = 0;
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            Goods g = goods.get(e.getKey());
            String[] w = g.netWeight.split(" ");
            double each = g.weight ? 1000 : Double.parseDouble(w[0].replace(',', '.')) * ("кг".equals(w[1]) ? 1000 : "г".equals(w[1]) ? 1 : 0);
            grams += Math.round(each * e.getValue());
        }
        return String.valueOf(grams / 1000.0);
    }

    static String rub(long kopecks) {
        return String.format(Locale.ROOT, "%.2f", kopecks / 100.0);
    }

    JsonArray goodsList(List<Goods> list, Account a, String base) {
        JsonArray out = new JsonArray();
        for (Goods g : list) out.add(goodsJson(g, a, base));
        return out;
    }

    /**
     * Goods matching a GoodsItemSearch body: by ids, category (with its subcategories), text,
     * flags (Trend, Novelty, Exclusive, PastPurchases, ForChips: goods sold for stamps) and property filters "property:value",
     * sorted by OrderPreset.
     */
    List<Goods> search(JsonObject b, Account a) {
        List<Goods> out = new ArrayList<>(goods.values());
        List<String> ids = strings(b.get("Id"));
        if (!ids.isEmpty()) {
            out = ids.stream().map(goods::get).filter(java.util.Objects::nonNull).collect(Collectors.toList());
        }
        long cat = Json.num(b, "GoodsCategoryId", 0);
        if (cat > 0) {
            Set<Integer> tree = subtree((int) cat);
            out.removeIf(g -> !tree.contains(g.category));
        }
        String text = Json.str(b, "Text");
        if (text != null && !text.trim().isEmpty()) {
            String t = text.trim().toLowerCase(Locale.ROOT);
            out.removeIf(g -> !g.name.toLowerCase(Locale.ROOT).contains(t) && !g.barcode.equals(t));
        }
        String barcode = Json.str(b, "Barcode");
        if (barcode != null && !barcode.isEmpty()) out.removeIf(g -> !g.barcode.equals(barcode));
        if (Json.flag(b, "Trend")) out.removeIf(g -> !g.trend);
        if (Json.flag(b, "Novelty")) out.removeIf(g -> !g.novelty);
        if (Json.flag(b, "Exclusive")) out.removeIf(g -> !g.exclusive);
        if (Json.flag(b, "Special")) out.removeIf(g -> g.oldPrice == 0);
        if (Json.flag(b, "PastPurchases")) out.removeIf(g -> a == null || !a.purchased.contains(g.id));
        if (Json.flag(b, "ForChips")) out.removeIf(g -> g.chipPrices.length == 0);
        // filters: values of one property are alternatives, different properties must all match
        Map<String, Set<String>> wanted = new LinkedHashMap<>();
        for (String f : strings(b.get("Filters"))) {
            String[] pv = f.split(":");
            String[] v = pv.length == 2 ? propertyValues.get(Integer.parseInt(pv[1].trim())) : null;
            if (v != null) wanted.computeIfAbsent(v[0], k -> new java.util.HashSet<>()).add(v[1]);
        }
        for (Map.Entry<String, Set<String>> w : wanted.entrySet()) {
            out.removeIf(g -> !w.getValue().contains(g.props.get(w.getKey())));
        }
        String sort = Json.str(b, "OrderPreset");
        Comparator<Goods> order = null;
        if ("abc-asc".equals(sort)) order = Comparator.comparing(g -> g.name);
        else if ("lowest-first".equals(sort)) order = Comparator.comparingLong(g -> g.price);
        else if ("highest-first".equals(sort)) order = Comparator.comparingLong((Goods g) -> g.price).reversed();
        else if ("discount-first".equals(sort)) {
            order = Comparator.comparingDouble((Goods g) -> g.oldPrice == 0 ? 0 : 1 - (double) g.price / g.oldPrice).reversed();
        } else if (sort != null && sort.endsWith("popular")) {
            order = Comparator.comparing((Goods g) -> !g.trend);
        }
        if (order != null) out.sort(order);
        return out;
    }

    /** A JSON list of strings, such a list sent as a string, or one string of comma-separated items. */
    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) e = JsonParser.parseString(e.getAsString());
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else {
            for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    /** The properties and values present among the goods, with counts, and which are selected. */
    void filters(JsonObject out, List<Goods> found, JsonElement selected) {
        Set<String> sel = new java.util.HashSet<>();
        for (String f : strings(selected)) {
            String[] pv = f.split(":");
            if (pv.length == 2) sel.add(pv[1].trim());
        }
        JsonArray props = new JsonArray();
        JsonArray values = new JsonArray();
        Set<Integer> listed = new java.util.HashSet<>();
        for (Map.Entry<Integer, String[]> v : propertyValues.entrySet()) {
            String pid = v.getValue()[0];
            long n = found.stream().filter(g -> v.getValue()[1].equals(g.props.get(pid))).count();
            if (n > 0 || sel.contains(String.valueOf(v.getKey()))) {
                listed.add(Integer.parseInt(pid));
                values.add(Json.obj("Id", v.getKey(), "GoodsPropertyId", Integer.parseInt(pid), "Value", v.getValue()[1],
                        "Selected", sel.contains(String.valueOf(v.getKey())) ? 1 : 0, "ItemCount", n));
            }
        }
        // text properties (brand, country, fat) are tags; only those with values here are listed
        for (Map.Entry<Integer, String> p : properties.entrySet()) {
            if (listed.contains(p.getKey())) {
                props.add(Json.obj("Id", p.getKey(), "Title", p.getValue(), "PropertyTypeId", 2, "PropertyCatalogueVisible", 1));
            }
        }
        out.add("GoodsPropertyList", props);
        out.add("GoodsPropertyValueList", values);
    }

    /** The delivery zone (from the data file) that holds the point, or null. */
    JsonObject zoneAt(double lat, double lon) {
        for (JsonElement e : section("zones")) {
            JsonArray poly = e.getAsJsonObject().getAsJsonArray("polygon");
            boolean in = false;
            for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
                double yi = poly.get(i).getAsJsonArray().get(0).getAsDouble(), xi = poly.get(i).getAsJsonArray().get(1).getAsDouble();
                double yj = poly.get(j).getAsJsonArray().get(0).getAsDouble(), xj = poly.get(j).getAsJsonArray().get(1).getAsDouble();
                if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
            }
            if (in) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject store(int id) {
        for (JsonElement e : section("stores")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return section("stores").get(0).getAsJsonObject();
    }
}
