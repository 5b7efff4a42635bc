/*
 * Turns the stored value of the order-info editing experiment into an ExpValues entry, wrapped
 * with its key, all allowed values and a description.
 */
package ru.lorrator.core.features

object ExpEditOrderInfoFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> = FeatureWithGenericsValue(
        key = "exp_edit_info",
        value = getValues().firstOrNull {
            // This lookup string must stay identical to key, or the reported key and the value
            // actually read diverge.
            it.value == FeatureProvider.getFeatureValue("exp_edit_info")
        } ?: ExpValues.DEFAULT,
        availableValues = getValues().map { it.value },
        description = "Будет ли доступно редактирование информации о заказе в деталях заказа"
    )

    private fun getValues() = ExpValues.values()
}
