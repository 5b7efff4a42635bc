/*
 * Fills the navigator and navigator-holder fields of a MapFragment from two providers stored at
 * construction. injectMembers fetches one value from each provider per call, navigator first, and
 * passes them to static setters that write the fields directly.
 */
package ru.torletor.lentochka.presentation.map;

import com.torletor.platform.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torletor.receiveMethod.navigation.ReceiveMethodNavigator;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<ReceiveMethodNavigator> addressNavigatorProvider;

  private final Provider<NavigatorHolder> navigationHolderProvider;

  public MapFragment_MembersInjector(Provider<ReceiveMethodNavigator> addressNavigatorProvider,
      Provider<NavigatorHolder> navigationHolderProvider) {
    this.addressNavigatorProvider = addressNavigatorProvider;
    this.navigationHolderProvider = navigationHolderProvider;
  }

  @Override
  public void injectMembers(MapFragment instance) {
    injectAddressNavigator(instance, addressNavigatorProvider.get());
    injectNavigationHolder(instance, navigationHolderProvider.get());
  }

  /**
   * Assigns the field directly without a provider, so a caller can set the navigator alone and
   * leave the holder untouched.
   */
  public static void injectAddressNavigator(MapFragment instance,
      ReceiveMethodNavigator addressNavigator) {
    instance.addressNavigator = addressNavigator;
  }

  public static void injectNavigationHolder(MapFragment instance,
      NavigatorHolder navigationHolder) {
    instance.navigationHolder = navigationHolder;
  }
}
