/*
 * Single callback for a category click, with a flag to reset selected categories.
 */
package ru.lorrator.core.view.compose.header;

public interface PropertyBarListeners {

    void onCategoryClickListener(String selectedCategoryId, boolean resetSelectedCategories);

}
