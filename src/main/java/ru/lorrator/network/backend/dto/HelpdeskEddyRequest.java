/*
 * Request with no settings of its own, built from "2.0", helpdeskEddy, null and the creation time.
 */
package ru.lorrator.network.backend.dto;

import ru.lorrator.network.backend.LentaRequest;

public final class HelpdeskEddyRequest extends LentaRequest {
    public HelpdeskEddyRequest() {
        super("2.0", "helpdeskEddy", null, System.currentTimeMillis());
    }
}
