/*
 * Turns cart and favorites actions into named analytics events. Each method opens an event through
 * Analytics.logEvent and, inside its builder block, copies fields of the given data object into
 * key/value parameters. The methods share no state and can run in any order; only the injected
 * Analytics instance is used. Source and method values pass through toLONaming before being
 * stored, while every other field is put as it is.
 */
package ru.torletor.cart.analytics

import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.toLONaming
import ru.lorrator.core.analytics.Analytics

class CartItemAnalyticsImpl(private val analytics: Analytics) : CartItemAnalytics {

    /**
     * Logs add_to_cart with the widest parameter set of the three events: besides item and
     * category data, it carries recipe, banner, position, set, stamps, editing and bought-earlier
     * values from the AddCartItem variant.
     */
    fun addToCart(cartItemAnalyticsData: CartItemAnalyticsData.AddCartItem) {
        analytics.logEvent("add_to_cart") {
            // with makes the data object the receiver, so bare names such as itemPrice read its
            // properties, while put is called on the logEvent block's receiver.
            with(cartItemAnalyticsData) {
                // The source is stored in its toLONaming form, not as the raw property value.
                put("add_source", addRemoveSource.toLONaming())
                put("item_price", itemPrice)
                put("item_name", itemName)
                put("item_rating", itemRating)
                put("item_id", itemId)
                put("quantity", quantity)
                put("category", category)
                put("subcategory", subcategory)
                put("recipe_id", recipeId)
                put("recipe_name", recipeName)
                put("banner_id", bannerId)
                put("banner_place", bannerPlace)
                put("banner_name", bannerName)
                put("banner_number", bannerNumber)
                put("source_position", sourcePosition)
                put("set_id", setId)
                put("category_id", categoryId)
                put("subcategoryId", subcategoryId)
                put("item_full_price", itemFullPrice)
                put("stamps", stamps)
                put("stamps_discount", stampsDiscount)
                put("fixed", fixed)
                put("editing", editing)
                put("bought_earlier", boughtEarlier)
            }
        }
    }

    /**
     * Sends only item, category, price and recipe fields for favorites, with no quantity, banner
     * or stamps data.
     */
    override fun addToFavorites(favoriteCartItemAnalyticsData: FavoriteCartItemAnalyticsData) {
        analytics.logEvent("add_to_favorites") {
            with(favoriteCartItemAnalyticsData) {
                put("add_source", addRemoveSource.toLONaming())
                put("item_price", itemPrice)
                put("item_name", itemName)
                put("item_rating", itemRating)
                put("item_id", itemId)
                put("category", category)
                put("subcategory", subcategory)
                put("item_full_price", itemFullPrice)
                put("recipe_id", recipeId)
                put("recipe_name", recipeName)
            }
        }
    }

    /**
     * Logs remove_from_cart from the RemoveCartItem variant; the same addRemoveSource property
     * that feeds add_source in the other two events feeds remove_source here.
     */
    fun removeFromCart(cartItemAnalyticsData: CartItemAnalyticsData.RemoveCartItem) {
        analytics.logEvent("remove_from_cart") {
            with(cartItemAnalyticsData) {
                // method is converted through toLONaming, the same way as the source field.
                put("method", method.toLONaming())
                put("item_id", itemId)
                put("item_name", itemName)
                put("item_price", itemPrice)
                put("item_rating", itemRating)
                put("quantity", quantity)
                put("category", category)
                put("subcategory", subcategory)
                put("remove_source", addRemoveSource.toLONaming())
                put("recipe_id", recipeId)
                put("recipe_name", recipeName)
                put("item_full_price", itemFullPrice)
            }
        }
    }
}
