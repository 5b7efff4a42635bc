/*
 * Each call returns the flag for spending points together with a promo code, read through
 * FeatureProvider with false as the default value.
 */
package ru.lorrator.core.features

internal object IsUsePointsWithPromoCodeEnabled : () -> FeatureWithBooleanValue {
    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            key = "is_use_points_with_promocode_enabled",
            value = FeatureProvider.getFeatureValue(
                key = "is_use_points_with_promocode_enabled",
                defaultValue = false
            )
        )
    }
}
