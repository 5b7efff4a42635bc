/*
 * Request with no settings of its own: it passes "2.0", loyaltyGetAppliablePoints, null and the
 * current time in milliseconds.
 */
package ru.lorrator.network.backend.dto;

import ru.lorrator.network.backend.LentaRequest;

public final class LoyaltyGetAppliablePointsRequest extends LentaRequest {
    public LoyaltyGetAppliablePointsRequest() {
        super("2.0", "loyaltyGetAppliablePoints", null, System.currentTimeMillis());
    }
}
