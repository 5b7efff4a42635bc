/*
 * Two argument-free calls, attach and detach, whose effect rests on implementations.
 */
package com.torletor.platform.navigation;

public interface NavigatorHolder {
    void attach();
    void detach();
}
