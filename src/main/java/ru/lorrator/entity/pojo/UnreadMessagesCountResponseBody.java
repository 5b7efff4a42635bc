/*
 * Reads the JSON "count" number of unread messages; it is 0 when absent.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

public final class UnreadMessagesCountResponseBody {
    @SerializedName("count")
    private int count;

    public final int getCount() {
        return count;
    }
}
