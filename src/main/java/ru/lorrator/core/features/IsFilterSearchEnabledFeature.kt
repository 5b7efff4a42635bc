/*
 * Reads whether the filters button is shown in the catalog and in search, true by default, and
 * returns it with a description.
 */
package ru.lorrator.core.features

object IsFilterSearchEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_filter_search_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, true),
            "Будет ли видна кнопка фильтры в каталоге и в поиске")
    }
}
