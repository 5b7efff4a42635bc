/*
 * Maps the feedback popup experiment's stored value to an ExpValues entry, choosing DEFAULT when
 * nothing matches, and packs it with the key and options.
 */
package ru.lorrator.core.features

object ExpFeedbackPopupNewFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> = FeatureWithGenericsValue(
        key = "exp_feedback_pop_up_new",
        value = getValues().firstOrNull {
            // Equality here goes through the value's equals, so the stored value must match an
            // entry's value exactly.
            it.value == FeatureProvider.getFeatureValue("exp_feedback_pop_up_new")
        } ?: ExpValues.DEFAULT,
        availableValues = getValues().map { it.value },
        description = "default, control - старый попап оценки заказа, test - новый попап"
    )

    private fun getValues() = ExpValues.values()
}
