/*
 * Dagger Factory for the ReceiveMethodNavigator that ReceiveMethodModule builds from four inputs:
 * a FragmentNavigator, a Navigator, a Router provider and PreferencesApi. Each get() call takes
 * all four from their providers in the order the module method expects. It then hands them over
 * and null-checks the result.
 */
package ru.torletor.di.modules;

import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.core.navigators.FragmentNavigator;
import ru.torletor.receiveMethod.navigation.ReceiveMethodNavigator;
import ru.lorrator.core.navigation.Navigator;
import ru.lorrator.prefs.PreferencesApi;

public final class ReceiveMethodModule_ProvideReceiveMethodNavigationFactory implements Factory<ReceiveMethodNavigator> {
  private final ReceiveMethodModule module;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * This is a provider of a provider. get() unwraps only the outer level, so the module receives a
   * Provider<Router> and can look up the Router later, or more than once, instead of getting one
   * fixed instance.
   */
  private final Provider<Provider<Router>> routerProvider;

  private final Provider<PreferencesApi> preferencesApiProvider;

  public ReceiveMethodModule_ProvideReceiveMethodNavigationFactory(ReceiveMethodModule module, Provider<FragmentNavigator> fragmentNavigatorProvider, Provider<Navigator> navigatorProvider, Provider<Provider<Router>> routerProvider, Provider<PreferencesApi> preferencesApiProvider) {
    this.module = module;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public ReceiveMethodNavigator get() {
    // The order is fragment navigator, navigator, router provider, then preferences. Changing the
    // module signature means changing this call and create() together.
    return provideReceiveMethodNavigation(module, fragmentNavigatorProvider.get(), navigatorProvider.get(), routerProvider.get(), preferencesApiProvider.get());
  }

  public static ReceiveMethodModule_ProvideReceiveMethodNavigationFactory create(ReceiveMethodModule module, Provider<FragmentNavigator> fragmentNavigatorProvider, Provider<Navigator> navigatorProvider, Provider<Provider<Router>> routerProvider, Provider<PreferencesApi> preferencesApiProvider) {
    return new ReceiveMethodModule_ProvideReceiveMethodNavigationFactory(module, fragmentNavigatorProvider, navigatorProvider, routerProvider, preferencesApiProvider);
  }

  public static ReceiveMethodNavigator provideReceiveMethodNavigation(ReceiveMethodModule instance,
      FragmentNavigator fragmentNavigator, Navigator navigator, Provider<Router> router,
      PreferencesApi preferencesApi) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodNavigation(fragmentNavigator, navigator, router, preferencesApi));
  }
}
