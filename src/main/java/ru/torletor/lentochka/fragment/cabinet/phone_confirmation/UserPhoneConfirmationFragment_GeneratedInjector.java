package ru.torletor.lentochka.fragment.cabinet.phone_confirmation;

public interface UserPhoneConfirmationFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a UserPhoneConfirmationFragment instance.
   */
  void injectUserPhoneConfirmationFragment(UserPhoneConfirmationFragment userPhoneConfirmationFragment);
}
