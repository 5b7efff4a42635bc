package com.torletor.platform.catalog.listing.mvi;

import com.torletor.platform.mvi.model.Model;

/**
 * State model for goods listing, driven by GoodsListingEffect.
 */
public interface GoodsListingInteractor extends Model<GoodsListingState,GoodsListingEffect> {
}
