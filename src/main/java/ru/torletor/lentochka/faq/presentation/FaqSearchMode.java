/*
 * Enum of three FAQ search modes: none, by id, and by URL.
 */
package ru.torletor.lentochka.faq.presentation;

public enum FaqSearchMode {
    NONE,
    BY_ID,
    BY_URL
}
