/*
 * Immutable pair of a category id and an order, which Gson maps to the JSON keys categoryId and
 * order, compared by value.
 */
package ru.lorrator.network.backend.dto;

import com.google.gson.annotations.SerializedName;

public final class AppliedLoyaltyCategory {
    /**
     * Gson reads and writes this field under the key categoryId rather than the field name id.
     */
    @SerializedName(value = "categoryId")
    private final int id;

    @SerializedName(value = "order")
    private final int order;

    public AppliedLoyaltyCategory(int id, int order) {
        this.id = id;
        this.order = order;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppliedLoyaltyCategory)) return false;

        final AppliedLoyaltyCategory that = (AppliedLoyaltyCategory) o;

        if (id != that.id) return false;
        return order == that.order;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, using the usual 31 multiplier; e.g.
        // id 2 and order 3 give 31 * 2 + 3 = 65.
        int result = id;
        result = 31 * result + order;
        return result;
    }

    @Override
    public String toString() {
        return "AppliedLoyaltyCategory(" +
            "id=" + id + ", " +
            "order=" + order +
        ")";
    }
}
