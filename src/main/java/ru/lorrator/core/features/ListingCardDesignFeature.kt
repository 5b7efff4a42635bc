/*
 * Resolves the listing card design experiment by reading the raw exp_card_in_listing_v2 value
 * without a default and mapping it onto a ListingCardDesign constant.
 */
package ru.lorrator.core.features

internal object ListingCardDesignFeature : () -> FeatureWithGenericsValue<ListingCardDesign> {

    override fun invoke(): FeatureWithGenericsValue<ListingCardDesign> {
        val value = FeatureProvider.getFeatureValue(
            key = "exp_card_in_listing_v2",
        )
        // The first constant whose value equals the raw one wins, and any value matching none
        // falls back to DEFAULT; availableValues lists every constant's value.
        return FeatureWithGenericsValue(
            key = "exp_card_in_listing_v2",
            value = ListingCardDesign.values().find { value == it.value }
                ?: ListingCardDesign.DEFAULT,
            availableValues = ListingCardDesign.values().map { it.value }.toList(),
            description = "Эксперимент с визуалом миникарточек товаров в каталоге v2"
        )
    }
}
