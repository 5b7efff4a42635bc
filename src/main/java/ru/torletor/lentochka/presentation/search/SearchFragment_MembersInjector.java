/*
 * Injects a BarcodeScanner into SearchFragment's scannerBarcode field. injectMembers takes one
 * instance from the provider and hands it to the static setter, which can also be called directly.
 */
package ru.torletor.lentochka.presentation.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torletor.lentochka.services.BarcodeScanner;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<BarcodeScanner> scannerBarcodeProvider;

  public SearchFragment_MembersInjector(Provider<BarcodeScanner> scannerBarcodeProvider) {
    this.scannerBarcodeProvider = scannerBarcodeProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Calls get() on every injection; whether that yields a shared scanner depends on the
    // provider.
    injectScannerBarcode(instance, scannerBarcodeProvider.get());
  }

  public static void injectScannerBarcode(SearchFragment instance, BarcodeScanner scannerBarcode) {
    instance.scannerBarcode = scannerBarcode;
  }
}
