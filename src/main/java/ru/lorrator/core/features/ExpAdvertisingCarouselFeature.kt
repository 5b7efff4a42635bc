/*
 * Resolves the cart carousel experiment variant from the remote key exp_advertising_carousel into
 * a CommonExpValues entry, wrapped with every allowed value and a description of each variant's
 * carousels.
 */
package ru.lorrator.core.features

object ExpAdvertisingCarouselFeature : () -> FeatureWithGenericsValue<CommonExpValues> {
    override fun invoke(): FeatureWithGenericsValue<CommonExpValues> {
        return FeatureWithGenericsValue(
            "exp_advertising_carousel",
            CommonExpValues.values()
                .find { it.value == FeatureProvider.getFeatureValue("exp_advertising_carousel") } ?: CommonExpValues.DEFAULT,
            CommonExpValues.values().map { it.value },
            description = "Показ каруселей на корзине. default, control - одна карусель снизу. test_1 - 2 карусели, верхняя карусель рекомендации BigData, нижняя карусель прошлые покупки." +
                    "test_2 - 2 карусели верхняя карусель Хит цена, нижняя карусель - прошлые покупки"
        )
    }
}
