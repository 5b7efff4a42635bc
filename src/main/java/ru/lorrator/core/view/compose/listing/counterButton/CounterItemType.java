/*
 * Distinguishes a counter shown in item details from one in a listing.
 */
package ru.lorrator.core.view.compose.listing.counterButton;

public enum CounterItemType {
    GOOD_ITEM_DETAILS,
    LISTING
}
