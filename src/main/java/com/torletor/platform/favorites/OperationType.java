/*
 * Names the two favorites operations: adding an item and deleting one.
 */
package com.torletor.platform.favorites;

public enum OperationType {
    ADD,
    DELETE
}
