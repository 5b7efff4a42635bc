/*
 * Folds the set of platform navigators into one CompositeNavigator. get() resolves the whole set
 * on each call and passes it to the module method. The resulting navigator is what the command
 * buffer factory consumes.
 */
package ru.torletor.di.modules;

import com.torletor.platform.navigation.CompositeNavigator;
import com.torletor.platform.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds CompositeNavigator from a Set of com.torletor.platform Navigator. That is a different
 * Navigator type from the one the catalog and goods navigators take.
 */
public final class NavigationModule_ProvideCompositeNavigatorFactory implements Factory<CompositeNavigator> {
  private final NavigationModule module;

  /**
   * The set is handed over as received. No emptiness or duplicate check happens here, so whatever
   * the module does with an empty set applies.
   */
  private final Provider<Set<Navigator>> navigatorsProvider;

  public NavigationModule_ProvideCompositeNavigatorFactory(NavigationModule module,
      Provider<Set<Navigator>> navigatorsProvider) {
    this.module = module;
    this.navigatorsProvider = navigatorsProvider;
  }

  @Override
  public CompositeNavigator get() {
    return provideCompositeNavigator(module, navigatorsProvider.get());
  }

  public static NavigationModule_ProvideCompositeNavigatorFactory create(NavigationModule module,
      Provider<Set<Navigator>> navigatorsProvider) {
    return new NavigationModule_ProvideCompositeNavigatorFactory(module, navigatorsProvider);
  }

  /**
   * A null composite navigator from the module throws NullPointerException.
   */
  public static CompositeNavigator provideCompositeNavigator(NavigationModule instance,
      Set<Navigator> navigators) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeNavigator(navigators));
  }
}
