package ru.lorrator.network.backend.dto;

import ru.lorrator.network.backend.LentaRequest;

/**
 * Calls "loyaltyGetAppliablePoints" with no parameters; every other constructor argument is fixed.
 */
public final class LoyaltyGetAppliablePointsRequest extends LentaRequest {
    public LoyaltyGetAppliablePointsRequest() {
        super(null, "loyaltyGetAppliablePoints", null, 0, 13, null);
    }
}
