package ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth;

public interface BigLentaAuthFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fields of a BigLentaAuthFragment instance.
   */
  void injectBigLentaAuthFragment(BigLentaAuthFragment bigLentaAuthFragment);
}
