/*
 * Declares a suspending add-to-cart operation that returns the updated cart list, with three flags
 * defaulting to false.
 */
package ru.lorrator.core.base

import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.GoodsItem

interface Over18Confirmation {
    suspend fun addToCard(item: GoodsItem, isConfirmed: Boolean = false, isSilent: Boolean = false, isReplace: Boolean = false): UseCaseResult<CartList>
}
