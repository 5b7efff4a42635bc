/*
 * Request with no settings of its own, built from "2.0", SurveyGet, null and the creation time.
 */
package ru.lorrator.network.backend.dto;

import ru.lorrator.network.backend.LentaRequest;

public final class SurveyGetRequest extends LentaRequest {
    public SurveyGetRequest() {
        super("2.0", "SurveyGet", null, System.currentTimeMillis());
    }
}
