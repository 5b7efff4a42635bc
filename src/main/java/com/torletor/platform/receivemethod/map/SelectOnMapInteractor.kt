package com.torletor.platform.receivemethod.map

import com.lansatec.core.Model
import kotlinx.coroutines.flow.Flow

/**
 * Model over SelectOnMapState driven by SelectOnMapAction, with one-off side effects besides.
 */
interface SelectOnMapInteractor : Model<SelectOnMapState, SelectOnMapAction> {
    val sideEffects: Flow<SelectOnMapSideEffect>
}
