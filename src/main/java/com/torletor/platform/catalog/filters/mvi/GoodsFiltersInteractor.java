/*
 * Goods-filters model typed by its own state and effect classes.
 */
package com.torletor.platform.catalog.filters.mvi;

import com.torletor.platform.mvi.model.Model;

public interface GoodsFiltersInteractor extends Model<GoodsFiltersState,GoodsFiltersEffect> {
}
