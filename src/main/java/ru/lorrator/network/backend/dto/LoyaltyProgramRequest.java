/*
 * Request with no settings of its own, built from "2.0", loyaltyGet, null and the creation time.
 */
package ru.lorrator.network.backend.dto;

import ru.lorrator.network.backend.LentaRequest;

public final class LoyaltyProgramRequest extends LentaRequest {
    public LoyaltyProgramRequest() {
        super("2.0", "loyaltyGet", null, System.currentTimeMillis());
    }
}
