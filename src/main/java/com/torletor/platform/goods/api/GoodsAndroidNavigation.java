/*
 * Navigation actions that the goods screens call, leaving how each move is carried out to the
 * implementer. Methods that take a Fragment start from that fragment, while the others take only
 * identifiers or a source.
 */
package com.torletor.platform.goods.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torletor.platform.auth.phone.EnterPhoneSource;
import com.torletor.platform.goods.entity.CategoryAnalytics;

import java.util.List;

public interface GoodsAndroidNavigation {
    void back();
    void exit();
    /**
     * Opens the related goods of one product for a chosen group; both analytics values may be
     * null, and filters has no nullability annotation.
     */
    void openAllRelatedGoods(@NonNull String productId,
                             @NonNull String selectedGroupId,
                             @Nullable CategoryAnalytics selectedGroupAnalytics,
                             @Nullable CategoryAnalytics productAnalytics,
                             List<String> filters);
    void navigateToGoodsDetails(@NonNull Fragment fragment, @NonNull String productSearch);
    void backToGoodsDetails(@NonNull String productId);
    void navigateToAllCommentsList(@NonNull Fragment fragment, @NonNull String productId);
    void navigateToCreateComment(@NonNull Fragment fragment, @NonNull String productId);
    void openImagesPager(@NonNull Fragment fragment, @NonNull String imageUrl);
    void openAuthEnterPhone(@NonNull EnterPhoneSource source);
}
