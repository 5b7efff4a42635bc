/*
 * Declares four payment backend calls as Kotlin suspend functions as Java sees them: each takes a
 * Continuation, and the Object it returns is either the suspension marker or a value of the type
 * bounding that Continuation.
 */
package ru.torletor.lentochka.payment.data;

import kotlin.coroutines.Continuation;

import ru.lorrator.entity.pojo.AddCardResponseBody;
import ru.lorrator.entity.pojo.InitBindCardResponse;
import ru.lorrator.entity.pojo.PaymentOrderResponseBody;
import ru.lorrator.entity.pojo.PaymentTypeSearchResponseBody;
import ru.lorrator.network.backend.LentaResponse;

public interface PaymentRepository {

    /**
     * The flag is passed through to the payment-type lookup, so the list returned can differ by
     * its value.
     */
    Object paymentTypes(boolean isGooglePayAvailable, Continuation<? super PaymentTypeSearchResponseBody> continuation);

    Object addCardSdk(Continuation<? super LentaResponse<InitBindCardResponse>> continuation);

    Object addCardWebView(Continuation<? super AddCardResponseBody> continuation);

    Object pay(String pos, String cardId, String order, Continuation<? super LentaResponse<PaymentOrderResponseBody>> continuation);
}
