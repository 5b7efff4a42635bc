/*
 * Extends GlobalEvent.CartUpdated and also carries the looked-up cart list.
 */
package ru.lorrator.core.events

import ru.lorrator.entity.pojo.CartList

class CartLookupEvent(
        val cart: CartList
) : GlobalEvent.CartUpdated()
