/*
 * Checked exception with no message, cause or fields.
 */
package com.torletor.platform.catalog.scan;

public final class GoodNotFoundException extends Exception {
}
