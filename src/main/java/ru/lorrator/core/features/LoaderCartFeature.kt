/*
 * Reads the raw exp_loader_cart value with no default, maps it onto LoaderCart, and exposes every
 * constant's value as an available option.
 */
package ru.lorrator.core.features

internal object LoaderCartFeature : () -> FeatureWithGenericsValue<LoaderCart> {
    override fun invoke(): FeatureWithGenericsValue<LoaderCart> {
        val value = FeatureProvider.getFeatureValue(
            key = "exp_loader_cart",
        )
        // A raw value that matches no constant yields CENTER.
        return FeatureWithGenericsValue(
            key = "exp_loader_cart",
            value = LoaderCart.values().find { value == it.value } ?: LoaderCart.CENTER,
            availableValues = LoaderCart.values().map { it.value }.toList(),
            description = "loader на корзине"
        )
    }
}
