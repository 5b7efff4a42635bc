/*
 * Response body that wraps the JSON "actions" array; the list is null when the key is absent.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ReplacementActionsResponseBody {
    @SerializedName("actions")
    private List<ReplacementAction> replacementActions;

    public final List<ReplacementAction> getReplacementActions() {
        return replacementActions;
    }
}
