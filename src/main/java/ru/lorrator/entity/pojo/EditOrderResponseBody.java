package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Тело ответа на запрос о редактировании заказа
 *
 */
public final class EditOrderResponseBody {
    /**
     * Filled from the "order" key; stays null when the response has no such key.
     */
    @SerializedName("order")
    private Order order;

    public final Order getOrder() {
        return order;
    }
}
