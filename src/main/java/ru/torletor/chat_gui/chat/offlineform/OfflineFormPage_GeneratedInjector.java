package ru.torletor.chat_gui.chat.offlineform;

public interface OfflineFormPage_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a OfflineFormPage instance.
   */
  void injectOfflineFormPage(OfflineFormPage offlineFormPage);
}
