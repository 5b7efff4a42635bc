/*
 * Returns the flag read from FeatureProvider under its key as a FeatureWithBooleanValue, passing
 * no description argument.
 */
package ru.lorrator.core.features

// по умолчанию false
object IsAllGoodsEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_all_goods_enabled_andr_135"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, false)
        )
    }
}
