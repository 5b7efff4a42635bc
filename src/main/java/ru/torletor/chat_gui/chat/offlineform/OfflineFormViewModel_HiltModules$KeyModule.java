package ru.torletor.chat_gui.chat.offlineform;

public final class OfflineFormViewModel_HiltModules$KeyModule {
  /**
   * Must equal OfflineFormViewModel's fully qualified name; moving or renaming that class requires
   * changing this string.
   */
  public static String provide() {
    return "ru.torletor.chat_gui.chat.offlineform.OfflineFormViewModel";
  }
}
