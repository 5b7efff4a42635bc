package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import stubserver.ShopServer.Fault;

/**
 * The bank's side of the shop stand-in for card bindings made in the app's own card form (the card
 * SDK): a billing stand-in, so no card is ever bound. A binding gets an order number and the bank's
 * public key (PaymentBindingCard); the token the SDK encrypts from the card with that key
 * (paymentOrder) is opened with the private key and checked against its binding, which then goes on
 * to the bank's 3-DS page; there the check payment is declined and the page leads back to the app.
 * The bank's page for paying a placed order online declines the payment the same way.
 */
final class Bank {
    /** A binding started by an account; the card's masked number once the SDK's token is read. */
    static final class Binding {
        final int account;
        String maskedPan;

        Binding(int account) {
            this.account = account;
        }
    }

    private final KeyPair keys;
    /** The public key as the SDK reads it (PEM of X.509). */
    final String publicKey;
    private final Map<String, Binding> bindings = new ConcurrentHashMap<>();

    Bank() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        publicKey = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(keys.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----";
    }

    void start(Account a, String mdOrder) {
        bindings.put(mdOrder, new Binding(a.id));
    }

    Binding binding(Account a, String mdOrder) {
        Binding b = mdOrder == null ? null : bindings.get(mdOrder);
        if (b == null || b.account != a.id) throw new Fault(404, "Привязка " + mdOrder + " не найдена");
        return b;
    }

    Binding binding(String mdOrder) {
        return mdOrder == null ? null : bindings.get(mdOrder);
    }

    /**
     * Opens the SDK's token for the binding: timestamp/uuid/pan/cvc/yyyyMM/mdOrder[/holder],
     * encrypted with the public key; the card must be for this binding, pass the Luhn check and not
     * have expired.
     */
    void readCard(Binding b, String mdOrder, String seToken) {
        String[] f;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            f = new String(c.doFinal(Base64.getMimeDecoder().decode(seToken == null ? "" : seToken)), StandardCharsets.UTF_8).split("/");
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Fault(400, "Данные карты не прочитаны");
        }
        if (f.length < 6 || !f[5].equals(mdOrder)) throw new Fault(400, "Данные карты выданы для другой привязки");
        String pan = f[2];
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (!pan.matches("\\d{16,19}") || sum % 10 != 0) throw new Fault(400, "Неверный номер карты");
        if (f[4].compareTo(String.format("%tY%<tm", java.time.LocalDate.now())) < 0) throw new Fault(400, "Срок действия карты истёк");
        b.maskedPan = pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4);
    }

    /** The page for paying a placed order online: the payment can't be made here, so the order stays unpaid. */
    String payPage(JsonObject order, String errorUrl) {
        if (order == null) return "<html><body><h1>Заказ не найден</h1></body></html>";
        return "<html><body><h1>Оплата заказа " + order.get("Id").getAsString() + "</h1><p>К оплате: "
                + Shop.moneyText(order.get("TotalCost").getAsDouble()) + " ₽.</p>"
                + "<p>Банк не принял оплату: платёжный сервис в локальном окружении не работает, заказ не оплачен.</p>"
                + "<p><a href=\"" + errorUrl + "\">Вернуться в магазин</a></p></body></html>";
    }

    /** The 3-DS page of a binding: the check payment can't be made here, so the card is declined. */
    String acsPage(String mdOrder, ShopData d) {
        Binding b = binding(mdOrder);
        if (b == null || b.maskedPan == null) return "<html><body><h1>Операция не найдена</h1></body></html>";
        String fail = d.part("payments").get("bindingFailUrl").getAsString();
        return "<html><body><h1>Подтверждение карты</h1><p>Карта " + b.maskedPan + ": проверочный платёж "
                + Shop.moneyText(d.part("payments").get("bindingCheck").getAsLong() / 100.0) + " ₽.</p>"
                + "<p>Банк не подтвердил карту: платёжный сервис в локальном окружении не работает, карта не привязана.</p>"
                + "<p><a href=\"" + fail + "\">Вернуться в магазин</a></p></body></html>";
    }
}
