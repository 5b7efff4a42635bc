package ru.lorrator.core.features

enum class CommonExpValues(val value: String) {
    DEFAULT("default"), CONTROL("control"), TEST_1("test_1"), TEST_2("test_2");

    /** Both test groups get the test variant; DEFAULT and CONTROL keep the old one. */
    val isEnabled: Boolean
        get() = this == TEST_1 || this == TEST_2

    fun isTestOne(): Boolean = this == TEST_1

    fun isTestTwo(): Boolean = this == TEST_2
}
