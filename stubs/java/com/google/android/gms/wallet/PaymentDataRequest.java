// Stand-in for Google Pay (play-services-wallet; no registry serves it): a payment service, so it answers "not ready to pay" and a payment request fails.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) { this.json = json; }

    public static PaymentDataRequest fromJson(String json) { return new PaymentDataRequest(json); }

    public String toJson() { return json; }
}
