/*
 * Picks the default substitution choice for missing goods from the remote key
 * exp_default_replacement_method as an ExpDefaultReplacementMethod entry, alongside all allowed
 * strings.
 */
package ru.lorrator.core.features

object ExpDefaultReplacementMethodFeature : () -> FeatureWithGenericsValue<ExpDefaultReplacementMethod> {
    override fun invoke(): FeatureWithGenericsValue<ExpDefaultReplacementMethod> {
        return FeatureWithGenericsValue(
            "exp_default_replacement_method",
            ExpDefaultReplacementMethod.values()
                .find { it.value == FeatureProvider.getFeatureValue("exp_default_replacement_method") } ?: ExpDefaultReplacementMethod.CALL,
            ExpDefaultReplacementMethod.values().map { it.value },
            description = "Дефолтный выбор типа замен, при отсутствии товара. control, call - уточнить по телефону; delete - убрать из заказа; analog - заменить на аналогичный"
        )
    }
}
