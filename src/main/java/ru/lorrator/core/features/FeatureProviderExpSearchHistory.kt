/*
 * Despite the object name, it reads the "exp_purchase_history" key, which controls an "already
 * purchased" label, and resolves it to an ExpValues entry with a DEFAULT fallback.
 */
package ru.lorrator.core.features

object ExpSearchHistoryFeature : Function0<FeatureWithGenericsValue<ExpValues>> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        var selectedValue: ExpValues? = null
        for (value in enumValues<ExpValues>()) {
            // Equality against each entry's value picks the match, and the scan stops at the first
            // one.
            if (value.value == FeatureProvider.getFeatureValue("exp_purchase_history")) {
                selectedValue = value
                break
            }
        }
        if (selectedValue == null) selectedValue = ExpValues.DEFAULT
        return FeatureWithGenericsValue("exp_purchase_history",
                selectedValue!!,
                ExpValues.values().map { it.value }.toList(),
                """Показывать лейбл "Уже покупали"""")
    }
}
