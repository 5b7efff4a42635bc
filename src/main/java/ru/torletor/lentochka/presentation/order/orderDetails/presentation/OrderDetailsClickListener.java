/*
 * Receives taps on the delivery time, buyer note, address and replacement action in order details.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.presentation;

public interface OrderDetailsClickListener {
    void onDeliveryTimeClicked();

    void onBuyerNoteClicked();

    void onAddressClicked();

    void onReplacementActionClicked();
}
