/*
 * Dagger component without modules that takes every input from GoodsDependencies through its
 * factory; the companion create goes through the generated DaggerGoodsComponent.
 */
package com.torletor.platform.goods.di

import com.torletor.platform.goods.InternalGoodsApi
import dagger.Component

@Component(dependencies = [GoodsDependencies::class])
internal abstract class GoodsComponent : InternalGoodsApi {

    @Component.Factory
    interface Factory {
        fun create(dependencies: GoodsDependencies): GoodsComponent
    }

    companion object {
        fun create(dependencies: GoodsDependencies): GoodsComponent {
            return DaggerGoodsComponent.factory().create(dependencies)
        }
    }
}
