/*
 * Adds an adult-confirmed item to the cart inside viewModelScope, so the work is cancelled when
 * the view model is cleared; a null item launches work that does nothing.
 */
package ru.lorrator.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.lorrator.entity.pojo.GoodsItem

class BaseFragmentViewModel @Inject constructor(private val over18Confirmation: Over18Confirmation) :
    ViewModel() {
    fun addToCart(item: GoodsItem?) {
        viewModelScope.launch {
            item?.let {
                over18Confirmation.addToCard(it)
            }
        }
    }
}
