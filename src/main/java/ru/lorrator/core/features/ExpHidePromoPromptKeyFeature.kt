/*
 * Yields the promo-prompt experiment setting, resolving the value stored under its key to an
 * ExpValues entry and listing every entry's value as selectable.
 */
package ru.lorrator.core.features

object ExpHidePromoPromptKeyFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> = FeatureWithGenericsValue(
        key = "exp_hide_promo_prompt",
        value = getValues().firstOrNull {
            // The provider is queried anew on each invoke, so a changed stored value shows up at
            // the next call.
            it.value == FeatureProvider.getFeatureValue("exp_hide_promo_prompt")
        } ?: ExpValues.DEFAULT,
        availableValues = getValues().map { it.value },
        description = "Вкл/выкл промо сообщения в блоке промо кода на чекауте. default, control - вкл. test - выкл."
    )

    private fun getValues() = ExpValues.values()
}
