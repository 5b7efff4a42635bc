/*
 * Dagger factory for PricesStateMapper. get() takes the current Context from its provider and
 * hands it, with the module, to the static helper, which calls providePricesStateMapper. The
 * static form needs no factory instance, only a module and a Context.
 */
package com.torletor.platform.goods.android.di;

import android.content.Context;

import com.torletor.platform.goods.android.mapper.PricesStateMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsMappersModule_ProvidePricesStateMapperFactory implements Factory<PricesStateMapper> {
  public final GoodsMappersModule module;

  public final Provider<Context> contextProvider;

  public GoodsMappersModule_ProvidePricesStateMapperFactory(GoodsMappersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PricesStateMapper get() {
    return providePricesStateMapper(module, contextProvider.get());
  }

  public static GoodsMappersModule_ProvidePricesStateMapperFactory create(
      GoodsMappersModule module, Provider<Context> contextProvider) {
    return new GoodsMappersModule_ProvidePricesStateMapperFactory(module, contextProvider);
  }

  public static PricesStateMapper providePricesStateMapper(GoodsMappersModule instance,
      Context context) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of returning.
    return Preconditions.checkNotNullFromProvides(instance.providePricesStateMapper(context));
  }
}
