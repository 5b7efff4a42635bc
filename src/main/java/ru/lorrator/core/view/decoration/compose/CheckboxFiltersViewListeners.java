/*
 * Callbacks for a click on a PropertyValue and for closing, given a filter category title.
 */
package ru.lorrator.core.view.decoration.compose;

import ru.lorrator.core.view.compose.filters.PropertyValue;

public interface CheckboxFiltersViewListeners {
    void onPropertyValueClickListener(PropertyValue propertyValue);

    void onCloseViewClickListener(String titleFilterCategory);
}
