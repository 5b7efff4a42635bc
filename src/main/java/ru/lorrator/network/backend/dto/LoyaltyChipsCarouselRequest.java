/*
 * Request with no settings of its own, built from "2.0", LoyaltyChipsCarouselGet, null and the
 * current time.
 */
package ru.lorrator.network.backend.dto;

import ru.lorrator.network.backend.LentaRequest;

public final class LoyaltyChipsCarouselRequest extends LentaRequest {
    public LoyaltyChipsCarouselRequest() {
        super("2.0", "LoyaltyChipsCarouselGet", null, System.currentTimeMillis());
    }
}
