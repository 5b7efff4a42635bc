package ru.torletor.di.modules;

import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.torletor.receiveMethod.navigation.ReceiveMethodNavigator;
import ru.lorrator.core.navigation.Navigator;

public final class ReceiveMethodModule_ProvideReceiveMethodAndroidNavigationFactory implements Factory<ReceiveMethodAndroidNavigation> {
  public static ReceiveMethodAndroidNavigation provideReceiveMethodAndroidNavigation(
      ReceiveMethodModule instance, ReceiveMethodNavigator receiveMethodNavigator,
      Navigator navigator) {
    // Both navigators are handed to the module in this order; a null result throws
    // NullPointerException rather than reaching any injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodAndroidNavigation(receiveMethodNavigator, navigator));
  }
}
