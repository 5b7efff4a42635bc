/*
 * Analytics sink with one event: adding a cart item to favorites.
 */
package com.torletor.platform.cart.analytics;

public interface CartItemAnalytics {
    void addToFavorites(FavoriteCartItemAnalyticsData data);
}
