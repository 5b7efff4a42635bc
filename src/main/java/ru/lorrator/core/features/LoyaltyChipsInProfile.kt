/*
 * Returns the flag for showing the chips-for-goods section in the profile, read from
 * FeatureProvider with false as the default.
 */
package ru.lorrator.core.features

/**
 * Отображения раздела "Товары за фишки" в профиле
 */
internal object LoyaltyChipsInProfile : () -> FeatureWithBooleanValue {
    override fun invoke() = FeatureWithBooleanValue(
        key = "loyalty_chips_in_profile",
        value = FeatureProvider.getFeatureValue(
            key = "loyalty_chips_in_profile",
            defaultValue = false,
        ),
        description = "Отображения раздела \"Товары за фишки\" в профиле",
    )
}
