package ru.lorrator.core.features

enum class ExpWithoutRestriction(val value: String) {
    DEFAULT("default"), CONTROL("control"), TEST("test");

    /** Only the test group edits an order without the goods count restriction. */
    fun isEnabled(): Boolean = this == TEST
}
