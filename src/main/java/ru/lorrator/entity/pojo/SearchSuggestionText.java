package ru.lorrator.entity.pojo;

/**
 * A suggestion that the backend sends as a bare string; it is never one of the user's own
 * earlier searches.
 */
public final class SearchSuggestionText implements SearchSuggestion {
    private final String text;

    public SearchSuggestionText(String text) {
        this.text = text;
    }

    @Override
    public String getBody() {
        return text;
    }

    @Override
    public boolean isHistory() {
        return false;
    }
}
