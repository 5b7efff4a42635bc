// Stand-in for Google Pay (play-services-wallet; no registry serves it): a payment service, so it answers "not ready to pay" and a payment request fails.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) { this.options = options; }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) { return Tasks.forResult(false); }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(
                new Status(WalletConstants.ERROR_CODE_SERVICE_UNAVAILABLE, "Google Pay is not available")));
    }
}
