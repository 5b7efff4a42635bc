/*
 * Each call returns the recipes carousel availability flag, reading is_carousel_recipes_available
 * through FeatureProvider with true as the default.
 */
package ru.lorrator.core.features

internal object RecipesCarouselEnabled : () -> FeatureWithBooleanValue{
    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            key = "is_carousel_recipes_available",
            value = FeatureProvider.getFeatureValue(
                key = "is_carousel_recipes_available",
                defaultValue = true,
            )
        )
    }
}
