/*
 * Supplies a GoodsErrorTextFormatter by passing an Android Context, fetched from its provider on
 * each get(), to GoodsDetailsModule.provideTextFormatter. A null result from the module raises a
 * NullPointerException instead of being returned.
 */
package com.torletor.platform.goods.di.details;

import android.content.Context;

import com.torletor.platform.goods.GoodsErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsDetailsModule_ProvideTextFormatterFactory implements Factory<GoodsErrorTextFormatter> {
  public final GoodsDetailsModule module;

  public final Provider<Context> contextProvider;

  public GoodsDetailsModule_ProvideTextFormatterFactory(GoodsDetailsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoodsErrorTextFormatter get() {
    // The Context is fetched at call time, so the formatter is built from whatever Context the
    // provider returns at that moment.
    return provideTextFormatter(module, contextProvider.get());
  }

  public static GoodsDetailsModule_ProvideTextFormatterFactory create(GoodsDetailsModule module,
      Provider<Context> contextProvider) {
    return new GoodsDetailsModule_ProvideTextFormatterFactory(module, contextProvider);
  }

  public static GoodsErrorTextFormatter provideTextFormatter(GoodsDetailsModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideTextFormatter(context));
  }
}
