/*
 * A Kotlin suspend function seen from Java: the result arrives through the Continuation, and the
 * Object return value may be a suspension marker.
 */
package ru.torletor.lentochka.order.editableBottomSheet.data;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import ru.lorrator.entity.pojo.OrderUpdateLimits;
import ru.lorrator.network.backend.LentaResponse;

public interface OrderLimitRepository {

    Object getTimeLimitForOrder(
        @NotNull String orderId,
        @NotNull Continuation<? super LentaResponse<OrderUpdateLimits>> $completion
    );
}
