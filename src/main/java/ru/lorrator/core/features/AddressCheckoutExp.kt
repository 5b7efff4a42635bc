package ru.lorrator.core.features

enum class AddressCheckoutExp(val value: String) {
    DEFAULT("default"), CONTROL("control"), TEST_1("test_1"), TEST_2("test_2");

    /** Both test groups fold the address on checkout. */
    val isEnabled: Boolean
        get() = this == TEST_1 || this == TEST_2
}
