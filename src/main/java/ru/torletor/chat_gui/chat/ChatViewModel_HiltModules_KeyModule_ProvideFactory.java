/*
 * Supplies ChatViewModel's key string to Dagger: get and the static provide both return
 * KeyModule's string after a non-null check.
 */
package ru.torletor.chat_gui.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChatViewModel_HiltModules$KeyModule.provide());
  }
}
