/*
 * A Kotlin suspend function as seen from Java. The Object return is either the LentaResponse
 * result or the suspension marker, and in the latter case the continuation resumes later with the
 * result.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.repository;

import kotlin.coroutines.Continuation;

import ru.torletor.lentochka.presentation.order.orderDetails.domain.EditOrderInfoParam;
import ru.lorrator.entity.pojo.EditOrderResponseBody;
import ru.lorrator.network.backend.LentaResponse;

public interface OrderRepository {
    Object editOrderInfo(EditOrderInfoParam params, Continuation<? super LentaResponse<EditOrderResponseBody>> continuation);
}
