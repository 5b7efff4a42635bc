/*
 * Resolves the interval-delivery experiment each time it is invoked: FeatureProvider's value for
 * the key picks an ExpValues entry, with DEFAULT as the fallback.
 */
package ru.lorrator.core.features

object ExpIntervalDeliveryFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> = FeatureWithGenericsValue(
        key = "exp_interval_delivery",
        value = getValues().firstOrNull {
            // Because the fallback is DEFAULT, any unrecognised stored value is treated the same
            // as DEFAULT.
            it.value == FeatureProvider.getFeatureValue("exp_interval_delivery")
        } ?: ExpValues.DEFAULT,
        availableValues = getValues().map { it.value },
        description = "default, control - Формулировка привезем через N минут. test - показываем на чекауте интервал доставки"
    )

    private fun getValues() = ExpValues.values()
}
