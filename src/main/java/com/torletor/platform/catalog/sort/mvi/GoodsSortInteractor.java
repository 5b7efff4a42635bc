/*
 * Binds goods sort state and effect types to the shared MVI model contract.
 */
package com.torletor.platform.catalog.sort.mvi;

import com.torletor.platform.mvi.model.Model;

public interface GoodsSortInteractor extends Model<GoodsSortState, GoodsSortEffect> {
}
