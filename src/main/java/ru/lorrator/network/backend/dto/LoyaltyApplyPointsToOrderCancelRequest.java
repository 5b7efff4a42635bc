/*
 * Request with no settings of its own: it passes "2.0", loyaltyApplyPointsToOrderCancel, null and
 * the current time in milliseconds.
 */
package ru.lorrator.network.backend.dto;

import ru.lorrator.network.backend.LentaRequest;

public final class LoyaltyApplyPointsToOrderCancelRequest extends LentaRequest {
    public LoyaltyApplyPointsToOrderCancelRequest() {
        super("2.0", "loyaltyApplyPointsToOrderCancel", null, System.currentTimeMillis());
    }
}
