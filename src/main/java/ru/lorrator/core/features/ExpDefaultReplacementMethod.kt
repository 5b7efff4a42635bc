/*
 * Experiment groups for the default replacement method, with their string values.
 */
package ru.lorrator.core.features

enum class ExpDefaultReplacementMethod(val value: String) {
    CONTROL("control"), CALL("call"), DELETE("delete"), ANALOG("analog")
}
