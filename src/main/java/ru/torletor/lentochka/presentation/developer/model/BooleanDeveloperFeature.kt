/*
 * Boolean developer feature whose allowed values default to true and false, passed unchanged to
 * the generic base.
 */
package ru.torletor.lentochka.presentation.developer.model

class BooleanDeveloperFeature(featureKey: String, featureValue: Boolean, featureDescription: String = "",
                              featureAvailableValues: List<Boolean> = listOf(true, false))
    : DeveloperFeature<Boolean>(featureKey, featureValue, featureDescription, featureAvailableValues)
