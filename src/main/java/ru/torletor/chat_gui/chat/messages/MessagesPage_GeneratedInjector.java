package ru.torletor.chat_gui.chat.messages;

public interface MessagesPage_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a MessagesPage instance.
   */
  void injectMessagesPage(MessagesPage messagesPage);
}
