package ru.torletor.lentochka.fragment.cabinet.messages;

public final class AdminMessagesViewModel_HiltModules$KeyModule {
  /**
   * Must equal AdminMessagesViewModel's fully qualified name; moving or renaming that class requires
   * changing this string.
   */
  public static String provide() {
    return "ru.torletor.lentochka.fragment.cabinet.messages.AdminMessagesViewModel";
  }
}
