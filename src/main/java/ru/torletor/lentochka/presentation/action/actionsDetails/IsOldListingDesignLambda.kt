/*
 * True when the listing card design flag is DEFAULT or CONTROL; any other design value gives
 * false.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.features.ListingCardDesign

internal object IsOldListingDesignLambda : Function0<Boolean> {
  override fun invoke(): Boolean = FeatureProvider.listingCardDesign.value ==
      ListingCardDesign.DEFAULT || FeatureProvider.listingCardDesign.value ==
      ListingCardDesign.CONTROL
}
