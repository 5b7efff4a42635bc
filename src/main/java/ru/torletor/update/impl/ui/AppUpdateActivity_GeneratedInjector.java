/*
 * Single entry point through which an AppUpdateActivity receives its injected members.
 */
package ru.torletor.update.impl.ui;

public interface AppUpdateActivity_GeneratedInjector {
  void injectAppUpdateActivity(AppUpdateActivity appUpdateActivity);
}
