/*
 * Sets nine dependency fields on a BaseActivity. The providers are stored when the injector is
 * built and are only invoked inside injectMembers, which passes each value to a static method that
 * assigns the field directly. The static methods also let a caller set one field without going
 * through the providers.
 */
package ru.torletor.lentochka.activity;

import com.torletor.platform.navigation.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.cart.domain.IntervalsUseCase;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.UserUtils;
import ru.lorrator.core.analytics.Analytics;
import ru.lorrator.core.navigation.Navigator;
import ru.lorrator.monitoring.Monitoring;
import ru.lorrator.network.backend.BackendApi;
import ru.lorrator.prefs.PreferencesSecApi;

/**
 * Silences unchecked and raw-type warnings and the Kotlin internal-access inspections for this
 * class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  // There is one provider per target field. Each is asked for a value only when injectMembers
  // runs, and each provider's type matches the field it fills.
  private final Provider<ICartUtils> cartUtilsProvider;

  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Monitoring<?>> monitoringProvider;

  private final Provider<BackendApi> backendApiProvider;

  private final Provider<IntervalsUseCase> intervalUseCaseProvider;

  private final Provider<PreferencesSecApi> prefSecurityProvider;

  // Router and Navigator are separate dependencies that go into two different fields, and
  // injectMembers sets navigator before router.
  private final Provider<Router> routerProvider;

  public BaseActivity_MembersInjector(Provider<ICartUtils> cartUtilsProvider,
      Provider<UserUtils> userUtilsProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> navigatorProvider, Provider<Monitoring<?>> monitoringProvider,
      Provider<BackendApi> backendApiProvider,
      Provider<IntervalsUseCase> intervalUseCaseProvider,
      Provider<PreferencesSecApi> prefSecurityProvider, Provider<Router> routerProvider) {
    // Only references are kept here. The providers are first called in injectMembers.
    this.cartUtilsProvider = cartUtilsProvider;
    this.userUtilsProvider = userUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.monitoringProvider = monitoringProvider;
    this.backendApiProvider = backendApiProvider;
    this.intervalUseCaseProvider = intervalUseCaseProvider;
    this.prefSecurityProvider = prefSecurityProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<ICartUtils> cartUtilsProvider,
      Provider<UserUtils> userUtilsProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> navigatorProvider, Provider<Monitoring<?>> monitoringProvider,
      Provider<BackendApi> backendApiProvider,
      Provider<IntervalsUseCase> intervalUseCaseProvider,
      Provider<PreferencesSecApi> prefSecurityProvider, Provider<Router> routerProvider) {
    // Arguments reach the constructor by position, so the parameter order of create and of the
    // constructor must match.
    return new BaseActivity_MembersInjector(cartUtilsProvider, userUtilsProvider, analyticsProvider, navigatorProvider, monitoringProvider, backendApiProvider, intervalUseCaseProvider, prefSecurityProvider, routerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Providers are called in this order on each injection. An exception from one stops the
    // sequence and leaves the fields after it untouched.
    injectCartUtils(instance, cartUtilsProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectMonitoring(instance, monitoringProvider.get());
    injectBackendApi(instance, backendApiProvider.get());
    injectIntervalUseCase(instance, intervalUseCaseProvider.get());
    injectPrefSecurity(instance, prefSecurityProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  // A direct field write with no null check, so a null argument overwrites any earlier value.
  public static void injectCartUtils(BaseActivity instance, ICartUtils cartUtils) {
    instance.cartUtils = cartUtils;
  }

  public static void injectUserUtils(BaseActivity instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectAnalytics(BaseActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNavigator(BaseActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMonitoring(BaseActivity instance, Monitoring<?> monitoring) {
    instance.monitoring = monitoring;
  }

  public static void injectBackendApi(BaseActivity instance, BackendApi backendApi) {
    instance.backendApi = backendApi;
  }

  public static void injectIntervalUseCase(BaseActivity instance,
      IntervalsUseCase intervalUseCase) {
    instance.intervalUseCase = intervalUseCase;
  }

  public static void injectPrefSecurity(BaseActivity instance,
      PreferencesSecApi prefSecurity) {
    instance.prefSecurity = prefSecurity;
  }

  // This is the last assignment of injectMembers, so once it returns all nine fields hold the
  // provided values.
  public static void injectRouter(BaseActivity instance, Router router) {
    instance.router = router;
  }
}
