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
  /**
   * Router arrives as a Provider, so the module can fetch it when needed instead of at
   * construction; a null result throws NullPointerException.
   */
  public static ReceiveMethodNavigator provideReceiveMethodNavigation(ReceiveMethodModule instance,
      FragmentNavigator fragmentNavigator, Navigator navigator, Provider<Router> router,
      PreferencesApi preferencesApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodNavigation(fragmentNavigator, navigator, router, preferencesApi));
  }
}
