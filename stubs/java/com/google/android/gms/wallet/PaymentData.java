// Stand-in for Google Pay (play-services-wallet; no registry serves it): a payment service, so it answers "not ready to pay" and a payment request fails.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) { this.json = json; }

    /** The payment data a payment result intent carries, or null when it carries none. */
    public static PaymentData getFromIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() { return json; }
}
