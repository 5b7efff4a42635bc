/*
 * A setter and getter pair for the visibility flag of the order edit hint.
 */
package ru.torletor.lentochka.order.success.domain.repository;

public interface OrderSuccessRepository {

    void setVisibilityOrderEditHint(boolean isVisible);

    boolean isVisibleOrderEditHint();
}
