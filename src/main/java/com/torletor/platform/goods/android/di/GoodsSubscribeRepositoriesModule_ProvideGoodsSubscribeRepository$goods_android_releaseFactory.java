/*
 * Dagger factory for GoodsSubscribeRepository. The static helper takes the same three inputs as
 * the GoodsRepository helper (dispatchers, network client config and GoodsNetInterface) but calls
 * GoodsSubscribeRepositoriesModule, the module that also provides that net interface.
 */
package com.torletor.platform.goods.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.goods.GoodsSubscribeRepository;
import com.torletor.platform.goods.android.repository.GoodsNetInterface;
import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsSubscribeRepositoriesModule_ProvideGoodsSubscribeRepository$goods_android_releaseFactory implements Factory<GoodsSubscribeRepository> {
  @Override
  public GoodsSubscribeRepository get() {
    throw new RuntimeException();
  }

  public static GoodsSubscribeRepository provideGoodsSubscribeRepository$goods_android_release(
      GoodsSubscribeRepositoriesModule instance, AppDispatchers dispatchers,
      NetClientConfig netClientConfig, GoodsNetInterface goodsNetInterface) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // helper never hands back a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsSubscribeRepository$goods_android_release(dispatchers, netClientConfig, goodsNetInterface));
  }
}
