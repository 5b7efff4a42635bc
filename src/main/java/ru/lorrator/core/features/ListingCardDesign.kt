/*
 * Experiment groups for the listing card design, with their string values.
 */
package ru.lorrator.core.features

enum class ListingCardDesign(val value: String) {
    DEFAULT("default"), CONTROL("control"), TEST("test")
}
