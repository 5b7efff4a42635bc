/*
 * Immutable pair of an int id and an int title, with value-based equality and hashing.
 */
package ru.lorrator.core.view.decoration.compose;

public final class SortingOption {

    public final int id;
    public final int title;

    public SortingOption(int id, int title) {
        this.id = id;
        this.title = title;
    }

    public final int getId() {
        return id;
    }

    public final int getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null or any object of another type is unequal; otherwise both fields must match.
        if (!(o instanceof SortingOption)) return false;
        SortingOption that = (SortingOption) o;
        if (id != that.id) return false;
        return title == that.title;
    }

    /**
     * The hash is 31 * id + title, so id 1 and title 5 give 36, and equal options hash equally.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + title;
        return result;
    }

    @Override
    public String toString() {
        return "SortingOption(" +
            "id=" + id + ", " +
            "title=" + title + ')';
    }
}
