/*
 * Callbacks for clicking one property value, by barcode, or all values.
 */
package ru.lorrator.core.view.compose.filters.items;

public interface ChipFilterListeners {

    void onPropertyValueClickListener(String propertyValueBarcode);

    void onAllPropertyValueClickListener();

}
