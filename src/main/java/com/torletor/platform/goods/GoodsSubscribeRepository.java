/*
 * Subscribes to and unsubscribes from goods notifications by goods id as suspend calls, and
 * exposes the subscription results as a Flow.
 */
package com.torletor.platform.goods;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface GoodsSubscribeRepository {
    Flow<GoodsNotificationResult> getSubscribedFlow();

    Object subscribe(String goodsId, Continuation<? super Unit> continuation);

    Object unsubscribe(String goodsId, Continuation<? super Unit> continuation);
}
