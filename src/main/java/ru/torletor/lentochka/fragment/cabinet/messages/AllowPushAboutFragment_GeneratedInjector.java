package ru.torletor.lentochka.fragment.cabinet.messages;

public interface AllowPushAboutFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a AllowPushAboutFragment instance.
   */
  void injectAllowPushAboutFragment(AllowPushAboutFragment allowPushAboutFragment);
}
