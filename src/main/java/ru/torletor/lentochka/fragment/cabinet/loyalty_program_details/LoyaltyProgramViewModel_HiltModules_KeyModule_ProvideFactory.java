/*
 * Serves KeyModule's view model class-name string to Dagger through both the instance get() and
 * the static provide().
 */
package ru.torletor.lentochka.fragment.cabinet.loyalty_program_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoyaltyProgramViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Dagger's check throws if KeyModule ever returns null.
    return Preconditions.checkNotNullFromProvides(LoyaltyProgramViewModel_HiltModules$KeyModule.provide());
  }
}
