/*
 * Returns the zenvano_bonus_card flag on each call, read through FeatureProvider with true as the
 * default and no description.
 */
package ru.lorrator.core.features

internal object IsZenvanoBonusCardVisibleIfNotExists : () -> FeatureWithBooleanValue {

    override fun invoke(): FeatureWithBooleanValue =
        FeatureWithBooleanValue(
            key = "zenvano_bonus_card",
            value = FeatureProvider.getFeatureValue(
                key = "zenvano_bonus_card",
                defaultValue = true
            )
        )

}
