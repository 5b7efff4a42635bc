/*
 * Resolves "exp_time_to_add_items" to an ExpTimeToAddItemsToCart entry that controls the delay
 * before an add-to-cart request is sent, and returns it with the key, all entry values and a
 * description.
 */
package ru.lorrator.core.features

object ExpTimeToAddItemsToCartFeature : Function0<FeatureWithGenericsValue<ExpTimeToAddItemsToCart>> {
    override fun invoke(): FeatureWithGenericsValue<ExpTimeToAddItemsToCart> {
        var selectedValue: ExpTimeToAddItemsToCart? = null
        for (value in enumValues<ExpTimeToAddItemsToCart>()) {
            if (value.value == FeatureProvider.getFeatureValue("exp_time_to_add_items")) {
                selectedValue = value
                break
            }
        }
        // When no entry matches, DEFAULT is chosen, which the description ties to a 2-second
        // delay; the test_0.5 and test_1 variants it names map to 0.5 and 1 second.
        if (selectedValue == null) selectedValue = ExpTimeToAddItemsToCart.DEFAULT
        return FeatureWithGenericsValue("exp_time_to_add_items",
                selectedValue!!,
                ExpTimeToAddItemsToCart.values().map { it.value }.toList(),
                """Время перед отправлением запроса на добавление товара в корзину. default/control - 2c; test_0.5 - 0.5 сек; test_1 - 1 сек.""")
    }
}
