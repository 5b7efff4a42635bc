/*
 * Binds the categories MVI model to GoodsCategoriesState and GoodsCategoriesEffect.
 */
package com.torletor.platform.catalog.categories.mvi;

import com.torletor.platform.mvi.model.Model;

public interface GoodsCategoriesInteractor extends Model<GoodsCategoriesState, GoodsCategoriesEffect> {
}
