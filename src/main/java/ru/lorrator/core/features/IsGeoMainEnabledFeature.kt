/*
 * Returns whether location detection on the main screen runs for the delivery-place sheet, read
 * from FeatureProvider with a description.
 */
package ru.lorrator.core.features

// По умолчанию false
object IsGeoMainEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_geo_main_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, false),
            "Будет ли работать определение гео на главной для шторки 'Куда хотете сделать заказ'"
        )
    }
}
