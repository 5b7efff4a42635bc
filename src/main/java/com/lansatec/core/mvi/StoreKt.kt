/*
 * Builds a Store whose coroutines run in this Model's own scope, so cancelling the Model stops the
 * store.
 */
@file:JvmName("StoreKt")

package com.lansatec.core.mvi

import com.lansatec.core.Model

fun <State, Effect, Action> Model<State, Action>.makeStore(
    data: StoreData<Action, Effect, State>
): Store<Action, Effect, State> {
    return Store(
        coroutineScope = this,
        data = data
    )
}
