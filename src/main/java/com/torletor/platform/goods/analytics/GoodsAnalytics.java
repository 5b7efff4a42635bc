/*
 * Declares the analytics events for a product and its reviews. One call records the product page
 * being opened, with its full context, and the others record single actions on the page or the
 * all-reviews page: opening sections, writing, liking or disliking reviews, and subscribing. Every
 * event carries the goods id.
 */
package com.torletor.platform.goods.analytics;

import com.torletor.platform.cart.analytics.BannerPlace;

import java.math.BigDecimal;

public interface GoodsAnalytics {
    void viewProductPage(String goodsId, String groupId, String categoryName, ProductPageSource productPageSource,
                         String searchId, BigDecimal goodsPrice, Float rating, Integer reviewCount, Integer goodsCount,
                         String country, String manufacturer, Integer positionNumber, BannerPlace placement, boolean isPromo);

    void productPageDescription(String goodsId);

    void productPageCompound(String goodsId);

    void allReviewsWriteReview(String goodsId, int grade);

    void productPageCharacteristic(String goodsId);

    void productPageWriteReview(String goodsId);

    /**
     * Like and dislike events come in product-page and all-reviews pairs, each passing the
     * review's grade and highlight flag.
     */
    void productPageLikeReview(String goodsId, int grade, boolean isHighlighted);

    void allReviewsLikeReview(String goodsId, int grade, boolean isHighlighted);

    void productPageDislikeReview(String goodsId, int grade, boolean isHighlighted);

    void allReviewsDislikeReview(String goodsId, int grade, boolean isHighlighted);

    void viewAllReviewsPage(String goodsId);

    void viewSendReviewsPage(String goodsId);

    void productPageSubscribe(String goodsId);

    void productPageUnsubscribe(String goodsId);
}
