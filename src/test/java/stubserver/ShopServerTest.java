package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The shop stand-in's own rules: the SMS code check, cart totals, placing an order, payment state. */
public class ShopServerTest {
    private ShopServer server;
    private String sms;
    private final Handler smsReader = new Handler() {
        @Override
        public void publish(LogRecord r) {
            Matcher m = Pattern.compile("code (\\d+)").matcher(String.valueOf(r.getMessage()));
            if (m.find()) sms = m.group(1);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void setUp() {
        server = ShopServer.start(0);
        ShopServer.LOG.addHandler(smsReader);
    }

    @After
    public void tearDown() {
        ShopServer.LOG.removeHandler(smsReader);
        server.stop();
    }

    private JsonObject post(String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(body == null ? "GET" : "POST");
        c.setRequestProperty("SessionToken", token == null ? "null" : token);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private JsonObject jrpc(String method, String token, String params) throws Exception {
        return post("jrpc", token, "{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"" + method + "\",\"params\":" + params + "}");
    }

    private JsonObject rest(String method, String token, String body) throws Exception {
        String req = "{\"Head\":{\"Method\":\"" + method + "\"},\"Body\":" + body + "}";
        return post("api/rest/?request=" + URLEncoder.encode(req, StandardCharsets.UTF_8), token, null);
    }

    private String login(String phone) throws Exception {
        jrpc("authCodeSend", null, "{\"phone\":\"" + phone + "\"}");
        return jrpc("authCodeTokenGet", null, "{\"phone\":\"" + phone + "\",\"code\":\"" + sms + "\"}")
                .getAsJsonObject("result").get("token").getAsString();
    }

    private JsonObject cart(JsonObject answer) {
        return answer.getAsJsonObject("Body").getAsJsonArray("CartList").get(0).getAsJsonObject();
    }

    @Test
    public void loginNeedsTheCodeSentToThePhone() throws Exception {
        jrpc("authCodeSend", null, "{\"phone\":\"79001112233\"}");
        String wrong = sms.equals("0000") ? "1111" : "0000";
        JsonObject refused = jrpc("authCodeTokenGet", null, "{\"phone\":\"79001112233\",\"code\":\"" + wrong + "\"}");
        assertTrue(refused.has("error"));
        JsonObject other = jrpc("authCodeTokenGet", null, "{\"phone\":\"79009999999\",\"code\":\"" + sms + "\"}");
        assertTrue(other.has("error"));

        String token = jrpc("authCodeTokenGet", null, "{\"phone\":\"79001112233\",\"code\":\"" + sms + "\"}")
                .getAsJsonObject("result").get("token").getAsString();
        JsonObject user = rest("UserLookup", token, "{}");
        assertEquals("buyer", user.getAsJsonObject("Head").getAsJsonArray("SessionGroups").get(0).getAsString());
        assertEquals("79001112233", user.getAsJsonObject("Body").getAsJsonArray("UserList").get(0)
                .getAsJsonObject().get("Phone").getAsString());
        // a code is good once
        assertTrue(jrpc("authCodeTokenGet", null, "{\"phone\":\"79001112233\",\"code\":\"" + sms + "\"}").has("error"));
    }

    @Test
    public void cartTotalsFollowPricesQuantitiesAndPromoCode() throws Exception {
        String token = login("79001112234");
        rest("CartItemModify", token, "{\"GoodsItemId\":\"1101\",\"Quantity\":2}"); // 699.90 each
        JsonObject c = cart(rest("CartItemModify", token, "{\"GoodsItemId\":\"1001\",\"Quantity\":3}")); // 89.90 each
        assertEquals("1669.50", c.get("CartCost").getAsString());
        assertEquals("1899.50", c.get("BaseTotalCost").getAsString());
        assertEquals(2, c.get("PositionsCount").getAsInt());

        assertEquals("failure", rest("CartPromocodeAdd", token, "{\"Code\":\"NOPE\"}")
                .getAsJsonObject("Head").get("Status").getAsString());
        rest("CartPromocodeAdd", token, "{\"Code\":\"SALE10\"}");
        c = cart(rest("CartItemDelete", token, "{\"GoodsItemId\":\"1001\"}"));
        assertEquals("1399.80", c.get("CartCost").getAsString());
        assertEquals("139.98", c.get("PromocodeDiscountValue").getAsString());
        assertEquals("1259.82", c.get("TotalCost").getAsString());

        JsonObject tooMany = rest("CartItemModify", token, "{\"GoodsItemId\":\"1101\",\"Quantity\":1000}");
        assertEquals("failure", tooMany.getAsJsonObject("Head").get("Status").getAsString());
    }

    @Test
    public void placedOrderEmptiesTheCartAndStaysUnpaidByCard() throws Exception {
        String token = login("79001112235");
        rest("UserAddressAdd", token, "{\"UserAddress\":{\"StreetTitle\":\"Тверская\",\"HouseNumber\":\"5\","
                + "\"YandexLatitude\":55.75,\"YandexLongitude\":37.6}}");
        JsonObject c = cart(rest("CartItemModify", token, "{\"GoodsItemId\":\"1001\",\"Quantity\":1}"));
        assertEquals(0, c.getAsJsonObject("CartNotices").get("AllowOrder").getAsInt()); // below the minimum sum
        assertEquals("failure", rest("OrderAdd", token, "{}").getAsJsonObject("Head").get("Status").getAsString());

        rest("CartItemModify", token, "{\"GoodsItemId\":\"1101\",\"Quantity\":1}");
        String slot = rest("UserAddressDeliveryIntervalSearchsynced", token, "{}").getAsJsonObject("Body")
                .getAsJsonArray("DeliveryPlannedIntervalList").get(0).getAsJsonObject().get("Id").getAsString();
        rest("CartModify", token, "{\"DeliveryIntervalId\":\"" + slot + "\"}");
        String key = rest("OrderAdd", token, "{\"PaymentTypeId\":\"302\"}").getAsJsonObject("Body")
                .get("PendingRequestKey").getAsString();
        JsonObject order = rest("ResponseLookup", token, "{\"PendingRequestKey\":\"" + key + "\"}").getAsJsonObject("Body")
                .getAsJsonObject("Response").getAsJsonObject("Body").getAsJsonArray("OrderList").get(0).getAsJsonObject();
        assertEquals(789.80 + 199.00, order.get("PaySum").getAsDouble(), 0.001);
        assertEquals("0", order.get("PaymentStatusCode").getAsString()); // waiting: the card is never charged
        assertTrue(jrpc("paymentOrder", token, "{\"mdOrder\":\"x\"}").has("error"));
        assertEquals(0, cart(rest("CartLookup", token, "{}")).get("PositionsCount").getAsInt());

        String id = order.get("Id").getAsString();
        rest("OrderCancel", token, "{\"Id\":\"" + id + "\",\"CancellationId\":\"1\"}");
        JsonObject again = rest("OrderCancel", token, "{\"Id\":\"" + id + "\",\"CancellationId\":\"1\"}");
        assertEquals("failure", again.getAsJsonObject("Head").get("Status").getAsString());
        assertFalse(rest("OrderLookup", token, "{\"Id\":\"" + id + "\"}").getAsJsonObject("Body").getAsJsonArray("OrderList")
                .get(0).getAsJsonObject().get("isOrderEditable").getAsBoolean());
    }

    @Test
    public void listingFiltersPagesAndSorts() throws Exception {
        JsonObject b = rest("GoodsItemSearch", null, "{\"GoodsCategoryId\":\"1\",\"Count\":\"2\",\"Offset\":\"1\","
                + "\"OrderPreset\":\"lowest-first\",\"Filters\":[\"1:1\"]}").getAsJsonObject("Body");
        assertEquals(4, b.get("TotalCount").getAsInt()); // the brand's dairy goods
        assertEquals(2, b.getAsJsonArray("GoodsItemList").size());
        long first = b.getAsJsonArray("GoodsItemList").get(0).getAsJsonObject().getAsJsonObject("Prices").get("price").getAsLong();
        long second = b.getAsJsonArray("GoodsItemList").get(1).getAsJsonObject().getAsJsonObject("Prices").get("price").getAsLong();
        assertTrue(first <= second);
    }
}
