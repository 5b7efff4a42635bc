/*
 * Declares a single hook that fills a PushMessagingService's dependency fields.
 */
package ru.torletor.lentochka;

public interface PushMessagingService_GeneratedInjector {
  void injectPushMessagingService(PushMessagingService pushMessagingService);
}
