/*
 * Ties the goods details state and action types to the core Model contract.
 */
package com.torletor.platform.goods.details;

import com.lansatec.core.Model;

public interface GoodsDetailsInteractor extends Model<GoodsDetailsState, GoodsDetailsAction> {}
