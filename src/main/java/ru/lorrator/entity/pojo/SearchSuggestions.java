/*
 * Response body holding a list of suggestion strings and a total count. The strings can be read
 * raw or as SearchSuggestion objects.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SearchSuggestions extends Utkoresponse.BaseBody implements Serializable {
    @SerializedName(value = "suggestions")
    private List<String> suggestions;
    @SerializedName(value = "total")
    private int total;

    public final List<String> getSuggestions() {
        return suggestions;
    }

    public final int getTotal() {
        return total;
    }

    /**
     * Builds a new list on each call and wraps each string in SearchSuggestionText. A missing list
     * gives an empty result rather than null.
     */
    public final List<SearchSuggestion> getSearchSuggestions() {
        ArrayList<SearchSuggestion> searchSuggestions = new ArrayList<>();
        if (suggestions != null) {
            for (String suggestion : getSuggestions()) {
                searchSuggestions.add(new SearchSuggestionText(suggestion));
            }
        }
        return searchSuggestions;
    }

    /**
     * Constructor with no arguments, used for deserialization; it passes null errors to the base
     * body.
     */
    protected SearchSuggestions() {
        super(null);
    }
}
