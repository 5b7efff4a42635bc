/*
 * Builds the search sort flag on each invocation, reading exp_search_sort_enabled through
 * FeatureProvider with true as the default and no description.
 */
package ru.lorrator.core.features

internal object IsSearchSortEnabled : () -> FeatureWithBooleanValue{
    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            key = "exp_search_sort_enabled",
            value = FeatureProvider.getFeatureValue(
                key = "exp_search_sort_enabled",
                defaultValue = true
            )
        )
    }

}
