/*
 * Holds the cart cost read from the JSON "CartCost" key as a float.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class UtkocartTotalValue {
    @SerializedName("CartCost")
    private float cartCost;
}
