package ru.torletor.lentochka.fragment.cabinet.loyalty_program_details;

public interface LoyaltyProgramDetailsFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a LoyaltyProgramDetailsFragment instance.
   */
  void injectLoyaltyProgramDetailsFragment(LoyaltyProgramDetailsFragment loyaltyProgramDetailsFragment);
}
