/*
 * Wraps a delivery interval list in a Utkoresponse that Gson reads from the JSON key "Response",
 * alongside the error data of the base body.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Тело ответа для поиска доставки до адреса
 *
 */
public final class DeliveryIntervalSearchResponseBody extends Utkoresponse.BaseBody implements Serializable {
    @SerializedName("Response")
    private Utkoresponse<DeliveryIntervalList> response;

    public final Utkoresponse<DeliveryIntervalList> getResponse() {
        return response;
    }

    /**
     * Hands null to the base body, so this class sets no errors of its own.
     */
    protected DeliveryIntervalSearchResponseBody() {
        super(null);
    }
}
