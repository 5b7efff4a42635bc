/*
 * Checked exception type that carries no message or fields of its own.
 */
package com.torletor.platform.receivemethod.editaddress.error;

public final class FlatIsNotFilledException extends Exception {}
