/*
 * Sets the networkStorageApi field of an AlternativeGoodsFragment. injectMembers takes one value
 * from the stored provider and hands it to the static setter, which can also be called directly.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.alternative;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.storage.NetworkStorageApi;

public final class AlternativeGoodsFragment_MembersInjector implements MembersInjector<AlternativeGoodsFragment> {
  private final Provider<NetworkStorageApi> networkStorageApiProvider;

  public AlternativeGoodsFragment_MembersInjector(
      Provider<NetworkStorageApi> networkStorageApiProvider) {
    this.networkStorageApiProvider = networkStorageApiProvider;
  }

  public static void injectNetworkStorageApi(AlternativeGoodsFragment instance,
      NetworkStorageApi networkStorageApi) {
    instance.networkStorageApi = networkStorageApi;
  }

  /**
   * Asks the provider on every injection; no result is cached in this class.
   */
  @Override
  public void injectMembers(AlternativeGoodsFragment instance) {
    injectNetworkStorageApi(instance, networkStorageApiProvider.get());
  }
}
