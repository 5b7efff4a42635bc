/*
 * Suspending cart lookup: cart takes a CartReturn request and completes its Continuation with a
 * CartList.
 */
package ru.lorrator.cart.data;

import kotlin.coroutines.Continuation;

import ru.lorrator.entity.pojo.CartList;
import ru.lorrator.entity.pojo.request.CartReturn;

public interface CartRepository {

    Object cart(CartReturn cartReturn, Continuation<? super CartList> completion);
}
