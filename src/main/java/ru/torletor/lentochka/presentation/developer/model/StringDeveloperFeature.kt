/*
 * String developer feature that hands its key, value, description and default one-item list of
 * allowed values to the base.
 */
package ru.torletor.lentochka.presentation.developer.model

class StringDeveloperFeature(featureKey: String, featureValue: String, featureDescription: String = "",
                              availableValues: List<String> = listOf(""))
    : DeveloperFeature<String>(featureKey, featureValue, featureDescription, availableValues)
