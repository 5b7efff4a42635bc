/*
 * Fills the dependency fields of a MainPageFragment from seven Providers given to the constructor.
 * injectMembers hands the presenter Provider over unchanged and calls get() on each of the other
 * six. It passes every value to a static inject method that writes one field of the fragment
 * directly. The fields are written from another class in the same package, so none of them can be
 * private in the fragment. The Providers sit in final fields and are never replaced after
 * construction.
 */
package ru.torletor.lentochka.presentation.mainpage;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torletor.lentochka.services.BarcodeScanner;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi;
import ru.lorrator.prefs.PreferencesApi;

public final class MainPageFragment_MembersInjector implements MembersInjector<MainPageFragment> {
  private final Provider<ICartUtils> cartUtilsProvider;

  private final Provider<AddressUtils> addressUtilsProvider;

  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<BarcodeScanner> scannerBarcodeProvider;

  private final Provider<PreferencesApi> prefsProvider;

  private final Provider<DeepLinkHolderApi> deepLinkHolderApiProvider;

  /**
   * Unlike the other Providers, this one is given to the fragment itself rather than resolved
   * here.
   */
  private final Provider<MainPagePresenter> presenterProvider;

  public MainPageFragment_MembersInjector(
      Provider<ICartUtils> cartUtilsProvider, Provider<AddressUtils> addressUtilsProvider,
      Provider<UserUtils> userUtilsProvider, Provider<BarcodeScanner> scannerBarcodeProvider,
      Provider<PreferencesApi> prefsProvider, Provider<DeepLinkHolderApi> deepLinkHolderApiProvider,
      Provider<MainPagePresenter> presenterProvider) {
    this.cartUtilsProvider = cartUtilsProvider;
    this.addressUtilsProvider = addressUtilsProvider;
    this.userUtilsProvider = userUtilsProvider;
    this.scannerBarcodeProvider = scannerBarcodeProvider;
    this.prefsProvider = prefsProvider;
    this.deepLinkHolderApiProvider = deepLinkHolderApiProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MainPageFragment instance) {
    // No presenter is built during injection; the fragment decides when to call get() on this
    // Provider.
    injectPresenterProvider(instance, presenterProvider);
    // Every injectMembers call invokes get() again on each remaining Provider, so whether a second
    // injection reuses the same objects depends on those Providers.
    injectCartUtils(instance, cartUtilsProvider.get());
    injectAddressUtils(instance, addressUtilsProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    injectScannerBarcode(instance, scannerBarcodeProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectDeepLinkHolderApi(instance, deepLinkHolderApiProvider.get());
  }

  /**
   * The static setters let a caller set one field without building the whole injector; none of
   * them checks for null.
   */
  public static void injectPresenterProvider(MainPageFragment instance,
      Provider<MainPagePresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  public static void injectCartUtils(MainPageFragment instance, ICartUtils cartUtils) {
    instance.cartUtils = cartUtils;
  }

  public static void injectAddressUtils(MainPageFragment instance, AddressUtils addressUtils) {
    instance.addressUtils = addressUtils;
  }

  public static void injectUserUtils(MainPageFragment instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectScannerBarcode(MainPageFragment instance,
      BarcodeScanner scannerBarcode) {
    instance.scannerBarcode = scannerBarcode;
  }

  public static void injectPrefs(MainPageFragment instance, PreferencesApi prefs) {
    instance.prefs = prefs;
  }

  public static void injectDeepLinkHolderApi(MainPageFragment instance,
      DeepLinkHolderApi deepLinkHolderApi) {
    instance.deepLinkHolderApi = deepLinkHolderApi;
  }
}
