/*
 * Declares the ChatScope annotation and keeps it at runtime, so reflection can still read it from
 * annotated elements.
 */
package ru.eltebex.chat_sdk.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ChatScope {
}
