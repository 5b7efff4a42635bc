/*
 * Wraps the catalog module's no-argument provision of a BarcodeAnalyzerFactory. This class is the
 * Dagger factory, and the value it returns is itself a factory object, hence the doubled word in
 * the class name. Each get() calls the module method again.
 */
package ru.torletor.di.modules;

import com.torletor.platform.camera.android.BarcodeAnalyzerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogModule_ProvideBarcodeAnalyzerFactoryFactory implements Factory<BarcodeAnalyzerFactory> {
  private final CatalogModule module;

  public CatalogModule_ProvideBarcodeAnalyzerFactoryFactory(CatalogModule module) {
    this.module = module;
  }

  @Override
  public BarcodeAnalyzerFactory get() {
    return provideBarcodeAnalyzerFactory(module);
  }

  public static CatalogModule_ProvideBarcodeAnalyzerFactoryFactory create(CatalogModule module) {
    return new CatalogModule_ProvideBarcodeAnalyzerFactoryFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static BarcodeAnalyzerFactory provideBarcodeAnalyzerFactory(CatalogModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeAnalyzerFactory());
  }
}
