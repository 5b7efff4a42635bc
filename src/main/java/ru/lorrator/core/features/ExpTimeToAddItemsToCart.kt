package ru.lorrator.core.features

/** default/control wait 2 s before the add-to-cart request, test_0.5 0.5 s, test_1 1 s. */
enum class ExpTimeToAddItemsToCart(val value: String) {
    DEFAULT("default"), CONTROL("control"), TEST_05("test_0.5"), TEST_1("test_1");

    val isOldValue: Boolean
        get() = this == DEFAULT || this == CONTROL

    fun isNew05(): Boolean = this == TEST_05

    fun isNew1(): Boolean = this == TEST_1
}
