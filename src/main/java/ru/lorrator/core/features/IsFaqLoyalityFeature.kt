/*
 * Returns the flag that shows the Questions and Answers section in the profile and loyalty
 * program, read from FeatureProvider with its description.
 */
package ru.lorrator.core.features

// Выключен в дефолтном значении
object IsFaqLoyalityFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "zenvano_faq_loyality"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, false),
            "Отображения раздела \"Вопросы и ответы\" в профиле и программе лояльности"
        )
    }
}
