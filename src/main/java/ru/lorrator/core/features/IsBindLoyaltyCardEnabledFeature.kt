/*
 * Returns the loyalty-card binding flag from FeatureProvider, false by default, wrapped with its
 * key and no description.
 */
package ru.lorrator.core.features

object IsBindLoyaltyCardEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_bind_loyalty_card_enabled_typ"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, false)
        )
    }
}
