/*
 * Experiment variants keyed by string; only TEST reports itself enabled.
 */
package ru.lorrator.core.features

enum class ExpValues(val value: String) {
    DEFAULT("default"), CONTROL("control"), TEST("test");

    val isEnabled: Boolean
        get() = this.value == TEST.value

}
