/*
 * Four outcomes: success, cancellation by the user or the bank, or a web view error.
 */
package ru.torletor.lentochka.fragment.order;

public enum WebViewInteractionResult {
    SUCCESS, CANCELLED_BY_USER, CANCELLED_BY_BANK, WEB_VIEW_ERROR
}
