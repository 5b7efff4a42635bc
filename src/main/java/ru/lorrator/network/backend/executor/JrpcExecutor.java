/*
 * Runs a LentaRequest through a wrap function that takes the request and a continuation, in Kotlin
 * continuation-passing form: the Object returned is either the LentaResponse or the coroutine
 * suspension marker.
 */
package ru.lorrator.network.backend.executor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import ru.lorrator.network.backend.LentaRequest;
import ru.lorrator.network.backend.LentaResponse;

public interface JrpcExecutor {
    <T> Object execute(LentaRequest request, Function2<? super LentaRequest, ? super Continuation<? super LentaResponse<T>>, ? extends Object> wrap, Continuation<? super LentaResponse<T>> continuation);

}
