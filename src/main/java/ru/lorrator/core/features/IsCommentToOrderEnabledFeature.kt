/*
 * Returns the flag for showing an order comment in the cart, read from FeatureProvider, with its
 * key and a description.
 */
package ru.lorrator.core.features

// Включен в дефолтном значении
object IsCommentToOrderEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "comment_to_order"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, true),
            "Вкл/выкл комментария к заказу на корзине"
        )
    }
}
