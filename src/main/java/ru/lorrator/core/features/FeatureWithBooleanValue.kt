package ru.lorrator.core.features

/**
 * availableValues defaults to both booleans, so both choices are offered.
 */
data class FeatureWithBooleanValue(
    val key: String,
    val value: Boolean,
    val description: String = "",
    val availableValues: List<Boolean> = listOf(true, false)
) {
    /**
     * Callers read a feature as `FeatureProvider.isXxx()`; the call gives the feature itself.
     */
    operator fun invoke() = this
}
