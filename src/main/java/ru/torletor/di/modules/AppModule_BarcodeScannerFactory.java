package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.torletor.lentochka.services.BarcodeScanner;

/**
 * Takes no module instance: AppModule is a Kotlin object, so every call goes to AppModule.INSTANCE.
 */
public final class AppModule_BarcodeScannerFactory implements Factory<BarcodeScanner> {
  @Override
  public BarcodeScanner get() {
    return barcodeScanner();
  }

  public static BarcodeScanner barcodeScanner() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.barcodeScanner());
  }
}
