/*
 * Builds the main-page category carousel experiment setting from the provider's stored value,
 * mapped to an ExpValues entry or DEFAULT.
 */
package ru.lorrator.core.features

object ExpMainCategoryCarouselFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> = FeatureWithGenericsValue(
        key = "exp_main_category_carousel",
        value = getValues().firstOrNull {
            // The same key string appears in key above and both must change together.
            it.value == FeatureProvider.getFeatureValue("exp_main_category_carousel")
        } ?: ExpValues.DEFAULT,
        availableValues = getValues().map { it.value },
        description = "Отображение на главной станицы карусели с ссылками"
    )

    private fun getValues() = ExpValues.values()
}
