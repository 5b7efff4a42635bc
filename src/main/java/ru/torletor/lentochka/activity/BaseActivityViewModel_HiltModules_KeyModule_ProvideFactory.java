/*
 * Factory that returns the BaseActivityViewModel key string, with create() always handing out one
 * shared instance.
 */
package ru.torletor.lentochka.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides throws if the module returns null. Here the module returns a string
  // literal, so the check passes.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseActivityViewModel_HiltModules$KeyModule.provide());
  }

  // The JVM initializes this holder on first access, so INSTANCE is built once, on the first
  // create() call.
  private static final class InstanceHolder {
    private static final BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
