/*
 * Supplies a new FeatureUtils each time it is invoked as a function.
 */
package ru.lorrator.core.features

class FeatureUtilsFactory : () -> FeatureUtils {
    override fun invoke(): FeatureUtils {
        return FeatureUtils()
    }
}
