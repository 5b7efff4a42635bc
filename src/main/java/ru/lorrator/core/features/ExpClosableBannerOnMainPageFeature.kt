/*
 * Reads the closable main page banner experiment as an ExpValues variant; values matching no entry
 * fall back to DEFAULT, and every entry's string is passed alongside.
 */
package ru.lorrator.core.features

object ExpClosableBannerOnMainPageFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        return FeatureWithGenericsValue(
            "exp_closable_banner",
            ExpValues.values().find { it.value == FeatureProvider.getFeatureValue("exp_closable_banner") } ?: ExpValues.DEFAULT,
            ExpValues.values().map { it.value },
            description = "Скрываемый баннер на главной"
        )
    }
}
