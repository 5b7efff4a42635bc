package ru.torletor.lentochka;

public interface LentaApplication_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a LentaApplication instance.
   */
  void injectLentaApplication(LentaApplication lentaApplication);
}
