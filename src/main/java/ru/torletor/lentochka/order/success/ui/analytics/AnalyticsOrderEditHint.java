/*
 * Declares three analytics events for an order edit hint: visibility when the screen opens,
 * edit-button click and close.
 */
package ru.torletor.lentochka.order.success.ui.analytics;

public interface AnalyticsOrderEditHint {

    void sendHintVisibilityOnOpeningScreenEvent(boolean isVisible);

    void sendEditButtonClickEvent();

    void sendCloseHintEvent();
}
