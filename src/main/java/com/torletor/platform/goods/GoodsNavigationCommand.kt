/*
 * Defines every goods-screen navigation request as a subtype of one sealed Command, so
 * GoodsNavigator's when can cover each case exhaustively. Data classes compare by their payload,
 * while the plain classes and objects compare by identity.
 */
package com.torletor.platform.goods

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.image.pager.GoodsImagePagerArguments
import com.torletor.platform.navigation.Command

sealed class GoodsNavigationCommand : Command {

    data class OpenGoodsDetails(val arguments: GoodsDetailsArguments) : GoodsNavigationCommand()

    /**
     * Carries everything needed to list related goods; either analytics value may be null.
     */
    data class ViewAllRelatedGoods(
        val goodsCategoryId: String,
        val appBarText: String,
        val categoryAnalytics: CategoryAnalytics?,
        val subcategoryAnalytics: CategoryAnalytics?,
        val relatedGoodsIds: List<String>,
    ) : GoodsNavigationCommand()

    data class OpenGoodsComments(val arguments: CommentsAllArguments) : GoodsNavigationCommand()

    data class OpenGoodsCreateComment(val goods: Goods) : GoodsNavigationCommand()

    class OpenAuthEnterPhone(val source: EnterPhoneSource) : GoodsNavigationCommand()

    class OpenImagesPager(val arguments: GoodsImagePagerArguments) : GoodsNavigationCommand()

    object Back : GoodsNavigationCommand()

    /**
     * Unlike Back, targets the details screen by its tag rather than the previous entry.
     */
    object BackToDetails : GoodsNavigationCommand()

    object Exit : GoodsNavigationCommand()
}
