/*
 * Reads whether the checkbox for choosing replacements yourself is shown on the replacement
 * screen, false by default, and returns it with its key and a description.
 */
package ru.lorrator.core.features

object IsReplacementMethodNewCheckboxEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_replacement_method_new_checkbox_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, false),
            "Показывать/не показывать галочку \"Хочу самостоятельно выбирать замены\" на экране выбора замен. true-показывать; false-нет"
        )
    }
}
