/*
 * Dagger Factory for ReceiveMethodAndroidNavigation, which ReceiveMethodModule builds from two
 * navigators. The first is a ReceiveMethodNavigator, the type that
 * ReceiveMethodModule_ProvideReceiveMethodNavigationFactory supplies. The second is the general
 * Navigator. Each get() call takes both from their providers, passes them to the module, and
 * null-checks the result.
 */
package ru.torletor.di.modules;

import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.torletor.receiveMethod.navigation.ReceiveMethodNavigator;
import ru.lorrator.core.navigation.Navigator;

public final class ReceiveMethodModule_ProvideReceiveMethodAndroidNavigationFactory implements Factory<ReceiveMethodAndroidNavigation> {
  private final ReceiveMethodModule module;

  private final Provider<ReceiveMethodNavigator> receiveMethodNavigatorProvider;

  private final Provider<Navigator> navigatorProvider;

  public ReceiveMethodModule_ProvideReceiveMethodAndroidNavigationFactory(ReceiveMethodModule module, Provider<ReceiveMethodNavigator> receiveMethodNavigatorProvider, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.receiveMethodNavigatorProvider = receiveMethodNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ReceiveMethodAndroidNavigation get() {
    // The argument order must match the module method: the ReceiveMethodNavigator comes first and
    // the Navigator second. Both providers are resolved on every call.
    return provideReceiveMethodAndroidNavigation(module, receiveMethodNavigatorProvider.get(), navigatorProvider.get());
  }

  public static ReceiveMethodModule_ProvideReceiveMethodAndroidNavigationFactory create(ReceiveMethodModule module, Provider<ReceiveMethodNavigator> receiveMethodNavigatorProvider, Provider<Navigator> navigatorProvider) {
    return new ReceiveMethodModule_ProvideReceiveMethodAndroidNavigationFactory(module, receiveMethodNavigatorProvider, navigatorProvider);
  }

  public static ReceiveMethodAndroidNavigation provideReceiveMethodAndroidNavigation(
      ReceiveMethodModule instance, ReceiveMethodNavigator receiveMethodNavigator,
      Navigator navigator) {
    // checkNotNullFromProvides raises NullPointerException if the module returns null, so a broken
    // binding fails here rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodAndroidNavigation(receiveMethodNavigator, navigator));
  }
}
