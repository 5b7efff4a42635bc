/*
 * Holder whose factory lambda builds a GoodsComponent from supplied GoodsDependencies, typed as
 * GoodsApi.
 */
package com.torletor.platform.goods.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.goods.GoodsApi

object GoodsContainer :
    DoubleCheckContainer<GoodsApi, GoodsDependencies>(
        { GoodsComponent.create(it) },
    )
