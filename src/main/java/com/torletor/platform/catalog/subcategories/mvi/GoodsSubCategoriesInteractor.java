/*
 * Binds goods subcategories state and effect types to the shared MVI model contract.
 */
package com.torletor.platform.catalog.subcategories.mvi;

import com.torletor.platform.mvi.model.Model;

public interface GoodsSubCategoriesInteractor extends Model<GoodsSubCategoriesState, GoodsSubCategoriesEffect> {
}
