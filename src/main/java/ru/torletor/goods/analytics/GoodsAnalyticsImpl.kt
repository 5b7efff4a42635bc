/*
 * Turns user actions on goods screens (product page, all-reviews list, review form) into analytics
 * events by forwarding each call to the injected Analytics. Each override calls logEvent once,
 * with a fixed event name and a block that puts the method's arguments under snake_case keys. No
 * state is kept between calls beyond the analytics reference, so the methods can be called in any
 * order.
 */
package ru.torletor.goods.analytics

import com.torletor.platform.cart.analytics.BannerPlace
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.ProductPageSource
import java.math.BigDecimal
import ru.lorrator.core.analytics.Analytics

/**
 * Implements GoodsAnalytics purely by delegation to the analytics instance given in the
 * constructor.
 */
class GoodsAnalyticsImpl(
    private val analytics: Analytics
) : GoodsAnalytics {
    /**
     * The boolean is sent as given, so undoing a vote logs this same event name for the same
     * reviewId with false rather than a separate event.
     */
    override fun allReviewsDislikeReview(itemId: String, reviewId: Int, dislike: Boolean) {
        analytics.logEvent("all_reviews_dislike_review") {
            put("item_id", itemId)
            put("review_id", reviewId)
            put("dislike", dislike)
        }
    }

    override fun allReviewsLikeReview(itemId: String, reviewId: Int, like: Boolean) {
        analytics.logEvent("all_reviews_like_review") {
            put("item_id", itemId)
            put("review_id", reviewId)
            put("like", like)
        }
    }

    /**
     * The Int is sent under the generic key "value" unchanged; nothing here limits its range.
     */
    override fun allReviewsWriteReview(itemId: String, value: Int) {
        analytics.logEvent("all_reviews_write_review") {
            put("item_id", itemId)
            put("value", value)
        }
    }

    /**
     * Like the compound and description events below, this carries only item_id.
     */
    override fun productPageCharacteristic(itemId: String) {
        analytics.logEvent("product_page_characteristic") {
            put("item_id", itemId)
        }
    }

    override fun productPageCompound(itemId: String) {
        analytics.logEvent("product_page_compound") {
            put("item_id", itemId)
        }
    }

    override fun productPageDescription(itemId: String) {
        analytics.logEvent("product_page_description") {
            put("item_id", itemId)
        }
    }

    /**
     * Mirrors the all-reviews vote events with a different event name, so the screen a vote came
     * from is told apart by name alone.
     */
    override fun productPageDislikeReview(itemId: String, reviewId: Int, dislike: Boolean) {
        analytics.logEvent("product_page_dislike_review") {
            put("item_id", itemId)
            put("review_id", reviewId)
            put("dislike", dislike)
        }
    }

    override fun productPageLikeReview(itemId: String, reviewId: Int, like: Boolean) {
        analytics.logEvent("product_page_like_review") {
            put("item_id", itemId)
            put("review_id", reviewId)
            put("like", like)
        }
    }

    /**
     * Subscribing and unsubscribing use two event names, unlike review votes, which share one name
     * and carry a flag.
     */
    override fun productPageSubscribe(itemId: String) {
        analytics.logEvent("product_page_subscribe") {
            put("item_id", itemId)
        }
    }

    override fun productPageUnsubscribe(itemId: String) {
        analytics.logEvent("product_page_unsubscribe") {
            put("item_id", itemId)
        }
    }

    override fun productPageWriteReview(itemId: String) {
        analytics.logEvent("product_page_write_review") {
            put("item_id", itemId)
        }
    }

    override fun viewAllReviewsPage(itemId: String) {
        analytics.logEvent("view_all_reviews_page") {
            put("item_id", itemId)
        }
    }

    /**
     * Only itemId, productPageSource and hasStamps are non-null; every other argument is passed to
     * put unchanged, so how a null is recorded is decided by Analytics.
     */
    override fun viewProductPage(
        itemId: String,
        category: String?,
        subcategory: String?,
        productPageSource: ProductPageSource,
        itemName: String?,
        itemPrice: BigDecimal?,
        itemRating: Float?,
        sourcePosition: Int?,
        reviewsAmount: Int?,
        bannerId: String?,
        bannerName: String?,
        bannerNumber: Int?,
        bannerPlace: BannerPlace?,
        hasStamps: Boolean
    ) {
        analytics.logEvent("view_product_page") {
            // The puts do not follow the signature's order; each value is identified only by its
            // key string.
            put("category", category)
            put("subcategory", subcategory)
            // productPageSource, itemPrice and bannerPlace are passed as objects, leaving their
            // conversion to put.
            put("product_page_source", productPageSource)
            put("item_name", itemName)
            put("item_price", itemPrice)
            put("item_rating", itemRating)
            put("item_id", itemId)
            put("reviews_amount", reviewsAmount)
            put("banner_id", bannerId)
            put("banner_name", bannerName)
            put("banner_place", bannerPlace)
            put("banner_number", bannerNumber)
            put("source_position", sourcePosition)
            put("has_stamps", hasStamps)
        }
    }

    override fun viewSendReviewsPage(itemId: String) {
        analytics.logEvent("view_send_reviews_page") {
            put("item_id", itemId)
        }
    }

    companion object
}
