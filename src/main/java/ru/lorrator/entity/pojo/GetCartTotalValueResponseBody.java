package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Ответ на запрос о текущем значении корзины
 *
 */
public final class GetCartTotalValueResponseBody {
    /**
     * Gson fills both arrays from the "CartList" and "ErrorList" keys; each is null when its key
     * is absent.
     */
    @SerializedName("CartList")
    private UtkocartTotalValue[] values;

    @SerializedName("ErrorList")
    private Utkerror[] errors;
}
