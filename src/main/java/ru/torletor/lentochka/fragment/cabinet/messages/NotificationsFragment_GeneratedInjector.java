package ru.torletor.lentochka.fragment.cabinet.messages;

public interface NotificationsFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a NotificationsFragment instance.
   */
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
