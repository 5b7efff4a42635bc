/*
 * Enum with three values: the current scope, the next scope, or both.
 */
package ru.lorrator.network.backend.dto;

public enum LoyaltyCategoriesScope {
    CURRENT,
    NEXT,
    BOTH;

    LoyaltyCategoriesScope() {
    }
}
