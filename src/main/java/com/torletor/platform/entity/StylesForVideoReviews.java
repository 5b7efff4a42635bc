/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.torletor.platform.entity;

public final class StylesForVideoReviews {
}
