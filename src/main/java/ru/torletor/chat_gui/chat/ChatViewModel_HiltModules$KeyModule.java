package ru.torletor.chat_gui.chat;

public final class ChatViewModel_HiltModules$KeyModule {
  /**
   * Must equal ChatViewModel's fully qualified name; moving or renaming that class requires
   * changing this string.
   */
  public static String provide() {
    return "ru.torletor.chat_gui.chat.ChatViewModel";
  }
}
