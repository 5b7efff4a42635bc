/*
 * Dagger factory for the GoodsNetInterface binding. Its static helper hands a RetrofitFactory to
 * GoodsSubscribeRepositoriesModule, which builds the interface, and rejects a null result through
 * checkNotNullFromProvides.
 */
package com.torletor.platform.goods.android.di;

import com.torletor.platform.goods.android.repository.GoodsNetInterface;
import com.torletor.platform.netclient.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsSubscribeRepositoriesModule_ProvideGoodsNetInterface$goods_android_releaseFactory implements Factory<GoodsNetInterface> {
  @Override
  public GoodsNetInterface get() {
    throw new RuntimeException();
  }

  public static GoodsNetInterface provideGoodsNetInterface$goods_android_release(
      GoodsSubscribeRepositoriesModule instance, RetrofitFactory retrofitFactory) {
    // Both repository helpers take this same interface type as an input.
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsNetInterface$goods_android_release(retrofitFactory));
  }
}
