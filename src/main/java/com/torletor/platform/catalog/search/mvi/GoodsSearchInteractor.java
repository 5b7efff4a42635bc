/*
 * Binds goods search state and effect types to the shared MVI model contract.
 */
package com.torletor.platform.catalog.search.mvi;

import com.torletor.platform.mvi.model.Model;

public interface GoodsSearchInteractor extends Model<GoodsSearchState, GoodsSearchEffect> {
}
