/*
 * Fills three fields of a CommonGoodListFragment. injectMembers takes one value from each stored
 * provider and passes it to a static setter that assigns the matching field. Each static setter
 * can also be called alone to set a single field without touching the other two.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.prefs.PreferencesApi;
import ru.lorrator.storage.NetworkStorageApi;

public final class CommonGoodListFragment_MembersInjector implements MembersInjector<CommonGoodListFragment> {
  private final Provider<ICartUtils> cartUtilsProvider;

  private final Provider<PreferencesApi> prefsProvider;

  private final Provider<NetworkStorageApi> networkStorageApiProvider;

  public CommonGoodListFragment_MembersInjector(Provider<ICartUtils> cartUtilsProvider,
      Provider<PreferencesApi> prefsProvider, Provider<NetworkStorageApi> networkStorageApiProvider) {
    this.cartUtilsProvider = cartUtilsProvider;
    this.prefsProvider = prefsProvider;
    this.networkStorageApiProvider = networkStorageApiProvider;
  }

  public static void injectCartUtils(CommonGoodListFragment instance, ICartUtils cartUtils) {
    instance.cartUtils = cartUtils;
  }

  public static void injectPrefs(CommonGoodListFragment instance, PreferencesApi prefs) {
    instance.prefs = prefs;
  }

  public static void injectNetworkStorageApi(CommonGoodListFragment instance,
      NetworkStorageApi networkStorageApi) {
    instance.networkStorageApi = networkStorageApi;
  }

  /**
   * Reads every provider at injection time, in the order cart utils, preferences, network storage.
   * Whether each call yields a new or a shared object is decided by the provider, not here.
   */
  @Override
  public void injectMembers(CommonGoodListFragment instance) {
    injectCartUtils(instance, cartUtilsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectNetworkStorageApi(instance, networkStorageApiProvider.get());
  }
}
