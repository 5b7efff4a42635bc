package ru.lorrator.core.features

/**
 * Отображения карусели "Товары за фишки" в детализации Карты Утконос Club
 */
internal object LoyaltyChipsInCardDetails : () -> FeatureWithBooleanValue {
    /**
     * Off by default. The KDoc and description repeat the same text, so edit them together.
     */
    override fun invoke() = FeatureWithBooleanValue(
        key = "loyalty_chips_in_card_details",
        value = FeatureProvider.getFeatureValue(
            key = "loyalty_chips_in_card_details",
            defaultValue = false,
        ),
        description = "Отображения карусели \"Товары за фишки\" в детализации Карты Утконос Club",
    )
}
