/*
 * Declares a no-argument listener for favorite item modification requests.
 */
package ru.lorrator.cart.presentation

import ru.lorrator.network.api.requests.FavoriteItemModifyRequest

class FavoriteItemModifyCallback() : FavoriteItemModifyRequest.FavoriteItemModifyListener
