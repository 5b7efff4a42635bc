/*
 * Produces the editing-through-cancel experiment setting on every invoke, reading its key from
 * FeatureProvider and picking the ExpValues entry whose value equals it; per its description, test
 * switches the behaviour on.
 */
package ru.lorrator.core.features

object ExpEditingThroughCancelFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> = FeatureWithGenericsValue(
        key = "exp_editing_through_cancel",
        value = getValues().firstOrNull {
            // Matching stops at the first equal entry, so duplicate entry values would resolve to
            // the earlier one in declaration order.
            it.value == FeatureProvider.getFeatureValue("exp_editing_through_cancel")
        } ?: ExpValues.DEFAULT,
        availableValues = getValues().map { it.value },
        description = "Эксперимент с редактированием заказа через отмену. " +
            "default, control- функциональность выключена, test - новая функциональность включена "
    )

    private fun getValues() = ExpValues.values()
}
