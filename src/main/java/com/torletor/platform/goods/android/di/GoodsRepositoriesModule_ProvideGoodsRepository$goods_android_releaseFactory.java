/*
 * Dagger factory for the GoodsRepository binding. Its static helper asks GoodsRepositoriesModule
 * to build the repository from the coroutine dispatchers, the network client config and the
 * GoodsNetInterface, passed in that order.
 */
package com.torletor.platform.goods.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.android.repository.GoodsNetInterface;
import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsRepositoriesModule_ProvideGoodsRepository$goods_android_releaseFactory implements Factory<GoodsRepository> {
  @Override
  public GoodsRepository get() {
    throw new RuntimeException();
  }

  public static GoodsRepository provideGoodsRepository$goods_android_release(
      GoodsRepositoriesModule instance, AppDispatchers dispatchers,
      NetClientConfig netClientConfig, GoodsNetInterface goodsNetInterface) {
    // checkNotNullFromProvides ensures a null repository from the module fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsRepository$goods_android_release(dispatchers, netClientConfig, goodsNetInterface));
  }
}
