/*
 * Executes navigation commands and reports whether it can execute a given command.
 */
package com.torletor.platform.navigation;

public interface Navigator {
    void execute(Command command);
    boolean canExecute(Command command);
}
