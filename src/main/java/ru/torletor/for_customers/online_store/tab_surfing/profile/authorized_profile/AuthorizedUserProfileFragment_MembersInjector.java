package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi;

/**
 * Puts a DeepLinkHolderApi into the field named deeplinkHolderApi of AuthorizedUserProfileFragment.
 */
public final class AuthorizedUserProfileFragment_MembersInjector implements MembersInjector<AuthorizedUserProfileFragment> {
  private final Provider<DeepLinkHolderApi> deeplinkHolderApiProvider;

  public AuthorizedUserProfileFragment_MembersInjector(Provider<DeepLinkHolderApi> deeplinkHolderApiProvider) {
    this.deeplinkHolderApiProvider = deeplinkHolderApiProvider;
  }

  @Override
  public void injectMembers(AuthorizedUserProfileFragment instance) {
    injectDeeplinkHolderApi(instance, deeplinkHolderApiProvider.get());
  }

  public static void injectDeeplinkHolderApi(AuthorizedUserProfileFragment instance, DeepLinkHolderApi deeplinkHolderApi) {
    instance.deeplinkHolderApi = deeplinkHolderApi;
  }
}
