/*
 * Immutable request body pairing a comment id with a rating, which Gson writes under the JSON keys
 * "Id" and "Rating". Equality, hashing and the text form all use both fields.
 */
package com.torletor.platform.goods.android.entity;

import com.google.gson.annotations.SerializedName;

public final class CommentRateBodyDto {
    @SerializedName("Id") private final int id;
    @SerializedName("Rating") private final int rating;

    public CommentRateBodyDto(int id, int rating) {
        this.id = id;
        this.rating = rating;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommentRateBodyDto)) return false;

        CommentRateBodyDto dto = (CommentRateBodyDto) o;

        if (this.id != dto.id) return false;
        return this.rating == dto.rating;
    }

    @Override
    public int hashCode() {
        // A standard 31-multiplier hash: id 2 and rating 5 give 2*31+5 = 67. Equal objects get the
        // same hash because equals compares the same two fields.
        int result = this.id;
        result = 31 * result + this.rating;
        return result;
    }

    @Override
    public String toString() {
        return "CommentRateBodyDto(" +
                "id=" +
                this.id +
                ", rating=" +
                this.rating +
                ")";
    }
}
