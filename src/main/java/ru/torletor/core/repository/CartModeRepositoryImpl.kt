/*
 * Holds the selected cart mode, starting at Cart, and exposes it read-only as a StateFlow; update
 * writes the new mode, then emits it on a second shared flow.
 */
package ru.torletor.core.repository

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CartModeRepositoryImpl : CartModeRepository {
    private val modeFlow = MutableStateFlow<CartMode>(CartMode.Cart)
    /**
     * No replay or buffer: emit suspends until current subscribers take the mode, and the mode is
     * dropped when there are none.
     */
    private val onlyUpdatedFlow = MutableSharedFlow<CartMode>()

    override fun getSelected(): StateFlow<CartMode> = modeFlow.asStateFlow()

    override suspend fun update(mode: CartMode) {
        modeFlow.value = mode
        // Unlike the state flow, which skips a value equal to the current one, this flow emits
        // every update, repeats included.
        onlyUpdatedFlow.emit(mode)
    }
}
