package ru.torletor.lentochka.order.editableBottomSheet.ui.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Analytics events for the editable order bottom sheet; two of the three carry the order id.
 */
public interface AnalyticsOrderEditableBottomSheet {
    /**
     * Записываем в аналитику нажатие кнопки на кнопку попапа "Изменить"
     *
     * @param orderId идентификатор заказа
     */
    public abstract void sendCancelOrderPopUpEditingPressed(@NotNull String orderId);

    /**
     * Записываем в аналитику открытие попапа
     */
    public abstract void sendPopUpShown();

    /**
     * Записываем в аналитику нажатие кнопки в экране заказа
     *
     * @param orderId идентификатор заказа
     */
    public abstract void logEditOrderPressed(@NotNull String orderId);
}
