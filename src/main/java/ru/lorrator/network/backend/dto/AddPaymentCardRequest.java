/*
 * Request with no settings of its own: the constructor passes "2.0", PaymentBindingCard, null and
 * the current time in milliseconds to LentaRequest.
 */
package ru.lorrator.network.backend.dto;

import ru.lorrator.network.backend.LentaRequest;

public final class AddPaymentCardRequest extends LentaRequest {
    public AddPaymentCardRequest() {
        super("2.0", "PaymentBindingCard", null, System.currentTimeMillis());
    }
}
