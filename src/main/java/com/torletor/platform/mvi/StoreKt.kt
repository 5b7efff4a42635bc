/*
 * Creates a Store that uses the receiving Model as its coroutine scope.
 */
@file:JvmName("StoreKt")

package com.torletor.platform.mvi

import com.lansatec.core.mvi.StoreData
import com.torletor.platform.mvi.model.Model

fun <State, Effect> Model<State, Effect>.makeStore(
    data: StoreData<*, Effect, State>
): Store<Effect, State> = Store(this, data)
