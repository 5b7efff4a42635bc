/*
 * Declares suspending checkout calls that fetch the loyalty points that can be applied, apply an
 * amount of points to the order, or cancel that application.
 */
package ru.torletor.lentochka.presentation.checkout.loyalty.data;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody;
import ru.lorrator.entity.pojo.SuccessResponseBody;
import ru.lorrator.network.backend.LentaResponse;

public interface LoyaltyPointsRepository {
    /**
     * Seen from Java, each method is a Kotlin suspend function. It takes a Continuation and
     * returns either the result or a suspension marker.
     */
    @Nullable
    Object loyaltyApplyPointsToOrder(
        double points,
        @NotNull
        Continuation<? super LentaResponse<SuccessResponseBody>> $completion);

    @Nullable
    Object loyaltyApplyPointsToOrderCancel(
        @NotNull
        Continuation<? super LentaResponse<SuccessResponseBody>> $completion);

    @Nullable
    Object loyaltyGetAppliablePoints(
        @NotNull
        Continuation<? super LentaResponse<LoyaltyGetAppliablePointsResponseBody>> $completion);
}
