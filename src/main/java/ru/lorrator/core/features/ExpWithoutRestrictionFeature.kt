/*
 * Resolves an enum-valued flag from FeatureProvider and wraps it with every allowed string value
 * and a description.
 */
package ru.lorrator.core.features

object ExpWithoutRestrictionFeature : () -> FeatureWithGenericsValue<ExpWithoutRestriction> {
    private const val FEATURE_KEY = "exp_without_restriction"

    override fun invoke(): FeatureWithGenericsValue<ExpWithoutRestriction> {
        // The stored value is read again for each entry until one matches; if no entry matches,
        // the result is DEFAULT.
        val value = ExpWithoutRestriction.values().firstOrNull {
            it.value == FeatureProvider.getFeatureValue(FEATURE_KEY)
        } ?: ExpWithoutRestriction.DEFAULT
        return FeatureWithGenericsValue(
            FEATURE_KEY,
            value,
            ExpWithoutRestriction.values().map { it.value },
            "Показывать/не показывать ограничение по количеству товаров при редактировании заказа",
        )
    }
}
