package ru.torletor.chat_gui.chat;

public interface EltebexChatFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a EltebexChatFragment instance.
   */
  void injectEltebexChatFragment(EltebexChatFragment eltebexChatFragment);
}
