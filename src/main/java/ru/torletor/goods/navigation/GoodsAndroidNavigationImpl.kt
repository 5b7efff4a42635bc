/*
 * Adapts the GoodsAndroidNavigation interface onto GoodsNavigator by forwarding every call. Screen
 * keys passed in are kept only for goods details: navigateToGoodsDetails tags the fragment with
 * its key so that backToGoodsDetails can pop back to it later. The comment, image and create
 * screens drop their key and go under one shared tag.
 */
package ru.torletor.goods.navigation

import androidx.fragment.app.Fragment

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.api.GoodsAndroidNavigation
import com.torletor.platform.goods.entity.CategoryAnalytics

class GoodsAndroidNavigationImpl(private val goodsNavigator: GoodsNavigator) : GoodsAndroidNavigation {

    override fun back() {
        goodsNavigator.back()
    }

    /**
     * Pops the stack back to the entry that navigateToGoodsDetails added with this same screenKey.
     */
    override fun backToGoodsDetails(screenKey: String) {
        goodsNavigator.backToDestination(screenKey)
    }

    /**
     * Does the same single pop as back(), because GoodsNavigator.exit pops exactly like
     * GoodsNavigator.back.
     */
    override fun exit() {
        goodsNavigator.exit()
    }

    override fun navigateToAllCommentsList(
        fragment: Fragment,
        screenKey: String
    ) {
        // The screenKey is unused, so every comments-list entry gets the same shared tag and
        // cannot be popped to by key.
        goodsNavigator.withoutTabBarNavigateTo(fragment)
    }

    override fun navigateToCreateComment(
        fragment: Fragment,
        screenKey: String
    ) {
        goodsNavigator.withoutTabBarNavigateTo(fragment)
    }

    override fun navigateToGoodsDetails(
        fragment: Fragment,
        screenKey: String
    ) {
        // Keeping the screenKey here is what lets backToGoodsDetails find this entry later.
        goodsNavigator.navigateTo(fragment, screenKey)
    }

    override fun openAllRelatedGoods(
        goodsCategoryId: String,
        appBarText: String,
        listingType: CategoryAnalytics?,
        screenType: CategoryAnalytics?,
        relatedGoodsIds: List<String>
    ) {
        goodsNavigator.navigateToAllRelatedGoods(
            goodsCategoryId,
            appBarText,
            listingType,
            screenType,
            relatedGoodsIds
        )
    }

    override fun openAuthEnterPhone(source: EnterPhoneSource) {
        goodsNavigator.navigateToAuthorizationActivity(source)
    }

    override fun openImagesPager(fragment: Fragment, screenKey: String) {
        goodsNavigator.withoutTabBarNavigateTo(fragment)
    }

}
