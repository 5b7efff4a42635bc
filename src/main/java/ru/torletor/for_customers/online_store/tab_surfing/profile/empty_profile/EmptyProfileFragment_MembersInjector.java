/*
 * Injects EmptyProfileFragment's single dependency: injectMembers asks the provider for a value on
 * every call and passes it to the static setter, which also serves callers that already hold a
 * value.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi;

/**
 * Puts a DeepLinkHolderApi into the field named deeplinkHolderApi of EmptyProfileFragment.
 */
public final class EmptyProfileFragment_MembersInjector implements MembersInjector<EmptyProfileFragment> {
  private final Provider<DeepLinkHolderApi> deeplinkHolderApiProvider;

  public EmptyProfileFragment_MembersInjector(Provider<DeepLinkHolderApi> deeplinkHolderApiProvider) {
    this.deeplinkHolderApiProvider = deeplinkHolderApiProvider;
  }

  @Override
  public void injectMembers(EmptyProfileFragment instance) {
    injectDeeplinkHolderApi(instance, deeplinkHolderApiProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible from this package; a null argument
   * is stored unchanged.
   */
  public static void injectDeeplinkHolderApi(EmptyProfileFragment instance, DeepLinkHolderApi deeplinkHolderApi) {
    instance.deeplinkHolderApi = deeplinkHolderApi;
  }
}
