/*
 * Injects WebViewFragment's serverManager. Each injectMembers call gets a value from the provider
 * and assigns it through the static setter. The setter also works alone with a caller-supplied
 * ServerManager.
 */
package ru.torletor.lentochka.fragment.info;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.network.backend.ServerManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<ServerManager> serverManagerProvider;

  public WebViewFragment_MembersInjector(Provider<ServerManager> serverManagerProvider) {
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    injectServerManager(instance, serverManagerProvider.get());
  }

  // Assigns the field directly, so it must stay non-private in the fragment.
  public static void injectServerManager(WebViewFragment instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }
}
