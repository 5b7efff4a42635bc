/*
 * Declares the single call that injects dependencies into a MapFragment.
 */
package ru.torletor.lentochka.presentation.map;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
