/*
 * Resolves the order-limits block experiment on each invoke, matching the provider's stored value
 * against the value of each ExpValues entry and defaulting otherwise.
 */
package ru.lorrator.core.features

object ExpEditOrderTimerFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> = FeatureWithGenericsValue(
        key = "exp_edit_order_timer",
        value = getValues().firstOrNull {
            it.value == FeatureProvider.getFeatureValue("exp_edit_order_timer")
        } ?: ExpValues.DEFAULT,
        availableValues = getValues().map { it.value },
        description = "Новый дизайн блока с лимитами по заказу + таймер на нем, или старый дизайн блока с лимитами и без таймера"
    )

    /**
     * Enum values() hands back a new array per call, so value and availableValues each scan the
     * full entry set.
     */
    private fun getValues() = ExpValues.values()
}
