package ru.torletor.chat_gui.chat.messages;

public final class MessagesViewModel_HiltModules$KeyModule {
  /**
   * Must equal MessagesViewModel's fully qualified name; moving or renaming that class requires
   * changing this string.
   */
  public static String provide() {
    return "ru.torletor.chat_gui.chat.messages.MessagesViewModel";
  }
}
