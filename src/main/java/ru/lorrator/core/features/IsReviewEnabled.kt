/*
 * Builds the product review display flag on each call, reading exp_is_reviews_enabled through
 * FeatureProvider with true as the default.
 */
package ru.lorrator.core.features

/**
 * Отображение отзывов на странице товара
 */
internal object IsReviewEnabled : () -> FeatureWithBooleanValue {

    /**
     * The key string appears twice; keep both equal so the reported key is the one read.
     */
    override fun invoke(): FeatureWithBooleanValue =
        FeatureWithBooleanValue(
            key = "exp_is_reviews_enabled",
            value = FeatureProvider.getFeatureValue(
                key = "exp_is_reviews_enabled",
                defaultValue = true
            ),
            description = "Отображение отзывов у товара"
        )
}
