/*
 * Gson reads the delivery interval list from the JSON key "list" into this holder, and the getter
 * returns the list as stored.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Тело ответа содержащее список окон доставки
 *
 */
public final class DeliveryIntervalsResponseBody {
    @SerializedName("list")
    private DeliveryIntervalList intervals;

    public final DeliveryIntervalList getIntervals() {
        return intervals;
    }
}
