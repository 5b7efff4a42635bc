/*
 * The chip write-off flag is always true; FeatureProvider is never consulted, so configuration
 * cannot change it.
 */
package ru.lorrator.core.features

internal object UseLoyaltyChips : () -> FeatureWithBooleanValue {
    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            key = "use_loyalty_chips",
            value = true,
            description = "Списание фишек"
        )
    }

}
